/*
 * Binds each return or refund record to a row of item_returnbill, using a ViewHolder cached in the
 * view's tag. For each row it fills in the store name, picture, coupon, price and quantity. The
 * product name is split across two TextViews by an estimated number of characters per line, and
 * the status string picks a badge image. The detail button and the whole row both open the same
 * return-detail page in GeneralWebviewActivity, keyed by the record's order-back id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.model.ReturnBill;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.UIUtils;

import java.util.List;

/**
 * 退款
 */
public class ReturnBillAdapter extends BaseAdapter {
    /**
     * Backing records, held by reference. getCount and every bind read this list directly, so the
     * caller must call notifyDataSetChanged after changing it.
     */
    private List<ReturnBill.InfoBean> list;
    private Context mContext;

    public ReturnBillAdapter(Context mContext, List<ReturnBill.InfoBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a fresh row. Recycled rows reuse the
        // holder stored in the tag, so the lookups run once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_returnbill, null);
            holder.iv_multi = (ImageView) convertView.findViewById(R.id.iv_multi);
            holder.iv_guarantee = (ImageView) convertView.findViewById(R.id.iv_guarantee);
            holder.tv_multiName = (TextView) convertView.findViewById(R.id.tv_multiName);
            holder.tv_multiName1 = (TextView) convertView.findViewById(R.id.tv_logitics);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_limitcoupon = (TextView) convertView.findViewById(R.id.tv_limitcoupon);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_return = (ImageView) convertView.findViewById(R.id.iv_return);
            holder.tv_returntype = (TextView) convertView.findViewById(R.id.tv_returntype);
            holder.button = (Button) convertView.findViewById(R.id.bt_returnbill);
            holder.name = (TextView) convertView.findViewById(R.id.tv_storename);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getMallName());
        GlideUtils.setImg(mContext, list.get(position).getMainPicture(), holder.iv_multi);
        holder.tv_limitcoupon.setText("红包立减" + list.get(position).getLimitcoupon() + "元");
        holder.tv_price.setText("¥" + list.get(position).getSellingPrice());
        holder.tv_num.setText("x" + list.get(position).getGoodsNum());
        //限制换行
        float dimension = holder.tv_multiName.getTextSize();
        int width;
        // A warrantor value of "1" shows the guarantee icon, which takes up room, so the usable
        // name width drops from 210dp to 166dp.
        if ("1".equals(list.get(position).getWarrantor())) {
            width = UIUtils.dip2px(166);
            holder.iv_guarantee.setVisibility(View.VISIBLE);
        } else {
            width = UIUtils.dip2px(210);
            holder.iv_guarantee.setVisibility(View.GONE);
        }
        // Approximate characters per line is the width in pixels divided by the text size in
        // pixels. For example, 498px at 42px text gives 11, so a 15-character name shows 11
        // characters on the first line and the remaining 4 on the second.
        int share = (int) (width / dimension );
        String info = list.get(position).getChName();
        String substring1 = info;
        if (substring1.length() > share) {
            LogUtil.e("切割的长度：" +share);
            substring1 = substring1.substring(0, share);
            LogUtil.e(substring1);
            String substring2 = info.substring(share);
            holder.tv_multiName1.setText(substring2);
        }else{
            // Clear the second line so a recycled row does not keep a previous item's overflow
            // text.
            holder.tv_multiName1.setText("");
        }
        holder.tv_multiName.setText(substring1);
        // Reset the badge and status text first. A null status leaves both blank. A status not
        // matched below gets no badge but still shows its text.
        holder.iv_return.setBackgroundResource(0);
        holder.tv_returntype.setText("");
        if (list.get(position).getStatus() != null) {
            switch (list.get(position).getStatus()) {
                case "退款拒绝":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_jujue);
                    break;
                case "退款成功":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_tuikuan);
                    break;
                case "已拒绝退货":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_jujue);
                    break;
                case "等待卖家确认收货":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_dengdai);
                    break;
                case "退款中":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_dengdai);
                    break;
                case "退货待处理":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_dengdai);
                    break;
                case "退货审核通过":
                    holder.iv_return.setBackgroundResource(R.mipmap.returnbill_tuihuo);
                    break;
            }
            holder.tv_returntype.setText(list.get(position).getStatus());
        }
        // Listeners are replaced on every bind, so a recycled row always opens the record at its
        // current position. The button and the row container launch the same page with the same
        // url and title extras.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("点击退货详情");
                LogUtil.e("obackId=" + list.get(position).getOrderBackId());
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", "https://m.shop.example/buyer/order/tuihuodanxq.html?obackId=" + list.get(position).getOrderBackId());
                intent.putExtra("title", "退货详情");
                mContext.startActivity(intent);
            }
        });
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("点击退货详情");
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", "https://m.shop.example/buyer/order/tuihuodanxq.html?obackId=" + list.get(position).getOrderBackId());
                intent.putExtra("title", "退货详情");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, stored with setTag so getView finds them again on reuse.
     */
    class ViewHolder {
        ImageView iv_multi,iv_guarantee, iv_return;
        TextView tv_multiName,tv_multiName1, tv_price, tv_num, tv_limitcoupon, tv_returntype,name;
        Button button;
        RelativeLayout relativeLayout;
    }
}
