/*
 * This Robolectric test follows WeChat Pay results back to the order pay screen. payingWithWechat
 * opens PayOrderActivity for a 99.00 order and registers it on WXPayEntryActivity as the result
 * listener. wechatAnswers wraps a PayResp in the SDK's MMessageActV2 send aimed at
 * WXPayEntryActivity, then builds that activity from the intent the send left on the shadow
 * application. A cancel must show a toast and close the entry screen; a success makes the pay
 * screen ask the backend. Both must end on PayResultActivity with isPay false and the pay screen
 * finishing.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.garterex.lidushangcheng.activity.PayOrderActivity;
import com.garterex.lidushangcheng.activity.PayResultActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.Order;
import com.garterex.lidushangcheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WxPayTest extends AppTestBase {

    @Test
    public void wechatPayResultsReachThePayScreen() {
        PayOrderActivity pay = payingWithWechat();
        // -2 is the SDK's user-cancel code; the entry screen must finish itself.
        assertTrue(wechatAnswers(-2).isFinishing());
        assertEquals("支付被取消", ShadowToast.getTextOfLatestToast());
        assertUnpaid(pay);

        // 成功: 支付页向后台核实; 微信替身不收钱, 后台说没付
        final PayOrderActivity paid = payingWithWechat();
        // 0 is the SDK's success code.
        wechatAnswers(0);
        // The backend check answers later, so wait until the pay screen starts its next screen.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(paid).peekNextStartedActivity() != null;
            }
        });
        assertUnpaid(paid);
    }

    /** 订单支付页 (结算后打开的那样), 发出微信支付请求时登记为结果的接收者 */
    private static PayOrderActivity payingWithWechat() {
        Order.InfoBean order = new Order().getInfo();
        order.setOrderNo("NO1");
        order.setOrderMoney("99.00");
        order.setPayTypeId("18");
        Bundle bundle = new Bundle();
        // The order goes into a Bundle, and that Bundle into the intent, both under the key order.
        bundle.putSerializable("order", order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("order", bundle);
        PayOrderActivity pay = start(PayOrderActivity.class, intent);
        // Registered only after start, so the listener is the live screen.
        WXPayEntryActivity.registerPayResultListener(pay);
        return pay;
    }

    /** 微信回到应用: 它的 SDK 把支付结果发给 WXPayEntryActivity */
    private static Activity wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // prepayId is built from the code, e.g. wx-2 for a cancel.
        resp.prepayId = "wx" + errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + BaseApplication.WX_APP_ID;
        args.bundle = bundle;
        // The send only records an intent on the shadow application; the entry screen is built
        // from it by hand below and settled so its result handling runs.
        MMessageActV2.send(app, args);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return entry;
    }

    private static void assertUnpaid(Activity pay) {
        Intent result = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Reading with a default of true means a missing extra fails as well.
        assertFalse(result.getBooleanExtra("isPay", true));
        assertTrue(pay.isFinishing());
    }
}
