/*
 * Shows the guide layout, and its experience button opens the shop home screen with an isFirst
 * flag, then closes the guide.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Intent;
import android.view.View;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 第一次安装后的引导页，点“立即体验”进入首页（首页会把isFrist改为false）
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        findViewById(R.id.bt_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, MainActivity_shop.class);
                // 第一次进入不弹更新框
                intent.putExtra("isFirst", true);
                startActivity(intent);
                // finish() removes the guide from the back stack, so pressing back on the home
                // screen leaves the app instead of returning to the guide.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
