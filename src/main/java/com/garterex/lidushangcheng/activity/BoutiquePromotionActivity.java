/*
 * Declares an activity whose setContentView, initData and initView hooks are all empty, so it sets
 * no layout and loads nothing.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 精品推广
 */

public class BoutiquePromotionActivity extends BaseActivity {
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
