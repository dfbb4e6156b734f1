/*
 * Shows an invitation screen whose image and caption depend on the "type" string passed in the
 * launching Intent, then shares a landing-page link for that type. setContentView reads the type,
 * initView finds the views, and initData fills them and wires the button. A button click stores
 * url, title, body, bitmap and icon in fields, then share opens the share board, either directly
 * below API 23 or after PermissionUtils grants request 7. The board listener reads those fields to
 * send a WeChat share, copy the link or run a ShareAction, and umShareListener reports the outcome
 * in a toast.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.LogUtil;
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

public class InviteActivity extends BaseActivity {
    /**
     * Raw extra from the Intent, matched against "0", "1" and "4" to "8" in both switches of
     * initData, so the two switches must use the same keys.
     */
    private String type;
    private ImageView imageView;
    private Button button;
    private TextView textView;
    private Context mContext;
    /**
     * Landing pages picked by type in the click handler: url1 for "0", url2 for "1", then url3 to
     * url7 for "4" to "8" in order.
     */
    private String url1 = "http://m.shop.example/share/lp/sj.html";
    private String url2 = "http://m.shop.example/share/lp/ck.html";
    private String url3 = "http://m.shop.example/share/lp/wh.html";
    private String url4 = "http://m.shop.example/share/lp/mx.html";
    private String url5 = "http://m.shop.example/share/lp/qy.html";
    private String url6 = "http://m.shop.example/share/lp/lhcsr.html";
    private String url7 = "http://m.shop.example/share/lp/cshhr.html";
    /**
     * Share payload written by the button click and read later by shareBoardlistener, so a board
     * callback always sees the values of the most recent click.
     */
    private String url, title, body;
    /**
     * bitmap goes to the WeChat path, and icon, the resource id of the same picture, goes to
     * UMImage on the other platforms.
     */
    private Bitmap bitmap;
    private int icon;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_invite);
        mContext = this;
        // Read here so the value is in place before initData switches on it.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {
        // Relies on initView having already assigned imageView and textView; a type outside the
        // listed cases matches nothing and the views keep their layout state.
        switch (type) {
            case "0":
                imageView.setBackgroundResource(R.mipmap.invite_shangjia);
                textView.setText(R.string.inviteshang);
                break;
            case "1":
                imageView.setBackgroundResource(R.mipmap.invite_chuangke);
                textView.setText(R.string.invitechuang);
                break;
            // Types "4" and "5" share the inviteming text and "6" to "8" share invitelian, so
            // within those groups only the background image tells the types apart.
            case "4":
                imageView.setBackgroundResource(R.mipmap.invite_wanghong);
                textView.setText(R.string.inviteming);
                break;
            case "5":
                imageView.setBackgroundResource(R.mipmap.invite_mingxing);
                textView.setText(R.string.inviteming);
                break;
            case "6":
                imageView.setBackgroundResource(R.mipmap.invite_qiye);
                textView.setText(R.string.invitelian);
                break;
            case "7":
                imageView.setBackgroundResource(R.mipmap.invite_lianhechuangshiren);
                textView.setText(R.string.invitelian);
                break;
            case "8":
                imageView.setBackgroundResource(R.mipmap.invite_chengshihehuoren);
                textView.setText(R.string.invitelian);
                break;

        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case sets all five payload fields together, so one click never mixes the
                // title of one type with the link or picture of another.
                switch (type) {
                    case "0":
                        url = url1;
                        title = "商家申请";
                        body = "独立的移动企业官网（企业综合名片）：具有宣传企业、新闻发布等多项功能";
                        // The resource is decoded again on every click and replaces the previous
                        // bitmap field.
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_shangjia);
                        icon = R.mipmap.link_shangjia;
                        break;
                    case "1":
                        title = "创客申请";
                        body = "拥有移动个人移动官网：展示自己、资讯发布等多项功能";
                        url = url2;
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_chuangke);
                        icon = R.mipmap.link_chuangke;
                        break;
                    case "4":
                        title = "网红申请";
                        body = "拥有移动个人移动官网：展示自己、资讯发布等多项功能";
                        url = url3;
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_wanghong);
                        icon = R.mipmap.link_wanghong;
                        break;
                    case "5":
                        title = "明星申请";
                        body = "拥有移动个人移动官网：展示自己、资讯发布等多项功能";
                        url = url4;
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_mingxing);
                        icon = R.mipmap.link_mingxing;
                        break;
                    case "6":
                        title = "企业申请";
                        body = "拥有独立的移动企业官网：具有宣传企业、新闻发布等多项功能";
                        url = url5;
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_qiye);
                        icon = R.mipmap.link_qiye;
                        break;
                    case "7":
                        title = "联合创始人申请";
                        body = "独立的移动企业官网：具有宣传企业、新闻发布等多项功能";
                        url = url6;
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_lianhechuangshiren);
                        icon = R.mipmap.link_lianhechuangshiren;
                        break;
                    case "8":
                        title = "城市合伙人申请";
                        body = "独立的移动企业官网：具有宣传企业、新闻发布等多项功能";
                        url = url7;
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.link_chengshihehuoren);
                        icon = R.mipmap.link_chengshihehuoren;
                        break;
                }

                // Must come after the fields are set, because the board callback reads them rather
                // than taking parameters.
                share();
            }
        });
    }

    public void share() {
        // Runtime permissions start at API 23, so older devices open the board at once, while
        // newer ones go through PermissionUtils and open it from mPermissionGrant.
        if (Build.VERSION.SDK_INT < 23) {

            ShareUtils.creatSharePopwindow(InviteActivity.this, shareBoardlistener, umShareListener);

        } else {
            // Request code 7 has to match the case in mPermissionGrant, or the board never opens.
            PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        }
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only code 7 is handled; a grant with any other code does nothing.
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(InviteActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null share_media marks an entry told apart by its mKeyword: the two WeChat
            // keywords call weixinshare with the decoded bitmap, copylink puts url on the
            // clipboard, and any other keyword does nothing.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    // 0: WeChat session
                    ShareUtils.weixinshare(0, title, body, url, bitmap);
                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    // 1: WeChat moments
                    ShareUtils.weixinshare(1, title, body, url, bitmap);
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    cm.setText(url);
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");

                }
            } else {
                // Logs the payload, then builds a ShareAction for the chosen platform using the
                // icon resource rather than the bitmap; its outcome arrives in umShareListener.
                LogUtil.e(body);
                LogUtil.e(title);
                LogUtil.e(url);
                new ShareAction(InviteActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withText(body)
                        .withTitle(title)
                        .withTargetUrl(url)
                        .withMedia(new UMImage(mContext, icon))
                        .share();

            }

        }
    };

    /**
     * Passed both to the share popup and to each ShareAction; each callback shows a toast for
     * success, error or cancel, and the error case logs the platform and throwable first.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(InviteActivity.this.getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.e("错：" + platform);
            LogUtil.e("cuowu" + t);

            ToastUtil.showToast(InviteActivity.this.getApplicationContext(), "分享异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtil.showToast(InviteActivity.this.getApplicationContext(), "取消分享");
        }

    };

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("邀请");
        // These three fields must be assigned before initData dereferences them.
        imageView = (ImageView) findViewById(R.id.img_invite);
        textView = (TextView) findViewById(R.id.txt_invite);
        button = (Button) findViewById(R.id.button_invite);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so shares that return through another app can
        // reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Public with a single View parameter so it can be bound as a click handler; it only closes
     * the screen.
     */
    public void back(View v) {
        finish();
    }
}
