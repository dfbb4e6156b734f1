/*
 * Shows product parameters as name and value rows inflated from item_goods_standard. The two
 * TextViews are kept in a ViewHolder tagged on each row, so recycled rows skip findViewById.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.GoodsDetails_Statics;

import java.util.List;

/**
 * 商品详情 规格参数 的适配器：每行一个参数名和参数值
 */
public class GoodsDetailsStandardAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsDetails_Statics.InfoBean.ListGoodsParametersBean> list;

    public GoodsDetailsStandardAdapter(Context mContext, List<GoodsDetails_Statics.InfoBean.ListGoodsParametersBean> list) {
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
        // The id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_standard, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.standard_name);
            holder.value = (TextView) convertView.findViewById(R.id.standard_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are reset on every bind because rows are reused. Both lines read the same
        // bean at this position.
        holder.name.setText(list.get(position).getParametersName());
        holder.value.setText(list.get(position).getParametersValue());
        return convertView;
    }

    class ViewHolder {
        //参数名
        TextView name;
        //参数值
        TextView value;
    }
}
