/*
 * Looks up one cookie by name in the cookie store of the shared OkHttpUtils client and returns its
 * value as a string.
 */
package com.garterex.lidushangcheng.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import okhttp3.Cookie;

/**
 * 从应用的 cookie 存储(CookiePrefsFile, 启动时载入内存)读取服务器写的 cookie
 */
public class CookieUtil {

    /** 购物车数量(cookie carNum), 没有时返回 null */
    public static String getCarNum(Context context) {
        // The cast assumes the client was set up with CookieJarImpl; any other jar type throws
        // ClassCastException here.
        CookieJarImpl cookieJar = (CookieJarImpl) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
        for (Cookie cookie : cookieJar.getCookieStore().getCookies()) {
            // This is a linear scan, so if several cookies share the name, the first one the store
            // returns wins.
            if ("carNum".equals(cookie.name())) {
                return cookie.value();
            }
        }
        return null;
    }
}
