/*
 * Shows the shop home page as one ListView whose rows are built from server sections. initData
 * renders cached JSON at once, or posts message 0 to mHandler, which requests the page and hands
 * the parsed result to sortData. sortData flattens every section into HomeItem rows, each tagged
 * with an adapter view type, and binds them through a new HomeAdapter. Pull-to-refresh, and
 * onResume when the host activity's refresh() returns true, also post message 0. Scrolling to the
 * bottom appends recommended goods to the same list, with the isScrool flag letting only one such
 * request run per load.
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
 * The hosting activity must implement RefreshInterface, because onResume casts getActivity() to it
 * on every resume.
 */
public class HomeFragment_Shop_New extends BaseFragment implements View.OnClickListener {

	private Context mContext;
	private ListView lv_home;
	private RelativeLayout rl_top, rl_msg;
	private ImageView iv_scan, iv_roll_top, iv_msg, iv_msg_dot, iv_search;
	private TextView et_search;
	/**
	 * Stays true unless the latest sortData met a type 2 banner section. Together with a non-empty
	 * search text it decides the list's top padding and the top bar's red background when the list
	 * is at the top.
	 */
	private boolean noHaveBanner = true;

	private Gson gson;
	/**
	 * Rows handed to the adapter. Each sortData call replaces it with a new list, and
	 * recommendation loads append to it. Because homeAdapter is built on this same list, appending
	 * and then calling notifyDataSetChanged is enough to show new rows.
	 */
	private ArrayList<HomeItem> list;
	private HomeAdapter homeAdapter;
	private PtrFrameLayout down;
	/**
	 * search and linkUrl are written only when a type 1 section is present and are never cleared,
	 * so values from an earlier load remain if a later response lacks that section.
	 */
	private String search;
	private String linkUrl;
	private View rootView;

	private RefreshInterface refreshInterface;
	/**
	 * Gate for the "load more recommendations" request. It is set false when a request is sent,
	 * and again on every scroll while the preference sidType is "6". It is set true after a full
	 * page load succeeds or when a recommendation request fails.
	 */
	boolean isScrool=true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home_shop, null, false);
		mContext = getActivity();
		// initView must run before initData, because cached data reach sortData synchronously, and
		// sortData writes et_search, rl_top, lv_home and down.
		initView(rootView);
		initData();

		return rootView;
	}

	/**
	 * With a cached copy under Constants.HONEDATA, the page is drawn from it and no request is
	 * made here. Fresh data then come only from pull-to-refresh or from onResume. With no cache,
	 * message 0 is posted and the page stays empty until the response arrives.
	 */
	private void initData() {
		 // The mHandler success callback reuses this instance, so it must exist before any message
		 // 0 is handled.
		 gson = new Gson();
		String honedata = SpUtil.getString(mContext, Constants.HONEDATA, "");
		if (TextUtils.isEmpty(honedata)) {
			mHandler.sendEmptyMessage(0);
		} else {
			LogUtil.e("首页数据：" + honedata);
			HomeData homedata = gson.fromJson(honedata, HomeData.class);
			sortData(homedata.getInfo().getResult(), homedata.getInfo().getFlag());
		}
	}

	/**
	 * Walks the sections in server order and appends rows by section type. Type 1 only fills the
	 * search bar. Types 13 and 2 give a banner row (0), 3 a channel row (1), and 4 give resource
	 * rows. Type 5 gives a title bar (6 or 7), 6 to 11 give goods or brand rows (8 to 13), and 12
	 * gives goods rows by column count. Type 14 gives a single resource (19), and 15 a news floor
	 * (6, then 20 to 24). Unknown section types add nothing. Multi-column sections are cut into
	 * rows of n with ceil(size/n) rows; only the last row may be short.
	 */
	private void sortData(List<HomeData.InfoBean.ResultBean> homeItemList, String flag) {
		list = new ArrayList<>();
		noHaveBanner = true;
		// Scratch references only. Every row gets a freshly allocated array, so no two HomeItems
		// share one.
		HomeData.InfoBean.ResultBean.SourceBean[] sBeans;
		HomeData.InfoBean.ResultBean.GoodsListBean[] GoodsBeans;
		HomeData.InfoBean.ResultBean.BrandListBean[] BrandBeans;

		for (int i = 0; i < homeItemList.size(); i++) {
			int type = homeItemList.get(i).getType();
			HomeData.InfoBean.ResultBean ResultBean = homeItemList.get(i);
			switch (type) {
			// Adds no row. rl_top is shown again here because onRefreshBegin hides it at the start
			// of every pull.
			case 1:// 搜索
				search = ResultBean.getText();
				linkUrl = ResultBean.getLinkUrl();
				et_search.setText(search);
				rl_top.setVisibility(View.VISIBLE);
				break;
			// Same banner row as type 2, but it leaves noHaveBanner true, so the page still gets
			// the no-banner padding and the red top bar.
			case 13:// 轮播图
				ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> bannerListBean13 = ResultBean
						.getBannerList();
				HomeItem homeItem13 = new HomeItem();
				homeItem13.setType(0);
				homeItem13.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
				homeItem13.setBanner(bannerListBean13);
				list.add(homeItem13);
				break;
			case 2:// 轮播图
				// Only a type 2 banner clears this flag. Each rebuild sets it back to true first, so
				// a later reload without a banner gets the no-banner layout.
				noHaveBanner = false;
				ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> bannerListBean = ResultBean
						.getBannerList();
				HomeItem homeItem = new HomeItem();
				homeItem.setType(0);
				homeItem.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
				homeItem.setBanner(bannerListBean);
				list.add(homeItem);
				break;
			// The response-level flag travels with the channel row so the adapter can read it.
			case 3:// 分类

				ArrayList<HomeData.InfoBean.ResultBean.ChannelListBean> channelListBeanList = ResultBean
						.getChannelList();
				HomeItem homeItem3 = new HomeItem();
				homeItem3.setType(1);
				homeItem3.setChannel(channelListBeanList);
				homeItem3.setFlag(flag);
				list.add(homeItem3);
				break;
			case 4:// 区域，按列数分行
				// columnNum 1 uses only the first source and needs a non-empty source list.
				// Columns 2, 3 and 4 split the sources into rows of types 16, 17 and 14.
				int columnNum = ResultBean.getColumnNum();
				switch (columnNum) {
				case 1:
					sBeans = new HomeData.InfoBean.ResultBean.SourceBean[1];
					sBeans[0] = ResultBean.getSourceList().get(0);
					HomeItem homeItem4 = new HomeItem();
					// showType 1 to 4 map to view types 2 to 5; any other showType leaves setType
					// uncalled.
					if (sBeans[0].getShowType() == 1) {
						homeItem4.setType(2);
					} else if (sBeans[0].getShowType() == 2) {
						homeItem4.setType(3);
					} else if (sBeans[0].getShowType() == 3) {
						homeItem4.setType(4);
					} else if (sBeans[0].getShowType() == 4) {
						homeItem4.setType(5);
					}
					homeItem4.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
					homeItem4.setSource(sBeans);
					list.add(homeItem4);
					break;
				// Example: 5 sources give length2 = 5/2+1 = 3 rows, holding indices [0,1], [2,3]
				// and [4].
				case 2:
					List<HomeData.InfoBean.ResultBean.SourceBean> sourceBeanList2 = ResultBean
							.getSourceList();
					int length2 = 0;
					if (sourceBeanList2 == null) {
						length2 = 0;
					} else {
						if (sourceBeanList2.size() % 2 == 0) {
							length2 = sourceBeanList2.size() / 2;
						} else {
							length2 = sourceBeanList2.size() / 2 + 1;
						}
					}

					for (int i4 = 0; i4 < length2; i4++) {
						HomeItem homeItem42 = new HomeItem();
						// Only the last row of an odd-sized list holds a single source, which
						// avoids reading index size.
						if (i4 == (length2 - 1) && sourceBeanList2.size() % 2 != 0) {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[1];
							sBeans[0] = sourceBeanList2.get(i4 * 2);
							homeItem42.setSource(sBeans);
						} else {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[2];
							sBeans[0] = sourceBeanList2.get(i4 * 2);
							sBeans[1] = sourceBeanList2.get(i4 * 2 + 1);
							homeItem42.setSource(sBeans);
						}

						homeItem42.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
						homeItem42.setType(16);
						list.add(homeItem42);
					}
					break;
				// Example: 7 sources give length3 = 7/3+1 = 3 rows. The last row has 7%3 == 1, so
				// it holds only index 6 after [0-2] and [3-5].
				case 3:
					List<HomeData.InfoBean.ResultBean.SourceBean> sourceBeanList3 = ResultBean
							.getSourceList();
					int length3 = 0;
					if (sourceBeanList3 == null) {
						length3 = 0;
					} else {
						if (sourceBeanList3.size() % 3 == 0) {
							length3 = sourceBeanList3.size() / 3;
						} else {
							length3 = sourceBeanList3.size() / 3 + 1;
						}
					}
					for (int i4 = 0; i4 < length3; i4++) {
						HomeItem homeItem43 = new HomeItem();
						// The remainder size%3 picks how many sources the last row holds; every
						// earlier row takes the full-three branch.
						if (i4 == (length3 - 1) && sourceBeanList3.size() % 3 == 1) {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[1];
							sBeans[0] = sourceBeanList3.get(i4 * 3);
							homeItem43.setSource(sBeans);
						} else if (i4 == (length3 - 1) && sourceBeanList3.size() % 3 == 2) {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[2];
							sBeans[0] = sourceBeanList3.get(i4 * 3);
							sBeans[1] = sourceBeanList3.get(i4 * 3 + 1);
							homeItem43.setSource(sBeans);
						} else {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[3];
							sBeans[0] = sourceBeanList3.get(i4 * 3);
							sBeans[1] = sourceBeanList3.get(i4 * 3 + 1);
							sBeans[2] = sourceBeanList3.get(i4 * 3 + 2);
							homeItem43.setSource(sBeans);
						}

						homeItem43.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
						homeItem43.setType(17);
						list.add(homeItem43);
					}
					break;
				// Example: 10 sources give length = 10/4+1 = 3 rows. The last row has 10%4 == 2,
				// so it holds [8,9].
				case 4:
					List<HomeData.InfoBean.ResultBean.SourceBean> sourceBeanList = ResultBean
							.getSourceList();
					int length = 0;
					if (sourceBeanList == null) {
						length = 0;
					} else {
						if (sourceBeanList.size() % 4 == 0) {
							length = sourceBeanList.size() / 4;
						} else {
							length = sourceBeanList.size() / 4 + 1;
						}
					}
					for (int i4 = 0; i4 < length; i4++) {
						HomeItem homeItem44 = new HomeItem();
						if (i4 == (length - 1) && sourceBeanList.size() % 4 == 1) {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[1];
							sBeans[0] = sourceBeanList.get(i4 * 4);
							homeItem44.setSource(sBeans);
						} else if (i4 == (length - 1) && sourceBeanList.size() % 4 == 2) {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[2];
							sBeans[0] = sourceBeanList.get(i4 * 4);
							sBeans[1] = sourceBeanList.get(i4 * 4 + 1);
							homeItem44.setSource(sBeans);
						} else if (i4 == (length - 1) && sourceBeanList.size() % 4 == 3) {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[3];
							sBeans[0] = sourceBeanList.get(i4 * 4);
							sBeans[1] = sourceBeanList.get(i4 * 4 + 1);
							sBeans[2] = sourceBeanList.get(i4 * 4 + 2);
							homeItem44.setSource(sBeans);
						} else {
							sBeans = new HomeData.InfoBean.ResultBean.SourceBean[4];
							sBeans[0] = sourceBeanList.get(i4 * 4);
							sBeans[1] = sourceBeanList.get(i4 * 4 + 1);
							sBeans[2] = sourceBeanList.get(i4 * 4 + 2);
							sBeans[3] = sourceBeanList.get(i4 * 4 + 3);
							homeItem44.setSource(sBeans);
						}

						homeItem44.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
						homeItem44.setType(14);
						list.add(homeItem44);
					}
					break;
				// Column counts other than 1 to 4 add no rows for this section.
				default:
					break;
				}
				break;
			case 5:// 特价区
				// An empty endTime gives a plain title bar (type 6) with goods class and location
				// type. Otherwise it is a timed bar (type 7) with endTime and flashSaleId. Both
				// carry the title type, image, link and location id set below.
				HomeItem item_flashtime_title2 = new HomeItem();// 特价区广告条
				if (TextUtils.isEmpty(ResultBean.getEndTime())) {
					item_flashtime_title2.setType(6);
					item_flashtime_title2.setGoodsClassId(ResultBean.getGoodsClassId());
					item_flashtime_title2.setLocationType(ResultBean.getLocationType());
					item_flashtime_title2.setFlag(flag);
				} else {
					item_flashtime_title2.setType(7);
					item_flashtime_title2.setEndTime(ResultBean.getEndTime());
					item_flashtime_title2.setFlashSaleId(ResultBean.getFlashSaleId());
					item_flashtime_title2.setFlag(flag);
				}
				item_flashtime_title2.setTitleType(ResultBean.getTitleType());
				item_flashtime_title2.setImgUrl(ResultBean.getImgUrl());
				item_flashtime_title2.setLinkUrl(ResultBean.getLinkUrl());
				item_flashtime_title2.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
				list.add(item_flashtime_title2);
				break;
			case 6:// 特价区商品
				// One row (type 8) per goods item. The list is read without a null check, so this
				// section must carry a goods list.
				List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen6 = ResultBean.getGoodsList();
				for (int i6 = 0; i6 < goodsListBeen6.size(); i6++) {
					HomeItem homeItem6 = new HomeItem();
					GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBeen6.get(i6) };
					homeItem6.setType(8);
					homeItem6.setGoods(GoodsBeans);
					list.add(homeItem6);
				}
				break;
			case 7:// 二列显示商品
				// Pairs of goods as type 9 rows, cut the same way as the two-column sources above.
				List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen7 = ResultBean.getGoodsList();
				int length7 = 0;
				if (goodsListBeen7 == null) {
					length7 = 0;
				} else {
					if (goodsListBeen7.size() % 2 == 0) {
						length7 = goodsListBeen7.size() / 2;
					} else {
						length7 = goodsListBeen7.size() / 2 + 1;
					}
				}
				for (int i7 = 0; i7 < length7; i7++) {
					HomeItem homeItem7 = new HomeItem();
					if (i7 == (length7 - 1) && goodsListBeen7.size() % 2 != 0) {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBeen7.get(i7 * 2) };
						homeItem7.setGoods(GoodsBeans);
					} else {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
								goodsListBeen7.get(i7 * 2),
								goodsListBeen7.get(i7 * 2 + 1) };
						homeItem7.setGoods(GoodsBeans);
						// Logs both names; this runs only for full pairs, where index 1 exists.
						LogUtil.e("" + GoodsBeans[0].getChName()
								+ GoodsBeans[1].getChName());
					}
					homeItem7.setType(9);
					list.add(homeItem7);
				}
				break;
			case 8:// 三列显示商品
				// Example: 8 goods give length8 = 8/3+1 = 3 rows. The last row has 8%3 == 2, so it
				// holds [6,7].
				List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen8 = ResultBean.getGoodsList();
				int length8 = 0;
				if (goodsListBeen8 == null) {
					length8 = 0;
				} else {
					if (goodsListBeen8.size() % 3 == 0) {
						length8 = goodsListBeen8.size() / 3;
					} else {
						length8 = goodsListBeen8.size() / 3 + 1;
					}
				}
				for (int i8 = 0; i8 < length8; i8++) {
					HomeItem homeItem8 = new HomeItem();
					if (i8 == (length8 - 1) && goodsListBeen8.size() % 3 == 1) {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBeen8.get(i8 * 3) };
						homeItem8.setGoods(GoodsBeans);
					} else if (i8 == (length8 - 1) && goodsListBeen8.size() % 3 == 2) {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
								goodsListBeen8.get(i8 * 3),
								goodsListBeen8.get(i8 * 3 + 1) };
						homeItem8.setGoods(GoodsBeans);
					} else {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
								goodsListBeen8.get(i8 * 3),
								goodsListBeen8.get(i8 * 3 + 1),
								goodsListBeen8.get(i8 * 3 + 2) };
						homeItem8.setGoods(GoodsBeans);
					}
					homeItem8.setType(10);
					list.add(homeItem8);
				}
				break;
			case 9:
				// Same pairing as section 7 but with view type 11, the type the recommendation
				// rows appended in onScroll also use.
				List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen9 = ResultBean.getGoodsList();
				int length9 = 0;
				if (goodsListBeen9 == null) {
					length9 = 0;
				} else {
					if (goodsListBeen9.size() % 2 == 0) {
						length9 = goodsListBeen9.size() / 2;
					} else {
						length9 = goodsListBeen9.size() / 2 + 1;
					}
				}
				for (int i9 = 0; i9 < length9; i9++) {
					HomeItem homeItem9 = new HomeItem();
					if (i9 == (length9 - 1) && goodsListBeen9.size() % 2 != 0) {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBeen9.get(i9 * 2) };
						homeItem9.setGoods(GoodsBeans);
					} else {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
								goodsListBeen9.get(i9 * 2),
								goodsListBeen9.get(i9 * 2 + 1) };
						homeItem9.setGoods(GoodsBeans);
					}
					homeItem9.setType(11);
					list.add(homeItem9);
				}
				break;
			case 10://二列显示
				// Type is set before the goods here; the order does not matter because both are
				// plain setters on the new item.
				List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen10 = ResultBean.getGoodsList();
				int length10 = 0;
				if (goodsListBeen10 == null) {
					length10 = 0;
				} else {
					if (goodsListBeen10.size() % 2 == 0) {
						length10 = goodsListBeen10.size() / 2;
					} else {
						length10 = goodsListBeen10.size() / 2 + 1;
					}
				}
				for (int i10 = 0; i10 < length10; i10++) {
					HomeItem homeItem10 = new HomeItem();
					homeItem10.setType(12);
					if (i10 == (length10 - 1) && goodsListBeen10.size() % 2 != 0) {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBeen10.get(i10 * 2) };
						homeItem10.setGoods(GoodsBeans);
					} else {
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
								goodsListBeen10.get(i10 * 2),
								goodsListBeen10.get(i10 * 2 + 1) };
						homeItem10.setGoods(GoodsBeans);
					}
					list.add(homeItem10);
				}
				break;
			case 11:// 品牌专区
				// Brands in rows of three (type 13); for example 4 brands give [0-2] and then [3].
				List<HomeData.InfoBean.ResultBean.BrandListBean> brandListBeen = ResultBean.getBrandList();
				int length12 = 0;
				if (brandListBeen == null) {
					length12 = 0;
				} else {
					if (brandListBeen.size() % 3 == 0) {
						length12 = brandListBeen.size() / 3;
					} else {
						length12 = brandListBeen.size() / 3 + 1;
					}
				}
				for (int i11 = 0; i11 < length12; i11++) {
					HomeItem homeItem11 = new HomeItem();
					homeItem11.setType(13);
					if (i11 == (length12 - 1) && brandListBeen.size() % 3 == 1) {
						BrandBeans = new HomeData.InfoBean.ResultBean.BrandListBean[] { brandListBeen.get(i11 * 3) };
						homeItem11.setBrand(BrandBeans);
					} else if (i11 == (length12 - 1) && brandListBeen.size() % 3 == 2) {
						BrandBeans = new HomeData.InfoBean.ResultBean.BrandListBean[] {
								brandListBeen.get(i11 * 3),
								brandListBeen.get(i11 * 3 + 1) };
						homeItem11.setBrand(BrandBeans);
					} else {
						BrandBeans = new HomeData.InfoBean.ResultBean.BrandListBean[] {
								brandListBeen.get(i11 * 3),
								brandListBeen.get(i11 * 3 + 1),
								brandListBeen.get(i11 * 3 + 2) };
						homeItem11.setBrand(BrandBeans);
					}
					list.add(homeItem11);
				}
				break;
			case 12:// 按列数显示商品
				// columnNum 1 gives one goods per row (15). 2 gives pairs (9) and 3 gives triples
				// (10), the same types as sections 7 and 8. 4 gives rows of four (18). Other
				// column counts add nothing. The one-column path calls size() with no null check.
				List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBean12 = ResultBean.getGoodsList();
				if (ResultBean.getColumnNum() == 1) {
					for (int i15 = 0; i15 < goodsListBean12.size(); i15++) {
						HomeItem homeItem12 = new HomeItem();
						homeItem12.setType(15);
						GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBean12.get(i15) };
						homeItem12.setGoods(GoodsBeans);
						list.add(homeItem12);
					}
				} else if (ResultBean.getColumnNum() == 2) {
					int length16 = 0;
					if (goodsListBean12 == null) {
						length16 = 0;
					} else {
						if (goodsListBean12.size() % 2 == 0) {
							length16 = goodsListBean12.size() / 2;
						} else {
							length16 = goodsListBean12.size() / 2 + 1;
						}
					}
					for (int i16 = 0; i16 < length16; i16++) {
						HomeItem homeItem12 = new HomeItem();
						homeItem12.setType(9);
						if (i16 == (length16 - 1) && goodsListBean12.size() % 2 != 0) {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBean12.get(i16 * 2) };
							homeItem12.setGoods(GoodsBeans);
						} else {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
									goodsListBean12.get(i16 * 2),
									goodsListBean12.get(i16 * 2 + 1) };
							homeItem12.setGoods(GoodsBeans);
						}
						list.add(homeItem12);
					}
				} else if (ResultBean.getColumnNum() == 3) {
					int length17 = 0;
					if (goodsListBean12 == null) {
						length17 = 0;
					} else {
						if (goodsListBean12.size() % 3 == 0) {
							length17 = goodsListBean12.size() / 3;
						} else {
							length17 = goodsListBean12.size() / 3 + 1;
						}
					}
					for (int i17 = 0; i17 < length17; i17++) {
						HomeItem homeItem12 = new HomeItem();
						if (i17 == (length17 - 1) && goodsListBean12.size() % 3 == 1) {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBean12.get(i17 * 3) };
							homeItem12.setGoods(GoodsBeans);
						} else if (i17 == (length17 - 1) && goodsListBean12.size() % 3 == 2) {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
									goodsListBean12.get(i17 * 3),
									goodsListBean12.get(i17 * 3 + 1) };
							homeItem12.setGoods(GoodsBeans);
						} else {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
									goodsListBean12.get(i17 * 3),
									goodsListBean12.get(i17 * 3 + 1),
									goodsListBean12.get(i17 * 3 + 2) };
							homeItem12.setGoods(GoodsBeans);
						}
						homeItem12.setType(10);
						list.add(homeItem12);
					}
				} else if (ResultBean.getColumnNum() == 4) {
					int length18 = 0;
					if (goodsListBean12 == null) {
						length18 = 0;
					} else {
						if (goodsListBean12.size() % 4 == 0) {
							length18 = goodsListBean12.size() / 4;
						} else {
							length18 = goodsListBean12.size() / 4 + 1;
						}
					}
					// Example: 6 goods give length18 = 6/4+1 = 2 rows. The last row has 6%4 == 2,
					// so it holds [4,5].
					for (int i18 = 0; i18 < length18; i18++) {
						HomeItem homeItem12 = new HomeItem();
						if (i18 == (length18 - 1) && goodsListBean12.size() % 4 == 1) {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] { goodsListBean12.get(i18 * 4) };
							homeItem12.setGoods(GoodsBeans);
						} else if (i18 == (length18 - 1) && goodsListBean12.size() % 4 == 2) {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
									goodsListBean12.get(i18 * 4),
									goodsListBean12.get(i18 * 4 + 1) };
							homeItem12.setGoods(GoodsBeans);
						} else if (i18 == (length18 - 1) && goodsListBean12.size() % 4 == 3) {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
									goodsListBean12.get(i18 * 4),
									goodsListBean12.get(i18 * 4 + 1),
									goodsListBean12.get(i18 * 4 + 2) };
							homeItem12.setGoods(GoodsBeans);
						} else {
							GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[] {
									goodsListBean12.get(i18 * 4),
									goodsListBean12.get(i18 * 4 + 1),
									goodsListBean12.get(i18 * 4 + 2),
									goodsListBean12.get(i18 * 4 + 3) };
							homeItem12.setGoods(GoodsBeans);
						}
						homeItem12.setType(18);
						list.add(homeItem12);
					}
				}
				break;
			case 14:// 单个资源位
				// Only the first source is used, so the source list must be non-empty.
				HomeItem homeItem14 = new HomeItem();
				sBeans = new HomeData.InfoBean.ResultBean.SourceBean[1];
				sBeans[0] = ResultBean.getSourceList().get(0);
				homeItem14.setSource(sBeans);
				homeItem14.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
				homeItem14.setType(19);
				list.add(homeItem14);
				break;
			case 15:// 新闻楼层
				// The floor header reuses view type 6, the plain title-bar type from section 5,
				// and carries floorId and moreFlag. One row per news item follows it.
				HomeItem homeItem15 = new HomeItem();
				homeItem15.setType(6);
				homeItem15.setImgUrl(ResultBean.getImgUrl());
				homeItem15.setFloorId(ResultBean.getFloorId());
				homeItem15.setMoreFlag(ResultBean.getMoreFlag());
				homeItem15.setMemberMainPageLocationId(ResultBean.getMemberMainPageLocationId());
				ArrayList<HomeData.InfoBean.ResultBean.NewsListBean> newsLists = ResultBean.getNewsList();
				list.add(homeItem15);
				for (int j = 0; j < newsLists.size(); j++) {
					HomeItem itempinpai = new HomeItem();
					itempinpai.setFloorId(ResultBean.getFloorId());
					// Each row gets a new bean with copied fields. ShowType "0", "1" and "4" copy
					// remark, name, id, date, image and news type. "2" also copies imgUrlA and
					// imgUrlB, and "3" copies no image. Any other showType gives no row.
					HomeData.InfoBean.ResultBean.NewsListBean newsBean = new HomeData.InfoBean.ResultBean.NewsListBean();
					String news_Showtype = newsLists.get(j).getShowType();
					if ("0".equals(news_Showtype)) {
						itempinpai.setType(20);
						newsBean.setRemark(newsLists.get(j).getRemark());
						newsBean.setNewsName(newsLists.get(j).getNewsName());
						newsBean.setNewsId(newsLists.get(j).getNewsId());
						newsBean.setFirstUpDownDate(newsLists.get(j).getFirstUpDownDate());
						newsBean.setImgUrl(newsLists.get(j).getImgUrl());
						newsBean.setNewsType(newsLists.get(j).getNewsType());
						itempinpai.setNewsList(newsBean);
						list.add(itempinpai);
					} else if ("1".equals(news_Showtype)) {
						itempinpai.setType(21);
						newsBean.setRemark(newsLists.get(j).getRemark());
						newsBean.setNewsName(newsLists.get(j).getNewsName());
						newsBean.setNewsId(newsLists.get(j).getNewsId());
						newsBean.setFirstUpDownDate(newsLists.get(j).getFirstUpDownDate());
						newsBean.setImgUrl(newsLists.get(j).getImgUrl());
						newsBean.setNewsType(newsLists.get(j).getNewsType());
						itempinpai.setNewsList(newsBean);
						list.add(itempinpai);
					} else if ("2".equals(news_Showtype)) {
						itempinpai.setType(22);
						newsBean.setRemark(newsLists.get(j).getRemark());
						newsBean.setNewsName(newsLists.get(j).getNewsName());
						newsBean.setNewsId(newsLists.get(j).getNewsId());
						newsBean.setFirstUpDownDate(newsLists.get(j).getFirstUpDownDate());
						newsBean.setImgUrlA(newsLists.get(j).getImgUrlA());
						newsBean.setImgUrl(newsLists.get(j).getImgUrl());
						newsBean.setImgUrlB(newsLists.get(j).getImgUrlB());
						newsBean.setNewsType(newsLists.get(j).getNewsType());
						itempinpai.setNewsList(newsBean);
						list.add(itempinpai);
					} else if ("3".equals(news_Showtype)) {
						itempinpai.setType(23);
						newsBean.setRemark(newsLists.get(j).getRemark());
						newsBean.setNewsName(newsLists.get(j).getNewsName());
						newsBean.setNewsId(newsLists.get(j).getNewsId());
						newsBean.setFirstUpDownDate(newsLists.get(j).getFirstUpDownDate());
						newsBean.setNewsType(newsLists.get(j).getNewsType());
						itempinpai.setNewsList(newsBean);
						list.add(itempinpai);
					} else if ("4".equals(news_Showtype)) {
						itempinpai.setType(24);
						newsBean.setRemark(newsLists.get(j).getRemark());
						newsBean.setNewsName(newsLists.get(j).getNewsName());
						newsBean.setImgUrl(newsLists.get(j).getImgUrl());
						newsBean.setNewsId(newsLists.get(j).getNewsId());
						newsBean.setFirstUpDownDate(newsLists.get(j).getFirstUpDownDate());
						newsBean.setNewsType(newsLists.get(j).getNewsType());
						itempinpai.setNewsList(newsBean);
						list.add(itempinpai);
					}
				}
				break;

			}
		}
		// 有搜索栏且没有轮播图时，为顶部搜索栏留出空间
		if(!TextUtils.isEmpty(search) && noHaveBanner==true){
			lv_home.setPadding(0, UIUtils.dip2px(40), 0, 0);
		} else {
			// The else is needed because the same ListView is reused across reloads; without it,
			// padding from an earlier bannerless load would remain.
			lv_home.setPadding(0, 0, 0, 0);
		}
		// A new adapter is bound on every rebuild. homeAdapter is kept so onScroll can notify it
		// after appending to list.
		homeAdapter = new HomeAdapter(mContext,list);
		lv_home.setAdapter(homeAdapter);
		// Ends the pull header even on the cached path; on network loads the success callback
		// calls it again, after sortData returns.
		down.refreshComplete();
	}

	/**
	 * Binds the views and click targets, attaches the scroll listener and configures
	 * pull-to-refresh. It must run before sortData can touch any of these fields.
	 */
	private void initView(View rootView) {
		rl_top = (RelativeLayout) rootView.findViewById(R.id.rl_top);
		rl_msg = (RelativeLayout) rootView.findViewById(R.id.rl_msg);
		lv_home = (ListView) rootView.findViewById(R.id.lv_home);
		iv_scan = (ImageView) rootView.findViewById(R.id.iv_scan);
		iv_msg = (ImageView) rootView.findViewById(R.id.iv_msg);
		iv_msg_dot = (ImageView) rootView.findViewById(R.id.iv_msg_dot);
		iv_roll_top = (ImageView) rootView.findViewById(R.id.iv_roll_top);
		iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
		et_search = (TextView) rootView.findViewById(R.id.et_search);

		iv_scan.setOnClickListener(this);
		iv_roll_top.setOnClickListener(this);
		rl_msg.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		et_search.setOnClickListener(this);

		// Until data arrive, search is null and noHaveBanner is true, so the listener uses the
		// with-banner styling at the top.
		scrollLisiner(lv_home);

		down = (PtrFrameLayout) rootView.findViewById(R.id.pull_down);
		final StoreHouseHeader header = new StoreHouseHeader(mContext);
		header.setPadding(0, 10, 0, 0);
		header.initWithString("LOADING");
		header.setTextColor(Color.parseColor("#000000"));
		down.setDurationToCloseHeader(1500);
		down.setHeaderView(header);
		// The header is both the header view and a UI handler, so it gets pull and refresh events
		// to animate with.
		down.addPtrUIHandler(header);
		// A sideways swipe inside the list does not start a pull.
		down.disableWhenHorizontalMove(true);
		down.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts only when lv_home cannot scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_home, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The search bar stays hidden until sortData sees a type 1 section in the new
				// response.
				rl_top.setVisibility(View.GONE);
				// The header closes when either callback in mHandler calls refreshComplete.
				mHandler.sendEmptyMessage(0);
			}
		});

	}

	/**
	 * Called for every scroll callback. It restyles the top bar and may start the one-shot
	 * recommendation request.
	 */
	private void scrollLisiner(ListView lv_home) {
		lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The preference is read on every scroll, so a sidType of "6" keeps the gate
				// closed even after a reload reopens it.
				if("6".equals(SpUtil.getString(mContext, "sidType", ""))){// sidType为6时不加载更多推荐
					isScrool=false;
				}
				// Once the first row has scrolled off, the bar turns light with dark text and
				// icons. At the top it turns red only for a bannerless page with search text,
				// otherwise light, with white icons.
				if (firstVisibleItem >= 1) {
					rl_top.setBackgroundResource(R.color.transparent_white);
					et_search.setTextColor(Color.BLACK);
					iv_msg.setImageResource(R.mipmap.icon_navigation_msg_black);
					iv_scan.setImageResource(R.mipmap.icon_navigation_scan_black);
				} else {
					if (!TextUtils.isEmpty(search) && noHaveBanner == true) {
						rl_top.setBackgroundResource(R.color.txt_red);
					} else {
						rl_top.setBackgroundResource(R.color.transparent_white);
					}
					et_search.setTextColor(Color.parseColor("#666666"));
					iv_msg.setImageResource(R.mipmap.icon_navigation_msg_white);
					iv_scan.setImageResource(R.mipmap.icon_navigation_scan_white);

				}
				// The bottom is reached when the first visible index equals total minus visible;
				// for example 20 rows with 6 visible gives 14. firstVisibleItem >= 1 keeps a list
				// that fits on screen from triggering. The gate closes before the request so later
				// scroll events don't send duplicates.
				if (firstVisibleItem >= 1 && (firstVisibleItem == (totalItemCount - visibleItemCount))&&isScrool) {

					isScrool=false;
					OkHttpUtils.post().addParams("memberId", Constants.SID).url(TotalURLs_1.HOME_LIKE).build().execute(new MyStringCallback_Zero(mContext) {
						@Override
						protected void requestSuccess(String response) {
							LogUtil.e(response);
							Gson gson = new Gson();
							// Each recommended goods item is copied field by field, seven fields,
							// into a home-page goods bean so the rows can reuse view type 11.
							RecommendGoods recommendGoods = gson.fromJson(response, RecommendGoods.class);
							List<HomeData.InfoBean.ResultBean.GoodsListBean> goodsListBeen8 = new ArrayList<HomeData.InfoBean.ResultBean.GoodsListBean>();
							List<RecommendGoods.InfoBean.GoodsListBean> arrayList = recommendGoods.getInfo().getGoodsList();
							if(arrayList!=null&&arrayList.size()!=0) {
								for (int i = 0; i < arrayList.size(); i++) {
									HomeData.InfoBean.ResultBean.GoodsListBean goodsLists = new HomeData.InfoBean.ResultBean.GoodsListBean();
									RecommendGoods.InfoBean.GoodsListBean likes = arrayList.get(i);
									goodsLists.setChName(likes.getChName());
									goodsLists.setGoodsId(likes.getGoodsId());
									goodsLists.setLimitcoupon(likes.getLimitcoupon());
									goodsLists.setMainPicture1607(likes.getMainPicture1607());
									goodsLists.setMainPicture1609(likes.getMainPicture1609());
									goodsLists.setSellingPrice(likes.getSellingPrice());
									goodsLists.setMainPictureJPG(likes.getMainPictureJPG());
									goodsListBeen8.add(goodsLists);
								}
								HomeItem homeItem9;
								HomeData.InfoBean.ResultBean.GoodsListBean[] GoodsBeans;
								int length9 = 0;
								// The list is never null here. Example: 5 items give 3 rows,
								// [0,1], [2,3] and [4].
								if (goodsListBeen8 == null) {
									length9 = 0;
								} else {
									if (goodsListBeen8.size() % 2 == 0) {
										length9 = goodsListBeen8.size() / 2;
									} else {
										length9 = goodsListBeen8.size() / 2 + 1;
									}
								}
								for (int i9 = 0; i9 < length9; i9++) {
									homeItem9 = new HomeItem();
									if (i9 == (length9 - 1) && goodsListBeen8.size() % 2 != 0) {
										GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[]{goodsListBeen8.get(i9 * 2)};
										homeItem9.setGoods(GoodsBeans);
									} else {
										GoodsBeans = new HomeData.InfoBean.ResultBean.GoodsListBean[]{
												goodsListBeen8.get(i9 * 2),
												goodsListBeen8.get(i9 * 2 + 1)
										};
										homeItem9.setGoods(GoodsBeans);
									}
									homeItem9.setType(11);
									list.add(homeItem9);

								}
								// After success the gate stays closed, so no further
								// recommendations load until the next full page load reopens it.
								homeAdapter.notifyDataSetChanged();
							}else{
								// An empty result also leaves the gate closed for this load.
								ToastUtil.showToast(mContext,"暂无更多推荐");
							}

						}

						@Override
						protected void requestFailure(Exception e) {
							// Reopening the gate lets the next scroll to the bottom retry.
							isScrool=true;
						}
					});
				}



			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_roll_top:// 滚动到最顶部
			// Scrolls back to row 0.
			lv_home.smoothScrollToPosition(0);
			break;
		case R.id.iv_scan:// 二维码扫描
			Intent intent = new Intent(mContext, QRActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_msg:// 消息界面
			Intent intentmsg = new Intent(mContext, GeneralWebviewActivity.class);
			intentmsg.putExtra("url", "http://m.mall.example/buyer/message/shouye.html");
			intentmsg.putExtra("title", "消息");
			startActivity(intentmsg);
			break;
		case R.id.et_search:// 搜索
			Intent intentSearch = new Intent(mContext, SearchActivity.class);
			// The current search-bar text goes to the search screen; it is null if no type 1
			// section has been seen.
			intentSearch.putExtra("search", search);
			startActivity(intentSearch);
			break;
		case R.id.iv_search:
			// 点击搜索的图标跳转
			if(!TextUtils.isEmpty(linkUrl) && linkUrl.contains("http")){
				String url = linkUrl;
				if(url.contains("mall")&& !url.contains("gId=")){
					Intent shopIntent = new Intent(mContext, GeneralWebviewActivity.class);
					shopIntent.putExtra("title", "优品商城");
					shopIntent.putExtra("url", url);
					mContext.startActivity(shopIntent);
				}else if(url.contains("gId=")){
					// The id is the text after the first "gId=", cut at its first "&". For example
					// "…gId=12&acId=5" gives goodsId "12" and acId "5". acId is read only when an
					// "&" follows the id.
					String[] goodsId = url.split("gId=", -1);
					Intent goodIntent = new Intent(mContext, GoodsDetailsActivity.class);
					if(goodsId[1].contains("&")){
						String id = goodsId[1];
						goodIntent.putExtra("goodsId",id.substring(0,id.indexOf("&")));
						if(id.contains("acId")){
							goodIntent.putExtra("acId", id.split("acId=", -1)[1]);
						}

					}else{
						goodIntent.putExtra("goodsId", goodsId[1]);
					}
					mContext.startActivity(goodIntent);
				}else{
					Intent intent1 = new Intent();
					intent1.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent1.setData(content_url);
					mContext.startActivity(intent1);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// The cast runs on every resume, and the host activity's refresh() answer decides whether
		// a network reload is posted.
		refreshInterface = (RefreshInterface) getActivity();
		boolean isRefresh = refreshInterface.refresh();
		if (isRefresh) {
			mHandler.sendEmptyMessage(0);
		}
		super.onResume();
		// Page-view statistics start here and end in onPause, under the same page name.
		MobclickAgent.onPageStart("ShopMain"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShopMain"); //统计页面
	}

	/**
	 * Lets the host activity say whether the home page should reload on the next resume.
	 */
	public interface RefreshInterface {
		boolean refresh();
	}

	/**
	 * Created without a Looper argument, so it handles messages on the looper of the thread that
	 * builds the fragment. Message 0, the only one handled, requests the whole home page.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 0:
					// A non-empty MAINID overwrites the shared Constants.SID, which the
					// recommendation request also sends as memberId.
					if (!TextUtils.isEmpty(Constants.MAINID)) {
						Constants.SID = Constants.MAINID;
					}
					LogUtil.e("SID:" + Constants.SID);
					OkHttpUtils.post()
							.addParams("memberId", Constants.SID)
							.url("https://api-n.mall.example/mainPage/getHomePageInfoNew")
							.build()
							.execute(new MyStringCallback_Zero(mContext) {
								@Override
								protected void requestSuccess(String response) {
									// The network response is rendered but not written back to the
									// HONEDATA cache here.
									HomeData homedata = gson.fromJson(response, HomeData.class);
									sortData(homedata.getInfo().getResult(), homedata.getInfo().getFlag());
									// The rebuilt list no longer holds appended recommendations,
									// so the gate reopens for the new list.
									isScrool=true;
									down.refreshComplete();
								}

								@Override
								protected void requestFailure(Exception e) {
									// A failed request leaves the current rows and the gate
									// unchanged and only closes the pull header.
									down.refreshComplete();
								}

								protected void requestFailure(String result) {
									down.refreshComplete();
								}

							});
					break;

				default:
					break;
			}

		}
	};

}
