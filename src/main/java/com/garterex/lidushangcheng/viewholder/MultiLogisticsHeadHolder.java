/*
 * Binds the header of one parcel in a multi-parcel logistics list, showing the carrier name and
 * delivery number. Tapping the "查看物流" (view logistics) text opens a general web view screen on the
 * order-tracking page for that parcel.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.model.MultiLogisticUse;
import com.garterex.lidushangcheng.utils.LogUtil;

public class MultiLogisticsHeadHolder {
    private Context mContext;
    private final TextView tv_deliveryNo;

    private TextView tv_examine;//查看物流
    private TextView name;

    public MultiLogisticsHeadHolder(Context mContext, View convertView) {
        this.mContext = mContext;
        name= (TextView) convertView.findViewById(R.id.tv_companyName);
        tv_deliveryNo= (TextView) convertView.findViewById(R.id.tv_deliveryNo);
        tv_examine= (TextView) convertView.findViewById(R.id.tv_examine);

    }

    /**
     * Rebinding replaces the click listener, so a tap always uses the most recently bound parcel.
     */
    public void refreshUI(final MultiLogisticUse.InfoBean infoBean) {
        tv_deliveryNo.setText(infoBean.getDeliveryNo());
        name.setText(infoBean.getCompanyName());
        tv_examine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the delivery company id, while the page below is keyed by the separate
                // delivery id.
                LogUtil.e("id："+infoBean.getDeliveryCompanyId());
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                // The delivery id is appended as the dId query parameter of the fixed tracking
                // page address.
                intent.putExtra("url", "https://m.mall.example/buyer/order/wuliu.html" + "?dId="+infoBean.getDeliveryId());
                intent.putExtra("title", "查看物流");
                mContext.startActivity(intent);
            }
        });


    }
}
