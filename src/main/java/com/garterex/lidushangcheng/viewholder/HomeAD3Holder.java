/*
 * Binds the first source entry of a home-feed item to a card with two images, A and B, plus a
 * title, an ad label and a read count, and makes rl_ad a link. The constructor resolves the views
 * once, and initUI, called per item, sets each of them again. A tap posts the browse update with
 * the HomeItem's location id, then sends the link URL to a web view, the goods detail screen or an
 * external viewer.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 3张图（1张竖向大  2张横向小）
 */

public class HomeAD3Holder {
    private final ImageView iv_ad_a, iv_ad_b;
    private final TextView tv_title, tv_ad, tv_browse;
    private View view;
    private final Context mContext;
    private final RelativeLayout rl_ad;
    private double redNum;

    /**
     * The view must contain tv_title, tv_ad, tv_browse, iv_ad_a, iv_ad_b and rl_ad.
     */
    public HomeAD3Holder(Context mContext, View convertView) {
        this.mContext = mContext;
        this.view = convertView;

        this.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        this.tv_ad = (TextView) convertView.findViewById(R.id.tv_ad);
        this.tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
        this.iv_ad_a = (ImageView) convertView.findViewById(R.id.iv_ad_a);
        this.iv_ad_b = (ImageView) convertView.findViewById(R.id.iv_ad_b);
        this.rl_ad = (RelativeLayout) convertView.findViewById(R.id.rl_ad);
    }

    public void initUI(final HomeItem sourceBeen) {
        // Only the first entry is shown; both image URLs come from that one entry, and an empty
        // source array throws here.
        final HomeData.InfoBean.ResultBean.SourceBean homeItem = sourceBeen.getSource()[0];

        GlideUtils.setImg_Error(mContext, homeItem.getImgAUrl(), R.mipmap.error_good2, iv_ad_a);
        GlideUtils.setImg_Error(mContext, homeItem.getImgBUrl(), R.mipmap.error_good2, iv_ad_b);

        tv_title.setText(homeItem.getTitle());
        tv_ad.setText(homeItem.getAdName());
        // A non-empty ad type prefixes the name as type·name.
        if (!TextUtils.isEmpty(homeItem.getAdType())) {
            tv_ad.setText(homeItem.getAdType() + "·" + homeItem.getAdName());
        }
        // The read count must parse as a number. Above 10000 it shows in 万 with one decimal, so
        // 23456 gives 2.3万次浏览; otherwise it is cast to int, so 850.0 gives 850次浏览.
        this.redNum = Double.valueOf(homeItem.getReadNum());
        if (redNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_browse.setText(decimalFormat.format(redNum / 10000.0) + "万次浏览");
        } else {
            int i = (int) redNum;
            tv_browse.setText(i + "次浏览");
        }

        rl_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post's outcome is not used, and an exception while building it is caught, so
                // the code below runs either way.
                try {
                    OkHttpUtils.post().addParams("mainPageSourceId", homeItem.getMainPageSourceId())
                            .addParams("sIdMemberId", Constants.SID)
                            .addParams("mainPageLocationId", sourceBeen.getMemberMainPageLocationId())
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
                } catch (Exception e) {

                }

                String linkUrl = homeItem.getLinkUrl();
                Intent intent = new Intent();
                // An empty link, or one without "http", leads nowhere.
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (linkUrl.contains("http")) {
                        String url = linkUrl;
                        // Links with "gId=" skip this branch, so they always open goods details.
                        if (url.contains("garterex") && !url.contains("gId=")) {
                            Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                            intent1.putExtra("title", "示例店铺");
                            intent1.putExtra("url", url);
                            mContext.startActivity(intent1);
                        } else if (url.contains("gId=")) {
                            // From "…gId=5&acId=9" the goods id is 5 and acId is 9. acId takes all
                            // text after "acId=", and without "&" the goods id is the whole
                            // remainder.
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
                            // Any other http link is opened by the system's ACTION_VIEW handler.
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                        }
                    }


                }
            }
        });
    }

    public View getView() {
        return view;
    }
}
