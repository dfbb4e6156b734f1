/*
 * Shows the QR layout as a popup window over the seller's main screen: full width, 500 dp high,
 * focusable, with the image loaded by Glide. A touch released above the top of pop_layout closes
 * it. A long press on the image closes the window and opens a menu anchored to the image, whose
 * copy, save and share items each show a toast.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.MainActivity_Seller;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;

/**
 * 二维码
 */
public class QRShopPopupWindow extends PopupWindow {

    private final View view;

    public QRShopPopupWindow(final MainActivity_Seller context, String name, String url) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.popwindow_qrshop, null,false);
        TextView tv_shopname = view.findViewById(R.id.tv_shopname);
        final ImageView iv_qr = view.findViewById(R.id.iv_qrshop);
        tv_shopname.setText(name);

        LogUtil.e("http://image.shop.example/"+url);
        Glide.with(context)
                .load(url).into(iv_qr);
        imgLongTouch(iv_qr, context);

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // dip2px turns 500 dp into pixels for the current screen density, so the window keeps the
        // same physical height on every device.
        this.setHeight(UIUtils.dip2px(500));
        // A focusable popup takes key events, so the Back key closes it.
        this.setFocusable(true);
        this.setTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断pop中的布局是否是触摸消失所必须的
                int height = view.findViewById(R.id.pop_layout).getTop();
                // getTop() is pop_layout's offset inside the root view, and getY() is measured in
                // the same root, so y < height means the finger lifted in the band above the
                // content. For example, if pop_layout starts at 300 px, a release at y = 120
                // dismisses the window and one at y = 400 does not.
                int y= (int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true for ACTION_DOWN is what makes the later ACTION_UP reach this
                // listener; without it the dismiss check would never run.
                return true;
            }
        });
    }

    private void imgLongTouch(final ImageView iv_qr, final MainActivity_Seller context) {
        iv_qr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu menu=new PopupMenu(context,iv_qr);
                menu.getMenuInflater().inflate(R.menu.qr_longtouch,menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.copy:
                                ToastUtil.showToast(context,"复制成功");
                                break;
                            case R.id.save:
                                ToastUtil.showToast(context,"保存成功");
                                break;
                            case R.id.share:
                                ToastUtil.showToast(context,"分享成功");
                                break;
                        }
                        // Returns true for any item, including ids the switch does not list, so
                        // the menu treats every click as handled.
                        return true;
                    }
                });
                // The popup window closes before the menu appears, so only the menu is left on
                // screen.
                dismiss();
                menu.show();
                return true;
            }
        });
    }
}
