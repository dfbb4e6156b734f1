/*
 * Shows the seller's name, mobile and avatar passed in by the launching Intent, then fetches
 * earnings and member counts from the server and fills the three counters. initData writes into
 * views bound by initView and reads the extras and mContext set in setContentView, so both must
 * have run first. The make-money button opens a share board: on Android M and later it first goes
 * through PermissionUtils with request code 7. Custom board buttons (WeChat, Moments, copy link)
 * are sent as messages to mHandler, while built-in platforms share through ShareAction with the
 * launcher icon loaded by Glide. Every share outcome ends in a toast from umShareListener.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.User;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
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
 * 分享赚钱页面
 */

public class ShareMoneyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bound in initView. name, mobile_tv, headPortrait, countNumber, todayNumber and vipNumber are
     * written later by initData and setData, so they must be bound before either runs.
     */
    private ImageView imageBack;
    private TextView titleBar;
    private TextView mobile_tv;
    private ImageView headPortrait;
    private TextView name;
    private TextView vip;
    private TextView countMoney;
    private TextView countNumber;
    private TextView todayMoney;
    private TextView todayNumber;
    private TextView nameVip;
    private TextView vipNumber;
    private ImageView shoppingMall;
    private ImageView goods;
    private ImageView h5;
    private ImageView zeroPurchase;
    private ImageView makeMoney;
    private ImageView imageMore;
    private LinearLayout ll_bg;

    /**
     * Set in setContentView and read by the handler, click handler and share callbacks.
     */
    private Context mContext;
    private ViewGroup.LayoutParams layoutParams;
    private LinearLayout llHeight;
    /**
     * Filled from the "name", "pic" and "mobile" Intent extras in setContentView; each is null if
     * the launcher did not supply it.
     */
    private String names;
    private String pictrue;
    private String Mobile;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread. Messages posted from the worker thread in shareBoardlistener therefore run
     * here on the UI thread. Codes 1, 2 and 4 match the "weixin", "wxcircle" and "copylink" board
     * keywords.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The share link ends with the "mid" value from SpUtil, or nothing if it was
                    // never stored. The first argument is 0 for the "weixin" button and 1 for
                    // "wxcircle".
                    ShareUtils.weixinshare(0, "分享赚钱", "", "https://m.shop.example/share/fxzhuanqianzq.html?mId="+SpUtil.getString(mContext,"mid",""));
                    break;
                case 2:
                    ShareUtils.weixinshare(1, "分享赚钱", "", "https://m.shop.example/share/fxzhuanqianzq.html?mId="+SpUtil.getString(mContext,"mid",""));
                    break;
                case 4:
                    // Copies the same share link that the WeChat cases send.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("https://m.shop.example/share/fxzhuanqianzq.html?mId="+SpUtil.getString(mContext,"mid",""));
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Built on every click, but only the three earnings rows (line, line1, line2) use it; they
        // differ only in url and title.
        Intent intents=new Intent(mContext,GeneralWebviewActivity.class);
        switch (v.getId()){
            case R.id.iv_goods:
                startActivity(new Intent(mContext,ShareGoodsActivity.class));
                break;
            case R.id.make_money_but:
                // Below Android M there are no runtime permissions, so the popup opens at once.
                // Otherwise request code 7 is sent, and mPermissionGrant opens the popup only when
                // that code is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ShareUtils.creatSharePopwindow(this, shareBoardlistener, umShareListener);
                } else {
                    PermissionUtils.requestPermission(this, 7, mPermissionGrant);
                }
                break;
            case R.id.iv_h5:
                // A separate Intent for the H5 page, so the shared `intents` is left untouched.
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", "https://m.shop.example/share/h5.html");
                intent.putExtra("title", "生成H5");
                startActivity(intent);
                break;
            case R.id.iv_zero_purchase:
                startActivity(new Intent(mContext,ShareZeroBuyActivity.class));
                break;
            case R.id.iv_shopping_mall:
                startActivity(new Intent(mContext,ShareStoreActiivty.class));
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.line:
                intents.putExtra("url","https://m.shop.example/money/fanyong.html?type=0");
                intents.putExtra("title","累计收益");
                startActivity(intents);
                break;
            case R.id.line1:
                intents.putExtra("url","https://m.shop.example/money/fanyong.html?type=1");
                intents.putExtra("title","今日收益");
                startActivity(intents);
                break;
            case R.id.line2:
                intents.putExtra("url","https://m.shop.example/kehu.html");
                intents.putExtra("title","我的会员");
                startActivity(intents);
                break;
        }
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null media marks one of the custom board buttons, which are told apart only by
            // their mKeyword string.
            if (share_media == null) {
                // The thread only chooses a message code; all UI and share work happens in
                // mHandler. A keyword other than the three listed sends nothing.
                new Thread() {
                    public void run() {
                        if (snsPlatform.mKeyword.equals("weixin")) {
                            mHandler.sendEmptyMessage(1);
                        } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                            mHandler.sendEmptyMessage(2);
                        } else if (snsPlatform.mKeyword.equals("copylink")) {
                            mHandler.sendEmptyMessage(4);
                        }
                    }

                    ;
                }.start();
            } else {
                // The launcher icon is loaded asynchronously as a Bitmap. The share starts only in
                // onResourceReady, so if the load never succeeds nothing is shared.
                Glide.with(mContext)
                        .load(R.mipmap.ic_launcher).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is passed through GlideUtils.compressImage before it becomes
                        // the share thumbnail.
                        new ShareAction(ShareMoneyActivity.this).setPlatform(share_media).setCallback(umShareListener)
                                .withText("分享赚钱")
                                .withTargetUrl("https://m.shop.example/share/fxzhuanqianzq.html?mId="+SpUtil.getString(mContext,"mid",""))
                                .withMedia(new UMImage(mContext, GlideUtils.compressImage(resource)))
                                .share();
                    }
                });
            }
        }
    };

    /**
     * Reacts only to request code 7, the code sent from the make-money button. Any other granted
     * code is ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(ShareMoneyActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    /**
     * Uses the application context for its toasts.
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
     * Runs before initData because it sets mContext and the extras that initData displays.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_share_money);
        this.mContext = this;
        Intent intent = getIntent();
        names = intent.getStringExtra("name");
        pictrue = intent.getStringExtra("pic");
        Mobile = intent.getStringExtra("mobile");
    }

    @Override
    public void initData() {
        name.setText(names);
        mobile_tv.setText(Mobile);
        GlideUtils.setImg_Round(mContext, pictrue, headPortrait, 10);

        // POSTs to SELLERINDEXINFO with no parameters. On failure nothing happens, so the counters
        // keep whatever text the layout gives them.
        OkHttpUtils
                .post()
                .url(TotalURLs_2.SELLERINDEXINFO)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String result) {
                        setData(result);
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                    }
                });

    }

    /**
     * Parses the body twice: first as NoInfo just to read the code, then as User only when the
     * code is "0". Code "110" shows a busy toast, "1" opens Login_Activity, and any other code
     * changes nothing.
     */
    private void setData(String resultString) {
        Gson gson = new Gson();
        NoInfo resultString_noInfo = new Gson().fromJson(resultString, NoInfo.class);

        if ("0".equals(resultString_noInfo.getCode())) {
            User user = gson.fromJson(resultString, User.class);
            countNumber.setText(user.getInfo().getTotalRebate());
            todayNumber.setText(user.getInfo().getTotalRebateToday());
            vipNumber.setText(user.getInfo().getMemberCount());
        } else if ("110".equals(resultString_noInfo.getCode())) {
            ToastUtil.showToast(mContext, "服务忙");
        } else if ("1".equals(resultString_noInfo.getCode())) {
            startActivity(new Intent(mContext, Login_Activity.class));
        }
    }

    @Override
    public void initView() {
        mobile_tv = (TextView) findViewById(R.id.mobile_tv);
        imageBack = (ImageView)findViewById(R.id.image_back);
        titleBar=(TextView)findViewById(R.id.iv_title_bar);
        headPortrait=(ImageView)findViewById(R.id.mine_img);
        name=(TextView)findViewById(R.id.mine_tv);
        vip=(TextView)findViewById(R.id.mine_vip_tv);
        countMoney=(TextView)findViewById(R.id.count_money_tv);
        countNumber=(TextView)findViewById(R.id.count_number_tv);
        todayMoney=(TextView)findViewById(R.id.today_money_tv);
        todayNumber=(TextView)findViewById(R.id.today_number_tv);
        nameVip=(TextView)findViewById(R.id.vip_tv);
        vipNumber=(TextView)findViewById(R.id.vip_number_tv);

        shoppingMall=(ImageView)findViewById(R.id.iv_shopping_mall);
        goods=(ImageView)findViewById(R.id.iv_goods);
        h5=(ImageView)findViewById(R.id.iv_h5);
        zeroPurchase=(ImageView)findViewById(R.id.iv_zero_purchase);
        makeMoney=(ImageView)findViewById(R.id.make_money_but);
        ll_bg=(LinearLayout)findViewById(R.id.ll_bg);
        llHeight=(LinearLayout)findViewById(R.id.ll_height);
        //设置背景图高度
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Keeps the background at a 1125:2360 width-to-height ratio. For a 1080 px wide screen,
        // 1080 * 2360 = 2548800, and 2548800 / 1125 = 2265 after integer division. Multiplying
        // before dividing avoids truncating the ratio to 2.
        int imgh=dm.widthPixels * 2360 / 1125;
        // The cast assumes ll_bg sits inside a LinearLayout; another parent type would throw
        // ClassCastException.
        LinearLayout.LayoutParams  params=(LinearLayout.LayoutParams)ll_bg.getLayoutParams();
        params.height=imgh;
        ll_bg.setLayoutParams(params);

        String modle=android.os.Build.MODEL;
        String carrier=android.os.Build.MANUFACTURER;
        // Only this exact model and manufacturer pair gets the fixed offset; every other device
        // keeps the layout's own margins.
        if(modle.equals("SM-G9550") && carrier.equals("samsung"))
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
            // setMargins takes pixels, so this is 1100 px from the top whatever the screen
            // density.
            layoutParams.setMargins(0,1100,0,0);//4个参数按顺序分别是左上右下
            llHeight.setLayoutParams(layoutParams);
        }
        // The three earnings rows open web pages through onClick: total earnings, today's earnings
        // and members.
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.line);
        LinearLayout linearLayout1=(LinearLayout)findViewById(R.id.line1);
        LinearLayout linearLayout2=(LinearLayout)findViewById(R.id.line2);

        linearLayout.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);

        shoppingMall.setOnClickListener(this);
        goods.setOnClickListener(this);
        h5.setOnClickListener(this);
        zeroPurchase.setOnClickListener(this);
        makeMoney.setOnClickListener(this);
        imageBack.setOnClickListener(this);
    }

    /**
     * Passes the result on to the share SDK so it can finish shares that went through another
     * app's activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
