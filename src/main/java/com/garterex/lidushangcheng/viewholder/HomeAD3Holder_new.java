/*
 * Binds a home-page ad row of one to three entries from a HomeItem's source array into fixed
 * image, count and container slots. The caller constructs it with the row view, which looks up all
 * widgets once, and then calls refreshUI for each bind. refreshUI shows or hides the second and
 * third slots by array length, formats each view count and attaches tap listeners. Each tap goes
 * to click, which posts a browse report and then routes the entry's link to a web page, a goods
 * detail screen or the system viewer.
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
 * description: 首页广告推荐1 (1-3张图片)
 */
public class HomeAD3Holder_new {

    private LinearLayout ll_ad1, ll_ad2, ll_ad3;
    private ImageView iv_ad1, iv_ad2, iv_ad3;
    private TextView tv_ad1, tv_ad2, tv_ad3;
    /**
     * Parsed view counts for the three slots. The listeners read these fields at tap time, so they
     * always use the values from the latest refreshUI call.
     */
    private double readNum1, readNum2, readNum3;
    /**
     * Location id taken in refreshUI and sent with every browse report in click. It is null until
     * refreshUI has run once.
     */
    private String mainPageLocationId;
    private final Context mContext;


    public HomeAD3Holder_new(Context context, View convertView) {

        mContext = context;
        
        initView(convertView);

    }

    private void initView(View convertView) {
        iv_ad1 = convertView.findViewById(R.id.iv_ad1);
        iv_ad2 = convertView.findViewById(R.id.iv_ad2);
        iv_ad3 = convertView.findViewById(R.id.iv_ad3);

        tv_ad1 = convertView.findViewById(R.id.tv_ad1);
        tv_ad2 = convertView.findViewById(R.id.tv_ad2);
        tv_ad3 = convertView.findViewById(R.id.tv_ad3);

        ll_ad1 = convertView.findViewById(R.id.ll_ad1);
        ll_ad2 = convertView.findViewById(R.id.ll_ad2);
        ll_ad3 = convertView.findViewById(R.id.ll_ad3);
    }

    /**
     * Requires a non-empty source array whose first entry has numeric readNum text, since
     * source[0] and Double.valueOf run unconditionally. Entries past the third are ignored.
     */
    public void refreshUI(HomeItem homeItem) {

        mainPageLocationId = homeItem.getMemberMainPageLocationId();

        final HomeData.InfoBean.ResultBean.SourceBean[] source = homeItem.getSource();
        GlideUtils.setImg_Error(mContext, source[0].getImgAUrl(),R.mipmap.error_good2, iv_ad1);

        LogUtil.e("浏览数："+source[0].getReadNum());
        readNum1 = Double.valueOf(source[0].getReadNum());
        // Counts above 10000 are shown in ten-thousands with one decimal: 12345 becomes 1.2345 and
        // formats as "1.2". Exactly 10000 takes the plain branch and shows 10000.
        if (readNum1 > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_ad1.setText(decimalFormat.format(readNum1 / 10000) + "万次浏览");
        } else {
            // The cast drops any fraction, so 99.9 shows as 99.
            int readNum = (int) readNum1;
            tv_ad1.setText(readNum + "次浏览");
        }
        ll_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the count plus one so the label can show the bumped value once the report
                // succeeds.
                click(source[0], tv_ad1, readNum1 + 1);
            }
        });

        // ad2的显示
        if (source.length == 1) {
            // With a single entry both later slots are hidden. Their earlier listeners stay
            // attached, but a GONE view cannot be tapped.
            ll_ad2.setVisibility(View.GONE);
            ll_ad3.setVisibility(View.GONE);
        } else {
            // Both slots are made visible first, and the third is hidden again below if there are
            // only two entries.
            ll_ad2.setVisibility(View.VISIBLE);
            ll_ad3.setVisibility(View.VISIBLE);
            GlideUtils.setImg_Error(mContext, source[1].getImgAUrl(), R.mipmap.error_good2,iv_ad2);
            readNum2 = Double.valueOf(source[1].getReadNum());
            ll_ad2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(source[1], tv_ad2, readNum2+1);
                }
            });
            if (readNum2 > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                tv_ad2.setText(decimalFormat.format(readNum2 / 10000) + "万次浏览");
            } else {
                int readNum = (int) readNum2;
                tv_ad2.setText(readNum + "次浏览");
            }

            // 再显示ad3
            if (source.length == 2) {
                ll_ad3.setVisibility(View.GONE);
            } else {
                ll_ad3.setVisibility(View.VISIBLE);
                GlideUtils.setImg_Error(mContext, source[2].getImgAUrl(), R.mipmap.error_good2,iv_ad3);
                readNum3 = Double.valueOf(source[2].getReadNum());
                if (readNum3 > 10000) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    tv_ad3.setText(decimalFormat.format(readNum3 / 10000) + "万次浏览");
                } else {
                    int readNum = (int) readNum3;
                    tv_ad3.setText(readNum + "次浏览");
                }
                ll_ad3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        click(source[2], tv_ad3,readNum3+1);
                    }
                });

            }

        }
    }

    /**
     * 点击事件
     */
    private void click(final HomeData.InfoBean.ResultBean.SourceBean item, final TextView tv, final double readNum) {
        // 统计访问次数
        try {
            // Reports the tap to the browse-update endpoint with the entry id, Constants.SID and
            // the stored location id. Exceptions thrown while building the request are swallowed,
            // so navigation below still runs.
            OkHttpUtils
                    .post()
                    .addParams("mainPageSourceId", item.getMainPageSourceId())
                    .addParams("sIdMemberId", Constants.SID)
                    .addParams("mainPageLocationId",mainPageLocationId)
                    .url(TotalURLs.BORWSE_UPDATE)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // Only a successful response relabels the slot with the passed count:
                            // 9999 plus 1 shows 10000 plainly, and 10000 plus 1 shows "1.0" in
                            // ten-thousands. onError leaves the label unchanged.
                            if (readNum > 10000) {
                                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                                tv.setText(decimalFormat.format(readNum / 10000) + "万次浏览");
                            } else {
                                int num = (int) readNum;
                                tv.setText(num + "次浏览");
                            }
                        }
                    });
        } catch (Exception e) {
        }

        // If the link is empty or lacks "http", nothing is opened and this intent goes unused.
        Intent intent = new Intent();
        // 这里判断是如果这条链接好有http,说明是网址，否则不显示
        if (!TextUtils.isEmpty(item.getLinkUrl()) && item.getLinkUrl().contains("http")) {
            String url = item.getLinkUrl();
            // A link with the shop host text but no gId opens in the in-app web view under a fixed
            // title.
            if (url.contains("shop.example") && !url.contains("gId=")) {
                // 站内链接且不含商品id,用网页打开
                Intent intent_web = new Intent(mContext, GeneralWebviewActivity.class);
                intent_web.putExtra("title", "示例商店");
                intent_web.putExtra("url", url);
                mContext.startActivity(intent_web);
            } else {
                // For "...?gId=42&acId=7", split[1] is "42&acId=7", so goodsId becomes "42" and
                // acId becomes "7". Without "&", the whole remainder is the goods id.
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
                    // Any other http link is handed to the system with ACTION_VIEW.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
            }
        }

    }

}
