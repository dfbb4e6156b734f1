/*
 * Binds one shopping-cart goods entry to the views of a list row and handles deleting it. The
 * constructor looks up the row's child views once. refresh then fills them from a ShoppingCarts
 * item on each bind: it splits the price into whole and fractional parts, cuts the goods name into
 * two lines by an estimated characters-per-line count, and joins the parameter pairs. A long press
 * opens a confirmation dialog and posts the goods id for deletion. On success, initData parses the
 * reply and reports the new cart counts and totals through ShoppingInterface. refresh must run
 * before a long press can do anything, because the listener is set there.
 */
package com.garterex.lidushangcheng.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ShoppingCart;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.port.ShoppingInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;

public class ShoppingParameterHolder {
    private Context mContext;
    /**
     * Used only to read the screen width when sizing the name lines; mContext serves Glide, the
     * dialog, the request callback and the toast.
     */
    private Activity mActivity;

    private ImageView imageView;

    private TextView name;
    private TextView name1;
    private TextView parameter;
    private TextView price;
    private TextView price1;
    private TextView size;//红包立减
    private ImageView guarantee;//保
    private TextView tv_worldwide;//海外
    private RelativeLayout cotent;

    /**
     * Row index from the most recent refresh; initData passes it to ShoppingInterface.delete.
     */
    private int positions;

    private ShoppingInterface shoppingInterface;//购物车回调接口

    /**
     * Finds every child view once from the row view, so each later refresh only sets values on
     * views it already holds.
     */
    public ShoppingParameterHolder(Activity activity, Context context, View convertView, ShoppingInterface shoppingInterface) {
        this.mContext = context;
        this.mActivity = activity;
        this.shoppingInterface = shoppingInterface;
        imageView = (ImageView) convertView.findViewById(R.id.shopping_itemp_img);
        name = (TextView) convertView.findViewById(R.id.shopping_itemm_name);
        name1 = (TextView) convertView.findViewById(R.id.shopping_itemm_name1);
        parameter = (TextView) convertView.findViewById(R.id.shopping_itemp_parameters);
        price = (TextView) convertView.findViewById(R.id.shopping_itemm_price);
        price1 = (TextView) convertView.findViewById(R.id.shopping_itemm_price1);
        guarantee = (ImageView) convertView.findViewById(R.id.iv_guarantee);
        tv_worldwide = (TextView) convertView.findViewById(R.id.tv_worldwide);

        size = (TextView) convertView.findViewById(R.id.shopping_itemp_size);
        cotent = (RelativeLayout) convertView.findViewById(R.id.shopping_itemp_context);

    }

    public void refresh(final ShoppingCarts data, final int positions) {
        this.positions = positions;
        GlideUtils.setImg(mContext, data.getGoodsImg(), imageView);//照片
        // A flag counts as set only when it is exactly the string "1"; any other value hides the
        // badge.
        if (data.getFreignBuyFlag().equals("1")) {
            tv_worldwide.setVisibility(View.VISIBLE);
        } else {
            tv_worldwide.setVisibility(View.GONE);
        }
        if (data.getWarrantorFlag().equals("1")) {
            guarantee.setVisibility(View.VISIBLE);
        } else {
            guarantee.setVisibility(View.GONE);
        }
        // The integer part and the fraction go to separate views so they can be styled
        // differently. The fraction keeps at least one digit, with no exponent: "12.50" gives "12"
        // and ".5", and "8" gives "8" and ".0". parseDouble throws on a null or non-numeric price.
        double priced = Double.parseDouble(data.getBtcPrice());
        String tv_price = BigDecimal.valueOf(priced).setScale(Math.max(1, BigDecimal.valueOf(priced).stripTrailingZeros().scale())).toPlainString();
        String[] prices = tv_price.split("\\.");
        price.setText(prices[0]);
        price1.setText("." + prices[1]);
        //首先获取屏幕宽度
        int screenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        int contentLength = 0;
        float textSize = name.getTextSize();//字体大小，近似一个字符的宽度

        // Text width is the screen width minus fixed room for the image and badges: 142dp with no
        // badge, 22dp more for the guarantee icon, 65dp more for the overseas tag, and 87dp more
        // for both. These match the visibility chosen above.
        if (data.getWarrantorFlag().equals("1")) {
            //有保的情况下
            if (data.getFreignBuyFlag().equals("1")) {
                //有保有海外
                contentLength = screenWidth - UIUtils.dip2px(229);
            } else {
                //有保且没有其他的
                contentLength = screenWidth - UIUtils.dip2px(164);
            }
        } else {
            if (data.getFreignBuyFlag().equals("1")) {
                //有海外，没有保
                contentLength = screenWidth - UIUtils.dip2px(207);
            } else {
                //没有保，没有海外
                contentLength = screenWidth - UIUtils.dip2px(142);
            }
        }

        //每行容纳的字符数 = 内容宽度/每个字符宽度
        int columnCount = (int) (contentLength / textSize);
        String topMessage = "";
        String bottomMessage = "";
        String message = data.getGoodsName();
        if (message.length() > columnCount) {
            bottomMessage = message.substring(columnCount);
            topMessage = message.substring(0, columnCount);
            name1.setText(bottomMessage);
        } else {
            topMessage = message;
            name1.setText("");
        }
        name.setText(topMessage);

        // Each pass appends one parameter, so the view shows every parameter in the list.
        String parameterText = "";
        for (int i = 0; i < data.getParametersList().size(); i++) {
            parameterText += data.getParametersList().get(i).getParametersName() + "：" +
                    data.getParametersList().get(i).getParametersValue() + " ";
        }
        parameter.setText(parameterText);
        //红包立减金额
        if (data.getLimitcoupon().equals("0.00")) {
            size.setText("");
        } else {
            size.setText("红包立减¥" + data.getLimitcoupon());
        }

        //长按
        cotent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new InquiryDialog("确认删除该商品？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean check) {
                        // Nothing is sent unless the user confirms in the dialog.
                        if (check) {
                            OkHttpUtils.post().url(TotalURLs_2.SHOPPINGDELETEONE)
                                    .addParams("goodsId", data.getGoodsId())
                                    .build().execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String result) {
                                    // Puts back this bind's position, because the holder may have
                                    // been rebound to another row before the reply arrived.
                                    ShoppingParameterHolder.this.positions = positions;
                                    initData(result);
                                }

                                @Override
                                protected void requestFailure(Exception error) {

                                }
                            });
                        }
                    }
                });
                // Returning true consumes the long press, so no click is delivered for the same
                // touch.
                return true;
            }
        });

    }

    /**
     * Parses the reply twice: first as NoInfo to read the code, then, for code "0", as
     * ShoppingCart for the refreshed cart. Codes other than "0" and "1" do nothing.
     */
    private void initData(String result) {
        Gson g = new Gson();
        NoInfo noInfo = g.fromJson(result, NoInfo.class);
        String infoCode = noInfo.getCode();
        LogUtil.e(result);
        switch (infoCode) {
            case "0":
                ShoppingCart shoppingCart = g.fromJson(result, ShoppingCart.class);
                // The second argument is the number of not-passed entries plus seller entries in
                // the reply. delete, check and priceAll are called in this order.
                shoppingInterface.delete(positions, shoppingCart.getInfo().getNoPassAllList().size() + shoppingCart.getInfo().getSellerInfoList().size());
                shoppingInterface.check(shoppingCart.getInfo().getNoPassAllList().size(), "");
                shoppingInterface.priceAll(shoppingCart.getInfo().getGoodsPriceTotal(), shoppingCart.getInfo().getGoodsNumTotal(), shoppingCart.getInfo().getIsAll(), shoppingCart.getInfo().getIsHaveQQG(), shoppingCart.getInfo().getPTNum(), shoppingCart.getInfo().getQQGNum());
                break;
            case "1":
                ToastUtil.showToast(mContext.getApplicationContext(), "抱歉，系统发生错误");
                break;
        }
    }
}
