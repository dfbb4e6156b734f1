/*
 * Lets a signed-in user prove ownership of the current phone number by SMS before rebinding to a
 * new one. initView masks the stored login name for display. The code button signs that masked
 * string with an RSA key, asks the server to send a code and starts a 120-second countdown. Typing
 * four or more characters sets isClick, which gates the next button. A verified code yields a
 * token that is passed with type 4 to CellPhoneNumberActivity, and both back paths return to
 * SafetyActivity.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.Result;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.Base64;
import com.garterex.lidushangcheng.utils.GetPrivateKey;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SendSmsCodeLoginActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private EditText editText;
    private Button code, next;
    private TextView error;
    private String phone;
    private Result result;
    private MyCountDownTimer timer;
    /**
     * Set only by EditChangedListener; it is true while the input holds at least four characters.
     */
    private boolean isClick;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sendsmscodelogin);
        mContext = SendSmsCodeLoginActivity.this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Keeps the first three characters and everything from index 7, so "12345678901" becomes
        // "123****8901". The stored login name must be at least seven characters long or substring
        // throws. The masked value, not the full number, is what gets signed and passed to the
        // next screen.
        phone = SpUtil.getString(mContext, "member_loginName", "").substring(0, 3)
                + "****" + SpUtil.getString(mContext, "member_loginName", "").substring(7);
        ((TextView) findViewById(R.id.tv_title)).setText("改绑手机号");
        TextView phoneNum = (TextView) findViewById(R.id.sendsms_phone);
        phoneNum.setText(phone);
        editText = (EditText) findViewById(R.id.sendsms_edphonecode);
        error = (TextView) findViewById(R.id.sendsms_tvphonecode);
        editText.addTextChangedListener(new EditChangedListener());
        next = (Button) findViewById(R.id.sendsms_btnext);
        code = (Button) findViewById(R.id.sendsms_btphonecode);
        code.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendsms_btnext:
                // Taps are ignored until the code input reaches four characters.
                if (isClick) {
                    OkHttpUtils.post().url(TotalURLs_1.VERIFYSMSCODE).addParams("smsCode", editText.getText().toString()).
                            addParams("smsScope", "android").build().execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            result = new Gson().fromJson(response, Result.class);
                            // Code 0 carries the verification token in info. The token goes to the
                            // next screen, and this activity finishes so back navigation skips it.
                            // Code 5 opens login, and any code other than 0, 1 and 5 also reveals
                            // the inline error.
                            if (result.getCode() == 0) {
                                Intent intent = new Intent(mContext, CellPhoneNumberActivity.class);
                                intent.putExtra("Type", 4);
                                intent.putExtra("token", result.getInfo());
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                                finish();
                            } else if (result.getCode() == 1) {
                                ToastUtil.showToast(mContext, result.getInfo());
                            } else if (result.getCode() == 5) {
                                startActivity(new Intent(mContext, com.garterex.lidushangcheng.activity.Login_Activity.class));
                                ToastUtil.showToast(mContext, result.getInfo());
                            } else {
                                error.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(mContext, result.getInfo());
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
                }
                break;
            case R.id.sendsms_btphonecode:
                // The key from GetPrivateKey must be a Base64 PKCS#8 RSA private key for sign to
                // succeed; otherwise sign returns null.
                String key = new GetPrivateKey().getkey(mContext);
                OkHttpUtils.post().url(TotalURLs_1.SENDSMSCODEFORLOGIN).addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                        .addParams("sign", sign(phone, key)).addParams("smsScope", "android").build().execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        result = new Gson().fromJson(response, Result.class);
                        // Codes 0 and 7 both disable the button and start the countdown, so no
                        // further SMS can be requested for 120 seconds. Code 4 opens login. The
                        // server's info message is toasted for every code.
                        if (result.getCode() == 0 || result.getCode() == 7) {
                            code.setEnabled(false);
                            // A new timer replaces the field on each successful request, and
                            // onDestroy cancels only the one currently held.
                            timer = new MyCountDownTimer(120 * 1000, 1000);
                            timer.start();//倒计时
                        } else if (result.getCode() == 1) {
                            error.setVisibility(View.VISIBLE);
                        } else if (result.getCode() == 4) {
                            startActivity(new Intent(mContext, com.garterex.lidushangcheng.activity.Login_Activity.class));
                        }
                        ToastUtil.showToast(mContext, result.getInfo());
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
                break;
        }
    }


    /**
     * Drives the resend button label. onTick writes the whole seconds left, so 119400 ms shows
     * 119, and onFinish restores the button.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The check avoids resetting the label if the button has already been re-enabled.
            if (!code.isEnabled()) {
                code.setEnabled(true);
                code.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            code.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the error left from a failed request.
            error.setVisibility(View.INVISIBLE);
            if (s.length() >= 4) {
                next.setBackgroundResource(R.drawable.appraise_button_shape);
                isClick = true;
            } else {
                next.setBackgroundResource(R.drawable.gray_button_shape);
                isClick = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick callbacks that would otherwise keep writing to this activity's
        // button after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void back(View view) {
        startActivity(new Intent(mContext, com.garterex.lidushangcheng.activity.SafetyActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens SafetyActivity explicitly and finishes, then still passes the event
        // on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(mContext, com.garterex.lidushangcheng.activity.SafetyActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Algorithm name handed to Signature.getInstance in sign.
     */
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * RSA签名
     * @param content      待签名内容
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        // Decodes the Base64 key as PKCS#8, signs the UTF-8 bytes of content with SHA-1 RSA and
        // returns the signature Base64-encoded. Any failure, such as a malformed key or an
        // unsupported algorithm, prints the stack trace and returns null.
        String charset = "utf-8";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
