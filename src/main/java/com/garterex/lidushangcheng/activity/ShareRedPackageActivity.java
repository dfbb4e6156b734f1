/*
 * Shows a red-packet image that switches to its selected picture when tapped, and a share button
 * for a fixed egg-hitting game link. Sharing follows the same path as the money page: an SDK
 * check, then a permission request with code 7 on Android M and later, then the share popup. Here
 * the custom WeChat, Moments and copy-link buttons are handled directly in the board listener,
 * with no Handler.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareRedPackageActivity extends BaseActivity {

    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shareredpackage);
    }

    @Override
    public void initData() {

        // mContext is set only here, and the board listener relies on it for the copy toast and
        // the UMImage.
        mContext = this;
    }

    @Override
    public void initView() {

        TextView tv_share = (TextView) findViewById(R.id.tv_share);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("分享红包");
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Declared final so the anonymous click listener below can capture it.
        final ImageView iv_redpackage = (ImageView) findViewById(R.id.iv_redpackage);
        //默认非选中状态
        iv_redpackage.setImageResource(R.mipmap.hongbao_noselected);
        // Tapping only switches to the selected image; no code switches it back.
        iv_redpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中状态
                iv_redpackage.setImageResource(R.mipmap.hongbao_selected);

            }
        });
    }

    /**
     * 分享
     */
    public void share() {
        // Below Android M the popup opens directly. From M on, the popup waits for
        // mPermissionGrant to be granted request code 7.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ShareUtils.creatSharePopwindow(this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        }
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Null media means a custom button; it is handled on the calling thread. A keyword
            // other than the three listed does nothing.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    ShareUtils.weixinshare(0, "砸金蛋", "好店金蛋无虚发.", "http://m.shop.example/buyer/egghit.html?luckyId=12");
                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    ShareUtils.weixinshare(1, "砸金蛋", "好店金蛋无虚发.", "http://m.shop.example/buyer/egghit.html?luckyId=12");
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("http://m.shop.example/buyer/egghit.html?luckyId=12");
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                }
            } else {
                // Uses the launcher icon resource directly, so no bitmap has to load first. The
                // same listener is given to both setCallback and setListenerList.
                new ShareAction(ShareRedPackageActivity.this).setPlatform(share_media)
                        .withText("好店金蛋无虚发.")
                        .withTargetUrl("http://m.shop.example/buyer/egghit.html?luckyId=12")
                        .withTitle("砸金蛋")
                        .withMedia(new UMImage(mContext, R.mipmap.ic_launcher))
                        .setCallback(umShareListener).setListenerList(umShareListener)
                        .share();
            }
        }
    };

    ///分享监听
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
     * Opens the popup only for request code 7, the code sent by share().
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(ShareRedPackageActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    /**
     * Passes the result on to the share SDK so it can finish shares completed in another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the page. Its public void method taking a View is the form a layout XML onClick
     * handler needs.
     */
    public void back(View view) {
        finish();
    }


}
