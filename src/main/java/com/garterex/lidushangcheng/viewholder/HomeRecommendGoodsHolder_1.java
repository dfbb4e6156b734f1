/*
 * Binds a single recommended goods entry to a card with image, brand, name, price, optional
 * red-packet discount, sold count and a grid of flag labels. refresh reads only the first element
 * of the array it receives and wires two kinds of click. Tapping the card opens
 * GoodsDetailsActivity with the goods id, and tapping a flag opens SearchResultActivity with that
 * flag's class id and parameter value id. The inner MyAdapter turns the flag list into grid cells,
 * one TextView per flag. The constructor caches the child views that refresh writes to, so it must
 * run first.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.SearchResultActivity;
import com.garterex.lidushangcheng.model.HomeData.InfoBean.ResultBean.GoodsListBean;
import com.garterex.lidushangcheng.model.HomeData.InfoBean.ResultBean.GoodsListBean.FlagBean;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.widget.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HomeRecommendGoodsHolder_1 {

    private final Context mContext;

    private TextView tv_brand;
    private TextView tv_goods_limitcoupon;

    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private TextView tv_goods_sum;
    private MyGridView gv_flag;
    private ImageView iv_goods;
    private RelativeLayout rl_goods;

    public HomeRecommendGoodsHolder_1(Context context,View view){
        this.mContext = context;
        initView(view);
    }

    private void initView(View view) {
        iv_goods = view.findViewById(R.id.iv_goods);
        tv_brand = view.findViewById(R.id.tv_goods_brand);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        tv_goods_price = view.findViewById(R.id.tv_goods_price);
        tv_goods_limitcoupon = view.findViewById(R.id.tv_goods_limitcoupon);
        tv_goods_sum = view.findViewById(R.id.tv_goods_sum);
        gv_flag = view.findViewById(R.id.gv_flag);
        rl_goods = view.findViewById(R.id.rl_goods);

    }

    public void refresh(GoodsListBean[]bean){
        // Only bean[0] is used. It is final so the click listeners below can capture it and read
        // it when clicked.
        final GoodsListBean bb = bean[0];
        GlideUtils.setImg_Error(mContext,bb.getMainPictureJPG(),R.mipmap.error_goods1,iv_goods);
        tv_goods_name.setText(bb.getChName());
        tv_brand.setText(bb.getTrademarkName());
        // Same discount rule as the two-column holder: the discount shows only for a non-empty,
        // non-zero coupon, and the strikethrough starts at index 2 to skip the "¥ " prefix.
        if (!TextUtils.isEmpty(bb.getLimitcoupon()) && 0 != Double.valueOf(bb.getLimitcoupon())) {
            SpannableString sp = new SpannableString("¥ "+bb.getSellingPrice());
            StrikethroughSpan ddLine = new StrikethroughSpan() ;
            sp.setSpan(ddLine,2,bb.getSellingPrice().length() + 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_goods_price.setText(sp);
            tv_goods_limitcoupon.setVisibility(View.VISIBLE);
            tv_goods_limitcoupon.setText("红包立减" + bb.getLimitcoupon());
        } else {
            tv_goods_limitcoupon.setVisibility(View.GONE);
            tv_goods_price.setText("¥ "+bb.getSellingPrice());
        }
        // Unlike the coupon, this parse has no empty check, so the sold count must be a numeric
        // string or Double.valueOf throws.
        double sellshowNum = Double.valueOf(bb.getSellShowNumber());
        // For example, 25000 becomes 2.5 and shows as "2.5" before the ten-thousand unit. Counts
        // of 10000 or less print as the truncated whole number.
        if (sellshowNum > 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            tv_goods_sum.setText("已售"+df.format(sellshowNum/10000) + "万笔");
        } else {
            int sellNum1 = (int) sellshowNum;
            tv_goods_sum.setText("已售"+sellNum1 + "笔");
        }
        // A null flag list clears the adapter and listener on the grid.
        if (bb.getFlagList()!=null){
            gv_flag.setAdapter(new MyAdapter(bb.getFlagList()));
            gv_flag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext,SearchResultActivity.class);
                    // The position indexes the flag list read at click time. This matches the list
                    // given to the adapter, since both come from bb.
                    intent.putExtra("classId",bb.getFlagList().get(position).getClassId());
                    intent.putExtra("parVID",bb.getFlagList().get(position).getClassParametersValueId());
                    mContext.startActivity(intent);
                }
            });

        } else {
            gv_flag.setAdapter(null);
            gv_flag.setOnItemClickListener(null);
        }
        // A new listener is set on every refresh, so a recycled card opens the goods most recently
        // bound to it.
        rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,GoodsDetailsActivity.class);
                String id = bb.getGoodsId();
                intent.putExtra("goodsId",id);
                mContext.startActivity(intent);
            }
        });
    };
    /**
     * Adapts a flag list for gv_flag, using plain positions as item ids.
     */
    private class MyAdapter extends BaseAdapter {
        private final ArrayList<FlagBean> flagList;
        public MyAdapter( ArrayList<GoodsListBean.FlagBean> flagList){
            this.flagList = flagList;
        }
        @Override
        public int getCount() {
            return flagList.size();
        }

        @Override
        public Object getItem(int position) {
            return flagList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call rather than reusing convertView, and each row
            // shows only the flag's parameter value.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommendgoods_flag,null);
            TextView tv_flag = view.findViewById(R.id.tv_flag);
            tv_flag.setText(flagList.get(position).getParametersValue());
            return view;
        }
    }
}
