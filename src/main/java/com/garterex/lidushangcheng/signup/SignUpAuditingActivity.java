/*
 * Static waiting page that shows the event image passed in activeImgUrl, plus one OK button. The
 * button sets RESULT_OK before finishing, which is the signal a launcher using
 * startActivityForResult receives.
 */
package com.garterex.lidushangcheng.signup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.GlideUtils;

/**
 * 报名资料提交后的“审核中”页面，显示活动图片（activeImgUrl）。
 * 从报名资料页进来时，这里一关闭报名资料页也跟着关闭。
 */
public class SignUpAuditingActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_signup_auditing);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("审核中");
        findViewById(R.id.bt_auditing_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result has to be set before finish for the caller to receive it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        GlideUtils.setImg(this, getIntent().getStringExtra("activeImgUrl"), (ImageView) findViewById(R.id.iv_active));
    }
}
