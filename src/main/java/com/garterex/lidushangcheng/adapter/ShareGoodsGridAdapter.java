/*
 * Fills grid cells from the onlytextview layout with each category's name. It reuses convertView
 * but looks up the TextView on every bind.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.RecommendClass;

import java.util.List;

/**
 * 分享商品页 分类选择格子，每格一个分类名（与搜索历史同一文字格子）
 */
public class ShareGoodsGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendClass.InfoBean.ListGoodsClassBean> list;

    public ShareGoodsGridAdapter(Context mContext, List<RecommendClass.InfoBean.ListGoodsClassBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The position maps straight to the list index, so the owner can read the tapped category
        // bean from here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.onlytextview, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        // Only the class name is shown. Any other field of the category is reached through
        // getItem.
        tv.setText(list.get(position).getClassName());
        return convertView;
    }
}
