/*
 * Fills the upper half of a goods detail screen from its fragment arguments and from network
 * responses, and hosts a GoodsDetailBottom child fragment below it. onCreateView binds every view
 * in initView, then initData reads goodsId, acId, gold and isFlower from the arguments. It renders
 * any serialized static detail at once and queues handler messages: one for the dynamic detail,
 * plus one for the price comparison and the ad when no gold price was passed. Callbacks store
 * goodsDetails_statics, goodsDetail_dynamic, redId and nowTime in fields that later clicks and
 * messages read. Picking another style replaces goodsId and reloads both details, and
 * onDestroyView clears the queue so the countdown stops.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.AD_GoodsDetail;
import com.garterex.lidushangcheng.model.Comment;
import com.garterex.lidushangcheng.model.ComparePrice;
import com.garterex.lidushangcheng.model.GoodsDetails_Dynamic;
import com.garterex.lidushangcheng.model.GoodsDetails_Statics;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.GoodsDetailDialog;
import com.garterex.lidushangcheng.popwindow_dialog.GoodsDetail_BAO_Popupwindow;
import com.garterex.lidushangcheng.popwindow_dialog.GoodsDetail_ServiceDialog;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.garterex.lidushangcheng.viewholder.BannerHolder;
import com.garterex.lidushangcheng.viewholder.HomeAD1Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD2Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD3Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD4Holder;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.garterex.lidushangcheng.widget.MyTextview;
import com.garterex.lidushangcheng.widget.SlideDetailsLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Top half of the goods detail page: banner, name, price, activity, red packet, shop and first
 * comment.
 */
public class GoodsDetailTop extends BaseFragment implements View.OnClickListener,SlideDetailsLayout.OnSlideDetailsListener{

    /**
     * Set to the host activity in onCreateView. View inflation, toasts and every request callback
     * use it, so nothing here may run before onCreateView.
     */
    private Context mContext;
    /**
     * Shows the selling price. When a non-zero red-packet discount applies, it turns grey and
     * setLine(true) is called on it.
     */
    private MyTextview tv_price;
    private TextView tv_shoptype;
    /**
     * Takes as many leading characters of the goods name as fit on one estimated line.
     * tv_goodsname_bottom takes the rest.
     */
    private TextView tv_goodsname_right;
    private TextView tv_goodsname_bottom;
    /**
     * A tap opens the style dialog. The row is hidden when a gold price was passed in the
     * arguments.
     */
    private RelativeLayout rl_size;
    private TextView tv_red;
    private TextView tv_salesum;
    private TextView tv_qitian;
    private TextView tv_activity_type;
    private TextView tv_activity_description;
    /**
     * Replaces tv_price when the arguments carry a gold value. The text is styled with spans in
     * initData.
     */
    private TextView tv_price_gold;
    private ViewPager vp_goodsbanner;
    private FragmentManager fragmentManager;
    private LinearLayout ll_meal_show_dots;
    private ImageView iv_banner;
    /**
     * Shown only when the no-activity dynamic request reports goodsBaseMax "0". The activity
     * branch of message 8 never changes it.
     */
    private ImageView iv_nogoods;
    /**
     * Message codes: 2 reloads the static detail, 4 loads the price comparison and the ad, 6 ticks
     * the flash-sale countdown, 7 claims the red packet, 8 loads the dynamic detail (price, stock,
     * activity). Each case reads fields at handling time, so goodsId must be set before the
     * message is sent.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // Uses goodsId as it stands when the message is handled. After a style change
                    // this is already the new id set by the dialog callback.
                    OkHttpUtils.post()
                            .addParams("goodsId", goodsId)
                            .url(TotalURLs_1.GOODSDETAILS_STATICS)
                            .build()
                            .execute(new MyStringCallback_Zero(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    // Parsed with a fresh Gson and stored in the field. Both the
                                    // service dialog and the style dialog read this field later,
                                    // so it must match the current goodsId.
                                    goodsDetails_statics = new Gson().fromJson(response,GoodsDetails_Statics.class);
                                    // 页面底部的加入购物车/立即购买从 bundle 取
                                    bundle.putSerializable("goodsDetail", goodsDetails_statics);
                                    // Renders this fragment first, then pushes the same object to
                                    // GoodsDetailBottom and GoodsDetail_two through their static
                                    // data2UI methods.
                                    data2UI_statics(goodsDetails_statics);
                                    GoodsDetailBottom.data2UI(goodsDetails_statics);
                                    GoodsDetail_two.data2UI(goodsDetails_statics);
                                }

                                // On failure the previous static detail and the views stay as they
                                // were.
                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                    break;
                // 比价: 有价的行才显示; 广告: 有则放进 ll_ad
                case 4:
                    OkHttpUtils.post()
                            .addParams("goodsId", goodsId)
                            .url(TotalURLs.GOODSDETAIL_CONTRAST)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    // When info is null, all three prices become null and the
                                    // whole comparison block is hidden.
                                    ComparePrice.InfoBean info = gson.fromJson(response, ComparePrice.class).getInfo();
                                    jdPrice = info == null ? null : info.getJdPrice();
                                    suningPrice = info == null ? null : info.getSuNingPrice();
                                    fristPrice = info == null ? null : info.getFirstPrice();
                                    // setContrast hides any row whose price is empty. For example,
                                    // an info with only a first price of "99" shows row three
                                    // alone inside a visible block.
                                    setContrast(ll_contrast1, tv_contrastprice1, "京东价", jdPrice);
                                    setContrast(ll_contrast2, tv_contrastprice2, "苏宁价", suningPrice);
                                    setContrast(ll_contrast3, tv_contrastprice3, "1号店价", fristPrice);
                                    // Visibility depends only on info being non-null. An info
                                    // whose three prices are all empty therefore shows the block
                                    // with every row hidden.
                                    ll_contrast.setVisibility(info == null ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                    OkHttpUtils.post()
                            .addParams("goodsId", goodsId)
                            .addParams("sId", Constants.SID)
                            .url(TotalURLs.GETGOODSDETAIL_AD)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    AD_GoodsDetail ad = gson.fromJson(response, AD_GoodsDetail.class);
                                    // Only infocode "0" reveals v_ad and builds the ad. Any other
                                    // code leaves v_ad with whatever visibility it already had.
                                    if ("0".equals(ad.getInfocode())) {
                                        v_ad.setVisibility(View.VISIBLE);
                                        setAD(ad.getInfo());
                                    }
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                    break;
                case 6:
                    // The remaining time is recomputed from the fixed end time on every tick
                    // instead of being decremented. Late handler delivery therefore cannot make
                    // the display drift.
                    curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    between = (nowTime - curDate.getTime())/1000;
                    // Integer division truncates. A remaining 0.9 s gives between = 0, which
                    // already ends the sale display.
                    if (between>0) {
                        // For between = 3725: minutes (3725 % 3600) / 60 = 2 and seconds 125 % 60
                        // = 5. Hours are rewritten on every tick as well.
                        tv_endtime_hour.setText(between/3600+"");
                        tv_endtime_minute.setText((between%3600)/60 + "");
                        tv_endtime_second.setText((between%3600)%60+"");
                        // Each tick schedules the next one. The chain stops only when time runs
                        // out here or when onDestroyView clears the queue.
                        mHandler.sendEmptyMessageDelayed(6, 1000);
                    }else {
                        // Swaps the countdown row for a fixed "ended" text in the activity
                        // description view.
                        ll_endtime.setVisibility(View.GONE);
                        tv_activity_description.setVisibility(View.VISIBLE);
                        tv_activity_description.setText("闪购活动已结束");
                    }
                    break;
                case 7:
                    // redId comes from the last dynamic detail. The claim row is only visible when
                    // that id is neither empty nor "0".
                    OkHttpUtils.post()
                            .addParams("redPacketTypeId",redId)
                            .addParams("issueMemberId", Constants.SID)
                            .url("https://activity.shop.example/redPacket/takeRedPacket")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    NoInfo stringInfo = gson.fromJson(response, NoInfo.class);
                                    // Code "0" disables tv_get_red so the same packet cannot be
                                    // claimed again from this view. Code "3" opens the login
                                    // screen, and any other code shows the raw response in a
                                    // toast.
                                    if ("0".equals(stringInfo.getCode())){
                                        ToastUtil.showToast(mContext,"领取成功！");
                                        tv_get_red.setText("已领取");
                                        tv_get_red.setClickable(false);
                                    }else if ("3".equals(stringInfo.getCode())){
                                        goodsDetailsActivity.startActivity(new Intent(goodsDetailsActivity, Login_Activity.class));
                                    }else {
                                        ToastUtil.showToast(mContext,response);
                                    }
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                    break;
                case 8:
                    // An empty isFlower argument uses the plain dynamic request. A non-empty one
                    // adds activeId, taken as the text before the first "&": for example, "12&abc"
                    // sends activeId "12".
                    if (TextUtils.isEmpty(flower)){
                        OkHttpUtils.post()
                                .addParams("goodsId", goodsId)
                                .addParams("sId",Constants.SID)
                                .url(TotalURLs_1.GOODSDETAILS_DYNAMIC)
                                .build()
                                .execute(new MyStringCallback_Zero(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {
                                        goodsDetail_dynamic = gson.fromJson(response,GoodsDetails_Dynamic.class);
                                        // Passes the dynamic detail and current goodsId to the
                                        // activity, then updates its collect state. Only this
                                        // branch calls isCollected.
                                        goodsDetailsActivity.isBuy(goodsDetail_dynamic,goodsId);
                                        goodsDetailsActivity.isCollected(goodsDetail_dynamic.getInfo().getGoodsCollectIsNot());
                                        data2UI_dynamic(goodsDetail_dynamic);

                                        // goodsBaseMax "0" shows the no-goods image, and any other
                                        // value hides it. The comparison is an exact string match,
                                        // so "0.0" would not count.
                                        if ("0".equals(goodsDetail_dynamic.getInfo().getGoodsBaseMax())){
                                            iv_nogoods.setVisibility(View.VISIBLE);
                                        }else{
                                            iv_nogoods.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    protected void requestFailure(Exception e) {

                                    }
                                });
                    }else {
                        // A non-empty isFlower value must contain "&". Otherwise indexOf returns
                        // -1 and substring throws before the request is built.
                        OkHttpUtils.post()
                                .addParams("goodsId", goodsId)
                                .addParams("sId",Constants.SID)
                                .addParams("activeId",flower.substring(0,flower.indexOf("&")))
                                .url(TotalURLs_1.GOODSDETAILS_DYNAMIC)
                                .build()
                                .execute(new MyStringCallback_Zero(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {
                                        goodsDetail_dynamic = gson.fromJson(response,GoodsDetails_Dynamic.class);
                                        goodsDetailsActivity.isBuy(goodsDetail_dynamic,goodsId);
                                        data2UI_dynamic(goodsDetail_dynamic);
                                    }

                                    @Override
                                    protected void requestFailure(Exception e) {

                                    }
                                });
                    }
                    break;
            }
        }
    };
    private ImageView iv_guarantee;
    private ImageView iv_shop;
    private TextView tv_shopname;
    private TextView tv_follower;
    private TextView tv_goods_total;
    private TextView tv_shop_msg;
    private RelativeLayout rl_comment;
    private TextView tv_commentsum;
    /**
     * Taken from each static detail as it renders. The service dialog receives it on an ll_service
     * tap.
     */
    private String shippers;
    private TextView tv_follow_shop;
    private TextView tv_enter_shop;
    private TextView tv_contact_shop;
    private SlideDetailsLayout sdl_goodsdetail;
    private View commentView;
    private ImageView iv_head;
    private TextView tv_nickname;
    private TextView tv_comment;
    private TextView tv_time;
    private MyGridView gv_comment;
    private RatingBar rb_comment;
    private GoodsDetailsActivity goodsDetailsActivity;
    /**
     * Holds the "isFlower" argument. Message 8 reads it to choose between its two request forms.
     */
    private String flower;
    /**
     * Third comparison price from message 4. Like jdPrice and suningPrice it may be null.
     */
    private String fristPrice;
    private TextView tv_reference;
    private LinearLayout ll_ad;
    private TextView tv_rmb;
    private TextView tv_real_price;
    private RelativeLayout ll_red;
    private TextView tv_contrastprice1;
    private TextView tv_contrastprice2;
    private TextView tv_contrastprice3;
    private TextView tv_endtime_hour;
    private TextView tv_endtime_minute;
    private TextView tv_endtime_second;
    private LinearLayout ll_activity;
    private LinearLayout ll_endtime;
    /**
     * Remaining seconds of the flash sale. It is recomputed on each message 6 from nowTime.
     */
    private long between;
    private Date curDate;
    /**
     * End time of the flash sale in epoch milliseconds. It is parsed from acticeTypeValue and
     * compared against System.currentTimeMillis.
     */
    private long nowTime;
    private View v_ad;
    /**
     * Read from the arguments and passed unchanged to GoodsDetailDialog.
     */
    private String acId;
    private ImageView iv_guarantee_down;
    private RelativeLayout rl_getred;
    private TextView tv_give_red;
    /**
     * Red-packet type id from the latest dynamic detail. Message 7 sends it when the user claims
     * the packet.
     */
    private String redId;
    private TextView tv_get_red;
    private Gson gson;
    private ImageView iv_qitian;
    private LinearLayout ll_contrast;
    private LinearLayout ll_contrast1;
    private LinearLayout ll_contrast2;
    private LinearLayout ll_contrast3;
    private String suningPrice;
    private String jdPrice;
    private LinearLayout ll_service;
    /**
     * The very Bundle returned by getArguments. setDetail hands the same object to
     * GoodsDetailBottom, so the detail that message 2 writes into it is visible through that
     * fragment's arguments too.
     */
    private Bundle bundle;

    /**
     * Rewritten when the user picks another style in GoodsDetailDialog. Later requests from this
     * page use the latest value.
     */
    public String goodsId;
    public GoodsDetails_Statics goodsDetails_statics;
    /**
     * Null until the first message 8 succeeds. The style row checks this before opening its
     * dialog.
     */
    private GoodsDetails_Dynamic goodsDetail_dynamic;
    /**
     * Creates a fragment whose arguments are an empty Bundle. initData reads goodsId and the other
     * keys from those arguments, so a caller must fill the Bundle before the view is created. The
     * activity is stored on the instance this is called on, while the returned fragment sets its
     * own in onCreateView. bt_cart and bt_buy_now are not read.
     */
    public GoodsDetailTop newInstance(GoodsDetailsActivity actvity, Button bt_cart, Button bt_buy_now){
        goodsDetailsActivity = actvity;
        GoodsDetailTop newFragment = new GoodsDetailTop();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }
    int i = 0;
    /**
     * Copies the ad into a home-page SourceBean inside a one-element source array of a HomeItem,
     * so the home ad holders can render it. showType 1 and 2 fill image A, 3 fills A and B, and 4
     * fills A, B and C, each with a layout of its own.
     */
    private void setAD(AD_GoodsDetail.InfoBean ad_goodsDetail) {
        View view = null;
        HomeData.InfoBean.ResultBean.SourceBean sourceBean = new HomeData.InfoBean.ResultBean.SourceBean();
        sourceBean.setMainPageSourceId(ad_goodsDetail.getMainPageSourceId());
        sourceBean.setMemberMainPageLocationId(ad_goodsDetail.getMemberMainPageLocationId());
        sourceBean.setAdName("广告");
        sourceBean.setTitle(ad_goodsDetail.getTitle());
        sourceBean.setText(ad_goodsDetail.getText());
        sourceBean.setUrlType(ad_goodsDetail.getUrlType());
        sourceBean.setReadNum(ad_goodsDetail.getReadNum());
        sourceBean.setLinkUrl(ad_goodsDetail.getLinkUrl());
        if (ad_goodsDetail.getShowType() == 1) {
            view = View.inflate(mContext, R.layout.home_ad_1, null);
            sourceBean.setImgAUrl(ad_goodsDetail.getImgAUrl());
            HomeAD1Holder ad1Holder = new HomeAD1Holder(mContext, view);
            HomeData.InfoBean.ResultBean.SourceBean[] source = {sourceBean};
            HomeItem homeItem = new HomeItem();
            homeItem.setSource(source);
            ad1Holder.initUI(homeItem);
            view = ad1Holder.getView();

        } else if (ad_goodsDetail.getShowType() == 2) {
            view = View.inflate(mContext, R.layout.home_ad_2, null);
            sourceBean.setImgAUrl(ad_goodsDetail.getImgAUrl());
            HomeAD2Holder ad2Holder = new HomeAD2Holder(mContext, view);
            HomeData.InfoBean.ResultBean.SourceBean[] source = {sourceBean};
            HomeItem homeItem = new HomeItem();
            homeItem.setSource(source);
            ad2Holder.initUI(homeItem);
            view = ad2Holder.getView();
        } else if (ad_goodsDetail.getShowType() == 3) {
            view = View.inflate(mContext, R.layout.home_ad_3, null);

            sourceBean.setImgAUrl(ad_goodsDetail.getImgAUrl());
            sourceBean.setImgBUrl(ad_goodsDetail.getImgBUrl());
            HomeAD3Holder ad3Holder = new HomeAD3Holder(mContext, view);
            HomeData.InfoBean.ResultBean.SourceBean[] source = {sourceBean};
            HomeItem homeItem = new HomeItem();
            homeItem.setSource(source);
            ad3Holder.initUI(homeItem);
            view = ad3Holder.getView();
        } else if (ad_goodsDetail.getShowType() == 4) {
            view = View.inflate(mContext, R.layout.home_ad_4, null);
            sourceBean.setImgAUrl(ad_goodsDetail.getImgAUrl());
            sourceBean.setImgBUrl(ad_goodsDetail.getImgBUrl());
            sourceBean.setImgCUrl(ad_goodsDetail.getImgCUrl());
            HomeAD4Holder ad4Holder = new HomeAD4Holder(mContext, view);
            HomeData.InfoBean.ResultBean.SourceBean[] source = {sourceBean};
            HomeItem homeItem = new HomeItem();
            homeItem.setSource(source);
            ad4Holder.initUI(homeItem);
            view = ad4Holder.getView();
        }
        // Clearing first means a repeated message 4 replaces the ad instead of stacking a second
        // one.
        ll_ad.removeAllViews();
        ll_ad.addView(view);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData and the rendering it triggers write
        // into the bound views.
        View rootview = inflater.inflate(R.layout.fragment_goodstop,container,false);
        mContext = getActivity();
        goodsDetailsActivity = (GoodsDetailsActivity) getActivity();
        initView(rootview);
        initData();
        return rootview;
    }

    public void initData() {
        gson = new Gson();
        bundle = getArguments();
        // getArguments must be non-null here. newInstance always sets a Bundle.
        goodsId = bundle.getString("goodsId");
        acId = bundle.getString("acId");
        String gold = bundle.getString("gold");
        flower = bundle.getString("isFlower");
        goodsDetails_statics = (GoodsDetails_Statics) bundle.getSerializable("goodsDetail");
        // A serialized static detail renders without any request. Without one, nothing loads the
        // static part until a style change sends message 2.
        if (goodsDetails_statics != null){
            LogUtil.e("红包ID："+redId);
            data2UI_statics(goodsDetails_statics);
        }

        // An empty gold value loads the comparison and the ad. A non-empty one switches to gold
        // pricing, shows v_ad and hides the size, comment and red-packet rows.
        if (TextUtils.isEmpty(gold)){
            mHandler.sendEmptyMessage(4);
        }else {
            tv_price.setVisibility(View.GONE);
            tv_price_gold.setVisibility(View.VISIBLE);
            tv_reference.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(gold);
            // Colours the gold text red from index 3 to the end, then enlarges from index 3 up to
            // two characters before the end. For a 10-character value, characters 3 to 9 are red
            // and 3 to 7 are 1.5 times larger. The value needs at least 5 characters, or the
            // second span's end falls before its start.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 3, gold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.5f),3, gold.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_price_gold.setText(ss);

            v_ad.setVisibility(View.VISIBLE);
            rl_size.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            rl_comment.setVisibility(View.GONE);
            ll_red.setVisibility(View.GONE);
        }
        // The dynamic detail is requested in both pricing modes.
        mHandler.sendEmptyMessage(8);
        // Attaches the lower fragment only after the arguments have been read, since it shares the
        // same Bundle.
        setDetail();
    }

    /**
     * commentStep must parse as an integer, or parseInt throws. The grid gets a new adapter over
     * this comment's picture list each time.
     */
    private void data2Comment(Comment.InfoBean.ListCommentBean item) {
        GlideUtils.setImg_Circle(mContext,item.getMemberPicture(),R.drawable.headimg,iv_head);
        rb_comment.setRating(Integer.parseInt(item.getCommentStep()));
        tv_nickname.setText(item.getLoginName());
        tv_comment.setText(item.getCommentContent());
        tv_time.setText(item.getCommentTime());
        gv_comment.setAdapter(new MyAdapter(item.getPicture()));
    }

    private void data2UI_statics(GoodsDetails_Statics goodsDetails_staticsread) {

        GoodsDetails_Statics.InfoBean infoBean = goodsDetails_staticsread.getInfo();
        //Banner轮播
        new BannerHolder(mContext, goodsDetails_staticsread, vp_goodsbanner, ll_meal_show_dots, iv_banner,goodsDetailsActivity);

        //数据显示
        if ("1".equals(infoBean.getFreignBuyFlag())){// 1为全球购
            // freignBuyFlag "1" gives a fixed label and a purple background. Otherwise the source
            // text is shown with a space padded on each side.
            tv_shoptype.setText(" 全球购 ");
            tv_shoptype.setBackgroundResource(R.color.txt_purple);
        }else {
            tv_shoptype.setText(" "+infoBean.getSource() + " ");
        }
        // Estimates characters per line as the screen width minus 76dp, divided by the text size
        // in pixels. For example, if dip2px(76) gives 228 on a 1080 px screen and the text size is
        // 42 px, then 852 / 42 gives 20 columns. A 26-character name then puts 20 characters on
        // the right and 6 below.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        float textSize = tv_goodsname_right.getTextSize();
        int width = (int) (screenWidth-UIUtils.dip2px(76));
        int columnCount = (int) (width/textSize);


        String goodsname = infoBean.getChName();
        String goodsnameRight;
        // Names no longer than columnCount stay on one view, and the bottom view is hidden.
        if (goodsname.length()>columnCount){
            goodsnameRight = goodsname.substring(0,columnCount);
            String goodsnameBottom = goodsname.substring(columnCount);
            tv_goodsname_bottom.setText(goodsnameBottom);
            tv_goodsname_bottom.setVisibility(View.VISIBLE);
        }else {
            goodsnameRight = goodsname;
            tv_goodsname_bottom.setVisibility(View.GONE);
        }
        tv_goodsname_right.setText(goodsnameRight);

        // sevenDayFlag "0" swaps the icon and greys out the seven-day text. Other values leave the
        // layout's default look.
        if ("0".equals(infoBean.getSevenDayFlag())){
            iv_qitian.setBackgroundResource(R.mipmap.goodsdetail_no_duihao);
            tv_qitian.setTextColor(Color.GRAY);
        }

        shippers = infoBean.getShippers();
        // Fetches the comments each time a static detail is rendered. The request uses the goodsId
        // field, not an id taken from the detail.
        OkHttpUtils.post()
                .addParams("goodsId", goodsId)
                .addParams("igoodsNum", "1")
                .url("https://goods.shop.example/comment/getCommentInfo")
                .build()
                .execute(new MyStringCallback_Zero(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("评论:"+response);
                        Comment comment = new Gson().fromJson(response,Comment.class);
                        // A count of "0" hides the comment block. A non-zero count with a
                        // non-empty list shows the total and only the first comment. A non-zero
                        // count with an empty list changes nothing.
                        if ("0".equals(comment.getInfo().getCommentCount())){
                            commentView.setVisibility(View.GONE);
                        }else if (comment.getInfo().getList_comment().size()!= 0){
                            tv_commentsum.setText("评价("+comment.getInfo().getCommentCount()+")");
                            data2Comment(comment.getInfo().getList_comment().get(0));
                        }
                    }
                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });

        GlideUtils.setImg_Error(mContext, infoBean.getLogoPicture(), R.mipmap.shop_icon_default, iv_shop);
        tv_shopname.setText(infoBean.getMallName());
        tv_follower.setText(infoBean.getPeopleFocus());
        tv_goods_total.setText(infoBean.getMallGoods());
        tv_shop_msg.setText(infoBean.getMallDynamic());

        // warrantor "1" shows both guarantee icons, and any other value hides both. Both open the
        // same popup.
        if ("1".equals(infoBean.getWarrantor())){
            iv_guarantee.setVisibility(View.VISIBLE);
            iv_guarantee_down.setVisibility(View.VISIBLE);
        }else {
            iv_guarantee.setVisibility(View.GONE);
            iv_guarantee_down.setVisibility(View.GONE);
        }

    }

    /**
     * Renders price, red packet, sales, reference price and the activity row from one dynamic
     * detail. It can run several times, after each message 8.
     */
    private void data2UI_dynamic(GoodsDetails_Dynamic goodsDetail_dynamic) {

        GoodsDetails_Dynamic.InfoBean infoBean = goodsDetail_dynamic.getInfo();
        // redId is kept for message 7. A value of "0" or empty hides the claim row, and any other
        // value shows it again.
        redId = infoBean.getTypeId();
        if ("0".equals(redId) || TextUtils.isEmpty(redId)){
            rl_getred.setVisibility(View.GONE);
        } else {
            rl_getred.setVisibility(View.VISIBLE);
        }
        // The discount branch runs only for a non-empty limitcoupon that is not zero. It must then
        // parse as a number, because Double.valueOf throws on other text.
        if (!TextUtils.isEmpty(infoBean.getLimitcoupon())) {
            if (0 != Double.valueOf(infoBean.getLimitcoupon())) {

                tv_rmb.setTextColor(Color.parseColor("#666666"));
                tv_price.setTextColor(Color.parseColor("#666666"));
                tv_price.setText(" "+infoBean.getSellingPrice() + " ");
                tv_price.setLine(true);
                tv_red.setText("红包立减 "+infoBean.getLimitcoupon()+" 元");
                tv_red.setVisibility(View.VISIBLE);
                tv_real_price.setVisibility(View.VISIBLE);
                // For example, sellingPrice "100" and limitcoupon "15" give 85.0, shown as
                // "实付金额:85.00 元". The span runs from index 5 to the length minus one, so it
                // enlarges "85.00 " and leaves the last character unchanged.
                double real_price = Double.valueOf(infoBean.getSellingPrice())-Double.valueOf(infoBean.getLimitcoupon());
                String s = "实付金额:" + String.format("%.2f", real_price) + " 元";
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new RelativeSizeSpan(1.6f),5, s.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_real_price.setText(spannableString);
            }else {
                // Zero or empty coupons reset colour and visibility, so a style without a discount
                // clears the discount display left by an earlier one.
                tv_red.setVisibility(View.GONE);
                tv_price.setTextColor(Color.parseColor("#3a3a3a"));
                tv_real_price.setVisibility(View.GONE);
                tv_price.setText(" "+infoBean.getSellingPrice() + " ");
            }

        }else {
            tv_red.setVisibility(View.GONE);
            tv_price.setTextColor(Color.parseColor("#3a3a3a"));
            tv_real_price.setVisibility(View.GONE);
            tv_price.setText(" "+infoBean.getSellingPrice() + " ");
        }

        tv_salesum.setText("已售" + infoBean.getSellShowNumber() + "笔");
        tv_give_red.setText(infoBean.getTypeName());

        // The reference price always shows the undiscounted selling price, even when a coupon
        // applies.
        tv_reference.setText("参考价:  ¥" + goodsDetail_dynamic.getInfo().getSellingPrice());
        // activeSignImg selects the activity display: empty or "8" hides the row, "0" starts the
        // flash-sale countdown, and any other value shows the activity name with acticeTypeValue
        // as plain text.
        if (TextUtils.isEmpty(infoBean.getActiveSignImg())){
            ll_activity.setVisibility(View.GONE);
        } else if("0".equals(infoBean.getActiveSignImg())){
            ll_activity.setVisibility(View.VISIBLE);
            tv_activity_type.setText("闪购");
            tv_activity_description.setVisibility(View.GONE);
            ll_endtime.setVisibility(View.VISIBLE);
            // In the flash-sale case acticeTypeValue must hold digits only, or parseLong throws.
            nowTime = Long.parseLong(infoBean.getActiceTypeValue());//闪购活动截止时间
            curDate = new Date(System.currentTimeMillis());// 获取当前时间
            between = (nowTime - curDate.getTime())/1000;
            // Only the hours are set here. Message 6, sent at once, fills minutes and seconds and
            // keeps the countdown going.
            tv_endtime_hour.setText(between/3600+"");
            mHandler.sendEmptyMessage(6);
        }else if ("8".equals(infoBean.getActiveSignImg())){
            ll_activity.setVisibility(View.GONE);
        }else{
            ll_activity.setVisibility(View.VISIBLE);
            tv_activity_description.setVisibility(View.VISIBLE);
            tv_activity_type.setText(infoBean.getActiceTypeName());
            tv_activity_description.setText(infoBean.getActiceTypeValue());
        }

    }

    /**
     * The text is set even when the row is hidden. A null price gives text ending in "¥null" in a
     * hidden row.
     */
    private void setContrast(LinearLayout row, TextView text, String name, String price) {
        row.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
        text.setText(name + " ¥" + price);
    }

    /**
     * Binds every view and registers this fragment as the click listener for the size row, comment
     * row, service row, guarantee icons, claim button and the three shop buttons.
     */
    private void initView(View rootview) {
        ll_contrast = (LinearLayout) rootview.findViewById(R.id.ll_contrast);
        ll_contrast1 = (LinearLayout) rootview.findViewById(R.id.ll_contrast1);
        ll_contrast2 = (LinearLayout) rootview.findViewById(R.id.ll_contrast2);
        ll_contrast3 = (LinearLayout) rootview.findViewById(R.id.ll_contrast3);
        ll_activity = (LinearLayout) rootview.findViewById(R.id.ll_activity);
        ll_endtime = (LinearLayout) rootview.findViewById(R.id.ll_endtime);
        ll_ad = (LinearLayout) rootview.findViewById(R.id.ll_ad);
        v_ad = rootview.findViewById(R.id.v_ad);
        ll_red = (RelativeLayout) rootview.findViewById(R.id.ll_red);
        ll_service = (LinearLayout) rootview.findViewById(R.id.ll_service);
        tv_contrastprice1 = (TextView) rootview.findViewById(R.id.tv_contrastprice1);
        tv_contrastprice2 = (TextView) rootview.findViewById(R.id.tv_contrastprice2);
        tv_contrastprice3 = (TextView) rootview.findViewById(R.id.tv_contrastprice3);
        tv_goodsname_right = (TextView) rootview.findViewById(R.id.tv_goodsname_right);
        tv_goodsname_bottom = (TextView) rootview.findViewById(R.id.tv_goodsname_bottom);
        tv_price = (MyTextview) rootview.findViewById(R.id.tv_price);
        tv_red = (TextView) rootview.findViewById(R.id.tv_red);
        tv_salesum = (TextView) rootview.findViewById(R.id.tv_salesum);
        tv_qitian = (TextView) rootview.findViewById(R.id.tv_qitian);
        tv_commentsum = (TextView) rootview.findViewById(R.id.tv_commentsum);
        tv_activity_type = (TextView) rootview.findViewById(R.id.tv_activity_type);
        tv_activity_description = (TextView) rootview.findViewById(R.id.tv_activity_description);
        tv_price_gold = (TextView) rootview.findViewById(R.id.tv_price_gold);
        tv_reference = (TextView) rootview.findViewById(R.id.tv_reference);
        commentView = rootview.findViewById(R.id.comment);
        iv_head = (ImageView) rootview.findViewById(R.id.iv_head);
        iv_qitian = (ImageView) rootview.findViewById(R.id.iv_qitian);
        tv_nickname = (TextView) rootview.findViewById(R.id.tv_nickname);
        tv_comment = (TextView) rootview.findViewById(R.id.tv_comment);
        tv_time = (TextView) rootview.findViewById(R.id.tv_time);
        tv_rmb = (TextView) rootview.findViewById(R.id.tv_rmb);
        tv_real_price = (TextView) rootview.findViewById(R.id.tv_real_price);
        tv_endtime_hour = (TextView) rootview.findViewById(R.id.tv_endtime_hour);
        tv_endtime_minute = (TextView) rootview.findViewById(R.id.tv_endtime_minute);
        tv_endtime_second = (TextView) rootview.findViewById(R.id.tv_endtime_second);
        tv_shoptype = (TextView) rootview.findViewById(R.id.tv_shoptype);
        gv_comment = (MyGridView) rootview.findViewById(R.id.gv_comment);
        rb_comment = (RatingBar) rootview.findViewById(R.id.rb_comment);
        rl_size = (RelativeLayout) rootview.findViewById(R.id.rl_size);
        rl_size.setOnClickListener(this);
        rl_comment = (RelativeLayout) rootview.findViewById(R.id.rl_comment);
        rl_getred = (RelativeLayout) rootview.findViewById(R.id.rl_getred);
        rl_comment.setOnClickListener(this);

        // Sets the banner container's height to the screen width in pixels, so the banner is as
        // tall as the screen is wide.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        vp_goodsbanner = (ViewPager) rootview.findViewById(R.id.vp_goodsbanner);
        RelativeLayout rl_banner = (RelativeLayout) rootview.findViewById(R.id.rl_banner);
        ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
        layoutParams.height = width;
        rl_banner.setLayoutParams(layoutParams);
        ll_meal_show_dots = (LinearLayout) rootview.findViewById(R.id.ll_meal_show_dots);
        iv_banner = (ImageView) rootview.findViewById(R.id.iv_banner);
        iv_nogoods = (ImageView) rootview.findViewById(R.id.iv_nogoods);
        iv_guarantee = (ImageView) rootview.findViewById(R.id.iv_guarantee);
        iv_guarantee_down = (ImageView) rootview.findViewById(R.id.iv_guarantee_down);
        ll_service.setOnClickListener(this);
        iv_guarantee.setOnClickListener(this);
        iv_guarantee_down.setOnClickListener(this);
        iv_shop = (ImageView) rootview.findViewById(R.id.iv_shop);
        tv_shopname = (TextView) rootview.findViewById(R.id.tv_shopname);
        tv_follower = (TextView) rootview.findViewById(R.id.tv_follower);
        tv_goods_total = (TextView) rootview.findViewById(R.id.tv_goods_total);
        tv_shop_msg = (TextView) rootview.findViewById(R.id.tv_shop_msg);
        tv_follow_shop = (TextView) rootview.findViewById(R.id.tv_follow_shop);
        tv_enter_shop = (TextView) rootview.findViewById(R.id.tv_enter_shop);
        tv_contact_shop = (TextView) rootview.findViewById(R.id.tv_contact_shop);

        tv_get_red = (TextView) rootview.findViewById(R.id.tv_get_red);
        tv_give_red = (TextView) rootview.findViewById(R.id.tv_give_red);
        tv_get_red.setOnClickListener(this);
        tv_follow_shop.setOnClickListener(this);
        tv_enter_shop.setOnClickListener(this);
        tv_contact_shop.setOnClickListener(this);

        sdl_goodsdetail = (SlideDetailsLayout) rootview.findViewById(R.id.sdl_goodsdetail);
        // Slide events arrive in onStatucChanged, which toggles the activity's pager and title
        // bar.
        sdl_goodsdetail.setOnSlideDetailsListener(this);
    }

    /**
     * Grid adapter for one comment's pictures. It inflates a new cell on every getView call
     * without reusing convertView, and the list passed in must be non-null because getCount calls
     * size on it.
     */
    private class MyAdapter extends BaseAdapter {

        private final List<String> picList;

        public MyAdapter(List<String> picture) {
            this.picList=picture;
        }

        @Override
        public int getCount() {
            return picList.size();
        }
        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.adapter_classify_gv,null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_classify);
            // Caps each picture at 75dp on both sides before Glide loads the image.
            imageView.setMaxWidth(UIUtils.dip2px(75));
            imageView.setMaxHeight(UIUtils.dip2px(75));
            GlideUtils.setImg(mContext,picList.get(position),imageView);
            return view;
        }
    }
    /**
     * Puts a GoodsDetailBottom into fl_bottom with this fragment's own arguments Bundle.
     * commitAllowingStateLoss lets the replace go through even after the state has been saved.
     */
    private void setDetail() {
        GoodsDetailBottom goodsDetailBottom = new GoodsDetailBottom();
        goodsDetailBottom.setArguments(bundle);
        fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_bottom, goodsDetailBottom).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_guarantee:
                // Places the popup above the icon: x is the icon's left edge plus 20dp, and y is
                // the icon's top minus the popup's height.
                int[] location = new int[2];
                iv_guarantee.getLocationOnScreen(location);
                GoodsDetail_BAO_Popupwindow popupwindow = new GoodsDetail_BAO_Popupwindow(mContext);
                popupwindow.showAtLocation(iv_guarantee,Gravity.NO_GRAVITY,location[0]+ UIUtils.dip2px(20),location[1]-popupwindow.getHeight());
                break;
            case R.id.iv_guarantee_down:
                int[] location1 = new int[2];
                iv_guarantee_down.getLocationOnScreen(location1);
                GoodsDetail_BAO_Popupwindow popupwindow1 = new GoodsDetail_BAO_Popupwindow(mContext);
                popupwindow1.showAtLocation(iv_guarantee,Gravity.NO_GRAVITY,location1[0]+UIUtils.dip2px(20),location1[1]-popupwindow1.getHeight());
                break;
            case R.id.ll_service:
                // goodsDetails_statics must be loaded before this tap, because its class service
                // list is read here. The dialog is stretched to full width and docked at the
                // bottom.
                GoodsDetail_ServiceDialog serviceDialog = new GoodsDetail_ServiceDialog(mContext,shippers,goodsDetails_statics.getInfo().getClassService());
                android.view.WindowManager.LayoutParams wl =  serviceDialog.getWindow().getAttributes();
                wl.x = 0 ;
                wl.y = 0;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                serviceDialog.onWindowAttributesChanged(wl);
                serviceDialog.getWindow().setGravity(Gravity.BOTTOM);
                serviceDialog.show();
                break;
            case R.id.rl_comment:
                // Switches the activity's detail pager to page 3 instead of opening anything from
                // this fragment.
                goodsDetailsActivity.vp_goodsdetail.setCurrentItem(3);
                break;
            case R.id.rl_size:// 显示弹框选择款式
                // Without a dynamic detail the tap only requests one and opens nothing. Price,
                // stock and status for the dialog all come from that detail.
                if (goodsDetail_dynamic == null) { mHandler.sendEmptyMessage(8); break; }
                GoodsDetailDialog detailDialog = new GoodsDetailDialog(mContext,goodsDetails_statics, goodsId, "buy", acId, goodsDetail_dynamic.getInfo().getSellingPrice(),
                        goodsDetail_dynamic.getInfo().getAddToCart(), goodsDetail_dynamic.getInfo().getStatusUpDown(),
                        goodsDetail_dynamic.getInfo().getGoodsBaseMax(),goodsDetail_dynamic.getInfo().getGoodsLookType());
                detailDialog.setCanceledOnTouchOutside(false);//点击外部不取消dialog
                detailDialog.setDialogCallback(new GoodsDetailDialog.DialogCallback() {
                    @Override
                    public void callBack(Map<String, String> buyInfo) {
                        // Only a different goodsId reloads the page. Messages 2 and 8 are queued
                        // in that order, and both read the new id when handled.
                        if (!goodsId.equals(buyInfo.get("goodsId"))){
                            goodsId = buyInfo.get("goodsId");
                            mHandler.sendEmptyMessage(2);
                            mHandler.sendEmptyMessage(8);
                        }

                    }


                });
                Window dialogWindow = detailDialog.getWindow();
                // Docks the dialog at the bottom across the full width. The x and y offsets are
                // reset to 0.
                dialogWindow.setGravity(Gravity.FILL_HORIZONTAL|Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0; // 新位置X坐标
                lp.y = 0; // 新位置Y坐标
                dialogWindow.setAttributes(lp);
                detailDialog.show();
                break;
            case R.id.tv_get_red:
                // Sends the claim request. The response handling in message 7 decides whether the
                // button becomes disabled.
                mHandler.sendEmptyMessage(7);
                break;
            case R.id.tv_enter_shop:
            // All three shop actions show the same placeholder toast.
            case R.id.tv_contact_shop:
            case R.id.tv_follow_shop:
                ToastUtil.showToast(mContext,"此功能暂未开放，敬请期待！");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status==SlideDetailsLayout.Status.OPEN){
            goodsDetailsActivity.vp_goodsdetail.setNoScroll(true);
            goodsDetailsActivity.tv_title.setVisibility(View.VISIBLE);
            goodsDetailsActivity.ll_title.setVisibility(View.GONE);
        }else {
            goodsDetailsActivity.vp_goodsdetail.setNoScroll(false);
            goodsDetailsActivity.tv_title.setVisibility(View.GONE);
            goodsDetailsActivity.ll_title.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("onActivityCreated");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every queued message, which ends the countdown chain. Requests already sent are
        // not cancelled here, so their callbacks can still arrive.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
