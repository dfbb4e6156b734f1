/*
 * Shows the event web page whose address arrives in the "url" extra, and bridges it to native
 * screens, sounds and vibration. Before each page loads, cookies saved in shared preferences are
 * decoded and copied into the WebView cookie store for mall hosts. A loading dialog covers each
 * load, and once the page finishes, the page's appHideEle function is called. Link clicks are
 * intercepted: goods links open the native goods screen, and the login link opens native login and
 * triggers a reload on resume. A "push" JavaScript object lets the page request sounds, vibration
 * or a card-voucher screen. Page titles are kept in a list that back navigation unwinds.
 */
package com.garterex.lidushangcheng.rock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.CardVoucherDetailActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.cookie.store.SerializableHttpCookie;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Cookie;

public class RockTvWebActiivity extends BaseActivity {
    private WebView webView;
    private Intent intent;
    private Dialog dialog;
    private Context mContext;
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private boolean isLogin;
    private TextView tv_title;
    /**
     * Holds one title per page reached, in order, so going back can restore the previous page's
     * title.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private int titleStep = 0;
    public SoundPool mSoundPool;
    public Vibrator mVibrator;
    public int mWeiChatAudio;
    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity;
     * JavaScript bridge calls post here to run their work on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // SoundPool loads asynchronously, so playback waits for the load-complete
                    // callback, which then plays whatever id mWeiChatAudio holds. This step is
                    // skipped when the "rockmusic" preference is off.
                    if (SpUtil.getBoolean(mContext, "rockmusic", true))
                        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                mSoundPool.play(mWeiChatAudio, 1, 1, 1, 0, 1);
                            }
                        });
                    break;
                case 1:
                    // The winning cue first vibrates, then loads the winning sound and hands off
                    // to message 0 for playback.
                    mVibrator.vibrate(300);
                    mWeiChatAudio = mSoundPool.load(mContext, R.raw.winning, 1);
                    mHandler.sendEmptyMessage(0);
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rock_web);
    }

    @Override
    public void initData() {
        // webView is assigned in initView, so initView must already have run for these calls to
        // work.
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            webView.loadUrl(intent.getStringExtra("url"));
        }
        // Exposes JavaScriptObject to page scripts under the name "push".
        webView.addJavascriptInterface(new JavaScriptObject(), "push");
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every received title is appended and shown; back navigation later removes
                // entries from the end.
                titleList.add(title);
                LogUtil.e("titleStep" + titleStep + title);
                titleStep++;
                tv_title.setText(title);
            }
        });
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.wv_rock);
        tv_title = (TextView) findViewById(R.id.tv_title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);// 是否支持javascript
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            super.onPageFinished(view, url);
            // The page's elements are adjusted only after it has fully loaded, and then the
            // loading dialog is closed.
            callJs();
            dialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            dialog.show();
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieStr = cookieManager.getCookie(url);
            // Session cookies are dropped before the stored cookies are injected for the new URL.
            cookieManager.removeSessionCookie();
            cookieManager.setAcceptCookie(true);
            cookieManager.acceptCookie();
            // Each saved value is expected to be a hex string of a serialized cookie. Values that
            // fail to decode return null and are skipped. Nothing is injected unless the URL's
            // host passes isMallHost.
            SharedPreferences cookiePrefs = mContext.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
            HashMap<String, Cookie> cookies = new HashMap<>();
            boolean mallHost = isMallHost(url);
            for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
                if (mallHost && decodeCookie((String) entry.getValue()) != null) {
                    LogUtil.e(decodeCookie((String) entry.getValue()).name());
                    // The cookie string gets a fixed Domain and Path appended so the WebView
                    // scopes it to the mall domain.
                    cookieManager.setCookie(url, decodeCookie((String) entry.getValue()).toString() + ";" + "Domain=mall.example;Path = /");

                }
            }
            // Flushes the injected cookies before the page request proceeds.
            CookieSyncManager.getInstance().sync();
            super.onPageStarted(view, url, favicon);
        }

        private boolean isMallHost(String url) {
            // A null URL or one with no host is never treated as a mall host.
            String host = url == null ? null : Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.US);
            // Matches the bare domain or any subdomain, e.g. "shop.mall.example" is true.
            // "notmall.example" is false because the suffix check includes the leading dot.
            return host.equals("mall.example") || host.endsWith(".mall.example");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //网页中图片跳转或者链接跳转
            if (url.contains("gId=")) {
                intent = new Intent(mContext, GoodsDetailsActivity.class);
                if (url.contains("gcoin="))
                    intent.putExtra("isGold", "1");
                else
                    intent.putExtra("isGold", "2");
                // Tracing "…?gId=12&acId=7": split[1] is "12&acId=7", goodsId becomes "12" and
                // acId becomes "7". Without an "&", everything after "gId=" is the goods id.
                String[] split = url.split("gId=", -1);
                if (split[1].contains("&")) {
                    String substring = split[1];
                    intent.putExtra("goodsId", substring.substring(0, substring.indexOf("&")));
                    if (substring.contains("acId")) {
                        String[] split1 = substring.split("acId=", -1);
                        intent.putExtra("acId", split1[1]);
                    }
                } else
                    intent.putExtra("goodsId", split[1]);
                startActivity(intent);
            } else if (url.contains("buyer/login/dlzc")) {
                // Setting isLogin makes onResume reload the page after returning from the login
                // screen.
                intent = new Intent(mContext, Login_Activity.class);
                startActivity(intent);
                isLogin = true;
            } else {
                // Other links load in this same WebView. Returning true below means the WebView
                // never navigates on its own.
                view.loadUrl(url);
                LogUtil.e("链接：" + url);
            }
            return true;
        }

        /**
         * 十六进制字符串转字节数组
         */
        protected byte[] hexStringToByteArray(String hexString) {
            int len = hexString.length();
            byte[] data = new byte[len / 2];
            // Each pair of hex digits becomes one byte, e.g. "0aff" gives {0x0a, (byte) 0xff}.
            // With an odd length, the last digit is ignored.
            for (int i = 0; i < len; i += 2) {
                if (i + 1 < len) {
                    data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                            + Character.digit(hexString.charAt(i + 1), 16));
                }
            }
            return data;
        }

        /**
         * 还原Cookie
         */
        protected Cookie decodeCookie(String cookieString) {
            byte[] bytes = hexStringToByteArray(cookieString);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            Cookie cookie = null;
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // The stored object must be a SerializableHttpCookie. Read or class-lookup
                // failures leave cookie null, and callers treat null as a value to skip.
                cookie = ((SerializableHttpCookie) objectInputStream.readObject()).getCookie();
            } catch (IOException e) {
            } catch (ClassNotFoundException e) {
            }
            return cookie;
        }
    }

    public void back(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
            // Assumes titleList holds at least two entries: the title before the last one is
            // shown, then the last is removed to stay in step with history.
            tv_title.setText(titleList.get(titleList.size() - 2));
            titleStep--;
            titleList.remove(titleList.size() - 1);
        } else {
            titleList.clear();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                tv_title.setText(titleList.get(titleList.size() - 2));
                titleStep--;
                titleList.remove(titleList.size() - 1);
            } else {
                finish();
                titleList.clear();
            }
        }
        return false;
    }

    @JavascriptInterface
    private void callJs() {
        webView.loadUrl("javascript:appHideEle('1')");
    }


    public class JavaScriptObject {
        @JavascriptInterface
        public void pushViewController(String values) throws ExecutionException, InterruptedException {
            // Runs on the WebView's bridge thread. The shake sound loads immediately and plays via
            // message 0. The winning cue goes through message 1 after 500 ms.
            if ("摇奖音频".equals(values)) {
                mWeiChatAudio = mSoundPool.load(mContext, R.raw.weichat_audio, 1);
                mHandler.sendEmptyMessage(0);
            } else if ("中奖音频".equals(values))
                mHandler.sendEmptyMessageDelayed(1, 500);
            else if (values.contains("itemId")) {
                Intent intent = new Intent(mContext, CardVoucherDetailActivity.class);
                // The card type id is everything after the first "=", e.g. "itemId=88" gives "88".
                intent.putExtra("cardTypeId", values.substring(values.indexOf("=") + 1));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Creates the pool, which allows up to 4 simultaneous streams, only once, so returning to
        // the activity reuses the same pool.
        if (mSoundPool == null)
            mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);//声音池
    }

    @Override
    public void onDestroy() {
        // Pending sound and vibration messages are removed before the pool is released, so none of
        // them can reach the released pool.
        mHandler.removeCallbacksAndMessages(null);
        if (mSoundPool != null)
            mSoundPool.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RockTvWebActiivity"); //统计页面
        MobclickAgent.onResume(this);
        // After the login screen was opened, the page is reloaded when the user comes back.
        if (isLogin)
            webView.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RockTvWebActiivity");
        MobclickAgent.onPause(this);
    }
}
