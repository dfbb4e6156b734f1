/*
 * Binds a promotion header row by finding three views once in the constructor, then writing the
 * activity name and a threshold-and-discount line from the item on each refreshUI call.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ShoppingCarts;

public class ShoppingBodyHeadHolder {
    private Context mContext;
    private TextView name;
    private TextView icontext;
    private RelativeLayout rl;

    /**
     * The view passed here must contain all three ids, or the fields stay null and refreshUI fails
     * on them.
     */
    public ShoppingBodyHeadHolder(Context mContext, View convertView) {

        this.mContext = mContext;

        name = convertView.findViewById(R.id.shopping_itme_activeNameCart);
        icontext = convertView.findViewById(R.id.shopping_itme_icontext);
        rl = convertView.findViewById(R.id.shopping_type);
    }

    public void refreshUI(final ShoppingCarts shoppingCarts) {

        icontext.setText("[" + shoppingCarts.getActiveName() + "]：");

        // For example, a reach of "100" and a redece of "20" give "已享受满100减20".
        name.setText("已享受满" + shoppingCarts.getReach() + "减" + shoppingCarts.getRedece());

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
