/*
 * Binds shared articles into item_pic_text rows, showing the picture through GlideUtils.setImg,
 * the title, and the link URL. It reuses convertView and looks up the three views on every bind.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ShareInformation;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

/**
 * 资讯分享列表：图片、标题、链接（与客户列表同一行布局）
 */
public class ShareInformationAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShareInformation.InfoBean> list;

    public ShareInformationAdapter(Context mContext, List<ShareInformation.InfoBean> list) {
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pic_text, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.item_img);
        TextView title = (TextView) convertView.findViewById(R.id.item_title);
        // The layout's time TextView is used here to show the article URL.
        TextView url = (TextView) convertView.findViewById(R.id.item_time);
        ShareInformation.InfoBean bean = list.get(position);
        // Uses plain setImg with no fallback drawable, unlike the customer list, which passes
        // headimg.
        GlideUtils.setImg(mContext, bean.getPicture(), img);
        title.setText(bean.getTitle());
        url.setText(bean.getUrl());
        return convertView;
    }
}
