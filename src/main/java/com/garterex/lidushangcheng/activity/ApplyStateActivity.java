/*
 * Shows the application-state layout as a screen that loads no data; its BaseActivity hooks only
 * set the layout and the context.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

public class ApplyStateActivity extends BaseActivity {

    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applystate);
        mContext = this;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
