/*
 * Shows one news item with three images and a title, and opens its news page in the web view when
 * any part of the row is tapped. The three play overlays are shown or hidden together according to
 * the item's type.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.utils.GlideUtils;

public class HomeNewsThreePic {


    private LinearLayout ll_news_threepic;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv_play1;
    private ImageView iv_play2;
    private ImageView iv_play3;
    private Context mContext;
    private TextView tv_title;

    public HomeNewsThreePic(Context mContext, View convertView) {
        this.mContext = mContext;
        initView(convertView);
    }

    private void initView(View convertView) {
        ll_news_threepic = (LinearLayout) convertView.findViewById(R.id.ll_news_threepic);
        iv1 = (ImageView) convertView.findViewById(R.id.iv_1);
        iv2 = (ImageView) convertView.findViewById(R.id.iv_2);
        iv3 = (ImageView) convertView.findViewById(R.id.iv_3);
        iv_play1 = (ImageView) convertView.findViewById(R.id.iv_play1);
        iv_play2 = (ImageView) convertView.findViewById(R.id.iv_play2);
        iv_play3 = (ImageView) convertView.findViewById(R.id.iv_play3);
        tv_title = (TextView) convertView.findViewById(R.id.tv_news_title);
    }

    /**
     * Type "1" shows all three play overlays; any other type hides them all.
     */
    public void refrsh(final HomeData.InfoBean.ResultBean.NewsListBean newsList, final String floorId) {
        if ("1".equals(newsList.getNewsType())) {
            iv_play1.setVisibility(View.VISIBLE);
            iv_play2.setVisibility(View.VISIBLE);
            iv_play3.setVisibility(View.VISIBLE);
        } else {
            iv_play1.setVisibility(View.GONE);
            iv_play2.setVisibility(View.GONE);
            iv_play3.setVisibility(View.GONE);
        }
        // Each of the item's three image fields is loaded into its own view.
        GlideUtils.setImg(mContext, newsList.getImgUrl(), iv1);
        GlideUtils.setImg(mContext, newsList.getImgUrlA(), iv2);
        GlideUtils.setImg(mContext, newsList.getImgUrlB(), iv3);
        tv_title.setText(newsList.getNewsName());
        // The whole row container takes the tap, and each call replaces its listener. Type "1"
        // adds floorId and the news id to the query; any other type uses only the news id.
        ll_news_threepic.setOnClickListener(new View.OnClickListener() {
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
