/*
 * Sends every message to Log.e under one fixed tag.
 */
package com.garterex.lidushangcheng.utils;

import android.util.Log;

/**
 * 日志输出, 参数可以是字符串、异常或任意对象
 */
public class LogUtil {

    private static final String TAG = "lidushangcheng";

    public static void e(Object msg) {
        // Throwables are logged with their stack trace and an empty message; other values go
        // through String.valueOf, so null prints "null".
        if (msg instanceof Throwable) {
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
