/*
 * Binds a two-column goods row. Each column shows a picture, name, price, an optional coupon label
 * and a sales count, and tapping a column opens the goods detail screen for that goods. The
 * constructor looks up all views and registers this instance once as the listener for both
 * columns. initUI fills the columns from the item's goods array and stores goodsLeft and
 * goodsRight for onClick. A single goods hides the right column, and elements beyond the second
 * are ignored.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.text.DecimalFormat;

public class HomeGoods2Holder implements View.OnClickListener {
    private RelativeLayout rl_left;
    private ImageView iv_goods_left;
    private TextView tv_name_left;
    private TextView tv_dec_left;
    private TextView tv_price_left;
    private TextView tv_red_left;
    private RelativeLayout rl_right;
    private ImageView iv_goods_right;
    private TextView tv_name_right;
    private TextView tv_dec_right;
    private TextView tv_price_right;
    /**
     * Written by initUI and read by onClick. goodsRight keeps its earlier value when a later bind
     * has only one goods, while the right column is then hidden.
     */
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsLeft;
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsRight;
    private Context mContext;
    private TextView tv_red_right;
    /**
     * Scratch value reused for the left and then the right sales count. Nothing reads it between
     * binds.
     */
    private double sellNum;
    private TextView tv_sum_right;
    private TextView tv_sum_left;

    public HomeGoods2Holder(Context mContext, View convertView) {
        this.mContext = mContext;
        rl_left = convertView.findViewById(R.id.rl_left);
        iv_goods_left = convertView.findViewById(R.id.iv_goods_left);
        tv_name_left = convertView.findViewById(R.id.tv_name_left);
        tv_dec_left = convertView.findViewById(R.id.tv_dec_left);
        tv_price_left = convertView.findViewById(R.id.tv_price_left);
        tv_red_left = convertView.findViewById(R.id.tv_red_left);
        rl_right = convertView.findViewById(R.id.rl_right);
        iv_goods_right = convertView.findViewById(R.id.iv_goods_right);
        tv_name_right = convertView.findViewById(R.id.tv_name_right);
        tv_dec_right = convertView.findViewById(R.id.tv_dec_right);
        tv_price_right = convertView.findViewById(R.id.tv_price_right);
        tv_red_right = convertView.findViewById(R.id.tv_red_right);
        tv_sum_right = convertView.findViewById(R.id.tv_sum_right);
        tv_sum_left = convertView.findViewById(R.id.tv_sum_left);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    public void initUI(HomeItem homeItem) {
        // Must have at least one element, since the first is read unconditionally.
        HomeData.InfoBean.ResultBean.GoodsListBean[] goods = homeItem.getGoods();
        goodsLeft = goods[0];
        String leftImg;
        // Without a 1609 picture, the JPG picture is fitted whole with FIT_CENTER. Otherwise the
        // 1609 picture is stretched with FIT_XY. A failed load shows error_good2.
        if (TextUtils.isEmpty(goodsLeft.getMainPicture1609())) {
            leftImg=goods[0].getMainPictureJPG();
            iv_goods_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else {
            leftImg=goods[0].getMainPicture1609();
            iv_goods_left.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        GlideUtils.setImg_Error(mContext, leftImg, R.mipmap.error_good2, iv_goods_left);
        tv_name_left.setText(goodsLeft.getChName());
        //是否有红包
        if (TextUtils.isEmpty(goods[0].getLimitcoupon())||0.0==Double.valueOf(goods[0].getLimitcoupon())) {
            //没有红包
            tv_red_left.setVisibility(View.GONE);
            tv_price_left.setText("¥ " + goodsLeft.getSellingPrice());
        } else {
            //有红包
            tv_red_left.setVisibility(View.VISIBLE);
            SpannableString spanString = new SpannableString("¥ " + goodsLeft.getSellingPrice());
            StrikethroughSpan span = new StrikethroughSpan();
            // Index 2 skips "¥ ", so only the price digits are struck through. A price of 128.00
            // gives "¥ 128.00" with characters 2 to 8 struck.
            spanString.setSpan(span, 2, 2 + goodsLeft.getSellingPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price_left.setText(spanString);
            tv_red_left.setText("红包立减"+goods[0].getLimitcoupon()+"元");
        }

        // Counts above 10000 become ten-thousand units with one decimal. For example, 25680 gives
        // 2.568, which DecimalFormat rounds to "已售2.6万笔". Counts of 10000 and below are truncated
        // to an int, so 350.7 gives "已售350笔".
        sellNum = Double.valueOf(goods[0].getSellShowNumber());
        if (sellNum > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            tv_sum_left.setText("已售" + decimalFormat.format(sellNum / 10000) + "万笔");
        } else {
            int i = (int) sellNum;
            tv_sum_left.setText("已售" + i + "笔");
        }

        if (goods.length == 1) {
            // INVISIBLE keeps the right column's space in the layout. The right views keep
            // whatever they showed before.
            rl_right.setVisibility(View.INVISIBLE);
        } else {
            rl_right.setVisibility(View.VISIBLE);
            goodsRight = goods[1];
            String rightImg;
            if (TextUtils.isEmpty(goodsRight.getMainPicture1609())) {
                rightImg=goodsRight.getMainPictureJPG();
                iv_goods_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }else {
                rightImg=goodsRight.getMainPicture1609();
                iv_goods_right.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // The right column follows the same rules as the left for picture, sales count and
            // coupon, using the second element.
            sellNum = Double.valueOf(goods[1].getSellShowNumber());
            if (sellNum > 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                tv_sum_right.setText("已售" + decimalFormat.format(sellNum / 10000) + "万笔");
            } else {
                int i = (int) sellNum;
                tv_sum_right.setText("已售" + i + "笔");
            }
            GlideUtils.setImg_Error(mContext, rightImg, R.mipmap.error_good2, iv_goods_right);
            tv_name_right.setText(goodsRight.getChName());
            // The coupon text must be empty or numeric, since Double.valueOf parses it. A value of
            // 0.0 counts as no coupon.
            if (TextUtils.isEmpty(goods[1].getLimitcoupon())||0.0==Double.valueOf(goods[1].getLimitcoupon())) {
                tv_red_right.setVisibility(View.GONE);
                tv_price_right.setText("¥ " + goodsRight.getSellingPrice());
            } else {
                tv_red_right.setVisibility(View.VISIBLE);
                SpannableString spanString = new SpannableString("¥ " + goodsRight.getSellingPrice());
                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 2, 2 + goodsRight.getSellingPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_right.setText(spanString);
                tv_red_right.setText("红包立减"+goods[1].getLimitcoupon()+"元");
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        // Picks the goods by which column was tapped and passes its id as the goodsId extra.
        switch (v.getId()) {
            case R.id.rl_left:
                intent.putExtra("goodsId", goodsLeft.getGoodsId());
                mContext.startActivity(intent);
                break;
            case R.id.rl_right:
                intent.putExtra("goodsId", goodsRight.getGoodsId());
                mContext.startActivity(intent);
                break;
        }
    }
}
