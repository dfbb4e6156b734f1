/*
 * Shows a dialog with an image loaded by GlideUtils from the iv_service string, using error_banner
 * when loading fails, and a confirm text that dismisses it. The view is filled in before
 * setContentView attaches it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.GlideUtils;

public class GoodsDetail_ServiceDialog extends Dialog {

    private Context mContext;
    private String shippers;

    public GoodsDetail_ServiceDialog(Context context, String shippers, String iv_service) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.shippers = shippers;
        View view = View.inflate(mContext, R.layout.dialog_goodsdetail_service, null);
        initView(view, iv_service);
        setContentView(view);
    }

    private void initView(View view, String iv_service) {
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_service);
        GlideUtils.setImg_Error(mContext,iv_service,R.mipmap.error_banner,imageView);
    }
}
