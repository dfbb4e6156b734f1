/*
 * Fills one news row with an image, a title, an optional summary and a time, and makes the row
 * open a web page for that news item. refresh replaces the row's click listener on every call, so
 * a tap always uses the item most recently bound.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.utils.GlideUtils;

public class HomeNewsHolder {

    private Context mContext;

    private RelativeLayout rl_news;
    private RelativeLayout rl;
    private ImageView iv_news;
    private ImageView iv_play;
    private TextView tv_news_title;
    private TextView tv_news_content;
    private TextView tv_time;

    public HomeNewsHolder(Context mContext, View convertView) {
        this.mContext = mContext;
        initView(convertView);
    }


    private void initView(View convertView) {
        rl_news = (RelativeLayout) convertView.findViewById(R.id.rl_news);
        rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        iv_news = (ImageView) convertView.findViewById(R.id.iv_news);
        iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
        tv_news_title = (TextView) convertView.findViewById(R.id.tv_news_title);
        tv_news_content = (TextView) convertView.findViewById(R.id.tv_news_content);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
    }


    public void refresh(final HomeData.InfoBean.ResultBean.NewsListBean newsList, final String floorId) {
        // Type "1" shows the play overlay. Any other value, including null, hides it.
        if ("1".equals(newsList.getNewsType())) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
        GlideUtils.setImg(mContext, newsList.getImgUrl(), iv_news);
        // With no remark, the title gets four lines and the content is cleared so that text from a
        // reused row does not linger. With a remark, the title is held to two lines.
        if (TextUtils.isEmpty(newsList.getRemark())) {
            tv_news_title.setLines(4);
            tv_news_content.setText("");
        } else {
            tv_news_title.setLines(2);
            tv_news_content.setText(newsList.getRemark());
        }
        tv_news_title.setText(newsList.getNewsName());
        tv_time.setText(newsList.getFirstUpDownDate());

        // The listener captures the final newsList and floorId of this call.
        rl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://m.shopmall.example";
                // Type "1" builds a query carrying floorId and the news id. Any other type uses a
                // different path with only the news id. A null floorId is concatenated as the text
                // "null".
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
