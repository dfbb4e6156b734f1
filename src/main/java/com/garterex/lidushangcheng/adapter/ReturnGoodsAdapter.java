/*
 * Lists an order's returnable goods and lets the user tick each item and step its return quantity.
 * The quantity lives in each record's back field and is kept between 1 and backNum by the plus and
 * minus buttons. Every change is reported to the ReturnGoodsActivity.GetCheck callback. Ticking
 * calls addGoods or reduceGoods, while plus and minus both call addGoods, with a final flag that
 * tells a decrease from an increase. The name is split over two lines using the display width, and
 * the order price is shown as separate whole and fractional parts.
 */
package com.garterex.lidushangcheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.ReturnGoodsActivity;
import com.garterex.lidushangcheng.model.ReturnGoods;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.UIUtils;

import java.util.List;

/**
 * 退货
 */
public class ReturnGoodsAdapter extends BaseAdapter {
    private List<ReturnGoods.InfoBean> list;
    /**
     * Same object as mContext, kept as an Activity because the name layout needs its window
     * manager to read the display width.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Receives every selection and quantity change; the adapter keeps no totals of its own.
     */
    private ReturnGoodsActivity.GetCheck getCheck;

    public ReturnGoodsAdapter(Activity mContext, List<ReturnGoods.InfoBean> list, ReturnGoodsActivity.GetCheck getCheck) {
        this.mContext = mContext;
        mActivity = mContext;
        this.list = list;
        this.getCheck = getCheck;
    }

    /**
     * Exposes the live list, so callers see the check and back values the user has set.
     */
    public List<ReturnGoods.InfoBean> getList() {
        return list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and its child views cached in the tag; a recycled row reuses
        // them.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_returngoods, null);
            holder = new ViewHolder();
            holder.shopping_itemm_name = (TextView) convertView.findViewById(R.id.shopping_itemm_name);
            holder.shopping_item2_name1 = (TextView) convertView.findViewById(R.id.shopping_item2_name1);
            holder.shopping_itemm_price = (TextView) convertView.findViewById(R.id.shopping_itemm_price);
            holder.shopping_itemm_price1 = (TextView) convertView.findViewById(R.id.shopping_itemm_price1);
            holder.shopping_itemn_size = (TextView) convertView.findViewById(R.id.shopping_itemn_size);
            holder.tv_goodsnum = (TextView) convertView.findViewById(R.id.tv_goodsnum);
            holder.shopping_itemn_num = (TextView) convertView.findViewById(R.id.shopping_itemn_num);
            holder.shopping_itemn_add = (Button) convertView.findViewById(R.id.shopping_itemn_add);
            holder.shopping_itemn_reduce = (Button) convertView.findViewById(R.id.shopping_itemn_reduce);
            holder.shopping_itemn_img = (ImageView) convertView.findViewById(R.id.shopping_itemn_img);
            holder.iv_guarantee = (ImageView) convertView.findViewById(R.id.iv_guarantee);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.shopping_itemn_checkall);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // back starts at backNum, the full returnable quantity, on the first bind; later binds keep
        // the user's count. Add has no effect until reduce has lowered it.
        if (list.get(position).getBack() == 0) {
            list.get(position).setBack(list.get(position).getBackNum());
        }
        //加载图片
        GlideUtils.setImg(mContext, list.get(position).getMainPicture(), holder.shopping_itemn_img);
        // Here the name width is the full display width minus a fixed margin: 164dp when the
        // guarantee icon shows, otherwise 142dp.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        float dimension = holder.shopping_itemm_name.getTextSize();
        int share;
        if ("1".equals(list.get(position).getWarrantor())) {
            width = width - UIUtils.dip2px(164);
            holder.iv_guarantee.setVisibility(View.VISIBLE);
        } else {
            width = width - UIUtils.dip2px(142);
            holder.iv_guarantee.setVisibility(View.GONE);
        }
        // Number of characters that fit on the first line. Any remainder of the name goes to the
        // second TextView, which is cleared otherwise so a recycled row shows no stale text.
        share = (int) (width / dimension );
        String info = list.get(position).getChName();
        String substring1 = info;
        if (substring1.length() > share) {
            substring1 = substring1.substring(0, share);
            String substring2 = info.substring(share);
            holder.shopping_item2_name1.setText(substring2);
        }else{
            holder.shopping_item2_name1.setText("");
        }
        holder.shopping_itemm_name.setText(substring1);
        // The price goes through Double, so "12.50" becomes "12.5". Splitting on the dot then
        // gives "12" for the large text and ".5" for the small one. orderPrice must parse as a
        // number.
        double orderPrice = Double.parseDouble(list.get(position).getOrderPrice());
        String s = String.valueOf(orderPrice);
        String[] split = s.split("\\.");
        holder.shopping_itemm_price.setText(split[0]);
        holder.shopping_itemm_price1.setText("." + split[1]);
        holder.shopping_itemn_size.setText("红包立减" + list.get(position).getLimitcoupon() + "元");
        holder.tv_goodsnum.setText("x" + list.get(position).getGoodsNum());
        holder.shopping_itemn_num.setText(String.valueOf(list.get(position).getBack()));
        // Final copy so the click listeners can update this row's count text.
        final ViewHolder finalHolder = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback sees the state before the toggle at the end. An unchecked item is
                // reported through addGoods and a checked one through reduceGoods, both with
                // backNum as the quantity.
                if(!list.get(position).isCheck()) {
                    LogUtil.e("选择");
                    getCheck.addGoods("0",String.valueOf(list.get(position).getBackNum()),list.get(position).getGoodsId(),list.get(position).getOrderPrice(),false);
                }else{
                    LogUtil.e("取消选择");
                    getCheck.reduceGoods("0",String.valueOf(list.get(position).getBackNum()),list.get(position).getGoodsId());
                }
                list.get(position).setCheck(!list.get(position).isCheck() ? true : false);
            }
        });

        holder.shopping_itemn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increase only while below backNum. The model is updated before the callback is
                // notified and the count text refreshed.
                if(list.get(position).getBack() < list.get(position).getBackNum()) {
                    LogUtil.e("添加");
                    list.get(position).setBack(list.get(position).getBack() + 1);
                    getCheck.addGoods("1",String.valueOf(list.get(position).getBackNum()),list.get(position).getGoodsId(),list.get(position).getOrderPrice(),false);
                    finalHolder.shopping_itemn_num.setText(String.valueOf(list.get(position).getBack()));
                }
            }
        });

        holder.shopping_itemn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrease stops at 1, so a listed item can never be set to return zero. The final
                // true argument marks this call as a decrease.
                if(list.get(position).getBack() > 1) {
                    LogUtil.e("减少");
                    list.get(position).setBack(list.get(position).getBack() - 1);
                    getCheck.addGoods("1",String.valueOf(list.get(position).getBackNum()),list.get(position).getGoodsId(),list.get(position).getOrderPrice(),true);
                    finalHolder.shopping_itemn_num.setText(String.valueOf(list.get(position).getBack()));
                }
            }
        });
        // Restore the box from the model after recycling. setChecked does not fire the click
        // listener, so the callback is not called here.
        holder.checkBox.setChecked(list.get(position).isCheck());

        return convertView;
    }

    private class ViewHolder {
        ImageView shopping_itemn_img,iv_guarantee;
        CheckBox checkBox;
        TextView shopping_itemm_name,shopping_item2_name1, shopping_itemm_price, shopping_itemm_price1, shopping_itemn_num, shopping_itemn_size, tv_goodsnum;
        Button shopping_itemn_add, shopping_itemn_reduce;
    }
}
