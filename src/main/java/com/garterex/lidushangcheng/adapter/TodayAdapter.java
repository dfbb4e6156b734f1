/*
 * Backs a list of visitors, one row per TodayCustomerPage.InfoBean in the list passed to the
 * constructor, showing the visitor's head picture, nickname and visit time.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.TodayCustomerPage;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

/**
 * 访客列表：头像、昵称、访问时间（与客户列表同一行布局）
 */
public class TodayAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter keeps a reference to this list rather than a copy, so the owner must call
     * notifyDataSetChanged after changing it; the count and every row are read straight from it.
     */
    private List<TodayCustomerPage.InfoBean> list;

    public TodayAdapter(Context mContext, List<TodayCustomerPage.InfoBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled row is given. A recycled row is rebound
        // below, so every view must be set on each call or it would show the previous visitor's
        // data.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pic_text, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.item_img);
        TextView title = (TextView) convertView.findViewById(R.id.item_title);
        TextView time = (TextView) convertView.findViewById(R.id.item_time);
        TodayCustomerPage.InfoBean bean = list.get(position);
        GlideUtils.setImg_Circle(mContext, bean.getHeadPic(), R.drawable.headimg, img);
        title.setText(bean.getNickname());
        time.setText("访问时间：" + bean.getVisitTime());
        return convertView;
    }
}
