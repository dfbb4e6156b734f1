/*
 * Screens extend this class and fill in three hooks, which onCreate runs in a fixed order. Because
 * of that order, initView can look up views only after setContentView has set the layout, and
 * initData can use those views.
 */
package com.garterex.lidushangcheng.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 所有页面的基类: onCreate 中依次调用 setContentView()、initView()、initData()
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initView();
        initData();
    }

    /**
     * 设置布局
     */
    public abstract void setContentView();

    /**
     * 查找控件
     */
    public abstract void initView();

    /**
     * 加载数据
     */
    public abstract void initData();

    // 布局中 android:onClick="back" 的返回键
    public void back(View view) {
        finish();
    }
}
