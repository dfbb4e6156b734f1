/*
 * Binds each goods line of a rebate order: names, count, picture and a gift section. The gift
 * section lists every gift in a nested MyListView, which gets a fresh ArrayAdapter on each bind.
 * The section is hidden when the goods has neither an activity name nor a first gift with a
 * non-zero count.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.RebateDetails;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class RebateDetailsAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Goods lines shown one per row. getCount reads its size directly, so the list must not be
     * null.
     */
    List<RebateDetails.InfoBean.OrderGoodsBean> list;

    public RebateDetailsAdapter(Context context, List<RebateDetails.InfoBean.OrderGoodsBean> list) {
        mContext = context;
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
        // Views are looked up once per inflated row and reused through the tag afterwards.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rebatedetails, null);
            holder.orderGoodsName = (TextView) convertView.findViewById(R.id.rd_item_orderGoodsName);
            holder.enName = (TextView) convertView.findViewById(R.id.rd_item_enName);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.rd_item_goodsNum);
            holder.activeName = (TextView) convertView.findViewById(R.id.rd_item_activeName);
            holder.img = (ImageView) convertView.findViewById(R.id.rd_item_img);
            holder.listView = (MyListView) convertView.findViewById(R.id.rd_item_giftGoods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RebateDetails.InfoBean.OrderGoodsBean orderGoodsBean = list.get(position);
        holder.enName.setText(orderGoodsBean.getEnName());
        holder.orderGoodsName.setText(orderGoodsBean.getOrderGoodsName());
        // The count is prefixed with an uppercase X, so 3 becomes "X3".
        holder.goodsNum.setText("X" + orderGoodsBean.getGoodsNum());
        // The picture is loaded only for a non-empty URL. An empty URL clears the image the reused
        // view held, and a null URL throws.
        if(!orderGoodsBean.getMainPictureJPG().equals("")){
            GlideUtils.setImg(mContext,orderGoodsBean.getMainPictureJPG(),holder.img);
        } else {
            holder.img.setImageDrawable(null);
        }
        //判断是否有参加赠品活动
        if(!orderGoodsBean.getActiveName().equals("")||(!orderGoodsBean.getGiftGoods().isEmpty()&&orderGoodsBean.getGiftGoods().get(0).getGiftGoodsNum()!=0)){
            // The gift section is shown when there is an activity name or the first gift has a
            // non-zero count. An empty gift list counts as having no gift.
            holder.activeName.setVisibility(View.VISIBLE);
            holder.activeName.setText(orderGoodsBean.getActiveName());
            holder.listView.setVisibility(View.VISIBLE);
            // Builds one line per gift, including gifts whose count is zero. A gift with activity
            // name A and count 2 becomes "A（订单完成后自动发放）  X2".
            List<String> gifts = new ArrayList<>();
            for(int i=0;i< orderGoodsBean.getGiftGoods().size();i++){
                gifts.add(orderGoodsBean.getGiftGoods().get(i).getActiveName()+"（订单完成后自动发放）  X"+ orderGoodsBean.getGiftGoods().get(i).getGiftGoodsNum());
            }
            // A new adapter is set on every bind, so a recycled row shows only this goods line's
            // gifts.
            holder.listView.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_expandable_list_item_1, gifts));
        } else {
            // Hiding both views here keeps a recycled row from showing the previous goods line's
            // gift section.
            holder.activeName.setVisibility(View.GONE);
            holder.listView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView orderGoodsName, enName, goodsNum, activeName;
        ImageView img;
        MyListView listView;
    }
}
