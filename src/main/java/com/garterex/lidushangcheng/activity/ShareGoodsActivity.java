/*
 * Shows a paged list of shareable goods. The user can filter it by a three-level category picker,
 * by a name search or by the fixed hot-goods class, order it by one of four sort keys, and share a
 * chosen item or copy it as a link. Each action that reloads goods under a new filter or sort
 * first resets page to 1, then calls initNet(2); load-more raises page and sets isLoad so that
 * netWork appends instead of replacing. Category levels come from initNet(1), whose response fills
 * popList and the grid, and the handler installed by setGrid uses isList to decide which level a
 * pick advances. Sharing needs a selected row in positions; the share board listener then posts to
 * mHandler or builds a ShareAction around a picture loaded by Glide.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.ShareGoodsAdapter;
import com.garterex.lidushangcheng.adapter.ShareGoodsGridAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.RecommendClass;
import com.garterex.lidushangcheng.model.RecommendList;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

/**
 * 分享商品界面
 */


public class ShareGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sort button for the rebate key; onClick treats it as sort mode 1 in isNum, together with
     * sharegoods_backtxt and sharegoods_backimg.
     */
    private LinearLayout sharegoods_back;
    private ListView listView;
    /**
     * Class entries from the latest successful initNet(1) response; the grid adapter and the
     * handler from setGrid both index into it, so it holds whichever level was fetched last.
     */
    private List<RecommendClass.InfoBean.ListGoodsClassBean> popList;
    /**
     * Goods currently shown in the list; a first-page response replaces it, a load-more response
     * extends it, and sharing reads it at index positions.
     */
    private List<RecommendList.InfoBean.GoodsShareListBean> listData;
    private ShareGoodsAdapter adapter;
    private MyGridView myGridView;
    private ImageView seek;
    private LinearLayout sharegoods_one;
    private TextView sharegoods_onetxt;
    private ImageView sharegoods_oneimg;
    private LinearLayout sharegoods_two;
    private TextView sharegoods_twotxt;
    private ImageView sharegoods_twoimg;
    private LinearLayout sharegoods_three;
    private TextView sharegoods_threetxt;
    private ImageView sharegoods_threeimg;
    private ImageView sharegoods_backimg;
    private TextView sharegoods_backtxt;
    private Button shregoods_explosive;
    private LinearLayout shregoods_price;
    private TextView shregoods_pricetxt;
    private ImageView shregoods_priceimg;
    private LinearLayout shregoods_popularity;
    private TextView shregoods_popularitytxt;
    private ImageView shregoods_popularityimg;
    private LinearLayout sharegoods_sales;
    private TextView sharegoods_salestxt;
    private ImageView sharegoods_salesimg;
    private Context mContext;
    private int mScreenWidth;
    /**
     * Parent class id sent with initNet(1); the level buttons and grid picks copy classIdOne,
     * classIdTwo or classIdThree into it before a class request.
     */
    private String classId = "";//总分类ID
    /**
     * Member id read from shared preferences in setContentView, defaulting to an empty string, and
     * placed into each share and copy link.
     */
    private String mid;
    /**
     * Goods id of the selected row, filled in by the share board listener before any message or
     * ShareAction uses it.
     */
    private String gid;
    /**
     * Class filter for the goods request: the hot-goods button restores this initial value, a
     * level-three pick stores its class id, and a name search clears it to an empty string.
     */
    private String classIdgoods = "888888";//商品分类ID
    /**
     * One-based page number sent with a fixed page size of 10; load-more raises it and a failed
     * load-more lowers it back.
     */
    private int page = 1;
    private Button button;
    /**
     * True when the next goods response should be appended to listData; only load-more sets it,
     * and every reset to page 1 clears it.
     */
    private boolean isLoad = false;
    private LoadMoreListViewContainer container;
    /**
     * Index of the row picked in the list, or -1 for none; the share button refuses to continue
     * while it is -1, and netWork resets it whenever the list is replaced.
     */
    private int positions = -1;
    /**
     * Whether the grid is open from level one, two or three; each level button flips its own flag,
     * and a grid pick clears the flag of the level it just consumed.
     */
    private boolean isClassIdOne, isClassIdTwo, isClassIdThree;
    /**
     * Created during construction on the main thread, so messages posted from the share board's
     * worker thread do their sharing and clipboard work back on the main thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 comes from the weixin keyword and message 2 from wxcircle; both
                    // pass the goods name as title and description plus a link built from mid, gid
                    // and Constants.SID, differing only in the first argument, 0 or 1.
                    ShareUtils.weixinshare(0, listData.get(positions).getChName(), listData
                            .get(positions).getChName(), "https://m.shop.example/g?mId="+mid+"&gId="+gid+"&sId="+Constants.SID);
                    break;
                case 2:
                    ShareUtils
                            .weixinshare(
                                    1,
                                    listData.get(positions).getChName(),
                                    listData.get(positions)
                                            .getChName(),
                                    "https://m.shop.example/g?mId="+mid+"&gId="+gid+"&sId="+Constants.SID);
                    break;

                case 4:
                    // The copied link carries only mid and gid, without the SID parameter that the
                    // shared links add.
                    ClipboardManager cm= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cm.setText("https://m.shop.example/g?mId="+mid+"&gId="+gid);
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                    break;
                default:
                    break;
            }
        }

    };

    //字典升降序
    private String rebate = "0";//是否返利
    private String price = "";//价格升降序
    private String collectNum = "";//收藏数升降序
    private String sellShowNumber = "";//爆款
    private String chName = "";
    /**
     * isnum
     * 1为menu2排序
     * 2为商品价格降序
     * 3为商品人气降序
     * 4为商品爆款降序
     */
    private int isNum = 1;

    /**
     * list为在listview中展示分类的几级数据
     * 1为总分类
     * 2为二级分类
     * 3为三级分类
     */
    private int isList = 1;

    //记录总分类
    private String classIdOne = "";
    //记录二级分类
    private String classIdTwo = "";
    //记录三级分类
    private String classIdThree = "";

    /**
     * 布局
     */
    @Override
    public void setContentView() {
        // Inflates the layout, keeps the context for toasts and requests, measures the screen
        // width and loads mid.
        setContentView(R.layout.activity_sharegoods);
        mContext = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // When nothing is stored, mid is an empty string and the links then carry an empty mId
        // value.
        mid = SpUtil.getString(mContext, "mid", "");
    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        // First load: page 1, the initial class filter, an empty name and rebate "0".
        initNet(2);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        seek = (ImageView) findViewById(R.id.recommend_seek);
        button = (Button) findViewById(R.id.sharegoods_button);
        container = (LoadMoreListViewContainer) findViewById(R.id.sharegoods_container);
        listView = (ListView) findViewById(R.id.sharegoods_list);
        myGridView = (MyGridView) findViewById(R.id.sharegoods_mygrid);
        editText = (EditText) findViewById(R.id.sharegoods_seekedit);
        sharegoods_cancel = (ImageView) findViewById(R.id.sharegoods_cancel);
        shregoods_seek = (Button) findViewById(R.id.shregoods_seek);
        shregoods_explosive= (Button) findViewById(R.id.shregoods_explosive);
        sharegoods_one= (LinearLayout) findViewById(R.id.sharegoods_one);
        sharegoods_onetxt= (TextView) findViewById(R.id.sharegoods_onetxt);
        sharegoods_oneimg= (ImageView) findViewById(R.id.sharegoods_oneimg);
        sharegoods_two= (LinearLayout) findViewById(R.id.sharegoods_two);
        sharegoods_twotxt= (TextView) findViewById(R.id.sharegoods_twotxt);
        sharegoods_twoimg= (ImageView) findViewById(R.id.sharegoods_twoimg);
        sharegoods_three= (LinearLayout) findViewById(R.id.sharegoods_three);
        sharegoods_threetxt= (TextView) findViewById(R.id.sharegoods_threetxt);
        sharegoods_threeimg= (ImageView) findViewById(R.id.sharegoods_threeimg);
        sharegoods_back= (LinearLayout) findViewById(R.id.sharegoods_back);
        sharegoods_backtxt= (TextView) findViewById(R.id.sharegoods_backtxt);
        sharegoods_backimg= (ImageView) findViewById(R.id.sharegoods_backimg);
        shregoods_price= (LinearLayout) findViewById(R.id.shregoods_price);
        shregoods_pricetxt= (TextView) findViewById(R.id.shregoods_pricetxt);
        shregoods_priceimg= (ImageView) findViewById(R.id.shregoods_priceimg);
        shregoods_popularity= (LinearLayout) findViewById(R.id.shregoods_popularity);
        shregoods_popularitytxt= (TextView) findViewById(R.id.shregoods_popularitytxt);
        shregoods_popularityimg= (ImageView) findViewById(R.id.shregoods_popularityimg);
        sharegoods_sales= (LinearLayout) findViewById(R.id.sharegoods_sales);
        sharegoods_salestxt= (TextView) findViewById(R.id.sharegoods_salestxt);
        sharegoods_salesimg= (ImageView) findViewById(R.id.sharegoods_salesimg);
        //设置搜索不显示
        seek.setVisibility(View.GONE);
        // The activity itself handles the sort, level, hot-goods and share buttons through the
        // switch in onClick.
        button.setOnClickListener(this);
        sharegoods_one.setOnClickListener(this);
        sharegoods_two.setOnClickListener(this);
        sharegoods_three.setOnClickListener(this);
        shregoods_explosive.setOnClickListener(this);
        sharegoods_back.setOnClickListener(this);
        shregoods_price.setOnClickListener(this);
        shregoods_popularity.setOnClickListener(this);
        sharegoods_sales.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("分享商品");
        // Wires the search box, the search button and the clear icon; a search swaps the class
        // filter for a name filter.
        setSeek();
        // Auto load-more calls onLoadMore near the end of the list; netWork or the failure
        // callback must then call loadMoreFinish to end that load.
        container.setAutoLoadMore(true);
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Page is raised before the request so that the request carries the next page
                // number; a failure rolls it back by one.
                page++;
                isLoad = true;
                initNet(2);
                // The load-more state is finished in netWork when the response arrives.
            }
        });
    }

    /**
     * 关闭
     *
     * @param v
     */
    public void back(View v) {
        this.finish();
    }

    /**
     * 操作
     */
    @Override
    public void onClick(View v) {
        // The four sort buttons share one pattern. Tapping the active one toggles its key between
        // "0" and "1". Tapping another clears all keys, sets the new key to "0", repaints all sort
        // labels gray and highlights the new one in red. Either way page returns to 1 and the list
        // is replaced.
        switch (v.getId()) {
            case R.id.sharegoods_back:
                page=1;
                isLoad=false;
                // Example: from launch (isNum 1, rebate "0") one tap sends rebate "1" and shows
                // the flashback icon; a second tap sends "0" again.
                if(isNum==1){
                    if("1".equals(rebate)){
                        rebate="0";
                    }else {
                        rebate="1";
                    }
                    initNet(2);
                }else{
                    // Clearing the other keys first means only the newly chosen key is sent with a
                    // value; the others go out as empty strings.
                    setValuse();
                    rebate="0";
                    initNet(2);
                    // setSort runs after the new key is set so its icon choice sees the new value;
                    // the activated icon set just below then overrides this button's plain icon.
                    setSort();
                    sharegoods_backtxt.setTextColor(getResources().getColor(R.color.car_red));
                }
                if(!"1".equals(rebate)){
                    sharegoods_backimg.setBackgroundResource(R.mipmap.sharegoods_sequence_activate);
                }else{
                    sharegoods_backimg.setBackgroundResource(R.mipmap.sharegoods_flashback_activate);
                }
                isNum=1;
                break;
            // Sharing needs a selected row, because the share board callbacks read listData at
            // positions.
            case R.id.sharegoods_button:
                if(positions==-1){
                    ToastUtil.showToast(getApplicationContext(),"请先选择商品");
                    return;
                }
                // Below API 23 no runtime permission is requested. From 23 on, PermissionUtils is
                // asked with request code 7, and mPermissionGrant opens the same share popup when
                // it reports code 7 as granted.
                if (Build.VERSION.SDK_INT < 23) {
                    ShareUtils.creatSharePopwindow(this, shareBoardlistener, umShareListener);
                } else {
                    PermissionUtils.requestPermission(this, 7, mPermissionGrant);
                }
                break;
            // Level-one button: if the grid is open it only closes it; otherwise it fetches
            // classes for classIdOne and locks levels two and three, since a new pick here makes
            // their choices stale.
            case R.id.sharegoods_one:
                classId=classIdOne;
                if(isClassIdOne){
                    sharegoods_oneimg.setBackgroundResource(R.mipmap.sharegoods_pull_down_activate);
                    myGridView.setVisibility(View.GONE);
                }else{
                    // isList 1 tells the grid handler that the next pick is a top-level class.
                    isList=1;
                    classId=classIdOne;
                    sharegoods_oneimg.setBackgroundResource(R.mipmap.sharegoods_retract_activate);
                    sharegoods_two.setClickable(false);
                    sharegoods_two.setBackgroundResource(R.drawable.lightgray_button_shape);
                    sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                    sharegoods_twotxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                    sharegoods_three.setClickable(false);
                    sharegoods_three.setBackgroundResource(R.drawable.lightgray_button_shape);
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                    sharegoods_threetxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                    initNet(1);
                }
                // The flag toggles after the branch, so the first tap opens (false to true) and
                // the next one closes.
                isClassIdOne=!isClassIdOne;
                break;
            // Level-two button: reopens the second-level list for the class picked at level one,
            // whose id is stored in classIdTwo, and locks level three.
            case R.id.sharegoods_two:
                classId=classIdTwo;
                if(isClassIdTwo){
                    sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_pull_down_activate);
                    myGridView.setVisibility(View.GONE);
                }else{
                    isList=2;
                    classId=classIdTwo;
                    sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_retract_activate);
                    sharegoods_three.setClickable(false);
                    sharegoods_three.setBackgroundResource(R.drawable.lightgray_button_shape);
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                    sharegoods_threetxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                    initNet(1);
                    // Level three is locked here, so its flag is cleared to make its next tap take
                    // the opening branch.
                    isClassIdThree=false;
                }
                isClassIdTwo=!isClassIdTwo;
                break;
            // Level-three button: sends no request; it shows the grid with whatever popList holds,
            // which after a level-two pick is that class's children, and sets isList 3 so a pick
            // filters the goods.
            case R.id.sharegoods_three:
                classId=classIdThree;
                if(isClassIdThree){
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_order);
                    myGridView.setVisibility(View.GONE);
                }else{
                    isList=3;
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_cutback);
                    myGridView.setVisibility(View.VISIBLE);
                    // Reinstalls the grid click handler; the grid keeps its current adapter and
                    // items.
                    setGrid();
                }
                isClassIdThree=!isClassIdThree;
                break;
            // Price sort, mode 2; same toggle-or-switch pattern as the rebate button.
            case R.id.shregoods_price:
                page=1;
                isLoad=false;
                if(isNum==2){
                    if("1".equals(price)){
                        price="0";
                    }else {
                        price="1";
                    }
                    initNet(2);
                }else{
                    setValuse();
                    price="0";
                    initNet(2);
                    setSort();
                    shregoods_pricetxt.setTextColor(getResources().getColor(R.color.car_red));
                }
                if(!"1".equals(price)){
                    shregoods_priceimg.setBackgroundResource(R.mipmap.sharegoods_sequence_activate);
                }else{
                    shregoods_priceimg.setBackgroundResource(R.mipmap.sharegoods_flashback_activate);
                }
                isNum=2;
                break;
            // Popularity sort on collectNum, mode 3; same pattern.
            case R.id.shregoods_popularity:
                page=1;
                isLoad=false;
                if(isNum==3){
                    if("1".equals(collectNum)){
                        collectNum="0";
                    }else {
                        collectNum="1";
                    }
                    initNet(2);
                }else{
                    setValuse();
                    collectNum="0";
                    initNet(2);
                    setSort();
                    shregoods_popularitytxt.setTextColor(getResources().getColor(R.color.car_red));
                }
                if(!"1".equals(collectNum)){
                    shregoods_popularityimg.setBackgroundResource(R.mipmap.sharegoods_sequence_activate);
                }else{
                    shregoods_popularityimg.setBackgroundResource(R.mipmap.sharegoods_flashback_activate);
                }
                isNum=3;
                break;
            // Hot-goods button: restores the initial class filter, clears the name and reloads
            // page 1. It also highlights itself, hides the grid and locks levels two and three.
            // The level-one label and the current sort keys are left as they are.
            case R.id.shregoods_explosive:
                classIdgoods = "888888";
                chName="";
                page=1;
                isLoad=false;
                initNet(2);
                shregoods_explosive.setBackgroundResource(R.drawable.appraise_button_shape);
                shregoods_explosive.setTextColor(getResources().getColor(R.color.txt_white));
                myGridView.setVisibility(View.GONE);
                sharegoods_oneimg.setBackgroundResource(R.mipmap.sharegoods_pull_down_activate);
                sharegoods_two.setClickable(false);
                sharegoods_two.setBackgroundResource(R.drawable.lightgray_button_shape);
                sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                sharegoods_twotxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                sharegoods_three.setClickable(false);
                sharegoods_three.setBackgroundResource(R.drawable.lightgray_button_shape);
                sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                sharegoods_threetxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                break;
            // Sales sort on sellShowNumber, mode 4; same pattern.
            case R.id.sharegoods_sales:
                page=1;
                isLoad=false;
                if(isNum==4){
                    if("1".equals(sellShowNumber)){
                        sellShowNumber="0";
                    }else {
                        sellShowNumber="1";
                    }
                    initNet(2);
                }else{
                    setValuse();
                    sellShowNumber="0";
                    initNet(2);
                    setSort();
                    sharegoods_salestxt.setTextColor(getResources().getColor(R.color.car_red));
                }
                if(!"1".equals(sellShowNumber)){
                    sharegoods_salesimg.setBackgroundResource(R.mipmap.sharegoods_sequence_activate);
                }else{
                    sharegoods_salesimg.setBackgroundResource(R.mipmap.sharegoods_flashback_activate);
                }
                isNum=4;
                break;
            default:
                break;
        }
    }

    /**
     * Empties all four sort keys, rebate included, so only the key set afterwards carries a value
     * in the next request.
     */
    private void setValuse() {
        collectNum = "";//收藏数升降序
        price = "";//价格升降序
        sellShowNumber = "";//爆款
        rebate="";
    }

    /**
     * 获取分享的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of activities launched during sharing on to the share SDK so it can
        // complete its flow and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 网络请求数据方法
     */
    private void initNet(final int i) {
        // Without a connection only a toast is shown; no request is sent and no callback runs.
        if (NetUtils.isConnected(mContext)) {
            //接口
            switch (i) {
                case 1:
                    //二级、三级菜单
                    OkHttpUtils.post().url(TotalURLs_1.RECOMMENDCLASSIFY).addParams("classId", classId).build().execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            netWork(response, 1);
                        }

                        // A failed class request leaves the grid and popList unchanged.
                        @Override
                        protected void requestFailure(Exception e) {
                        }
                    });
                    break;
                case 2:
                    //商品列表
                    OkHttpUtils.post().url(TotalURLs_2.SHAREGOODS).addParams("classId", classIdgoods).addParams("page", String.valueOf(page)).addParams("rows", "10").addParams("chName", chName).addParams("rebate", rebate).addParams("price", price).addParams("collectNum", collectNum).addParams("sellShowNumber", sellShowNumber).build().execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e(response);
                            netWork(response, 2);
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            // Only a load-more failure needs undoing: the page goes back by one,
                            // and the container is told the load ended with more data still
                            // available.
                            if (isLoad) {
                                page--;
                                container.loadMoreFinish(false, true);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), "网络未连接,请连接网络");
        }
    }

    //数据请求失败或成功的方法调用
    private void netWork(String response, int j) {
        // The response is parsed twice: first as NoInfo to read the result code, then, when the
        // code is "0", as the full model for that request type.
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                // j 1 is a class response; the grid gets a new adapter and its click handler is
                // reinstalled before it becomes visible.
                if (j == 1) {
                    RecommendClass recommendClass = g.fromJson(response, RecommendClass.class);
                    popList = recommendClass.getInfo().getList_goodsClass();
                    myGridView.setAdapter(new ShareGoodsGridAdapter(mContext, popList));
                    setGrid();
                    myGridView.setVisibility(View.VISIBLE);
                } else if (j == 2) {
                    RecommendList recommendList = g.fromJson(response, RecommendList.class);
                    // isLoad chooses append or replace. Appending keeps the adapter and only
                    // notifies it, so earlier rows keep their indexes and positions still points
                    // at the same goods.
                    if (isLoad) {
                        listData.addAll(recommendList.getInfo().getGoodsShareList());
                        adapter.notifyDataSetChanged();
                    } else {
                        // Replacing builds a new adapter and drops the selection, since an old
                        // index would point at a different goods item in the new list.
                        listData = recommendList.getInfo().getGoodsShareList();
                        adapter = new ShareGoodsAdapter(mContext, listData);
                        positions = -1;
                        listView.setAdapter(adapter);
                    }
                    // Ends load-more with an emptiness flag and a has-more guess: a full page of
                    // 10 means another page may exist. For example, 7 items give has-more false,
                    // and 0 items give empty true and has-more false.
                    container.loadMoreFinish(recommendList.getInfo().getGoodsShareList().isEmpty(),
                            recommendList.getInfo().getGoodsShareList().size() >= 10);
                    // Reinstalled on every goods response; a tap stores the row index for sharing
                    // and tells the adapter which row to mark.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            positions=position;
                            adapter.setCheck(positions);
                        }
                    });
                }
                break;
            // Code "1": for goods it also ends load-more as empty with no more pages, while the
            // list keeps its previous contents.
            case "1":
                if (j == 1) {
                    ToastUtil.showToast(getApplicationContext(),
                            "查询失败 ");
                } else {
                    ToastUtil.showToast(getApplicationContext(),
                            "无对应商品分享信息 ");
                    container.loadMoreFinish(true, false);
                }
                break;
            case "2":
                ToastUtil.showToast(getApplicationContext(),
                        "无对应分类信息 ");
                break;
            // Codes other than 0, 1, 2 and 110 are ignored without a message.
            case "110":
                ToastUtil.showToast(getApplicationContext(),
                        "服务忙 ");
                break;
            default:
                break;
        }
    }

    /**
     * 设置排序的文字外观
     */
    private void setSort() {
        // Turns every sort label gray and sets each icon to its plain variant, using the flashback
        // icon where the key is "1"; the caller then marks its own button as active.
        sharegoods_backtxt.setTextColor(getResources().getColor(R.color.txt_gray));
        shregoods_pricetxt.setTextColor(getResources().getColor(R.color.txt_gray));
        shregoods_popularitytxt.setTextColor(getResources().getColor(R.color.txt_gray));
        sharegoods_salestxt.setTextColor(getResources().getColor(R.color.txt_gray));
        if(!"1".equals(rebate)){
            sharegoods_backimg.setBackgroundResource(R.mipmap.sharegoods_sequence);
        }else{
            sharegoods_backimg.setBackgroundResource(R.mipmap.sharegoods_flashback);
        }
        if(!"1".equals(price)){
            shregoods_priceimg.setBackgroundResource(R.mipmap.sharegoods_sequence);
        }else{
            shregoods_priceimg.setBackgroundResource(R.mipmap.sharegoods_flashback);
        }
        if(!"1".equals(collectNum)){
            shregoods_popularityimg.setBackgroundResource(R.mipmap.sharegoods_sequence);
        }else{
            shregoods_popularityimg.setBackgroundResource(R.mipmap.sharegoods_flashback);
        }
        if(!"1".equals(sellShowNumber)){
            sharegoods_salesimg.setBackgroundResource(R.mipmap.sharegoods_sequence);
        }else{
            sharegoods_salesimg.setBackgroundResource(R.mipmap.sharegoods_flashback);
        }
    }

    /**
     * 商品分类点击
     */
    private void setGrid() {
        // Installs the single grid click handler. isList, set by a level button or by the previous
        // pick, decides what a pick means, and each pick advances isList so the next pick goes one
        // level deeper.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Level-one pick: the id becomes classIdTwo and is fetched at once, so the grid
                // refills with that class's children; the level-one label shows the chosen name
                // and level two unlocks.
                if(isList==1){
                    classIdTwo=popList.get(position).getClassId();
                    classId=classIdTwo;
                    initNet(1);
                    sharegoods_onetxt.setText(popList.get(position).getClassName());
                    isClassIdOne=false;
                    sharegoods_two.setClickable(true);
                    sharegoods_oneimg.setBackgroundResource(R.mipmap.sharegoods_pull_down_activate);
                    sharegoods_two.setBackgroundResource(R.drawable.gray_button_radius);
                    sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_retract_activate);
                    sharegoods_twotxt.setTextColor(getResources().getColor(R.color.txt_black));
                    isList=2;
                }else if(isList==2){
                    classIdThree=popList.get(position).getClassId();
                    classId=classIdThree;
                    initNet(1);
                    sharegoods_twotxt.setText(popList.get(position).getClassName());
                    isClassIdTwo=false;
                    sharegoods_three.setClickable(true);
                    sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_pull_down_activate);
                    sharegoods_three.setBackgroundResource(R.drawable.gray_button_radius);
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_retract_activate);
                    sharegoods_threetxt.setTextColor(getResources().getColor(R.color.txt_black));
                    isList=3;
                }else if(isList==3){
                    classIdgoods=popList.get(position).getClassId();
                    chName="";
                    page=1;
                    isLoad=false;
                    initNet(2);
                    isClassIdThree=false;
                    sharegoods_three.setBackgroundResource(R.drawable.appraise_button_shape);
                    sharegoods_threetxt.setText(popList.get(position).getClassName());
                    sharegoods_threetxt.setTextColor(getResources().getColor(R.color.txt_white));
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_order);
                    myGridView.setVisibility(View.GONE);
                    shregoods_explosive.setBackgroundResource(R.drawable.gray_button_radius);
                    shregoods_explosive.setTextColor(getResources().getColor(R.color.txt_black));
                }
            }
        });
    }


    /*-----------------------------搜索框监听与设置的开始---------------------*/
    private Button shregoods_seek;
    private EditText editText;
    private ImageView sharegoods_cancel;

    /**
     * 设置搜索框、搜索框输入内容变更的监听事件
     */
    private void setSeek() {
        // The watcher only shows or hides the clear icon; the search itself runs from the button.
        editText.addTextChangedListener(new PassWordEditChangedListenr());
        shregoods_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chName = editText.getText().toString();
                if (chName.isEmpty()) {
                    ToastUtil.showToast(mContext, "请输入要搜索的内容");
                } else {
                    page=1;
                    isLoad=false;
                    // A search drops the class filter and resets all three level buttons and
                    // labels, so the results depend only on the name and the current sort keys.
                    classIdgoods="";
                    shregoods_explosive.setBackgroundResource(R.drawable.gray_button_radius);
                    shregoods_explosive.setTextColor(getResources().getColor(R.color.txt_black));
                    myGridView.setVisibility(View.GONE);
                    sharegoods_oneimg.setBackgroundResource(R.mipmap.sharegoods_pull_down_activate);
                    sharegoods_onetxt.setText("商品分类");
                    sharegoods_two.setClickable(false);
                    sharegoods_two.setBackgroundResource(R.drawable.lightgray_button_shape);
                    sharegoods_twoimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                    sharegoods_twotxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                    sharegoods_twotxt.setText("选择分类");
                    sharegoods_three.setClickable(false);
                    sharegoods_three.setBackgroundResource(R.drawable.lightgray_button_shape);
                    sharegoods_threeimg.setBackgroundResource(R.mipmap.sharegoods_pull_down);
                    sharegoods_threetxt.setTextColor(getResources().getColor(R.color.txt_lightgray));
                    sharegoods_threetxt.setText("选择分类");
                    initNet(2);
                }
            }
        });

        // Clearing the box also clears chName but sends no request; the list keeps its last
        // results until another reload.
        sharegoods_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                chName = "";
            }
        });

    }

    /**
     * EditText 内容变更监听事件
     */
    class PassWordEditChangedListenr implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any non-empty text shows the clear icon; deleting down to empty hides it.
            if (s.length() >= 1) {
                sharegoods_cancel.setVisibility(View.VISIBLE);
            } else {
                sharegoods_cancel.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /*-------------------------分享的监听开始-----------------------------------------*/


    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 7, the one the share button uses, opens the share popup.
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(ShareGoodsActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };
    /**
     * Turns the share outcome reported by the SDK into a toast; it is passed both to the popup and
     * to each ShareAction.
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
        public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
            // Read before branching so that both the message path and the image path build links
            // for the selected goods.
            gid=listData.get(positions).getGoodsId()+"";
            // A null platform marks custom board entries, which are matched by keyword; a keyword
            // that matches none of the three posts nothing.
            if (share_media == null) {
                // The worker thread only posts a message; mHandler does the share or copy on the
                // main thread.
                new Thread() {
                    public void run() {
                        if (snsPlatform.mKeyword.equals("weixin")) {
                            mHandler.sendEmptyMessage(1);
                        } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                            mHandler.sendEmptyMessage(2);
                        }else if(snsPlatform.mKeyword.equals("copylink")){
                            mHandler.sendEmptyMessage(4);
                        }
                    }
                }.start();
            } else {
                // A platform share waits for Glide to decode the goods' main picture from
                // TotalURLs.BASEIMGURL; only onResourceReady is handled, so a failed load shares
                // nothing.
                Glide.with(mContext).load(TotalURLs.BASEIMGURL + listData.get(positions).getMainPictureJPG()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The goods name serves as both text and title, the link carries SID, mid
                        // and gid, and the bitmap is shrunk by GlideUtils.compressImage before it
                        // becomes the share image.
                        new ShareAction(ShareGoodsActivity.this).setPlatform(share_media).setCallback(umShareListener)
                                .withText(listData.get(positions).getChName())
                                .withTitle(listData.get(positions).getChName()).withTargetUrl("https://m.shop.example/g?sId="+Constants.SID+"&mId="+mid+"&gId="+gid)
                                .withMedia(new UMImage(mContext, GlideUtils.compressImage(resource))).share();
                    }
                });
            }
        }
    };
    /*-------------------------分享的监听结束------------------------------------------*/
}
