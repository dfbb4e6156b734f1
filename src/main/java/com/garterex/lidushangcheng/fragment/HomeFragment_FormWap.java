/*
 * Builds the shop home screen from one POST request: the handler's message 0 fetches the page
 * layout, sortData turns each server entry into one or more HomeItem rows with a view type code,
 * and a HomeAdapter shows them in the pull-to-refresh ListView. A reload starts in three ways: the
 * first view creation, a pull-down gesture, or onResume when the host activity asks for one. The
 * scroll listener recolours the top bar and, once the last row is visible, fetches recommended
 * goods and appends them as two-per-row items. The fields isScrool, list, search, linkUrl and
 * noHaveBanner are shared between these callbacks and carry state from one reload to the next.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.QRActivity;
import com.garterex.lidushangcheng.activity.SearchActivity;
import com.garterex.lidushangcheng.adapter.HomeAdapter;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.model.RecommendGoods;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement RefreshInterface, because onResume casts getActivity() to it.
 * Click handling for the top bar and the scroll-to-top button runs through the single onClick
 * below.
 */
public class HomeFragment_FormWap extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout rl_top;
    private Context mContext;
    private TextView et_search;
    private ImageView iv_scan;
    /**
     * Gate for the recommended-goods request at the end of the list. A home page load sets it to
     * true, starting a request sets it to false, and a failed request sets it back to true. A
     * successful or empty result leaves it false, so at most one batch is appended per reload. It
     * is also forced to false while the stored sidType is "6".
     */
    boolean isScrool = true;
    private RelativeLayout rl_msg;
    private ImageView iv_msg;
    private ImageView iv_msg_dot;
    private ImageView iv_search;
    private ImageView iv_roll_top;
    /**
     * Search hint text from the type 1 entry. It is not cleared at the start of sortData, so a
     * reload without a type 1 entry keeps the previous text.
     */
    private String search;
    private Gson gson;
    /**
     * Target of the search icon, from the same type 1 entry, and kept across reloads in the same
     * way as search.
     */
    private String linkUrl;
    /**
     * Flat row list for the adapter. sortData replaces it on every reload, and load-more appends
     * to it.
     */
    private ArrayList<HomeItem> list;
    private HomeAdapter homeAdapter;
    private ListView lv_home;
    private PtrFrameLayout down;
    /**
     * Stays true until sortData meets a type 2 banner. Together with a non-empty search it decides
     * the list padding and the red top-bar colour. Type 13 banners do not clear it.
     */
    private boolean noHaveBanner = true;
    private RefreshInterface refreshInterface;

    public interface RefreshInterface {
        /**
         * Asked on every onResume. Returning true triggers a full reload of the home page.
         */
        boolean refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local view shadows the rootView field, so the field is not assigned here.
        View rootView = inflater.inflate(R.layout.fragment_home_shop, null, false);
        // mContext is needed before initView, because the StoreHouseHeader and both request
        // callbacks are built with it.
        mContext = getActivity();
        // initView must run before initData, because the request callback calls
        // down.refreshComplete and sortData writes to the views found there.
        initView(rootView);
        initData();
        return rootView;
    }

    private void initData() {
        // gson is created before the load message is sent, since the success callback parses with
        // it.
        gson = new Gson();
        // The load is queued on the handler rather than called directly, so the request starts on
        // the next pass of the thread's message loop.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Message 0 is the only case handled. It is the shared entry for the first load,
     * pull-to-refresh and onResume reloads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The request sends Constants.SID as memberId, and the response is parsed into
                    // HomeData.
                    OkHttpUtils
                            .post()
                            .addParams("memberId", Constants.SID)
                            .url("https://api-n.mallapp.example/mainPage/getHomePageInfoNew")
                            .build()
                            .execute(new MyStringCallback_Zero(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    // The JSON is parsed into HomeData. The result list and flag
                                    // are then taken from its info object.
                                    HomeData homeData = gson.fromJson(response, HomeData.class);
                                    sortData(homeData.getInfo().getResult(), homeData.getInfo().getFlag());
                                    // Re-arms the load-more gate for the fresh list, after
                                    // sortData has replaced the rows.
                                    isScrool = true;
                                    down.refreshComplete();
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    // Both failure overloads only close the refresh header. The
                                    // current list and adapter stay as they were.
                                    down.refreshComplete();
                                }

                                @Override
                                protected void requestFailure(String response) {
                                    down.refreshComplete();
                                }
                            });
                    break;
            }
        }
    };

    /**
     * 数据排序
     *
     * @param homeItemList
     */
    private void sortData(List<HomeData.InfoBean.ResultBean> homeItemList, String flag) {
        // Each server entry is mapped by its type to one or more HomeItem rows whose own type
        // numbers select the adapter's row layout. Grouped lists are cut into rows of N with a
        // shorter last row, and a new adapter is installed at the end. Worked example for rows of
        // 3 with 7 sources: 7 / 3 + 1 = 3 rows, indices 0–2, 3–5 and then only 6, because 7 % 3 ==
        // 1.
        list = new ArrayList<>();
        // Reset for each reload, so that only banners in this response affect the padding and the
        // bar colour.
        noHaveBanner = true;
        for (int i = 0; i < homeItemList.size(); i++) {
            //type 1,2 1,2分别标示顶部条，广告条
            int type = homeItemList.get(i).getType();
            HomeData.InfoBean.ResultBean resultBean = homeItemList.get(i);
            switch (type) {
                // Type 1 adds no row. It fills the search bar text and link and makes the top bar
                // visible again after a pull-to-refresh hid it.
                case 1:
                    search = resultBean.getText();
                    linkUrl = resultBean.getLinkUrl();
                    et_search.setText(search);
                    rl_top.setVisibility(View.VISIBLE);
                    break;
                // A type 2 banner becomes a type 0 row that keeps its location id, and it marks
                // that a banner exists.
                case 2:
                    noHaveBanner = false;
                    ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> bannerListBean = resultBean.getBannerList();
                    HomeItem homeItem = new HomeItem();
                    homeItem.setType(0);
                    homeItem.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                    homeItem.setBanner(bannerListBean);
                    list.add(homeItem);
                    break;
                // A type 13 banner uses the same type 0 row, but with the location id "0" and
                // without touching noHaveBanner.
                case 13:
                    ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> bannerListBean13 = resultBean.getBannerList();
                    HomeItem homeItem13 = new HomeItem();
                    homeItem13.setType(0);
                    homeItem13.setMemberMainPageLocationId("0");
                    homeItem13.setBanner(bannerListBean13);
                    list.add(homeItem13);
                    break;
                // News gives one type 6 header row carrying the image, floor id and more-flag,
                // followed by one type 20 row per article. The article rows hold new NewsListBean
                // copies that have only the five fields set below. getNewsList must not be null
                // here.
                case 15: //新闻
                    HomeItem homeItem15 = new HomeItem();
                    homeItem15.setType(6);
                    homeItem15.setImgUrl(resultBean.getImgUrl());
                    homeItem15.setFloorId(resultBean.getFloorId());
                    homeItem15.setMoreFlag(resultBean.getMoreFlag());
                    homeItem15.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                    ArrayList<HomeData.InfoBean.ResultBean.NewsListBean> newsLists = resultBean.getNewsList();
                    list.add(homeItem15);
                    for (int j = 0; j < newsLists.size(); j++) {
                        HomeItem homeItem16 = new HomeItem();
                        homeItem16.setType(20);
                        HomeData.InfoBean.ResultBean.NewsListBean news = new HomeData.InfoBean.ResultBean.NewsListBean();
                        news.setRemark(newsLists.get(j).getRemark());
                        news.setNewsName(newsLists.get(j).getNewsName());
                        news.setNewsId(newsLists.get(j).getNewsId());
                        news.setOperateTime(newsLists.get(j).getOperateTime());
                        news.setImgUrl(newsLists.get(j).getImgUrl());
                        homeItem16.setNewsList(news);
                        list.add(homeItem16);
                    }
                    break;
                // Channels become one type 1 row holding the whole channel list plus the
                // response-level flag.
                case 3: //频道
                    ArrayList<HomeData.InfoBean.ResultBean.ChannelListBean> channelListBeanList = resultBean.getChannelList();
                    HomeItem homeItem3 = new HomeItem();
                    homeItem3.setType(1);
                    homeItem3.setChannel(channelListBeanList);
                    homeItem3.setFlag(flag);
                    list.add(homeItem3);
                    break;
                // The columnNum value picks the grouping: 1, 2, 3 or 4 sources per row. Any other
                // value adds nothing for this entry.
                case 4: //按列数分组，单图时按showType区分
                    switch (resultBean.getColumnNum()) {
                        case 1: //单图
                            // The single-image case reads only the first source, so the source
                            // list must have at least one element.
                            HomeData.InfoBean.ResultBean.SourceBean sourceBean = resultBean.getSourceList().get(0);
                            HomeData.InfoBean.ResultBean.SourceBean[] sourceBeans = new HomeData.InfoBean.ResultBean.SourceBean[1];
                            sourceBeans[0] = sourceBean;
                            HomeItem homeItem4 = new HomeItem();
                            // showType 1–4 maps to row types 2–5. Any other showType value calls
                            // no setType on this row.
                            if (sourceBeans[0].getShowType() == 1) {
                                homeItem4.setType(2);
                            } else if (sourceBeans[0].getShowType() == 2) {
                                homeItem4.setType(3);
                            } else if (sourceBeans[0].getShowType() == 3) {
                                homeItem4.setType(4);
                            } else if (sourceBeans[0].getShowType() == 4) {
                                homeItem4.setType(5);
                            }
                            homeItem4.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                            homeItem4.setSource(sourceBeans);
                            list.add(homeItem4);
                            break;
                        case 2: //二图
                            List<HomeData.InfoBean.ResultBean.SourceBean> sourceBeanList2 = resultBean.getSourceList();
                            // Number of two-image rows, rounded up. For example, 5 sources give 5
                            // / 2 + 1 = 3 rows, and a null list gives 0 rows, so the loop is
                            // skipped.
                            int on2page2;
                            if (sourceBeanList2 == null) {
                                on2page2 = 0;
                            } else if (sourceBeanList2.size() % 2 == 0) {
                                on2page2 = sourceBeanList2.size() / 2;
                            } else {
                                on2page2 = sourceBeanList2.size() / 2 + 1;
                            }
                            for (int j = 0; j < on2page2; j++) {
                                HomeItem homeItem42 = new HomeItem();
                                // Only the last row of an odd-sized list holds a single source.
                                // With 5 sources, row 2 takes index 4 alone.
                                if (j == on2page2 - 1 && sourceBeanList2.size() % 2 != 0) {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeen42 = new HomeData.InfoBean.ResultBean.SourceBean[1];
                                    sourceBeen42[0] = sourceBeanList2.get(j * 2);
                                    homeItem42.setSource(sourceBeen42);
                                } else {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeen42 = new HomeData.InfoBean.ResultBean.SourceBean[2];
                                    sourceBeen42[0] = sourceBeanList2.get(j * 2);
                                    sourceBeen42[1] = sourceBeanList2.get(j * 2 + 1);
                                    homeItem42.setSource(sourceBeen42);
                                }
                                homeItem42.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                                homeItem42.setType(16);
                                list.add(homeItem42);
                            }
                            break;
                        case 3: //三图

                            List<HomeData.InfoBean.ResultBean.SourceBean> sourceBeanList3 = resultBean.getSourceList();
                            // Rows of three, rounded up. The size % 3 checks below choose a one-
                            // or two-element last row.
                            int on3page;
                            if (sourceBeanList3 == null) {
                                on3page = 0;
                            } else if (sourceBeanList3.size() % 3 == 0) {
                                on3page = sourceBeanList3.size() / 3;
                            } else {
                                on3page = sourceBeanList3.size() / 3 + 1;
                            }
                            for (int k = 0; k < on3page; k++) {
                                HomeItem homeItem43 = new HomeItem();
                                // For 4 sources, on3page is 2 and 4 % 3 == 1, so row 1 holds only
                                // index 3.
                                if (k == on3page - 1 && sourceBeanList3.size() % 3 == 1) {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeen43 = new HomeData.InfoBean.ResultBean.SourceBean[1];
                                    sourceBeen43[0] = sourceBeanList3.get(k * 3);
                                    homeItem43.setSource(sourceBeen43);
                                } else if (k == on3page - 1 && sourceBeanList3.size() % 3 == 2) {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeen43 = new HomeData.InfoBean.ResultBean.SourceBean[2];
                                    sourceBeen43[0] = sourceBeanList3.get(k * 3);
                                    sourceBeen43[1] = sourceBeanList3.get(k * 3 + 1);
                                    homeItem43.setSource(sourceBeen43);
                                } else {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeen43 = new HomeData.InfoBean.ResultBean.SourceBean[3];
                                    sourceBeen43[0] = sourceBeanList3.get(k * 3);
                                    sourceBeen43[1] = sourceBeanList3.get(k * 3 + 1);
                                    sourceBeen43[2] = sourceBeanList3.get(k * 3 + 2);
                                    homeItem43.setSource(sourceBeen43);
                                }
                                homeItem43.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                                homeItem43.setType(17);
                                list.add(homeItem43);
                            }
                            break;
                        case 4: //多图

                            // Rows of four with type 14. For 10 sources, 10 / 4 + 1 = 3 rows:
                            // indices 0–3, 4–7 and then 8–9, since 10 % 4 == 2.
                            List<HomeData.InfoBean.ResultBean.SourceBean> sourceBeanList = resultBean.getSourceList();
                            int size;
                            if (sourceBeanList == null) {
                                size = 0;
                            } else if (sourceBeanList.size() % 4 == 0) {
                                size = sourceBeanList.size() / 4;
                            } else {
                                size = sourceBeanList.size() / 4 + 1;
                            }
                            //items个数
                            for (int j = 0; j < size; j++) {
                                HomeItem homeItem44 = new HomeItem();
                                // Each remainder from 1 to 3 sizes the last row's array. A full
                                // last row, remainder 0, falls through to the four-element branch.
                                if (j == size - 1 && sourceBeanList.size() % 4 == 1) {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeans4 = new HomeData.InfoBean.ResultBean.SourceBean[1];
                                    sourceBeans4[0] = sourceBeanList.get(j * 4);
                                    homeItem44.setSource(sourceBeans4);
                                } else if (j == size - 1 && sourceBeanList.size() % 4 == 2) {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeans4 = new HomeData.InfoBean.ResultBean.SourceBean[2];
                                    sourceBeans4[0] = sourceBeanList.get(j * 4);
                                    sourceBeans4[1] = sourceBeanList.get(j * 4 + 1);
                                    homeItem44.setSource(sourceBeans4);
                                } else if (j == size - 1 && sourceBeanList.size() % 4 == 3) {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeans4 = new HomeData.InfoBean.ResultBean.SourceBean[3];
                                    sourceBeans4[0] = sourceBeanList.get(j * 4);
                                    sourceBeans4[1] = sourceBeanList.get(j * 4 + 1);
                                    sourceBeans4[2] = sourceBeanList.get(j * 4 + 2);
                                    homeItem44.setSource(sourceBeans4);
                                } else {
                                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeans4 = new HomeData.InfoBean.ResultBean.SourceBean[4];
                                    sourceBeans4[0] = sourceBeanList.get(j * 4);
                                    sourceBeans4[1] = sourceBeanList.get(j * 4 + 1);
                                    sourceBeans4[2] = sourceBeanList.get(j * 4 + 2);
                                    sourceBeans4[3] = sourceBeanList.get(j * 4 + 3);
                                    homeItem44.setSource(sourceBeans4);
                                }
                                homeItem44.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                                homeItem44.setType(14);
                                list.add(homeItem44);
                            }
                            break;
                    }
                    break;
                case 5:

                    HomeItem homeItem5 = new HomeItem();
                    // An empty or null endTime gives a type 6 row with goods class and location
                    // type. Otherwise the row is type 7 and carries endTime and flashSaleId. The
                    // fields set after this branch are common to both.
                    if (TextUtils.isEmpty(resultBean.getEndTime())) {
                        homeItem5.setType(6);
                        homeItem5.setGoodsClassId(resultBean.getGoodsClassId());
                        homeItem5.setLocationType(resultBean.getLocationType());
                        homeItem5.setFlag(flag);
                    } else {

                        homeItem5.setType(7);
                        homeItem5.setEndTime(resultBean.getEndTime());
                        homeItem5.setFlashSaleId(resultBean.getFlashSaleId());
                        homeItem5.setFlag(flag);
                    }
                    homeItem5.setTitleType(resultBean.getTitleType());
                    homeItem5.setImgUrl(resultBean.getImgUrl());
                    homeItem5.setLinkUrl(resultBean.getLinkUrl());
                    homeItem5.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                    list.add(homeItem5);
                    break;
                case 6:

                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen = resultBean.getGoodsList();
                    // Each goods entry becomes its own type 8 row. getGoodsList must not be null
                    // here, because size() is called without a check.
                    for (int j = 0; j < goodsListBeen.size(); j++) {
                        HomeItem homeItem6 = new HomeItem();
                        HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen.get(j)};
                        homeItem6.setType(8);
                        homeItem6.setGoods(goods);
                        list.add(homeItem6);
                    }
                    break;

                case 7:

                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen1 = resultBean.getGoodsList();
                    // Pairs of goods in type 9 rows. For example, 3 goods give 3 / 2 + 1 = 2 rows:
                    // [0, 1] and then [2].
                    int pageCount1;
                    if (goodsListBeen1 == null) {
                        pageCount1 = 0;
                    } else if (goodsListBeen1.size() % 2 == 0) {
                        pageCount1 = goodsListBeen1.size() / 2;
                    } else {
                        pageCount1 = goodsListBeen1.size() / 2 + 1;
                    }
                    for (int j = 0; j < pageCount1; j++) {
                        HomeItem homeItem7 = new HomeItem();
                        // The single-item last row happens only when the goods count is odd.
                        if (j == pageCount1 - 1 && goodsListBeen1.size() % 2 != 0) {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen1.get(j * 2)};
                            homeItem7.setGoods(goods);
                        } else {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                    goodsListBeen1.get(j * 2), goodsListBeen1.get(j * 2 + 1)
                            };
                            homeItem7.setGoods(goods);
                            LogUtil.e(goods[0].getChName() + goods[1].getChName());
                        }
                        homeItem7.setType(9);
                        list.add(homeItem7);
                    }
                    break;
                case 8:

                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen2 = resultBean.getGoodsList();
                    // Triples of goods in type 10 rows. For example, 8 goods give 8 / 3 + 1 = 3
                    // rows, and the last row holds indices 6 and 7, because 8 % 3 == 2.
                    int homeGoodCount8;
                    if (goodsListBeen2 == null) {
                        homeGoodCount8 = 0;
                    } else if (goodsListBeen2.size() % 3 == 0) {
                        homeGoodCount8 = goodsListBeen2.size() / 3;
                    } else {
                        homeGoodCount8 = goodsListBeen2.size() / 3 + 1;
                    }
                    for (int k = 0; k < homeGoodCount8; k++) {
                        HomeItem homeItem8 = new HomeItem();
                        if (k == homeGoodCount8 - 1 && goodsListBeen2.size() % 3 == 1) {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen2.get(k * 3)};
                            homeItem8.setGoods(goods);
                        } else if (k == homeGoodCount8 - 1 && goodsListBeen2.size() % 3 == 2) {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                    goodsListBeen2.get(k * 3), goodsListBeen2.get(k * 3 + 1)
                            };
                            homeItem8.setGoods(goods);
                        } else {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                    goodsListBeen2.get(k * 3), goodsListBeen2.get(k * 3 + 1), goodsListBeen2.get(k * 3 + 2)
                            };
                            homeItem8.setGoods(goods);
                        }
                        homeItem8.setType(10);
                        list.add(homeItem8);
                    }
                    break;
                // Pairs of goods in type 11 rows, the same layout type that load-more appends at
                // the bottom of the list.
                case 9:

                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen3 = resultBean.getGoodsList();
                    int on9page;
                    if (goodsListBeen3 == null) {
                        on9page = 0;
                    } else if (goodsListBeen3.size() % 2 == 0) {
                        on9page = goodsListBeen3.size() / 2;
                    } else {
                        on9page = goodsListBeen3.size() / 2 + 1;
                    }
                    for (int j = 0; j < on9page; j++) {
                        HomeItem homeItem9 = new HomeItem();
                        if (j == on9page - 1 && goodsListBeen3.size() % 2 != 0) {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen3.get(j * 2)};
                            homeItem9.setGoods(goods);
                        } else {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                    goodsListBeen3.get(j * 2), goodsListBeen3.get(j * 2 + 1)
                            };
                            homeItem9.setGoods(goods);
                        }
                        homeItem9.setType(11);
                        list.add(homeItem9);
                    }
                    break;
                // Pairs of goods in type 12 rows. The type is set before the goods, unlike the
                // cases above, and the order has no effect on the result.
                case 10:

                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen4 = resultBean.getGoodsList();
                    int size4;
                    if (goodsListBeen4 == null) {
                        size4 = 0;
                    } else if (goodsListBeen4.size() % 2 == 0) {
                        size4 = goodsListBeen4.size() / 2;
                    } else {
                        size4 = goodsListBeen4.size() / 2 + 1;
                    }
                    for (int j = 0; j < size4; j++) {
                        HomeItem homeItem10 = new HomeItem();
                        // The type is set before the goods here. Both are plain setters, so the
                        // order does not change the row.
                        homeItem10.setType(12);
                        if (j == size4 - 1 && goodsListBeen4.size() % 2 != 0) {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen4.get(j * 2)};
                            homeItem10.setGoods(goods);
                        } else {
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                    goodsListBeen4.get(j * 2), goodsListBeen4.get(j * 2 + 1)
                            };
                            homeItem10.setGoods(goods);
                        }

                        list.add(homeItem10);
                    }
                    break;
                // Brands are grouped three per row as type 13. For example, 4 brands give 2 rows:
                // [0, 1, 2] and [3].
                case 11: //品牌
                    List<HomeData.InfoBean.ResultBean.BrandListBean> brandListBeen = resultBean.getBrandList();
                    int homeBrandCount11;
                    if (brandListBeen == null) {
                        homeBrandCount11 = 0;
                    } else if (brandListBeen.size() % 3 == 0) {
                        homeBrandCount11 = brandListBeen.size() / 3;
                    } else {
                        homeBrandCount11 = brandListBeen.size() / 3 + 1;
                    }
                    for (int j = 0; j < homeBrandCount11; j++) {
                        HomeItem homeItem11 = new HomeItem();
                        homeItem11.setType(13);
                        if (j == homeBrandCount11 - 1 && brandListBeen.size() % 3 == 1) {
                            HomeData.InfoBean.ResultBean.BrandListBean[] goods = new HomeData.InfoBean.ResultBean.BrandListBean[]{brandListBeen.get(j * 3)};
                            homeItem11.setBrand(goods);
                        } else if (j == homeBrandCount11 - 1 && brandListBeen.size() % 3 == 2) {
                            HomeData.InfoBean.ResultBean.BrandListBean[] goods = new HomeData.InfoBean.ResultBean.BrandListBean[]{
                                    brandListBeen.get(j * 3), brandListBeen.get(j * 3 + 1)
                            };
                            homeItem11.setBrand(goods);
                        } else {
                            HomeData.InfoBean.ResultBean.BrandListBean[] goods = new HomeData.InfoBean.ResultBean.BrandListBean[]{
                                    brandListBeen.get(j * 3), brandListBeen.get(j * 3 + 1), brandListBeen.get(j * 3 + 2)
                            };
                            homeItem11.setBrand(goods);
                        }
                        list.add(homeItem11);
                    }

                    break;
                case 12:
                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen12 = resultBean.getGoodsList();
                    // Type 12 reuses other layouts depending on columnNum: 1 gives one good per
                    // type 15 row, 2 gives type 9 pairs, 3 gives type 10 triples and 4 gives type
                    // 18 rows of four. Other values add nothing.
                    if (resultBean.getColumnNum() == 1) {
                        // This branch calls size() without a null check, unlike the grouped
                        // branches below, so it needs a non-null goods list.
                        for (int j = 0; j < goodsListBeen12.size(); j++) {
                            HomeItem homeItem12 = new HomeItem();
                            homeItem12.setType(15);
                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen12.get(j)};
                            homeItem12.setGoods(goods);
                            list.add(homeItem12);
                        }
                    } else if (resultBean.getColumnNum() == 2) {
                        int size12;
                        if (goodsListBeen12 == null) {
                            size12 = 0;
                        } else if (goodsListBeen12.size() % 2 == 0) {
                            size12 = goodsListBeen12.size() / 2;
                        } else {
                            size12 = goodsListBeen12.size() / 2 + 1;
                        }
                        for (int j = 0; j < size12; j++) {
                            HomeItem homeItem12 = new HomeItem();
                            // Two-column goods share type 9 with case 7 rows, so the adapter draws
                            // them with the same layout.
                            homeItem12.setType(9);
                            if (j == size12 - 1 && goodsListBeen12.size() % 2 != 0) {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen12.get(j * 2)};
                                homeItem12.setGoods(goods);
                            } else {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                        goodsListBeen12.get(j * 2), goodsListBeen12.get(j * 2 + 1)
                                };
                                homeItem12.setGoods(goods);
                            }
                            list.add(homeItem12);
                        }
                    } else if (resultBean.getColumnNum() == 3) {
                        // Three-column goods use the same rounding as case 8. For example, 5 goods
                        // give 2 rows: [0, 1, 2] and [3, 4].
                        int size12;
                        if (goodsListBeen12 == null) {
                            size12 = 0;
                        } else if (goodsListBeen12.size() % 3 == 0) {
                            size12 = goodsListBeen12.size() / 3;
                        } else {
                            size12 = goodsListBeen12.size() / 3 + 1;
                        }
                        for (int j = 0; j < size12; j++) {
                            HomeItem homeItem12 = new HomeItem();
                            if (j == size12 - 1 && goodsListBeen12.size() % 3 == 1) {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen12.get(j * 3)};
                                homeItem12.setGoods(goods);
                            } else if (j == size12 - 1 && goodsListBeen12.size() % 3 == 2) {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                        goodsListBeen12.get(j * 3), goodsListBeen12.get(j * 3 + 1)
                                };
                                homeItem12.setGoods(goods);
                            } else {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                        goodsListBeen12.get(j * 3), goodsListBeen12.get(j * 3 + 1), goodsListBeen12.get(j * 3 + 2)
                                };
                                homeItem12.setGoods(goods);
                            }
                            // Type 10 is set only after the goods array, and it matches case 8's
                            // triple rows.
                            homeItem12.setType(10);
                            list.add(homeItem12);
                        }
                    } else if (resultBean.getColumnNum() == 4) {
                        // Four-column goods. For example, 7 goods give 7 / 4 + 1 = 2 rows: [0–3]
                        // and then [4, 5, 6], since 7 % 4 == 3.
                        int size12;
                        if (goodsListBeen12 == null) {
                            size12 = 0;
                        } else if (goodsListBeen12.size() % 4 == 0) {
                            size12 = goodsListBeen12.size() / 4;
                        } else {
                            size12 = goodsListBeen12.size() / 4 + 1;
                        }
                        for (int j = 0; j < size12; j++) {
                            HomeItem homeItem12 = new HomeItem();
                            if (j == size12 - 1 && goodsListBeen12.size() % 4 == 1) {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] sourceBeans2 = new HomeData.InfoBean.ResultBean.GoodsListBean[1];
                                sourceBeans2[0] = goodsListBeen12.get(j * 4);
                                homeItem12.setGoods(sourceBeans2);
                            } else if (j == size12 - 1 && goodsListBeen12.size() % 4 == 2) {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] sourceBeans2 = new HomeData.InfoBean.ResultBean.GoodsListBean[2];
                                sourceBeans2[0] = goodsListBeen12.get(j * 4);
                                sourceBeans2[1] = goodsListBeen12.get(j * 4 + 1);
                                homeItem12.setGoods(sourceBeans2);
                            } else if (j == size12 - 1 && goodsListBeen12.size() % 4 == 3) {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] sourceBeans2 = new HomeData.InfoBean.ResultBean.GoodsListBean[3];
                                sourceBeans2[0] = goodsListBeen12.get(j * 4);
                                sourceBeans2[1] = goodsListBeen12.get(j * 4 + 1);
                                sourceBeans2[2] = goodsListBeen12.get(j * 4 + 2);
                                homeItem12.setGoods(sourceBeans2);
                            } else {
                                HomeData.InfoBean.ResultBean.GoodsListBean[] sourceBeans2 = new HomeData.InfoBean.ResultBean.GoodsListBean[4];
                                sourceBeans2[0] = goodsListBeen12.get(j * 4);
                                sourceBeans2[1] = goodsListBeen12.get(j * 4 + 1);
                                sourceBeans2[2] = goodsListBeen12.get(j * 4 + 2);
                                sourceBeans2[3] = goodsListBeen12.get(j * 4 + 3);
                                homeItem12.setGoods(sourceBeans2);
                            }
                            homeItem12.setType(18);
                            list.add(homeItem12);
                        }
                    }
                    break;
                case 14:
                    // Like single-image case 4, this reads only the first source into a type 19
                    // row, so the source list must not be empty.
                    HomeData.InfoBean.ResultBean.SourceBean sourceBean14 = resultBean.getSourceList().get(0);
                    HomeData.InfoBean.ResultBean.SourceBean[] sourceBeans14 = new HomeData.InfoBean.ResultBean.SourceBean[1];
                    sourceBeans14[0] = sourceBean14;
                    HomeItem homeItem14 = new HomeItem();
                    homeItem14.setSource(sourceBeans14);
                    homeItem14.setMemberMainPageLocationId(resultBean.getMemberMainPageLocationId());
                    homeItem14.setType(19);
                    list.add(homeItem14);
                    break;
            }
        }
        //有搜索条且没有广告条时设置paddingTop
        if (!TextUtils.isEmpty(search) && noHaveBanner) {
            // The 40 dp top padding applies only when a search text exists and this response had
            // no type 2 banner. In every other case the padding is reset to zero, so a previous
            // reload's padding does not remain.
            lv_home.setPadding(0, UIUtils.dip2px(40), 0, 0);
        } else {
            lv_home.setPadding(0, 0, 0, 0);
        }
        // A new adapter is built for every reload instead of updating the old one. Load-more later
        // calls notifyDataSetChanged on this instance.
        homeAdapter = new HomeAdapter(mContext, list);
        lv_home.setAdapter(homeAdapter);
        // Closes the refresh header even when sortData was not reached from a success callback.
        down.refreshComplete();
    }

    private void initView(View rootView) {
        // Looks up the views once. The listeners below depend on these fields being set.
        rl_top = (RelativeLayout) rootView.findViewById(R.id.rl_top);
        rl_msg = (RelativeLayout) rootView.findViewById(R.id.rl_msg);
        lv_home = (ListView) rootView.findViewById(R.id.lv_home);
        iv_scan = (ImageView) rootView.findViewById(R.id.iv_scan);
        iv_msg = (ImageView) rootView.findViewById(R.id.iv_msg);
        iv_msg_dot = (ImageView) rootView.findViewById(R.id.iv_msg_dot);
        iv_roll_top = (ImageView) rootView.findViewById(R.id.iv_roll_top);
        iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
        et_search = (TextView) rootView.findViewById(R.id.et_search);
        // The scan, scroll-to-top, message, search-icon and search-text views all route to onClick
        // in this class.
        iv_scan.setOnClickListener(this);
        iv_roll_top.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        et_search.setOnClickListener(this);
        // The scroll listener is attached before pull_down is looked up. Its callbacks use down
        // only indirectly, through the requests they start.
        scrollLisiner(lv_home);
        down = (PtrFrameLayout) rootView.findViewById(R.id.pull_down);
        // The pull header draws the given text as animated strokes, in black, with 10 px of top
        // padding.
        StoreHouseHeader header = new StoreHouseHeader(mContext);
        header.setPadding(0, 10, 0, 0);
        header.initWithString("LOADING");
        header.setTextColor(Color.parseColor("#000000"));
        // The header takes 1500 ms to close after refreshComplete.
        down.setDurationToCloseHeader(1500);
        down.setHeaderView(header);
        down.addPtrUIHandler(header);
        // Horizontal drags do not start a pull-to-refresh, so sideways swipes inside rows do not
        // trigger a reload.
        down.disableWhenHorizontalMove(true);
        down.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses lv_home rather than the content argument, so a pull starts only when the
                // list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_home, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Hides the search bar while reloading. sortData shows it again only if the new
                // response has a type 1 entry.
                rl_top.setVisibility(View.GONE);
                // Uses the same message 0 path as the first load, so success and failure both end
                // with refreshComplete.
                mHandler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * 设置scrollLisiner
     */
    private void scrollLisiner(ListView lv_home) {
        // onScroll does all the work here. Scroll state changes are ignored.
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //sidType为6时不加载更多
                String sidType = SpUtil.getString(mContext, "sidType", "");
                // The stored sidType is read on every scroll callback. A value of "6" keeps
                // isScrool false, which switches off load-more for as long as that value is
                // stored.
                if ("6".equals(sidType)) {
                    isScrool = false;
                }
                // Once the first row has scrolled off the top, the bar turns to a transparent
                // white background with black text and dark icons.
                if (firstVisibleItem >= 1) {
                    rl_top.setBackgroundResource(R.color.transparent_white);
                    et_search.setTextColor(Color.BLACK);
                    iv_msg.setImageResource(R.mipmap.icon_navigation_msg_black);
                    iv_scan.setImageResource(R.mipmap.icon_navigation_scan_black);
                } else {
                    // At the top of the list, the bar is red only when a search text exists and
                    // there is no type 2 banner, the same condition as the padding in sortData.
                    if (!TextUtils.isEmpty(search) && noHaveBanner) {
                        rl_top.setBackgroundResource(R.color.txt_red);
                    } else {
                        rl_top.setBackgroundResource(R.color.transparent_white);
                    }
                    et_search.setTextColor(Color.parseColor("#666666"));
                    iv_msg.setImageResource(R.mipmap.icon_navigation_msg_white);
                    iv_scan.setImageResource(R.mipmap.icon_navigation_scan_white);
                }
                // Fires when the last row is on screen. For example, with 20 rows and 6 visible,
                // firstVisibleItem 14 meets the condition. The >= 1 check stops a list that fits
                // on one screen, with first row 0, from requesting.
                if (firstVisibleItem >= 1 && firstVisibleItem == totalItemCount - visibleItemCount && isScrool) {
                    // Cleared before the request starts, so the many onScroll calls that follow do
                    // not send more requests while this one is running.
                    isScrool = false;
                    OkHttpUtils
                            .post()
                            .addParams("memberId", Constants.SID)
                            .url(TotalURLs_1.HOME_LIKE)
                            .build()
                            .execute(new MyStringCallback_Zero(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    LogUtil.e(response);
                                    // A new Gson is created here rather than using the gson field.
                                    // Each recommended good is copied field by field into
                                    // HomeData's goods bean, so it can reuse the type 11 row
                                    // layout.
                                    RecommendGoods recommendGoods = new Gson().fromJson(response, RecommendGoods.class);
                                    List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen3 = new ArrayList<>();
                                    List<RecommendGoods.InfoBean.GoodsListBean> arrayList = recommendGoods.getInfo().getGoodsList();
                                    // A null or empty result shows a "no more recommendations"
                                    // toast and leaves isScrool false. No further request is made
                                    // until the next full reload sets it to true.
                                    if (arrayList == null || arrayList.size() == 0) {
                                        ToastUtil.showToast(mContext, "暂无更多推荐");
                                        return;
                                    }
                                    // Only name, id, limitcoupon, the three pictures and selling
                                    // price are copied. Any other field of the new beans is left
                                    // at its default.
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        HomeData.InfoBean.ResultBean.GoodsListBean goods = new HomeData.InfoBean.ResultBean.GoodsListBean();
                                        RecommendGoods.InfoBean.GoodsListBean likes = arrayList.get(i);
                                        goods.setChName(likes.getChName());
                                        goods.setGoodsId(likes.getGoodsId());
                                        goods.setLimitcoupon(likes.getLimitcoupon());
                                        goods.setMainPicture1607(likes.getMainPicture1607());
                                        goods.setMainPicture1609(likes.getMainPicture1609());
                                        goods.setSellingPrice(likes.getSellingPrice());
                                        goods.setMainPictureJPG(likes.getMainPictureJPG());
                                        goodsListBeen3.add(goods);
                                    }
                                    // Same pairing as case 9 in sortData. goodsListBeen3 was
                                    // created just above, so the null branch is never taken.
                                    int on9page;
                                    if (goodsListBeen3 == null) {
                                        on9page = 0;
                                    } else if (goodsListBeen3.size() % 2 == 0) {
                                        on9page = goodsListBeen3.size() / 2;
                                    } else {
                                        on9page = goodsListBeen3.size() / 2 + 1;
                                    }
                                    for (int i9 = 0; i9 < on9page; i9++) {
                                        HomeItem homeItem9 = new HomeItem();
                                        if (i9 == on9page - 1 && goodsListBeen3.size() % 2 != 0) {
                                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen3.get(i9 * 2)};
                                            homeItem9.setGoods(goods);
                                        } else {
                                            HomeData.InfoBean.ResultBean.GoodsListBean[] goods = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
                                                    goodsListBeen3.get(i9 * 2), goodsListBeen3.get(i9 * 2 + 1)
                                            };
                                            homeItem9.setGoods(goods);
                                        }
                                        homeItem9.setType(11);
                                        // The rows are appended to the list field, after whatever
                                        // sortData built, so they appear at the bottom.
                                        list.add(homeItem9);
                                    }
                                    // Redraws the adapter created in the last sortData, so the
                                    // appended rows become visible.
                                    homeAdapter.notifyDataSetChanged();
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    // Only the Exception failure path re-arms the gate here, so a
                                    // later scroll to the bottom can retry.
                                    isScrool = true;
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String url;
        // Each case handles one view id from initView. Other ids do nothing.
        switch (v.getId()) {
            // Opens the QR scanner screen.
            case R.id.iv_scan: //扫码
                intent = new Intent(mContext, QRActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_msg: //消息
                // Opens a fixed message page in the in-app web view, with a fixed title.
                intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", "http://m.mallapp.example/buyer/message/shouye.html");
                intent.putExtra("title", "消息");
                startActivity(intent);
                break;
            case R.id.iv_roll_top: //返回顶部
                // Animates the list back to row 0. The scroll listener then restores the
                // top-of-list bar colours.
                lv_home.smoothScrollToPosition(0);
                break;
            case R.id.iv_search:
                // The search icon follows the type 1 linkUrl. Nothing happens if that link is
                // empty or does not contain "http".
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (linkUrl.contains("http")) {
                        url = linkUrl;
                        // A URL with the host marker tested here and no "gId=" opens in the in-app
                        // web view. Any URL with "gId=" opens the goods detail screen instead, and
                        // all others go to the system ACTION_VIEW handler.
                        if (url.contains("mallapp") && !url.contains("gId=")) {
                            Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                            intent1.putExtra("title", "MallApp");
                            intent1.putExtra("url", url);
                            mContext.startActivity(intent1);

                        } else if (url.contains("gId=")) {
                            // The split uses limit -1 so that empty trailing parts are kept. Index
                            // 1 is the text after the first "gId=".
                            String[] goodsId = url.split("gId=", -1);
                            Intent intent1 = new Intent(mContext, GoodsDetailsActivity.class);
                            // For "...gId=123&acId=9", the id is the part before the first "&",
                            // giving "123". acId is everything after "acId=", giving "9",
                            // including any parameters that follow it.
                            if (goodsId[1].contains("&")) {
                                String id = goodsId[1];
                                intent1.putExtra("goodsId", id.substring(0, id.indexOf("&")));
                                if (id.contains("acId")) {
                                    intent1.putExtra("acId", id.split("acId=", -1)[1]);
                                }
                            } else {
                                intent1.putExtra("goodsId", goodsId[1]);
                            }
                            mContext.startActivity(intent1);
                        } else {
                            // Other http links are handed to whatever activity handles ACTION_VIEW
                            // for that URI.
                            Intent intent1 = new Intent();
                            intent1.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent1.setData(content_url);
                            mContext.startActivity(intent1);
                        }
                    }

                }
                break;

            case R.id.et_search: //搜索
                // Passes the current search hint text, which may be null before any type 1 entry
                // has loaded.
                intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("search", search);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // This cast throws ClassCastException if the host activity does not implement
        // RefreshInterface.
        refreshInterface = (RefreshInterface) getActivity();
        // The host decides on each resume whether the whole home page is fetched again through
        // message 0.
        boolean isRefresh = refreshInterface.refresh();
        if (isRefresh) {
            mHandler.sendEmptyMessage(0);
        }
        super.onResume();
        // Starts the analytics page timer for "ShopMain". onPause ends it with the same name.
        MobclickAgent.onPageStart("ShopMain");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the "ShopMain" page timing started in onResume.
        MobclickAgent.onPageEnd("ShopMain");
    }
}
