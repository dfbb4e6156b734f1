/*
 * Overrides the three BaseActivity hooks with empty bodies, so it sets no layout and loads
 * nothing.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.base.BaseActivity;

public class SelectionActivity extends BaseActivity {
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
