/*
 * Full-screen popup that offers to go to the login screen. result() wires a close image that
 * dismisses it and a button that opens Login_Activity and finishes the host activity.
 * showPopupWindow() toggles the popup centered over a parent view.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;

public class PhoneNumberPopupDialog extends PopupWindow {
    private Activity activity;
    private Context mContext;
    private View view;

    /**
     * Full-screen, focusable popup built from popwindow_register. No listeners exist until
     * result() is called.
     */
    public PhoneNumberPopupDialog(Context context, Activity activity) {

        mContext = context;
        this.activity = activity;

        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popwindow_register, null);

        // 得到整个屏幕的宽和高
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();

        // 设置布局视图
        this.setContentView(view);

        // 设置popWindow的宽和高
        this.setWidth(w);
        this.setHeight(h);

        // 设置popWindow的获得焦点
        this.setFocusable(true);

        // 设置popWindow外部可触摸
        this.setOutsideTouchable(true);
    }

    /**
     * 初始化界面
     */
    public void result() {

        ImageView img = (ImageView) view.findViewById(R.id.register_pop_img);
        Button button = (Button) view.findViewById(R.id.register_pop_button);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Login_Activity and finishes the host activity, so back navigation will not
                // return to it. The popup itself is not dismissed here.
                mContext.startActivity(new Intent(mContext, Login_Activity.class));
                activity.finish();
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Dismisses if already showing, otherwise centers the popup over parent with no offset.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);

        } else {
            this.dismiss();
        }
    }

}
