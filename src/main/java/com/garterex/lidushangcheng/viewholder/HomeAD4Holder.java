/*
 * Binds a single-entry home ad card: three images, a title, an ad label and a view count, all
 * taken from the first element of a HomeItem's source array. The constructor looks up the widgets
 * and keeps the root view for getView. initUI fills them and attaches a tap listener on the card
 * container. A tap posts a browse report without touching the displayed count, then routes the
 * link to the in-app web view, the goods detail screen or the system viewer.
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

public class HomeAD4Holder {
    private final Context mContext;
    private TextView tv_title, tv_ad, tv_browse;
    private ImageView iv_ad_a, iv_ad_b, iv_ad_c;
    /**
     * Root row view as passed to the constructor, handed back by getView.
     */
    private View view;
    /**
     * Parsed count of the current entry; used only inside initUI.
     */
    private double redNum;
    private RelativeLayout rl_ad;

    public HomeAD4Holder(Context context, View convertView) {
       
        mContext = context;
        view = convertView;
        tv_title = convertView.findViewById(R.id.tv_title);
        tv_ad = convertView.findViewById(R.id.tv_ad);
        tv_browse = convertView.findViewById(R.id.tv_browse);
        iv_ad_a = convertView.findViewById(R.id.iv_ad_a);
        iv_ad_b = convertView.findViewById(R.id.iv_ad_b);
        iv_ad_c = convertView.findViewById(R.id.iv_ad_c);
        rl_ad = convertView.findViewById(R.id.rl_ad);

    }

    /**
     * Only source[0] is read, so the array must hold at least one entry.
     */
    public void initUI(final HomeItem sourceBeen) {
        final HomeData.InfoBean.ResultBean.SourceBean homeItem = sourceBeen.getSource()[0];
        GlideUtils.setImg_Error(mContext, homeItem.getImgAUrl(),R.mipmap.error_goods3, iv_ad_a);
        GlideUtils.setImg_Error(mContext, homeItem.getImgBUrl(),R.mipmap.error_goods3, iv_ad_b);
        GlideUtils.setImg_Error(mContext, homeItem.getImgCUrl(),R.mipmap.error_goods3, iv_ad_c);
        tv_title.setText(homeItem.getTitle());

        tv_ad.setText(homeItem.getAdName());
        // When a type is present it replaces the plain name with "type·name".
        if (!TextUtils.isEmpty(homeItem.getAdType())) {
            tv_ad.setText(homeItem.getAdType() + "·" + homeItem.getAdName());
        }

        // Empty count text is written back to the bean as "0", so parsing yields zero and later
        // binds of the same bean see "0". Non-numeric text would still make Double.valueOf throw.
        if (TextUtils.isEmpty(homeItem.getReadNum())) {
            homeItem.setReadNum("0");
        }
        redNum = Double.valueOf(homeItem.getReadNum());
        // 这里默认阅读数是整数，只有万次浏览显示一位小数
        if (redNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_browse.setText(decimalFormat.format(redNum / 10000) + "万次浏览");
        } else {
            int num = (int) redNum;
            tv_browse.setText(num + "次浏览");
        }

        // 增加点击事件
        rl_ad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //1.点击量+1
                try {
                    // Reports the tap with the entry id, Constants.SID and the item's location id.
                    // Both callbacks are empty, so the shown count stays as bound, and build
                    // errors are swallowed so navigation still runs.
                    OkHttpUtils
                            .post()
                             .addParams("mainPageSourceId", homeItem.getMainPageSourceId())
                            .addParams("sIdMemberId", Constants.SID)
                            .addParams("mainPageLocationId", sourceBeen.getMemberMainPageLocationId())
                            .url(TotalURLs.BORWSE_UPDATE)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                }
                            });
                } catch (Exception e) {
                }
                // 2. 点击跳转
                String linkUrl = homeItem.getLinkUrl();
                Intent intent = new Intent();
                // Links that are empty or lack "http" are ignored.
                if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("http")) {
                    String url = linkUrl;
                    // A link with the shop host text but no gId opens in the web view with a fixed
                    // title.
                    if (url.contains("shop.example") && !url.contains("gId=")) {
                        Intent intent_web = new Intent(mContext, GeneralWebviewActivity.class);
                        intent_web.putExtra("title", "示例商店");
                        intent_web.putExtra("url", url);
                        mContext.startActivity(intent_web);
                    } else {
                        // For "...gId=42&acId=7" the goods id is "42" and acId is "7". Without
                        // "&", everything after "gId=" is the id.
                        if (url.contains("gId=")) {
                            // 判断是不是包含gId
                            String[] split = url.split("gId=", -1);
                            intent = new Intent(mContext, GoodsDetailsActivity.class);
                            // 有可能有后缀,判断一下
                            if (split[1].contains("&")) {
                                String s = split[1];
                                intent.putExtra("goodsId", s.substring(0, (s.indexOf("&"))));
                                if (s.contains("acId")) {
                                    String[] ac_url = s.split("acId=", -1);
                                    intent.putExtra("acId", ac_url[1]);
                                }
                            } else {
                                intent.putExtra("goodsId", split[1]);
                            }
                            mContext.startActivity(intent);
                        } else {
                            // Other http links go to the system handler via ACTION_VIEW.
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
