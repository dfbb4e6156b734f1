/*
 * Shared harness for the Robolectric tests: each test gets its own backend, and the helpers start
 * activities, click views and read visible texts. Replies arrive on OkHttp threads, but the paused
 * main looper only runs when told to. So waitFor and settle alternate between moving the looper's
 * clock and sleeping in real time, until a condition holds or no calls are left. Robolectric
 * records started intents without opening them, so next turns them into real activities.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lidu.backend.Backend;

/**
 * 测试的公共部分: 每个测试起一个新的替身后端, 启动界面, 等主线程处理完后端的回答.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced before every test by startBackend; subclasses seed and inspect its store directly.
     */
    protected Backend backend;

    /**
     * Polled by waitFor after each tick of the main looper.
     */
    public interface Condition {
        boolean ok();
    }

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        // Constants fields are static and outlive a test in the same JVM, so a shop id changed by
        // one test would otherwise carry into the next.
        backend.stop();
        // 全局的店铺 id (频道进店铺会改) 回到商城, 像应用重新启动那样
        Constants.SID = "1";
        Constants.MAINID = "";
    }

    /** 在登录页用种子会员 (13800138000 / 123456) 登录, 等登录页关掉, 会话和会员 id 存好 */
    protected void login() {
        final Activity a = start(Login_Activity.class);
        ((EditText) a.findViewById(R.id.et_password)).setText("123456");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800138000");
        final View login = a.findViewById(R.id.bt_login);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return login.isClickable();
            }
        });
        click(login);
        // Done only when the login screen is closing and the preferences hold a non-empty session
        // and member id 1001, so later requests run as the seeded member.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return a.isFinishing() && SpUtil.getString(a, "JSESSIONID", "").length() > 0
                        && "1001".equals(SpUtil.getString(a, "mid", ""));
            }
        });
    }

    /** 让主线程处理消息, 直到条件成立 (最多 20 秒) */
    public static void waitFor(Condition c) {
        // The deadline is wall-clock time, while each tick moves the looper's simulated clock 50
        // ms; work delayed by 3 s of posts needs about 60 ticks.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            tick();
            if (c.ok()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            try {
                // The real sleep gives network threads time to post their replies before the next
                // tick.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 主线程的时钟随真实时间走一小步, 处理到期的消息 */
    public static void tick() {
        // idleFor moves the paused looper's clock forward and runs every message due by then,
        // delayed posts included.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** 等正在进行的请求都回来 (机器忙时等到没有在途的请求和待处理的回答, 最多 10 秒) */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        // Because && binds tighter than ||, the first 15 rounds always run. After that the loop
        // goes on only while OkHttp has calls in flight or the main looper has queued work, and
        // the 10-second deadline has not passed.
        for (int i = 0; i < 15 || (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                || !Shadows.shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end; i++) {
            tick();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final replies posted, without moving the clock.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // its views attached and its on-create work done.
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 跟随 from 启动的下一个界面, 像系统那样把它打开; 没有则返回 null */
    public static Activity next(Activity from) {
        // Removes the oldest recorded start, so two calls follow two separate starts in order.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 等 from 启动 cls 界面 (跳过它之前启动的别的界面), 像系统那样打开它; 留着 controller 以便回到它 */
    public static <T extends Activity> ActivityController<T> next(final Activity from, Class<T> cls) {
        // peek is used so the check does not consume the intent; only the get below removes it.
        Condition started = new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        };
        Intent intent;
        do {
            if (!started.ok()) {
                waitFor(started);
            }
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        // The controller is returned instead of the activity so callers can pause, stop or resume
        // it later.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** 点一下, 然后等主线程处理完 */
    public static void click(View v) {
        v.performClick();
        // Runs what the click queued without moving the clock; delayed work still needs tick or
        // waitFor.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** 界面上看得见的文字 */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is invisible or gone hides its whole subtree, so its children are never
        // visited.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Texts are trimmed and blank ones dropped, and the list keeps depth-first layout
            // order.
            String s = ((TextView) v).getText().toString().trim();
            if (s.length() > 0) {
                out.add(s);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** 点 root 里显示 text 的那个控件 (如弹出的选单或对话框里的一项) */
    public static void tapText(View root, String text) {
        // Matches the whole untrimmed text and keeps searching after a hit, so every matching view
        // under root is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
