/*
 * Renders a settlement order as a mixed list in which each ShoppingCarts entry's type picks its
 * row: 0 is a shop header, 1 a goods line and 2 a buy-gift line. Each type has its own layout and
 * holder class, which is cached in the view tag and refreshed with the entry. The order and return
 * states given to the longer constructor are passed only to the shop header holder.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.viewholder.SettlementOrderBuyGiftItemHolder;
import com.garterex.lidushangcheng.viewholder.SettlementOrderGoodsHolder;
import com.garterex.lidushangcheng.viewholder.SettlementOrderShopHolder;

import java.util.List;

public class SettlementOrderAdapter extends BaseAdapter {

    private final List<ShoppingCarts> shoppingCates;
    private final Context mContext;
    /**
     * Left null by the two-argument constructor, and passed on as null to the shop header holder
     * in that case.
     */
    private String orderState,backStatus;

    public SettlementOrderAdapter(Context mContext, List<ShoppingCarts> shoppingCarts){
        this.mContext = mContext;
        this.shoppingCates = shoppingCarts;
    }

    public SettlementOrderAdapter(Context mContext, List<ShoppingCarts> shoppingCarts,String orderState,String backStatus){
        this.mContext = mContext;
        this.shoppingCates = shoppingCarts;
        this.orderState = orderState;
        this.backStatus = backStatus;
    }

    @Override
    public int getCount() {
        return shoppingCates.size();
    }

    @Override
    public ShoppingCarts getItem(int position) {
        return shoppingCates == null ? null : shoppingCates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting a recycled view's tag relies on getItemViewType returning this same type, so the
        // list only hands back a view of this row's kind.
        switch (shoppingCates.get(position).getType())
        {
            case 0:
                SettlementOrderShopHolder shopHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_settlementorder_shop, null);
                    shopHolder = new SettlementOrderShopHolder(mContext, convertView,orderState,backStatus);
                    convertView.setTag(shopHolder);
                } else {
                    shopHolder = (SettlementOrderShopHolder) convertView.getTag();
                }
                shopHolder.refreshUI(shoppingCates.get(position));
                break;
            case 1:

                SettlementOrderGoodsHolder goodsHolder =null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_settlementorder_goods, null);
                    goodsHolder = new SettlementOrderGoodsHolder(mContext,convertView);
                    convertView.setTag(goodsHolder);
                }else{
                    goodsHolder = (SettlementOrderGoodsHolder) convertView.getTag();
                }
                goodsHolder.refreshUI(shoppingCates.get(position));
                break;
            case 2:

                SettlementOrderBuyGiftItemHolder buyGiftItemHolder = null;
                if(convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_settlementorder_buy_gift,null);
                    buyGiftItemHolder = new SettlementOrderBuyGiftItemHolder(mContext,convertView);
                    convertView.setTag(buyGiftItemHolder);
                }else {
                    buyGiftItemHolder = (SettlementOrderBuyGiftItemHolder) convertView.getTag();
                }
                buyGiftItemHolder.refreshUI(shoppingCates.get(position));
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        if(shoppingCates != null && position < shoppingCates.size())
            return shoppingCates.get(position).getType();
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Three types give the list a separate recycle pool for each of types 0, 1 and 2, which
        // keeps the tag casts in getView matching.
        return 3;
    }
}
