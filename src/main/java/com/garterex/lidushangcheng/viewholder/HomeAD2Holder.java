/*
 * Binds the first source entry of a home-feed item to a goods card with an image, title, ad label,
 * description and read count, and makes the ll_ad container a link. The constructor resolves the
 * child views once. initUI is then called per item and sets every text it uses again, so a reused
 * holder keeps no stale text. A tap posts the entry's source id, the HomeItem's location id and
 * Constants.SID to the browse-update endpoint, then opens the link in a web view, the goods detail
 * screen or an external viewer.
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 两个商品同时出现
 */

public class HomeAD2Holder {
    private final TextView tv_title,tv_ad,tv_dec,tv_browse;
    private View view;
    private final Context mContext;
    private final ImageView iv_ad;
    private final LinearLayout ll_ad;
    private double redNum;

    /**
     * Expects the view to hold tv_title, tv_dec, tv_ad, tv_browse, iv_ad and ll_ad.
     */
    public HomeAD2Holder(Context mContext, View convertView) {

        this.mContext = mContext;
        this.view = convertView;

        this.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        this.tv_dec = (TextView) convertView.findViewById(R.id.tv_dec);
        this.tv_ad = (TextView) convertView.findViewById(R.id.tv_ad);
        this.tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
        this.iv_ad = (ImageView) convertView.findViewById(R.id.iv_ad);
        this.ll_ad = (LinearLayout) convertView.findViewById(R.id.ll_ad);
    }

    public void initUI(final HomeItem sourceBeen) {
        // Only element 0 of the source array is used; the array must hold at least one entry.
        final HomeData.InfoBean.ResultBean.SourceBean homeItem = sourceBeen.getSource()[0];

        GlideUtils.setImg_Error(mContext,homeItem.getImgAUrl(), R.mipmap.error_good2,iv_ad);
        tv_title.setText(homeItem.getTitle());
        tv_ad.setText(homeItem.getAdName());
        // A non-empty ad type turns the label into type·name, so type A and name B give A·B.
        if(!TextUtils.isEmpty(homeItem.getAdType())){
            tv_ad.setText(homeItem.getAdType()+"·"+homeItem.getAdName());
        }
        tv_dec.setText(homeItem.getText());
        // Counts over 10000 print in 万 with one decimal (15000 gives 1.5万次浏览), lower counts are
        // truncated to an int, and text that is not numeric makes Double.valueOf throw.
        this.redNum = Double.valueOf(homeItem.getReadNum());
        if (redNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_browse.setText(decimalFormat.format(redNum / 10000.0) + "万次浏览");
        } else {
            int i = (int) redNum;
            tv_browse.setText(i + "次浏览");
        }
        ll_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location id here comes from the HomeItem, not the source entry. Neither
                // callback acts on the result, and exceptions raised while building the request
                // are caught and dropped, so the navigation below still runs.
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
                }catch (Exception e){

                }
                String linkUrl = homeItem.getLinkUrl();
                Intent intent = new Intent();
                // Nothing opens when the link is empty or has no "http".
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (linkUrl.contains("http")) {
                        String url = linkUrl;
                        // The first branch skips links carrying "gId=", so goods links always
                        // reach the detail branch.
                        if (url.contains("garterex") && !url.contains("gId=")) {
                            Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                            intent1.putExtra("title", "示例店铺");
                            intent1.putExtra("url", url);
                            mContext.startActivity(intent1);
                        } else if (url.contains("gId=")) {
                            // The goods id is the text after the first "gId=" up to the next "&":
                            // "x?gId=8&acId=3" yields goodsId 8 and acId 3, and acId keeps
                            // everything after "acId=".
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
                            // Other http links go to the system as ACTION_VIEW.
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
