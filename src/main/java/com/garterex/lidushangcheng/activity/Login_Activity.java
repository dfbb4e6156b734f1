/*
 * Phone-and-password login screen. Each phone edit that yields a valid number runs check() against
 * the registration endpoint, and only a registered number sets isMobile, which together with a
 * password of at least six characters enables the login button. login() posts the credentials; on
 * code "0" loginResult stores the login flag and "mid", copies selected persisted cookies into
 * SpUtil, fires mHandler to fetch the member id, and finishes with RESULT_OK. A "login_finish"
 * broadcast also finishes with RESULT_OK, and the WeChat icon sends an authorization request
 * through BaseApplication.wxApi.
 */
package com.garterex.lidushangcheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.Result;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.model.SellerInfo;
import com.garterex.lidushangcheng.model.SimpleUserInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 登陆
 */
public class Login_Activity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_logo;//logo
    private TextView tv_error_info; // 错误提示
    private EditText et_phone;
    private EditText et_password;
    private ImageView iv_weichat;
    private ImageView iv_display;
    private ImageView iv_delete;
    private ImageView iv_delete_phone;
    private ImageView iv_tanhao;
    /**
     * True while the password shows as plain text; flipped by each click on iv_display.
     */
    private boolean isDisplay;

    private Button bt_login;

    /**
     * True only after check() gets a code other than 0 or 1 for the current number; every phone
     * edit resets it to false, and login() refuses to send while it is false.
     */
    private boolean isMobile;

    /**
     * Captured in check(), not when login is pressed, so login() checks its format again before
     * using it.
     */
    private String phoneNum;

    private Context mContext;

    private BroadcastReceiver receiver; // 广播

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);

        //广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_finish");
        receiver = new MyBroadcastReceiver();
        // Registered here and unregistered in onDestroy, so the pair covers the whole life of the
        // activity.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {

        // The watchers attach to views that initView looks up, so initView must have run before
        // initData.
        mContext = this;
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // s is the text before the edit; the icons follow the length after it.
                if (s.length() - count + after >= 1) {
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_display.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                    iv_display.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Enables the button only when the new password has six or more characters and the
                // number was confirmed; e.g. five characters plus a confirmed number keeps it grey
                // and unclickable.
                if (s.length() >= 6 && isMobile) {
                    bt_login.setBackgroundResource(R.drawable.shape_dialog_subscribe_confirml);
                    bt_login.setClickable(true);
                } else {
                    bt_login.setBackgroundResource(R.drawable.shape_dialog_subscribe_cancel);
                    bt_login.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // s is the phone text before the edit: typing the 11th digit sees 10 characters
                // and disables the button, so the enabling for a new number happens in check()'s
                // success path instead.
                if (s.length() < 11) {
                    bt_login.setBackgroundResource(R.drawable.shape_dialog_subscribe_cancel);
                    bt_login.setClickable(false);
                } else {
                    if (et_password.getText().toString().length() >= 6) {
                        bt_login.setBackgroundResource(R.drawable.shape_dialog_subscribe_confirml);
                        bt_login.setClickable(true);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any edit invalidates the earlier confirmation until check() confirms again.
                isMobile = false;
                // The clear icon appears from two characters on; nothing in this watcher hides it
                // again.
                if (s.length() > 1) {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
                // A valid number starts a server request on each such edit.
                if (VerifyString.isMobileNO(s.toString())) {
                    check(); // 验证手机号
                } else {
                    // The format error is shown only for 11 characters that fail validation, so
                    // shorter partial input shows no error.
                    if (s.length() == 11 && !VerifyString.isMobileNO(s.toString())) {
                        iv_tanhao.setVisibility(View.VISIBLE);
                        tv_error_info.setText("请正确填写手机号");
                        tv_error_info.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        /**
         * 获取logo
         */
        getLogo();
    }

    /**
     * 获取logo
     */
    private void getLogo() {
        // The constant seller id selects which seller's logo URL comes back, and Glide loads it
        // into iv_logo.
        OkHttpUtils.post()
                .addParams("sId", Constants.SID)
                .url(TotalURLs_1.GETLOGO)
                .build()
                .execute(new MyStringCallback_Zero(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Gson gson = new Gson();
                        SellerInfo sellerInfo = gson.fromJson(response, SellerInfo.class);
                        GlideUtils.setImg(mContext, sellerInfo.getInfo().getSellerLogo(), iv_logo);
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in setContentView.
        unregisterReceiver(receiver);
    }

    @Override
    public void initView() {

        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_display = (ImageView) findViewById(R.id.iv_display);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete_phone = (ImageView) findViewById(R.id.iv_delete_phone);
        iv_weichat = (ImageView) findViewById(R.id.iv_weichat);
        iv_tanhao = (ImageView) findViewById(R.id.iv_tanhao);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_login = (Button) findViewById(R.id.bt_login);

        TextView tv_register = (TextView) findViewById(R.id.tv_register);
        TextView tv_find_password = (TextView) findViewById(R.id.tv_find_password);
        tv_error_info = (TextView) findViewById(R.id.tv_error_info);
        tv_find_password.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_display.setOnClickListener(this);
        iv_weichat.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);

    }

    /**
     * Finishes with RESULT_OK, the same result code a successful login sets.
     */
    public void back(View view) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Used only by the register (Type 1) and find-password (Type 2) cases, which both close
        // this screen after starting it.
        Intent intent = new Intent(mContext, CellPhoneNumberActivity.class);
        switch (v.getId()) {
            case R.id.tv_find_password:
                intent.putExtra("Type", 2);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_register:
                intent.putExtra("Type", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.iv_delete:
                et_password.getText().clear();
                break;
            case R.id.iv_display:
                // Switches between masked and plain-text display of the password.
                if (isDisplay) {
                    isDisplay = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isDisplay = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_weichat:
                // The request is sent only when the WeChat client is installed; the fixed state
                // value is returned with the authorization response so it can be matched to this
                // request.
                if (BaseApplication.wxApi.isWXAppInstalled()) {
                    //授权请求
                    SendAuth.Req req = new SendAuth.Req();
                    //授权用户接口
                    req.scope = "snsapi_userinfo";
                    //用于保持请求和回调的状态
                    req.state = "shop.example";
                    //发送授权请求
                    BaseApplication.wxApi.sendReq(req);
                } else {
                    ToastUtil.showToast(BaseApplication.getApplication(), "请先安装微信客户端");
                }
                break;
            case R.id.iv_delete_phone:
                et_phone.getText().clear();
                break;
        }
    }

    /**
     * 广播
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any component can close this screen with RESULT_OK by broadcasting "login_finish".
            Login_Activity.this.setResult(RESULT_OK);
            finish();
        }
    }

    private void check() {
        phoneNum = et_phone.getText().toString();
        // Re-validates because the field is read again here rather than taken from the watcher's
        // text.
        if (VerifyString.isMobileNO(phoneNum)) {
            OkHttpUtils
                    .post()
                    .url(TotalURLs_1.ISREGISTED)
                    .addParams("mobile", phoneNum)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e(response);
                            Result ret = new Gson().fromJson(response,
                                    Result.class);
                            // Code 0 means unregistered and shows an error, code 1 shows the
                            // server message and leaves isMobile false as the edit set it, and any
                            // other code counts as registered.
                            if (ret.getCode() == 0) {
                                tv_error_info.setText("该手机号未被注册");
                                tv_error_info.setVisibility(View.VISIBLE);
                                iv_tanhao.setVisibility(View.VISIBLE);
                                isMobile = false;
                            } else if (ret.getCode() == 1) {
                                ToastUtil.showToast(mContext, ret.getInfo());
                            } else {
                                isMobile = true;
                                iv_tanhao.setVisibility(View.GONE);
                                tv_error_info.setVisibility(View.GONE);
                                // If the password is still shorter than six characters the button
                                // stays off until the password watcher enables it.
                                if (et_password.getText().toString().length() >= 6) {
                                    bt_login.setBackgroundResource(R.drawable.shape_dialog_subscribe_confirml);
                                    bt_login.setClickable(true);
                                }
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                        }
                    });

        } else {
            tv_error_info.setText("手机号格式错误，请重新输入");
            tv_error_info.setVisibility(View.VISIBLE);
            iv_tanhao.setVisibility(View.VISIBLE);
            isMobile = false;
        }
    }

    private String password;
    /**
     * 登录操作
     */
    private void login() {
        password = et_password.getText().toString();
        // All three conditions must hold; since any phone edit clears isMobile, a number changed
        // after check() cannot be sent until it is confirmed again.
        if (isMobile && !TextUtils.isEmpty(password) && VerifyString.isMobileNO(phoneNum)) {
            OkHttpUtils
                    .post()
                    .url(TotalURLs_1.LOGINURL)
                    .addParams("username", phoneNum)
                    .addParams("password", password)
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            loginResult(response);
                        }

                        @Override
                        protected void requestFailure(Exception e) {

                        }
                    });
        } else {
            ToastUtil.showToast(mContext, "请正确填写用户名以及密码");
        }
    }

    private ResultString_info result;

    /**
     * 解析数据
     *
     * @param response
     */
    private void loginResult(String response) {
        LogUtil.e("登录：" + response);
        result = new Gson().fromJson(response, ResultString_info.class);
        // The code is compared as the string "0"; any other value, including null, takes the
        // failure branch.
        if ("0".equals(result.getCode())) {
            iv_tanhao.setVisibility(View.GONE);
            tv_error_info.setVisibility(View.GONE);
            // The empty message only triggers mHandler, which fetches simple user info and later
            // overwrites "mid".
            mHandler.sendEmptyMessage(0);
            SpUtil.putBoolean(mContext, "isLogin", true); // 已经登录
            // The phone number is stored as "mid" for now; mHandler's callback replaces it with
            // the server's member id when that request succeeds.
            SpUtil.putString(mContext, "mid", phoneNum);
            //获取cookie
            SharedPreferences cookiePrefs = mContext.getSharedPreferences(COOKIE_PREFS, MODE_PRIVATE);
            Map<String, ?> prefsMap = cookiePrefs.getAll();
            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
                if (decodeCookie((String) entry.getValue()) != null) {
                    if (decodeCookie((String) entry.getValue()).name().equals("mnk")) {
                        try {
                            SpUtil.putString(mContext, "member_nickname", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (decodeCookie((String) entry.getValue()).name().equals("mhp")) {
                        try {
                            SpUtil.putString(mContext, "member_headPic", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (decodeCookie((String) entry.getValue()).name().equals("mln")) {
                        try {
                            SpUtil.putString(mContext, "member_loginName", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (decodeCookie((String) entry.getValue()).name().equals("mt")) {
                        try {
                            SpUtil.putString(mContext, "midType", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (decodeCookie((String) entry.getValue()).name().equals("JSESSIONID")) {
                        try {
                            SpUtil.putString(mContext, "JSESSIONID", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            LogUtil.e(e);
                        }
                    }
                }
            }
            // Sets RESULT_OK and finishes as soon as the cookies are copied, without waiting for
            // mHandler's request to finish.
            setResult(RESULT_OK);
            finish();
        } else {

            // On failure the server message appears both as a toast and in the inline error view.
            ToastUtil.showToast(mContext, result.getInfo());
            tv_error_info.setText(result.getInfo());
            tv_error_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * get invoked when decode Cookie
     */
    protected Cookie decodeCookie(String cookieString) {
        Cookie cookie = PersistentCookieStore.decodeCookie(cookieString);
        return cookie;
    }

    /**
     * Name of the preferences file that loginResult reads the persisted cookies from.
     */
    private static final String COOKIE_PREFS = "CookiePrefsFile";

    /**
     * Any message, whatever its content, triggers one post to the simple-info endpoint.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            OkHttpUtils.post().url(TotalURLs_1.SIMPLEINFO).build().execute(new MyStringCallback_Zero(mContext) {

                @Override
                protected void requestSuccess(String response) {
                    Gson gson = new Gson();
                    SimpleUserInfo simpleUserInfo = gson.fromJson(response, SimpleUserInfo.class);
                    // Replaces the phone number stored as "mid" at login with the member id from
                    // the response.
                    SpUtil.putString(mContext, "mid", simpleUserInfo.getInfo().getMemberId());
                }

                @Override
                protected void requestFailure(Exception e) {

                }
            });
        }
    };
}
