/*
 * Exercises the buyer's order screens against the in-process backend. Orders are placed through
 * OrderApi and then have their status forced, so each test controls which tabs and buttons apply;
 * the seed adds one shipped and one signed order that sort to the end of the newest-first list.
 * Helpers open OrderActivity from a member centre row, pull the current tab's ListView out of the
 * ViewPager, flatten rows to text, fake a scroll to the end to trigger paging, and open a detail
 * screen by row. The class runs with a 4000dp-tall screen configuration.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.MultiLogisticsActivity;
import com.garterex.lidushangcheng.activity.OrderActivity;
import com.garterex.lidushangcheng.activity.OrderDetailActivity;
import com.garterex.lidushangcheng.activity.OrderSeekActivity;
import com.garterex.lidushangcheng.activity.PayAgainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lidu.backend.Backend;
import lidu.backend.OrderApi;
import lidu.backend.Req;
import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的订单: 按状态的列表 (分页), 搜索, 详情和随状态的按钮, 取消, 删除, 确认收货, 包裹
 */
@Config(qualifiers = "h4000dp")
public class OrderTest extends AppTestBase {

    /** 种子会员买过一件 (种子里还有一张已签收, 一张已发货的: 列表的最后两行) */
    static Store.Order order(Store store, String status, String... skus) {
        // Every order belongs to seed member 1001 and ships to that member's first saved address,
        // which must exist.
        Store.Member m = store.members.get("1001");
        List<Store.CartItem> items = new ArrayList<Store.CartItem>();
        // One cart item of quantity 1 per sku; a repeated sku becomes two separate items.
        for (String sku : skus) {
            Store.CartItem it = new Store.CartItem();
            it.goodsId = sku;
            it.num = 1;
            items.add(it);
        }
        Store.Order o = OrderApi.place(store, m, items, m.addresses.get(0));
        // Status is overwritten after placing; tests read status from the returned object after UI
        // actions, so it must be the instance held by the store.
        o.status = status;
        return o;
    }

    /** 会员中心点 id 那一行, 打开订单列表 */
    static OrderActivity orders(int id) {
        ActivityController<MainActivity_shop> mc = MineTest.mine("小丽");
        click(mc.get().findViewById(id));
        // next gives the activity the row click started; settle lets the first page load before
        // the list is read.
        OrderActivity orders = (OrderActivity) next(mc.get());
        settle();
        return orders;
    }

    /** 当前标签的订单列表 */
    static ListView list(OrderActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.vPager);
        // Reads the view of the current page's fragment through the adapter; that view must
        // already exist, so call this after the tab has settled.
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.order_list);
    }

    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        // The null check sits in the loop condition, so a list without an adapter yields an empty
        // result; each row is rebuilt by getView with no recycled view.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** 列表停在最后一行 (用户滑到底) */
    static void scrolledToEnd(AbsListView list) throws Exception {
        // Selecting the last row puts the list at its end before the idle event is sent.
        list.setSelection(list.getCount() - 1);
        settle();
        // The app's scroll listener is read from AbsListView's private field mOnScrollListener,
        // since the list has no getter; a platform without that field throws NoSuchFieldException.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    static OrderDetailActivity detail(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The detail activity is taken from the activity that owns the list.
        OrderDetailActivity d = (OrderDetailActivity) next((Activity) list.getContext());
        settle();
        return d;
    }

    static void confirm() {
        // Presses the positive button of whichever dialog was shown last, then settles so the
        // backend call and refresh finish.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void listsByStatusPagedAndSearch() throws Exception {
        // 20 unpaid orders plus the two seed ones make 22, two more than a page of 20.
        for (int i = 0; i < 20; i++) {
            order(backend.store, "10", "24");
        }
        // Index 1 of the store list is the shipped seed order, the only one the later search
        // matches.
        Store.Order phone = backend.store.orders.get(1);
        login();
        OrderActivity orders = orders(R.id.mine_order_all);
        // 全部: 新的在前, 每页 20, 滑到底再取一页
        ListView all = list(orders);
        // First page holds 20; scrolling to the end loads the remaining 2, for 22.
        assertEquals(20, all.getAdapter().getCount());
        scrolledToEnd(all);
        assertEquals(22, all.getAdapter().getCount());
        assertTrue(rows(all).contains(phone.id));
        // 待收货的标签只有种子里已发货, 已签收的两张
        click(orders.findViewById(R.id.order_dail));
        settle();
        // The pending-receipt tab holds just the seeded shipped and signed orders.
        assertEquals(2, list(orders).getAdapter().getCount());
        assertTrue(rows(list(orders)).containsAll(Arrays.asList(phone.id, "待收货")));
        // 搜索
        click(orders.findViewById(R.id.recommend_seek));
        OrderSeekActivity seek = (OrderSeekActivity) next(orders);
        ((EditText) seek.findViewById(R.id.order_edit)).setText("手机");
        click(seek.findViewById(R.id.order_cacel));
        settle();
        ListView found = (ListView) seek.findViewById(R.id.order_list);
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(rows(found).contains(phone.id));
    }

    @Test
    public void detailButtonsFollowStatus() {
        // Newest first: row 0 unpaid "10", row 1 the "20" order, row 2 seed shipped, row 3 seed
        // signed; the positions below follow this.
        order(backend.store, "20", "2");
        Store.Order unpaid = order(backend.store, "10", "16");
        login();
        ListView list = list(orders(R.id.mine_order_all));
        OrderDetailActivity d = detail(list, 0);
        assertTrue(texts(d).containsAll(Arrays.asList("待支付", unpaid.id, "赣南脐橙 5k", "¥69.90")));
        // An unpaid order shows pay and cancel but no logistics.
        assertTrue(shown(d, R.id.bt_confirm) && shown(d, R.id.bt_cancle) && !shown(d, R.id.bt_logistics));
        click(d.findViewById(R.id.bt_confirm));
        // Pay asks for confirmation, then PayAgainActivity receives the order number as the
        // orderNo extra.
        confirm();
        assertEquals(unpaid.id, ((PayAgainActivity) next(d)).getIntent().getStringExtra("orderNo"));
        d = detail(list, 2);
        assertTrue(texts(d).contains("待收货"));
        // A shipped order shows confirm-receipt and logistics but not pay.
        assertTrue(shown(d, R.id.bt_affirm) && shown(d, R.id.bt_logistics) && !shown(d, R.id.bt_confirm));
        d = detail(list, 3);
        assertTrue(texts(d).containsAll(Arrays.asList("已签收", "红包和M豆抵扣")));
        d = detail(list, 1);
        assertTrue(texts(d).contains("出库中"));
        // Status "20" offers cancel only, with neither confirm-receipt nor delete.
        assertTrue(shown(d, R.id.bt_cacel) && !shown(d, R.id.bt_affirm) && !shown(d, R.id.bt_delete1));
    }

    @Test
    public void cancelDeleteAndConfirmReceipt() {
        // Rows: 0 unpaid, 1 finished ("80"), 2 seed shipped, 3 seed signed.
        Store.Order done = order(backend.store, "80", "2");
        Store.Order shipped = backend.store.orders.get(1);
        Store.Order unpaid = order(backend.store, "10", "16");
        login();
        ListView list = list(orders(R.id.mine_order_all));
        OrderDetailActivity d = detail(list, 0);
        click(d.findViewById(R.id.bt_cancle));
        confirm();
        assertTrue(texts(d).contains("已取消"));
        // Cancelling sets the unpaid order's status to "1" and the screen shows it cancelled.
        assertEquals("1", unpaid.status);
        d = detail(list, 2);
        click(d.findViewById(R.id.bt_affirm));
        confirm();
        assertTrue(texts(d).contains("已完成"));
        // Confirming receipt moves the shipped seed order to "80".
        assertEquals("80", shipped.status);
        d = detail(list, 1);
        click(d.findViewById(R.id.bt_delete1));
        confirm();
        // Deleting the finished order closes the detail screen and removes the order from the
        // store.
        assertTrue(d.isFinishing());
        assertFalse(backend.store.orders.contains(done));
        // 会员中心的数也跟着变
        View centre = MineTest.mine("小丽").get().findViewById(R.id.fl_fragment);
        // Pending payment now shows no count at all, pending receipt 1 (the signed seed) and to
        // review 1 (the order just confirmed).
        assertTrue(texts(centre).containsAll(Arrays.asList("待付款", "待收货(1)", "待评价(1)")));
    }

    @Test
    public void trackParcels() {
        // 种子里已签收的那张: 卖家把两件分两个包裹发出
        login();
        // The row opens the tab in which the signed seed order sits at position 1.
        OrderDetailActivity d = detail(list(orders(R.id.mine_order_get)), 1);
        assertTrue(texts(d).contains("您的订单已拆成2个包裹发出，点击查看详情。"));
        click(d.findViewById(R.id.MultiLogitis));
        MultiLogisticsActivity parcels = (MultiLogisticsActivity) next(d);
        settle();
        // The parcels screen lists both parcels with carrier, tracking number, goods and latest
        // trace line.
        assertTrue(texts(parcels).contains("共2个包裹"));
        List<String> rows = rows((ListView) parcels.findViewById(R.id.multi_list));
        assertTrue(rows.containsAll(Arrays.asList("顺丰速运", "SF1002003001", "YT778899", "云音 无线蓝牙耳机 Pro",
                "清颜 控油洗发水 500ml", "【杭州市】已签收，签收人：张三", "已签收")));
    }

    @Test
    public void searchScrolledBeforeAnyTextDoesNotFail() throws Exception {
        // 21 orders put more than one page of 20 in the store; scrolling to the end before any
        // search text is typed must leave the screen standing.
        for (int i = 0; i < 21; i++) {
            order(backend.store, "10", "24");
        }
        login();
        OrderSeekActivity seek = start(OrderSeekActivity.class);
        scrolledToEnd((ListView) seek.findViewById(R.id.order_list));
        assertTrue(seek.findViewById(R.id.order_list).isShown());
    }

    /** 登录已过期 ("3"), 回答到之前用户已离开订单页: 不去登录, 也不崩 */
    @Test
    public void leavingBeforeTheAnswerOpensNothing() {
        final CountDownLatch left = new CountDownLatch(1);
        // The handler blocks until the activity is destroyed, or at most 10 seconds, then answers
        // code "3", login expired.
        backend.on("/order/getBuyOrderInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) throws Exception {
                left.await(10, TimeUnit.SECONDS);
                return Backend.result("3", "请先登录");
            }
        });
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        // Pause, stop and destroy all happen while the request is held; only then is the answer
        // released.
        c.pause().stop().destroy();
        left.countDown();
        settle();
        // After the late answer no activity, login included, has been started.
        assertNull(Shadows.shadowOf(c.get()).getNextStartedActivity());
    }
}
