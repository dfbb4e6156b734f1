/*
 * Shows the signed-in user's head picture on an invite screen and shares an invitation link that
 * carries the stored mid. initData, which here also finds the views and sets the title, posts the
 * stored JSESSIONID to the user-info endpoint when a network is present and acts on the reply
 * code. The button goes through share, which opens the share board directly below API 23 or after
 * PermissionUtils grants request 7. The board listener builds the link from mid at click time and
 * sends it to WeChat, the clipboard or a ShareAction, whose result umShareListener shows as a
 * toast.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.SimpleUserInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.NetUtils;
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
import com.zhy.http.okhttp.OkHttpUtils;

public class InviteBigActivity extends BaseActivity {
/**
 * Set in setContentView and used as the context for requests, toasts and image loading.
 */
private Context mContext;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_incitebig);
        mContext=this;
    }

    @Override
    public void initData() {
        // Views are looked up here, since initView is left empty.
        ImageView img= (ImageView) findViewById(R.id.invitebig_imageView);
        Button button = (Button) findViewById(R.id.invitebig_button);
        ((TextView) findViewById(R.id.tv_title)).setText("邀请大咖");
        // Without a connection no request is sent and only a toast is shown; the button is still
        // wired below either way.
        if (NetUtils.isConnected(mContext)) {
            OkHttpUtils
                    .post()
                    .url(TotalURLs_1.SIMPLEINFO)//用户信息
                    .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            Gson g = new Gson();
                            // Parsed first into NoInfo only to read the code; the full
                            // SimpleUserInfo is parsed only when the code is "0".
                            NoInfo info = g.fromJson(response, NoInfo.class);
                            switch (info.getCode()) {
                                case "0":
                                    SimpleUserInfo simpleUserInfo = g.fromJson(response, SimpleUserInfo.class);
                                    // A non-empty head picture URL is loaded into img, while an
                                    // empty one such as "" takes the else branch and shows the
                                    // launcher icon.
                                    if (!simpleUserInfo.getInfo().getHeadPic().isEmpty()&&!simpleUserInfo.getInfo().getHeadPic().equals("")) {
                                        GlideUtils.setImg(InviteBigActivity.this.mContext, simpleUserInfo.getInfo().getHeadPic(),img);
                                    } else {

                                        GlideUtils.setImg(InviteBigActivity.this.mContext, R.mipmap.ic_launcher,img);
                                    }
                                    break;
                                // Code "1" reports a server error and "2" opens the login screen;
                                // any other code leaves the screen unchanged.
                                case "1":
                                    ToastUtil.showToast(InviteBigActivity.this.mContext,"服务器异常");
                                    break;
                                case "2":
                                    startActivity(new Intent(InviteBigActivity.this.mContext, Login_Activity.class));
                                    break;
                            }

                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });

        }else{
            ToastUtil.showToast(mContext,"网络未连接,请连接网络");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               share();
            }
        });

    }
    public void share() {
        if (Build.VERSION.SDK_INT < 23) {

            ShareUtils.creatSharePopwindow(InviteBigActivity.this, shareBoardlistener, umShareListener);

        } else {
            // Request code 7 has to match the case in mPermissionGrant, or the board never opens.
            PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        }
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(InviteBigActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Read on every board click, so the link reflects the mid stored at that moment; for
            // example mid "42" gives a link ending in "?mId=42", and a missing mid gives one
            // ending in "mId=".
            String  mid = SpUtil.getString(mContext, "mid", "");
            // A null share_media means an entry chosen by keyword: WeChat session (0), WeChat
            // moments (1) or copy link, and other keywords do nothing; unlike the other branch,
            // these WeChat calls pass no image.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    // 0: WeChat session
                    ShareUtils.weixinshare(0, "诚邀大咖", "诚邀好物大咖让资源动起来才叫资源。让资源变现才叫资源。升级大咖，秒赚10000，不是问题。", "http://m.shop.example/login/yaoqingdk.html?mId="+mid);
                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    // 1: WeChat moments
                    ShareUtils.weixinshare(1, "诚邀大咖", "诚邀好物大咖让资源动起来才叫资源。让资源变现才叫资源。升级大咖，秒赚10000，不是问题。", "http://m.shop.example/login/yaoqingdk.html?mId="+mid);
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    cm.setText("http://m.shop.example/login/yaoqingdk.html?mId="+mid);
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");

                }
            } else {

                // Other platforms get the fixed title and text with the launcher icon as the
                // image; the result comes back through umShareListener.
                new ShareAction(InviteBigActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withTitle("诚邀大咖")
                        .withText("诚邀好物大咖让资源动起来才叫资源。让资源变现才叫资源。升级大咖，秒赚10000，不是问题。")
                        .withMedia(new UMImage(mContext, R.mipmap.ic_launcher))
                        .withTargetUrl("http://m.shop.example/login/yaoqingdk.html?mId="+mid)
                        .share();

            }

        }
    };

    /**
     * Each callback only shows a toast, and onError shows it without logging the platform or
     * throwable.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(InviteBigActivity.this.getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtil.showToast(InviteBigActivity.this.getApplicationContext(), "分享异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtil.showToast(InviteBigActivity.this.getApplicationContext(), "取消分享");
        }

    };

    @Override
    public void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that shares finishing in another app can report back
        // to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
