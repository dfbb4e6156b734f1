/*
 * Lists zero-price purchase campaigns and shares a link to the one the user picks. initView loads
 * the campaigns itself when the device is online, setting list and adapter. It keeps the chosen
 * row index in positions, which starts at 0, so the first campaign is selected by default. The
 * share button stops while list is still null; otherwise share opens the board, on API 23 and
 * above only after PermissionUtils grants request code 7. The board listener reads mid from
 * preferences and builds every link from the selected item's free-sale id, main goods id and mid.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.ShareZeroAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ShareZeroBuy;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ShareUtils;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 告诉朋友零元购.
 */

public class ShareZeroBuyActivity extends BaseActivity {

    private Context mContext;
    /**
     * Null until a code "0" response arrives; the share button uses that null as its sign that
     * nothing can be shared yet.
     */
    private List<ShareZeroBuy.InfoBean> list;
    /**
     * Created together with list in the same response; the item click handler calls setIsCheck on
     * it to move the selection mark.
     */
    private ShareZeroAdapter adapter;
    /**
     * Index into list that every share link reads; 0 until the user taps a different row.
     */
    private int positions = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sharezerobuy);
        mContext = this;
    }

    /**
     * Loading happens in initView instead, where the response callback can reach the local
     * listView directly.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("零元购活动分享");
        ListView listView = (ListView) findViewById(R.id.sharezero_list);
        Button button = (Button) findViewById(R.id.sharezero_button);
        // When offline, only a toast is shown; list stays null, so the share button reports that
        // there is no campaign.
        if (NetUtils.isConnected(mContext)) {
            OkHttpUtils.post().url(TotalURLs.ZEROBUYLIST).build().execute(new MyStringCallback(mContext) {
                @Override
                protected void requestSuccess(String response) {
                    Gson g = new Gson();
                    NoInfo result = g.fromJson(response, NoInfo.class);
                    // Appending "" turns the code into a string whatever its declared type, so the
                    // switch matches on string labels.
                    String infoCode = result.getCode()+"";
                    switch (infoCode) {
                        case "0":
                            // The second parse reads the same response in full, now as
                            // ShareZeroBuy, to get the campaign list.
                            ShareZeroBuy zero = g.fromJson(response, ShareZeroBuy.class);
                            list = zero.getInfo();
                            adapter = new ShareZeroAdapter(mContext, list);
                            listView.setAdapter(adapter);
                            break;
                        case "1":
                            // Here code "1" means log in again, unlike ShareStoreActiivty, where
                            // "1" is an error and "2" opens login; codes other than 0, 1, 3 and 4
                            // are only logged.
                            startActivity(new Intent(mContext, Login_Activity.class));
                            break;
                        case "3":
                            ToastUtil.showToast(mContext, "没有0元购活动");
                            break;
                        case "4":
                            ToastUtil.showToast(mContext, "系统错误");
                            break;
                    }
                    // Logged for every code, after the switch.
                    LogUtil.e(response);
                }

                @Override
                protected void requestFailure(Exception e) {

                }
            });
        } else {
            ToastUtil.showToast(mContext, "网络未连接,请连接网络");
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing; for example, tapping row
                // 2 while positions is 0 sets positions to 2 and tells the adapter to mark row 2.
                if (position != positions){
                    positions = position;
                    adapter.setIsCheck(positions);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 列表到了才有可分享的活动
                if (list == null) {
                    ToastUtil.showToast(mContext, "暂无0元购活动");
                    return;
                }
                share();
            }
        });
    }


    /**
     * 分享.
     */
    public void share() {

        // Below API 23, no runtime permission is needed, so the popup opens at once.
        if (Build.VERSION.SDK_INT < 23) {
            ShareUtils.creatSharePopwindow(ShareZeroBuyActivity.this, shareBoardlistener, umShareListener);
        } else {
            PermissionUtils.requestPermission(ShareZeroBuyActivity.this, 7, mPermissionGrant);
        }
    }

    /**
     * Reacts only to request code 7, the code share() passes in.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    ShareUtils.creatSharePopwindow(ShareZeroBuyActivity.this, shareBoardlistener, umShareListener);
                    break;
            }
        }
    };

    /**
     * 分享回调.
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
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Read on each board click with "" as the default, so a missing value leaves the link
            // ending in "mId=".
            String mid = SpUtil.getString(mContext, "mid", "");
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("weixin")) {
                    // With positions 1, item 1's free-sale id fills acId and its main goods id
                    // fills gId; the same URL is built in all three custom branches and in the SDK
                    // branch.
                    ShareUtils.weixinshare(0, "零元购-无需砍价既订即得", "全新零元购物体验，无需砍价，既订即得。", "https://m.mall.example/buyer/lingyuangou.html?acId=" + list.get(positions).getFreeSaleId() + "&gId=" + list.get(positions).getMainGoodsId() + "&mId=" + mid);
                } else if (snsPlatform.mKeyword.equals("wxcircle")) {
                    ShareUtils.weixinshare(1, "零元购-无需砍价既订即得", "全新零元购物体验，无需砍价，既订即得。", "https://m.mall.example/buyer/lingyuangou.html?acId=" + list.get(positions).getFreeSaleId() + "&gId=" + list.get(positions).getMainGoodsId() + "&mId=" + mid);
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText("https://m.mall.example/buyer/lingyuangou.html?acId=" + list.get(positions).getFreeSaleId() + "&gId=" + list.get(positions).getMainGoodsId() + "&mId=" + mid);
                        ToastUtil.showToast(mContext, "复制成功，可以发给朋友们了。");
                }
            } else {
                // SDK platforms get the same title, text and link, with the launcher icon as the
                // image, since no campaign image is passed.
                new ShareAction(ShareZeroBuyActivity.this).setPlatform(share_media).setCallback(umShareListener)
                        .withTitle("零元购-无需砍价既订即得")
                        .withText("全新零元购物体验，无需砍价，既订即得。")
                        .withMedia(new UMImage(mContext, R.mipmap.ic_launcher))
                        .withTargetUrl("https://m.mall.example/buyer/lingyuangou.html?acId=" + list.get(positions).getFreeSaleId() + "&gId=" + list.get(positions).getMainGoodsId() + "&mId=" + mid)
                        .share();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can complete the screens it launched and fire
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes a View so it can serve as a click handler; the view is ignored.
     */
    public void back(View v) {
        finish();
    }
}
