/*
 * Drives the member centre through Robolectric: the "mine" tab of MainActivity_shop before and
 * after login, and the standalone MineActivity. Backend answers arrive asynchronously, so the
 * helpers add orders straight into the backend store and wait for text to appear before anything
 * is asserted. The single test checks the nickname, balance, per-status order counts, the
 * logistics flipper and its popup, bean-card activation, the shop QR dialog and where each row
 * navigates. Orders must be added and login done before the centre is resumed, because the counts
 * are read after that resume.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garterex.lidushangcheng.activity.AccountActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.MineActivity;
import com.garterex.lidushangcheng.activity.OrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 会员中心 ("我的" 标签和 MineActivity): 没登录时给登录入口; 登录后昵称, 钱包, 各状态订单数,
 * 物流轮播和物流详情, 激活M豆卡, 店铺二维码, 各行的入口
 */
public class MineTest extends AppTestBase {

    static final String ADDRESS = "浙江省杭州市西湖区文三路100号";

    /** 给种子会员加一张订单 */
    static void order(Store store, String status) {
        // Takes whichever goods the store's map yields first; with an empty goods map next()
        // throws NoSuchElementException.
        Store.Goods goods = store.goods.values().iterator().next();
        Store.Order o = new Store.Order();
        o.id = store.nextId();
        // Hard-wired to seed member 1001, so the order only counts once that member is logged in.
        o.memberId = "1001";
        o.status = status;
        o.address = ADDRESS;
        Store.OrderGoods g = new Store.OrderGoods();
        g.id = store.nextId();
        g.goodsId = goods.id;
        g.name = goods.name;
        g.picture = goods.picture();
        g.num = 1;
        g.price = goods.price;
        o.goods.add(g);
        // Appended directly, without the order API, so no stock, payment or total logic runs; only
        // status, address and one line of quantity 1 at the goods price are set.
        store.orders.add(o);
    }

    /**
     * Waits until one of the collected strings under root equals text exactly; contains on the
     * collection does not match substrings.
     */
    static void waitShown(final View root, final String text) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return texts(root).contains(text);
            }
        });
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Most recent popup window of the application, or null before any popup has appeared, which
     * the logistics step polls for.
     */
    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 打开主界面的 "我的" 标签, 等会员信息出来 */
    static ActivityController<MainActivity_shop> mine(String nickname) {
        // Callers log in first: the wait is on the nickname, which the test shows only after
        // login.
        ActivityController<MainActivity_shop> mc = Robolectric.buildActivity(MainActivity_shop.class).setup();
        click(mc.get().findViewById(R.id.ll_mine));
        waitShown(mc.get().findViewById(R.id.fl_fragment), nickname);
        return mc;
    }

    @Test
    public void memberCentre() {
        // 没登录: 只有登录入口
        ActivityController<MainActivity_shop> mc = Robolectric.buildActivity(MainActivity_shop.class).setup();
        final MainActivity_shop main = mc.get();
        click(main.findViewById(R.id.ll_mine));
        View centre = main.findViewById(R.id.fl_fragment);
        // Logged out, the centre offers just the login/register entry, and tapping it starts
        // Login_Activity.
        assertTrue(texts(centre).contains("登录/注册"));
        click(main.findViewById(R.id.mine_login));
        assertEquals(Login_Activity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // One unpaid ("10") and one finished ("80") order are added, so together with the two seed
        // orders the counts read pending payment 1, pending receipt 2 and to review 1.
        order(backend.store, "10");
        order(backend.store, "80");
        login();
        // Pausing and resuming here is what brings the logged-in data into the centre that was
        // first shown logged out.
        mc.pause().resume();
        waitShown(centre, "小丽");
        assertTrue(texts(centre).contains("13800138000"));
        // Label and amount sit in one TextView separated by a line break, hence the "\n" in the
        // expected string.
        assertTrue(texts(centre).contains("余额\n¥1000.00"));
        assertTrue(texts(centre).contains("待付款(1)"));
        assertTrue(texts(centre).contains("待收货(2)"));
        assertTrue(texts(centre).contains("待评价(1)"));

        // 物流轮播 (种子里已发货和已签收的), 点开是物流详情
        final AdapterViewFlipper flipper = (AdapterViewFlipper) main.findViewById(R.id.mine_flipper);
        // The flipper is ready only once it is visible and has a current view, since its data
        // arrives after the centre shows.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return flipper.getVisibility() == View.VISIBLE && flipper.getCurrentView() != null;
            }
        });
        assertTrue(texts(flipper.getCurrentView()).contains("运输中"));
        // Clicking the first item opens a popup; its trace text is awaited separately because the
        // popup can exist before its lines load.
        flipper.performItemClick(flipper.getCurrentView(), 0, 0);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return popup() != null;
            }
        });
        PopupWindow logistics = popup();
        waitShown(logistics.getContentView(), "【杭州市】快件已到达西湖区营业点");
        assertTrue(texts(logistics.getContentView()).contains("[收货地址]" + ADDRESS));
        assertTrue(texts(logistics.getContentView()).contains("SF1002003004"));
        logistics.dismiss();

        // 激活M豆卡, 成功后刷新; 同一张卡不能再用
        click(main.findViewById(R.id.mine_golden));
        // The activation form lives in a popup, so its fields are found in the popup's content
        // view, not in the activity.
        View golden = popup().getContentView();
        ((EditText) golden.findViewById(R.id.golden_cardnumber)).setText("M20240001");
        ((EditText) golden.findViewById(R.id.golden_password)).setText("886201");
        click(golden.findViewById(R.id.golden_button));
        // Success refreshes the centre to 300 beans, and the store's member now holds virtualMoney
        // 300.
        waitShown(centre, "M豆\n300");
        assertEquals(300, backend.store.members.get("1001").virtualMoney);
        click(main.findViewById(R.id.mine_golden));
        golden = popup().getContentView();
        ((EditText) golden.findViewById(R.id.golden_cardnumber)).setText("M20240001");
        ((EditText) golden.findViewById(R.id.golden_password)).setText("886201");
        // The same card and password are refused with an "already activated" toast, and the
        // balance stays 300, so the card is not counted twice.
        click(golden.findViewById(R.id.golden_button));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return "该卡已激活".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(300, backend.store.members.get("1001").virtualMoney);

        // 店铺二维码
        click(main.findViewById(R.id.mine_qr));
        // The QR code appears in a dialog titled with the shop name; it is dismissed so later
        // clicks reach the activity.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小丽的店铺"));
        ShadowDialog.getLatestDialog().dismiss();

        // 各行进各自的界面
        click(main.findViewById(R.id.mine_order_pay));
        Intent orders = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pending-payment row opens OrderActivity with the int extra type 2; the default 0
        // would mean the extra is missing.
        assertEquals(2, orders.getIntExtra("type", 0));
        click(main.findViewById(R.id.mine_account));
        next(main, AccountActivity.class);

        // 网页链接打开的会员中心是同一个
        MineActivity page = start(MineActivity.class);
        // MineActivity, opened from a web link, shows the same centre with the same
        // pending-receipt count of 2.
        waitShown(page.findViewById(R.id.fl_fragment), "待收货(2)");
    }
}
