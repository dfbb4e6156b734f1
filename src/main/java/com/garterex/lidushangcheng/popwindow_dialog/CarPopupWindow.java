/*
 * Shows a full-screen popup where the user chooses between two groups of cart items, each labelled
 * with a count, before going on to checkout. Two check boxes act as a pair of radio buttons that
 * keep isHaveQQG at "1" or "0". The second button sends that value to TotalURLs_1.SETTLEMENT, and
 * the server's reply code decides whether to open SettlementOrderActivity, send the user to log
 * in, or only show a toast. The first button, and showPopupWindow on an open window, just dismiss
 * it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.SettlementOrderActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class CarPopupWindow extends PopupWindow {
    /**
     * Selection sent to the server and passed on to the order screen: "1" while the first check
     * box is checked, "0" while the second is. It starts at "1" whatever the layout's initial
     * check state.
     */
    private String isHaveQQG = "1";
    private boolean isCheck;
    /**
     * Holds the activity passed to the constructor; it is used for inflating the layout, for the
     * network callback and for building intents.
     */
    private Context mContext;

    public CarPopupWindow(final Activity mActivity, final String PTNum, final String QQGNum) {
        super();
        mContext = mActivity;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_carq, null);
        // Sizing the window to the whole display makes the popup cover the screen, and the
        // transparent background set below lets the layout draw its own backdrop.
        int h = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        int w = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        Button button = (Button) view.findViewById(R.id.shopping_QQG_button);
        Button button1 = (Button) view.findViewById(R.id.shopping_QQG_button1);
        TextView textView = (TextView) view.findViewById(R.id.shopping_QQG_num);
        TextView textView1 = (TextView) view.findViewById(R.id.shopping_QQG_num1);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.shopping_QQG_check);
        final CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.shopping_QQG_check1);


        // QQGNum labels the first check box's group and PTNum the second, each wrapped in
        // full-width parentheses, for example "（3）".
        textView.setText("（" + QQGNum + "）");
        textView1.setText("（" + PTNum + "）");
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both payment flags are always sent as "0", so the only choice this request
                // carries is isHaveQQG as it stands at the moment of the click.
                OkHttpUtils.post().url(TotalURLs_1.SETTLEMENT)
                        .addParams("isUseRedPacket", "0")
                        .addParams("isUseVirtualPay", "0")
                        .addParams("isHaveQQG", isHaveQQG)
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            protected void requestSuccess(String response) {
                                Gson gson = new Gson();
                                NoInfo result = gson.fromJson(response, NoInfo.class);
                                switch (result.getCode()) {
                                    case "0":
                                        // Passes isHaveQQG on so the order screen knows which
                                        // group was chosen.
                                        Intent intent = new Intent(CarPopupWindow.this.mContext, SettlementOrderActivity.class);
                                        intent.putExtra("isHaveQQG", isHaveQQG);
                                        LogUtil.e("isHaveQQG：" + isHaveQQG);
                                        mActivity.startActivity(intent);
                                        break;
                                    case "1":
                                        // Code "1" means the user is not logged in, so the login
                                        // screen opens and a toast asks the user to log in first.
                                        mActivity.startActivity(new Intent(CarPopupWindow.this.mContext,
                                                Login_Activity.class));
                                        ToastUtil.showToast(CarPopupWindow.this.mContext.getApplicationContext(), "请先登陆");
                                        break;
                                    // Codes "2", "3" and "4" only show a toast (no item chosen,
                                    // some chosen items no longer valid, system error); any other
                                    // code is ignored.
                                    case "2":
                                        ToastUtil.showToast(CarPopupWindow.this.mContext.getApplicationContext(), "您至少选择一个商品哦!");
                                        break;
                                    case "3":
                                        ToastUtil.showToast(CarPopupWindow.this.mContext.getApplicationContext(), "你选择的部分商品已失效，请尝试刷新购物车");
                                        break;
                                    case "4":
                                        ToastUtil.showToast(CarPopupWindow.this.mContext.getApplicationContext(), "系统错误");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                // Runs right after the request is queued, not after the reply, so the popup is
                // already gone when the reply arrives. The reply then starts the next screen
                // through mActivity, which the callback still holds.
                dismiss();
            }
        });
        // Keeps the two boxes opposite each other. Example: checking the first box sets isHaveQQG
        // to "1" and unchecks the second. The second box's listener then sets "1" again and asks
        // the first box to be checked, which it already is. The chain stops there because
        // setChecked does not notify when the state is unchanged.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isHaveQQG = "1";
                }else{
                    isHaveQQG = "0";
                }
                checkBox1.setChecked(!isChecked);
            }
        });
        // Mirror of the first listener with the value reversed: checking this box sets "0" and
        // unchecks the first.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isHaveQQG = "0";
                }else{
                    isHaveQQG = "1";
                }
                checkBox.setChecked(!isChecked);
            }
        });
    }

    /**
     * 显示popupWindow，已显示时则关闭
     */
    public void showPopupWindow(View parent) {
        // The parent can be any view in the target window; repeated calls alternate between
        // showing the popup centred and dismissing it.
        if (!this.isShowing()) {
            // 居中显示popupwindow
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
