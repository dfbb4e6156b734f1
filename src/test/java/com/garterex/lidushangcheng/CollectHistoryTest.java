/*
 * Tests the favourites screen (CollectActivity) and the browsing-history screen (HistoryActivty),
 * which are opened from member-centre rows or from the goods page's 更多 menu. Most tests write
 * backend.store directly under the "1001" key, as a list of goods ids for favourites and as
 * Store.Visit entries for history, and then open the screen through fromMine. They drive
 * swipe-delete, edit mode with per-row ticks, and select-all, and they check both the shown names
 * and what is left in the store. The tall-screen qualifier matters because waitForRows requires
 * every row to exist as a laid-out child view, and a ListView only creates children for rows that
 * fit on screen.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.CollectActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.HistoryActivty;
import com.garterex.lidushangcheng.activity.MainActivity_shop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的收藏和浏览历史, 从会员中心的两行进去; 收藏和浏览记录是商品页记下的, 这里直接放进后端
 */
@Config(qualifiers = "h1600dp")
public class CollectHistoryTest extends AppTestBase {

    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used to place visits on earlier
     * days.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Set by fromMine and editAfterAnEmptyHistory; selectAllFollowsTheBox reuses it to open
     * history after its favourites part, so fromMine must run first.
     */
    private MainActivity_shop main;

    @Test
    public void favouritesListOpenDeleteSelectedAndAll() {
        // The list shows favourites in reverse of the stored order, so the rows read 2, 6, 4, 1;
        // this is why row 1 opens goods "6" and why deleting row 0 removes "2".
        backend.store.favourites.put("1001", new ArrayList<String>(Arrays.asList("1", "4", "6", "2")));
        Activity a = fromMine(R.id.mine_collect, CollectActivity.class);
        ListView list = (ListView) a.findViewById(R.id.collect_list);
        waitForRows(list, 4);
        assertEquals(Arrays.asList("云音 无线蓝牙耳机 Pro", "玻尿酸补水面膜 10片", "西湖龙井 明前特级 250g",
                "星辰 X1 智能手机 6GB+128GB"), names(list));

        // 打开一件
        click(list.getChildAt(1).findViewById(R.id.collect_rl));
        assertEquals("6", next(a, GoodsDetailsActivity.class).get().getIntent().getStringExtra("goodsId"));

        // 删一件 (侧滑的删除)
        click(list.getChildAt(0).findViewById(R.id.collect_delete));
        confirm();
        waitForRows(list, 3);
        // Deleting row 0 (id "2") leaves the stored [1, 4, 6]; the rows now read 6, 4, 1.
        assertEquals(Arrays.asList("1", "4", "6"), backend.store.favourites.get("1001"));

        // 编辑, 勾一件删掉
        click(a.findViewById(R.id.shoppingtitle_text));
        click(list.getChildAt(1).findViewById(R.id.collect_check));
        click(a.findViewById(R.id.collect_deletebutton));
        confirm();
        waitForRows(list, 2);
        // The ticked row 1 was "4", so [1, 6] remains.
        assertEquals(Arrays.asList("1", "6"), backend.store.favourites.get("1001"));

        // 全选删掉
        click(a.findViewById(R.id.collect_checkall));
        click(a.findViewById(R.id.collect_deletebutton));
        confirm();
        waitForRows(list, 0);
        // With no favourites left, waitForRows(list, 0) also accepts a hidden list, and the
        // empty-state message is checked instead of rows.
        assertTrue(texts(a).contains("您还没有收藏商品。"));
        assertTrue(backend.store.favourites.get("1001").isEmpty());
    }

    @Test
    public void historyByDayOpenDeleteOneAndSelected() {
        long today = today();
        // Yesterday at 10:00 local time. The other three visits fall just after today's midnight,
        // a second apart, so their order is fixed.
        visit("2", today - DAY + 10 * 3600 * 1000L);
        visit("3", today + 1000);
        visit("5", today + 2000);
        visit("2", today + 3000);
        Activity a = fromMine(R.id.mine_history, HistoryActivty.class);
        ListView list = (ListView) a.findViewById(R.id.collect_list);
        waitForRows(list, 4);
        // 今天的在前, 同一天看过两次的只列一次, 昨天的另列
        assertEquals(Arrays.asList("云音 无线蓝牙耳机 Pro", "纯棉四件套 1.8m床", "进口坚果礼盒 1.2kg",
                "云音 无线蓝牙耳机 Pro"), names(list));
        // Rows are today's visits newest first (2, 5, 3) and then yesterday's 2; goods 2 seen on
        // two different days appears twice.
        assertFalse(texts(a).contains("您还没有浏览历史。"));

        click(list.getChildAt(1).findViewById(R.id.collect_rl));
        assertEquals("5", next(a, GoodsDetailsActivity.class).get().getIntent().getStringExtra("goodsId"));
        // 等商品页记下这次浏览
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return visited().size() == 5;
            }
        });

        // 删一条 (侧滑的删除)
        click(list.getChildAt(0).findViewById(R.id.collect_delete));
        confirm();
        waitForRows(list, 3);
        // 打开的商品页又记下一次 "5"
        assertEquals(Arrays.asList("2", "3", "5", "5"), visited());

        // 编辑, 勾两条删掉
        click(a.findViewById(R.id.shoppingtitle_text));
        click(list.getChildAt(0).findViewById(R.id.collect_check));
        click(list.getChildAt(2).findViewById(R.id.collect_check));
        click(a.findViewById(R.id.collect_deletebutton));
        confirm();
        waitForRows(list, 1);
        // The rows were 5, 3 and yesterday's 2, because today's two "5" visits share one row.
        // Ticking rows 0 and 2 deletes both "5" visits and the "2", leaving only "3".
        assertEquals(Arrays.asList("3"), visited());
        assertEquals(Arrays.asList("进口坚果礼盒 1.2kg"), names(list));
    }

    /** 浏览历史是空的, 去看过商品再回来: 能进编辑 */
    @Test
    public void editAfterAnEmptyHistory() {
        login();
        main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_history));
        ActivityController<HistoryActivty> history = next(main, HistoryActivty.class);
        final Activity a = history.get();
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return texts(a).contains("您还没有浏览历史。");
            }
        });
        visit("2", today() + 1000);
        // The visit is added while the screen shows the empty message, and the pause/resume cycle
        // is what brings the new row in before edit mode is tried.
        history.pause().resume();
        waitForRows((ListView) a.findViewById(R.id.collect_list), 1);
        click(a.findViewById(R.id.shoppingtitle_text));
        assertEquals("完成", ((TextView) a.findViewById(R.id.shoppingtitle_text)).getText().toString());
    }

    /** 全选后取消一行: 全选框随之取消; 再点全选是全选, 删除只删勾着的 */
    @Test
    public void selectAllFollowsTheBox() {
        backend.store.favourites.put("1001", new ArrayList<String>(Arrays.asList("1", "4", "6")));
        Activity a = fromMine(R.id.mine_collect, CollectActivity.class);
        ListView list = (ListView) a.findViewById(R.id.collect_list);
        waitForRows(list, 3);
        click(a.findViewById(R.id.shoppingtitle_text));
        click(a.findViewById(R.id.collect_checkall));
        click(list.getChildAt(0).findViewById(R.id.collect_check));
        // Ticking all and then unticking row 0 clears the select-all box, so this click selects
        // every row again rather than clearing them.
        click(a.findViewById(R.id.collect_checkall));
        click(a.findViewById(R.id.collect_deletebutton));
        confirm();
        waitForRows(list, 0);
        assertTrue(backend.store.favourites.get("1001").isEmpty());

        visit("2", today() + 1000);
        visit("3", today() + 2000);
        visit("5", today() + 3000);
        // main is the member centre left by fromMine in the favourites part above.
        click(main.findViewById(R.id.mine_history));
        a = next(main);
        list = (ListView) a.findViewById(R.id.collect_list);
        waitForRows(list, 3);
        click(a.findViewById(R.id.shoppingtitle_text));
        click(a.findViewById(R.id.collect_checkall));
        click(list.getChildAt(0).findViewById(R.id.collect_check));
        click(a.findViewById(R.id.collect_deletebutton));
        confirm();
        waitForRows(list, 1);
        // History rows are 5, 3, 2, newest first; unticking row 0 after select-all keeps "5", and
        // "3" and "2" are deleted.
        assertEquals(Arrays.asList("5"), visited());
    }

    /** 一行行勾满载入的一页, 后面还有一页没载入: 只删勾过的, 全选框不跟着勾上 */
    @Test
    public void tickingEveryLoadedRowKeepsTheNextPage() {
        for (int i = 0; i < 21; i++) {
            // Noon of each of today and the 20 days before, one visit per day, which gives 21
            // separate rows; the screen loads 20 of them first.
            visit("2", today() - i * DAY + DAY / 2);
        }
        Activity a = fromMine(R.id.mine_history, HistoryActivty.class);
        final ListView list = (ListView) a.findViewById(R.id.collect_list);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 20;
            }
        });
        click(a.findViewById(R.id.shoppingtitle_text));
        for (int i = 0; i < 20; i++) {
            // getView with a null convertView builds a fresh row for each position, so rows that
            // are off screen can be ticked too; the later delete of exactly 20 visits shows that
            // the ticks reach the adapter's state.
            click(list.getAdapter().getView(i, null, list).findViewById(R.id.collect_check));
        }
        assertFalse(((CheckBox) a.findViewById(R.id.collect_checkall)).isChecked());
        click(a.findViewById(R.id.collect_deletebutton));
        confirm();
        waitForRows(list, 1);
        assertEquals(1, visited().size());
    }

    /** 商品页看过并收藏的商品, 从它的 "更多" 菜单进收藏和浏览历史都看得到 */
    @Test
    public void goodsPageMoreMenuShowsWhatItRecorded() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", "1");
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        final View collect = page.findViewById(R.id.goodsdetails_collect);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The goods page records the visit on its own, and the collect view is tapped only
                // once it is clickable.
                return backend.store.history.containsKey("1001") && collect.isClickable();
            }
        });
        click(collect);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return backend.store.favourites.containsKey("1001") && backend.store.favourites.get("1001").contains("1");
            }
        });
        ArrayList<View> more = new ArrayList<View>();
        page.getWindow().getDecorView().findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        for (int row : new int[]{R.id.ll_collect, R.id.ll_history}) {
            click(more.get(0));
            // The 更多 tap shows a popup, and the latest popup window on the shadow application is
            // where the collect and history rows are found.
            click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row));
            ListView list = (ListView) next(page).findViewById(R.id.collect_list);
            waitForRows(list, 1);
            assertEquals(Arrays.asList("星辰 X1 智能手机 6GB+128GB"), names(list));
        }
    }

    // ---- 小工具 ----

    private Activity fromMine(int row, Class<? extends Activity> cls) {
        // Every caller relies on this also setting main.
        login();
        // 等会员信息到了 (名字一开始就是显示的, 空的)
        main = MineTest.mine("小丽").get();
        click(main.findViewById(row));
        return next(main, cls).get();
    }

    private void visit(String goodsId, long time) {
        // Creates the list on the first visit, so a test can start from an empty store.
        if (!backend.store.history.containsKey("1001")) {
            backend.store.history.put("1001", new ArrayList<Store.Visit>());
        }
        Store.Visit v = new Store.Visit();
        v.goodsId = goodsId;
        v.time = time;
        backend.store.history.get("1001").add(v);
    }

    private List<String> visited() {
        List<String> ids = new ArrayList<String>();
        // Returns ids in stored order. Callers only use it after history for "1001" has been
        // seeded or recorded.
        for (Store.Visit v : backend.store.history.get("1001")) {
            ids.add(v.goodsId);
        }
        return ids;
    }

    private static long today() {
        // Local midnight in the default time zone; visit times are offsets from it, so they land
        // on the intended calendar day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static void confirm() {
        // Presses the positive button of the most recent alert dialog, which is the delete
        // confirmation in these tests.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void waitForRows(final ListView list, final int n) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // For n > 0, both the adapter count and the laid-out child count must equal n, so
                // that names(), which reads only child views, sees every row. For n == 0, a list
                // that is not visible counts as empty.
                return n == 0 ? list.getVisibility() != View.VISIBLE || list.getAdapter().getCount() == 0
                        : list.getAdapter() != null && list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        });
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads each row's collect_name; only rows that exist as children are returned.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.collect_name)).getText().toString());
        }
        return names;
    }
}
