/*
 * Lists goods still awaiting a review. getView fills a shared ViewHolder with picture, name and
 * price, shows the order time, and wires the review button to open AppraiseActivity for that goods
 * and order. The same ViewHolder and setGoods also serve AppraiseFinishAdapter, which hides the
 * button and shows the review text instead.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.AppraiseActivity;
import com.garterex.lidushangcheng.model.AppraiseList;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

/**
 * 评价管理 待评价：商品图、名称、价格、下单时间和“评价”按钮
 */
public class AppraiseWaitAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppraiseList.InfoBean.WaitListBean> list;

    public AppraiseWaitAdapter(Context mContext, List<AppraiseList.InfoBean.WaitListBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_appraise, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the click listener can capture this row's bean. A new listener is set on every
        // bind, so a recycled row never opens the review for the item it showed before.
        final AppraiseList.InfoBean.WaitListBean bean = list.get(position);
        holder.setGoods(mContext, bean.getMainPictureJPG(), bean.getChName(), bean.getSellingPrice());
        // Hidden on every bind because this row layout also carries the review text used by the
        // finished list.
        holder.content.setVisibility(View.GONE);
        holder.time.setText("下单时间：" + bean.getCreateDate());
        holder.button.setVisibility(View.VISIBLE);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与订单详情里的评价按钮相同的参数
                Intent intent = new Intent(mContext, AppraiseActivity.class);
                // Extra keys are case-sensitive: "goodsid" here is a different key from the
                // "goodsId" passed to the goods detail screen.
                intent.putExtra("goodsid", bean.getGoodsId());
                intent.putExtra("mainPictureJPG", bean.getMainPictureJPG());
                intent.putExtra("orderId", bean.getOrderId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 评价行，AppraiseFinishAdapter 也用它
     */
    static class ViewHolder {
        ImageView img;
        TextView name, price, content, time;
        Button button;

        /**
         * Looks up each view once per inflated row. Any id missing from item_appraise leaves its
         * field null.
         */
        ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.appraise_item_img);
            name = (TextView) view.findViewById(R.id.appraise_item_name);
            price = (TextView) view.findViewById(R.id.appraise_item_price);
            content = (TextView) view.findViewById(R.id.appraise_item_content);
            time = (TextView) view.findViewById(R.id.appraise_item_time);
            button = (Button) view.findViewById(R.id.appraise_item_button);
        }

        /**
         * Binding shared by both review adapters: hands the picture URL and the error_good2
         * drawable to GlideUtils.setImg_Error, then sets the name and prefixes the price with a
         * yuan sign, so "59.00" becomes "¥59.00".
         */
        void setGoods(Context context, String picture, String chName, String sellingPrice) {
            GlideUtils.setImg_Error(context, picture, R.mipmap.error_good2, img);
            name.setText(chName);
            price.setText("¥" + sellingPrice);
        }
    }
}
