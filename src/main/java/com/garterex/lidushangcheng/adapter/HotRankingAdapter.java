/*
 * Shows a ranked list of hot-selling goods, binding each item's picture, name, price and coupon
 * amount into a recycled row. Tapping a row's cart icon posts that goods id, a quantity of one and
 * the session id to the add-to-cart endpoint. On success it shows a toast and, 500 ms later, the
 * handler plays a scale-and-rotate animation on the tapped icon. The holder field is shared by
 * getView and the handler, which uses it only when a message carries no view.
 */
package com.garterex.lidushangcheng.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.ChannelDetail_Googs;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 热销商品排行榜
 */

public class HotRankingAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ChannelDetail_Googs.InfoBean.ItemsListBean> list;
    /**
     * Overwritten on every getView call, so it points at the last row bound, not necessarily the
     * row whose icon was tapped.
     */
    private ViewHolder holder;

    //    购物车动画
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The message object is the tapped icon; the cached holder's icon is only a fallback
            // when the object is not a View.
            super.handleMessage(msg);
            // 动画作用于被点击的购物车图标
            scaleAnim(msg.obj instanceof View ? (View) msg.obj : holder.iv_cart);
        }
    };

    public HotRankingAdapter(Context mContext, List<ChannelDetail_Googs.InfoBean.ItemsListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChannelDetail_Googs.InfoBean.ItemsListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cleared first, then set on both branches below, so the shared field always ends up as
        // this row's holder.
        holder = null;
        // Final so the click listener created below captures this position's goods, not whatever
        // the row shows later.
        final ChannelDetail_Googs.InfoBean.ItemsListBean item = list.get(position);
        // A row is inflated only when the list offers no recycled view; its holder is stored as
        // the tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_hotranking, null);
            holder = new ViewHolder();
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.iv_cart = (ImageView) convertView.findViewById(R.id.iv_cart);
            holder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_red = (TextView) convertView.findViewById(R.id.tv_red);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideUtils.setImg_Error(mContext, item.getMainPictureJPG(), R.mipmap.error_good2, holder.iv_goods);
        holder.tv_good_name.setText(item.getChName());
        // For a selling price of 59 this shows "¥59"; the value is appended as returned, with no
        // formatting.
        holder.tv_price.setText("¥" + item.getSellingPrice());
        holder.tv_red.setText("红包立减:" + item.getLimitcoupon() + "元");

//        购物车
        holder.iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A fresh listener replaces the one set on the recycled row's previous item, so a
                // tap always adds the goods currently shown in that row.
                OkHttpUtils
                        .post()
                        .addParams("goodsId", item.getGoodsId())
                        .addParams("goodsNum", "1")
                        .addParams("sid", Constants.SID)
                        .url(TotalURLs_1.ADDGOODSTOCART)
                        .build()
                        .execute(new MyStringCallback_Zero(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
//                                加入购物车
                                ToastUtil.showToast(mContext, "商品已成功加入购物车.");

                                // Passes the clicked view as the message object so the delayed
                                // animation targets this icon even if the shared holder has moved
                                // on.
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(0, v), 500);
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });

            }
        });

        return convertView;
    }

    /*
    购物车动画
     */
    private void scaleAnim(View view) {
        // With CycleInterpolator(1) the fraction follows one sine cycle over the 1500 ms, so scale
        // runs from 1.0 up to 1.2, down to 0.8 and back to 1.0.
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f,
                1.2f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f,
                1.2f);
        // Rotation keyframes go through the same swinging fraction and play together with both
        // scale animations, ending at 0 degrees.
        ObjectAnimator objectAnimatorZ = ObjectAnimator.ofFloat(view, "rotation", 0F, 70F, 0F);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setInterpolator(new CycleInterpolator(1));
        scaleAnimatorSet.setDuration(1500);
        scaleAnimatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY, objectAnimatorZ);
        scaleAnimatorSet.start();
    }

    /**
     * Caches a row's child views; one instance lives in each inflated row's tag.
     */
    class ViewHolder {
        ImageView iv_goods;
        TextView tv_good_name;
        TextView tv_red;
        ImageView iv_cart;
        TextView tv_price;

    }
}
