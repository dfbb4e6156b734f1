/*
 * Shows a text-only news row with a title and a time; tapping the title opens the news page in the
 * web view, with type "1" adding floorId and the news id to the query.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.model.HomeData;

public class HomeNewsOnlyTv {

    private Context mContext;
    private TextView tv_news_title;
    private TextView tv_time;

    public HomeNewsOnlyTv(Context mContext, View convertView) {
        this.mContext = mContext;
        initView(convertView);
    }

    private void initView(View convertView) {
        tv_news_title = (TextView) convertView.findViewById(R.id.tv_news_title);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
    }

    public void refresh(final HomeData.InfoBean.ResultBean.NewsListBean newsOnlyTv, final String floorId) {

        tv_news_title.setText(newsOnlyTv.getNewsName());
        // Only the title is clickable, and each refresh replaces its listener with one bound to
        // this item.
        tv_news_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://m.shopmall.example";
                if ("1".equals(newsOnlyTv.getNewsType())) {

                    url = url + "/buyer/shipinjiemian.html?fId=" + floorId + "&nId=" + newsOnlyTv.getNewsId();
                } else {

                    url = url + "/buyer/news_detail.html?newsId=" + newsOnlyTv.getNewsId();
                }
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);

            }
        });
        tv_time.setText(newsOnlyTv.getFirstUpDownDate());
    }
}
