/*
 * These Robolectric tests cover the card bag opened from the member centre: the balance, redeeming
 * red-packet codes in a dialog, a two-page voucher list, and voucher details whose use button
 * opens either a goods screen or a web page. openCardBag and activate are shared steps; shown is
 * also used by TvRockTest and polls until a text appears under a view, so each step waits for the
 * backend's answer rather than a fixed delay. Balance changes are checked both on screen and in
 * backend.store's member record.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.garterex.lidushangcheng.activity.CardBagActivity;
import com.garterex.lidushangcheng.activity.CardVoucherDetailActivity;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 卡包: 会员中心 "我的卡包" -> 余额, 凭兑换码领红包, 我的卡券 (分页) -> 一张卡券 (去使用) -> 使用说明
 */
public class WalletTest extends AppTestBase {

    static void shown(final View root, final String text) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return texts(root).contains(text);
            }
        });
    }

    /** 从会员中心那一行打开卡包, 等余额出来 */
    static Activity openCardBag() {
        MainActivity_shop main = start(MainActivity_shop.class);
        click(main.findViewById(R.id.ll_mine));
        // The member tab loads into fl_fragment; waiting for the member name proves the page is
        // filled before the card bag row is tapped.
        shown(main.findViewById(R.id.fl_fragment), "小丽");
        click(main.findViewById(R.id.mine_cardbag));
        Activity bag = next(main);
        assertEquals(CardBagActivity.class, bag.getClass());
        // The logged-in member starts with a red balance of 50.00.
        shown(bag.getWindow().getDecorView(), "¥50.00");
        return bag;
    }

    /** 在激活红包的对话框里输入兑换码, 确定 */
    static Dialog activate(Activity bag, String code) {
        click(bag.findViewById(R.id.bag_rl_addbalance));
        // The latest dialog is the one the add-balance tap just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_activate_red)).setText(code);
        click(d.findViewById(R.id.bt_confirm));
        // The dialog is returned so callers can check whether it closed or shows an error.
        return d;
    }

    @Test
    public void balancesRedPacketAndVouchers() {
        login();
        Activity bag = openCardBag();
        assertTrue(texts(bag).contains("200"));

        // A valid code adds 10.00: 50.00 becomes 60.00 on screen and in the store, and the dialog
        // closes.
        Dialog d = activate(bag, "HB20240001");
        shown(bag.getWindow().getDecorView(), "¥60.00");
        assertFalse(d.isShowing());
        // toPlainString gives the exact scaled text, so a stored 60.0 would fail against 60.00.
        assertEquals("60.00", backend.store.members.get("1001").redBalance.toPlainString());

        // 我的卡券: 每页 20 张, 翻到底再取第二页, 之后不再翻
        click(bag.findViewById(R.id.bag_rl_card));
        final Activity vouchers = next(bag);
        final ListView lv = (ListView) vouchers.findViewById(R.id.cardvouch_lv);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The first page holds 20 vouchers.
                return lv.getAdapter() != null && lv.getAdapter().getCount() == 20;
            }
        });
        scrollToEnd(lv);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The second page adds 2, for 22; the test then reads items without loading more.
                return lv.getAdapter().getCount() == 22;
            }
        });

        // 第一张: 数码专营店的直降券, 去使用打开它的商品
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity detail = next(vouchers);
        assertEquals(CardVoucherDetailActivity.class, detail.getClass());
        shown(detail.getWindow().getDecorView(), "数码专营店");
        assertTrue(texts(detail).contains("购星辰 X1 Lite 立减100元"));
        assertTrue(texts(detail).contains("有效期：2024-01-01 - 2030-12-31"));
        // This voucher's use button must open the goods screen for goods id 7.
        click(detail.findViewById(R.id.voucher_button));
        Intent use = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("7", use.getStringExtra("goodsId"));

        click(detail.findViewById(R.id.voucher_details));
        Activity rules = next(detail);
        shown(rules.getWindow().getDecorView(), "每单限用一张, 不与其他优惠同享");
        assertTrue(texts(rules).contains("仅限数码专营店使用"));
        assertTrue(texts(rules).contains("固定日期"));

        // 第二张是活动券: 去使用打开活动页
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        detail = next(vouchers);
        shown(detail.getWindow().getDecorView(), "美食节满减券");
        click(detail.findViewById(R.id.voucher_button));
        use = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(GeneralWebviewActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("http://m.mall.example/buyer/activity.html?id=2", use.getStringExtra("url"));
    }

    /** 像用户那样划到最后一行停下 */
    static void scrollToEnd(ListView lv) {
        // setSelection moves the list without calling its scroll listener, so the idle state is
        // reported by hand after settle has laid out the rows the listener will read.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        settle();
        AbsListView.OnScrollListener l = Shadows.shadowOf(lv).getOnScrollListener();
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void usedOrUnknownCodesAreRefusedAndCardsArePaged() {
        login();
        Activity bag = openCardBag();
        // A used code is refused inside the open dialog, which stays up.
        Dialog d = activate(bag, "HB20240003");
        shown(d.getWindow().getDecorView(), "该兑换码已被使用");
        ((EditText) d.findViewById(R.id.et_activate_red)).setText("HB29990000");
        click(d.findViewById(R.id.bt_confirm));
        shown(d.getWindow().getDecorView(), "兑换码不存在");
        assertTrue(d.isShowing());
        // Neither refusal changes the 50.00 balance.
        assertEquals("50.00", backend.store.members.get("1001").redBalance.toPlainString());
        // Dismissed by hand, since neither refusal closes the dialog and it would still cover the
        // card bag.
        d.dismiss();

        // 划到底取下一页
        click(bag.findViewById(R.id.bag_rl_card));
        final ListView lv = (ListView) next(bag).findViewById(R.id.cardvouch_lv);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() == 20;
            }
        });
        scrollToEnd(lv);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getAdapter().getCount() == 22;
            }
        });
    }
}
