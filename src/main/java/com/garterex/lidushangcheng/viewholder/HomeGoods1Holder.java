/*
 * Binds a single-goods row from the first element of the item's goods array: picture, name, price
 * with an optional coupon label, and a sales count. Tapping the row opens the goods detail screen.
 * The constructor looks up the views once, and initUI fills them for each item.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.text.DecimalFormat;

public class HomeGoods1Holder {
    private final Context mContext;
    private final TextView tv_name;
    private final TextView tv_dec;
    private final TextView tv_red;
    private final TextView tv_price;
    private final ImageView iv_goods;
    private final LinearLayout ll_ad;
    private final TextView tv_sum;

    public HomeGoods1Holder(Context mContext, View convertView) {
        this.mContext = mContext;
        tv_name = convertView.findViewById(R.id.tv_name);
        tv_dec = convertView.findViewById(R.id.tv_dec);
        tv_red = convertView.findViewById(R.id.tv_red);
        tv_price = convertView.findViewById(R.id.tv_price);
        iv_goods = convertView.findViewById(R.id.iv_goods);
        ll_ad = convertView.findViewById(R.id.ll_ad);
        tv_sum = convertView.findViewById(R.id.tv_sum);
    }

    public void initUI(HomeItem homeItem) {
        String leftImg;
        // Final so the click listener can read it. At least one element is required, since the
        // first is read unconditionally.
        final HomeData.InfoBean.ResultBean.GoodsListBean[] goods = homeItem.getGoods();
        if (TextUtils.isEmpty(goods[0].getMainPicture1609())) {
            leftImg=goods[0].getMainPictureJPG();
        }else {
            leftImg=goods[0].getMainPicture1609();
        }
        GlideUtils.setImg_Error(mContext, leftImg, R.mipmap.error_goods1, iv_goods);
        tv_name.setText(goods[0].getChName());
        // An empty coupon, or one that parses to 0.0, shows the plain price. Otherwise the coupon
        // text must be numeric for Double.valueOf.
        if (TextUtils.isEmpty(goods[0].getLimitcoupon())||0.0==Double.valueOf(goods[0].getLimitcoupon())) {
            tv_red.setVisibility(View.GONE);
            tv_price.setText("¥ " + goods[0].getSellingPrice());
        } else {
            SpannableString spanString = new SpannableString("¥ " + goods[0].getSellingPrice());
            StrikethroughSpan span = new StrikethroughSpan();
            // The span starts after the two characters of "¥ " and covers the price text, so only
            // the number is struck through. A price of 59.00 gives "¥ 59.00" with characters 2 to
            // 7 struck.
            spanString.setSpan(span, 2, 2 + goods[0].getSellingPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price.setText(spanString);
            tv_red.setText("红包立减"+goods[0].getLimitcoupon()+"元");
            tv_red.setVisibility(View.VISIBLE);
        }
        ll_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", goods[0].getGoodsId());
                mContext.startActivity(intent);

            }
        });
        double sellNum = Double.valueOf(goods[0].getSellShowNumber());
        // Counts above 10000 are shown in units of ten thousand with one decimal: 12345 gives
        // 1.2345 and "已售1.2万笔". Exactly 10000 and below are shown as a truncated whole number, so
        // 99.9 shows 99.
        if (sellNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_sum.setText("已售" + decimalFormat.format(sellNum / 10000) + "万笔");
        } else {
            int i = (int) sellNum;
            tv_sum.setText("已售" + i + "笔");
        }
    }
}
