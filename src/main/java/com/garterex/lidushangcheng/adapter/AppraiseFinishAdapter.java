/*
 * Lists finished reviews using the item_appraise row and the ViewHolder borrowed from
 * AppraiseWaitAdapter. Each row shows the goods picture, name and price, the review text and its
 * time, and hides the review button.
 */
package com.garterex.lidushangcheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.AppraiseList;

import java.util.List;

/**
 * 评价管理 已评价：商品图、名称、价格，以及我的评价内容和时间（与待评价同一行布局）
 */
public class AppraiseFinishAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppraiseList.InfoBean.FinishListBean> list;

    /**
     * activity 是评价列表页本身，与 mContext 同一个，行内不另用
     */
    public AppraiseFinishAdapter(Context mContext, List<AppraiseList.InfoBean.FinishListBean> list, Activity activity) {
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
        // Both review adapters inflate item_appraise and tag it with the same holder type, so the
        // cast on a recycled view holds.
        AppraiseWaitAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the root layout params of item_appraise, and the
            // list supplies default ones instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appraise, null);
            holder = new AppraiseWaitAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AppraiseWaitAdapter.ViewHolder) convertView.getTag();
        }
        AppraiseList.InfoBean.FinishListBean bean = list.get(position);
        holder.setGoods(mContext, bean.getMainPictureJPG(), bean.getChName(), bean.getSellingPrice());
        // Set explicitly rather than left to the layout default, so the shared row shows the
        // review text here while the waiting list hides it.
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText(bean.getCommentContent());
        holder.time.setText("评价时间：" + bean.getCommentTime());
        // The button is hidden and no click listener is attached, so finished rows cannot start
        // another review.
        holder.button.setVisibility(View.GONE);
        return convertView;
    }
}
