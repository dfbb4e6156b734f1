/*
 * Runs once when the process starts and sets up shared services. It builds one OkHttp client that
 * keeps cookies on disk and uses ten-second connect and read timeouts, and installs it into
 * OkHttpUtils. It then creates and registers the WeChat API and fetches the image picker
 * singleton.
 */
package com.garterex.lidushangcheng.base;

import android.app.Application;
import android.content.Context;

import com.lzy.imagepicker.ImagePicker;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口: 初始化网络请求(持久化 Cookie)、微信和图片选择器
 */
public class BaseApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static BaseApplication instance;
    public static IWXAPI wxApi;
    public static ImagePicker imagePicker;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else so that getApplication and getInstance return this
        // object. Both return null if they are called before onCreate runs.
        instance = this;
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(this)))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(client);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        imagePicker = ImagePicker.getInstance();
    }

    public static Context getApplication() {
        return instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
