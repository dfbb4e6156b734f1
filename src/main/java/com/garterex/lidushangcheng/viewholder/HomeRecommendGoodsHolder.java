/*
 * Binds a row of up to two recommended goods on the home screen, one in a left cell and one in a
 * right cell, each with name, price, optional red-packet discount, sold count and image. The
 * constructor looks up all child views once. refreshUI then fills them from a HomeItem's goods
 * array and records each item's goodsId. Clicks on either cell go to onClick, which opens
 * GoodsDetailsActivity with the id stored by the latest refreshUI, so refreshUI must run before a
 * click. getView hands the root view back so an adapter can reuse the holder.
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

public class HomeRecommendGoodsHolder implements View.OnClickListener {
    private final Context mContext;
    private View convertView;
    private ImageView goodsLeft;
    private ImageView goodsRight;
    private TextView leftName;
    private TextView rightName;
    private TextView tv_price_left;
    private TextView tv_price_right;
    private TextView tv_red_right;
    private TextView tv_red_left;
    private TextView tv_sum_left;
    private TextView tv_sum_right;
    private RelativeLayout rl_left;
    private RelativeLayout rl_right;
    private String leftGoodsId;
    private String rightGoodsId;
    /**
     * Scratch value for parsing the sold count. It is used for the left item and then overwritten
     * by the right one, and carries nothing between calls.
     */
    private double sellNum;

    public HomeRecommendGoodsHolder(View convertView, Context context) {
        this.mContext = context;
        initUI(convertView);
    }

    /**
     * Caches every child view once so refreshUI does no lookups. The views are only assigned when
     * convertView is non-null.
     */
    private void initUI(View convertView) {
        if (convertView != null) {
            this.convertView = convertView;
            rl_left = convertView.findViewById(R.id.rl_left);
            rl_right = convertView.findViewById(R.id.rl_right);
            goodsLeft = convertView.findViewById(R.id.iv_goods_left);
            goodsRight = convertView.findViewById(R.id.iv_goods_right);
            leftName = convertView.findViewById(R.id.tv_name_left);
            rightName = convertView.findViewById(R.id.tv_name_right);
            tv_price_left = convertView.findViewById(R.id.tv_price_left);
            tv_price_right = convertView.findViewById(R.id.tv_price_right);
            tv_red_right = convertView.findViewById(R.id.tv_red_right);
            tv_red_left = convertView.findViewById(R.id.tv_red_left);
            tv_sum_left = convertView.findViewById(R.id.tv_sum_left);
            tv_sum_right = convertView.findViewById(R.id.tv_sum_right);
        }
        // Both cells share this holder as their listener, and onClick tells them apart by view id.
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
    }

    /**
     * Expects at least one goods entry. Index 0 fills the left cell and index 1, when present,
     * fills the right cell.
     */
    public void refreshUI(HomeItem homeItem) {
        HomeData.InfoBean.ResultBean.GoodsListBean[] goodsArray = homeItem.getGoods();
        leftName.setText(goodsArray[0].getChName());
        // A discount is shown only when the coupon string is non-empty and parses to a non-zero
        // number. A non-numeric string makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(goodsArray[0].getLimitcoupon()) && 0 != Double.valueOf(goodsArray[0].getLimitcoupon())) {
            SpannableString sp = new SpannableString("¥ "+goodsArray[0].getSellingPrice());
            StrikethroughSpan ddLine = new StrikethroughSpan() ;
            // The span starts at 2 to skip the "¥ " prefix and ends after the price, so "99.00"
            // becomes "¥ 99.00" with characters 2 to 7 struck through.
            sp.setSpan(ddLine,2,goodsArray[0].getSellingPrice().length() + 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price_left.setText(sp);
            tv_red_left.setVisibility(View.VISIBLE);
            tv_red_left.setText("红包立减" + goodsArray[0].getLimitcoupon() + "元");
        } else {
            tv_red_left.setVisibility(View.GONE);
            tv_price_left.setText("¥ "+goodsArray[0].getSellingPrice());
        }
        GlideUtils.setImg_Error(mContext, goodsArray[0].getMainPictureJPG(), R.mipmap.error_good2, goodsLeft);
        leftGoodsId = goodsArray[0].getGoodsId();
        // When the sold count is empty the label is not touched and keeps any text from an earlier
        // bind.
        if(!TextUtils.isEmpty(goodsArray[0].getSellShowNumber())) {
            sellNum = Double.valueOf(goodsArray[0].getSellShowNumber());
            // Counts above 10000 are shown in units of ten thousand with one decimal. For example,
            // 12345 gives 1.2345, which "#.0" formats as "1.2". Exactly 10000 takes the else
            // branch and prints the whole number.
            if (sellNum > 10000) {
                DecimalFormat df = new DecimalFormat("#.0");
                tv_sum_left.setText("已售"+df.format(sellNum/10000) + "万笔");
            } else {
                // The cast drops any fraction, so "35.7" prints as 35.
                int sellNum1 = (int) sellNum;
                tv_sum_left.setText("已售"+sellNum1 + "笔");
            }
        }
        // INVISIBLE rather than GONE keeps the right cell's space, so the left cell stays where it
        // is in the row.
        if (goodsArray.length == 1) {
            rl_right.setVisibility(View.INVISIBLE);
            return;
        }
        rl_right.setVisibility(View.VISIBLE);
        rightName.setText(goodsArray[1].getChName());
        if (!TextUtils.isEmpty(goodsArray[1].getLimitcoupon()) && 0 != Double.valueOf(goodsArray[1].getLimitcoupon())) {
            SpannableString sp = new SpannableString("¥ "+goodsArray[1].getSellingPrice());
            StrikethroughSpan ddLine = new StrikethroughSpan() ;
            sp.setSpan(ddLine,2,goodsArray[1].getSellingPrice().length() + 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price_right.setText(sp);
            tv_red_right.setVisibility(View.VISIBLE);
            tv_red_right.setText("红包立减" + goodsArray[1].getLimitcoupon() + "元");
        } else {
            tv_red_right.setVisibility(View.GONE);
            tv_price_right.setText("¥ "+goodsArray[1].getSellingPrice());
        }
        if(!TextUtils.isEmpty(goodsArray[1].getSellShowNumber())) {
            sellNum = Double.valueOf(goodsArray[1].getSellShowNumber());
            if (sellNum > 10000) {
                DecimalFormat df = new DecimalFormat("#.0");
                tv_sum_right.setText("已售" + df.format(sellNum / 10000) + "万笔");
            } else {
                int sellNum1 = (int) sellNum;
                tv_sum_right.setText("已售" + sellNum1 + "笔");
            }
        }
        GlideUtils.setImg_Error(mContext, goodsArray[1].getMainPictureJPG(), R.mipmap.error_good2, goodsRight);
        rightGoodsId = goodsArray[1].getGoodsId();
    }

    /**
     * Starts the detail screen with the goodsId captured for the clicked cell. Any other view id
     * does nothing.
     */
    public void onClick(View view) {
        Intent it = new Intent(this.mContext, GoodsDetailsActivity.class);
        switch (view.getId()) {
            case R.id.rl_left:
                it.putExtra("goodsId", leftGoodsId);
                mContext.startActivity(it);
                return;
            case R.id.rl_right:
                it.putExtra("goodsId", rightGoodsId);
                mContext.startActivity(it);
                return;
            default:
                return;
        }
    }

    /**
     * Returns the view given to the constructor, or null if that view was null.
     */
    public View getView() {
        return this.convertView;
    }
}
