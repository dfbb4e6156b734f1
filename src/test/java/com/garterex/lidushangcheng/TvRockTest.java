/*
 * These Robolectric tests drive the shake-the-TV flow through the UI, from the home channel grid
 * onward. shake() grants microphone permission and adds a shadow accelerometer before the home
 * screen starts. It then taps the shake channel, sends one reading, and idles the main looper one
 * second at a time until the shake screen queues its next activity. The tests then cover the
 * programme list's paging, the subscribe/cancel toggle checked against backend.store, per-day
 * headers and the settings screens, and separately the web page's back button driven by a
 * hand-built history. The list helpers treat adapter position 0 as the header, so a page of n
 * programmes gives n + 1 items.
 */
package com.garterex.lidushangcheng;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.CardBagActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.TvNoRock;
import com.garterex.lidushangcheng.rock.RockTvWebActiivity;
import com.garterex.lidushangcheng.rock.TVRockActivity;
import com.garterex.lidushangcheng.rock.TV_RockSetActivity;
import com.garterex.lidushangcheng.rock.TvRockHelpActiivty;
import com.garterex.lidushangcheng.rock.TvRock_NoActivity;
import com.garterex.lidushangcheng.rock.Tv_Rock_MsgActivity;
import com.garterex.lidushangcheng.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 摇电视: 首页 "摇一摇" 频道 -> 摇手机, 听到的是静音, 没对上节目 -> 节目单 (分页), 预约, 取消预约, 互动, 帮助;
 * 设置: 声音开关, 我的卡包, 消息
 */
public class TvRockTest extends AppTestBase {

    /** 节目单第 position 行 (0 是页头), 先把它滚进屏幕 */
    static View row(ListView lv, int position) {
        // setSelection only requests the scroll; settle lets layout run so the row exists as a
        // child before it is read.
        lv.setSelection(position);
        settle();
        // Children cover only on-screen rows, so the adapter position is shifted by the first
        // visible one: with rows 3 to 8 showing, position 5 is child 2.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /**
     * The tests read the tv_subscribe text as the row's state: 互动, 预约 or 取消预约.
     */
    static String label(ListView lv, int position) {
        return ((TextView) row(lv, position).findViewById(R.id.tv_subscribe)).getText().toString();
    }

    /**
     * Counts the header, so rows(lv, 5) waits for 6 adapter items; a null adapter counts as not
     * loaded yet.
     */
    static void rows(final ListView lv, final int n) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() == n + 1;
            }
        });
    }

    /** 首页的 "摇一摇" 频道打开摇一摇, 摇一下; 听完 10 秒后上传特征码, 没对上的打开节目单 */
    TVRockActivity shake() {
        // Permission is granted up front so nothing prompts for it when listening starts after the
        // shake.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor has to be registered with the shadow manager before the activity starts, or
        // there is no accelerometer for it to listen to.
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        final MainActivity_shop home = start(MainActivity_shop.class);
        // The grid fills only after home data arrives, so wait for at least one child cell.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                GridView grid = (GridView) home.findViewById(R.id.gv_channel);
                return grid != null && grid.getChildCount() > 0;
            }
        });
        GridView grid = (GridView) home.findViewById(R.id.gv_channel);
        // Child i is paired with adapter item i, which holds while the grid is scrolled to the
        // top; every channel whose link contains yaoyiyao gets a tap.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((HomeData.InfoBean.ResultBean.ChannelListBean) grid.getAdapter().getItem(i)).getLinkUrl().contains("yaoyiyao")) {
                click(grid.getChildAt(i).findViewById(R.id.image));
            }
        }
        final TVRockActivity rock = (TVRockActivity) next(home);
        // One reading of 20, 9.8 and 3 goes to every registered listener; the status text must
        // then change to the recognising message.
        Shadows.shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{20f, 9.8f, 3f}).build());
        WalletTest.shown(rock.findViewById(R.id.tv_rock), "正在识别听到的电视节目...");
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Each poll moves the paused main looper clock on one second, so the listening
                // delay runs out without real waiting; peek leaves the intent queued for
                // next(rock).
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return Shadows.shadowOf(rock).peekNextStartedActivity() != null;
            }
        });
        return rock;
    }

    @Test
    public void shakeFindsNoMatchThenSubscribeAndInteract() {
        // The programme list demands login, as the resume test checks.
        login();
        TVRockActivity rock = shake();
        final Activity list = next(rock);
        assertEquals(TvRock_NoActivity.class, list.getClass());
        final ListView lv = (ListView) list.findViewById(R.id.lv_tv_info);
        // First page: five programmes plus the header row.
        rows(lv, 5);
        assertTrue(texts(row(lv, 1)).contains("今日互动节目推荐"));
        assertEquals("互动", label(lv, 1));
        assertTrue(texts(row(lv, 2)).contains("摇出美食节满减券"));
        assertEquals("预约", label(lv, 2));

        // 预约, 再取消
        click(row(lv, 2).findViewById(R.id.tv_subscribe));
        // Subscribing goes through a confirm dialog; cancelling below has no dialog and acts at
        // once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The label changes only after the backend answers, so poll rather than assert.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return "取消预约".equals(label(lv, 2));
            }
        });
        // Subscriptions are kept per member id; member 1001 must hold exactly programme 21 and
        // nothing else.
        assertEquals(new HashSet<Integer>(Arrays.asList(21)), backend.store.tvSubscriptions.get("1001"));
        click(row(lv, 2).findViewById(R.id.tv_subscribe));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return "预约".equals(label(lv, 2));
            }
        });
        // Cancelling empties the set but keeps the 1001 entry; a removed entry would make get
        // return null and this line throw.
        assertTrue(backend.store.tvSubscriptions.get("1001").isEmpty());

        // 划到底取下一页
        row(lv, 5);
        // Reaching row 5 loads the second page, which adds two programmes for a total of 7.
        rows(lv, 7);
        // 日期页头只在每天的第一档上, 重用的行不留旧日期
        for (int i = 1; i <= 7; i++) {
            String day = ((TvNoRock.InfoBean) lv.getAdapter().getItem(i)).getDateInfo();
            // A row starts a day when it is row 1 or its date differs from the row above; e.g. if
            // rows 3 and 4 share a date, row 4 must not show the header even when its view is
            // reused from a row that did.
            boolean first = i == 1 || !day.equals(((TvNoRock.InfoBean) lv.getAdapter().getItem(i - 1)).getDateInfo());
            assertEquals(first, texts(row(lv, i)).toString().contains("互动节目推荐"));
        }

        // 正在播的节目可以互动
        click(row(lv, 1).findViewById(R.id.tv_subscribe));
        // Taking the intent off the queue here lets next(list) below see only the help screen.
        Intent web = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(RockTvWebActiivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("wxshake.html?acId=1"));
        // The help icon sits on the header row, position 0.
        click(row(lv, 0).findViewById(R.id.iv_question));
        assertEquals(TvRockHelpActiivty.class, next(list).getClass());

        // 设置: 关掉声音, 我的卡包, 消息
        tapText(rock.getWindow().getDecorView(), "设置");
        Activity set = next(rock);
        assertEquals(TV_RockSetActivity.class, set.getClass());
        click(set.findViewById(R.id.iv_voice_set));
        // Reading with a default of true means an unwritten key fails too; the tap must store
        // false.
        assertFalse(SpUtil.getBoolean(set, "rockmusic", true));
        click(set.findViewById(R.id.rl_card));
        Activity bag = next(set);
        assertEquals(CardBagActivity.class, bag.getClass());
        WalletTest.shown(bag.getWindow().getDecorView(), "¥50.00");
        click(set.findViewById(R.id.rl_msg));
        Activity msg = next(set);
        assertEquals(Tv_Rock_MsgActivity.class, msg.getClass());
        assertTrue(texts(msg).contains("暂无消息"));
    }

    @Test
    public void listAfterResumePagesFromTheStartAndNeedsLogin() {
        // 没登录: 节目单要先登录
        Activity list = start(TvRock_NoActivity.class);
        // settle lets the start-up code run far enough to launch the login screen.
        settle();
        assertEquals(Login_Activity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        login();
        // A fresh controller after login; setup runs create, start and resume.
        ActivityController<TvRock_NoActivity> c = Robolectric.buildActivity(TvRock_NoActivity.class).setup();
        final ListView lv = (ListView) c.get().findViewById(R.id.lv_tv_info);
        rows(lv, 5);
        row(lv, 5);
        rows(lv, 7);
        // 看完帮助回来: 重新从第一页起, 再划到底取的是第二页
        c.pause().resume();
        rows(lv, 5);
        row(lv, 5);
        rows(lv, 7);
    }

    @Test
    public void backShowsThePreviousPageTitle() {
        String url = "https://m.mall.example/buyer/wxshake/wxshake.html?acId=1";
        RockTvWebActiivity web = start(RockTvWebActiivity.class, new Intent().putExtra("url", url));
        WebView wv = (WebView) web.findViewById(R.id.wv_rock);
        // 网页引擎是设备: 这里替它记下走过的页面, 报出各页的标题
        ShadowWebView page = Shadows.shadowOf(wv);
        // The history entry is pushed before its title arrives, so each title belongs to the
        // current page.
        page.pushEntryToHistory(url);
        page.getWebChromeClient().onReceivedTitle(wv, "摇电视");
        for (String step : new String[]{"抽奖", "中奖名单"}) {
            // The client sees each navigation first, as it would before a real load.
            page.getWebViewClient().shouldOverrideUrlLoading(wv, url + "&step=" + step);
            page.pushEntryToHistory(url + "&step=" + step);
            page.getWebChromeClient().onReceivedTitle(wv, step);
        }
        TextView title = (TextView) web.findViewById(R.id.tv_title);
        // Back twice walks the remembered titles in reverse: 中奖名单 to 抽奖, then to 摇电视.
        web.back(title);
        assertEquals("抽奖", title.getText().toString());
        web.back(title);
        assertEquals("摇电视", title.getText().toString());
    }
}
