/*
 * Hosts a WebView that shows in-app shop pages, routes taps and page script calls into native
 * screens, and hands other links to the system. initData loads the URL and title from the starting
 * Intent and uses wv_shop and tv_title, so initView must have run first. MyWebViewClient handles
 * each navigation: it injects cookies saved in SharedPreferences before a page starts, then runs
 * page script and adjusts the title views once the page finishes. Page script calls the "push"
 * bridge with command strings that close the screen, open other activities, share, dial or pay.
 * File-chooser callbacks are parked in MyWebChromeClient and completed in onActivityResult.
 */
package com.garterex.lidushangcheng.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.Order;
import com.garterex.lidushangcheng.popwindow_dialog.CallPhoneDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.MediaUtility;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Cookie;

public class GeneralWebviewActivity extends BaseActivity {
    private WebView wv_shop;
    private Intent intent;
    private Context mContext;
    private String link;
    private MyWebChromeClient myWebChromeClient;
    private Dialog dialog;
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private TextView tv_title, tv_activate_red;
    private View view_title;
    /**
     * 80x80 thumbnail loaded in pushViewController from shareImg; the two custom share handlers in
     * mHandler pass it to ShareUtils.weixinshare.
     */
    private Bitmap bitmap;
    /**
     * The first four are filled from a comma-separated bridge string; mId is read there and read
     * again when a share target is tapped.
     */
    private String creditCardTypeId, shareTitle, shareText, shareImg, mId;// 分享
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so work
     * posted from the share board thread runs here, on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 分享到微信
                    // This link and the copied link carry creditCardTypeId and mId but no sId,
                    // unlike the link built for ShareAction below.
                    ShareUtils.weixinshare(0, shareTitle, shareText, "https://m.shop.example/buyer/bank/credit_detail.html?creditCardTypeId=" + creditCardTypeId + "&mId=" + mId, bitmap);
                    break;
                case 2:// 分享到朋友圈
                    ShareUtils.weixinshare(1, shareTitle, shareText, "https://m.shop.example/buyer/bank/credit_detail.html?creditCardTypeId=" + creditCardTypeId + "&mId=" + mId, bitmap);
                    break;
                case 3:// 复制链接
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("https://m.shop.example/buyer/bank/credit_detail.html?creditCardTypeId=" + creditCardTypeId + "&mId=" + mId);

                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                    break;
            }
        }
    };
    // 分享结果回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getApplicationContext(), "分享异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "取消分享");
        }
    };
    /**
     * Decides mId first: a logged-in user gets the stored "mid" (falling back to Constants.SID),
     * anyone else gets Constants.SID.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
            if (SpUtil.getBoolean(mContext, "isLogin", false)) {
                mId = SpUtil.getString(mContext, "mid", Constants.SID);
            } else {
                mId = Constants.SID;
            }
            // A null SHARE_MEDIA marks one of the board's custom entries; the keyword picks
            // handler message 1, 2 or 3, and any other keyword does nothing.
            if (share_media == null) {
                new Thread() {
                    @Override
                    public void run() {
                        if (snsPlatform.mKeyword.equals("weixin")) {
                            mHandler.sendEmptyMessage(1);
                        } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                            mHandler.sendEmptyMessage(2);
                        } else if (snsPlatform.mKeyword.equals("copylink")) {
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                }.start();
            } else {
                // Platform entries go through ShareAction, which loads shareImg from its URL and
                // reports to umShareListener; the target link also carries sId.
                new ShareAction(GeneralWebviewActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withText(shareText).withTitle(shareTitle)
                        .withTargetUrl("https://m.shop.example/buyer/bank/credit_detail.html?creditCardTypeId=" + creditCardTypeId + "&mId=" + mId + "&sId=" + Constants.SID)
                        .withMedia(new UMImage(mContext, shareImg))
                        .share();
            }
        }
    };
    /**
     * Request code 7 matches the request made in pushViewController, so a grant opens the share
     * popup that was postponed for the permission.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(GeneralWebviewActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };
    /**
     * Used only for the startup request in setContentView; a grant there does nothing, so no popup
     * appears from that request.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant2 = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

        }
    };

    @Override
    public void setContentView() {
        // Set before anything else because the handler, listeners and dialogs all use mContext.
        mContext = this;
        setContentView(R.layout.activity_generalweb);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Runtime permission requests only exist from API 23 on; older devices hold the permission
        // from install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestPermission(GeneralWebviewActivity.this, 7, mPermissionGrant2);
        }

    }

    @Override
    public void initData() {
        intent = getIntent();

        if (intent != null) {
            link = intent.getStringExtra("url");
            tv_title.setText(intent.getStringExtra("title"));
            // Any link containing "tenpay" anywhere is loaded with a Referer header; every other
            // link loads without extra headers.
            if (link.contains("tenpay")) {
                Map<String, String> header = new HashMap<>();
                header.put("Referer", "https://test-pay.shop.example");
                wv_shop.loadUrl(link, header);
                mHandler.sendEmptyMessageDelayed(4, 2000);
            } else {
                wv_shop.loadUrl(link);
            }
            mHandler.sendEmptyMessage(4);
        }
        wv_shop.addJavascriptInterface(new JavaScriptObject(), "push");
        // The dialog is built after loadUrl, but WebView callbacks reach this thread only after
        // initData returns, so onPageStarted always finds it built.
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        // The loading dialog can be dismissed by the user; onPageFinished dismisses it otherwise.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view);

    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        wv_shop = (WebView) findViewById(R.id.wv_shop);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_activate_red = (TextView) findViewById(R.id.tv_activate_red);
        view_title = findViewById(R.id.title);
        WebSettings settings = wv_shop.getSettings();
        settings.setDefaultTextEncodingName("utf-8");// 设置字体编码
        settings.setBuiltInZoomControls(true); // 是否启用内置缩放装置
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setUseWideViewPort(true);// 调整图片至适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);// 设置支持缩放
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);// 启用JS脚本 
        settings.setMediaPlaybackRequiresUserGesture(false);// 允许媒体自动播放
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        settings.setTextSize(WebSettings.TextSize.NORMAL);// settings的字号 
        // No cache and no app cache, so every load and reload fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        settings.setAppCacheEnabled(false);// 关闭webview中缓存
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadWithOverviewMode(true);//将图片调整到适合webview的大小


        // The Activity is passed in because the chrome client starts the file picker with
        // startActivityForResult on it.
        myWebChromeClient = new MyWebChromeClient(this);
        wv_shop.setWebChromeClient(myWebChromeClient);
        wv_shop.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Same rule as the back key in onKeyDown: step back in WebView history, and close the screen
     * only when no history is left.
     */
    public void back(View view) {
        if (wv_shop.canGoBack()) {
            wv_shop.goBack();
        } else {
            finish();
        }
    }

    private static boolean isAppHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lower-casing with Locale.ROOT makes "M.SHOP.EXAMPLE" match as well and avoids
        // locale-specific case rules.
        host = host.toLowerCase(Locale.ROOT);
        if (host.equals("shop.example") || host.endsWith(".shop.example")) {
            return true;
        }
        return host.equals("tenpay.example") || host.endsWith(".tenpay.example");
    }

    // 让页面隐藏App中不需要的元素
    @JavascriptInterface
    private void callJs() {
        // Runs after every finished page; if a page defines no appHideEle, the call fails inside
        // that page only.
        wv_shop.loadUrl("javascript:appHideEle('1')");
    }

    /**
     * Keeps the pending file-chooser callback: the single-Uri field for the openFileChooser entry
     * points, the Uri array field for onShowFileChooser. onActivityResult completes whichever is
     * set and clears both.
     */
    class MyWebChromeClient extends WebChromeClient {
        /**
         * Request code 1 marks picker results; all other codes, such as 0 from the login screen,
         * take the other branch of onActivityResult.
         */
        public static final int REQUEST_FILE_PICKER = 1;
        public ValueCallback<Uri> mFilePathCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;
        Activity context;

        public MyWebChromeClient(Activity mContext) {
            context = mContext;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Replaces the title passed in the Intent with the loaded page's own title.
            tv_title.setText(view.getTitle());
        }

        /**
         * These openFileChooser overloads are not overrides; older WebView versions look them up
         * by signature. The accept type and capture arguments are ignored, and every picker allows
         * any MIME type.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            context.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback filePathCallback, String accepType) {
            mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            context.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            mFilePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            context.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);

        }

        /**
         * Returning true commits the activity to calling filePathCallback exactly once;
         * onActivityResult does so, passing null when the picker is cancelled.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            context.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
            return true;
        }
    }

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled without calling super, and other keys get no handling; false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv_shop.canGoBack()) {
                wv_shop.goBack();
            } else {
                finish();
            }
        }
        return false;
    }


    /**
     * Methods here run on a WebView background thread, not the UI thread, which is why the
     * blocking Glide get() below is allowed. The branch order matters: a string with a comma but
     * without "支付" is read as share data before the "查看订单", "tel" and payment checks are reached.
     */
    public class JavaScriptObject {

        @JavascriptInterface
        public void pushViewController(final String s) throws ExecutionException, InterruptedException {
            LogUtil.e("返回" + s);
            if ("true".equals(s)) {
                finish();
            } else if ("去购物".equals(s) || "回首页".equals(s)) {
                finish();
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity_shop.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (s.contains(",") && !s.contains("支付")) {
                String[] str = s.split(",");
                creditCardTypeId = str[0];
                shareTitle = str[1];
                shareText = str[2];
                shareImg = str[3];
                // Blocks this bridge thread until Glide has downloaded and center-cropped the
                // image to 80x80; a failed load throws ExecutionException out of the method.
                bitmap = Glide.with(mContext).load(shareImg).asBitmap().centerCrop().into(80, 80).get();
                mId = SpUtil.getString(mContext, "mid", "");
                // Before API 23 the popup opens at once; from API 23 on it opens in
                // mPermissionGrant once request 7 is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ShareUtils.creatSharePopwindow(GeneralWebviewActivity.this, shareBoardlistener, umShareListener);
                } else {
                    PermissionUtils.requestPermission(GeneralWebviewActivity.this, 7, mPermissionGrant);
                }
            } else if ("查看订单".equals(s)) {
                //返回查看订单
                intent = new Intent(mContext, OrderActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            } else if (s.contains("tel")) {
                new CallPhoneDialog(s, mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean b) {
                        if (b) {
                            //赋值intent的Action值
                            Intent intents = new Intent(Intent.ACTION_DIAL);
                            intents.setData(Uri.parse(s));
                            //启动Activity, 执行ACTION_DIAL
                            mContext.startActivity(intents);
                        }
                    }
                });

            } else if (s.contains("支付")) {
                // "="后为逗号分隔的支付信息：第一项为支付方式ID，第三项为订单号
                String[] split = s.split("=");

                // Needs an "=" and at least three comma parts after it. Example: "支付=3,x,A100"
                // splits into ["支付", "3,x,A100"], then ["3", "x", "A100"], giving payTypeId "3"
                // and orderNo "A100".
                String[] split1 = split[1].split(",");
                Order tempOrder = new Order();

                Order.InfoBean info = tempOrder.getInfo();
                info.setPayTypeId(split1[0]);
                info.setOrderNo(split1[2]);
                tempOrder.setInfo(info);

                Intent intent = new Intent(mContext, PayOrderActivity.class);
                Bundle bundle = new Bundle();
                // The InfoBean is wrapped in a Bundle under "order"; PayOrderActivity starts on
                // top of this page without closing it.
                bundle.putSerializable("order", tempOrder.getInfo());
                intent.putExtra("order", bundle);
                startActivity(intent);


            } else if (s.contains("重新退货.")) {
                LogUtil.e("重新退货跳转");
                // The dot is escaped because split takes a regex. Example: "重新退货.88" gives orderId
                // "88".
                String[] strs = s.split("\\.");
                String orderId = strs[1];
                LogUtil.e(orderId);
                Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (isAppHost(s)) {
                // Returns result code 100 with "result"="payH5" and finishes, but no return
                // follows, so the URL still passes through the branches below.
                if (s.contains("finish")) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "payH5");
                    setResult(100, intent);
                    finish();
                }
                if (s.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    startActivity(intent);
                } else if (s.contains("gId=")) {
                    intent = new Intent(mContext, GoodsDetailsActivity.class);
                    if (s.contains("gcoin=")) {
                        intent.putExtra("isGold", "1");
                    } else {
                        intent.putExtra("isGold", "2");
                    }
                    String[] strs = s.split("gId=", -1);
                    String id;
                    if (strs[1].contains("&")) {
                        id = strs[1];
                        intent.putExtra("goodsId", id.substring(0, id.indexOf("&")));
                        if (id.contains("acId")) {
                            String[] strings = id.split("acId=", -1);
                            intent.putExtra("acId", strings[1]);
                        } else if (id.contains("sl_ac")) {
                            String[] slStr = id.split("sl=");
                            String sl = slStr[1].contains("&") ? slStr[1].substring(0, slStr[1].indexOf("&")) : slStr[1];
                            if ("1".equals(sl)) {
                                String[] strings = id.split("sl_ac=");
                                intent.putExtra("isFlower", strings[1]);
                            } else if ("2".equals(sl)) {
                                String[] strings = id.split("sl_ac=");
                                intent.putExtra("isFlower", strings[1] + "new");
                            }
                        }
                    } else {
                        id = strs[1];
                        intent.putExtra("goodsId", id);
                    }

                    startActivity(intent);
                } else if (s.contains("buyer/login/dlzc")) {
                    intent = new Intent(mContext, Login_Activity.class);
                    // Started for a result with code 0, so a RESULT_OK return reloads this page in
                    // onActivityResult.
                    startActivityForResult(intent, 0);
                } else if (s.contains("/buyer/home/huiyuanzx.html")) {
                    intent = new Intent(mContext, MineActivity.class);
                    startActivity(intent);
                } else {
                    // Other app-host pages stay in this WebView.
                    webView.loadUrl(s);
                    LogUtil.e("链接：" + s);
                }
            } else {
                // Non-app hosts go to whatever app handles ACTION_VIEW; when none exists the link
                // is only logged and the current page stays.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(s);
                intent.setData(content_url);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e("链接：" + s);
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.getCookie(url);
            LogUtil.e(url);
            super.onPageFinished(view, url);
            callJs();
            // The red activate label shows only on the player info page; the title bar hides on
            // any URL containing "sl_rank".
            if (url.contains("tv/sl_player_info.html")) {
                tv_activate_red.setVisibility(View.VISIBLE);
            } else {
                tv_activate_red.setVisibility(View.GONE);
            }
            if (url.contains("sl_rank")) {
                view_title.setVisibility(View.GONE);
            } else {
                view_title.setVisibility(View.VISIBLE);
            }
            // Any exception from dismiss is swallowed, so a failure there cannot stop page
            // handling.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start, including redirects, shows the loading dialog again until
            // onPageFinished dismisses it.
            dialog.show();
            CookieSyncManager.createInstance(mContext);  //Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.getCookie(url);
            // Session cookies are cleared first, then the saved cookies are written back, so the
            // page sees the stored login state rather than leftovers.
            cookieManager.removeSessionCookie();

            cookieManager.setAcceptCookie(true);
            cookieManager.acceptCookie();


            // 注入cookie
            //首先应该从sp中获取cookie(PersistentCookieStore.decodeCookie())
            //然后 setCookie(url , cookie) 就可以设置了
            SharedPreferences cookiePrefs = mContext.getSharedPreferences(COOKIE_PREFS, Activity.MODE_PRIVATE);
            HashMap<String, ?> cookieMap = new HashMap<>();
            Map<String, ?> prefsMap = cookiePrefs.getAll();
            // Stored cookies go only to app hosts; each SharedPreferences value is cast to String
            // and decoded, and entries that decode to null are skipped.
            if (isAppHost(url)) {
                for (HashMap.Entry<String, ?> entry : prefsMap.entrySet()) {
                    if (decodeCookie((String) entry.getValue()) != null) {

                        LogUtil.e(decodeCookie((String) entry.getValue()).name());

                        // The decoded cookie's own text is followed by Domain=shop.example, so it
                        // is sent to that host and its subdomains.
                        cookieManager.setCookie(url, decodeCookie((String) entry.getValue()).toString() + ";Domain=shop.example;Path = /");

                    }
                }
            }
            // Flushes the cookie changes before the page request is made.
            CookieSyncManager.getInstance().sync();
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 使用PersistentCookieStore的decodeCookie() 方法解析
         */
        protected Cookie decodeCookie(String cookieString) {
            Cookie cookie = PersistentCookieStore.decodeCookie(cookieString);
            return cookie;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == MyWebChromeClient.REQUEST_FILE_PICKER) {
            // With no pending callback, the result is dropped but both fields are still cleared
            // below.
            if (myWebChromeClient.mFilePathCallback != null || myWebChromeClient.mFilePathCallbacks != null) {
                Uri uri;
                if (intent != null && resultCode == RESULT_OK) {
                    uri = intent.getData();
                } else {
                    uri = null;
                }
                if (uri != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), uri);
                    LogUtil.e("文件路径：" + path);
                    if (myWebChromeClient.mFilePathCallbacks == null) {
                        uri = Uri.fromFile(new File(path));
                        myWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                    } else {
                        uri = Uri.fromFile(new File(path));
                        Uri[] results = {uri};
                        myWebChromeClient.mFilePathCallbacks.onReceiveValue(results);

                    }
                } else if (myWebChromeClient.mFilePathCallbacks != null) {
                    myWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                } else {
                    myWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            myWebChromeClient.mFilePathCallback = null;
            myWebChromeClient.mFilePathCallbacks = null;
        } else {
            // For any other request code, such as the login screen, RESULT_OK reloads the page so
            // it picks up the new state.
            switch (resultCode) {
                case RESULT_OK:
                    wv_shop.reload();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("WebActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("WebActivity");
        MobclickAgent.onPause(this);
    }
}
