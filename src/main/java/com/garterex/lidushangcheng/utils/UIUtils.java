/*
 * Converts dp to pixels using the application's display density.
 */
package com.garterex.lidushangcheng.utils;

import com.garterex.lidushangcheng.base.BaseApplication;

/**
 * 尺寸换算
 */
public class UIUtils {

    public static int dip2px(int dip) {
        float density = BaseApplication.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (dip * density + 0.5f);
    }
}
