/*
 * Checks the channel editor. The test first waits for the member's channels on the home screen,
 * then opens the editor from the member centre. It moves one channel in and one out, saves, and
 * hands the result back to the paused home screen by hand, because Robolectric does not route
 * activity results on its own. A second test opens the editor while logged out and expects a login
 * prompt instead of edit mode.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.ChanelActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.model.ChannelItem;
import com.garterex.lidushangcheng.model.HomeData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 首页频道: 会员中心 "频道" -> ChanelActivity, 在我的频道和更多频道之间挪动, 保存; 回到首页按选的频道重排
 */
public class ChannelTest extends AppTestBase {

    /** 今日爆款频道的链接 */
    static final String HOT = "http://m.mall.example/buyer/goods.html?gId=2";

    /** 网格里各频道的名字 */
    static List<String> names(GridView grid) {
        // Reads the adapter rather than child views, so channels scrolled out of sight are counted
        // too.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((ChannelItem.InfoBean.MemberListBean) grid.getAdapter().getItem(i)).getChannelName());
        }
        return out;
    }

    /** 首页频道块里各频道的链接 */
    static List<String> homeLinks(Activity main) {
        List<String> out = new ArrayList<String>();
        GridView grid = (GridView) main.findViewById(R.id.gv_channel);
        // A missing grid gives an empty list, so waits that use it simply keep polling.
        for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++) {
            out.add(((HomeData.InfoBean.ResultBean.ChannelListBean) grid.getAdapter().getItem(i)).getLinkUrl());
        }
        return out;
    }

    /** 点网格里的第 position 个频道, 等它挪过去 */
    static void tap(final GridView grid, final int position, final int left) {
        // performItemClick needs the child view, found by subtracting the first visible position;
        // left is the adapter size expected once the move lands.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return grid.getAdapter().getCount() == left;
            }
        });
        settle();
    }

    @Test
    public void chooseChannelsAndHomeFollows() {
        login();
        ActivityController<MainActivity_shop> mc = Robolectric.buildActivity(MainActivity_shop.class).setup();
        final MainActivity_shop main = mc.get();
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Seeing HOT means the chosen channels have loaded; n, their count, is what the
                // editor's top grid must match.
                return homeLinks(main).contains(HOT);
            }
        });
        final int n = homeLinks(main).size();
        click(main.findViewById(R.id.ll_mine));
        WalletTest.shown(main.findViewById(R.id.fl_fragment), "小丽");
        click(main.findViewById(R.id.mine_chanel));
        // The editor is started for a result; the intent is kept so the result can be delivered
        // later.
        Intent open = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // Pausing and stopping main plays the part of it going to the background while the editor
        // is open.
        mc.pause().stop();
        final ChanelActivity chanel = Robolectric.buildActivity(ChanelActivity.class, open).setup().get();
        final GridView top = (GridView) chanel.findViewById(R.id.gv_channel_top);
        final GridView bottom = (GridView) chanel.findViewById(R.id.gv_channel_bottom);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return top.getAdapter() != null && top.getAdapter().getCount() == n;
            }
        });
        assertEquals("今日爆款", names(top).get(5));
        assertEquals("[全球购, 新鲜水果, 家居好物]", names(bottom).toString());

        final TextView edit = (TextView) chanel.findViewById(R.id.tv_edit);
        click(edit);
        WalletTest.shown(edit, "保存修改");
        // 全球购挪进我的频道 (排在最后), 今日爆款挪出去
        tap(bottom, 0, 2);
        tap(top, 5, n);
        assertEquals("全球购", names(top).get(n - 1));
        assertFalse(names(top).contains("今日爆款"));
        assertEquals("[新鲜水果, 家居好物, 今日爆款]", names(bottom).toString());
        // The second tap on the same label saves; it is done once the editor sets RESULT_OK.
        click(edit);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(chanel).getResultCode() == Activity.RESULT_OK;
            }
        });
        assertEquals(n, backend.store.channels.get("1001").size());
        // The store now holds n channels for the member, with the moved-in one last.
        assertEquals("51", backend.store.channels.get("1001").get(n - 1).getAsJsonObject().get("mainPageSourceId").getAsString());

        // 返回首页: 按选的频道重新加载
        chanel.finish();
        // The result is delivered by hand before restart and resume, so main sees it as it comes
        // back to the front.
        Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(chanel).getResultCode(), Shadows.shadowOf(chanel).getResultIntent());
        mc.restart().resume();
        click(main.findViewById(R.id.ll_home));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return homeLinks(main).contains("http://m.mall.example/buyer/goods.html?gId=6");
            }
        });
        // Home still shows n channels, and HOT's is gone.
        assertEquals(n, homeLinks(main).size());
        assertFalse(homeLinks(main).contains(HOT));
    }

    @Test
    public void editingNeedsLogin() {
        ChanelActivity chanel = start(ChanelActivity.class, new Intent().putExtra("flag", ""));
        final TextView edit = (TextView) chanel.findViewById(R.id.tv_edit);
        click(edit);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请登录后修改", Shadows.shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Login_Activity.class.getName(), Shadows.shadowOf(chanel).getNextStartedActivity().getComponent().getClassName());
        // The label is unchanged after the prompt, so edit mode was never entered.
        assertEquals("排序删除", edit.getText().toString());
    }
}
