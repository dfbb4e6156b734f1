/*
 * Binds one row of up to three goods from a HomeItem into left, middle and right cells, and opens
 * the goods detail screen for the cell that is tapped. The constructor looks up every view once
 * and registers this object as the click listener on the three cell containers. initUI must run
 * before any tap, because onClick reads the goods fields that initUI stores. For each filled cell,
 * initUI picks an image source and scale type, then sets the name, the sold count, and either a
 * plain price or a struck-through price with a coupon line.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.text.DecimalFormat;

public class HomeGoods3Holder implements View.OnClickListener {
    private Context mContext;

    private RelativeLayout rl_left;
    private ImageView iv_goods_left;
    private TextView tv_name_left;
    private TextView tv_dec_left;
    private TextView tv_price_left;
    private TextView tv_red_left;
    private TextView tv_sum_left;

    private RelativeLayout rl_mid;
    private ImageView iv_goods_mid;
    private TextView tv_name_mid;
    private TextView tv_dec_mid;
    private TextView tv_price_mid;
    private TextView tv_red_mid;
    private TextView tv_sum_mid;

    private RelativeLayout rl_right;
    private ImageView iv_goods_right;
    private TextView tv_name_right;
    private TextView tv_dec_right;
    private TextView tv_price_right;
    private TextView tv_red_right;
    private TextView tv_sum_right;
    /**
     * Goods shown in each cell, kept so onClick can put their ids into the intent; when the
     * current item has fewer goods, a cell's field still holds whatever an earlier initUI call
     * stored.
     */
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsLeft;
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsMid;
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsRight;
    /**
     * Scratch value reused in turn for each cell's sold count; it only means something inside
     * initUI.
     */
    private double sellNum;

    /**
     * Keeps the context for image loading and for starting the detail activity.
     */
    public HomeGoods3Holder(Context mContext, View convertView) {
        this.mContext = mContext;

        rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);
        iv_goods_left = (ImageView) convertView.findViewById(R.id.iv_goods_left);
        tv_name_left = (TextView) convertView.findViewById(R.id.tv_name_left);
        tv_dec_left = (TextView) convertView.findViewById(R.id.tv_dec_left);
        tv_price_left = (TextView) convertView.findViewById(R.id.tv_price_left);

        rl_mid = (RelativeLayout) convertView.findViewById(R.id.rl_mid);
        iv_goods_mid = (ImageView) convertView.findViewById(R.id.iv_goods_mid);
        tv_name_mid = (TextView) convertView.findViewById(R.id.tv_name_mid);
        tv_dec_mid = (TextView) convertView.findViewById(R.id.tv_dec_mid);
        tv_price_mid = (TextView) convertView.findViewById(R.id.tv_price_mid);

        rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_right);
        iv_goods_right = (ImageView) convertView.findViewById(R.id.iv_goods_right);
        tv_name_right = (TextView) convertView.findViewById(R.id.tv_name_right);
        tv_dec_right = (TextView) convertView.findViewById(R.id.tv_dec_right);
        tv_price_right = (TextView) convertView.findViewById(R.id.tv_price_right);

        tv_red_left = (TextView) convertView.findViewById(R.id.tv_red_left);
        tv_red_mid = (TextView) convertView.findViewById(R.id.tv_red_mid);
        tv_red_right = (TextView) convertView.findViewById(R.id.tv_red_right);

        tv_sum_left = (TextView) convertView.findViewById(R.id.tv_sum_left);
        tv_sum_mid = (TextView) convertView.findViewById(R.id.tv_sum_mid);
        tv_sum_right = (TextView) convertView.findViewById(R.id.tv_sum_right);
        rl_left.setOnClickListener(this);
        rl_mid.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    /**
     * Precondition: the goods array has at least one entry, since goods[0] is read
     * unconditionally. Sold counts and non-empty coupon values are parsed with Double.valueOf,
     * which throws on non-numeric text.
     */
    public void initUI(HomeItem homeItem) {
        HomeData.InfoBean.ResultBean.GoodsListBean[] goods = homeItem.getGoods();
        goodsLeft = goods[0];
        // Pattern "#.0" gives one fractional digit, so 25000 / 10000 gives "2.5" and 12345 / 10000
        // gives "1.2". Only counts above 10000 reach this format, so the integer part is never
        // empty.
        DecimalFormat df = new DecimalFormat("#.0");
        String left;
        // When the first picture field is empty, the JPG field is used with FIT_CENTER, which
        // keeps its aspect ratio. Otherwise the first field is used with FIT_XY, which stretches
        // it to fill the view.
        if (TextUtils.isEmpty(goodsLeft.getMainPicture1609())) {
            left = goodsLeft.getMainPictureJPG();
            iv_goods_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            left = goodsLeft.getMainPicture1609();
            iv_goods_left.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        GlideUtils.setImg_Error(mContext, left, R.mipmap.error_goods3, iv_goods_left);
        tv_name_left.setText(goodsLeft.getChName());
        sellNum = Double.valueOf(goods[0].getSellShowNumber());
        // Counts above 10000 are shown in units of ten thousand. Exactly 10000 takes the else
        // branch and is shown whole.
        if (sellNum > 10000) {
            tv_sum_left.setText("已售" + df.format(sellNum / 10000) + "万笔");
        } else {
            // The cast drops any fraction, so 99.9 is shown as 99.
            int num = (int) sellNum;
            tv_sum_left.setText("已售" + num + "笔");
        }


        // The coupon line shows only when the value is non-empty and not numerically zero, so both
        // "0" and "0.00" hide it. The isEmpty test must come first so that an empty string is
        // never parsed.
        if (!TextUtils.isEmpty(goods[0].getLimitcoupon()) && 0.0 != Double.valueOf(goods[0].getLimitcoupon())) {

            SpannableString spanString = new SpannableString("¥ " + goodsLeft.getSellingPrice());
            StrikethroughSpan span = new StrikethroughSpan();
            // Starting the span at index 2 skips the currency sign and the space, so only the
            // price digits are struck through. For example, price "59.00" gives "¥ 59.00" with the
            // span covering indices 2 to 7.
            spanString.setSpan(span, 2, goodsLeft.getSellingPrice().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price_left.setText(spanString);

            // Visibility is set explicitly on both branches because the row's views are reused and
            // may still carry the state of an earlier item.
            tv_red_left.setVisibility(View.VISIBLE);
            tv_red_left.setText("红包立减" + goods[0].getLimitcoupon() + "元");
        } else {
            tv_red_left.setVisibility(View.GONE);
            tv_price_left.setText("¥ " + goodsLeft.getSellingPrice());
        }
        // With one goods entry, the middle and right cells are hidden. INVISIBLE still keeps their
        // space in the layout, so the left cell keeps its width.
        if (goods.length == 1) {
            rl_right.setVisibility(View.INVISIBLE);
            rl_mid.setVisibility(View.INVISIBLE);
        } else {
            // Both cells are made visible again because a reused row may have hidden them for a
            // shorter item.
            rl_right.setVisibility(View.VISIBLE);
            rl_mid.setVisibility(View.VISIBLE);
            goodsMid = goods[1];
            String mid;
            if (TextUtils.isEmpty(goodsMid.getMainPicture1609())) {
                mid = goodsMid.getMainPictureJPG();
                iv_goods_mid.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                mid = goodsMid.getMainPicture1609();
                iv_goods_mid.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            GlideUtils.setImg_Error(mContext, mid, R.mipmap.error_goods3, iv_goods_mid);
            tv_name_mid.setText(goodsMid.getChName());

            // Same coupon rule and strikethrough span as the left cell.
            if (!TextUtils.isEmpty(goods[1].getLimitcoupon()) && 0.0 != Double.valueOf(goods[1].getLimitcoupon())) {
                tv_red_mid.setVisibility(View.VISIBLE);

                SpannableString spanString = new SpannableString("¥ " + goodsMid.getSellingPrice());
                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 2, goodsMid.getSellingPrice().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_mid.setText(spanString);

                tv_red_mid.setText("红包立减" + goods[1].getLimitcoupon() + "元");
            } else {
                tv_red_mid.setVisibility(View.GONE);
                tv_price_mid.setText("¥ " + goodsMid.getSellingPrice());
            }

            sellNum = Double.valueOf(goods[1].getSellShowNumber());
            if (sellNum > 10000) {
                tv_sum_mid.setText("已售" + df.format(sellNum / 10000) + "万笔");
            } else {
                int num = (int) sellNum;
                tv_sum_mid.setText("已售" + num + "笔");
            }

            // Exactly two goods hides only the right cell. Entries beyond index 2 are never read.
            if (goods.length == 2) {
                rl_right.setVisibility(View.INVISIBLE);
            } else {
                rl_right.setVisibility(View.VISIBLE);
                goodsRight = goods[2];
                String right;
                if (TextUtils.isEmpty(goodsRight.getMainPicture1609())) {
                    right = goodsRight.getMainPictureJPG();
                    iv_goods_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    right = goodsRight.getMainPicture1609();
                    iv_goods_right.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                GlideUtils.setImg_Error(mContext, right, R.mipmap.error_goods3, iv_goods_right);
                tv_name_right.setText(goodsRight.getChName());
                sellNum = Double.valueOf(goods[2].getSellShowNumber());
                if (sellNum > 10000) {
                    tv_sum_right.setText("已售" + df.format(sellNum / 10000) + "万笔");
                } else {
                    int num = (int) sellNum;
                    tv_sum_right.setText("已售" + num + "笔");
                }


                if (!TextUtils.isEmpty(goods[2].getLimitcoupon()) && 0.0 != Double.valueOf(goods[2].getLimitcoupon())) {

                    SpannableString spanString = new SpannableString("¥ " + goodsRight.getSellingPrice());
                    StrikethroughSpan span = new StrikethroughSpan();
                    spanString.setSpan(span, 2, goodsRight.getSellingPrice().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_price_right.setText(spanString);

                    tv_red_right.setVisibility(View.VISIBLE);
                    tv_red_right.setText("红包立减" + goods[2].getLimitcoupon() + "元");
                } else {
                    tv_red_right.setVisibility(View.GONE);
                    tv_price_right.setText("¥ " + goodsRight.getSellingPrice());
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch. A click from a view with any other id starts
        // nothing.
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        switch (v.getId()) {
            case R.id.rl_left:
                intent.putExtra("goodsId", goodsLeft.getGoodsId());
                mContext.startActivity(intent);
                break;
            case R.id.rl_mid:
                intent.putExtra("goodsId", goodsMid.getGoodsId());
                mContext.startActivity(intent);
                break;
            case R.id.rl_right:
                intent.putExtra("goodsId", goodsRight.getGoodsId());
                mContext.startActivity(intent);
                break;

        }

    }
}
