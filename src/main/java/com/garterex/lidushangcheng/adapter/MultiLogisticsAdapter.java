/*
 * Mixes two row layouts in one list: entries of type 0 get a head layout bound through a head
 * holder, entries of type 1 a body layout through a body holder. getItemViewType reports each
 * entry's own type and getViewTypeCount declares two types. As a result the list only passes back
 * a recycled view of the same type, so the tag cast in getView matches the layout.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.MultiLogisticUse;
import com.garterex.lidushangcheng.viewholder.MultiLogisticsBodyHolder;
import com.garterex.lidushangcheng.viewholder.MultiLogisticsHeadHolder;

import java.util.List;

/**
 * 多物流的适配器
 */
public class MultiLogisticsAdapter extends BaseAdapter {

    private List<MultiLogisticUse.InfoBean> list;
    Context mContext;

    public MultiLogisticsAdapter(List<MultiLogisticUse.InfoBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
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
        MultiLogisticsHeadHolder headHolder;
        MultiLogisticsBodyHolder bodyHolder;
//        先获取View的类型，再寻找所需的布局
        switch (list.get(position).getType()) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multilogistichead, null);
                    // The holder is built from the freshly inflated view and kept in its tag, so
                    // later binds of a recycled head row reuse it.
                    headHolder = new MultiLogisticsHeadHolder(mContext, convertView);
                    convertView.setTag(headHolder);
                } else {
                    headHolder = (MultiLogisticsHeadHolder) convertView.getTag();
                }
                // Binds the current entry on both new and recycled rows, so no data from a
                // recycled row's previous entry is left showing.
                headHolder.refreshUI(list.get(position));
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multilogisticbody, null);
                    bodyHolder = new MultiLogisticsBodyHolder(mContext, convertView);
                    convertView.setTag(bodyHolder);
                } else {
                    bodyHolder = (MultiLogisticsBodyHolder) convertView.getTag();
                }
                bodyHolder.refreshUI(list.get(position));
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * 返回0代表第一类视图，1代表第二类视图
     */
    @Override
    public int getItemViewType(int position) {
        // Guards against a null list or an out-of-range position before reading the entry's type,
        // falling back to the base adapter's type.
        if (list != null && position < list.size()) {
            return list.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    /**
     * 告诉BaseAdapter中有多少类视图
     */
    @Override
    public int getViewTypeCount() {
        // Types returned above must lie in 0 to 1; a type of 2 or more would fall outside this
        // count.
        return 2;
    }
}
