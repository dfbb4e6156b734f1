/*
 * Rebinds the account's phone number in three steps. The user types the characters from an image
 * captcha, requests an SMS code for phoneNum, then submits that code with token to the rebind
 * endpoint. Two text watchers gate the buttons: isClick becomes true once the image code has at
 * least four characters, and isCodeClick once the SMS code does. A successful rebind is followed
 * by a logout request with the stored JSESSIONID, after which the login screen opens and isLogin
 * is cleared. A 120-second countdown blocks repeated SMS requests, and both back paths return to
 * CellPhoneNumberActivity with Type 4 and the same token.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.Result;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class AlterBindActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_next,bt_code;
    private TextView tv_code,tv_patter;
    private ImageView img;
    private EditText phoneCode,patter;
    private Context mContext;
    private Result result;
    /**
     * isCodeClick means the SMS code has at least four characters, and isClick means the image
     * code does. Only the text watchers below set them.
     */
    private boolean isCodeClick,isClick;
    /**
     * token and phoneNum are read from the launching intent and sent unchanged with the SMS and
     * rebind requests. getStringExtra leaves them null if an extra is missing.
     */
    private String token;
    private String phoneNum;
    /**
     * Null until the first SMS request the server accepts. onDestroy cancels it so no tick touches
     * the button after the screen is gone.
     */
    private MyCountDownTimer countDownTimer;
    public static final int INT = 19;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_alterbind);
        mContext = this;
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        phoneNum = intent.getStringExtra("phone");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("改绑手机号");
        bt_next = (Button) findViewById(R.id.alterbind_btnext);
        phoneCode = (EditText) findViewById(R.id.alterbind_edphonecode);
        patter = (EditText) findViewById(R.id.alterbind_edpatterning);
        bt_code = (Button) findViewById(R.id.alterbind_btphonecode);
        tv_code = (TextView) findViewById(R.id.alterbind_tvphonecode);
        tv_patter = (TextView) findViewById(R.id.alterbind_tvpatterning);
        img = (ImageView) findViewById(R.id.alterbind_img);
        // The first captcha is requested as soon as the views exist, and tapping the image fetches
        // a fresh one.
        getVerifyImg();
        phoneCode.addTextChangedListener(new EditChangedListener());
        patter.addTextChangedListener(new CodeEditChangedListenr());
        img.setOnClickListener(this);
        bt_code.setOnClickListener(this);
        bt_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alterbind_btnext:
                // Next needs both codes. With no valid image code, the image-code error shows.
                // With an image code but a short SMS code, the SMS-code error shows.
                if (isClick) {
                    if (isCodeClick) {
                        getResult();
                    } else {
                        tv_code.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_patter.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.alterbind_btphonecode:
                // Sending an SMS needs only a valid image code; otherwise the image-code error
                // shows.
                if (isClick) {
                    getVerifySms();
                }else{
                    tv_patter.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.alterbind_img:
                getVerifyImg();
                break;
            default:
                break;
        }
    }

    private void getResult() {
        OkHttpUtils.post()
                .url(TotalURLs.ALTERBIND)
                .addParams("token",token)
                .addParams("mobile",phoneNum )
                .addParams("smsCode",phoneCode.getText().toString())
                .build()
                .execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                result = new Gson().fromJson(response, Result.class);
                // Result codes: 0 rebinds and then logs out, 2 sends the user to log in again, 3
                // and 4 mark the SMS code as wrong, and anything else only shows the server's
                // text.
                switch (result.getCode()) {
                    case 0:
                        // The logout sends the JSESSIONID saved in SpUtil, or "" when none is
                        // stored. The login screen opens only after this second call returns code
                        // "0".
                        OkHttpUtils.post().url(TotalURLs_1.QUIT).addParams("JSESSIONID", SpUtil.getString(mContext,"JSESSIONID","")).build().execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                Gson gson =new Gson();
                                ResultString_info info = gson.fromJson(response,ResultString_info.class);
                                if (info.getCode().equals("0")){
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    ToastUtil.showToast(mContext,"改绑成功，初始密码为：123456，请先登录");
                                    SpUtil.putBoolean(mContext,"isLogin",false);
                                    finish();
                                }else{
                                    ToastUtil.showToast(getApplicationContext(),info.getInfo());
                                }

                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
                        break;
                    case 2://重新登录
                        // finish() is not called here, so this screen stays in the back stack
                        // under the login screen.
                        startActivity(new Intent(mContext,Login_Activity.class));
                        ToastUtil.showToast(mContext, result.getInfo());
                        break;
                    case 3://改绑验证码错误
                    case 4:
                        tv_code.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(mContext,result.getInfo());
                        break;
                    default:
                        ToastUtil.showToast(mContext, result.getInfo());
                        break;
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    //获取改绑图片验证码
    private void getVerifyImg(){
        // The response is decoded straight into a Bitmap. A failed load leaves the previous image
        // in place.
        OkHttpUtils.post()
                .url(TotalURLs_1.VERIFYCODE_IMG)
                .addParams("imgScope","android")
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        img.setImageBitmap(response);
                    }
                });
    }

    private void getVerifySms(){
        LogUtil.e(phoneNum);
        LogUtil.e(patter.getText().toString());
        // The typed image code, target number, SID and scope values are posted together, with the
        // stored JSESSIONID sent as a header rather than a parameter.
        OkHttpUtils.post()
                .url(TotalURLs_1.SENDSMSCODETWO)
                .addParams("imgCode",patter.getText().toString())
                .addParams("mobile",phoneNum)
                .addParams("sId", Constants.SID)
                .addParams("smsScope","android")
                .addHeader("JSESSIONID",SpUtil.getString(mContext,"JSESSIONID",""))
                .addParams("imgScope","android")
                .build()
                .execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("图片验证码："+response);
                result = new Gson().fromJson(response, Result.class);
                // Codes 0 and 4 both disable the button and start the countdown, while 2 and 3
                // show the image-code error. Every code ends with a toast of the server's text.
                if (result.getCode() == 0 || result.getCode() == 4) {
                    bt_code.setEnabled(false);
                    countDownTimer = new MyCountDownTimer(120000, 1000);
                    countDownTimer.start();
                } else if (result.getCode() == 2 || result.getCode() == 3) {
                    tv_patter.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(mContext, result.getInfo());
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }



    /**
     * Returns to the phone-number screen with Type 4 and the token instead of only finishing, the
     * same as the back key in onKeyDown.
     */
    public void back(View v) {
        Intent intent = new Intent(mContext,CellPhoneNumberActivity.class);
        intent.putExtra("Type",4);
        intent.putExtra("token",token);
        startActivity(intent);
        finish();
        }
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching bt_code after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens CellPhoneNumberActivity and finishes this screen before the default
        // handling runs. Other keys get only the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(mContext,CellPhoneNumberActivity.class);
                intent.putExtra("Type",4);
                intent.putExtra("token",token);
                startActivity(intent);
                finish();

                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Drives the resend label on bt_code. A new one is created for each SMS request the server
     * accepts.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button and its original label once the countdown ends.
            if(!bt_code.isEnabled()){
                bt_code.setEnabled(true);
                bt_code.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 65400 ms left gives 65400 / 1000 = 65, so
            // the label reads 65秒后重新发送.
            bt_code.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    class EditChangedListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the SMS-code error, and four or more characters count as a complete
            // code.
            tv_code.setVisibility(View.INVISIBLE);
            if (s.length() >= 4) {
                // The active background appears only if the image code is already valid when the
                // SMS code reaches four characters. Otherwise the background stays as it was.
                if(isClick){
                    bt_next.setBackgroundResource(R.drawable.appraise_button_shape);
                }
                isCodeClick = true;
            } else {
                // Below four characters the button turns gray, whatever the image code holds.
                bt_next.setBackgroundResource(R.drawable.gray_button_shape);
                isCodeClick = false;
            }
        }


    }

    class CodeEditChangedListenr implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the image-code error. This watcher changes only isClick and leaves
            // the button's look to the SMS-code watcher.
            tv_patter.setVisibility(View.INVISIBLE);
            if (s.length() >= 4) {
                isClick = true;
            } else {
                isClick = false;
            }
        }
    }
}
