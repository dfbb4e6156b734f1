/*
 * Shows the lower half of a goods page, with three tabs: detail pictures with recommended goods, a
 * parameter list, and a service image. The list, its adapter, the goods details and the context
 * are static, so the static data2UI can refill the list from outside an instance. onResume rebinds
 * those statics when another page has taken them, and onDestroyView releases them. data2UI lays
 * out rows of type 0 for pictures, then a single type 1 row, then asks the server for
 * recommendations, which arrive later as type 2 rows of up to two goods. Tab taps swap what the
 * list shows and slide an underline between thirds of the screen.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.GoodsDetailsAdapter;
import com.garterex.lidushangcheng.adapter.GoodsDetailsStandardAdapter;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.GoodsDetails_Statics;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.RecommendGoodsItem;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.widget.ItemListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBottom extends BaseFragment implements View.OnClickListener {

    private TextView tv_details, tv_standard, tv_service;
    /**
     * Static so data2UI can reach it. It is only set once onCreateView has run and is cleared
     * again when that view is destroyed.
     */
    private static ItemListView lv_bottom;
    /**
     * Service image, visible only while the third tab is selected.
     */
    private ImageView iv_service;
    /**
     * Underline under the tabs, moved by indicatorAnimation.
     */
    private View view_indicator;
    /**
     * The details last passed to data2UI, or read from the arguments. Both data2UI and onClick
     * read from it.
     */
    public static GoodsDetails_Statics mGoodsDetails;
    /**
     * Width of one tab, a third of the display width, used as the step of the underline slide.
     */
    private static int indicatorWidth;
    private int postion = 1;// 商品详情 1  商品参数 2  售后服务 3 默认第一
    /**
     * Sent as gId when recommendations are requested.
     */
    private static String goodsId;
    private static GoodsDetailsAdapter goodsDetailsAdapter;
    /**
     * Rows for GoodsDetailsAdapter. Each data2UI call replaces the list.
     */
    private static List<HomeItem> dataList;
    /**
     * The Activity from the last initData call. onResume compares it with its own Activity to see
     * whether it must rebind.
     */
    private static Context mContext;
    private static Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout parameters of the root are not resolved against
        // a parent.
        View rootview = inflater.inflate(R.layout.fragment_goodsbottom, null);
        // initView must come first because data2UI returns early while lv_bottom is null.
        initView(rootview);
        initData();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another goods page took the static list, adapter and goods; point them back at this
        // page's own view and arguments, and show the tab that is selected here.
        if (mContext != getActivity()) {
            initView(getView());
            initData();
            // Rebinding leaves the details adapter on the list, so if the parameters tab was
            // selected, that tab is shown again. postion is already 2, so the underline does not
            // move.
            if (postion == 2) {
                onClick(tv_standard);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Let go of the static references to this view and its Activity once the view is gone.
        if (getView() != null && lv_bottom == getView().findViewById(R.id.lv_bottom)) {
            // Reached only while the static list is still this view's list. If a newer page has
            // rebound the statics, its references are kept.
            lv_bottom = null;
            goodsDetailsAdapter = null;
            mContext = null;
        }
    }

    private void initData() {
        mContext = getActivity();
        gson = new Gson();

        Bundle bundle = getArguments();
        // The arguments must carry a "goodsId" string and a serialized "goodsDetail" object.
        goodsId = bundle.getString("goodsId");
        mGoodsDetails = (GoodsDetails_Statics) bundle.getSerializable("goodsDetail");

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // For example, a display 1080 pixels wide gives 360 pixels per tab.
        indicatorWidth = wm.getDefaultDisplay().getWidth() / 3;
        data2UI(mGoodsDetails);
    }

    /**
     * 商品详情数据 ---给适配器
     */
    public static void data2UI(GoodsDetails_Statics goodsDetails) {
        // Precondition: initData must already have set mContext, gson and goodsId. Without a live
        // lv_bottom this static call only keeps the details and builds no list.
        mGoodsDetails = goodsDetails;
        if (lv_bottom == null) {
            return;
        }
        dataList = new ArrayList<>();
        // Remembers which list this call built, so that the callback can tell whether a later call
        // has replaced it.
        final List<HomeItem> shown = dataList;
        // One type 0 row for each rich picture, in the order the server lists them.
        for (int i = 0; i < mGoodsDetails.getInfo().getList_goodsRich().size(); i++) {
            HomeItem item = new HomeItem();
            item.setType(0);
            item.setImgUrl(mGoodsDetails.getInfo().getList_goodsRich().get(i).getPictureUrl());
            dataList.add(item);
        }
        // A single type 1 row follows the pictures, ahead of any recommended goods.
        HomeItem item = new HomeItem();
        item.setType(1);
        dataList.add(item);

        // 推荐商品
        OkHttpUtils
                .post()
                .addParams("gId", goodsId)
                .addParams("sId", Constants.SID)
                .url("https://goods.mall.example/goodsBase/getYouLikeList")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo info = gson.fromJson(response, NoInfo.class);
                        // A lightweight parse checks the code first. The full model is parsed only
                        // when the code is "0", and only for the list still shown: an answer for a
                        // list that a later call replaced would list the goods twice.
                        if ("0".equals(info.getCode()) && shown == dataList) {
                            RecommendGoodsItem items = gson.fromJson(response, RecommendGoodsItem.class);
                            recoomendGoods(items.getInfo().getGoodsList());
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                    }
                });
        // The adapter is set at once, with the pictures only. Recommendations are appended to the
        // same dataList later, and the list is refreshed through notifyDataSetChanged.
        goodsDetailsAdapter = new GoodsDetailsAdapter(mContext, dataList);
        lv_bottom.setAdapter(goodsDetailsAdapter);
    }

    /**
     * Copies each recommended item's name, id, picture and price into a HomeData goods bean. It
     * then packs the beans two per type 2 row and appends those rows to dataList.
     */
    private static void recoomendGoods(List<RecommendGoodsItem.InfoBean.GoodsListBean> list_goodsBase) {
        List<HomeData.InfoBean.ResultBean.GoodsListBean> list = new ArrayList<>();

        for (int i = 0; i < list_goodsBase.size(); i++) {
            HomeData.InfoBean.ResultBean.GoodsListBean goods = new HomeData.InfoBean.ResultBean.GoodsListBean();
            goods.setChName(list_goodsBase.get(i).getChName());
            goods.setGoodsId(list_goodsBase.get(i).getGoodsId());
            goods.setMainPictureJPG(list_goodsBase.get(i).getMainPictureJPG());
            goods.setSellingPrice(list_goodsBase.get(i).getSellingPrice());
            list.add(goods);
        }

        // Rows needed for two goods each, rounded up. For example, 5 goods give 5 / 2 + 1 = 3
        // rows, and 4 goods give 2 rows.
        int size = list == null ? 0 : list.size() % 2 == 0 ? list.size() / 2 : (list.size() / 2 + 1);
        for (int i = 0; i < size; i++) {
            HomeItem item = new HomeItem();
            // With an odd count, the last row holds just one item. For 5 goods the rows are (0,1),
            // (2,3) and (4).
            if (i == size - 1 && list.size() % 2 != 0) {
                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = {list.get(i * 2)};
                item.setGoods(goods);
            } else {
                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = {list.get(i * 2), list.get(i * 2 + 1)};
                item.setGoods(goods);
            }
            item.setType(2);
            dataList.add(item);
        }
        // The adapter is null once onDestroyView has cleared it. The rows are still added to
        // dataList, but nothing is notified.
        if (goodsDetailsAdapter != null) {
            goodsDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the static lv_bottom, which is the view that data2UI checks and fills.
     */
    private void initView(View rootview) {
        tv_details = (TextView) rootview.findViewById(R.id.tv_details);
        tv_standard = (TextView) rootview.findViewById(R.id.tv_standard);
        tv_service = (TextView) rootview.findViewById(R.id.tv_service);
        lv_bottom = (ItemListView) rootview.findViewById(R.id.lv_bottom);
        iv_service = (ImageView) rootview.findViewById(R.id.iv_service);
        tv_details.setOnClickListener(this);
        tv_standard.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        view_indicator = rootview.findViewById(R.id.view_indicator);
    }

    /**
     * Each tab slides the underline from the current tab's index (postion minus 1) to its own,
     * unless it is already selected. It then records the new postion, recolours the three labels
     * and swaps list or image visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_details:
                switch (postion) {
                    case 1:
                        break;
                    case 2:
                        // For example, going from the parameters tab to the details tab on a 1080
                        // pixel display slides the underline from 360 to 0.
                        indicatorAnimation(1, 0);
                        break;
                    case 3:
                        indicatorAnimation(2, 0);
                        break;
                }
                postion = 1;

                tv_details.setTextColor(Color.parseColor("#b61e28"));
                tv_service.setTextColor(Color.parseColor("#333333"));
                tv_standard.setTextColor(Color.parseColor("#333333"));
                lv_bottom.setVisibility(View.VISIBLE);
                iv_service.setVisibility(View.GONE);

                // Puts back the adapter that data2UI built, so the picture and recommendation rows
                // are not requested again.
                lv_bottom.setAdapter(goodsDetailsAdapter);
                break;
            case R.id.tv_standard:
                switch (postion) {
                    case 1:
                        indicatorAnimation(0, 1);
                        break;
                    case 2:
                        break;
                    case 3:
                        indicatorAnimation(2, 1);
                        break;
                }
                postion = 2;

                tv_details.setTextColor(Color.parseColor("#333333"));
                tv_service.setTextColor(Color.parseColor("#333333"));
                tv_standard.setTextColor(Color.parseColor("#b61e28"));
                lv_bottom.setVisibility(View.VISIBLE);
                iv_service.setVisibility(View.GONE);

                // Builds a new parameter adapter from the goods parameters on every tap of this
                // tab.
                lv_bottom.setAdapter(new GoodsDetailsStandardAdapter(mContext, mGoodsDetails.getInfo()
                        .getList_goodsParameters()));
                break;
            case R.id.tv_service:
                switch (postion) {
                    case 1:
                        indicatorAnimation(0, 2);
                        break;
                    case 2:
                        indicatorAnimation(1, 2);
                        break;
                    case 3:
                        break;
                }
                postion = 3;

                tv_details.setTextColor(Color.parseColor("#333333"));
                tv_service.setTextColor(Color.parseColor("#b61e28"));
                tv_standard.setTextColor(Color.parseColor("#333333"));
                lv_bottom.setVisibility(View.GONE);
                iv_service.setVisibility(View.VISIBLE);

                // Loads the service image from getClassService each time this tab is tapped,
                // passing R.mipmap.error_banner as the fallback.
                GlideUtils.setImg_Error(mContext, mGoodsDetails.getInfo().getClassService(), R.mipmap.error_banner,
                        iv_service);
                break;
        }
    }

    /**
     * 下划线分页 滑动
     */
    private void indicatorAnimation(int from, int to) {
        // The offsets are in pixels, measured from the indicator's own layout position. Each slide
        // therefore starts at from times the tab width, so from must match the tab where the
        // underline currently sits.
        TranslateAnimation animation = new TranslateAnimation(indicatorWidth * from, indicatorWidth * to, 0, 0);
        animation.setDuration(200);
        // Keeps the underline at its end point after the animation, because the animation does not
        // move the view's layout position.
        animation.setFillAfter(true);
        view_indicator.startAnimation(animation);
    }
}
