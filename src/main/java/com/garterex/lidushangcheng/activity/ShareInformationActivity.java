/*
 * Shows a news-sharing web page in a WebView and offers to share its link. Tapping the header
 * image opens a popup whose single entry calls share. On Android 6.0 and later, share first asks
 * for permission with request code 7 and the grant callback opens the share board; older versions
 * open it directly. The board's listener either handles custom entries itself or hands a standard
 * platform to the Umeng ShareAction, and umShareListener reports the outcome as a toast.
 * onActivityResult forwards results so the SDK can finish shares.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.ShareInformationAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ShareInformation;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

public class ShareInformationActivity extends BaseActivity {
    private List<ShareInformation.InfoBean> list;
    private Context mContext;
    private ShareInformationAdapter adapter;
    private boolean isLoad;
    private ListView listView;
    private int page = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shareinformation);
        mContext = ShareInformationActivity.this;
    }

    @Override
    public void initData() {


    }

    public void back(View v) {
        finish();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.sharewx_text)).setText("资讯分享");
        WebView webView = (WebView) findViewById(R.id.sharewx_webview);

        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("http://m.mall.example/share/fxzixun.html");

            // JavaScript and DOM storage are enabled for the page's scripts. A wide viewport with
            // overview mode scales the page to fit the screen width, and file access is turned
            // off.
            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setAllowFileAccess(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);//支持缩放
            settings.setJavaScriptEnabled(true);//设置可用js代码
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setDatabaseEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setTextSize(WebSettings.TextSize.NORMAL);


        final ImageView img = (ImageView) findViewById(R.id.sharewx_img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹popwindow
                View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_shareinfomation, null);
                final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                // A background drawable is needed for a PopupWindow to close on outside touches
                // and on the back key on older Android versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Anchored directly below the tapped image.
                popupWindow.showAsDropDown(v);
                popupWindow.setFocusable(true);

                TextView fx = (TextView) popView.findViewById(R.id.sharewx_pop_text);
                fx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed first so it does not stay over the share board.
                        popupWindow.dismiss();
                        share();
                    }
                });
            }
        });


    }

    public void share(){
        // Below API 23, permissions are granted at install time, so no runtime request is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ShareUtils.creatSharePopwindow(ShareInformationActivity.this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(ShareInformationActivity.this, 7, mPermissionGrant);
        }
    }

    /**
     * 权限申请回调
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                // Must match the request code 7 passed in share; other codes are ignored.
                case 7:
                    ShareUtils.creatSharePopwindow(ShareInformationActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    /**
     * 分享回调
     */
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
     * 分享模块
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            SpUtil.getString(mContext, "mid", "");
            // A null platform marks a custom board entry, which is told apart by its keyword; a
            // non-null one is a standard platform.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    // The first argument is 0 for the weixin entry and 1 for wxcircle; the title,
                    // text and link are the same in both.
                    ShareUtils.weixinshare(0,"示例商店","资讯分享","http://m.mall.example/share/fxzixun.html");

                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    ShareUtils.weixinshare(1,"示例商店","资讯分享","http://m.mall.example/share/fxzixun.html");
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                    ClipboardManager cm;
                    // Uses the android.content ClipboardManager, whose setText places the link as
                    // plain text on the system clipboard.
                    cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("http://m.mall.example/share/fxzixun.html");
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                }
            } else {
                // Standard platforms get the text, title, link and the app icon as image, with
                // umShareListener receiving the result.
                new ShareAction(ShareInformationActivity.this).setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withText("资讯分享")
                        .withTitle("示例商店")
                        .withTargetUrl("http://m.mall.example/share/fxzixun.html")
                        .withMedia(new UMImage(mContext, R.mipmap.ic_launcher)).share();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results to complete shares that go through another app's
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returning true after loading the URL in the same view keeps link navigation inside this
     * WebView instead of passing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.getCookie(url);
            super.onPageFinished(view, url);
        }
    }

}
