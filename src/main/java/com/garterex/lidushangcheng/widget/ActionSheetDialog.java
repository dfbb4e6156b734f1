/*
 * Builds a dialog anchored to the bottom of the screen. Its items are TextViews added at run time
 * above a fixed cancel button from the layout. builder() inflates the layout and creates the
 * Dialog, so it must run before any other method; without it, setCancelable, addSheetItem or show
 * would hit null fields. Item clicks dismiss the dialog and report the item's index to the
 * listener.
 */
package com.garterex.lidushangcheng.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.UIUtils;

/**
 * 底部弹出的选项菜单（拍照/相册等），最下面是“取消”。
 * 用法：new ActionSheetDialog(ctx).builder().addSheetItem(...).show()
 */
public class ActionSheetDialog {

    private Context mContext;
    private Dialog dialog;
    /**
     * Container the sheet items are appended to; its child count gives each new item its index.
     */
    private LinearLayout ll_items;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_action_sheet, null);
        ll_items = (LinearLayout) view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses cancel rather than dismiss, so a listener set with setOnCancelListener
                // also fires for the cancel button.
                dialog.cancel();
            }
        });
        dialog = new Dialog(mContext, R.style.MyDialogStyle);
        dialog.setContentView(view);
        // 贴底、全屏宽
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 关闭菜单而没选任何一项（取消、返回键、点外面）时调用
     */
    public ActionSheetDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    /**
     * 加一个选项，点击后先关闭菜单再回调，which 为选项序号（从0开始）
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is the number of items already added, so items are numbered 0, 1, 2 in the
        // order addSheetItem is called.
        final int which = ll_items.getChildCount();
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // The color's string is parsed as a hex color, so Blue gives #037BFF.
        item.setTextColor(Color.parseColor(color.getName()));
        item.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(45));
        // Every item after the first gets a 1 px top margin, which leaves a thin gap between
        // items; the first item sits flush.
        params.topMargin = which == 0 ? 0 : 1;
        item.setLayoutParams(params);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses dismiss, not cancel, so choosing an item does not trigger the cancel
                // listener; the dialog is closed before the listener runs, and a null listener
                // just closes the menu.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        ll_items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant carries the hex color string used for the item text.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
