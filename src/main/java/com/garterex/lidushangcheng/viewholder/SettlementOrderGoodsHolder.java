/*
 * Fills one settlement-order goods row from a ShoppingCarts item. The context and row view passed
 * to the constructor are kept, and each refreshUI call looks up the child views by id and sets
 * their text, image, visibility and listeners from the item. Most string flags are compared by
 * calling equals on the literal, so a null flag takes the else branch. A nested list gets an
 * adapter built over the item's buy-gift list. An item whose flag marks it as not yet reviewed
 * gets a button that opens AppraiseActivity.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.AppraiseActivity;
import com.garterex.lidushangcheng.model.ShoppingCart;
import com.garterex.lidushangcheng.model.ShoppingCarts;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.widget.MyListView;

public class SettlementOrderGoodsHolder {

    private final Context mContext;
    /**
     * Row view that every lookup in refreshUI searches; views are looked up again on each refresh
     * rather than cached.
     */
    private final View converView;

    public SettlementOrderGoodsHolder(Context mContext, View convertView) {
        this.mContext = mContext;
        this.converView = convertView;
    }

    public void refreshUI(final ShoppingCarts shoppingCarts) {

        ImageView iv_goods = converView.findViewById(R.id.iv_goods);
        ImageView iv_guarantee = converView.findViewById(R.id.iv_guarantee);
        TextView tv_price = converView.findViewById(R.id.tv_price);
        TextView tv_red = converView.findViewById(R.id.tv_red);
        TextView tv_goodsname = converView.findViewById(R.id.tv_goodsname);
        TextView tv_goods_size = converView.findViewById(R.id.tv_goods_size);
        TextView tv_goodsnum = converView.findViewById(R.id.tv_goodsnum);
        TextView tv_flower_sum = converView.findViewById(R.id.tv_flower_sum);
        TextView tv_shoptype = converView.findViewById(R.id.tv_shoptype);
        TextView tv_goodsname_bottom = converView.findViewById(R.id.tv_goodsname_bottom);
        Button bt_order = converView.findViewById(R.id.bt_order);

        if ("1".equals(shoppingCarts.getWarrantorFlag())) {
            iv_guarantee.setVisibility(View.VISIBLE);
        } else {
            iv_guarantee.setVisibility(View.GONE);
        }

        // The global-purchase flag takes priority over shop class and is the only branch that sets
        // a background. If the shop class is neither "1" nor "0", no text is set and the view
        // keeps whatever text it already held.
        if ("1".equals(shoppingCarts.getIsHaveQQG())) {
            tv_shoptype.setText(" 全球购 ");
            tv_shoptype.setBackgroundResource(R.color.txt_purple);
        } else {
            if ("1".equals(shoppingCarts.getShopClass())) {
                tv_shoptype.setText(" 旗舰店 ");
            } else if ("0".equals(shoppingCarts.getShopClass())) {
                tv_shoptype.setText(" 专营店 ");
            }
        }



        GlideUtils.setImg_Error(mContext, shoppingCarts.getGoodsImg(), R.mipmap.error_good2, iv_goods);


        // Only "1" switches the prefix away from ¥; "0", null and any other value all use ¥. For
        // example, "1" with price "12" shows "M豆12".
        if ("0".equals(shoppingCarts.getVirtualMoneyOrNomal())) {
            tv_price.setText("¥" + shoppingCarts.getBtcPrice());
        } else if ("1".equals(shoppingCarts.getVirtualMoneyOrNomal())) {
            tv_price.setText("M豆" + shoppingCarts.getBtcPrice());
        }else{
            tv_price.setText("¥" + shoppingCarts.getBtcPrice());
        }
        //赠送花束
        if (TextUtils.isEmpty(shoppingCarts.getFloweSum())) {
            tv_flower_sum.setVisibility(View.GONE);
        } else {
            tv_flower_sum.setVisibility(View.VISIBLE);
            tv_flower_sum.setText("免费送" + shoppingCarts.getFloweSum() + "朵鲜花");
        }

        String goodsname = shoppingCarts.getGoodsName();
        // getGoodsName must not return null, since length() is called on it. For a 10-character
        // name, the first 7 characters go to the top view and the last 3 go to the bottom view.
        // This branch sets only the bottom view's text and leaves its visibility as it was.
        if (goodsname.length() > 7) {
            String goodsname_right = goodsname.substring(0, 7);
            tv_goodsname.setText(goodsname_right);

            String goodsname_left = goodsname.substring(7);
            tv_goodsname_bottom.setText(goodsname_left);

        } else {
            tv_goodsname.setText(goodsname);
            tv_goodsname_bottom.setVisibility(View.GONE);
        }

        tv_goodsnum.setText("X" + shoppingCarts.getGoodsNum());

        MyListView myListView = (MyListView) converView.findViewById(R.id.mylist);
        // When the gift list is null, no adapter is set and the list view keeps any adapter it
        // already had.
        if (shoppingCarts.getBuyGiftItemLists() != null) {
            myListView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Reads the item's list on every call, so the count follows the list's current
                    // size.
                    return shoppingCarts.getBuyGiftItemLists().size();
                }

                @Override
                public Object getItem(int position) {
                    return shoppingCarts.getBuyGiftItemLists().get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertViews, ViewGroup viewGroup) {
                    // Inflates a fresh view for each position and does not reuse convertViews.
                    // With a null parent, the layout params of the item layout's root are not
                    // applied.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_settlementorder_buy_gift, null);
                    TextView tv_gift = (TextView) view.findViewById(R.id.tv_buy_gift);
                    // Each list element must be a BuyGiftItemListBean, or this cast throws
                    // ClassCastException.
                    ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean gift =
                            (ShoppingCart.InfoBean.SellerInfoListBean.BuyGiftListBean.BuyGiftItemListBean) shoppingCarts.getBuyGiftItemLists().get(position);
                    tv_gift.setText("【买赠】" + gift.getFreeName() + "(订单完成后自动发放)  x" + gift.getFreeNum());
                    return view;
                }
            });
        }

        // The amount is shown only when it is non-empty and not exactly "0.00", so a value of "0"
        // would still be shown. INVISIBLE keeps the view's space in the row, unlike GONE.
        if (!TextUtils.isEmpty(shoppingCarts.getLimitcoupon()) && !"0.00".equals(shoppingCarts.getLimitcoupon())){
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText("红包立减¥"+shoppingCarts.getLimitcoupon());
        }else {
            tv_red.setVisibility(View.INVISIBLE);
        }

        //判断是否评论过
        if (shoppingCarts.getIsOpt() != null) {
            if (shoppingCarts.getIsOpt().equals("0")) {//未评论
                bt_order.setVisibility(View.VISIBLE);
                bt_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The extras carry the goods id, the image and the value of getSellerId
                        // under these keys; the listener reads them at click time from the
                        // captured item.
                        Intent intent = new Intent(mContext, AppraiseActivity.class);
                        intent.putExtra("goodsid", shoppingCarts.getGoodsId());
                        intent.putExtra("mainPictureJPG", shoppingCarts.getGoodsImg());
                        intent.putExtra("orderId", shoppingCarts.getSellerId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                LogUtil.e("评论按钮");
                bt_order.setVisibility(View.GONE);
            }
        }

    }

}
