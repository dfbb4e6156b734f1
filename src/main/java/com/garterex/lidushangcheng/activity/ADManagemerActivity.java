/*
 * Shows the ad management layout and nothing more: setContentView inflates activity_admanager,
 * while initData and initView are empty.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

public class ADManagemerActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_admanager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
