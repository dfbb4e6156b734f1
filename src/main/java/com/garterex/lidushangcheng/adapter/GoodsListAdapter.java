/*
 * Lays goods out two per row: row n shows entry 2n on the left and entry 2n+1 on the right, and an
 * odd total hides the last row's right cell. Each cell shows a name, a picture, a promotion label
 * chosen from the item's activity code, and a price. When the item carries a nonzero coupon, the
 * price is struck through and the coupon amount appears beside it. Tapping either cell opens
 * GoodsDetailsActivity with that item's goodsId. Views are recycled through a ViewHolder stored as
 * the row's tag.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.GoodsList;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    private final List<GoodsList.InfoBean.ListGoodsBaseBean> listData;
    private final Context mContext;

    public GoodsListAdapter(Context mContext,  List<GoodsList.InfoBean.ListGoodsBaseBean> data) {
        this.mContext = mContext;
        this.listData = data;
    }

    @Override
    public int getCount() {
        // Rows are the item count halved and rounded up: 5 items give 5/2+1 = 3 rows, 4 items give
        // 2, and a null list gives 0.
        return listData == null?0:listData.size() % 2 == 0?listData.size() / 2:listData.size() / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row position itself, not a goods entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Left item of this row: row 2 reads entry 4.
        final GoodsList.InfoBean.ListGoodsBaseBean itemLeft = listData.get(position * 2);
        final ViewHolder holder;
        // Child views are looked up once per inflated row and reused through the tag afterwards.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate( mContext,R.layout.home_recommend_goods,null);
            holder.rl_left = (RelativeLayout)convertView.findViewById(R.id.rl_left);
            holder.rl_right = (RelativeLayout)convertView.findViewById(R.id.rl_right);
            holder.goodsLeft = (ImageView)convertView.findViewById(R.id.iv_goods_left);
            holder.goodsRight = (ImageView)convertView.findViewById(R.id.iv_goods_right);
            holder.leftName = (TextView)convertView.findViewById(R.id.tv_name_left);
            holder.rightName = (TextView)convertView.findViewById(R.id.tv_name_right);
            holder.tv_price_left = (TextView) convertView.findViewById(R.id.tv_price_left);
            holder.tv_price_right = (TextView) convertView.findViewById(R.id.tv_price_right);
            holder.tv_red_right = (TextView) convertView.findViewById(R.id.tv_red_right);
            holder.tv_red_left = (TextView) convertView.findViewById(R.id.tv_red_left);
            holder.tv_activity_left = (TextView) convertView.findViewById(R.id.tv_activity_left);
            holder.tv_activity_right = (TextView) convertView.findViewById(R.id.tv_activity_right);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Maps the left item's activity code string to a label, and code 5 or any unlisted code
        // hides it. Every branch sets visibility because a recycled row keeps the previous item's
        // state. A null code makes the string switch throw.
        switch (listData.get(position * 2).getActiveSignImg()) {
            case "0":
                holder.tv_activity_left.setVisibility(View.VISIBLE);
                holder.tv_activity_left.setText("闪购");
                break;
            case "1":
                holder.tv_activity_left.setVisibility(View.VISIBLE);
                holder.tv_activity_left.setText("满赠");
                break;
            case "2":
                LogUtil.e("买赠");
                holder.tv_activity_left.setVisibility(View.VISIBLE);
                holder.tv_activity_left.setText("买赠");
                break;
            case "3":
                holder.tv_activity_left.setVisibility(View.VISIBLE);
                holder.tv_activity_left.setText("满减");
                break;
            case "4":
                holder.tv_activity_left.setVisibility(View.VISIBLE);
                holder.tv_activity_left.setText("减价");
                break;
            case "5":
                LogUtil.e("真的返回了个5");
                holder.tv_activity_left.setVisibility(View.GONE);
                break;
            case "6":
                holder.tv_activity_left.setVisibility(View.VISIBLE);
                holder.tv_activity_left.setText("0元购");
                break;
            default:
                holder.tv_activity_left.setVisibility(View.GONE);
                break;
        }
        holder.leftName.setText(itemLeft.getChName());
        // An empty coupon, or one that parses to zero such as "0.00", shows the plain price. Text
        // that is not a number makes Double.valueOf throw NumberFormatException.
        if(TextUtils.isEmpty(itemLeft.getLimitcoupon()) || 0.0 == Double.valueOf(itemLeft.getLimitcoupon()) ){
            holder.tv_red_left.setVisibility(View.GONE);
            holder.tv_price_left.setText("¥ "+itemLeft.getSellingPrice());
        }else {
            //拿到一个SpannableString对象
            SpannableString spanString = new SpannableString("¥ "+itemLeft.getSellingPrice());
            //新建一个删除线对象
            StrikethroughSpan span = new StrikethroughSpan();
            //将这个Span应用于指定范围的字体
            spanString.setSpan(span, 2, itemLeft.getSellingPrice().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span set above skips the two-character "¥ " prefix and covers only the price.
            // For price "99.00", the text "¥ 99.00" is struck from index 2 to 7.
            holder.tv_price_left.setText(spanString);
            holder.tv_red_left.setVisibility(View.VISIBLE);
            holder.tv_red_left.setText("红包立减" + itemLeft.getLimitcoupon() + "元");
        }
        GlideUtils.setImg_Error(mContext,itemLeft.getMainPictureJPG(),R.mipmap.error_good2,holder.goodsLeft);
        // One Intent serves both cells of the row. Each click overwrites the goodsId extra before
        // starting the activity, so the tapped cell's id is the one sent.
        final Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        holder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and the listeners are set again on every bind, so a recycled
                // row opens the item of its current position.
                intent.putExtra("goodsId", listData.get(position * 2).getGoodsId());
                mContext.startActivity(intent);
            }
        });
        // Only the last row of an odd-length list lacks a right item. INVISIBLE rather than GONE
        // keeps the right cell's space in the layout.
        if(position == getCount() - 1 && listData.size() % 2 != 0){
            holder.rl_right.setVisibility(View.INVISIBLE);
        }else{
            // The right cell is made visible again because a recycled view may have been a hidden
            // last row.
            GoodsList.InfoBean.ListGoodsBaseBean itemRight = listData.get(position * 2 + 1);
            holder.rl_right.setVisibility(View.VISIBLE);
            // Same code-to-label mapping as the left cell, so a change to one switch needs the
            // same change in the other.
            switch (itemRight.getActiveSignImg()) {
                case "0":
                    holder.tv_activity_right.setVisibility(View.VISIBLE);
                    holder.tv_activity_right.setText("闪购");
                    break;
                case "1":
                    holder.tv_activity_right.setVisibility(View.VISIBLE);
                    holder.tv_activity_right.setText("满赠");
                    break;
                case "2":
                    holder.tv_activity_right.setVisibility(View.VISIBLE);
                    holder.tv_activity_right.setText("买赠");
                    break;
                case "3":
                    holder.tv_activity_right.setVisibility(View.VISIBLE);
                    holder.tv_activity_right.setText("满减");
                    break;
                case "4":
                    holder.tv_activity_right.setVisibility(View.VISIBLE);
                    holder.tv_activity_right.setText("减价");
                    break;
                case "5":
                    holder.tv_activity_right.setVisibility(View.GONE);
                    break;
                case "6":
                    holder.tv_activity_right.setVisibility(View.VISIBLE);
                    holder.tv_activity_right.setText("0元购");
                    break;
                default:
                    holder.tv_activity_right.setVisibility(View.GONE);
                    break;
            }
            holder.rightName.setText(itemRight.getChName());
            // Same coupon rule and strikethrough range as the left cell.
            if(TextUtils.isEmpty(itemRight.getLimitcoupon()) || 0.0 == Double.valueOf(itemRight.getLimitcoupon()) ){
                holder.tv_red_right.setVisibility(View.GONE);
                holder.tv_price_right.setText("¥ "+itemRight.getSellingPrice());
            }else {
                //拿到一个SpannableString对象
                SpannableString spanString = new SpannableString("¥ "+itemRight.getSellingPrice());
                //新建一个删除线对象
                StrikethroughSpan span = new StrikethroughSpan();
                //将这个Span应用于指定范围的字体
                spanString.setSpan(span, 2, itemRight.getSellingPrice().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_price_right.setText(spanString);
                holder.tv_red_right.setVisibility(View.VISIBLE);
                holder.tv_red_right.setText("红包立减"+itemRight.getLimitcoupon()+"元");
            }
            GlideUtils.setImg_Error(mContext,itemRight.getMainPictureJPG(),R.mipmap.error_good2,holder.goodsRight);
            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("goodsId", listData.get(position * 2 + 1).getGoodsId());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one two-cell row, so binding skips findViewById after
     * inflation.
     */
    class ViewHolder{
        private RelativeLayout rl_left,rl_right;
        private ImageView goodsLeft,goodsRight;
        private TextView leftName,rightName,tv_red_right,tv_red_left,tv_activity_left,tv_activity_right;
        private TextView tv_price_left,tv_price_right;
    }
}
