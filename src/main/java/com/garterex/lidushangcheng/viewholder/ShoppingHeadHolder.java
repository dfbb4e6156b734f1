/*
 * Binds the header row of one store in the shopping cart: it shows the seller name, a shop class
 * label and a checkbox that selects all of the store's goods. A tap on the box posts the new
 * selection state for the seller. A successful reply sends the new totals to the adapter through
 * ShoppingInterface priceAll, and sends that state with check. On failure the selection is undone,
 * and the box is reset only while this holder still shows the same row.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ShoppingCart;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.port.ShoppingInterface;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class ShoppingHeadHolder {

    private CheckBox checkBoxAll;
    private TextView name;
    private ShoppingInterface shoppingInterface;
    private int position;
    private Context mContext;
    private TextView shopClass;
    private String isOpt;

    /**
     * The views are looked up once. refreshUI fills them on every bind.
     */
    public ShoppingHeadHolder(Context mContext, View convertView, ShoppingInterface shoppingInterface) {
        this.shoppingInterface = shoppingInterface;
        this.mContext = mContext;
        checkBoxAll = (CheckBox) convertView.findViewById(R.id.shoppinghead_checkall);
        name = (TextView) convertView.findViewById(R.id.shoppinghead_text);
        shopClass= (TextView) convertView.findViewById(R.id.shoppinghead_class);
    }

    /**
     * position is saved in a field so that a late failure callback can tell whether this reused
     * holder now shows another row.
     */
    public void refreshUI(final ShoppingCarts carts, final int position) {
        name.setText(carts.getSellerName());
        // A null shop class hides the label. "1" shows one label, and any other value shows the
        // second one.
        if (carts.getShopClass()!=null){
            shopClass.setVisibility(View.VISIBLE);
            if (carts.getShopClass().equals("1")){
                shopClass.setText("旗舰店");
            }else {
                shopClass.setText("专营店");
            }
        }else {
            shopClass.setVisibility(View.GONE);
        }
        this.position = position;
        // Set before setChecked below, so the initial state writes into the current item and not
        // into an earlier one.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    carts.setIsOpt("1");
                    isOpt="1";
                } else {
                    carts.setIsOpt("0");
                    isOpt="0";
                }
            }
        });
        checkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled before this click listener runs, so sign is the new
                // state that is sent to the server.
                final String sign = carts.getIsOpt();
                OkHttpUtils
                        .post()
                        .url(TotalURLs_2.MERCHANT)
                        .addParams("sellerId", carts.getSellerId())
                        .addParams("sign", sign)
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                initData(response, position, sign);
                            }

                            @Override
                            protected void requestFailure(Exception e) {
                                // The model is reverted in every case, but the view only while
                                // position still matches. After recycling, this holder's box
                                // belongs to a different store.
                                carts.setIsOpt("1".equals(sign) ? "0" : "1");
                                if (ShoppingHeadHolder.this.position == position) {
                                    checkBoxAll.setChecked("1".equals(carts.getIsOpt()));
                                }
                            }
                        });
            }
        });
        // This call also runs the checked listener, which writes the same value back into carts.
        if (carts.getIsOpt().equals("1")) {
            checkBoxAll.setChecked(true);
        } else {
            checkBoxAll.setChecked(false);
        }
    }

    /**
     * position and isOpt are taken from the click that sent the request and not read from the
     * fields. Code "1" shows an error toast, and other codes are ignored.
     */
    private void initData(String response, int position, String isOpt) {
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                ShoppingCart shoppingCart = g.fromJson(response, ShoppingCart.class);
                shoppingInterface.priceAll(
                    shoppingCart.getInfo().getGoodsPriceTotal(),
                    shoppingCart.getInfo().getGoodsNumTotal(),
                    shoppingCart.getInfo().getIsAll(),
                    shoppingCart.getInfo().getIsHaveQQG(),
                    shoppingCart.getInfo().getPTNum(),
                    shoppingCart.getInfo().getQQGNum()
            );
                // isOpt and position are the tapped store's values, passed in by its click.
                shoppingInterface.check(position, isOpt);
                break;
            case "1":
                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                break;
        }
    }
}
