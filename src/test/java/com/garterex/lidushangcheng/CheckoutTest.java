/*
 * Covers checkout from the cart and from a goods page's buy-now button, followed by payment. Tests
 * seed carts and addresses in the backend store and open the settlement screen. They toggle the
 * red packet, bean and balance deductions while watching the amount due, then confirm. Payment
 * providers are played by building their activities or forging their results and passing them back
 * with answer. The store's orders, the member's balances and the next screen started are then
 * checked.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.Add_ChangeAddressActivity;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.OrderActivity;
import com.garterex.lidushangcheng.activity.PayAgainActivity;
import com.garterex.lidushangcheng.activity.PayOrderActivity;
import com.garterex.lidushangcheng.activity.PayResultActivity;
import com.garterex.lidushangcheng.activity.SettlementOrderActivity;
import com.unionpay.UPPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 结算和支付: 从购物车结算或商品页立即购买, 确认订单 (地址, 运费, 红包, M豆, 余额, 合计), 余额加支付密码付款,
 * 支付宝/银联/微信 (计费服务, 不收钱) 的失败和继续支付, 零元购和送花
 */
@Config(qualifiers = "h4000dp")
public class CheckoutTest extends AppTestBase {

    /**
     * The seeded member whose balances and addresses the tests read and change.
     */
    Store.Member member() {
        return backend.store.members.get("1001");
    }

    /** 种子会员下的最后一张订单, 没有为 null */
    static Store.Order last(Store store) {
        Store.Order last = null;
        for (Store.Order o : store.orders) {
            // Later matches overwrite earlier ones, so the result is the member's order that comes
            // last in list order.
            last = "1001".equals(o.memberId) ? o : last;
        }
        return last;
    }

    void cart(String goodsId, int num) {
        // The same seeding as CartTest's put: the list is created on first use and appended in
        // call order.
        if (!backend.store.carts.containsKey("1001")) {
            backend.store.carts.put("1001", new ArrayList<Store.CartItem>());
        }
        Store.CartItem it = new Store.CartItem();
        it.goodsId = goodsId;
        it.num = num;
        backend.store.carts.get("1001").add(it);
    }

    /** 购物车标签里点结算, 打开确认订单页, 等合计出来 */
    SettlementOrderActivity settleCart() {
        login();
        MainActivity_shop main = Robolectric.buildActivity(MainActivity_shop.class).setup().get();
        click(main.findViewById(R.id.rl_cart));
        // Each settle lets the cart load before settlement is clicked, and lets the settlement
        // start be recorded before next picks it up.
        settle();
        click(main.findViewById(R.id.fl_fragment).findViewById(R.id.shopping_pricebutton));
        settle();
        return (SettlementOrderActivity) next(main);
    }

    /** 商品页点立即购买, 在款式框里再点立即购买 */
    static SettlementOrderActivity buyNow(String goodsId, String name) {
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", goodsId)).setup().get();
        GoodsDetailTest.waitText(page.getWindow().getDecorView(), name);
        settle();
        click(page.findViewById(R.id.bt_buy_now));
        settle();
        // The style dialog has its own buy-now button with the same id, so it is looked up on the
        // latest dialog, not on the page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_buy_now));
        return (SettlementOrderActivity) next(page);
    }

    static void waitMoney(final Activity a, final String text) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return text.equals(((TextView) a.findViewById(R.id.tv_money)).getText().toString());
            }
        });
    }

    static void waitStarted(final Activity a) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(a).peekNextStartedActivity() != null;
            }
        });
    }

    /** 界面 a 开了要结果的界面 (计费服务的), 把它的结果交回 a */
    static void answer(Activity a, Intent request, int code, Intent data) {
        // Delivers the result as if the started screen had finished, then settles so follow-up
        // requests complete.
        Shadows.shadowOf(a).receiveResult(request, code, data);
        settle();
    }

    @Test
    public void confirmOrder() {
        // With no addresses the settlement page shows the no-address row.
        member().addresses.clear();
        cart("1", 1);
        cart("16", 1);
        SettlementOrderActivity s = settleCart();
        waitMoney(s, "还需付: ¥818.9");
        // 没有地址: 去新增地址, 存好回来就用它
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_no_address).getVisibility());
        click(s.findViewById(R.id.rl_no_address));
        // The address goes into the store before the result is delivered, so the page finds it
        // when it reloads after RESULT_OK.
        Store.Address a = new Store.Address();
        a.addressId = "9";
        a.receiverName = "李四";
        a.mobile = "13900001111";
        a.areaName = "浙江省杭州市西湖区";
        a.detailAddress = "文一路1号";
        a.isDefault = "1";
        member().addresses.add(a);
        ShadowActivity.IntentForResult add = Shadows.shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Add_ChangeAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        Shadows.shadowOf(s).receiveResult(add.intent, Activity.RESULT_OK, null);
        settle();
        assertTrue(texts(s).contains("收货人:李四"));
        // 运费: 美食生活馆不满 99 元
        s.freightDetail(null);
        ListView freight = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_freight);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < freight.getAdapter().getCount(); i++) {
            // Rows are built through the adapter's getView, so rows that are not laid out are
            // included too.
            rows.addAll(texts(freight.getAdapter().getView(i, null, freight)));
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("美食生活馆", "¥10.00", "示例商城", "¥0.00")));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("¥10.00", ((TextView) s.findViewById(R.id.tv_freight)).getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.rl_mamjian_amount).getVisibility());
        // 合计随每个开关变
        click(s.findViewById(R.id.cb_usered));
        waitMoney(s, "还需付: ¥868.9");
        click(s.findViewById(R.id.cb_usebean));
        waitMoney(s, "还需付: ¥1068.9");
        click(s.findViewById(R.id.cb_usebalance));
        waitMoney(s, "还需付: ¥2068.9");
        // 兑换红包码, 余额跟着变
        click(s.findViewById(R.id.tv_activate_red));
        Dialog red = ShadowDialog.getLatestDialog();
        ((EditText) red.findViewById(R.id.et_activate_red)).setText("HB20240001");
        click(red.findViewById(R.id.bt_confirm));
        settle();
        // Redeeming the code credits the red packet, which then shows 60.00.
        assertTrue(texts(s).contains("红包余额:¥60.00"));
        // 激活M豆卡
        click(s.findViewById(R.id.tv_activate_bean));
        View golden = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) golden.findViewById(R.id.golden_cardnumber)).setText("M20240001");
        ((EditText) golden.findViewById(R.id.golden_password)).setText("886201");
        click(golden.findViewById(R.id.golden_button));
        settle();
        // The bean card is activated in a popup, and the member's virtualMoney in the store
        // becomes 300.
        assertEquals(300, member().virtualMoney);
    }

    @Test
    public void payWithBalance() {
        cart("1", 1);
        login();
        SettlementOrderActivity s = buyNow("2", "云音 无线蓝牙耳机 Pro");
        // Deductions cover the whole 89 price, so nothing is due; with balance off the full 89
        // shows.
        waitMoney(s, "还需付: ¥0.0");
        assertTrue(texts(s).contains("收货人: 张三"));
        // 开关重算的是这一件, 不是购物车里的手机
        click(s.findViewById(R.id.cb_usebalance));
        waitMoney(s, "还需付: ¥89.0");
        click(s.findViewById(R.id.cb_usebalance));
        waitMoney(s, "还需付: ¥0.0");
        click(s.findViewById(R.id.bt_confirm));
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.ed_pass)).setText("000000");
        click(pass.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("支付密码密码有误", ((TextView) pass.findViewById(R.id.tv_response)).getText().toString());
        assertEquals("35", last(backend.store).status); // 没下单: 最后一张仍是种子里已发货的
        ((EditText) pass.findViewById(R.id.ed_pass)).setText("123456");
        click(pass.findViewById(R.id.tv_confirm));
        settle();
        assertTrue(s.isFinishing());
        Store.Order o = last(backend.store);
        // The store reflects the payment: order status 20, balance 911.00, red packet 40.00 and no
        // beans left.
        assertEquals("20", o.status);
        assertEquals("911.00", Store.money(member().balance));
        assertEquals("40.00", Store.money(member().redBalance));
        assertEquals(0, member().virtualMoney);
        // 订单列表里是已付 (待收货) 的
        OrderActivity orders = (OrderActivity) next(s);
        settle();
        assertTrue(texts(orders).contains(o.id));
        assertTrue(texts(orders).contains("待收货"));
    }

    @Test
    public void payWithProvidersStaysUnpaid() {
        cart("2", 1);
        SettlementOrderActivity s = settleCart();
        // Balance off leaves 89.0 due and beans off 289.0, so the beans had covered 200.
        waitMoney(s, "还需付: ¥0.0");
        click(s.findViewById(R.id.cb_usebalance));
        waitMoney(s, "还需付: ¥89.0");
        click(s.findViewById(R.id.cb_usebean));
        waitMoney(s, "还需付: ¥289.0");
        click(s.findViewById(R.id.bt_confirm));
        settle();
        PayOrderActivity pay = (PayOrderActivity) next(s);
        Store.Order o = last(backend.store);
        assertTrue(texts(pay).contains("¥ 289.00"));
        // Placing the order empties the member's store cart before any payment is made.
        assertTrue(backend.store.carts.get("1001").isEmpty());
        // 支付宝: 未付 -> 失败页, 继续支付
        click(pay.findViewById(R.id.bt_pay));
        // Waits until the pay screen records a started activity before following it.
        waitStarted(pay);
        PayResultActivity result = (PayResultActivity) next(pay);
        assertTrue(texts(result).contains("订单支付失败."));
        // 失败页没有送花那一组, 也没有开通服务后的返回首页
        assertFalse(texts(result).contains("送花") || texts(result).contains("返回首页"));
        click(result.findViewById(R.id.bt_right));
        PayAgainActivity again = (PayAgainActivity) next(result);
        // 银联: 控件答 fail
        click(again.findViewById(R.id.cb_yinlian));
        click(again.findViewById(R.id.bt_pay));
        settle();
        ShadowActivity.IntentForResult up = Shadows.shadowOf(again).peekNextStartedActivityForResult();
        assertEquals(UPPayActivity.class.getName(), up.intent.getComponent().getClassName());
        // The UnionPay control activity is built with the request, so its own result code and data
        // become the answer.
        Activity control = Robolectric.buildActivity(UPPayActivity.class, up.intent).setup().get();
        answer(again, up.intent, Shadows.shadowOf(control).getResultCode(), Shadows.shadowOf(control).getResultIntent());
        result = (PayResultActivity) next(again);
        assertTrue(texts(result).contains("订单支付失败."));
        // 微信 H5: 网页付完跳回 finish, 向后台核实, 还是没付
        click(result.findViewById(R.id.bt_right));
        again = (PayAgainActivity) next(result);
        click(again.findViewById(R.id.cb_weixin));
        click(again.findViewById(R.id.bt_pay));
        settle();
        Intent h5 = Shadows.shadowOf(again).peekNextStartedActivityForResult().intent;
        GeneralWebviewActivity web = Robolectric.buildActivity(GeneralWebviewActivity.class, h5).setup().get();
        WebView view = (WebView) web.findViewById(R.id.wv_shop);
        // Loading the finish address through the web view's client is what sets the web screen's
        // result.
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://m.shop.example/finish");
        answer(again, h5, Shadows.shadowOf(web).getResultCode(), Shadows.shadowOf(web).getResultIntent());
        // next with a class skips any other starts made by again before the result page.
        result = next(again, PayResultActivity.class).get();
        assertTrue(texts(result).contains("订单支付失败."));
        // After three attempts the order is still at status 10.
        assertEquals("10", o.status);
        click(result.findViewById(R.id.bt_left));
        assertEquals(OrderActivity.class.getName(), Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** 商品页的款式框打开结算时的 intent */
    static Intent settlement(String goodsId, String lookType, String acId) {
        // Every extra is a string, goodsNum included.
        return new Intent(RuntimeEnvironment.getApplication(), SettlementOrderActivity.class).putExtra("goodsId", goodsId)
                .putExtra("goodsNum", "1").putExtra("goodsLookType", lookType).putExtra("isHaveQQG", "0").putExtra("acId", acId);
    }

    @Test
    public void zeroPriceAndFlowerOrders() {
        login();
        // 零元购 (商品页的款式框带 goodsLookType 4 打开结算): 只付运费
        SettlementOrderActivity s = start(SettlementOrderActivity.class, settlement("16", "4", null));
        settle();
        // Look type 4 charges only freight, so 10.00 is due and the new order has orderType 4.
        assertTrue(texts(s).contains("应付款: ¥10.00"));
        click(s.findViewById(R.id.bt_confirm));
        settle();
        assertTrue(texts(next(s)).contains("¥ 10.00"));
        assertEquals("4", last(backend.store).orderType);
        // 送花 (送花链接打开的商品页, 款式框带 acId isFlower 打开结算): 用银联付, 测试在这里当银联收了钱
        s = start(SettlementOrderActivity.class, settlement("24", "2", "isFlower5&pid=7"));
        settle();
        assertTrue(texts(s).contains("应付款: ¥59.00"));
        click(s.findViewById(R.id.cb_yinlian));
        click(s.findViewById(R.id.bt_confirm));
        settle();
        PayOrderActivity pay = (PayOrderActivity) next(s);
        click(pay.findViewById(R.id.bt_pay));
        settle();
        // The order is marked paid in the store before the success answer, so the app's status
        // check finds it paid and shows the flower line.
        last(backend.store).status = "20";
        answer(pay, Shadows.shadowOf(pay).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "success"));
        PayResultActivity result = (PayResultActivity) next(pay);
        settle();
        assertTrue(texts(result).contains("赠送选手12林小雨1朵鲜花"));
        assertTrue(texts(result).contains("送花"));
    }

    @Test
    public void globalGoodsNeedAgreementAndValidId() {
        login();
        SettlementOrderActivity s = buyNow("3", "进口坚果礼盒");
        settle();
        // Goods 3 is a global-buy item, so the ID row is shown.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_identityID).getVisibility());
        ((EditText) s.findViewById(R.id.et_identityID)).setText("110105194912310021");
        click(s.findViewById(R.id.tv_save_id));
        // Confirm checks the agreement first and the saved ID second, so the two toasts come in
        // that order.
        AccountTest.waitToast("身份证号不正确，请核对");
        click(s.findViewById(R.id.bt_confirm));
        AccountTest.waitToast("购买全球购商品需同意《用户购买须知》");
        click(s.findViewById(R.id.cb_agree));
        click(s.findViewById(R.id.bt_confirm));
        AccountTest.waitToast("请先填写并保存收货人的身份证信息");
        ((EditText) s.findViewById(R.id.et_identityID)).setText("11010519491231002X");
        click(s.findViewById(R.id.tv_save_id));
        assertEquals("11010519491231002X", ((TextView) s.findViewById(R.id.tv_identityID)).getText().toString());
        // No start was recorded: every confirm was refused, and saving the ID starts nothing.
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
    }
}
