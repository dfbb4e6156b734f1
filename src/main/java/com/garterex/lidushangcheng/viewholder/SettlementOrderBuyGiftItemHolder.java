/*
 * Shows one promotion line on the order settlement screen, chosen by the cart item's type string.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ShoppingCarts;

public class SettlementOrderBuyGiftItemHolder {
    private final TextView tv_buy_gift;




    public SettlementOrderBuyGiftItemHolder(Context mContext, View convertView) {

        tv_buy_gift = (TextView) convertView.findViewById(R.id.tv_buy_gift);

    }


    /**
     * A type that matches neither label leaves the text untouched, so a reused view keeps its
     * earlier line.
     */
    public void refreshUI( ShoppingCarts shoppingCarts) {
        if ("买赠商品".equals(shoppingCarts.getItemType())){
            // Builds "【买赠】:", the gift name, a note that it is issued automatically once the order
            // completes, and "X" with the gift count; getBuyGiftItemList() must be non-null here.
            tv_buy_gift.setText("【买赠】:" + shoppingCarts.getBuyGiftItemList().getFreeName() + "(订单完成后自动发放) X" +shoppingCarts.getBuyGiftItemList().getFreeNum());
        }else if ("满减活动".equals(shoppingCarts.getItemType())){
            tv_buy_gift.setText("【满减】:" + shoppingCarts.getDesc());
        }

    }



}
