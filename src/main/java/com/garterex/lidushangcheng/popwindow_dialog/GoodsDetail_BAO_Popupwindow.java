/*
 * Builds a focusable 150×25 dp popup from popwindow_goodsdetail_bao with no listeners of its own;
 * touching outside closes it, and the caller positions and shows it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.UIUtils;

public class GoodsDetail_BAO_Popupwindow extends PopupWindow {

    public GoodsDetail_BAO_Popupwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_goodsdetail_bao, null);
        setContentView(view);
        setWidth(UIUtils.dip2px(150));
        setHeight(UIUtils.dip2px(25));
        setFocusable(true);
        setOutsideTouchable(true);
    }

}
