/*
 * Shows the upgrade layout only; initData and initView are empty, so nothing is loaded or handled
 * here.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 升级页面
 */

public class UpgradeActiicty extends BaseActivity {
    @Override
    public void setContentView() {
    setContentView(R.layout.activity_upgrade);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
