/*
 * Runs the seller operations screen: four account figures loaded from the server, a grid of
 * function tiles, and a share-to-earn flow. The "type" intent extra is read in setContentView and
 * later picks the title and the tile set in initView. Each onResume posts the index request;
 * responseInfo branches on the returned code and data2view fills the figures. The last parsed
 * status stays in resultString_noInfo and also decides what the promotion tile does. The share
 * tile goes through a permission grant on newer Android versions, then the share board listener,
 * and for custom buttons through the main-thread Handler.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.User;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.garterex.lidushangcheng.widget.StatusBarCompat;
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
import java.util.Map;

/**
 * 我要提现 我要售卖 的界面
 *
 */
public class MainActivity_Seller extends BaseActivity implements
        View.OnClickListener {
    private Context mContext = this;
    private String[] iconName = {"发货管理", "退款管理", "评价管理", "利润订单",
            "我要提现","推广中心","广告管理","版面设计","公众号管理"};
    /**
     * Tile labels used for every type other than "1"; each entry pairs by index with iconImgp, so
     * both arrays must keep the same length and order (10 each).
     */
    private String[] iconNamep = {"发货管理", "退款管理", "评价管理", "利润订单",
            "提现管理", "推广中心", "广告管理","版面设计","摇一摇管理","公众号管理"};
    private String[] iconNamez = {"利润订单", "我要提现", "推广中心", "版面设计","广告管理","公众号管理"};
    /**
     * Tile labels for type "1": the same ten as iconNamep plus the share tile at the end, paired
     * by index with iconImgc (11 each).
     */
    private String[] iconNamec = {"发货管理", "退款管理", "评价管理", "利润订单",
            "提现管理","推广中心", "广告管理","版面设计","摇一摇管理","公众号管理","分享赚钱"};
    private int[] iconImg = {R.mipmap.seller_fahuo, R.mipmap.seller_tuikuan,
            R.mipmap.seller_pingjia, R.mipmap.seller_lirun, R.mipmap.seller_tixian,
            R.mipmap.seller_tuiguang,R.mipmap.seller_guanggao,R.mipmap.seller_banmian,R.mipmap.seller_gongzh};

    /**
     * Icons for iconNamep, in the same order; a length mismatch would throw in initGridView.
     */
    private int[] iconImgp = {R.mipmap.seller_fahuo, R.mipmap.seller_tuikuan,
            R.mipmap.seller_pingjia, R.mipmap.seller_lirun, R.mipmap.seller_tixian,
            R.mipmap.seller_tuiguang,R.mipmap.seller_guanggao,R.mipmap.seller_banmian,R.mipmap.seller_yaoyiyao,R.mipmap.seller_gongzh};

    private int[] iconImgz = {R.mipmap.seller_lirun, R.mipmap.seller_tixian,
            R.mipmap.seller_tuiguang,R.mipmap.seller_banmian,R.mipmap.seller_guanggao,R.mipmap.seller_gongzh};

    /**
     * Icons for iconNamec, in the same order.
     */
    private int[] iconImgc = {R.mipmap.seller_fahuo, R.mipmap.seller_tuikuan,
            R.mipmap.seller_pingjia, R.mipmap.seller_lirun, R.mipmap.seller_tixian,
            R.mipmap.seller_tuiguang,R.mipmap.seller_guanggao,R.mipmap.seller_banmian,R.mipmap.seller_yaoyiyao,R.mipmap.seller_gongzh,R.mipmap.seller_share};


    /**
     * Rows backing the grid, one map per tile with "text" and "img" keys; the click handler reads
     * the label back from here by position.
     */
    private ArrayList<Map<String, Object>> iconList;
    private MyGridView gridView;
    private SimpleAdapter adapter;

    // 四个TextView
    private TextView tv_balance, tv_platformMemberNum, tv_todayMoney,
            tv_todayRebate;

    private User.InfoBean info;

    /**
     * Role code from the intent extra; it is null if the extra is absent, and it must be read
     * before initView runs because initView switches on it.
     */
    private String type;

    // 解析返回数据得到的状态码
    private NoInfo resultString_noInfo;

    // 是否已经因未登录打开过登录页
    private boolean loginOpened;

    @Override
    public void setContentView() {
        // Read here so that it is set before the views are initialised.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.fragment_home);
        // Tints the status bar to match the screen's header colour.
        StatusBarCompat.compat(this, Color.parseColor("#CF3434"));
    }

    @Override
    public void initData() {
        LogUtil.e("mid:"+SpUtil.getString(mContext, "mid", ""));
        // Posts with no parameters; only the success callback acts on the result, which goes to
        // responseInfo.
        OkHttpUtils.post()
                .url(TotalURLs_2.SELLERINDEXINFO)
                .build()
                .execute(new MyStringCallback(mContext) {

                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("返回数据的："+response);
                        // Any exception while parsing or showing the response shows a message.
                        // Malformed JSON leaves the figures as they were.
                        try {
                            responseInfo(response);
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "请求异常");
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                    }
                });

    }

    /**
     * Runs the request on every resume, not only at creation, so the figures refresh after
     * returning from any opened page, including login.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 处理有可能ScrollView自动滚动的问题
        ScrollView sc_root = (ScrollView) findViewById(R.id.sc_root);
        // Scrolls back to the top, because the grid can otherwise leave the ScrollView scrolled
        // down when the content is laid out.
        sc_root.smoothScrollTo(0, 0);
        initData();
    }

    // 返回成功数据
    private void responseInfo(String response) {
        // Parses only the status wrapper; the full body is parsed again by data2view when the code
        // is "0".
        resultString_noInfo = new Gson().fromJson(response, NoInfo.class);

        // The string is compared from the literal side, so a null code matches no branch and the
        // response is ignored without an error.
        if ("0".equals(resultString_noInfo.getCode())) {
            // Clears the flag so that a later logout is again handled by opening login once
            // instead of closing the screen.
            loginOpened = false;
            data2view(response);
        } else if ("110".equals(resultString_noInfo.getCode())) {
            // Only codes "0", "110" and "1" are handled; any other code leaves the screen
            // unchanged.
            ToastUtil.showToast(mContext, "服务忙");
        } else if ("1".equals(resultString_noInfo.getCode())) {
            // Opening login leaves this activity in the back stack; coming back resumes it and
            // reloads the data. If still not logged in after that, this screen closes.
            if (loginOpened) {
                finish();
            } else {
                loginOpened = true;
                startActivity(new Intent(mContext, Login_Activity.class));
            }
        }
    }

    // 把返回的数据显示到界面上
    private void data2view(String infoBean) {
        // Runs inside requestSuccess's try block, so a body without an info object throws here and
        // ends in the error toast.
        info = new Gson().fromJson(infoBean, User.class).getInfo();

        // 余额
        tv_balance.setText(info.getBalance());
        // 平台会员数量
        tv_platformMemberNum.setText(info.getMemberCount());
        // 今日营业额
        tv_todayMoney.setText(info.getTotalRebateToday());
        // 今日返佣
        tv_todayRebate.setText(info.getTotalRebate());
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);

        // Codes "3" and any unlisted value leave the title as the layout defines it.
        switch (type) {
            case "0":
                title.setText("商家运营管理");
                break;
            case "1":
                title.setText("创客运营管理");
                break;
            case "2":
                title.setText("平台运营管理");
                break;

            case "4":
                title.setText("网红运营管理");
                break;

            case "5":
                title.setText("明星运营管理");
                break;

            case "6":
                title.setText("企业运营管理");
                break;

            case "7":
                title.setText("联合创始人运营管理");
                break;

            case "8":
                title.setText("城市合伙人运营管理");
                break;
        }

        // The four figure views and the grid must be found here before any response arrives, since
        // data2view writes into them.
        gridView = (MyGridView) findViewById(R.id.gv_function);

        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_platformMemberNum = (TextView) findViewById(R.id.tv_platformMemberNum);
        tv_todayMoney = (TextView) findViewById(R.id.tv_todayMoney);
        tv_todayRebate = (TextView) findViewById(R.id.tv_todayRebate);

        // 查看详情
        LinearLayout ll_platformMemberNum = (LinearLayout) findViewById(R.id.ll_platformMemberNum);
        LinearLayout ll_todayMoney = (LinearLayout) findViewById(R.id.ll_todayMoney);
        LinearLayout ll_todayRebate = (LinearLayout) findViewById(R.id.ll_todayRebate);
        RelativeLayout rl_balanceeheck = (RelativeLayout) findViewById(R.id.rl_balanceeheck);
        rl_balanceeheck.setOnClickListener(this);
        ll_platformMemberNum.setOnClickListener(this);
        ll_todayMoney.setOnClickListener(this);
        ll_todayRebate.setOnClickListener(this);

        // Builds the tile set from type, which setContentView has already set.
        initGridView(gridView);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Built before the switch and started only in a matching case; any other clicked id opens
        // nothing.
        Intent intents = new Intent(mContext, GeneralWebviewActivity.class);
        switch (v.getId()) {


            // Each summary area opens the general web page screen with a "url" and a "title"
            // extra.
            case R.id.ll_platformMemberNum:
                intents.putExtra("url", "https://m.shop.example/kehu.html");
                intents.putExtra("title", "客户总数");
                startActivity(intents);
                break;
            case R.id.ll_todayMoney:
                intents.putExtra("url",
                        "https://m.shop.example/order/jinrijiaoyi.html?sign=1");
                intents.putExtra("title", "今日交易");
                startActivity(intents);
                break;
            case R.id.ll_todayRebate:
                intents.putExtra("url",
                        "https://m.shop.example/order/jinrijiaoyi.html");
                intents.putExtra("title", "今日利润");
                startActivity(intents);
                break;
            case R.id.rl_balanceeheck:
                intents.putExtra("url",
                        "https://m.shop.example/money/shouye.html");
                intents.putExtra("title", "提现");
                startActivity(intents);
                break;
        }

    }

    // 找到线用来显示日营业额
    private void initLine(LineChart lc_profint, User.InfoBean info) {
        lc_profint.setDescription("");

        // x轴的设置
        XAxis xAxis = lc_profint.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);
        //x轴显示的文字
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {

            if (i == 0 || i == 8) {
                xValues.add("");
            } else {

                xValues.add(i + "天");
            }
        }

        // 每一个LineDataSet代表一条线
        ArrayList<Entry> yValue1 = new ArrayList<Entry>();

        LineDataSet set1 = new LineDataSet(yValue1, "日营业额(元)");

        set1.setCircleColor(Color.parseColor("#92BAD0"));
        set1.setColor(Color.parseColor("#92BAD0"));
        set1.setValueTextColor(Color.BLACK);

        // y轴的设置
        YAxis yAxis = lc_profint.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setAxisMinValue(0);
        yAxis.setTextColor(Color.BLACK);

        // 右侧的y轴不显示
        lc_profint.getAxisRight().setEnabled(false);

        // 添加到集合中
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        // 组装成LineData
        LineData data = new LineData(xValues, dataSets);

        lc_profint.setData(data);
        lc_profint.animateXY(2000, 2000);

    }

    // gridView的设置
    private void initGridView(MyGridView gridView) {
        // Rebuilt from scratch on each call, so calling it again replaces the tiles rather than
        // appending to them.
        iconList = new ArrayList<Map<String, Object>>();
        String[] from = {"text", "img"};
        int[] to = {R.id.text, R.id.image};
        // Type "1" gets 11 tiles including the share tile; every other type, null included, gets
        // the 10 tiles without it.
        if ("1".equals(type)) {
            for (int i = 0; i < iconNamec.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("text", iconNamec[i]);
                map.put("img", iconImgc[i]);
                iconList.add(map);
            }
        } else {
            for (int i = 0; i < iconNamep.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("text", iconNamep[i]);
                map.put("img", iconImgp[i]);
                iconList.add(map);
            }
        }

        // Maps each row's "text" and "img" values onto R.id.text and R.id.image in the tile
        // layout, in that order.
        adapter = new SimpleAdapter(mContext, iconList,
                R.layout.adapter_gv_function, from, to);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                // Dispatch is by label text, so a renamed label must also be renamed in its case,
                // or the tile silently does nothing.
                switch ((String) (iconList.get(position).get("text"))) {
                    case "利润订单":
                        intent.putExtra("url",
                                "https://m.shop.example/order/fanyongdd.html");
                        intent.putExtra("title", "利润订单");
                        startActivity(intent);
                        break;
                    case "我要提现":
                        intent.putExtra("url",
                                "https://m.shop.example/money/shouye.html");
                        intent.putExtra("title", "我要提现");
                        startActivity(intent);
                        break;
                    // These labels are desktop-only functions and show the same notice.
                    case "退款管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    case "评价管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    case "发货管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    case "提现管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    // Uses the status kept from the last loaded response, not a fresh request. For
                    // example, after a "110" response no branch matches and tapping does nothing.
                    case "推广中心":
                        // Null until a response has been parsed, for instance when the first
                        // request has not come back yet.
                        if (resultString_noInfo == null) {
                            ToastUtil.showToast(mContext, "请求异常");
                        } else if ("0".equals(resultString_noInfo.getCode())) {
                            mContext.startActivity(new Intent(mContext, ExtensionActivity.class));
                        } else if ("1".equals(resultString_noInfo.getCode())) {
                            ToastUtil.showToast(mContext, "请求异常");
                        } else if ("3".equals(resultString_noInfo.getCode())) {
                            // Shown through the application context instead of this activity.
                            ToastUtil.showToast(BaseApplication.getApplication(), "你没有进入此频道的权限。");
                        } else if ("2".equals(resultString_noInfo.getCode())) {
                            startActivity(new Intent(mContext, Login_Activity.class));
                        }
                        break;

                    // Present only in the type "1" tile set.
                    case "分享赚钱":
                        LogUtil.e("地方哈萨克手机的发送你的空间发你"+SpUtil.getString(mContext, "mid", ""));

                        // From API 23 on, the share board opens only after PermissionUtils reports
                        // the grant for request code 7 through mPermissionGrant; older versions
                        // open it directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            PermissionUtils. requestPermission(MainActivity_Seller.this, 7, mPermissionGrant);
                        } else {
                            ShareUtils.creatSharePopwindow(MainActivity_Seller.this, shareBoardlistener,
                                    umShareListener);
                        }
                        break;
                    case "摇一摇管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    case "公众号管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    case "广告管理":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                    case "版面设计":
                        ToastUtil.showToast(mContext, "此功能在电脑端进行操作");
                        break;
                }
            }
        });
    }


    /**
     * Receives permission grants; only request code 7, the one used by the share tile, opens the
     * share board, and other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(MainActivity_Seller.this, shareBoardlistener,
                            umShareListener);
                    break;

            }
        }
    };

    /**
     * Reports the outcome of SDK-driven shares with a toast; the application context keeps the
     * toast independent of this activity.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(MainActivity_Seller.this.getApplicationContext(), "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(MainActivity_Seller.this.getApplicationContext(), "分享异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(MainActivity_Seller.this.getApplicationContext(), "取消分享");
        }
    };

    /**
     * Handles a choice on the share board. A null SHARE_MEDIA means a custom button, identified by
     * its keyword; otherwise a platform known to the SDK was picked.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
            if (share_media == null) {

                // The thread only chooses a message code; the actual share or clipboard work
                // happens in mHandler on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        // Keyword mapping: "weixin" sends 1, "wxcircle" sends 2, "copylink" sends
                        // 4. Any other keyword sends nothing.
                        if (snsPlatform.mKeyword.equals("weixin")) {
                            mHandler.sendEmptyMessage(1);

                        } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                            mHandler.sendEmptyMessage(2);

                        } else if (snsPlatform.mKeyword.equals("copylink")) {
                            mHandler.sendEmptyMessage(4);

                        }
                    }
                }.start();


            } else {

                // Loads the launcher icon as a Bitmap first, because the share needs an image; the
                // share starts only once Glide delivers it.
                Glide.with(mContext).load(R.mipmap.ic_launcher)
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The target link ends with the stored "mid" value, or with an empty value
                        // if none is saved, so shares from different users carry different ids.
                        new ShareAction(MainActivity_Seller.this).setPlatform(share_media).setCallback(umShareListener)
                                .withText("分享赚钱").withTargetUrl("https://m.shop.example/share/fxzhuanqiancy.html?mId="+SpUtil.getString(mContext, "mid", ""))
                                .withMedia(new UMImage(mContext, GlideUtils.compressImage(resource)))
                                .share();

                    }
                });


            }
        }
    };
    /**
     * Created as a field while the activity is constructed on the main thread, so it is bound to
     * the main Looper and its messages run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 1 and 2 both share the same link through ShareUtils.weixinshare; only the
                // first argument differs, 0 for "weixin" and 1 for "wxcircle".
                case 1:
                    ShareUtils.weixinshare(0, "分享赚钱", "","https://m.shop.example/share/fxzhuanqiancy.html?mId=" + SpUtil.getString(mContext, "mid", ""));
                    break;

                case 2:
                    ShareUtils.weixinshare(1, "分享赚钱", "","https://m.shop.example/share/fxzhuanqiancy.html?mId=" +SpUtil.getString(mContext, "mid", ""));
                    break;
                case 4:
                    // Code 4 copies the same link text to the system clipboard and confirms with a
                    // toast.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText("https://m.shop.example/share/fxzhuanqiancy.html?mId=" + SpUtil.getString(mContext, "mid", ""));
                    ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from screens opened by the share SDK on to UMShareAPI so that it can
        // process the outcome of a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void back(View v) {
        this.finish();
    }

}
