/*
 * Builds and shows a two-button AlertDialog inside its constructor and keeps no reference to it,
 * so a caller has no handle to close it later. Each button dismisses the box first, then reports
 * its choice to the callback.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garterex.lidushangcheng.port.ImagePopwindowInterface;

/**
 * 确认提示框，构造时直接弹出。“确定”回调 getCheck(true)，“取消”回调 getCheck(false)，
 * 返回键或点外面关闭时不回调。
 */
public class InquiryDialog {

    public InquiryDialog(String msg, Context context, final ImagePopwindowInterface imginterface) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The box is dismissed before the callback runs, so whatever the callback opens is
                // not shown under this box.
                dialog.dismiss();
                imginterface.getCheck(true);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                imginterface.getCheck(false);
            }
        });
        builder.show();
    }
}
