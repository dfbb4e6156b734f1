/*
 * Drives a cold start the way a home-screen tap would. It resolves the package's launcher activity
 * and starts it, then follows each screen that finishes itself into the activity it started. The
 * first screen that stays open for a full wait is treated as the landing page. The test waits for
 * that page's data, lets pending requests settle and prints its visible texts, while the base
 * class starts and stops the backend around it.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * 应用的宿主部分: 起替身后端, 像桌面点图标那样启动启动页, 跟随它打开的界面, 打印落地页上看得见的文字.
 * 运行: mvn -q test -Dtest=AppStart
 * 屏幕取一部高一些的手机, 落地页能多显示几行商品.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class AppStart extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // Limiting the query to this package keeps it to the app's own launcher entries, and the
        // first match is taken as the entry screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo launcher = found.get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Sets the flag a launcher uses when it starts an app from outside any task.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity screen = start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main);
        System.out.println("启动: " + screen.getClass().getSimpleName());
        // 跟随启动页打开的界面; 首次运行的引导页由用户点"立即体验"
        while (true) {
            final Activity current = screen;
            View experience = current.findViewById(R.id.bt_experience);
            if (experience != null) {
                click(experience);
            }
            // waitFor throws AssertionError after its 20-second limit, so a screen that never
            // finishes ends the loop and becomes the landing page.
            try {
                waitFor(new Condition() {
                    @Override
                    public boolean ok() {
                        return current.isFinishing();
                    }
                });
            } catch (AssertionError stays) {
                break;
            }
            screen = next(current);
            System.out.println("打开: " + screen.getClass().getSimpleName());
        }
        // 落地页: 等首页的数据显示出来
        final Activity landing = screen;
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // More than ten visible texts is taken to mean the home data has been drawn, not
                // just the static layout.
                return texts(landing).size() > 10;
            }
        });
        settle();
        List<String> shown = texts(screen);
        System.out.println("落地页 " + screen.getClass().getSimpleName() + " 显示:");
        for (String s : shown) {
            System.out.println("  " + s);
        }
        assertTrue(shown.size() > 0);
    }
}
