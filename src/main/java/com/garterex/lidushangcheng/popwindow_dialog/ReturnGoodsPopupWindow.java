/*
 * Centered success popup for a return request. The constructor inflates a wrap-content layout, and
 * its one button closes the popup and calls getPosition(0) on the given listener. showPopupWindow
 * shows the popup at screen center only when it is not already showing.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.SalesReturnActivity;

/**
 * 退货申请提交成功的提示，点“查看退货单”回调 getPosition(0) 并关闭
 */
public class ReturnGoodsPopupWindow extends PopupWindow {

    public ReturnGoodsPopupWindow(Activity context, final SalesReturnActivity.getClick onClick) {
        View view = View.inflate(context, R.layout.popwindow_return_success, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, together with a non-null background (transparent colour 0), lets the
        // back key and outside taps close the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.bt_return_bill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then reports; 0 is the only value it ever passes.
                dismiss();
                onClick.getPosition(0);
            }
        });
    }

    /**
     * 在屏幕中间弹出
     */
    public void showPopupWindow(View parent) {
        // Repeat calls while the popup is visible are ignored, so a second show cannot stack over
        // the first.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
