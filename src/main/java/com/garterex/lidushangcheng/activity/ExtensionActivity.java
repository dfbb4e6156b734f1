/*
 * Shows a promotion hub of three icon grids and sends each tap to a share or invitation screen.
 * Parallel name and image arrays are turned by initData into lists of maps keyed "text" and "img",
 * and SimpleAdapter binds these into each cell's label and icon. initView must run before
 * initData, because initData sets adapters and listeners on the grid fields that initView looks
 * up. Each grid's listener chooses its target by click position, so the case numbers must follow
 * the order of that grid's name array.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 推广Activity
 */
public class ExtensionActivity extends BaseActivity {

    /**
     * Set to this activity in setContentView and used as the Context for adapters, intents,
     * preferences and toasts, so it must be set before initData runs.
     */
    private Context mContext;
    private MyGridView gv_share;
    private MyGridView myGridView;
    private MyGridView myGridView1;
    private ArrayList<Map<String, Object>> iconList;
    private ArrayList<Map<String, Object>> iconList1;
    private ArrayList<Map<String, Object>> iconList2;
    /**
     * Must have the same length as iconImg, because initData reads both with one counter; a
     * shorter image array would throw ArrayIndexOutOfBoundsException.
     */
    private String[] iconName = {"商城分享", "商品分享", "红包分享", "H5分享", "资讯分享","直播"};
    private int[] iconImg = {R.mipmap.share_home, R.mipmap.share_goods, R.mipmap.share_red, R.mipmap.share_h5,
            R.mipmap.share_sms,R.mipmap.share_zhibo};
//    联合创始人、城市合伙人、邀请企业、邀请商家、邀请明星、邀请网红,创客。
    private String[] iconName1 = {"联合创始人", "城市合伙人", "邀请企业", "邀请商家","邀请明星",
            "邀请网红","邀请创客"};
    /**
     * Paired with iconName1 by index under the same length rule; its seven entries line up with
     * cases 0 to 6 of the myGridView listener.
     */
    private int[] iconImg1 = {R.mipmap.share_originator, R.mipmap.share_partner, R.mipmap.share_enterprise, R.mipmap.share_merchant,
            R.mipmap.share_star,R.mipmap.share_wanghong,R.mipmap.share_chuangke};
    /**
     * Position 0 opens the zero-price share, position 1 the share-earn hub.
     */
    private String[] iconName2 = {"0元购分享", "分享赚钱"};
    /**
     * Paired by index with iconName2, so the two arrays must keep the same length and order.
     */
    private int[] iconImg2 = {R.mipmap.share_zero, R.mipmap.seller_share};

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_extension);
        mContext = this;
    }

    @Override
    public void initData() {
        iconList = new ArrayList<>();
        iconList1 = new ArrayList<>();
        iconList2 = new ArrayList<>();
        // The keys in from must match the map keys written below, and from[i] fills the view with
        // id to[i], so "text" goes to tv_iconname and "img" goes to iv_icon.
        String[] from = new String[]{"text", "img"};
        int[] to = new int[]{R.id.tv_iconname, R.id.iv_icon};
        // Builds one map per icon; for example, i = 0 gives a map holding the first name under
        // "text" and the share_home resource id under "img".
        for (int i = 0; i < iconName.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("text", iconName[i]);
            map.put("img", iconImg[i]);
            iconList.add(map);
        }
        for (int i = 0; i < iconName1.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("text", iconName1[i]);
            map.put("img", iconImg1[i]);
            iconList1.add(map);
        }
        for (int i = 0; i < iconName2.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("text", iconName2[i]);
            map.put("img", iconImg2[i]);
            iconList2.add(map);
        }
        // All three grids reuse one cell layout, so that layout must contain both ids listed in
        // to.
        gv_share.setAdapter(new SimpleAdapter(mContext, iconList, R.layout.adapter_gv_extension, from, to));
        myGridView.setAdapter(new SimpleAdapter(mContext, iconList1, R.layout.adapter_gv_extension, from, to));
        myGridView1.setAdapter(new SimpleAdapter(mContext, iconList2, R.layout.adapter_gv_extension, from, to));
        gv_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equals the index in iconName because SimpleAdapter keeps list
                // order.
                int index = position;
                switch (index) {
                    case 0: //商城分享
                        startActivity(new Intent(mContext, ShareStoreActiivty.class));
                        break;
                    case 1: //商品分享
                        startActivity(new Intent(mContext, ShareGoodsActivity.class));
                        break;
                    case 2: //红包分享
                        startActivity(new Intent(mContext, ShareRedPackageActivity.class));
                        break;
                    case 3: //H5分享
                        // The H5 entry opens the general web view instead of a dedicated screen,
                        // and passes a fixed page address and title as the "url" and "title"
                        // extras.
                        Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                        intent.putExtra("url", "https://m.mall.example/share/h5.html");
                        intent.putExtra("title", "生成H5");
                        startActivity(intent);
                        break;
                    case 4: //资讯分享
                        startActivity(new Intent(mContext, ShareInformationActivity.class));
                        break;
                    case 5: //直播分享
                        // The last cell only shows a toast and opens no screen.
                        ToastUtil.showToast(mContext, "暂未开发，敬请期待！");
                        break;
                    default:
                        break;
                }
            }
        });
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One intent is built for every tap and only its "type" extra changes by position;
                // in the default branch the intent is never started.
                Intent intent = new Intent(mContext, InviteActivity.class);
                switch (position) {
                    case 0: //联合创始人
                        // The type strings do not follow position order (position 0 sends "7",
                        // position 3 sends "0"), so reordering iconName1 means editing these cases
                        // too.
                        intent.putExtra("type", "7");
                        startActivity(intent);
                        break;
                    case 1: //城市合伙人
                        intent.putExtra("type", "8");
                        startActivity(intent);
                        break;
                    case 2: //邀请企业
                        intent.putExtra("type", "6");
                        startActivity(intent);
                        break;
                    case 3: //邀请商家
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        break;
                    case 4: //邀请明星
                        intent.putExtra("type", "5");
                        startActivity(intent);
                        break;
                    case 5: //邀请网红
                        intent.putExtra("type", "4");
                        startActivity(intent);
                        break;
                    case 6: //邀请创客
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        myGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position;
                switch (index) {
                    case 0: //0元购分享
                        startActivity(new Intent(mContext, ShareZeroBuyActivity.class));
                        break;
                    case 1: //分享赚钱, 带上会员的昵称、头像和手机号
                        Intent money = new Intent(mContext, ShareMoneyActivity.class);
                        // Reads the stored nickname, avatar and login name from preferences. If a
                        // key is absent, the empty-string default is passed, so ShareMoneyActivity
                        // receives "" rather than null.
                        money.putExtra("name", SpUtil.getString(mContext, "member_nickname", ""));
                        money.putExtra("pic", SpUtil.getString(mContext, "member_headPic", ""));
                        money.putExtra("mobile", SpUtil.getString(mContext, "member_loginName", ""));
                        startActivity(money);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 返回键
     */
    public void back(View view) {
        // Public with a single View parameter, the signature Android requires for a method called
        // from a layout android:onClick attribute.
        finish();
    }

    @Override
    public void initView() {
        gv_share = (MyGridView) findViewById(R.id.gv_share);
        // The field names do not follow the ids: myGridView holds gv_share1, the invitation grid,
        // and myGridView1 holds gv_share2, the zero-price and share-earn grid.
        myGridView = (MyGridView) findViewById(R.id.gv_share1);
        myGridView1 = (MyGridView) findViewById(R.id.gv_share2);
        ((TextView) findViewById(R.id.tv_title)).setText("推广中心");
    }

}
