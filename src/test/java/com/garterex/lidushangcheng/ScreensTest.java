package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 清单里的每个界面都能打开, 不会因为缺少控件或资源而崩溃
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyActivityInflates() throws Exception {
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<String>();
        for (ActivityInfo info : all) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                settle();
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                System.out.println(info.name + ": " + cause);
                if (t instanceof InflateException || cause instanceof Resources.NotFoundException
                        || cause instanceof ClassCastException || cause instanceof InflateException) {
                    broken.add(info.name + ": " + cause);
                }
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }
}
