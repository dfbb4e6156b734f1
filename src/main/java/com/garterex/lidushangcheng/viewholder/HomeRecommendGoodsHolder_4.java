/*
 * Binds a row of up to four recommended goods tiles on the home screen: the constructor looks up
 * each tile's views once, and refresh fills them from an array of goods beans with image, name,
 * price and sold count. Tiles are filled in array order, and the array length decides how many
 * show: tiles past the last item are hidden and items past the fourth are ignored. Tapping a
 * filled tile opens the goods detail screen for that item through click. The sellNum field is only
 * a scratch value that each tile's sold-count formatting overwrites.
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
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.text.DecimalFormat;

public class HomeRecommendGoodsHolder_4 {

    /**
     * Used both for image loading and for starting the detail screen in click.
     */
    private final Context mContext;
    private LinearLayout ll_goods1;
    private LinearLayout ll_goods2;
    private LinearLayout ll_goods3;
    private LinearLayout ll_goods4;
    private ImageView iv_goods1;
    private ImageView iv_goods2;
    private ImageView iv_goods3;
    private ImageView iv_goods4;
    private TextView tv_goods_sum1;
    private TextView tv_goods_sum2;
    private TextView tv_goods_sum3;
    private TextView tv_goods_sum4;
    private TextView tv_goodsname1;
    private TextView tv_goodsname2;
    private TextView tv_goodsname3;
    private TextView tv_goodsname4;
    private TextView tv_goods_price1;
    private TextView tv_goods_price2;
    private TextView tv_goods_price3;
    private TextView tv_goods_price4;
    /**
     * Holds the parsed sold count of whichever tile is being filled; no value carries over between
     * tiles.
     */
    private double sellNum;
    private TextView tv_goods_limitcoupon1;
    private TextView tv_goods_limitcoupon2;
    private TextView tv_goods_limitcoupon3;
    private TextView tv_goods_limitcoupon4;

    public HomeRecommendGoodsHolder_4(Context mContext, View convertView) {
        this.mContext = mContext;
        initView(convertView);
    }

    /**
     * Every id must exist in the inflated layout, since refresh writes to these views without null
     * checks; looking them up once here keeps refresh to plain setters.
     */
    private void initView(View convertView) {
        ll_goods1 = convertView.findViewById(R.id.ll_goods1);
        ll_goods2 = convertView.findViewById(R.id.ll_goods2);
        ll_goods3 = convertView.findViewById(R.id.ll_goods3);
        ll_goods4 = convertView.findViewById(R.id.ll_goods4);
        iv_goods1 = convertView.findViewById(R.id.iv_goods1);
        iv_goods2 = convertView.findViewById(R.id.iv_goods2);
        iv_goods3 = convertView.findViewById(R.id.iv_goods3);
        iv_goods4 = convertView.findViewById(R.id.iv_goods4);
        tv_goods_sum1 = convertView.findViewById(R.id.tv_goods_sum1);
        tv_goods_sum2 = convertView.findViewById(R.id.tv_goods_sum2);
        tv_goods_sum3 = convertView.findViewById(R.id.tv_goods_sum3);
        tv_goods_sum4 = convertView.findViewById(R.id.tv_goods_sum4);
        tv_goodsname1 = convertView.findViewById(R.id.tv_goodsname1);
        tv_goodsname2 = convertView.findViewById(R.id.tv_goodsname2);
        tv_goodsname3 = convertView.findViewById(R.id.tv_goodsname3);
        tv_goodsname4 = convertView.findViewById(R.id.tv_goodsname4);
        tv_goods_price1 = convertView.findViewById(R.id.tv_goods_price1);
        tv_goods_price2 = convertView.findViewById(R.id.tv_goods_price2);
        tv_goods_price3 = convertView.findViewById(R.id.tv_goods_price3);
        tv_goods_price4 = convertView.findViewById(R.id.tv_goods_price4);
        tv_goods_limitcoupon1 = convertView.findViewById(R.id.tv_goods_limitcoupon1);
        tv_goods_limitcoupon2 = convertView.findViewById(R.id.tv_goods_limitcoupon2);
        tv_goods_limitcoupon3 = convertView.findViewById(R.id.tv_goods_limitcoupon3);
        tv_goods_limitcoupon4 = convertView.findViewById(R.id.tv_goods_limitcoupon4);
    }

    /**
     * Requires at least one element, because the first tile is filled before any length check. The
     * click listeners capture this array, so a later tap opens whatever item was at that index
     * when the row was bound.
     */
    public void refresh(final HomeData.InfoBean.ResultBean.GoodsListBean[] goods) {
        // If the image fails to load, the error_good2 drawable is shown instead.
        GlideUtils.setImg_Error(mContext,goods[0].getMainPictureJPG(),R.mipmap.error_good2,iv_goods1);
        // The sold count arrives as a string and must parse as a number, or Double.valueOf throws.
        sellNum = Double.valueOf(goods[0].getSellShowNumber());
        // Counts above 10000 are shown in units of ten thousand (万), so 25340 becomes "已售2.5万笔";
        // exactly 10000 still takes the plain branch and shows "已售10000笔".
        if (sellNum > 10000) {
            // "#.0" keeps one decimal, so 25340 / 10000 = 2.534 formats as "2.5".
            DecimalFormat df=new DecimalFormat("#.0");
            tv_goods_sum1.setText("已售" + df.format(sellNum/ 10000) + "万笔");
        } else {
            // Any fractional part is dropped for display, so 99.9 shows as 99.
            int i = (int) sellNum;
            tv_goods_sum1.setText("已售" + i + "笔");
        }
        ll_goods1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click (goods[0]);
            }
        });
        tv_goodsname1.setText(goods[0].getChName());


        // isEmpty runs first so that Double.valueOf is never called on an empty or null coupon;
        // only a non-zero coupon switches the tile to the struck-through price plus coupon label.
        if(!TextUtils.isEmpty(goods[0].getLimitcoupon()) && 0 !=Double.valueOf(goods[0].getLimitcoupon())){
            SpannableString spanString = new SpannableString("¥ "+goods[0].getSellingPrice());
            StrikethroughSpan span = new StrikethroughSpan();
            // The span starts at index 2 to skip the two-character "¥ " prefix and ends after the
            // price, so for price "99.00" the text "¥ 99.00" is struck through over indices 2 to
            // 7.
            spanString.setSpan(span, 2, goods[0].getSellingPrice().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            tv_goods_price1.setText(spanString);
            tv_goods_price1.setVisibility(View.VISIBLE);
            tv_goods_limitcoupon1.setText("¥ 红包立减"+goods[0].getLimitcoupon());
            tv_goods_limitcoupon1.setVisibility(View.VISIBLE);
        }else{
            tv_goods_limitcoupon1.setVisibility(View.GONE);
            tv_goods_price1.setText("¥ "+goods[0].getSellingPrice());
        }




        // The visibility cascade checks lengths 1, 2 and 3 in turn; each level hides the tiles it
        // has no item for and shows the rest, so a reused row that once showed fewer items gets
        // its tiles back.
        if (goods.length == 1) {
            ll_goods2.setVisibility(View.GONE);
            ll_goods3.setVisibility(View.GONE);
            ll_goods4.setVisibility(View.GONE);
        }else {
            ll_goods2.setVisibility(View.VISIBLE);
            ll_goods3.setVisibility(View.VISIBLE);
            ll_goods4.setVisibility(View.VISIBLE);
            GlideUtils.setImg_Error(mContext,goods[1].getMainPictureJPG(),R.mipmap.error_good2,iv_goods2);
            tv_goodsname2.setText(goods[1].getChName());
            if(!TextUtils.isEmpty(goods[1].getLimitcoupon()) && 0 !=Double.valueOf(goods[1].getLimitcoupon())){
                SpannableString spanString = new SpannableString("¥ "+goods[1].getSellingPrice());
                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 2, goods[1].getSellingPrice().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                tv_goods_price2.setText(spanString);
                tv_goods_price2.setVisibility(View.VISIBLE);
                tv_goods_limitcoupon2.setText("¥ 红包立减"+goods[1].getLimitcoupon());
                tv_goods_limitcoupon2.setVisibility(View.VISIBLE);
            }else{
                tv_goods_limitcoupon2.setVisibility(View.GONE);
                tv_goods_price2.setText("¥ "+goods[1].getSellingPrice());
            }
            ll_goods2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click (goods[1]);
                }
            });
            // Unlike the first tile, the count is truncated to a whole number before the 万 check
            // and formatting, so 25340.9 is handled as 25340.
            sellNum = Double.valueOf(goods[1].getSellShowNumber()).intValue();
            if (sellNum > 10000) {
                DecimalFormat df=new DecimalFormat("#.0");
                tv_goods_sum2.setText("已售" + df.format(sellNum/ 10000) + "万笔");
            } else {
                int i = (int) sellNum;
                tv_goods_sum2.setText("已售" + i + "笔");
            }

            // With exactly two items, tiles three and four are hidden and goods[2] is never read.
            if (goods.length == 2) {
                ll_goods3.setVisibility(View.GONE);
                ll_goods4.setVisibility(View.GONE);
            }else {
                ll_goods3.setVisibility(View.VISIBLE);
                ll_goods4.setVisibility(View.VISIBLE);
                GlideUtils.setImg_Error(mContext,goods[2].getMainPictureJPG(),R.mipmap.error_good2,iv_goods3);
                tv_goodsname3.setText(goods[2].getChName());
                if(!TextUtils.isEmpty(goods[2].getLimitcoupon()) && 0 !=Double.valueOf(goods[2].getLimitcoupon())){
                    SpannableString spanString = new SpannableString("¥ "+goods[2].getSellingPrice());
                    StrikethroughSpan span = new StrikethroughSpan();
                    spanString.setSpan(span, 2, goods[2].getSellingPrice().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                    tv_goods_price3.setText(spanString);
                    tv_goods_price3.setVisibility(View.VISIBLE);
                    tv_goods_limitcoupon3.setText("¥ 红包立减"+goods[2].getLimitcoupon());
                    tv_goods_limitcoupon3.setVisibility(View.VISIBLE);
                }else{
                    tv_goods_limitcoupon3.setVisibility(View.GONE);
                    tv_goods_price3.setText("¥ "+goods[2].getSellingPrice());
                }
                sellNum = Double.valueOf(goods[2].getSellShowNumber()).intValue();
                if (sellNum > 10000) {
                    DecimalFormat df=new DecimalFormat("#.0");
                    tv_goods_sum3.setText("已售" + df.format(sellNum / 10000) + "万笔");
                } else {
                    int i = (int) sellNum;
                    tv_goods_sum3.setText("已售" + i + "笔");
                }
                ll_goods3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click (goods[2]);
                    }
                });

                // With exactly three items only the fourth tile is hidden; any length of four or
                // more fills all four tiles.
                if (goods.length == 3) {
                    ll_goods4.setVisibility(View.GONE);
                }else {
                    ll_goods4.setVisibility(View.VISIBLE);
                    GlideUtils.setImg_Error(mContext,goods[3].getMainPictureJPG(),R.mipmap.error_good2,iv_goods4);
                    tv_goodsname4.setText(goods[3].getChName());
                    if(!TextUtils.isEmpty(goods[3].getLimitcoupon()) && 0 !=Double.valueOf(goods[3].getLimitcoupon())){
                        SpannableString spanString = new SpannableString("¥ "+goods[3].getSellingPrice());
                        StrikethroughSpan span = new StrikethroughSpan();
                        spanString.setSpan(span, 2, goods[3].getSellingPrice().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                        tv_goods_price4.setText(spanString);
                        tv_goods_price4.setVisibility(View.VISIBLE);
                        tv_goods_limitcoupon4.setText("¥ 红包立减"+goods[3].getLimitcoupon());
                        tv_goods_limitcoupon4.setVisibility(View.VISIBLE);
                    }else{
                        tv_goods_limitcoupon4.setVisibility(View.GONE);
                        tv_goods_price4.setText("¥ "+goods[3].getSellingPrice());
                    }
                    sellNum = Double.valueOf(goods[3].getSellShowNumber()).intValue();
                    if (sellNum > 10000) {
                        DecimalFormat df=new DecimalFormat("#.0");
                        tv_goods_sum4.setText("已售" + df.format(sellNum / 10000) + "万笔");
                    } else {
                        int i = (int) sellNum;
                        tv_goods_sum4.setText("已售" + i + "笔");
                    }

                    ll_goods4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click (goods[3]);
                        }
                    });
                }
            }
        }

    }


    /**
     * 点击事件
     */
    private void click(HomeData.InfoBean.ResultBean.GoodsListBean good) {
        // The detail screen receives the item only by its id under the "goodsId" extra.
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", good.getGoodsId());
        mContext.startActivity(intent);
    }
}
