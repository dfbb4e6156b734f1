/*
 * Shows a new-user registration prompt as a dialog styled with MyDialog. The close icon dismisses
 * it. A frame animation on the header image starts as soon as the dialog is built. The register
 * image opens CellPhoneNumberActivity with "Type" set to 1 and leaves the dialog open behind it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.CellPhoneNumberActivity;

/*
 * 新用户注册弹窗
 */

public class RegisterPopupWindow extends Dialog {

    public RegisterPopupWindow(final Activity mActivity) {
        super(mActivity,R.style.MyDialog);
        final Context mContext=mActivity;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.popwindow_new_register, null);

        setContentView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView ivNewRegister = view.findViewById(R.id.iv_newregister);
        ImageView ivRegister = view.findViewById(R.id.iv_register);
        ivNewRegister.setBackgroundResource(R.drawable.register_animation);
        // The cast holds because register_animation was set as the background on the line above;
        // start() begins the frames even before the dialog is shown.
        AnimationDrawable animation= (AnimationDrawable) ivNewRegister.getBackground();
        animation.start();
        ivRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CellPhoneNumberActivity.class);
                intent.putExtra("Type", 1);
                // Started from the activity, and the dialog is not dismissed, so it is still there
                // when the user comes back.
                mActivity.startActivity(intent);
            }
        });
    }

    /*
     * 显示或关闭弹窗
     */
    public void showPopupWindow(View parent) {
        // Toggles the dialog: shows it if hidden, dismisses it if showing; parent is not read.
        if (!this.isShowing()) {
            show();
        } else {
            dismiss();
        }
    }

}
