/*
 * Hosts the mall's mobile pages in a WebView and bridges them to native screens. initData builds a
 * modal loading dialog, and it relies on mContext, which setContentView assigns, so setContentView
 * must run first. initView configures the WebView, registers JavaScriptObject as the page bridge,
 * and loads either the "url" extra or a default page. Every link passes through MyWebViewClient,
 * which opens goods links natively, keeps shop links in the WebView and hands other links to
 * outside apps. It also shows the dialog while a page loads. The back key walks back through the
 * WebView history before it closes the screen.
 */
package com.garterex.lidushangcheng.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.SpUtil;

import java.util.Locale;

public class ShopActivity extends BaseActivity {
    private WebView wv_shop;
    private Context mContext;
    /**
     * Created once in initData. The page-start callback shows it and the page-finish callback
     * dismisses it, so the same instance serves every load.
     */
    private Dialog dialog;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shop);
        mContext = this;
    }

    @Override
    public void initData() {
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true consumes every key, including back, so the user cannot close the dialog;
        // only the dismiss in onPageFinished hides it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog.setContentView(view);
    }

    @Override
    public void initView() {
        wv_shop = (WebView) findViewById(R.id.wv_shop);
        WebSettings webSettings = wv_shop.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true); // 允许javascript交互
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        wv_shop.setWebChromeClient(new WebChromeClient());
        wv_shop.setWebViewClient(new MyWebViewClient());
        // Page scripts reach JavaScriptObject through a global named "push", for example
        // push.pushViewController("code").
        wv_shop.addJavascriptInterface(new JavaScriptObject(), "push");
        // A missing or empty "url" extra falls back to the default shop page.
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            wv_shop.loadUrl("http://m.mall.example/buyer/maihaohuo.html");
        } else {
            wv_shop.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    /**
     * Runs the page's appHideEle function with the string '1'. onPageFinished calls it after each
     * load, so the page must define that function.
     */
    @JavascriptInterface
    private void callJs() {
        wv_shop.loadUrl("javascript:appHideEle('" + 1 + "')");
    }

    /**
     * 供网页调用的接口
     */
    public class JavaScriptObject {

        /**
         * Only the exact string "code" opens the scanner screen; any other value, including null,
         * does nothing.
         */
        @JavascriptInterface
        public void pushViewController(String msg) {

            // 网页请求扫码时打开二维码界面
            if ("code".equals(msg)) {
                startActivity(new Intent(mContext, QRActivity.class));
            }
        }

        /**
         * This no-argument overload is chosen when the page calls the bridge without arguments.
         * The stored "midType" is passed on, and it is empty when none was saved.
         */
        @JavascriptInterface
        public void pushViewController() {
            // 卖家首页按登录时记下的会员类型显示
            startActivity(new Intent(mContext, MainActivity_Seller.class).putExtra("type", SpUtil.getString(mContext, "midType", "")));
            // Closing the shop page means back from the seller home does not return here.
            finish();
        }
    }

    /**
     * 监听事件
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Returns true for every URL, so the WebView never follows a link by itself, and shop
         * links load only through the explicit view.loadUrl. A dot is put before the host, so the
         * bare shop domain itself passes the suffix test but a host that merely ends with the same
         * letters does not. A URL with no host gets an empty string and goes to an outside app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 本商城的网页在本页打开，其它网址交给外部应用
            String host = Uri.parse(url).getHost() == null ? "" : "." + Uri.parse(url).getHost().toLowerCase(Locale.US);
            // Any URL containing "gId=", on any host, opens native goods details. For example,
            // "...?gId=88&acId=5" gives the tail "88&acId=5", so goodsId is "88" and acId is "5".
            // "...?gId=88" gives goodsId "88". The -1 limit keeps an empty tail when "gId=" ends
            // the URL.
            if (url.contains("gId=")) {
                String[] split = url.split("gId=", -1);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                if (split[1].contains("&")) {
                    String s = split[1];
                    intent.putExtra("goodsId", s.substring(0, s.indexOf("&")));
                    if (s.contains("acId")) {
                        // acId takes everything after "acId=", including any parameters that
                        // follow it.
                        intent.putExtra("acId", s.split("acId=", -1)[1]);
                    }
                } else {
                    intent.putExtra("goodsId", split[1]);
                }
                startActivity(intent);
            } else if (host.endsWith(".mall.example") || host.endsWith(".shop.example")) {
                view.loadUrl(url);
            } else {
                // A link that no installed app can open is dropped silently.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 无可打开该链接的应用
                }
            }

            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every navigation, including a link loaded through view.loadUrl, shows the modal
            // dialog again.
            dialog.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page script runs before the dialog is dismissed, so the page is revealed after
            // it has been adjusted.
            callJs();
            dialog.dismiss();

        }

    }

    /**
     * Only delegates; the layout and setup run through the BaseActivity hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is history, back goes back a page and the event is consumed. Otherwise the
        // screen finishes and false is returned, which leaves the event to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv_shop.canGoBack()) {
                wv_shop.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }
}
