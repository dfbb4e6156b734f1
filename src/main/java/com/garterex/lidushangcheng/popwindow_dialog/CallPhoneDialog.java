/*
 * Builds and at once shows a system AlertDialog with the given message, and reports the user's
 * choice through ImagePopwindowInterface.getCheck before closing it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garterex.lidushangcheng.port.ImagePopwindowInterface;

public class CallPhoneDialog {

    private String message;
    private Context mContext;
    public CallPhoneDialog(String string, Context context,final ImagePopwindowInterface imginterface) {
        message = string;
        mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(string);
        // The positive button carries the cancel label and reports false; the negative button
        // below carries the call label and reports true, so callers act on the boolean rather than
        // on the button role.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                imginterface.getCheck(false);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                imginterface.getCheck(true);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
