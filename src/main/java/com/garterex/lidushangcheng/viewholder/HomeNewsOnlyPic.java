/*
 * Shows one full-width picture, taken either from the first entry of an ad source array or from a
 * news item, and routes taps on it. Both refresh overloads load a bitmap with Glide from the image
 * base URL plus the item's path. They then size the ImageView to the screen width, with the height
 * scaled to keep the bitmap's aspect ratio. A tap on the ad picture parses its link into a web
 * view, a goods detail screen or an external view intent. A tap on the news picture builds a news
 * page address the same way the other news holders do.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.net.TotalURLs;

public class HomeNewsOnlyPic {

    Context mContext;

    private final ImageView imageView;
    private final ImageView iv_play;

    public HomeNewsOnlyPic(Context mContext, View convertView) {
        this.mContext = mContext;
        imageView = (ImageView) convertView.findViewById(R.id.iv_news);
        iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
    }

    /**
     * Only source[0] is read, so an empty array throws.
     */
    public void refresh(final HomeData.InfoBean.ResultBean.SourceBean[] source) {
        // Loading asBitmap into a SimpleTarget gives the real pixel size before the layout params
        // are set.
        Glide.with(mContext)
                .load(TotalURLs.BASEIMGURL + source[0].getImgAUrl())
                .asBitmap()
                .error(R.mipmap.error_ad1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bw = resource.getWidth();
                        int bh = resource.getHeight();
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int wd = wm.getDefaultDisplay().getWidth();
                        // The height is computed as screen width × bitmap height / bitmap width in
                        // integer math. For example, a 1080-wide screen and a 750×300 bitmap give
                        // 1080 × 300 / 750 = 432.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wd, wd * bh / bw);
                        imageView.setLayoutParams(lp);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure the drawable from .error() is shown, and the layout params
                        // are left unchanged.
                        imageView.setImageDrawable(errorDrawable);
                    }
                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String linkUrl = source[0].getLinkUrl();
                // This default intent is used only by the goods and view branches; the web view
                // branch builds its own.
                Intent intent = new Intent();
                // Links that are empty or do not contain "http" make the tap do nothing.
                if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("http")) {
                    String url = linkUrl;
                    // Links on the shop site without a goods id open inside the app's web view
                    // with a fixed title.
                    if (url.contains("shopmall") && !url.contains("gId=")) {
                        Intent intent1 = new Intent(mContext, GeneralWebviewActivity.class);
                        intent1.putExtra("title", "示例商店");
                        intent1.putExtra("url", url);
                        mContext.startActivity(intent1);
                    } else if (url.contains("gId=")) {
                        // A limit of -1 keeps empty trailing pieces, so goodsId[1] is the text
                        // after the first "gId=", up to any second occurrence.
                        String[] goodsId = url.split("gId=", -1);
                        intent = new Intent(mContext, GoodsDetailsActivity.class);
                        // For example, "…gId=123&acId=9" gives goodsId "123" and acId "9". The
                        // acId value is everything after "acId=", so "…acId=9&x=1" gives "9&x=1".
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
                        // Other http links are handed to the system with a view action so that
                        // another app can open them.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    }
                }

            }
        });
    }


    /**
     * News overload: it toggles the play overlay for type "1", sizes the image the same way, and
     * on tap opens the news page address in the web view.
     */
    public void refresh(final HomeData.InfoBean.ResultBean.NewsListBean newsList, final String floorId) {
        if ("1".equals(newsList.getNewsType())) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(TotalURLs.BASEIMGURL + newsList.getImgUrl())
                .asBitmap()
                .error(R.mipmap.error_ad1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bw = resource.getWidth();
                        int bh = resource.getHeight();
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int wd = wm.getDefaultDisplay().getWidth();
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wd, wd * bh / bw);
                        imageView.setLayoutParams(lp);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://m.shopmall.example";
                if ("1".equals(newsList.getNewsType())) {

                    url = url + "/buyer/shipinjiemian.html?fId=" + floorId + "&nId=" + newsList.getNewsId();
                } else {

                    url = url + "/buyer/news_detail.html?newsId=" + newsList.getNewsId();
                }
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
    }
}
