/*
 * Activity whose setContentView, initData and initView are all empty, so it sets no layout and
 * loads nothing.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.base.BaseActivity;

public class RaidersActivity extends BaseActivity {

    @Override
    public void setContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
