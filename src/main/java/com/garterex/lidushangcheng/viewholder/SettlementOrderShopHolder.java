/*
 * Binds a shop header row by writing the seller name into a header text view and showing or hiding
 * it based on the item's store value. The view is found again on each refreshUI call, and the name
 * is logged before it is set.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.utils.LogUtil;

public class SettlementOrderShopHolder {
    private final Context mContext;
    private final View convertView;
    private final String orderState;
    private final String backStatus;

    public SettlementOrderShopHolder(Context mContext, View convertView, String orderState, String backStatus) {
        this.mContext = mContext;
        this.convertView = convertView;
        this.orderState = orderState;
        this.backStatus = backStatus;
    }

    public void refreshUI(ShoppingCarts shoppingCarts) {

        TextView shoppinghead_text = convertView.findViewById(R.id.shoppinghead_text);
        LogUtil.e("店铺名字:"+shoppingCarts.getSellerName());
        // The text is set before the visibility check, so a hidden header still holds the current
        // name.
        shoppinghead_text.setText(shoppingCarts.getSellerName());
        // Only a store value of 0 hides the name. Other values show it.
        if (shoppingCarts.getStore() == 0){
            shoppinghead_text.setVisibility(View.GONE);
        } else {
            shoppinghead_text.setVisibility(View.VISIBLE);
        }
    }

}
