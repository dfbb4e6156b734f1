/*
 * Lists zero-price activities in the item_sharegoods row with single-choice marking.
 * checkedPosition is the only selection state, and setIsCheck moves it and refreshes every row.
 * The activity name goes in the name field, the description in the selling-price field, and the
 * price field is left empty.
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
import com.garterex.lidushangcheng.model.ShareZeroBuy;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

/**
 * 零元购活动分享列表，与 ShareGoodsAdapter 同一行布局；单选，选中项由下标记住（活动数据里没有选中字段）
 */
public class ShareZeroAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShareZeroBuy.InfoBean> list;
    //选中的位置，默认第一项
    private int checkedPosition = 0;

    public ShareZeroAdapter(Context mContext, List<ShareZeroBuy.InfoBean> list) {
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
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ShareZeroBuy.InfoBean bean = list.get(i);
        holder.chName.setText(bean.getFlashSaleName());
        holder.sellingPrice.setText(bean.getDescMsg());
        // Cleared on every bind so the price field of this shared row stays empty for activities.
        holder.price.setText("");
        GlideUtils.setImg(mContext, bean.getBannerImg(), holder.img);
        // Every row resets its mark, so after setIsCheck(2) only row 2 shows icon_cheked, and a
        // recycled row never keeps an old mark.
        if (i == checkedPosition)
            holder.check.setBackgroundResource(R.drawable.icon_cheked);
        else
            holder.check.setBackgroundResource(R.drawable.icon_no_checked);
        return view;
    }

    /**
     * 单选：记住选中的位置并刷新
     */
    public void setIsCheck(int position) {
        // There is no bounds check: a position outside the list leaves every row unchecked, and
        // with an empty list the default 0 marks nothing.
        checkedPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img, check;
        TextView chName, sellingPrice, price;
    }
}
