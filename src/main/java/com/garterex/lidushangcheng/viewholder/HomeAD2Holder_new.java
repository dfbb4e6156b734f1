/*
 * Shows one or two goods ads from a home-feed item side by side, each with an image and a read
 * count, and keeps those counts in the holder so a tap can raise the shown number at once.
 * refreshUI binds the item and stores its location id in a field. click reads that field, so it
 * reports the id of the item most recently bound. Each tap posts the browse update, navigates by
 * the entry's link, then adds one to that side's count and redraws it. With a single entry the
 * second container is hidden.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 同时出现两个商品广告
 */

public class HomeAD2Holder_new {
    private final Context mContext;
    private ImageView iv_ad1,iv_ad2;
    private TextView tv_ad1,tv_ad2;
    private LinearLayout ll_ad1,ll_ad2;
    /**
     * Read counts as last parsed or incremented; they live in fields because the click listeners
     * change them after refreshUI returns.
     */
    private double redNum1,redNum2;
    /**
     * Location id of the HomeItem last passed to refreshUI, shared by the clicks on both sides.
     */
    private String mainPageLocationId;

    public HomeAD2Holder_new(Context mContext, View convertView) {
        this.mContext = mContext;
        initView(convertView);
    }

    /**
     * The view must contain iv_ad1, iv_ad2, tv_ad1, tv_ad2, ll_ad1 and ll_ad2.
     */
    private void initView(View convertView) {
        iv_ad1 = (ImageView) convertView.findViewById(R.id.iv_ad1);
        iv_ad2 = (ImageView) convertView.findViewById(R.id.iv_ad2);
        tv_ad1 = (TextView) convertView.findViewById(R.id.tv_ad1);
        tv_ad2 = (TextView) convertView.findViewById(R.id.tv_ad2);
        ll_ad1 = (LinearLayout) convertView.findViewById(R.id.ll_ad1);
        ll_ad2 = (LinearLayout) convertView.findViewById(R.id.ll_ad2);
    }

    public void refreshUI(HomeItem homeItem) {
        mainPageLocationId = homeItem.getMemberMainPageLocationId();

        // The array must have at least one entry; entries beyond the second are ignored.
        final HomeData.InfoBean.ResultBean.SourceBean[] source = homeItem.getSource();
        GlideUtils.setImg_Error(mContext,source[0].getImgAUrl(), R.mipmap.error_good2, iv_ad1);

        LogUtil.e("浏览数："+source[0].getReadNum());
        // Above 10000 the count shows in 万 with one decimal, otherwise as a truncated int; the tap
        // handlers below redraw it with the same rule.
        redNum1 = Double.valueOf(source[0].getReadNum());
        if (redNum1 > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_ad1.setText(decimalFormat.format(redNum1 / 10000.0) + "万次浏览");
        } else {
            int i = (int) redNum1;
            tv_ad1.setText(i + "次浏览");
        }

        ll_ad1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count is raised only locally after the tap and is not reloaded from the
                // server: 10000 becomes 10001 and now prints as 1.0万次浏览.
                click(source[0],tv_ad1);
                redNum1 = redNum1+1;
                if (redNum1 > 10000) {

                    tv_ad1.setText(new DecimalFormat("#.0").format(redNum1 / 10000.0) + "万次浏览");
                } else {
                    int i = (int) redNum1;
                    tv_ad1.setText(i + "次浏览");
                }
            }
        });
        // With one entry the second side is hidden; its earlier listener and count stay on the
        // holder but a GONE view takes no taps.
        if(source.length == 1){
            ll_ad2.setVisibility(View.GONE);
        }else{
            // Visibility is set in both branches, so a reused holder that hid ll_ad2 for a
            // one-entry item shows it again for a two-entry item.
            ll_ad2.setVisibility(View.VISIBLE);
            GlideUtils.setImg_Error(mContext,source[1].getImgAUrl(), R.mipmap.error_good2, iv_ad2);
            redNum2 = Double.valueOf(source[1].getReadNum());
            ll_ad2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    click(source[1],tv_ad2);
                    redNum2 = redNum2+1;
                    if (redNum2 > 10000) {

                        tv_ad2.setText(new DecimalFormat("#.0").format(redNum2/10000.0)+"万次浏览");
                    } else {
                        int i = (int) redNum2;
                        tv_ad2.setText(i + "次浏览");
                    }
                }
            });
            if (redNum2 > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                tv_ad2.setText(decimalFormat.format(redNum2/10000.0)+"万次浏览");
            } else {
                int i = (int) redNum2;
                tv_ad2.setText(i+"次浏览");
            }
        }
    }

    /**
     * Shared by both sides. It posts the entry's source id with the stored location id and
     * Constants.SID, ignoring the outcome and any exception, then routes the entry's link. Only
     * http links open anything, and goods links with "gId=" go to the detail screen rather than
     * the web view.
     */
    private void click(HomeData.InfoBean.ResultBean.SourceBean source, TextView tv_ad) {
        try {
            OkHttpUtils.post().addParams("mainPageSourceId", source.getMainPageSourceId())
                    .addParams("sIdMemberId", Constants.SID)
                    .addParams("mainPageLocationId", mainPageLocationId)
                    .url(TotalURLs.BORWSE_UPDATE)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }

                    });
        }catch (Exception e){

        }

        Intent intent = new Intent();
        if (!TextUtils.isEmpty(source.getLinkUrl())) {
            if (source.getLinkUrl().contains("http")) {
                String url = source.getLinkUrl();
                if (url.contains("garterex") && !url.contains("gId=")) {
                    Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                    intent1.putExtra("title", "示例店铺");
                    intent1.putExtra("url", url);
                    mContext.startActivity(intent1);
                } else if (url.contains("gId=")) {
                    // Example: "…?gId=42&acId=7" opens the detail screen with goodsId 42 and acId
                    // 7; with no "&" the whole remainder after "gId=" is the id.
                    String[] goodsId = url.split("gId=", -1);
                    intent = new Intent(mContext, GoodsDetailsActivity.class);
                    if (goodsId[1].contains("&")) {
                        String id = goodsId[1];
                        intent.putExtra("goodsId", id.substring(0, id.indexOf("&")));
                        if (id.contains("acId")) {
                            intent.putExtra("acId", id.split("acId=", -1)[1]);
                        }
                    } else {
                        intent.putExtra("goodsId", goodsId[1]);
                    }

                    mContext.startActivity(intent);
                } else {
                    // Remaining http links go to whatever app handles ACTION_VIEW.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
