/*
 * Full-screen popup that takes a card number and password and posts them to
 * TotalURLs.VIRTUALMONEY. Either constructor inflates the layout and sizes the window, but nothing
 * is clickable until result() wires the close image and the submit button. showPopupWindow()
 * toggles the popup over a parent view. On a reply, the JSON is parsed with Gson and the server's
 * message is toasted. A success code also closes the popup and, when a MinePopInter was given,
 * asks it to refresh.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.fragment.MineFragment;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class MineGoldenPopupWindow extends PopupWindow {
    private Context mContext;
    /**
     * Receives the refresh signal after a successful submit. It stays null when the two-argument
     * constructor is used, and the success path checks for that.
     */
    private MineFragment.MinePopInter pop;
    private View view;

    /**
     * Inflates popwindow_golden and sizes the window to the activity's full display width and
     * height, so the popup covers the screen. Listeners are not attached until result() runs.
     */
    public MineGoldenPopupWindow(Context context, Activity activity, MineFragment.MinePopInter pop) {
        mContext = context;
        this.pop = pop;

        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popwindow_golden, null);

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
     * Same setup as the other constructor but leaves pop null, so a successful submit closes the
     * popup without asking anyone to refresh.
     */
    public MineGoldenPopupWindow(Context context, Activity activity) {

        mContext = context;

        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popwindow_golden, null);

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
        // Must be called once after construction; until then the close image and submit button do
        // nothing. The fields are final so the click listeners below can read them.
        final EditText card = (EditText) view.findViewById(R.id.golden_cardnumber);
        final EditText pw = (EditText) view.findViewById(R.id.golden_password);
        Button button = (Button) view.findViewById(R.id.golden_button);

        final Gson gson = new Gson();

        ImageView img = (ImageView) view.findViewById(R.id.golden_img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNumber = card.getText().toString();
                String password = pw.getText().toString();
                // Both card number and password must be non-empty. If either is blank, no request
                // is sent and a prompt toast appears instead.
                if (!cardNumber.isEmpty() && !password.isEmpty()) {
                    OkHttpUtils
                            .post()
                            .url(TotalURLs.VIRTUALMONEY)
                            .addParams("numberNo", cardNumber)
                            .addParams("pass", password)
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                    // Only response code "6" closes the popup and signals
                                    // pop.isRefresh(true). The server's info text is toasted for
                                    // every parsed response, whatever the code.
                                    if (info.getCode().equals("6")) {
                                        MineGoldenPopupWindow.this.dismiss();
                                        if (pop != null) {
                                            pop.isRefresh(true);
                                        }
                                    }
                                    ToastUtil.showToast(MineGoldenPopupWindow.this.mContext, info.getInfo());
                                }

                                @Override
                                protected void requestFailure(Exception e) {

                                }
                            });
                } else {
                    ToastUtil.showToast(mContext, "请输入卡号或密码");
                }
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Toggles: a call while the popup is visible dismisses it instead of showing it again.
        // When shown, it is centered over parent's window with no offset.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);

        } else {
            this.dismiss();
        }
    }

}
