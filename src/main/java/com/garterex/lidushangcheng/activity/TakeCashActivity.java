/*
 * Shows the take-cash layout only; initData and initView are empty, so nothing is loaded or
 * handled.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

public class TakeCashActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_takecash);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
