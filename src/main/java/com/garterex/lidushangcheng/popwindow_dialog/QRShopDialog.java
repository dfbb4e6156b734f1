/*
 * Shows a shop's QR code in a themed dialog. The constructor inflates the layout, sets the shop
 * name, loads the image from the given URL with Glide, and sets a long press on the image that
 * closes the dialog and opens the shop's page in GeneralWebviewActivity, using the "mid" value
 * stored through SpUtil.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.utils.SpUtil;

/**
 * 二维码
 */
public class QRShopDialog extends Dialog {

    private final View view;

    public QRShopDialog(Context context, int theme, String name, String url) {
        super(context,theme);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.popwindow_qrshop, null,false);
        TextView tv_shopname = view.findViewById(R.id.tv_shopname);
        ImageView iv_qr = view.findViewById(R.id.iv_qrshop);
        tv_shopname.setText(name);

        // asBitmap() makes Glide decode the URL as a still bitmap; the load is asynchronous, so
        // the image can appear after the dialog is already showing.
        Glide.with(context).load(url).asBitmap().into(iv_qr);
        imgLongTouch(iv_qr,context);

        setContentView(view);
    }

    private void imgLongTouch(ImageView iv_qr, final Context context) {
        iv_qr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Dismissed before the activity starts, so the dialog does not stay over the page
                // that opens.
                QRShopDialog.this.dismiss();
                Intent intent=new Intent(context,GeneralWebviewActivity.class);
                // The id is read at press time, not at construction, so a value saved after the
                // dialog was built is still used; a missing key yields the empty default.
                String mid = SpUtil.getString(context,"mid", "");
                intent.putExtra("url","http://m.shop.example/buyer/shouye.html?mId="+mid);
                intent.putExtra("title","我的店铺");
                context.startActivity(intent);
                return true;
            }
        });
    }
}
