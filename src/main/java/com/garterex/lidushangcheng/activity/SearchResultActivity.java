/*
 * Shows a paged product list for a keyword, class and filter set, reloads it when a sort tab or
 * the filter popup changes, appends a page when the list is scrolled to its end, and shares or
 * copies a link to the list. Sort tabs, the scroll listener, the filter callback and the start-up
 * load all queue a message code on mHandler. The handler picks the sort parameter name and calls
 * screenSearch, which posts the query and either replaces the rows or appends to them. sortType,
 * FRISTSORT, page and isClean are shared by these paths, so a load-more in progress blocks further
 * scroll loads. Share buttons reach mHandler as codes 5 to 7.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.GoodsListAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.GoodsList;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.popwindow_dialog.SearchClass_popupwindow;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ListView lv_searchresult;
    private LinearLayout ll_popularity;
    private LinearLayout ll_price;
    private LinearLayout ll_sales;
    private LinearLayout ll_red;
    private LinearLayout ll_screen;
    private TextView tv_popularity;
    private TextView tv_price;
    private TextView tv_sales;
    private TextView tv_red;
    private ImageView iv_popularity;
    private ImageView iv_price;
    private ImageView iv_sales;
    private ImageView iv_red;
    private Gson gson;
    private GoodsListAdapter adapter;

    /**
     * Codes 1 to 4 are both mHandler message codes and sortType values, so they must stay distinct
     * from the share codes 5 to 7 and from the busy marker 10.
     */
    private final int POPULARITY = 1;  // 热度
    private final int PRICE = 2;   // 价格
    private final int SALE = 3;  // 销量
    private final int RED = 4;  //领券
    /**
     * Holds POPULARITY to RED while idle. A scroll stop sets it to 10, so further idle events
     * start no request. A later page that succeeds restores it from FRISTSORT. A later page that
     * returns a nonzero code leaves it at 10, and scrolling then loads nothing more. A later page
     * that fails restores it and steps page back, so scrolling retries that page.
     */
    private int sortType = 4;  // 当前排序方式，10 表示正在加载更多
    private LinearLayout ll_no_result;
    private String goodsKeywords;
    private String classId;
    /**
     * Page sent with each request. Sort and filter reloads reset it to 1, mHandler increments it
     * before each load-more, and a failed load-more steps it back.
     */
    private int page = 1;
    private String mid;
    /**
     * Comma-joined filter ids sent as the traIds parameter; parVID plays the same part for parVIds
     * and may also come from the Intent.
     */
    String traID = "";
    String parVID = "";
    /**
     * Price bounds set by the filter popup and sent as startValue and endValue; empty until the
     * popup returns values.
     */
    String startPrice = "";
    String endPrice = "";
    /**
     * Popup state, like traIds, parVIds and classItems: each new SearchClass_popupwindow is given
     * these, and its callback replaces them with what it returns.
     */
    HashMap<Integer, ArrayList<String>> choices = new HashMap<Integer, ArrayList<String>>();
    /**
     * Sort code in effect when a load-more started. Success or failure of that load copies it back
     * into sortType, and the filter callback uses it when sortType is 10. Stays 0 until the first
     * scroll-triggered load.
     */
    private int FRISTSORT = 0;
    /**
     * One direction flag for all four sort tabs: every tab click flips it, so moving to another
     * tab continues the alternation instead of starting over. dataGoods sends true as "0" and
     * false as "1".
     */
    private boolean isSelected = true;
    /**
     * Rows shown by the list. A first page replaces this reference and builds a new adapter on it;
     * later pages are appended here and the adapter is then notified.
     */
    private List<GoodsList.InfoBean.ListGoodsBaseBean> data = new ArrayList<>();
    /**
     * True when the next message of codes 1 to 4 should load the current page as a fresh list;
     * mHandler clears it on use, so later such messages are load-mores that increment page first.
     */
    public boolean isClean = true;


    @Override
    public void setContentView() {
        mContext = this;
        setContentView(R.layout.activity_searchresult);
    }

    @Override
    public void initData() {
        gson = new Gson();

        Intent intent = getIntent();
        if (intent != null) {
            goodsKeywords = intent.getStringExtra("goodsKeywords");
            classId = intent.getStringExtra("classId");
            parVID = intent.getStringExtra("parVID");

        }
        // Missing extras become empty strings, so the request parameters and the share link get
        // empty values instead of null.
        classId = classId == null ? "" : classId;
        goodsKeywords = goodsKeywords == null ? "" : goodsKeywords;
        parVID = parVID == null ? "" : parVID;
        //默认按领券排序加载
        mHandler.sendEmptyMessage(RED);
    }

    @Override
    public void initView() {

        ((TextView) findViewById(R.id.tv_title)).setText("商品列表");

        lv_searchresult = (ListView) findViewById(R.id.lv_searchresult);
        ll_no_result = (LinearLayout) findViewById(R.id.ll_no_result);
        ll_popularity = (LinearLayout) findViewById(R.id.ll_popularity);
        ll_price = (LinearLayout) findViewById(R.id.ll_price);
        ll_sales = (LinearLayout) findViewById(R.id.ll_sales);
        ll_red = (LinearLayout) findViewById(R.id.ll_red);
        ll_screen = (LinearLayout) findViewById(R.id.ll_screen);
        tv_popularity = (TextView) findViewById(R.id.tv_popularity);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_red = (TextView) findViewById(R.id.tv_red);
        tv_sales = (TextView) findViewById(R.id.tv_sales);
        iv_popularity = (ImageView) findViewById(R.id.iv_popularity);
        iv_price = (ImageView) findViewById(R.id.iv_price);
        iv_red = (ImageView) findViewById(R.id.iv_red);
        iv_sales = (ImageView) findViewById(R.id.iv_sales);
        ll_popularity.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_sales.setOnClickListener(this);
        ll_red.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        // A scroll stop with the last row on screen requests the next page.
        scrollLisiner(lv_searchresult);

    }

    /**
     * 获取商品数据
     *
     * @param page
     * @param type
     */
    private void dataGoods(int page, String type, boolean isClean, boolean isSelected) {
        // screenSearch takes the page from the field, which mHandler has already set or
        // incremented. isSelected becomes the value "0" (true) or "1" (false) of the parameter
        // named by type.
        String sortType;
        if (isSelected) {
            sortType = "0";
        } else {
            sortType = "1";
        }
        screenSearch(traID, parVID, startPrice, endPrice, isClean, sortType, type);

    }

    public void back(View view) {
        finish();
    }

    public void search(View view) {
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    public void share(View view) {
        // Below API 23 permissions are granted at install, so the share board opens at once;
        // otherwise it opens from mPermissionGrant once request code 7 is granted.
        if (Build.VERSION.SDK_INT < 23) {
            ShareUtils.creatSharePopwindow(SearchResultActivity.this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(SearchResultActivity.this, 7, mPermissionGrant);
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_popularity:   // 点击按热度重新开始排序
                // Each sort tab restarts at page 1 with a clean load before queuing its code. The
                // message is handled only after onClick returns, so the request sees isSelected
                // already flipped below: from the initial true, the first tab click shows the
                // ascending icon and sends "1".
                page = 1;
                isClean = true;
                sortType = POPULARITY;
                mHandler.sendEmptyMessage(sortType);
                // The chosen tab's text turns red and only its arrow stays visible; the other
                // three turn grey with hidden arrows.
                tv_popularity.setTextColor(Color.parseColor("#b4212d"));
                tv_price.setTextColor(Color.parseColor("#333333"));
                tv_red.setTextColor(Color.parseColor("#333333"));
                tv_sales.setTextColor(Color.parseColor("#333333"));
                iv_popularity.setVisibility(View.VISIBLE);
                iv_sales.setVisibility(View.INVISIBLE);
                iv_red.setVisibility(View.INVISIBLE);
                iv_price.setVisibility(View.INVISIBLE);
                if (isSelected) {
                    iv_popularity.setImageResource(R.mipmap.sort_ascending);
                    isSelected = false;
                } else {
                    iv_popularity.setImageResource(R.mipmap.sort_descending);
                    isSelected = true;
                }

                break;
            case R.id.ll_price:  // 点击按价格重新开始排序
                sortType = PRICE;
                page = 1;
                isClean = true;
                mHandler.sendEmptyMessage(sortType);
                tv_popularity.setTextColor(Color.parseColor("#333333"));
                tv_price.setTextColor(Color.parseColor("#b4212d"));
                tv_red.setTextColor(Color.parseColor("#333333"));
                tv_sales.setTextColor(Color.parseColor("#333333"));
                iv_popularity.setVisibility(View.INVISIBLE);
                iv_sales.setVisibility(View.INVISIBLE);
                iv_red.setVisibility(View.INVISIBLE);
                iv_price.setVisibility(View.VISIBLE);
                if (isSelected) {
                    iv_price.setImageResource(R.mipmap.sort_ascending);
                    isSelected = false;
                } else {
                    iv_price.setImageResource(R.mipmap.sort_descending);
                    isSelected = true;
                }
                break;
            case R.id.ll_red:  // 按领券重新排序
                page = 1;
                sortType = RED;
                isClean = true;
                mHandler.sendEmptyMessage(sortType);
                tv_popularity.setTextColor(Color.parseColor("#333333"));
                tv_price.setTextColor(Color.parseColor("#333333"));
                tv_red.setTextColor(Color.parseColor("#b4212d"));
                tv_sales.setTextColor(Color.parseColor("#333333"));
                iv_popularity.setVisibility(View.INVISIBLE);
                iv_sales.setVisibility(View.INVISIBLE);
                iv_red.setVisibility(View.VISIBLE);
                iv_price.setVisibility(View.INVISIBLE);
                if (isSelected) {
                    iv_red.setImageResource(R.mipmap.sort_ascending);
                    isSelected = false;
                } else {
                    iv_red.setImageResource(R.mipmap.sort_descending);
                    isSelected = true;
                }
                break;
            case R.id.ll_sales:   //点击按销量重新开始排序
                page = 1;
                sortType = SALE;
                isClean = true;
                mHandler.sendEmptyMessage(sortType);
                tv_popularity.setTextColor(Color.parseColor("#333333"));
                tv_price.setTextColor(Color.parseColor("#333333"));
                tv_red.setTextColor(Color.parseColor("#333333"));
                tv_sales.setTextColor(Color.parseColor("#b4212d"));
                iv_popularity.setVisibility(View.INVISIBLE);
                iv_sales.setVisibility(View.VISIBLE);
                iv_red.setVisibility(View.INVISIBLE);
                iv_price.setVisibility(View.INVISIBLE);
                if (isSelected) {
                    iv_sales.setImageResource(R.mipmap.sort_ascending);
                    isSelected = false;
                } else {
                    iv_sales.setImageResource(R.mipmap.sort_descending);
                    isSelected = true;
                }
                break;
            case R.id.ll_screen:  // 点击筛选按钮，进行筛选
                LinearLayout ll_red = (LinearLayout) findViewById(R.id.ll_red);
                // The popup receives the current prices, class, choices and id lists; the values
                // its callback returns replace them.
                SearchClass_popupwindow searchClassPopupwindow = new SearchClass_popupwindow(mContext, SearchResultActivity.this, startPrice, endPrice, classId, choices, parVIds, traIds, ll_red, classItems, new SearchClass_popupwindow.ReturnScreenData() {
                    @Override
                    public void screenData(ArrayList<String> traIds, ArrayList<String> parVIds, String minPrice, String maxPrice, HashMap<Integer, ArrayList<String>> choices, ArrayList<SearchClass_popupwindow.ClassItemDetail> classItems) {
                        SearchResultActivity.this.parVIds = parVIds;
                        SearchResultActivity.this.traIds = traIds;
                        SearchResultActivity.this.startPrice = minPrice;
                        SearchResultActivity.this.endPrice = maxPrice;
                        SearchResultActivity.this.classItems = classItems;
                        SearchResultActivity.this.choices = choices;
                        // Ids are joined with commas, the first without a prefix: ["3","8","12"]
                        // gives "3,8,12". An empty list clears the string, which drops that filter
                        // from the request.
                        if (traIds.size() == 0) {
                            traID = "";
                        } else {
                            for (int i = 0; i < traIds.size(); i++) {
                                if (i == 0) {
                                    traID = traIds.get(0);
                                } else {
                                    traID += "," + traIds.get(i);
                                }
                            }
                        }
                        if (parVIds.size() == 0) {
                            parVID = "";
                        } else {
                            for (int i = 0; i < parVIds.size(); i++) {
                                if (i == 0) {
                                    parVID = parVIds.get(0);
                                } else {
                                    parVID += "," + parVIds.get(i);
                                }
                            }
                        }
                        LogUtil.e("品牌信息：" + traID + parVID);
                        // 筛选结果从第一页开始
                        page = 1;
                        // Reloads through mHandler with the current sort, so later pages keep the
                        // same order.
                        if (sortType == 10) {
                            // mHandler has no case for 10, so the saved code stands in for a
                            // load-more still marked busy.
                            sortType = FRISTSORT;
                        }
                        // Set so mHandler loads page 1 as a fresh list, replacing the rows instead
                        // of appending to them.
                        isClean = true;
                        mHandler.sendEmptyMessage(sortType);

                    }
                });
                searchClassPopupwindow.show();
                break;


        }
    }

    /**
     * 按条件查询商品列表
     *
     * @param traID
     * @param parVID
     * @param minPrice
     * @param maxPrice
     */
    private void screenSearch(final String traID, String parVID, String minPrice, String maxPrice, final boolean isFrist, String sortType, String type) {
        LogUtil.e(goodsKeywords);
        // Ten rows per page. The sort is one extra parameter whose name is type and whose value is
        // "0" or "1": type "price" with isSelected false adds price=1. Empty filter strings are
        // still sent.
        OkHttpUtils.post().addParams("classId", classId).addParams("sId", Constants.SID).addParams("goodsKeywords", goodsKeywords).addParams("page", String.valueOf(page)).addParams("rows", "10").addParams("traIds", traID).addParams("parVIds", parVID).addParams("startValue", minPrice).addParams("endValue", maxPrice).addParams(type, sortType)
                .url("https://goods.shop.example/goodsBase/goodsBaseListNewInfo").build().execute(new MyStringCallback(mContext) {

            @Override
            protected void requestSuccess(String response) {
                LogUtil.e(response);
                // The response is first read as NoInfo only for its code, and fully parsed as
                // GoodsList only when the code is "0". Putting "0" on the left makes a missing
                // code count as a failure instead of throwing.
                NoInfo noInfo = new Gson().fromJson(response, NoInfo.class);
                if ("0".equals(noInfo.getCode())) {
                    GoodsList goodsList = gson.fromJson(response, GoodsList.class);
                    ll_no_result.setVisibility(View.GONE);
                    lv_searchresult.setVisibility(View.VISIBLE);
                    // A first page replaces the rows and the adapter. A later page appends, then
                    // restores sortType from FRISTSORT, which lets the next scroll stop load
                    // again.
                    if (isFrist) {
                        data = goodsList.getInfo().getList_goodsBase();
                        adapter = new GoodsListAdapter(mContext, data);
                        lv_searchresult.setAdapter(adapter);
                    } else {
                        data.addAll(goodsList.getInfo().getList_goodsBase());
                        adapter.notifyDataSetChanged();
                        SearchResultActivity.this.sortType = FRISTSORT;
                    }
                } else {
                    // A nonzero code on a first page swaps the list for the empty view; on a later
                    // page it only shows a toast and leaves sortType as it is.
                    if (isFrist) {
                        ll_no_result.setVisibility(View.VISIBLE);
                        lv_searchresult.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast(mContext, "商城暂无更多商品");
                    }

                }
            }

            @Override
            protected void requestFailure(Exception e) {
                // Only a failed later page is rolled back: page returns to the last loaded number
                // and sortType is reopened, so the next scroll stop asks for the same page. A
                // failed first page changes no state here.
                if (!isFrist) {
                    page--;
                    SearchResultActivity.this.sortType = FRISTSORT;
                }
            }
        });
    }

    /**
     * 监听列表滑动停止后加载更多
     */
    private void scrollLisiner(ListView lv) {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        // Acts only when scrolling settles with the last row on screen: with 20
                        // rows loaded, getLastVisiblePosition must reach 19.
                        if (absListView.getLastVisiblePosition() < absListView.getCount() - 1) {
                            break;
                        }
                        // Only codes 1 to 4 start a load. The current code is saved in FRISTSORT,
                        // sortType becomes 10 so later idle events do nothing, and the saved code
                        // is queued; with isClean false, mHandler then increments page.
                        if (sortType == POPULARITY) {
                            sortType = 10;
                            FRISTSORT = POPULARITY;
                            mHandler.sendEmptyMessage(FRISTSORT);
                        } else if (sortType == PRICE) {
                            sortType = 10;
                            FRISTSORT = PRICE;
                            mHandler.sendEmptyMessage(FRISTSORT);
                        } else if (sortType == SALE) {
                            sortType = 10;
                            FRISTSORT = SALE;
                            mHandler.sendEmptyMessage(FRISTSORT);
                        } else if (sortType == RED) {
                            sortType = 10;
                            FRISTSORT = RED;
                            mHandler.sendEmptyMessage(FRISTSORT);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Created on the main thread while the activity is built, so every message is handled there,
     * including those posted from the share board's worker thread. Views, toasts and the clipboard
     * are touched in that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For codes 1 to 4 each case only chooses the sort parameter name. isClean decides
            // whether the page field is loaded as it is (fresh list) or incremented first (next
            // page): after a fresh page 1, a scroll load sends page 2.
            switch (msg.what) {
                case POPULARITY:
                    if (isClean) {
                        dataGoods(page, "collectNum", true, isSelected);
                        isClean = false;
                    } else {
                        dataGoods(++page, "collectNum", false, isSelected);
                    }
                    break;
                case PRICE:
                    if (isClean) {
                        dataGoods(page, "price", true, isSelected);
                        isClean = false;
                    } else {
                        dataGoods(++page, "price", false, isSelected);
                    }
                    break;
                case SALE:
                    if (isClean) {
                        dataGoods(page, "sellShowNumber", true, isSelected);
                        isClean = false;
                    } else {
                        dataGoods(++page, "sellShowNumber", false, isSelected);
                    }
                    break;
                case RED:
                    if (isClean) {
                        isClean = false;
                        dataGoods(page, "couponEsc", true, isSelected);
                    } else {
                        dataGoods(++page, "couponEsc", false, isSelected);
                    }
                    break;
                // Codes 5 and 6 make the same call with the list link and differ only in the first
                // argument, 0 or 1. Uri.encode keeps spaces or & in goodsKeywords from breaking
                // the query: "a b" becomes "a%20b".
                case WEIXIN: // 分享到微信
                    if (classId == null) {
                        classId = "";
                    }
                    ShareUtils.weixinshare(0, "优选商店", "商品列表", "http://m.shop.example/buyer/liebiao.html?id=" + classId + "&gk=" + Uri.encode(goodsKeywords));
                    break;
                case WEIXIN_CIRCLE: // 分享到微信圈
                    if (classId == null) {
                        classId = "";
                    }
                    ShareUtils.weixinshare(1, "优选商店", "商品列表", "http://m.shop.example/buyer/liebiao.html?id=" + classId + "&gk=" + Uri.encode(goodsKeywords));
                    break;
                case COPY: // 复制链接
                    if (classId == null) {
                        classId = "";
                    }
                    // Copies the same list link that the share cases send, then confirms with a
                    // toast.
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cm.setText("http://m.shop.example/buyer/liebiao.html?id=" + classId + "&gk=" + Uri.encode(goodsKeywords));
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 分享功能
     */
    private static final int WEIXIN = 5;  // 分享到微信
    private static final int WEIXIN_CIRCLE = 6;// 分享到微信圈
    private static final int COPY = 7;  // 复制链接
    private ArrayList<String> traIds = new ArrayList<>();
    private ArrayList<String> parVIds = new ArrayList<>();
    private ArrayList<SearchClass_popupwindow.ClassItemDetail> classItems = new ArrayList<>();
    /**
     * Runs when the runtime permission requested in share() is granted; request code 7 matches the
     * one passed there and opens the share board.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(SearchResultActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };
    /**
     * Reports the result of a platform share started through ShareAction as a toast for success,
     * error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        //@param platform 平台名称
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "分享成功");
        }

        @Override
        //@param platform 平台名称
        //@param t 错误原因
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getApplicationContext(), "分享异常");
        }

        @Override
        //@param platform 平台名称
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(getApplicationContext(), "取消分享");
        }
    };
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
            mid = SpUtil.getString(mContext, "mid", "");
            // A null share_media marks one of the board's custom buttons, told apart by mKeyword;
            // a real platform is shared at once through ShareAction with the same list link, title
            // and text.
            if (share_media == null) {

                // The worker thread only posts a message code; the share or clipboard work then
                // runs in mHandler on the main thread. Keywords other than the three checked post
                // nothing.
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
                if (classId == null) {
                    classId = "";
                }
                // The bundled headimg drawable is attached as the share image.
                new ShareAction(SearchResultActivity.this).setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withText("商品列表")
                        .withTitle("优选商店")
                        .withTargetUrl("http://m.shop.example/buyer/liebiao.html?id=" + classId + "&gk=" + Uri.encode(goodsKeywords))
                        .withMedia(new UMImage(mContext, R.drawable.headimg))
                        .share();
            }

        }
    };


}
