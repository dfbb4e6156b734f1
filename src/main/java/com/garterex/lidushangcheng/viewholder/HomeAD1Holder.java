/*
 * Binds the first source entry of a home-feed item to an ad card with a title, an ad label, a
 * read-count line and one image scaled to the screen width, and makes the whole card a link. Build
 * the holder once per inflated view, then call initUI for each item. A call may reuse a holder
 * that already showed another item, so initUI cancels the earlier image load and restores the
 * label's default look captured in the constructor. A tap posts the entry's ids to the
 * browse-update endpoint, then sends the link URL to a web view, the goods detail screen or an
 * external viewer.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 不规则广告图
 */

public class HomeAD1Holder {


    private final ImageView iv_ad;
    private final TextView tv_title, tv_ad, tv_browse;
    private View view;
    private final Context mContext;
    private final RelativeLayout rl_ad;
    private double redNum;
    /**
     * Label background and text colors as inflated, captured once so initUI can put them back when
     * a reused view shows a non-"广告" item after one that was restyled red.
     */
    private final Drawable adBackground;
    private final ColorStateList adTextColors;
    /**
     * Target of the image load most recently started by initUI, kept so the next call can clear it
     * before loading into the same ImageView.
     */
    private SimpleTarget<Bitmap> imageTarget;


    /**
     * Looks up the child views by id once; the view must contain tv_title, tv_ad, tv_browse, iv_ad
     * and rl_ad, and tv_ad's style is read here before any item restyles it.
     */
    public HomeAD1Holder(Context mContext, View convertView) {

        this.mContext = mContext;
        this.view = convertView;

        this.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        this.tv_ad = (TextView) convertView.findViewById(R.id.tv_ad);
        this.tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
        this.iv_ad = (ImageView) convertView.findViewById(R.id.iv_ad);
        this.rl_ad = (RelativeLayout) convertView.findViewById(R.id.rl_ad);
        this.adBackground = tv_ad.getBackground();
        this.adTextColors = tv_ad.getTextColors();

    }

    public void initUI(final HomeItem sourceBeen) {
        // Only the first source entry is shown; an empty source array throws here.
        final HomeData.InfoBean.ResultBean.SourceBean homeItem = sourceBeen.getSource()[0];

        tv_title.setText(homeItem.getTitle());
        // Clearing the earlier target cancels a load still in flight for a previous item, so its
        // callback cannot later resize iv_ad or overwrite it with the wrong picture.
        if (imageTarget != null) {
            Glide.clear(imageTarget);
        }
        imageTarget = Glide.with(mContext).load(TotalURLs.BASEIMGURL + homeItem.getImgAUrl()).asBitmap()
                .error(R.mipmap.error_ad1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int ws = wm.getDefaultDisplay().getWidth();
                        // 按屏幕宽度等比缩放图片
                        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ws,
                                ws * height / width);
                        // Height uses int math with the multiply first: a 750×300 bitmap on a
                        // 1080-pixel-wide screen gives 1080*300/750 = 432 pixels.
                        iv_ad.setLayoutParams(params);
                        iv_ad.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Glide passes the drawable set by error(), so a failed load shows
                        // error_ad1 at whatever size iv_ad already has.
                        iv_ad.setImageDrawable(errorDrawable);
                    }

                });



        tv_ad.setText(homeItem.getAdName());
        // Only the exact label "广告" gets the ad background and red text; any other value gets the
        // defaults saved in the constructor.
        if ("广告".equals(homeItem.getAdName())) {
            tv_ad.setBackgroundResource(R.drawable.shape_goods_ad_bg);
            tv_ad.setTextColor(Color.parseColor("#cc3333"));
        } else {
            tv_ad.setBackgroundDrawable(adBackground);
            tv_ad.setTextColor(adTextColors);
        }
        // With a non-empty ad type the label becomes type·name, replacing the text set above but
        // keeping the style just chosen.
        if (!TextUtils.isEmpty(homeItem.getAdType())) {
            tv_ad.setText(homeItem.getAdType() + "·" + homeItem.getAdName());
        }
        // The read count must be numeric text; Double.valueOf throws on null or on anything it
        // cannot parse.
        this.redNum = Double.valueOf(homeItem.getReadNum());
        // Counts above 10000 are shown in units of 万 with one decimal: 12345 becomes 1.2345 and
        // prints as 1.2万次浏览, while exactly 10000 stays 10000次浏览.
        if (redNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_browse.setText(decimalFormat.format(redNum / 10000.0) + "万次浏览");
        } else {
            // Smaller counts are truncated to an int, so 99.9 prints as 99.
            int i = (int) redNum;
            tv_browse.setText(i + "次浏览");
        }

        rl_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("mainPageSourceId" + homeItem.getMainPageSourceId() + "mainPageLocationId" + homeItem.getMemberMainPageLocationId());
                // This holder sends the location id of the source entry, not of the HomeItem. The
                // callbacks ignore the outcome and any exception from building the request is
                // caught, so the navigation below runs whatever happens to the post.
                try {
                    OkHttpUtils.post().addParams("mainPageSourceId", homeItem.getMainPageSourceId())
                            .addParams("mainPageLocationId", homeItem.getMemberMainPageLocationId())
                            .addParams("sIdMemberId", Constants.SID)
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
                // Links that are empty or lack "http" open nothing; only the post above happens.
                if (!TextUtils.isEmpty(linkUrl)) {
                    if (linkUrl.contains("http")) {
                        String url = linkUrl;
                        // The web-view branch excludes links with "gId=", so every goods link
                        // reaches the detail branch even when it also matches the first test.
                        if (url.contains("garterex") && !url.contains("gId=")) {
                            Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                            intent1.putExtra("title", "示例店铺");
                            intent1.putExtra("url", url);
                            mContext.startActivity(intent1);
                        } else if (url.contains("gId=")) {
                            // Only the text after the first "gId=" is used, and limit -1 keeps a
                            // trailing empty part, so a link ending in "gId=" yields an empty id.
                            // Example: "…?gId=42&acId=7" gives goodsId 42 and acId 7.
                            String[] goodsId = url.split("gId=", -1);
                            intent = new Intent(mContext, GoodsDetailsActivity.class);
                            if (goodsId[1].contains("&")) {
                                String id = goodsId[1];
                                intent.putExtra("goodsId", id.substring(0, id.indexOf("&")));
                                if (id.contains("acId")) {
                                    // acId takes everything after "acId=", so any further
                                    // parameters stay in the value.
                                    intent.putExtra("acId", id.split("acId=", -1)[1]);
                                }
                            } else {
                                intent.putExtra("goodsId", goodsId[1]);
                            }

                            mContext.startActivity(intent);
                        } else {
                            // Any other http link is handed to whatever app handles ACTION_VIEW
                            // for it.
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
