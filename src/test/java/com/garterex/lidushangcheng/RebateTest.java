/*
 * Checks the rebate list and its details against the seeded promote data. rows() turns each data
 * row into its text list as a string, skipping header and footer views, and waitRows polls until
 * the row count matches. The tests walk the tabs, status filter and detail screen, then page to an
 * empty second page and pull to refresh after adding an order, calling the scroll and refresh
 * handlers directly.
 */
package com.garterex.lidushangcheng;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.RebateListActivity;
import com.garterex.lidushangcheng.activity.RebateListDetailsActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 返利明细 (会员中心 → 返利明细): 总额和待处理, 全部/直接/间接客户的订单, 下拉刷新, 一单的详情.
 * 种子 (data/promote.json): 直接客户 2001/2002/2003 的单 9001 (已完成, 299 元), 9002 (待发货, 336 元),
 * 9003 (已取消); 间接客户 2004 的单 9004 (已完成, 1999 元); 直接返 10%, 间接返 5%, 取整元.
 */
public class RebateTest extends AppTestBase {

    /** 列表里每一行 (不含表头表尾) 显示的文字 */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter a = list.getAdapter();
        // With a HeaderViewListAdapter the headers come first, so data starts after
        // getHeadersCount and ends before the footers; one header and four orders give positions 1
        // to 4.
        int from = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getHeadersCount() : 0;
        // A list with no adapter gives from 0 and to 0, an empty result.
        int to = a == null ? 0 : a instanceof HeaderViewListAdapter ? from + ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
        for (int i = from; i < to; i++) {
            out.add(texts(a.getView(i, null, list)).toString());
        }
        return out;
    }

    static void waitRows(final ListView list, final int n) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return rows(list).size() == n;
            }
        });
    }

    @Test
    public void rebates() {
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_rebate));
        RebateListActivity r = next(main, RebateListActivity.class).get();
        final ListView list = (ListView) r.findViewById(R.id.rl_list);
        // 总额: 30 + 34 + 100 (已取消的不算), 待处理的是待发货那单的 34
        MineTest.waitShown(r.findViewById(R.id.rl_add), "164");
        // Total 164 = 299 × 10% rounded to 30, plus 336 × 10% rounded to 34, plus 1999 × 5%
        // rounded to 100; the cancelled order adds nothing. Pending is the awaiting-delivery
        // order's 34.
        assertEquals("34", ((TextView) r.findViewById(R.id.rl_wait)).getText().toString());
        waitRows(list, 4);
        // Newest first: 9004 at row 0, 9002 at row 2, the cancelled order last.
        assertEquals("[共有1件商品, 9004, 已完成, ¥1999.0, ¥100, 间接利润：]", rows(list).get(0));
        assertEquals("[共有3件商品, 9002, 待发货, ¥336.0, ¥34]", rows(list).get(2));
        assertTrue(rows(list).get(3).contains("已取消"));

        // 点表头不出事; 直接和间接客户的单分开看
        list.performItemClick(null, 0, 0);
        // Position 0 is the list header, so clicking it starts nothing.
        assertNull(Shadows.shadowOf(r).getNextStartedActivity());
        click(r.findViewById(R.id.rl_button_indirect));
        waitRows(list, 1);
        assertTrue(rows(list).get(0).contains("9004"));
        click(r.findViewById(R.id.rl_button_direct));
        waitRows(list, 3);
        assertTrue(rows(list).get(0).contains("9001"));

        // 一单的详情: 间接客户的单显示间接利润
        click(r.findViewById(R.id.rl_button_all));
        waitRows(list, 4);
        // Position 1 is the first data row after the header, order 9004.
        list.performItemClick(null, 1, 0);
        RebateListDetailsActivity d = next(r, RebateListDetailsActivity.class).get();
        MineTest.waitShown(d.getWindow().getDecorView(), "订单号：9004");
        assertTrue(texts(d).contains("间接利润："));
        assertTrue(texts(d).contains("¥100.0"));
        assertTrue(texts(d).contains("共有1件商品"));
        assertTrue(texts(d).contains("星辰 X1 智能手机 6GB+128GB"));

        // 标题的下拉框选已完成: 只看已完成的单, 换标签也是; 返回键关掉返利明细
        click(r.findViewById(R.id.rl_titleimg));
        // The finished filter leaves two orders and stays in force when switching to direct
        // customers, leaving only 9001.
        click(MineTest.popup().getContentView().findViewById(R.id.l_finish));
        waitRows(list, 2);
        assertEquals("已完成", ((TextView) r.findViewById(R.id.rl_classify)).getText().toString());
        click(r.findViewById(R.id.rl_button_direct));
        waitRows(list, 1);
        assertTrue(rows(list).get(0).contains("9001"));
        // rl_img acts as back and finishes the activity.
        click(r.findViewById(R.id.rl_img));
        assertTrue(r.isFinishing());
    }

    /** 像用户划到底那样触发加载更多 */
    static void scrollToEnd(ListView list) {
        // Reports the whole list as visible (first 0, visible n, total n), so the last row counts
        // as on screen when the idle event arrives.
        AbsListView.OnScrollListener l = Shadows.shadowOf(list).getOnScrollListener();
        int n = list.getAdapter().getCount();
        l.onScroll(list, 0, n, n);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** 下拉到位松手时下拉框架做的: 调应用的刷新 (拖动的动画在这里转不完, 不走它) */
    static void pullToRefresh(PtrFrameLayout frame) throws Exception {
        // mPtrHandler is private in PtrFrameLayout; reflection reaches the app's handler to start
        // the refresh.
        Field f = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        f.setAccessible(true);
        ((PtrHandler) f.get(frame)).onRefreshBegin(frame);
        // Advances the main looper three seconds so the refresh and any delayed work finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void refreshAfterPaging() throws Exception {
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_rebate));
        RebateListActivity r = next(main, RebateListActivity.class).get();
        ListView list = (ListView) r.findViewById(R.id.rl_list);
        waitRows(list, 4);
        // 划到底: 第二页是空的, 列表不变
        scrollToEnd(list);
        // The second page is empty, so the list stays at 4 rows.
        settle();
        assertEquals(4, rows(list).size());
        // 客户又下了一单, 下拉刷新从第一页起看到它
        Store.Order o = new Store.Order();
        // Order 9100 for direct customer 2002 with the newest date and 500.00 goods; 10% gives the
        // ¥50 in the top row after refresh.
        o.id = "9100";
        o.memberId = "2002";
        o.status = "20";
        o.createDate = "2099-01-01 00:00:00";
        o.goodsMoney = new BigDecimal("500.00");
        backend.store.orders.add(o);
        pullToRefresh((PtrFrameLayout) r.findViewById(R.id.rl_ptrframe));
        waitRows(list, 5);
        assertTrue(rows(list).get(0).endsWith("¥50]"));
    }
}
