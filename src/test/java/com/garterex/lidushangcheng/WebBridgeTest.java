/*
 * This Robolectric test covers the general web screen opened from the security page. It checks the
 * URL loaded and the session cookie, how the web client sends link URLs to native screens or to an
 * outside browser, and how strings passed to the page's push JavaScript interface become actions.
 * js() runs each bridge call the way a page would, on a separate HandlerThread. It polls until the
 * call returns or throws, then settles the main looper so any screen the call posted can be read
 * with next. The thread is started before the first js call and quit at the end; a throw inside
 * the call is rethrown on the test thread as an AssertionError.
 */
package com.garterex.lidushangcheng;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MineActivity;
import com.garterex.lidushangcheng.activity.OrderActivity;
import com.garterex.lidushangcheng.activity.PayOrderActivity;
import com.garterex.lidushangcheng.activity.ReturnGoodsActivity;
import com.garterex.lidushangcheng.activity.SafetyActivity;
import com.garterex.lidushangcheng.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import lidu.backend.Backend;
import lidu.backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WebBridgeTest extends AppTestBase {

    /** 网页调 Java 接口时 WebView 用的线程 */
    private final HandlerThread bridge = new HandlerThread("JavaBridge");

    @Test
    public void securityRowOpensPageWithSessionAndItsBridgesOpenScreens() throws Exception {
        login();
        // 打开网页时用户已允许读存储 (不然网页一打开就请求它)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity safety = start(SafetyActivity.class);
        click(safety.findViewById(R.id.safety_pay));
        final GeneralWebviewActivity web = (GeneralWebviewActivity) next(safety);
        String url = "https://m.shop.example/buyer/home/payPass.html?qiyong=1";
        WebView wv = (WebView) web.findViewById(R.id.wv_shop);
        ShadowWebView page = Shadows.shadowOf(wv);
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(texts(web).contains("修改支付密码"));
        WebViewClient client = page.getWebViewClient();
        // The shadow WebView loads nothing, so page start and finish are reported by hand; the
        // session cookie must be set by then.
        client.onPageStarted(wv, url, null);
        client.onPageFinished(wv, url);
        // The cookie must carry the JSESSIONID that login saved in SpUtil.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID=" + SpUtil.getString(web, "JSESSIONID", "")));

        // 页面里点的链接
        client.shouldOverrideUrlLoading(wv, "https://m.shop.example/buyer/goods.html?gId=2&acId=5");
        Intent goods = next(web, GoodsDetailsActivity.class).get().getIntent();
        assertEquals("2", goods.getStringExtra("goodsId"));
        assertEquals("5", goods.getStringExtra("acId"));
        client.shouldOverrideUrlLoading(wv, "https://m.shop.example/buyer/login/dlzc.html");
        next(web, Login_Activity.class);
        client.shouldOverrideUrlLoading(wv, "https://m.shop.example/buyer/home/huiyuanzx.html");
        next(web, MineActivity.class);
        // 别家的网站 (名字里也有 tenpay) 交给浏览器, 这页不把它当自家的
        String other = "https://www.tenpay.org/pay/finish.html";
        client.shouldOverrideUrlLoading(wv, other);
        // An outside site is handed on as the data of the started intent, and the web screen stays
        // open.
        assertEquals(other, Shadows.shadowOf(web).getNextStartedActivity().getDataString());
        assertFalse(web.isFinishing());

        // 页面调 push.pushViewController
        bridge.start();
        GeneralWebviewActivity.JavaScriptObject push = (GeneralWebviewActivity.JavaScriptObject) page.getJavascriptInterface("push");
        // The text after = holds three comma-separated values; the pay screen must show the third,
        // NO1001, and offer Alipay.
        js(push, "去支付=17,99.00,NO1001");
        Activity pay = next(web);
        assertTrue(pay instanceof PayOrderActivity);
        assertTrue(texts(pay).contains("NO1001"));
        assertTrue(texts(pay).contains("支付宝支付"));
        // The text after the dot becomes the return screen's orderId, 88.
        js(push, "重新退货.88");
        assertEquals("88", next(web, ReturnGoodsActivity.class).get().getIntent().getStringExtra("orderId"));

        js(push, "tel:4008001234");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dial intent may come from a posted task, so poll for it.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                Intent i = Shadows.shadowOf(web).peekNextStartedActivity();
                return i != null && Intent.ACTION_DIAL.equals(i.getAction());
            }
        });
        Intent dial = Shadows.shadowOf(web).getNextStartedActivity();
        // Action and data are joined so one failed assert shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getDataString());

        // 分享: 图片在网站上
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 120 by 80 PNG is served on the backend at /img/card.png, where the share string
        // points.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        backend.on("/img/card.png", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                return Backend.raw("image/png", image);
            }
        });
        // Share values are id, title, text and image URL; the copied link carries the id as
        // creditCardTypeId and member 1001 as mId.
        js(push, "7,好卡推荐,办卡送好礼," + backend.url() + "/img/card.png");
        final ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        // The clipboard is written after the copy tap returns, so poll for it.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return clip.hasText();
            }
        });
        assertEquals("https://m.shop.example/buyer/bank/credit_detail.html?creditCardTypeId=7&mId=1001", clip.getText().toString());

        // This string must open the order list with type 0 and finish the web screen.
        js(push, "查看订单");
        assertEquals(0, next(web, OrderActivity.class).get().getIntent().getIntExtra("type", -1));
        assertTrue(web.isFinishing());
        bridge.quit();
    }

    /** 像 WebView 那样在 JavaBridge 线程上调 push.pushViewController(s), 等它返回 */
    private void js(final GeneralWebviewActivity.JavaScriptObject push, final String s) {
        // One slot lets the Runnable report back: null means still running, "" means it returned,
        // a Throwable means it threw.
        final Object[] done = new Object[1];
        new Handler(bridge.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    push.pushViewController(s);
                    done[0] = "";
                } catch (Throwable t) {
                    done[0] = t;
                }
            }
        });
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return done[0] != null;
            }
        });
        // Runs the main-thread work the call posted, so next can find any screen it started.
        settle();
        if (done[0] instanceof Throwable) {
            throw new AssertionError((Throwable) done[0]);
        }
    }
}
