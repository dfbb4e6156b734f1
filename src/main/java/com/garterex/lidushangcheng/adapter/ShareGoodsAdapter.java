/*
 * Shows shareable goods with selling price, rebate, picture and a check mark. setCheck leaves
 * exactly one item selected and redraws the list. Each row reads its check state from the item's
 * model flag, so the selection survives view recycling.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.RecommendList;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

public class ShareGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendList.InfoBean.GoodsShareListBean> list;

    public ShareGoodsAdapter(Context mContext,List<RecommendList.InfoBean.GoodsShareListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sharegoods, null);
            holder.check = (ImageView) view.findViewById(R.id.sharegoods_item_check);
            holder.chName = (TextView) view.findViewById(R.id.sharegoods_item_chName);
            holder.img = (ImageView) view.findViewById(R.id.sharegoods_item_img);
            holder.price = (TextView) view.findViewById(R.id.sharegoods_item_price);
            holder.sellingPrice = (TextView) view.findViewById(R.id.sharegoods_item_sellingPrice);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        RecommendList.InfoBean.GoodsShareListBean baseBean = list.get(i);
        holder.sellingPrice.setText("¥" + baseBean.getSellingPrice());
        holder.price.setText("返利：¥" + baseBean.getRebate());
        // An empty picture path clears the image instead of loading one, so a recycled row does
        // not keep another item's picture.
        if(!baseBean.getMainPictureJPG().equals("") && !baseBean.getMainPictureJPG().isEmpty())
            GlideUtils.setImg(mContext,baseBean.getMainPictureJPG(),holder.img);
        else
            holder.img.setImageDrawable(null);
        holder.chName.setText(baseBean.getChName());
        if(baseBean.isCheck())
            holder.check.setBackgroundResource(R.drawable.icon_cheked);
        else
            holder.check.setBackgroundResource(R.drawable.icon_no_checked);
        return view;
    }

    /**
     * Single selection: the item at mPosition is set true and every other item false, and a
     * position outside the list clears all of them. notifyDataSetChanged then rebinds the visible
     * rows so the check icons match.
     */
    public void setCheck(int mPosition){
        for (int i = 0; i < list.size(); i++) {
            if (i != mPosition) {
                list.get(i).setCheck(false);
            }
            else {
                list.get(mPosition).setCheck(true);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder{
        ImageView img,check;
        TextView chName,sellingPrice,price;
    }

}
