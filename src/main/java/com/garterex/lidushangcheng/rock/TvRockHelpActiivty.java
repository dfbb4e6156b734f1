/*
 * Static help page. It relies on the BaseActivity hooks: setContentView supplies the layout,
 * initView sets the title text, and initData loads nothing.
 */
package com.garterex.lidushangcheng.rock;

import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 摇电视的使用说明
 */
public class TvRockHelpActiivty extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tv_rock_help);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("帮助");
    }

    @Override
    public void initData() {
    }
}
