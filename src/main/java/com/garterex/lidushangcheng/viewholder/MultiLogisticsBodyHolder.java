/*
 * Binds one goods row in a multi-parcel logistics list: the constructor finds the row's views, and
 * refreshUI fills in the goods image and name, the carrier and status text, and toggles the
 * guarantee icon and global-purchase tag from "1" flags. Tapping the image opens the goods detail
 * screen for that goods id.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.MultiLogisticUse;
import com.garterex.lidushangcheng.utils.GlideUtils;

public class MultiLogisticsBodyHolder {
    private Context mContext;
    private ImageView imageView;


    private ImageView iv_guarantee;//是否担保
    private TextView tv_worldwide;//全球购标签
    private TextView tv_multiName;//商品名称
    private TextView tv_logitics;//物流公司
    private TextView tv_status;//物流状态

    public MultiLogisticsBodyHolder(Context mContext, View convertView) {
        this.mContext = mContext;
        imageView = (ImageView) convertView.findViewById(R.id.iv_multi);
        iv_guarantee= (ImageView) convertView.findViewById(R.id.iv_guarantee);
        tv_worldwide= (TextView) convertView.findViewById(R.id.tv_worldwide);
        tv_multiName= (TextView) convertView.findViewById(R.id.tv_multiName);
        tv_logitics= (TextView) convertView.findViewById(R.id.tv_logitics);
        tv_status= (TextView) convertView.findViewById(R.id.tv_status);
    }

    /**
     * data.getGoods() must be non-null, since its picture, name and id are all read without a
     * check.
     */
    public void refreshUI(final MultiLogisticUse.InfoBean data) {
            GlideUtils.setImg(mContext, data.getGoods().getMainPicture(), imageView);
            // Only the exact string "1" shows the guarantee icon; any other value, including null,
            // hides it, because equals is called on the literal.
            if("1".equals(data.getWarrantor())){
                iv_guarantee.setVisibility(View.VISIBLE);
            }else{
                iv_guarantee.setVisibility(View.GONE);
            }

            // Same "1" rule as the guarantee flag: any other value, including null, hides the
            // global-purchase tag.
            if("1".equals(data.getFreignBuyFlag())){
                tv_worldwide.setVisibility(View.VISIBLE);
            }else{
                tv_worldwide.setVisibility(View.GONE);
            }
            tv_multiName.setText(data.getGoods().getChName());
            tv_logitics.setText(data.getLogitics());
            tv_status.setText(data.getStatus());
            // Only the image is clickable; the listener reads the goods id from the data bound at
            // the time of this call.
            imageView.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 Intent intent=new Intent(mContext, GoodsDetailsActivity.class);
                                                 intent.putExtra("goodsId",data.getGoods().getGoodsId());
                                                 mContext.startActivity(intent);
                                             }
                                         });
    }
}
