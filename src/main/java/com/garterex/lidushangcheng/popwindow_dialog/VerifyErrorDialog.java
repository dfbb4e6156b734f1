/*
 * Image-captcha gate before an SMS code is resent. The constructor builds the view, wires its
 * buttons and requests a captcha bitmap at once. Confirm requires non-empty text, then posts the
 * captcha text, phone number, a session header and the scopes to SENDSMSCODETWO. A reply code of 0
 * or 4 reports getCheck(true) and closes the dialog. A code of 2 or 3 shows the hint, clears the
 * input and fetches a fresh captcha. Every reply's info text is toasted, and getCheck(false) is
 * never sent.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.Result;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

/**
 * 短信验证码发送次数过多时弹出：输入图片验证码后再发短信验证码。
 * 发送成功（code 0/4）回调 getCheck(true) 并关闭；图片验证码错误（2/3）显示提示并换一张。
 */
public class VerifyErrorDialog extends Dialog {

    /**
     * Used for toasts, for reading JSESSIONID from SpUtil, and as the context given to
     * MyStringCallback.
     */
    private Context mContext;
    private String phoneNum;
    /**
     * Receives only getCheck(true), and only after a successful send; cancel calls nothing on it.
     */
    private ImagePopwindowInterface imginterface;
    /**
     * These three views are found once in initView and then updated from the request callbacks.
     */
    private ImageView iv_img;
    private EditText et_img;
    private TextView tv_hint;

    public VerifyErrorDialog(Context context, String phoneNum, ImagePopwindowInterface imginterface) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.phoneNum = phoneNum;
        this.imginterface = imginterface;
        View view = View.inflate(context, R.layout.dialog_verify_error, null);
        initView(view);
        setContentView(view);
        // The first captcha is requested immediately, so the image fills in asynchronously while
        // the dialog is showing.
        getVerifyImg();
    }

    private void initView(View view) {
        iv_img = (ImageView) view.findViewById(R.id.iv_verify_img);
        et_img = (EditText) view.findViewById(R.id.et_verify_img);
        tv_hint = (TextView) view.findViewById(R.id.tv_verify_hint);
        // 看不清，换一张
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap requests a new image; any text already typed in the box is kept.
                getVerifyImg();
            }
        });
        view.findViewById(R.id.tv_verify_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; a wrong captcha is caught by the server, which
                // answers with code 2 or 3.
                if (TextUtils.isEmpty(et_img.getText().toString())) {
                    ToastUtil.showToast(mContext, "请输入图片验证码");
                    return;
                }
                getVerifySms();
            }
        });
    }

    //获取图片验证码
    private void getVerifyImg() {
        // Sends imgScope android, the same value getVerifySms sends, and puts the returned bitmap
        // in the image view. A failed request leaves whatever image was already shown.
        OkHttpUtils.post()
                .url(TotalURLs_1.VERIFYCODE_IMG)
                .addParams("imgScope", "android")
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        iv_img.setImageBitmap(response);
                    }
                });
    }

    //用图片验证码发送短信验证码
    private void getVerifySms() {
        // Posts the typed captcha, the phone number, the shared Constants.SID and both scopes.
        // JSESSIONID is read from SpUtil with an empty-string default, so when nothing is stored
        // the header is sent empty.
        OkHttpUtils.post()
                .url(TotalURLs_1.SENDSMSCODETWO)
                .addParams("imgCode", et_img.getText().toString())
                .addParams("mobile", phoneNum)
                .addParams("sId", Constants.SID)
                .addParams("smsScope", "android")
                .addHeader("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                .addParams("imgScope", "android")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Result result = new Gson().fromJson(response, Result.class);
                        // Codes 0 and 4 are both treated as success; for example, code 4 still
                        // calls getCheck(true) and closes the dialog. Any other code, such as 1,
                        // changes nothing except the toast below.
                        if (result.getCode() == 0 || result.getCode() == 4) {
                            imginterface.getCheck(true);
                            dismiss();
                        } else if (result.getCode() == 2 || result.getCode() == 3) {
                            // Once shown, the hint stays visible; nothing in this class hides it
                            // again.
                            tv_hint.setVisibility(View.VISIBLE);
                            et_img.setText("");
                            // The box is emptied and a new image is loaded, so the next try is
                            // made against a fresh captcha.
                            getVerifyImg();
                        }
                        // Runs for every code, including after dismiss on success, so the server's
                        // info text is always shown.
                        ToastUtil.showToast(mContext, result.getInfo());
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }
}
