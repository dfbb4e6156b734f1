/*
 * Shows a modal dialog where the user types a red-packet redemption code and sends it to the
 * server. Pressing confirm with non-empty text posts the code as "redPacketNo" to
 * TotalURLs_1.BINDREDPACKET. Gson parses the JSON reply into ResultString_info, and its code picks
 * the outcome. Only code "0" runs the caller's DialogCallback and closes the dialog; other codes
 * show a toast and leave it open. Any code other than "0" and "6" also writes the reply text into
 * tv_info. The small delete icon empties the input field.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class ActivateRedDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the network callback and the toasts, which run after the constructor has returned.
     */
    private final Context mContext;
    /**
     * Invoked only after a successful redemption (reply code "0"), just before the dialog is
     * dismissed.
     */
    private final DialogCallback callback;
    private ImageView iv_delete;
    private EditText et_activate_red;
    /**
     * Shows the server's message for replies whose code is neither "0" nor "6", so the reason
     * stays visible after the toast fades.
     */
    private TextView tv_info;

    public interface DialogCallback {
        void callBack();
    }
    public ActivateRedDialog(@NonNull Context context, DialogCallback callback) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.callback = callback;
        //填充布局文件
        View view = View.inflate(context, R.layout.dialog_activate_red, null);
        //给Dialog指定内容
        setContentView(view);
        // Looks up the controls in the inflated layout and routes all three click targets to
        // onClick.
        initView(view);
    }

    private void initView(View view) {
        //初始化控件
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        bt_cancel.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_info = (TextView) view.findViewById(R.id.tv_info);

        et_activate_red = (EditText) view.findViewById(R.id.et_activate_red);
        et_activate_red.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length() >= 0){
                    //显示
                    iv_delete.setVisibility(View.VISIBLE);
                }else{
                    //隐藏
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: cancel closes the dialog, confirm sends the code, and the delete
        // icon empties the field.
        switch (v.getId()) {
            case R.id.bt_cancel:
                //销毁当前Dialog
                dismiss();
                break;
            case R.id.bt_confirm:
                String red = et_activate_red.getText().toString();
                // An empty field sends nothing and keeps the dialog open, with no message.
                if (!TextUtils.isEmpty(red)) {
                    // The dialog stays open while the request runs, so only the reply decides
                    // whether it closes.
                    OkHttpUtils.post().addParams("redPacketNo", red)
                            .url(TotalURLs_1.BINDREDPACKET)
                            .build().execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            Gson gson = new Gson();
                            ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                            String infocode = stringInfo.getCode();
                            String info = stringInfo.getInfo();
                            // Example: a reply with code "0" and info "10" shows a toast saying
                            // the code is worth 10 yuan of cash, notifies the caller and
                            // dismisses; code "6" only shows info as a toast.
                            switch (infocode) {
                                case "0":
                                    ToastUtil.showToast(ActivateRedDialog.this.mContext, "兑换码兑换成功，可抵用现金" + info + "元");
                                    ActivateRedDialog.this.callback.callBack();
                                    //销毁当前Dialog
                                    ActivateRedDialog.this.dismiss();
                                    break;
                                case "6":
                                    ToastUtil.showToast(ActivateRedDialog.this.mContext, info);
                                    break;
                                default:
                                    ToastUtil.showToast(ActivateRedDialog.this.mContext, info);
                                    // Unlike code "6", these other replies also keep their message
                                    // inside the dialog.
                                    tv_info.setText(info);
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
                }
                break;
            case R.id.iv_delete:
                et_activate_red.getText().clear();
                break;
        }
    }
}
