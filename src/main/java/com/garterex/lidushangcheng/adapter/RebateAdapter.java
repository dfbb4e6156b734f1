/*
 * Binds each rebate order into a row showing the order number, goods count, amount paid, a rebate
 * amount with its label, and a status text. A direct rebate of -1 switches the row to the
 * indirect-profit label and amount. Otherwise the label read from the layout at inflate time is
 * put back, so a recycled row does not keep the indirect label.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.Rebate_OrderDetailInfo;

import java.util.List;

/**
 * 返利 适配器
 */
public class RebateAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports no rows.
     */
    private List<Rebate_OrderDetailInfo> list;
    private Context mContext;

    public RebateAdapter(Context mContext, List<Rebate_OrderDetailInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rebate, null);
            holder = new ViewHolder();

            holder.rebate_item_goodsNum = (TextView) convertView.findViewById(R.id.rebate_item_goodsNum);
            holder.rebate_item_orderNO = (TextView) convertView.findViewById(R.id.rebate_item_orderNO);
            holder.rebate_item_orderStatus = (TextView) convertView.findViewById(R.id.rebate_item_orderStatus);
            holder.rebate_item_payMoney = (TextView) convertView.findViewById(R.id.rebate_item_payMoney);
            holder.rebate_item_direcrMemberRebate = (TextView) convertView.findViewById(R.id.rebate_item_direcrMemberRebate);
            holder.rebate_item_MemberRebate= (TextView) convertView.findViewById(R.id.rebate_item_MemberRebate);
            // Saves the label the layout defines before any bind changes it. Later binds restore
            // it for direct-rebate rows.
            holder.directLabel = holder.rebate_item_MemberRebate.getText();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Rebate_OrderDetailInfo info = list.get(position);
        //直接返利的返利总金额
        if(info.getDirecrMemberRebate()==-1){
            holder.rebate_item_MemberRebate.setText("间接利润：");
            holder.rebate_item_direcrMemberRebate.setText("¥" + info.getIndirectMemberRebate());
        }else {
            holder.rebate_item_MemberRebate.setText(holder.directLabel);
            holder.rebate_item_direcrMemberRebate.setText("¥" + info.getDirecrMemberRebate());
        }
            holder.rebate_item_payMoney.setText("¥" + info.getPayMoney());
            holder.rebate_item_orderNO.setText(info.getOrderNO());
            // 商品数
            holder.rebate_item_goodsNum.setText("共有" + info.getGoodsNum() + "件商品");
            //订单状态
            if (info.getOrderStatus() == 1) {
                holder.rebate_item_orderStatus.setText("已取消");
            } else if (info.getOrderStatus() == 10) {
                holder.rebate_item_orderStatus.setText("未付款");
            } else if (10 < info.getOrderStatus() && info.getOrderStatus() < 30) {
                holder.rebate_item_orderStatus.setText( "待发货");
            } else if (30 <= info.getOrderStatus() && info.getOrderStatus() < 80) {
                holder.rebate_item_orderStatus.setText( "已发货");
            } else if (info.getOrderStatus() == 80) {
                holder.rebate_item_orderStatus.setText( "已完成");
            }
        return convertView;
    }

    class ViewHolder {
        TextView rebate_item_orderNO,   //订单编号
                rebate_item_goodsNum,      //商品数量
                rebate_item_orderStatus,      //订单状态
                rebate_item_payMoney,       //支付金额
                rebate_item_MemberRebate,      //返利类型
                rebate_item_direcrMemberRebate;    //会员返利总额
        CharSequence directLabel;


    }
}
