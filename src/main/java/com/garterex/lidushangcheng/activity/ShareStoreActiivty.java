/*
 * Shows the current user's store, with an avatar and a name label built from the nickname, and
 * lets the user share a link to it. initData posts the saved session id to fetch the user's info.
 * data2view fills the views and keeps the avatar path in imgurl for later share images. Tapping
 * the share button reads the saved mid and calls share, which on API 23 and above goes through
 * PermissionUtils with request code 7 before the share board opens. The board listener either
 * hands off to ShareUtils or the clipboard, or builds a ShareAction, and onActivityResult passes
 * results on to the share SDK.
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
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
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

/**
 *  分享店铺页面.
 */

public class ShareStoreActiivty extends BaseActivity {

    /**
     * Set to the activity itself in setContentView and used by every network, toast and share call
     * below.
     */
    private Context mContext;
    /**
     * Read from preferences on each share-button tap, just before the board can open, so every
     * link built afterwards uses the value stored at that moment.
     */
    private String mid;
    private ImageView iv_head;
    private TextView tv_storename;
    /**
     * Avatar path as returned by the server; it stays null until data2view runs, and while it is
     * null or empty the share listener uses the bundled headimg drawable instead.
     */
    private String imgurl;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_share_shop);
        mContext = this;
    }

    @Override
    public void initData() {
        OkHttpUtils.post().url(TotalURLs_1.SIMPLEINFO).addParams("JSESSIONID",SpUtil.getString(mContext, "JSESSIONID", "")).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                // The response is parsed twice: first as NoInfo only to read the code, then in
                // full by data2view, and only when the code is "0".
                NoInfo noInfo = new Gson().fromJson(response, NoInfo.class);
                // "0" fills the views, "1" shows an error toast and "2" opens the login screen;
                // any other code does nothing.
                switch (noInfo.getCode()){
                    case "0":
                        data2view(response);
                        break;
                    case "1":
                        ToastUtil.showToast(mContext,"获取数据异常");
                        break;
                    case "2":
                        // This activity is not finished here, so it stays on the back stack under
                        // the login screen.
                        mContext.startActivity(new Intent(mContext,Login_Activity.class));
                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });

    }

    private void data2view(String response) {
        SimpleUserInfo userInfo = new Gson().fromJson(response, SimpleUserInfo.class);
        if (userInfo!=null){
            // The raw path goes to GlideUtils as is, with headimg as the error image, while only
            // the share image prefixes it with TotalURLs.BASEIMGURL.
            imgurl = userInfo.getInfo().getHeadPic();
            GlideUtils.setImg_Error(mContext,imgurl,R.drawable.headimg,iv_head);
            // A nickname such as "Ann" gives the label "Ann的店铺", and this label text later becomes
            // the share title.
            tv_storename.setText(userInfo.getInfo().getNickname() + "的店铺");
        }
    }


    @Override
    public void initView() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("推荐店铺");
        Button bt_share = (Button)findViewById(R.id.bt_share);
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mid = SpUtil.getString(mContext, "mid", "");
                share();
            }
        });
    }
    /**
     * 分享.
     */
    public void share() {

        // Below API 23, permissions are granted at install time, so the popup opens directly with
        // no runtime request.
        if (Build.VERSION.SDK_INT < 23) {
            ShareUtils.creatSharePopwindow(ShareStoreActiivty.this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(ShareStoreActiivty.this, 7, mPermissionGrant);
        }
    }

    /**
     * Only request code 7 is handled, so it must match the code passed to PermissionUtils in
     * share().
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(ShareStoreActiivty.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    /**
     * 分享回调.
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

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // A null media type marks a custom board entry, identified by its mKeyword; every
            // branch appends mid to the same store URL.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    ShareUtils.weixinshare(0, tv_storename.getText().toString(), "我在优选发现了一家不错的店铺,赶紧过来看看吧.", "http://m.mall.example/buyer/shouye.html?mId=" + mid);
                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    // Same as the weixin entry except for the first argument, 1 instead of 0.
                    ShareUtils.weixinshare(1, tv_storename.getText().toString(), "我在优选发现了一家不错的店铺,赶紧过来看看吧.", "http://m.mall.example/buyer/shouye.html?mId=" + mid);
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText("http://m.mall.example/buyer/shouye.html?mId=" + mid);
                        ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                }
            } else {
                // Picks the share image: the bundled headimg when no avatar path has loaded,
                // otherwise the server image.
                if (imgurl == null || imgurl.equals("") || imgurl.isEmpty()){
                    new ShareAction(ShareStoreActiivty.this).setPlatform(share_media).setCallback(umShareListener)
                        .withText("我在优选发现了一家不错的店铺,赶紧过来看看吧.")
                        .withTargetUrl("http://m.mall.example/buyer/shouye.html?mId=" + mid)
                        .withTitle(tv_storename.getText().toString())
                        .withMedia(new UMImage(mContext, R.drawable.headimg))
                        .share();
                }else {

                    new ShareAction(ShareStoreActiivty.this).setPlatform(share_media).setCallback(umShareListener)
                        .withText("我在优选发现了一家不错的店铺,赶紧过来看看吧.")
                        .withTargetUrl("http://m.mall.example/buyer/shouye.html?mId=" + mid)
                        .withTitle(tv_storename.getText().toString())
                        .withMedia(new UMImage(mContext, TotalURLs.BASEIMGURL + imgurl))
                        .share();
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish the screens it opened and fire
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes a View so it can serve as a click handler; the view is ignored and the activity
     * closes.
     */
    public void back(View view) {
        finish();
    }
}
