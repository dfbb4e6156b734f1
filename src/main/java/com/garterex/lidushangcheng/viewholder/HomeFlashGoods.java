/*
 * Binds a flash-sale row of up to two goods, each with a picture, name and price, and opens the
 * goods detail screen for the tapped side. The constructor only keeps the context and the row
 * view. initUI reads the goods array, fills both halves and records goodsLeft and goodsRight,
 * which onClick later reads to pick the goods id. The instance itself is the click listener for
 * both halves.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;

public class HomeFlashGoods implements View.OnClickListener {
    private final Context mContext;
    /**
     * Set by initUI. onClick uses whichever goods the last bind stored.
     */
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsLeft;
    private HomeData.InfoBean.ResultBean.GoodsListBean goodsRight;
    private final View convertView;

    public HomeFlashGoods(Context mContext, View convertView, HomeItem homeItem) {
        this.mContext = mContext;
        this.convertView = convertView;
    }

    public void initUI(HomeItem homeItem) {
        RelativeLayout rl_left = convertView.findViewById(R.id.rl_left);
        ImageView iv_goods_left = convertView.findViewById(R.id.iv_goods_left);
        TextView tv_name_left = convertView.findViewById(R.id.tv_name_left);
        TextView tv_dec_left = convertView.findViewById(R.id.tv_dec_left);
        TextView tv_price_left = convertView.findViewById(R.id.tv_price_left);
        RelativeLayout rl_right = convertView.findViewById(R.id.rl_right);
        ImageView iv_goods_right = convertView.findViewById(R.id.iv_goods_right);
        TextView tv_name_right = convertView.findViewById(R.id.tv_name_right);
        TextView tv_dec_right = convertView.findViewById(R.id.tv_dec_right);
        TextView tv_price_right = convertView.findViewById(R.id.tv_price_right);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        // At least one element is required, since the first is read unconditionally. Elements
        // after the second are not shown.
        HomeData.InfoBean.ResultBean.GoodsListBean[] goods = homeItem.getGoods();
        goodsLeft = goods[0];
        String leftImg;
        // With no 1609 picture, the JPG picture is shown whole with FIT_CENTER. Otherwise the 1609
        // picture is stretched to the view with FIT_XY. error_good2 is shown if loading fails.
        if (TextUtils.isEmpty(goodsLeft.getMainPicture1609())) {
            leftImg=goodsLeft.getMainPictureJPG();
            iv_goods_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else {
            leftImg=goodsLeft.getMainPicture1609();
            iv_goods_left.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        GlideUtils.setImg_Error(mContext,leftImg,R.mipmap.error_good2,iv_goods_left);
        tv_name_left.setText(goodsLeft.getChName());
        tv_price_left.setText("¥ " + goodsLeft.getSellingPrice());
        // A single goods hides the right half with INVISIBLE, so the half keeps its space in the
        // layout. goodsRight is not reset here and keeps any value from an earlier bind.
        if (goods.length == 1) {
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
            GlideUtils.setImg_Error(mContext,rightImg,R.mipmap.error_good2,iv_goods_right);
            tv_name_right.setText(goodsRight.getChName());
            tv_price_right.setText("¥ " + goodsRight.getSellingPrice());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        // Branches on the id of the tapped half. Both branches start GoodsDetailsActivity with the
        // matching goods id under the goodsId extra.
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
