/*
 * Shows one product's detail screen, with a three-page pager, a bottom buy bar, collect,
 * customer-service and share actions. initData reads the intent extras and creates a Bundle that
 * later steps fill in. Gold items fetch their price and then the dynamic info; other items read
 * the cart count. onResume calls data2UI, which loads the static details into that Bundle and
 * hands the same Bundle to all three fragments. isBuy and isCollected set the button and icon
 * state that the buy dialogs and collect toggle read, and share requests pass through a permission
 * grant, a share board listener and mHandler.
 */
package com.garterex.lidushangcheng.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.GoodsDetailFragmentAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.fragment.CommentListFragment;
import com.garterex.lidushangcheng.fragment.GoodsDetailTop;
import com.garterex.lidushangcheng.fragment.GoodsDetail_two;
import com.garterex.lidushangcheng.model.GoldPrice;
import com.garterex.lidushangcheng.model.GoodsDetails_Dynamic;
import com.garterex.lidushangcheng.model.GoodsDetails_Statics;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.GoodsDetailDialog;
import com.garterex.lidushangcheng.popwindow_dialog.GoodsDetailPopupWindow;
import com.garterex.lidushangcheng.utils.CookieUtil;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.NoScrollViewPager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler. COPY equals 7, the request code share() passes to
     * PermissionUtils, so onPermissionGranted's COPY case is the branch that opens the share
     * board.
     */
    private static final int COPY = 7;
    private static final int WEIXIN = 2;
    private static final int WEIXIN_CIRCLE = 3;
    private static final int RECORD = 4;
    private TextView title_text1;
    private TextView title_text2;
    private TextView title_text3;
    private ImageView goodsdetails_collect_img;
    private TextView tv_num;
    /**
     * Mirrors the collect icon and chooses whether onClick sends the add or the cancel request.
     * isCollected, addCollect and deleteCollect all set it.
     */
    private boolean isCollect;
    /**
     * Shared arguments for all three pager fragments. Over time it holds acId, gold, goodsId,
     * goodsDetail, isFlower, isCollect and num, and the buy handlers read goodsDetail back from
     * it.
     */
    private Bundle bundle;
    private String goodsId;
    private Gson gson;
    private GoodsDetails_Statics goodsDetail_statics;
    private GoodsDetails_Dynamic goodsDetail_dynamic;
    private List<Fragment> fragments;
    private Button bt_cart;
    private Button bt_buy_now;
    private Context mContext;
    /**
     * Put into the bundle before flower handling runs. For a flower item the field is then
     * replaced (flower "1" gives "isFlower1"), so the dialogs get the prefixed value while the
     * fragments keep the original.
     */
    private String acId;
    private String gold;
    private String flower;
    private Button bt_gold;
    private TextView tv_price_gold;
    private RelativeLayout rl_bottom_gold;
    /**
     * goodsprice, addToCart, statusupdown, goodsBaseMax and goodsLookType are copied from dynamic
     * info in isBuy and passed to both buy dialogs; they stay null until isBuy runs.
     */
    private String goodsprice;
    public NoScrollViewPager vp_goodsdetail;
    private TextView tv_reference;
    private TextView tv_refresh;
    /**
     * Cart badge count as a decimal string. requestCartsum sets "0" when the stored value is
     * empty, and buySum adds to it.
     */
    private String num;
    private String addToCart;
    private String statusupdown;
    private String goodsBaseMax;
    private String goodsLookType;
    private GoodsDetailTop fragment_one;
    public LinearLayout ll_title;
    public TextView tv_title;
    private LinearLayout ll_bottom;
    /**
     * Filled only in initData's non-gold branch; onClick passes it to the customer-service intent
     * builder.
     */
    private HashMap<String, String> clientInfo;

    @Override
    public void setContentView() {
        LogUtil.e("回来");
        setContentView(R.layout.activity_goodsdetails);
        mContext = this;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        gson = new Gson();
        if (intent != null) {
            goodsId = intent.getStringExtra("goodsId");
            acId = intent.getStringExtra("acId");
            gold = intent.getStringExtra("isGold");
            flower = intent.getStringExtra("isFlower");
        }

        // Created before any request so the callbacks below, data2UI and isCollected can all write
        // into it.
        bundle = new Bundle();
        bundle.putString("acId", acId);
        // Only the exact string "1" selects the gold branch; a missing extra or any other value
        // goes to the else branch.
        if ("1".equals(gold)) {

            OkHttpUtils.post()
                    .addParams("goodsId", goodsId)
                    .url(TotalURLs.GOLDPRICE)
                    .build()
                    .execute(new MyStringCallback_Zero(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            GoldPrice goldPrice = gson.fromJson(response, GoldPrice.class);
                            // Example: a price of 120 gives "售价:  120M豆", length 10. Index 3 is
                            // the first space, so red covers the spaces, digits and suffix, and
                            // the 1.5x size stops at length minus 2, before the two-character
                            // suffix.
                            String gold = "售价:  " + goldPrice.getInfo().getVirtualMoneyprice() + "M豆";
                            bundle.putString("gold", gold);
                            SpannableString s = new SpannableString(gold);
                            s.setSpan(new ForegroundColorSpan(Color.RED), 3, gold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            s.setSpan(new RelativeSizeSpan(1.5f), 3, gold.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_price_gold.setText(s);

                            // A successful price request shows the gold bottom bar and hides the
                            // normal cart and buy bar.
                            rl_bottom_gold.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.GONE);
                            // The dynamic request is nested inside the price callback, so isBuy
                            // and the reference price run only after the gold price succeeds. A
                            // failed price request leaves the normal bottom bar visible and no
                            // dynamic info loaded until the retry succeeds.
                            OkHttpUtils.post()
                                    .addParams("goodsId", goodsId)
                                    .addParams("sId", Constants.SID)
                                    .addParams("activeId", acId)
                                    .url(TotalURLs_1.GOODSDETAILS_DYNAMIC)
                                    .build()
                                    .execute(new MyStringCallback_Zero(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {
                                            tv_refresh.setVisibility(View.GONE);
                                            goodsDetail_dynamic = gson.fromJson(response, GoodsDetails_Dynamic.class);

                                            isBuy(goodsDetail_dynamic, goodsId);

                                            String sellingPrice = goodsDetail_dynamic.getInfo().getSellingPrice();
                                            tv_reference.setText("参考价:  ¥" + sellingPrice);

                                        }

                                        @Override
                                        protected void requestFailure(Exception e) {
                                            // Keeps this callback instance so a tap re-executes
                                            // the same dynamic request with the same success and
                                            // failure handling.
                                            final MyStringCallback_Zero retry = this;
                                            tv_refresh.setVisibility(View.VISIBLE);
                                            tv_refresh.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The retry calls data2UI for the static details and
                                                    // requests the dynamic info again.
                                                    data2UI();
                                                    OkHttpUtils.post()
                                                            .addParams("goodsId", goodsId)
                                                            .addParams("sId", Constants.SID)
                                                            .addParams("activeId", acId)
                                                            .url(TotalURLs_1.GOODSDETAILS_DYNAMIC)
                                                            .build()
                                                            .execute(retry);
                                                }
                                            });
                                        }
                                    });
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            // The price retry reuses this callback, so a later success still
                            // starts the nested dynamic request.
                            final MyStringCallback_Zero retry = this;
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OkHttpUtils.post()
                                            .addParams("goodsId", goodsId)
                                            .url(TotalURLs.GOLDPRICE)
                                            .build()
                                            .execute(retry);
                                }
                            });
                        }
                    });
        } else {
            // Non-gold items show the cart badge here and again on each onResume.
            requestCartsum();

            // Nickname and head picture come from stored preferences and default to empty strings.
            clientInfo = new HashMap<>();
            clientInfo.put("name", SpUtil.getString(mContext, "member_nickname", ""));
            clientInfo.put("avatar", SpUtil.getString(mContext, "member_headPic", ""));
        }
        /**
         * 花朵需要这样
         */
        if (!TextUtils.isEmpty(flower)) {
            // Flower items grey out the cart button and make it unclickable when the screen
            // starts.
            bt_cart.setBackgroundResource(R.color.bg_gray);
            bt_cart.setClickable(false);

            // Example: flower "2" gives acId "isFlower2". Any non-empty flower value takes this
            // path.
            acId = "isFlower" + flower;
        }
    }

    // 1、图片；2、商品详情；3、评价  fragment中间传值即可

    private void data2UI() {
        // Each call builds a new list and new fragments. It runs from onResume, from its own
        // retry, from the price-chain retry and after a dialog switches goodsId.
        fragments = new ArrayList<>();
        fragment_one = new GoodsDetailTop();
        // Hands the activity and both bottom buttons to the top fragment before its arguments are
        // set.
        fragment_one.newInstance(this, bt_cart, bt_buy_now);
        final GoodsDetail_two goodsDetail_two = new GoodsDetail_two();
        final CommentListFragment commentListFragment = new CommentListFragment();
        OkHttpUtils.post()
                .addParams("goodsId", goodsId)
                .url(TotalURLs_1.GOODSDETAILS_STATICS)
                .build()
                .execute(new MyStringCallback_Zero(mContext) {
                    @Override
                    protected void requestSuccess(final String response) {
                        tv_refresh.setVisibility(View.GONE);

                        // Written on every success, so after a dialog switch the fragments get the
                        // new goodsId.
                        bundle.putString("goodsId", goodsId);
                        goodsDetail_statics = gson.fromJson(response, GoodsDetails_Statics.class);
                        bundle.putSerializable("goodsDetail", goodsDetail_statics);

                        bundle.putString("isFlower", flower);
                        // All three fragments get the same Bundle object, not copies.
                        fragment_one.setArguments(bundle);
                        goodsDetail_two.setArguments(bundle);
                        commentListFragment.setArguments(bundle);

                        fragments.add(fragment_one);
                        fragments.add(goodsDetail_two);
                        fragments.add(commentListFragment);


                        // A new adapter replaces the old one, so the pager shows the freshly built
                        // fragments.
                        vp_goodsdetail.setAdapter(new GoodsDetailFragmentAdapter(getSupportFragmentManager(), fragments));
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // On failure a retry tap calls data2UI again, which builds a fresh set of
                        // fragments.
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_refresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                data2UI();
                            }
                        });
                    }
                });
    }

    /**
     * Stores the dynamic fields that both buy dialogs receive. The buttons are enabled only when
     * both statusUpDown and goodsBaseMax differ from "0"; the cart button also needs addToCart
     * other than "0".
     */
    public void isBuy(GoodsDetails_Dynamic goodsDetail, String goodsId) {
        // Example: statusUpDown "1", goodsBaseMax "5", addToCart "0" leaves the cart grey and
        // unclickable while buy-now stays red and clickable.
        goodsDetail_dynamic = goodsDetail;
        this.goodsId = goodsId;
        addToCart = goodsDetail.getInfo().getAddToCart();
        goodsprice = goodsDetail.getInfo().getSellingPrice();
        statusupdown = goodsDetail.getInfo().getStatusUpDown();
        goodsBaseMax = goodsDetail.getInfo().getGoodsBaseMax();
        goodsLookType = goodsDetail.getInfo().getGoodsLookType();
        // A null value does not equal "0", so a missing field counts as buyable here.
        if ("0".equals(goodsDetail.getInfo().getStatusUpDown()) || "0".equals(goodsDetail.getInfo().getGoodsBaseMax())) {// 为0时不能购买
            bt_cart.setBackgroundResource(R.color.txt_gray);
            bt_cart.setClickable(false);
            bt_buy_now.setBackgroundResource(R.color.actionsheet_gray);
            bt_buy_now.setClickable(false);
        } else {
            // 库存状态和是否加入购物车

            if ("0".equals(goodsDetail.getInfo().getAddToCart())) {// 0：没有库存（不能加入购物车）   1：有库存(能加入购物车)
                bt_cart.setBackgroundResource(R.color.txt_gray);
                bt_cart.setClickable(false);
                bt_buy_now.setBackgroundResource(R.color.txt_red_deep);
                bt_buy_now.setClickable(true);
            } else {
                bt_cart.setBackgroundColor(Color.parseColor("#fe7938"));
                bt_cart.setClickable(true);
                bt_buy_now.setBackgroundResource(R.color.txt_red_deep);
                bt_buy_now.setClickable(true);

            }

        }
    }

    /**
     * Example: "0" gives the not-collected icon and isCollect false. Any other value, null
     * included, counts as collected. The result is also stored in the bundle for the fragments.
     */
    public void isCollected(String goodsCollectIsNot) {
        if ("0".equals(goodsCollectIsNot)) {
            isCollect = false;
            goodsdetails_collect_img.setImageResource(R.mipmap.goodsdetail_no_collect);
        } else {
            isCollect = true;
            goodsdetails_collect_img.setImageResource(R.mipmap.goodsdetail_cellect);
        }
        bundle.putBoolean("isCollect", isCollect);
    }

    private void requestCartsum() {
        // Reads the count kept by CookieUtil. Empty or "0" hides the badge and leaves the bundle's
        // "num" unchanged. Any other value, such as "3", is shown, pulsed and stored in the
        // bundle.
        num = CookieUtil.getCarNum(mContext);

        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            num = "0";
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(num);
            scaleAnim(tv_num);
            bundle.putString("num", num);
        }

    }

    @Override
    public void initView() {
        // Binds the views and makes this activity the click listener for the buttons, the three
        // title tabs and the service, collect and cart areas.
        bt_cart = (Button) findViewById(R.id.bt_cart);
        bt_buy_now = (Button) findViewById(R.id.bt_buy_now);
        bt_gold = (Button) findViewById(R.id.bt_gold);
        bt_cart.setOnClickListener(this);
        bt_buy_now.setOnClickListener(this);
        bt_gold.setOnClickListener(this);

        tv_price_gold = (TextView) findViewById(R.id.tv_price_gold);
        tv_reference = (TextView) findViewById(R.id.tv_reference);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        title_text1 = (TextView) findViewById(R.id.title_text1);
        title_text2 = (TextView) findViewById(R.id.title_text2);
        title_text3 = (TextView) findViewById(R.id.title_text3);
        tv_title = (TextView) findViewById(R.id.tv_title);
        title_text1.setOnClickListener(this);
        title_text2.setOnClickListener(this);
        title_text3.setOnClickListener(this);

        LinearLayout ll_service = (LinearLayout) findViewById(R.id.goodsdetails_servicer);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        LinearLayout ll_collect = (LinearLayout) findViewById(R.id.goodsdetails_collect);
        RelativeLayout rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
        rl_bottom_gold = (RelativeLayout) findViewById(R.id.rl_bottom_gold);
        ll_service.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        rl_cart.setOnClickListener(this);

        goodsdetails_collect_img = (ImageView) findViewById(R.id.goodsdetails_collect_img);
        tv_num = (TextView) findViewById(R.id.tv_cart_num);
        final View view_title = findViewById(R.id.view_title);
        final View view_title2 = findViewById(R.id.view_title2);
        final View view_title3 = findViewById(R.id.view_title3);
        vp_goodsdetail = (NoScrollViewPager) findViewById(R.id.vp_goodsdetail);

        // Keeps currentPostion and the tab highlight in step with the pager, whether the page
        // changes by a tab tap, back() or onKeyDown.
        vp_goodsdetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int beforePos;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // back() and onKeyDown read this to decide between finishing and returning to page
                // 0.
                currentPostion = position;
                if (position == 0) {
                    title_text1.setTextColor(Color.parseColor("#cc3333"));
                    title_text2.setTextColor(Color.parseColor("#333333"));
                    title_text3.setTextColor(Color.parseColor("#333333"));
                    view_title.setVisibility(View.VISIBLE);
                    view_title2.setVisibility(View.GONE);
                    view_title3.setVisibility(View.GONE);
                } else if (position == 1) {
                    title_text1.setTextColor(Color.parseColor("#333333"));
                    title_text2.setTextColor(Color.parseColor("#cc3333"));
                    title_text3.setTextColor(Color.parseColor("#333333"));
                    view_title.setVisibility(View.GONE);
                    view_title2.setVisibility(View.VISIBLE);
                    view_title3.setVisibility(View.GONE);
                } else if (position == 2) {
                    title_text1.setTextColor(Color.parseColor("#333333"));
                    title_text2.setTextColor(Color.parseColor("#333333"));
                    title_text3.setTextColor(Color.parseColor("#cc3333"));
                    view_title.setVisibility(View.GONE);
                    view_title2.setVisibility(View.GONE);
                    view_title3.setVisibility(View.VISIBLE);
                }
                beforePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 关闭当前页面
    public void back(View view) {
        // On the first page this closes the screen; on the detail or comment page it returns to
        // page 0 instead.
        if (currentPostion == 0) {
            finish();
        } else {
            vp_goodsdetail.setCurrentItem(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as back(): finish on page 0, otherwise go back to
        // page 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPostion == 0) {
                finish();
            } else {
                vp_goodsdetail.setCurrentItem(0);
            }
        }
        return false;
    }

    public void share(View view) {

        // Below API 23 the share board opens directly. From API 23 it first requests permission
        // with code 7, and mPermissionGrant opens the board once that is granted.
        if (Build.VERSION.SDK_INT < 23) {
            ShareUtils.creatSharePopwindow(GoodsDetailsActivity.this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(this, 7, mPermissionGrant);
        }

    }

    /**
     * A new popup is created on every tap and anchored to the tapped view.
     */
    public void more(View view) {
        GoodsDetailPopupWindow morepop = new GoodsDetailPopupWindow(mContext);
        morepop.showPopupWindow(view);
    }

    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * share board's worker thread are handled there and may touch views and the clipboard.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEIXIN:// 微信好友
                    // Builds the share link from Constants.SID, mid and goodsId, with the product
                    // name and description read from goodsDetail_statics. The only difference from
                    // WEIXIN_CIRCLE is the first argument, 0 here and 1 there.
                    ShareUtils.weixinshare(0, goodsDetail_statics.getInfo().getChName(), goodsDetail_statics.getInfo().getDescription(),
                            "http://m.shop.example/g?sId=" + Constants.SID + "&mId=" + mid + "&gId=" + goodsId);

                    break;
                case WEIXIN_CIRCLE:// 微信朋友
                    ShareUtils.weixinshare(1, goodsDetail_statics.getInfo().getChName(), goodsDetail_statics.getInfo().getDescription(),
                            "http://m.shop.example/g?sId=" + Constants.SID + "&mId=" + mid + "&gId=" + goodsId);

                    break;
                case COPY:// 复制链接
                    // Puts the same goods link on the system clipboard and confirms with a toast.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText("http://m.shop.example/g?sId=" + Constants.SID + "&mId=" + mid + "&gId=" + goodsId);
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Initialised from preferences with Constants.SID as the default, and re-read in the share
     * board listener before each share.
     */
    private String mid = SpUtil.getString(mContext, "mid", Constants.SID);
    /**
     * Index of the selected pager page. It starts at 0 and is updated by the page change listener.
     */
    private int currentPostion = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view registered in initView.
        switch (v.getId()) {
            case R.id.goodsdetails_collect:
                // Sends add or cancel depending on isCollect; the flag only flips when the server
                // answers with code "0".
                if (isCollect) {
                    deleteCollect();
                } else {
                    addCollect();
                }
                break;

            case R.id.goodsdetails_servicer:

                /**
                 * 客服
                 */
                MQConfig.isShowClientAvatar = true;
                //设置是否显示客户连续发言时的头像
                Intent inten = new MQIntentBuilder(this).setCustomizedId(SpUtil.getString(mContext, "mid", "")).setScheduleRule(MQScheduleRule.REDIRECT_ENTERPRISE).setClientInfo(clientInfo)
                        .build();
                startActivity(inten);

                break;

            case R.id.bt_cart:
                // 本页的商品(isBuy 随顶部页换款式更新)和顶部页放进 bundle 的静态详情
                goodsDetail_statics = (GoodsDetails_Statics) bundle.getSerializable("goodsDetail");
                LogUtil.e("goodTOP:" + goodsId);
                // Both bottom buttons open the same dialog in "buy" mode with the fields set by
                // isBuy; the two differ only in their callbacks.
                final GoodsDetailDialog detailDialog = new GoodsDetailDialog(mContext, goodsDetail_statics, goodsId, "buy", acId, goodsprice, addToCart, statusupdown, goodsBaseMax, goodsLookType);
                detailDialog.setCanceledOnTouchOutside(false);
                detailDialog.setDialogCallback(new GoodsDetailDialog.DialogCallback() {
                    @Override
                    public void callBack(Map<String, String> buyInfo) {
                        // Only the cart dialog's callback updates the badge, by adding the chosen
                        // quantity to num.
                        buySum(buyInfo.get("buysum"));
                        LogUtil.e("商品id:" + goodsId + "   " + buyInfo.get("goodsId"));
                        // If the dialog picked another goodsId, the collect icon is refreshed from
                        // the last dynamic info and data2UI reloads the static details for the new
                        // id.
                        if (!goodsId.equals(buyInfo.get("goodsId"))) {
                            goodsId = buyInfo.get("goodsId");
                            isCollected(goodsDetail_dynamic.getInfo().getGoodsCollectIsNot());
                            data2UI();
                        }
                    }
                });
                Window dialogWindow1 = detailDialog.getWindow();
                // Anchors the dialog at the bottom, full width, with zero offsets.
                dialogWindow1.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
                WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes();
                lp1.x = 0;
                lp1.y = 0;
                dialogWindow1.setAttributes(lp1);
                detailDialog.show();// 显示

                break;
            case R.id.bt_buy_now:
                goodsDetail_statics = (GoodsDetails_Statics) bundle.getSerializable("goodsDetail");
                LogUtil.e("goodTOP:" + goodsId);
                GoodsDetailDialog detailDialog2 = new GoodsDetailDialog(mContext, goodsDetail_statics, goodsId, "buy", acId, goodsprice, addToCart, statusupdown, goodsBaseMax, goodsLookType);
                detailDialog2.setDialogCallback(new GoodsDetailDialog.DialogCallback() {
                    @Override
                    public void callBack(Map<String, String> buyInfo) {
                        // The buy-now callback only handles a goodsId switch and leaves the cart
                        // badge alone.
                        if (!goodsId.equals(buyInfo.get("goodsId"))) {
                            goodsId = buyInfo.get("goodsId");
                            isCollected(goodsDetail_dynamic.getInfo().getGoodsCollectIsNot());
                            data2UI();
                        }
                    }
                });
                detailDialog2.setCanceledOnTouchOutside(false);
                Window dialogWindow = detailDialog2.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = 0;
                dialogWindow.setAttributes(lp);
                detailDialog2.show();// 显示

                break;
            case R.id.bt_gold:
                // The gold bottom bar's button simply closes the screen.
                finish();

                break;
            case R.id.rl_cart:
                // Opens the cart screen without finishing this one; onResume refreshes the badge
                // on return.
                mContext.startActivity(new Intent(mContext, CartActivity.class));
                break;
            case R.id.title_text1:

                // Tab taps only move the pager; the page change listener handles colours,
                // underline views and currentPostion.
                vp_goodsdetail.setCurrentItem(0);
                break;
            case R.id.title_text2:

                vp_goodsdetail.setCurrentItem(1);
                break;
            case R.id.title_text3:

                vp_goodsdetail.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    /**
     * Server code "2" sends the user to login, and "0" clears the flag and the icon. Any other
     * code, and any failure, leaves the state unchanged. Unlike isCollected, this does not update
     * "isCollect" in the bundle.
     */
    private void deleteCollect() {
        OkHttpUtils.post()
                .addParams("goodsId", goodsId)
                .url(TotalURLs_1.CANCELCOLLECT)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("delete" + response);
                        ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                        String code = stringInfo.getCode();
                        if ("2".equals(code)) {
                            ToastUtil.showToast(getApplicationContext(), "请登录");
                            startActivity(new Intent(mContext, Login_Activity.class));
                        } else if ("0".equals(code)) {
                            isCollect = false;
                            goodsdetails_collect_img.setImageResource(R.mipmap.goodsdetail_no_collect);
                            ToastUtil.showToast(mContext, "取消收藏成功");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                    }
                });
    }

    /**
     * Mirrors deleteCollect: code "2" opens login, "0" sets the collected icon and flag, and
     * everything else does nothing. The bundle's "isCollect" is not updated here either.
     */
    private void addCollect() {

        OkHttpUtils.post()
                .addParams("goodsId", goodsId)
                .url(TotalURLs_1.ADDCOLLECTGOODS)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("add" + response);
                        ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                        String code = stringInfo.getCode();
                        if ("2".equals(code)) {
                            ToastUtil.showToast(getApplicationContext(), "请登录");
                            startActivity(new Intent(mContext, Login_Activity.class));
                        } else if ("0".equals(code)) {
                            isCollect = true;
                            goodsdetails_collect_img.setImageResource(R.mipmap.goodsdetail_cellect);
                            ToastUtil.showToast(mContext, "收藏成功");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                    }
                });

    }


    /**
     * Example: num "3" and buysum "2" give "5", shown on the single-digit background. num "9" and
     * buysum "3" give "12", which uses the wider mine_type background. An empty buysum is ignored,
     * and non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private void buySum(String buysum) {
        if (!TextUtils.isEmpty(buysum)) {
            String s = String.valueOf(Integer.parseInt(buysum) + Integer.parseInt(num));
            num = s;
            if ("0".equals(s)) {
                tv_num.setVisibility(View.GONE);
            } else {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText(s);
                if (s.length() > 1) {
                    tv_num.setBackgroundResource(R.drawable.mine_type);
                } else {
                    tv_num.setBackgroundResource(R.drawable.point_bg_enable);
                }
                bundle.putString("num", s);
                scaleAnim(tv_num);
            }
        }
    }


    // 角标动画
    private void scaleAnim(View view) {

        // Example over 1500 ms: CycleInterpolator(1) runs one sine cycle, so the scale goes 1.0,
        // 1.2, 1.0, 0.8 and back to 1.0, a pulse that ends at normal size.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new CycleInterpolator(1));//来回重复收缩效果
        animatorSet.setDuration(1500);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        // The static details and fragments reload on every resume, including the first one after
        // initData, and the cart badge is read again after returning from other screens.
        super.onResume();
        data2UI();
//数据统计
        MobclickAgent.onPageStart("GoodsDetail");
        MobclickAgent.onResume(this);
        requestCartsum();
    }

    @Override
    public void onPause() {
        // Ends the page view started in onResume, so the two analytics calls stay paired.
        super.onPause();
        MobclickAgent.onPageEnd("GoodsDetail");
        MobclickAgent.onPause(this);
    }

    /**
     * Shows one toast for each share result reported by the share SDK.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        //分享成功的回调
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
        public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
            // Re-reads mid from preferences before building links, so a value stored after the
            // activity was created is used.
            mid = SpUtil.getString(mContext, "mid", Constants.SID);
            // With no SHARE_MEDIA, the entry's mKeyword picks the handler message. The check runs
            // on a worker thread, and mHandler does the UI and clipboard work.
            if (share_media == null) {
                new Thread() {
                    @Override
                    public void run() {
                        if (snsPlatform.mKeyword.equals("weixin")) {
                            mHandler.sendEmptyMessage(WEIXIN);
                        } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                            mHandler.sendEmptyMessage(WEIXIN_CIRCLE);
                        } else if (snsPlatform.mKeyword.equals("copylink")) {
                            mHandler.sendEmptyMessage(COPY);
                        }

                    }
                }.start();
            } else {
                // For a real platform, the main picture is loaded as a bitmap, and the share only
                // starts in onResourceReady, with a compressed image, the product name and
                // description, and the goods link.
                Glide.with(mContext).load(TotalURLs.BASEIMGURL + goodsDetail_statics.getInfo().getMainPictureJPG()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        new ShareAction(GoodsDetailsActivity.this).setPlatform(share_media).setCallback(umShareListener)
                                .withText(goodsDetail_statics.getInfo().getDescription())
                                .withTitle(goodsDetail_statics.getInfo().getChName())
                                .withTargetUrl("http://m.shop.example/g?sId=" + Constants.SID + "&mId=" + mid + "&gId=" + goodsId)
                                .withMedia(new UMImage(mContext, GlideUtils.compressImage(resource)))
                                .share();
                    }
                });
            }
        }
    };

    /**
     * Only request code COPY, the 7 passed by share(), opens the share board; other codes are
     * ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case COPY://分享
                    ShareUtils.creatSharePopwindow(GoodsDetailsActivity.this, shareBoardlistener, umShareListener);
                    break;
                default:
            }

        }
    };
}
