/*
 * Shows the authorization-check layout; initData and initView are empty, so the screen has no
 * behavior of its own.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 认证查验
 */

public class CheckAuthorization extends BaseActivity {


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_checkauthorization);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
