/*
 * Shows the activity_msg layout; its data and view hooks are empty, so the screen does nothing
 * beyond displaying that layout.
 */
package com.garterex.lidushangcheng.activity;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

public class MsgActivity extends BaseActivity{


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_msg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
