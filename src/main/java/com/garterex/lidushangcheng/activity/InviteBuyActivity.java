/*
 * Shows an invitation screen: it loads the user's head picture from the simple-info endpoint into
 * the image view and wires a button that opens a share board. On API 23 and above the board opens
 * only after PermissionUtils grants request code 7; below that it opens directly. The board
 * listener builds an invitation link from the stored "mid" preference, sending the two WeChat
 * keywords through ShareUtils.weixinshare and any entry that carries a SHARE_MEDIA through a Umeng
 * ShareAction. Umeng outcomes reach umShareListener, and onActivityResult forwards results to
 * UMShareAPI.
 */
package com.garterex.lidushangcheng.activity;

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

public class InviteBuyActivity extends BaseActivity {

    /**
     * Assigned in setContentView and read at once by initView and later by the callbacks, so
     * setContentView must run before initView.
     */
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_invitebuy);
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ImageView img = (ImageView) findViewById(R.id.invitebuy_imageView);
        Button button = (Button) findViewById(R.id.invitebuy_button);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("邀请买咖");
        // The request is sent only when connected; offline, a toast appears and the image keeps
        // its layout default, but the share button below is still wired.
        if (NetUtils.isConnected(mContext)) {
            OkHttpUtils.post().url(TotalURLs_1.SIMPLEINFO).build().execute(new MyStringCallback(mContext) {
                @Override
                protected void requestSuccess(String response) {
                    Gson g = new Gson();
                    // The response is first parsed as NoInfo only to read its string code, and
                    // only code "0" is parsed again as SimpleUserInfo; code "2" opens the login
                    // screen, and codes other than "0", "1" and "2" match no case.
                    NoInfo info = g.fromJson(response, NoInfo.class);
                    switch (info.getCode()) {
                        case "0":
                            SimpleUserInfo simpleUserInfo = g.fromJson(response, SimpleUserInfo.class);
                            // A missing or empty head picture falls back to the launcher icon.
                            if (simpleUserInfo.getInfo().getHeadPic() == null || simpleUserInfo.getInfo().getHeadPic().isEmpty() || simpleUserInfo.getInfo().getHeadPic().equals("")) {
                                GlideUtils.setImg(mContext, R.mipmap.ic_launcher, img);
                            } else {
                                GlideUtils.setImg(mContext, simpleUserInfo.getInfo().getHeadPic(), img);
                            }
                            break;
                        case "1":
                            ToastUtil.showToast(mContext, "服务器异常");
                            break;
                        case "2":
                            startActivity(new Intent(mContext, Login_Activity.class));
                            break;
                    }
                }

                @Override
                protected void requestFailure(Exception e) {

                }
            });
        } else {
            ToastUtil.showToast(mContext, "网络未连接,请连接网络");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    public void share() {
        // Below API 23 there are no runtime permission requests, so the share board opens straight
        // away.
        if (Build.VERSION.SDK_INT < 23) {
            ShareUtils.creatSharePopwindow(this, shareBoardlistener, umShareListener);
        } else {
            // Request code 7 must match the case in mPermissionGrant, or a granted permission
            // would not open the board.
            PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        }
    }

    /**
     * Called back by PermissionUtils once the permission is granted; only request code 7 opens the
     * share board.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(InviteBuyActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    /**
     * 友盟分享回调监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtil.showToast(getApplicationContext(), "分享异常");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtil.showToast(getApplicationContext(), "取消分享");
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Falls back to an empty string when no "mid" is stored, which leaves the link ending
            // in "?mId=".
            String mid = SpUtil.getString(mContext, "mid", "");
            // A null SHARE_MEDIA marks a custom board entry known only by keyword: "weixin" passes
            // 0 and "wxcircle" passes 1 to ShareUtils.weixinshare, and any other keyword shares
            // nothing.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    ShareUtils.weixinshare(0, "诚邀买咖", "买咖让资源动起来才叫资源。让资源变现才叫资源。加入买咖日赚3000，不是问题。", "http://m.shop.example/login/yaoqing.html" + "?mId=" + mid);
                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    ShareUtils.weixinshare(1, "诚邀买咖", "买咖让资源动起来才叫资源。让资源变现才叫资源。加入买咖日赚3000，不是问题。", "http://m.shop.example/login/yaoqing.html" + "?mId=" + mid);
                }
            } else {
                // Entries with a SHARE_MEDIA share through Umeng with the launcher icon as image,
                // the same title, text and link, and report to umShareListener.
                new ShareAction(InviteBuyActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withTitle("诚邀买咖").withMedia(new UMImage(mContext, R.mipmap.ic_launcher))
                        .withText("买咖让资源动起来才叫资源。让资源变现才叫资源。加入买咖日赚3000，不是问题。").withTargetUrl("http://m.shop.example/login/yaoqing.html" + "?mId=" + mid).share();
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the Umeng SDK process what a platform app returns to this
        // activity.
        UMShareAPI.get(InviteBuyActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
