/*
 * Drives a phone-verification form that either binds or registers a number (Type 1 or 3) or resets
 * its password (Type 2), using the phone number and title passed in the intent. Two text watchers
 * keep the next button enabled only while the code field has at least 4 characters and the
 * password at least 6. The click handler then checks the password format and posts to the matching
 * endpoint. Requesting an SMS signs the phone number with SHA1WithRSA and, on success, locks the
 * code button for a 120-second countdown. From the fifth request a VerifyErrorDialog must pass
 * before another countdown starts, and after a successful bind the stored HTTP cookies are read
 * back to save member details in preferences.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.VerifyErrorDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.Base64;
import com.garterex.lidushangcheng.utils.GetPrivateKey;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.store.SerializableHttpCookie;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Name of the SharedPreferences file holding the persisted cookies that register() reads after
     * a successful bind.
     */
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    /**
     * Keys that start with this prefix hold single encoded cookies; other keys hold
     * comma-separated cookie names.
     */
    private static final String COOKIE_NAME_PREFIX = "cookie_";
    public  static final String SIGN_ALGORITHMS="SHA1WithRSA";


    private Button next,code;
    private TextView tv_code,tv_pass;

    /**
     * Taken from the "Type" extra, default 0: 1 and 3 submit through register(), 2 through
     * forgetPass(), and any other value makes the next button do nothing.
     */
    private int type;
    /**
     * Counts SMS requests since the last dialog check; read in onClick and in both submit
     * callbacks.
     */
    private int clickNum;

    private String phoneNum;
    private String smsCode;
    private String pass;
    private String title;//标题

    private ImageView visible;
    private boolean isVisible;//密码显示隐藏


    private Context mContext;
    private EditText phone , passWord;
    private Result result;

    //判断是否点击下一步 true允许点击
    private boolean  isClick,isPasss,isPop;
    /**
     * Filled in register() with one entry for each preference key that lists at least one stored
     * cookie; each entry's inner map is left empty.
     */
    private HashMap<String, ConcurrentHashMap<String, Cookie>> cookies;
    private MyCountDownTimer timer;

    /**
     * Replaced by the key from GetPrivateKey in getVerifySms before each signature.
     */
    private String key = "PLACEHOLDER_PRIVATE_KEY";


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register);

        Intent intent = getIntent();
        type = intent.getIntExtra("Type",0);
        phoneNum = intent.getStringExtra("phoneNum");
        title = intent.getStringExtra("title");
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        TextView title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText(title);

        next = (Button) findViewById(R.id.register_btnext);
        code = (Button) findViewById(R.id.register_btphonecode);
        tv_code= (TextView) findViewById(R.id.register_tvphonecode);
        tv_pass= (TextView) findViewById(R.id.register_tvpatterning);
        visible = (ImageView) findViewById(R.id.register_visible);
        phone = (EditText) findViewById(R.id.register_edphonecode);
        passWord  = (EditText) findViewById(R.id.register_pass);

        // One listener serves the code, next and visibility buttons, dispatched by view id in
        // onClick.
        code.setOnClickListener(this);
        passWord.addTextChangedListener(new PassWordEditChangedListenr());
        phone.addTextChangedListener(new EditChangedListener());
        visible.setOnClickListener(this);

        next.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_btnext:
                LogUtil.e(isPasss+"");
                LogUtil.e(isClick+"");
                // isClick and isPasss come from the two text watchers. isPop is set when a code
                // check fails after three SMS requests, and is cleared only when the dialog check
                // succeeds.
                if (isClick&&isPasss&&!isPop){
                    //校验密码
                    if (VerifyString.isPassword(passWord.getText().toString())){
                        // The text of the code field is submitted as the SMS code.
                        smsCode = phone.getText().toString();
                        pass = passWord.getText().toString();
                        if (type==1||type==3){
                            register();//绑定,登录,注册
                        }
                        if (type==2){
                            forgetPass();//找回密码
                        }
                    }else {
                        tv_pass.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.register_btphonecode://获取手机验证码
                // Presses with clickNum from 0 to 3 each send a request, so the first four presses
                // go through. From the fifth press on, the dialog is shown instead until its check
                // resets the count.
                if (clickNum<=3){
                    clickNum =clickNum+1;
                    getVerifySms(code);//发送验证码
                }else {
                    // 生成对话框
                    final VerifyErrorDialog d = new VerifyErrorDialog(mContext, phoneNum, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            // A passed check behaves like a successful send: the code button is
                            // locked for 120 seconds, and both the request count and isPop are
                            // reset.
                            if (isCheck){
                                code.setEnabled(false);
                                timer = new MyCountDownTimer(120000, 1000);
                                timer.start();
                                clickNum = 0;
                                isPop =false;
                            }
                        }
                    });

                    // 点击屏幕外可取消Dialog
                    d.setCanceledOnTouchOutside(true);
                    d.setCancelable(true);
                    d.show();

                }
                break;
            case R.id.register_visible://密码是否可见
                // The flag starts false, so the first press masks the password and shows the
                // display icon; each later press switches between plain and masked text.
                if (isVisible){
                    isVisible = !isVisible;
                    visible.setBackgroundResource(R.mipmap.icon_login_visual);
                    passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    isVisible = !isVisible;
                    visible.setBackgroundResource(R.mipmap.icon_login_display);
                    passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码的倒计时
     *
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * Constructed with 120000 ms and 1000 ms ticks, which gives about 120 ticks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        /**
         * Lifts the lock set when the countdown started, so another code can be requested.
         */
        @Override
        public void onFinish() {
            // 计时完毕时触发
            if (!code.isEnabled()){
                code.setEnabled(true);
                code.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            code.setText((millisUntilFinished / 1000) + "秒后重新发送");
        }
    }


    public interface GetVerify{
        void verify(boolean isVerify);
    }


    /**
     * 立即注册
     *
     */
    private void  register(){
        // Posts the phone number from the intent, the typed code and password, and Constants.SID
        // as directId.
        OkHttpUtils
                .post()
                .url(TotalURLs_1.BINDMODILE)
                .addParams("mobile",phoneNum)
                .addParams("smsCode",smsCode)
                .addParams("pass",pass)
                .addParams("directId", Constants.SID)
                .addParams("smsScope","android")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String s) {
                        result = new Gson().fromJson(s,Result.class);

                        // Code 0 means bound and logged in. Codes 1 and 2 only show the server
                        // message, and any other code is treated as a wrong SMS code.
                        if (result.getCode() == 0){//绑定登录
                            //1.用户名,登录状态 (密码不存在本机)
                            SpUtil.putString(mContext,"USERNAME",phoneNum);//登录时输入的名字
                            // Only the name and the login flag are stored; the password is not
                            // written.
                            SpUtil.putBoolean(mContext,"isLogin",true);


                            //2.cookie
                            SharedPreferences cookiePrefs = mContext.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
                            cookies =  new HashMap<>();
                            Map<String, ?> prefsMap = cookiePrefs.getAll();
                            for(Map.Entry<String, ?> entry : prefsMap.entrySet()){
                                if (decodeCookie((String) entry.getValue())!=null){
                                    LogUtil.e("登录:"+decodeCookie((String) entry.getValue()).name());
                                    if (decodeCookie((String) entry.getValue()).name().equals("member_memberId")){
                                        SpUtil.putString(mContext,"mid", decodeCookie((String) entry.getValue()).value());
                                        LogUtil.e("memberID:"+SpUtil.getString(mContext,"mid",""));
                                    }else if (decodeCookie((String) entry.getValue()).name().equals("member_nickname")){
                                        try {
                                            SpUtil.putString(mContext,"member_nickname", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(),"UTF-8"));
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }else if (decodeCookie((String) entry.getValue()).name().equals("member_headPic")){
                                        try {
                                             SpUtil.putString(mContext,"member_headPic",URLDecoder.decode(decodeCookie((String) entry.getValue()).value(),"UTF-8"));
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    else if (decodeCookie((String) entry.getValue()).name().equals("member_loginName")){
                                        try {
                                            SpUtil.putString(mContext,"member_loginName",URLDecoder.decode(decodeCookie((String) entry.getValue()).value(),"UTF-8"));
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                // Second pass over the same entry: a value that does not start
                                // with "cookie_" is read as a comma-separated name list, and its
                                // key gets an empty map in cookies as soon as one "cookie_"+name
                                // entry exists.
                                if ((entry.getValue() != null) && (!((String) entry.getValue()).startsWith(COOKIE_NAME_PREFIX))){
                                    String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                                    for (String name : cookieNames){
                                        String encodedCookie = cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null);
                                        if (encodedCookie != null){
                                            if (!cookies.containsKey(entry.getKey())){
                                                cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                                            }
                                        }
                                    }
                                }
                            }

                            // The page closes only on success, so the user can retry after an
                            // error.
                            finish();
                        }else if (result.getCode()==1||result.getCode()==2){
                            ToastUtil.showToast(mContext,result.getInfo());//提示
                        } else {
                            // When a wrong code follows three or more SMS requests, the next
                            // button stays blocked until the dialog check passes.
                            if (clickNum>=3){
                                isPop= true;
                            }
                            tv_code.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(mContext,result.getInfo());//提示
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }


    /**
     * 找回密码
     *
     */
    private void  forgetPass(){
        LogUtil.e(phoneNum+"手机号");
        // Sends the same fields as register(), except that the password goes as newPass and no
        // directId is sent.
        OkHttpUtils
                .post()
                .url(TotalURLs_1.GETHBACKPASS_SMSURL)
                .addParams("mobile",phoneNum)
                .addParams("smsCode",smsCode)
                .addParams("newPass",pass)
                .addParams("smsScope","android")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String s) {
                        LogUtil.e(s);
                        result = new Gson().fromJson(s,Result.class);

                        // On success the login screen is opened. Code 2 or 6 only shows the
                        // message, code 5 or 1 shows the password hint, and any other code is
                        // treated like a wrong SMS code.
                        if (result.getCode() == 0){
                            //跳转去登录页面
                            startActivity(new Intent(mContext,Login_Activity.class));
                            finish();
                        }else if (result.getCode()==2||result.getCode()==6){
                        } else if (result.getCode()==5||result.getCode()==1) {
                            tv_pass.setVisibility(View.VISIBLE);
                        }else {
                            if (clickNum>=3){
                                isPop =true;
                            }
                            tv_code.setVisibility(View.VISIBLE);
                        }
                        // The server message is toasted for every code, including success.
                        ToastUtil.showToast(mContext,result.getInfo());//提示

                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }




    /**
     * 发送手机验证码
     *
     */
    private void getVerifySms(final TextView tv_verifysms) {

        // The phone number is both the signed content and the mobile parameter.
        String loginName = phoneNum;
        try {
            // The key is fetched again on every request. Any exception here or while building the
            // request is caught below, and nothing is sent or shown.
            key = new GetPrivateKey().getkey(mContext);
            OkHttpUtils
                    .post()
                    .url(TotalURLs_1.SENDSMSCODE)
                    .addParams("sign",sign(loginName,key))
                    .addParams("mobile",phoneNum)
                    .addParams("sId", Constants.SID)
                    .addParams("smsScope","android")
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String result) {
                            RegisterActivity.this.result = new Gson().fromJson(result,Result.class);

                            // Codes 0 and 4 both count as sent: the error text is hidden, and the
                            // button passed in is locked for the 120-second countdown. Code 3
                            // shows the code error text, and every reply toasts the server
                            // message.
                            if (RegisterActivity.this.result.getCode() == 0||RegisterActivity.this.result.getCode() == 4){
                                tv_code.setVisibility(View.INVISIBLE);
                                tv_verifysms.setEnabled(false);
                                 timer = new MyCountDownTimer(120000, 1000);
                                 timer.start();
                            }else if (RegisterActivity.this.result.getCode() == 3){
                                tv_code.setVisibility(View.VISIBLE);
                            }
                            ToastUtil.showToast(mContext, RegisterActivity.this.result.getInfo());

                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });


        } catch (Exception e) {
        }
    }


    //计算文字数字长度
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Typing hides the code error. At 4 or more characters isClick is set, and the button is
         * enabled only if the password watcher has already set isPasss. Below 4 characters the
         * button is always greyed and disabled. For example, typing the password "abc123" first
         * and then the code "1234" enables it.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.e("文本变化");
            tv_code.setVisibility(View.INVISIBLE);

            if (s.length() >= 4) {// 已达到要求长度
                 if (isPasss){
                     next.setBackgroundResource(R.drawable.appraise_button_shape);// 设置背景
                     next.setEnabled(true);
                 }
                isClick = true;
            } else {// 字数未达到要求
                LogUtil.e("2");
                isClick = false;
                next.setBackgroundResource(R.drawable.gray_button_shape);// 设置背景
                next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class PassWordEditChangedListenr implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Mirrors the code watcher for the password, with a 6-character minimum. The hint hidden
         * here is shown again in onClick when VerifyString.isPassword rejects the text.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tv_pass.setVisibility(View.INVISIBLE);
            if (s.length() >= 6) {// 已达到要求长度
                if (isClick){
                    next.setBackgroundResource(R.drawable.appraise_button_shape);// 设置背景
                    next.setEnabled(true);
                }
                isPasss = true;
            } else {// 字数未达到要求
                isPasss = false;
                next.setBackgroundResource(R.drawable.gray_button_shape);// 设置背景
                next.setEnabled(false);
            }

        }
        @Override
        public void afterTextChanged(Editable s) {

        }

    }


    /**
     * Returns to CellPhoneNumberActivity with the same Type, so that screen keeps its mode.
     */
    public void back(View view){
        Intent intent = new Intent(mContext,CellPhoneNumberActivity.class);
        intent.putExtra("Type",type);
        startActivity(intent);
        finish();
    }

    /**
     * Turns a hex string into bytes and reads them as a serialized SerializableHttpCookie,
     * returning the wrapped Cookie. An I/O or class-lookup failure returns null, which register()
     * treats as "not a cookie".
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableHttpCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {

        } catch (ClassNotFoundException e) {

        }
        return cookie;
    }

    /**
     * Each pair of hex digits forms one byte, high digit first: "4a" gives 4*16+10 = 74. The array
     * has len/2 slots, and the i+1<len check skips a trailing odd digit, so "abc" yields the
     * single byte 0xab.
     */
    protected byte[] hexStringToByteArray(String s) {
        int len = s.length();
        LogUtil.e("len:"+len);
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            if (i + 1 < len){
                data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i + 1), 16));
            }
        }
        return data;
    }



    /**
     * RSA签名
     *
     * @param content
     *            待签名数据
     * @param privateKey
     *            商户私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        // Base64-decodes the PKCS#8 private key, builds an RSA key, signs the UTF-8 bytes of the
        // content with SHA1WithRSA and returns the Base64 signature. Any failure is printed and
        // null is returned.
        String charset = "utf-8";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature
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




    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from updating the code button after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens CellPhoneNumberActivity with the current Type, as back(View) does,
        // and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(mContext,CellPhoneNumberActivity.class);
            intent.putExtra("Type",type);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
