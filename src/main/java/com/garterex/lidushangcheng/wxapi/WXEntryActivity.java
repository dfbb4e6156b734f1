/*
 * Handles WeChat SDK login callbacks. onCreate and onNewIntent pass the intent to the shared
 * IWXAPI, which calls onReq or onResp. A successful auth response stores the code and queues a
 * message on mHandler. The handler posts the code and app id to the login URL once per instance.
 * On result code "0" it broadcasts "login_finish" and runs getCookie. getCookie reads the
 * persisted cookie preferences, hex-decodes and deserializes each value into a Cookie, and copies
 * member fields into SpUtil.
 */
package com.garterex.lidushangcheng.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.CellPhoneNumberActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.base.BaseApplication;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.cookie.store.SerializableHttpCookie;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Cookie;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Shared SDK instance taken from BaseApplication in onCreate; onNewIntent relies on onCreate
     * having set it.
     */
    private IWXAPI api;
    private Context mContext;
    /**
     * Auth code from the last ERR_OK response, written in onResp before the handler message is
     * queued and read when the login request is built.
     */
    private String code;
    private static final String COOKIE_NAME_PREFIX = "cookie_";
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    /**
     * Rebuilt empty on every getCookie call, keyed by preference key.
     */
    private HashMap<String, ConcurrentHashMap<String, Cookie>> cookies;
    private Intent intent;
    //确保登录请求只发送一次
    private int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_payresult);
        api = BaseApplication.wxApi;
        // When handleIntent returns false the activity finishes at once.
        boolean result = api.handleIntent(getIntent(), this);
        if (!result) {
            finish();
        }
        // mContext is only read in getCookie, which runs from a network callback after the queued
        // handler message. That message is handled only after onCreate returns, so this assignment
        // has already run by then.
        mContext = this;
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Any request from WeChat opens Login_Activity through the application context. Starting
        // an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. Exceptions are
        // swallowed.
        try {
            Intent intent = new Intent(BaseApplication.getInstance(), Login_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent when this instance is reused, and the
        // SDK dispatches it again to onReq/onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("微信的错误信息" + resp.errCode);
        // Only ERR_OK continues the login, and its branch casts to SendAuth.Resp, so it expects an
        // auth response. Cancel and denial show a toast. Any other code shows nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                code = ((SendAuth.Resp) resp).code;
                // The request itself is sent from mHandler on the main thread, where count decides
                // whether it goes out.
                mHandler.sendEmptyMessage(0);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast(getApplicationContext(), "用户取消，登录失败");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast(getApplicationContext(), "拒绝授权，登录失败");
                break;
        }
        // Every branch finishes the activity, so the queued message and the later network
        // callbacks run after finishing has begun.
        finish();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // count goes from 0 to 1 on the first message and is never reset. Further messages for
            // this instance only log the count, and a fresh instance starts again at 0.
            if (count == 0) {
                count++;
                //  获取Access_token  授权凭证
                OkHttpUtils
                        .post()
                        .addParams("code", code)
                        .addParams("appId", "YOUR_WECHAT_APP_ID")
                        .url(TotalURLs_1.WECHATLOGIN)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // count stays 1 after a failure, so this instance does not send
                                // the login again.
                                LogUtil.e("登录请求失败:" + e);
                                ToastUtil.showToast(getApplicationContext(), "网络错误，登录失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil.e(response);
                                ResultString_info result = new Gson().fromJson(response, ResultString_info.class);
                                // Result code "0" marks success. Any other code shows the server's
                                // info text and leaves the stored login state untouched.
                                if ("0".equals(result.getCode())) {
                                    Intent intent = new Intent("login_finish");
                                    sendBroadcast(intent);
                                    getCookie();
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), result.getInfo());
                                }
                            }

                        });
            }
            LogUtil.e("i:" + count);
        }
    };

    public void getCookie() {
        // Sets isLogin before scanning the cookies, so it is true even if no member cookie is
        // found.
        SpUtil.putBoolean(mContext, "isLogin", true);
        SharedPreferences cookiePrefs = mContext.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        cookies = new HashMap<>();
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // decodeCookie returns null when the value cannot be deserialized, and such entries
            // skip all the name checks.
            if (decodeCookie((String) entry.getValue()) != null) {
                LogUtil.e("登录:" + decodeCookie((String) entry.getValue()).name());
                if (decodeCookie((String) entry.getValue()).name().equals("member_memberId")) {
                    // The member id is stored under "mid" as is. Nickname, head picture and login
                    // name below are URL-decoded as UTF-8 first.
                    SpUtil.putString(mContext, "mid", decodeCookie((String) entry.getValue()).value());
                    LogUtil.e("memberID:" + SpUtil.getString(mContext, "mid", ""));
                } else if (decodeCookie((String) entry.getValue()).name().equals("member_nickname")) {
                    try {
                        SpUtil.putString(mContext, "member_nickname", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (decodeCookie((String) entry.getValue()).name().equals("member_headPic")) {
                    try {
                        SpUtil.putString(mContext, "member_headPic", URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (decodeCookie((String) entry.getValue()).name().equals("member_loginName")) {
                    try {
                        String loginname = URLDecoder.decode(decodeCookie((String) entry.getValue()).value(), "UTF-8");
                        // A login name that VerifyString accepts as a mobile number is saved.
                        // Otherwise CellPhoneNumberActivity opens with Type 3 and no login name is
                        // stored.
                        if (VerifyString.isMobileNO(loginname)) {
                            SpUtil.putString(mContext, "member_loginName", loginname);
                        } else {
                            Intent intent = new Intent(mContext, CellPhoneNumberActivity.class);
                            intent.putExtra("Type", 3);
                            startActivity(intent);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A value that does not start with the cookie_ prefix is split on commas as a list of
            // names. For example, "a,b" with a stored "cookie_a" entry puts this entry's key into
            // cookies with an empty map; "cookie_b" missing adds nothing more.
            if ((String) entry.getValue() != null && !((String) entry.getValue()).startsWith(COOKIE_NAME_PREFIX)) {
                String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                for (String name : cookieNames) {
                    String encodedCookie = cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null);
                    if (encodedCookie != null) {
                        if (!cookies.containsKey(entry.getKey())) {
                            cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        }
                    }
                }
            }
        }
    }

    //将从SharedPreferences拿到的String转换为Cookie对象的方法
    protected Cookie decodeCookie(String cookieString) {
        // Turns hex text into bytes, then reads a serialized SerializableHttpCookie and returns
        // its Cookie. IOException and ClassNotFoundException are swallowed, leaving null.
        Cookie cookie = null;
        LogUtil.e("cookie length:" + (cookieString == null ? 0 : cookieString.length()));
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableHttpCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException e) {
        }
        return cookie;
    }

    //十六进制字符串转字节数组
    protected byte[] hexStringToByteArray(String s) {
        // Each pair of hex digits becomes one byte, high digit shifted left by 4: "1f" gives
        // (1<<4)+15 = 31. With odd length, len/2 rounds down and the i+1<len check drops the last
        // character. A non-hex character makes Character.digit return -1, and the sum is still
        // cast to a byte.
        int len = s.length();
        LogUtil.e("len:" + len);
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            if (i + 1 < len)
                data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
