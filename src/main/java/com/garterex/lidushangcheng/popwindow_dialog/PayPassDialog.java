/*
 * Payment-password dialog that submits a shopping-cart order. The caller supplies the order
 * options at construction. Confirming posts them with the typed password and Constants.SID. The
 * reply code then decides whether to open OrderActivity or the login screen, show an error inline,
 * or toast the server message. A DialogCallback registered with setCallback is told when the order
 * succeeds. Cancel closes the dialog, and forgot-password opens a web page for setting the payment
 * password.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.OrderActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class PayPassDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView tv_response;//密码提示
    private EditText ed_pass;//输入框

    /**
     * Order options passed in by the caller and posted unchanged as form parameters on confirm.
     */
    private String isUseRed;
    private String isUseBean;
    private String addressID;
    private String payType;
    private String balance;
    private String isHaveQQG;
    private String identityID;
    private DialogCallback dialogCallback;


    public PayPassDialog(Context context, String isUseBean, String isUseRed,
                         double balance, String addressID, String payType, String isHaveQQG, String identityID) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.isUseBean = isUseBean;
        this.isUseRed = isUseRed;
        // A balance of exactly 0.0 is sent as an empty accountPay string. Any other value goes
        // through String.valueOf, e.g. 25.5 becomes "25.5" and 100 becomes "100.0".
        if (0.0 == balance) {
            this.balance = "";
        } else {
            this.balance = String.valueOf(balance);
        }
        this.addressID = addressID;
        this.payType = payType;
        this.isHaveQQG = isHaveQQG;
        this.identityID = identityID;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_paypas, null);
        // initView runs on the same inflated view before it becomes the content, so tv_response
        // and ed_pass are bound and the click listeners attached before the dialog can be shown.
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        TextView tv_forgrtpass = (TextView) view.findViewById(R.id.tv_forgrtpass);
        tv_response = (TextView) view.findViewById(R.id.tv_response);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ed_pass = (EditText) view.findViewById(R.id.ed_pass);

        tv_forgrtpass.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The password is read at click time and sent as psw along with the order. The
                // session id is likewise taken from Constants.SID at that moment.
                final String pass = ed_pass.getText().toString();
                final Gson gson = new Gson();

                OkHttpUtils
                        .post()
                        .url("https://order.shop.example/shoppingCart/submitOrder")
                        .addParams("addressId", addressID)
                        .addParams("payTypeId", payType)
                        .addParams("deliveryDateType", "2")
                        .addParams("sid", Constants.SID)
                        .addParams("isUseRedPacket", isUseRed)
                        .addParams("isUseVirtualPay", isUseBean)
                        .addParams("accountPay", balance)
                        .addParams("isHaveQQG", isHaveQQG)
                        .addParams("identityNo", identityID)
                        .addParams("psw", pass)
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                LogUtil.e("支付" + response + "余额" + PayPassDialog.this.balance);
                                NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                                // "0" opens OrderActivity, runs the callback and closes. "1" opens
                                // Login_Activity and leaves the dialog open. "11" writes a message
                                // into tv_response so the user can retry. Any other code is parsed
                                // again as ResultString_info to toast its info.
                                switch (noInfo.getCode()) {
                                    case "0":
                                        PayPassDialog.this.mContext.startActivity(new Intent(PayPassDialog.this.mContext, OrderActivity.class));
                                        // dialogCallback must have been set through setCallback
                                        // before a "0" reply arrives, since it is called here
                                        // without a null check.
                                        dialogCallback.callBack();
                                        PayPassDialog.this.dismiss();
                                        break;
                                    case "1":
                                        PayPassDialog.this.mContext.startActivity(new Intent(PayPassDialog.this.mContext, Login_Activity.class));
                                        break;
                                    case "11":
                                        tv_response.setText("支付密码密码有误");
                                        break;
                                    default:
                                        ResultString_info stringInfo = gson.fromJson(response, ResultString_info.class);
                                        ToastUtil.showToast(PayPassDialog.this.mContext, stringInfo.getInfo());
                                        break;
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                break;
            case R.id.tv_forgrtpass:
                // Opens GeneralWebviewActivity with an empty title and the payment-password page
                // as its url extra, then closes this dialog.
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "https://m.shop.example/buyer/home/payPass.html?backurl=/buyer/bank/songjindou.html");
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }

    /**
     * Must be called before confirming if a successful order is to be reported to the caller.
     */
    public void setCallback(DialogCallback callback) {
        dialogCallback = callback;
    }

    /**
     * Single-method listener fired after a successful order submission, once OrderActivity has
     * been started and just before the dialog is dismissed.
     */
    public interface DialogCallback {
        void callBack();
    }

}
