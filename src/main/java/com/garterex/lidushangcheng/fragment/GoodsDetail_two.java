/*
 * Builds the lower part of a goods page as three tabs over one list: rich pictures followed by
 * recommended goods, the goods parameters, and a single service picture. onCreateView finds the
 * views, then initData reads the goods id and details from the arguments and calls data2UI.
 * data2UI fills a new shared list, sets its adapter and asks the server for recommended goods,
 * which recoomendGoods later appends two per row. Tab clicks swap the list adapter or the picture
 * and slide an indicator that is a third of the screen wide. The static fields are shared by every
 * instance, so onResume and onDestroy compare mContext with their own activity before reusing or
 * clearing them.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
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

/**
 * Tab area under a goods detail with three tabs: details (rich images plus recommended goods),
 * standard (parameters) and service (one image). The list, adapter, goods id and context are
 * static so that the static data2UI can rebuild the list; onResume takes them back from another
 * goods page.
 */
public class GoodsDetail_two extends BaseFragment implements View.OnClickListener {
    private TextView tv_details;
    private TextView tv_standard;
    private TextView tv_service;
    /**
     * Width of one tab in pixels, one third of the display width; the indicator slides by whole
     * multiples of it.
     */
    private int indicatorWidth;
    private View view_indicator;
    /**
     * Rows of the details tab. data2UI replaces it with a new list on each call, and
     * recoomendGoods appends to whichever list is current at that moment.
     */
    private static List<HomeItem> dataList;
    private static GoodsDetailsAdapter goodsDetailsAdapter;
    private static Gson gson;



    /**
     * Selected tab, counted from 1: 1 details, 2 standard, 3 service. indicatorAnimation counts
     * from 0, so a click passes postion - 1 as the start index.
     */
    private int postion = 1;
    private static ItemListView lv_bottom;
    private ImageView iv_service;
    private static String goodsId;
    private static Context mContext;
    /**
     * Last goods details handed to data2UI; the standard and service tabs read their data from it
     * when clicked.
     */
    public static GoodsDetails_Statics mGoodsDetails;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_goodsbottom, null);
        initView(rootview);
        initData();
        return rootview;
    }
    private void initData() {
        mContext = getActivity();
        gson = new Gson();
        Bundle bundle = getArguments();
        // The fragment needs arguments carrying "goodsId" and the serializable "goodsDetail";
        // goodsId is later sent as gId by the recommendation request in data2UI.
        goodsId = bundle.getString("goodsId");
        mGoodsDetails = (GoodsDetails_Statics) bundle.getSerializable("goodsDetail");
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Example: on a display 1080 pixels wide, each tab, and so each indicator step, is 360
        // pixels.
        indicatorWidth = display.getWidth() / 3;
        // Runs after the fields above are set, because data2UI posts goodsId, parses with gson and
        // builds its adapter with mContext.
        data2UI(mGoodsDetails);
    }

    //推荐商品
    private static void recoomendGoods(List<RecommendGoodsItem.InfoBean.GoodsListBean> list_goodsBase) {
        // Copies the fields a goods row uses (name, id, main picture, price) into the bean type
        // that the details adapter shows.
        List<HomeData.InfoBean.ResultBean.GoodsListBean> list = new ArrayList<>();

        for (int i=0;i<list_goodsBase.size();i++){
            HomeData.InfoBean.ResultBean.GoodsListBean goods = new HomeData.InfoBean.ResultBean.GoodsListBean();
            goods.setChName(list_goodsBase.get(i).getChName());
            goods.setGoodsId(list_goodsBase.get(i).getGoodsId());
            goods.setMainPictureJPG(list_goodsBase.get(i).getMainPictureJPG());
            goods.setSellingPrice(list_goodsBase.get(i).getSellingPrice());
            list.add(goods);
        }

        // Number of rows when goods are shown two per row, rounded up: 5 goods give 5 / 2 + 1 = 3
        // rows, 4 goods give 2.
        int count = list == null ? 0 : (list.size() % 2 == 0 ? list.size() / 2 : (list.size()/2 + 1));
        //确定Item的总个数
        for (int m = 0; m < count; m++) {
            HomeItem item = new HomeItem();
            // Only the last row of an odd count holds a single goods. For 5 goods the rows take
            // indexes 0 and 1, then 2 and 3, then 4 alone.
            if (m == count - 1 && list.size() % 2 != 0) {
                HomeData.InfoBean.ResultBean.GoodsListBean[] goodsListBeans = {list.get(m * 2)};
                item.setGoods(goodsListBeans);
            } else {
                HomeData.InfoBean.ResultBean.GoodsListBean[] goodsListBeans = {list.get(m * 2),list.get(m * 2 + 1)};
                item.setGoods(goodsListBeans);
            }
            // Type 2 marks a row of recommended goods; these rows follow the type-0 pictures and
            // the single type-1 item that data2UI adds first.
            item.setType(2);
            dataList.add(item);
        }
        //不管有没有刷新，直接设置数据，因为上面是修改数据集合，不是新创建的集合，所以adapter能直接得到数据
        if (goodsDetailsAdapter != null) {
            goodsDetailsAdapter.notifyDataSetChanged();
        }
    }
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

    @Override
    public void onClick(View v) {
        // Each branch slides the indicator from the current tab to the clicked one unless that tab
        // is already selected, then records the new tab, colours the clicked label red and the
        // other two grey, and shows either the list or the service picture.
        switch (v.getId()) {
            case R.id.tv_details:
                switch (postion) {
                    case 1:

                        break;
                    case 2:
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
                // Setting goodsDetailsAdapter again restores the details rows after the standard
                // tab has swapped in its own adapter.
                lv_bottom.setAdapter(goodsDetailsAdapter);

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
                // Loaded again on every click of this tab, from the service picture URL in
                // mGoodsDetails, with error_banner passed alongside it.
                GlideUtils.setImg_Error(mContext,mGoodsDetails.getInfo().getClassService(),R.mipmap.error_banner,iv_service);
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
                // A new standard adapter is built on every click from the current parameter list,
                // while goodsDetailsAdapter stays held for the way back to the details tab.
                lv_bottom.setAdapter(new GoodsDetailsStandardAdapter(mContext,mGoodsDetails.getInfo().getList_goodsParameters()));
                break;
        }
    }
    private void indicatorAnimation(int postionFrom, int postionto) {
        // Moves the indicator along x only, from postionFrom × width to postionto × width: with
        // 360-pixel tabs, going from details (0) to service (2) slides it from 0 to 720.
        TranslateAnimation translateAnimation = new TranslateAnimation(indicatorWidth * postionFrom,
                indicatorWidth * postionto, 0, 0);
        translateAnimation.setDuration(200);
        // Keeps the indicator at its end offset after the 200 ms. The next animation starts from
        // postionFrom, so that index must match the tab last selected, or the indicator jumps.
        translateAnimation.setFillAfter(true);
        view_indicator.startAnimation(translateAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another goods page took the static list, adapter and goods; point them back at this
        // page's own view and arguments, and show the tab that is selected here.
        if (mContext != getActivity()) {
            initView(getView());
            initData();
            // data2UI has just set the details adapter, so a selected standard tab is applied
            // again to show the parameters.
            if (postion == 2) {
                onClick(tv_standard);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance whose activity still owns the statics clears them; a page already
        // taken over by another goods page leaves them to that page. With lv_bottom null, a later
        // data2UI call stores the details and returns without building the list.
        if (mContext == getActivity()) {
            mContext = null;
            lv_bottom = null;
            goodsDetailsAdapter = null;
        }
    }

    /**
     * Rebuilds the details tab from the goods: one type-0 row per rich picture, one type-1 row,
     * then type-2 rows of recommended goods once the server answers. It can be called from outside
     * with new details; while no list view is held it only stores them.
     */
    public static void data2UI(GoodsDetails_Statics goodsDetails) {
        mGoodsDetails = goodsDetails;
        if (lv_bottom == null) {
            return;
        }
        dataList = new ArrayList<>();
        // Captured for the callback below; each call makes a fresh list, so this reference
        // identifies the call that sent the request.
        final List<HomeItem> shown = dataList;
        //先把刷新的所有数据都显示，在动态显示需要显示的数据
        //创建数据集合，返回全部数据
        for (int j = 0; j < mGoodsDetails.getInfo().getList_goodsRich().size(); j++) {
            HomeItem homeItem = new HomeItem();
            homeItem.setType(0);
            homeItem.setImgUrl(mGoodsDetails.getInfo().getList_goodsRich().get(j).getPictureUrl());
            dataList.add(homeItem);
        }
        HomeItem homeItem = new HomeItem();
        homeItem.setType(1);
        dataList.add(homeItem);

        //加载猜你喜欢数据
        OkHttpUtils.post()
                .addParams("gId", goodsId)
                .addParams("sId", Constants.SID)
                .url("https://goods.shop.example/goodsBase/getYouLikeList")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        // Parsed first as NoInfo only to read the code; the same text is parsed
                        // again below as the full recommendation type.
                        NoInfo noinfo = gson.fromJson(response,NoInfo.class);
                        // Only code "0" is parsed again as RecommendGoodsItem. Other codes, and
                        // failures, leave the list without recommendations. An answer for a list
                        // that a later call has replaced is dropped, so no goods are listed twice.
                        if ("0".equals(noinfo.getCode()) && shown == dataList) {

                                RecommendGoodsItem goodsItem = gson.fromJson(response, RecommendGoodsItem.class);
                                recoomendGoods(goodsItem.getInfo().getGoodsList());

                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });

        //初始化适配器，ListView去设值
        goodsDetailsAdapter = new GoodsDetailsAdapter(mContext, dataList);
        // The adapter is set before the recommendation answer arrives; recoomendGoods then appends
        // to this same list and notifies this adapter.
        lv_bottom.setAdapter(goodsDetailsAdapter);

    }

}
