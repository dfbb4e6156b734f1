/*
 * Reads and writes strings and booleans in one private SharedPreferences file named "config", so
 * every caller shares the same key space.
 */
package com.garterex.lidushangcheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garterex.lidushangcheng.base.BaseApplication;

/**
 * SharedPreferences 存取; context 为空时用 Application
 */
public class SpUtil {

    private static final String NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // A null context falls back to the application context, so callers outside an activity can
        // pass null.
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but the new value is visible to reads in this
        // process right away.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
