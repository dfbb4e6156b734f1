/*
 * Static message page. It relies on the BaseActivity hooks: setContentView supplies the layout,
 * initView sets the title text, and initData makes no request.
 */
package com.garterex.lidushangcheng.rock;

import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 摇电视的消息页：没有摇电视消息的接口，显示暂无消息
 */
public class Tv_Rock_MsgActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tv_rock_msg);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
    }

    @Override
    public void initData() {
    }
}
