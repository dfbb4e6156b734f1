/*
 * Shows a sign-up review result taken from launch extras and, when rejected, offers one button to
 * resubmit. An empty faultinfo means the review is still pending, so a waiting text is shown and
 * the button hidden. Otherwise the reason is shown, and the button opens either the video upload
 * page or the sign-up datum page, depending on isVedio. The next page is marked as a retry with
 * isAgain, and this page then finishes.
 */
package com.garterex.lidushangcheng.signup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 报名审核结果：显示审核意见（faultinfo）并可重新提交。
 * isVedio 为true是视频没通过，重新上传视频；否则重新填写报名资料。没有审核意见时只显示审核中。
 */
public class SignupFaultActivity extends BaseActivity {

    private String faultinfo;
    private String activeAuditionVoteTypeId;
    private String auditionVotePlayerId;
    private boolean isVedio;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_signup_fault);
        Intent intent = getIntent();
        faultinfo = intent.getStringExtra("faultinfo");
        activeAuditionVoteTypeId = intent.getStringExtra("activeAuditionVoteTypeId");
        auditionVotePlayerId = intent.getStringExtra("auditionVotePlayerId");
        // Defaults to false, so a missing extra leads to the datum page.
        isVedio = intent.getBooleanExtra("isVedio", false);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("审核结果");
    }

    @Override
    public void initData() {
        TextView tv_result = (TextView) findViewById(R.id.tv_fault_result);
        TextView tv_info = (TextView) findViewById(R.id.tv_fault_info);
        Button bt_again = (Button) findViewById(R.id.bt_fault_again);
        // Null and empty both count as no reason yet; the return keeps the button without a click
        // handler.
        if (TextUtils.isEmpty(faultinfo)) {
            tv_result.setText("正在审核中，请耐心等待");
            bt_again.setVisibility(View.GONE);
            return;
        }
        tv_result.setText("很遗憾，审核未通过");
        tv_info.setText("原因：" + faultinfo);
        bt_again.setText(isVedio ? "重新上传视频" : "重新填写资料");
        bt_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only the video page is given auditionVotePlayerId, which SignUpVideoActivity
                // sends with its token and save requests.
                if (isVedio) {
                    intent = new Intent(SignupFaultActivity.this, SignUpVideoActivity.class);
                    intent.putExtra("auditionVotePlayerId", auditionVotePlayerId);
                } else {
                    intent = new Intent(SignupFaultActivity.this, SignUpPlayerDatumActivity.class);
                }
                intent.putExtra("activeAuditionVoteTypeId", activeAuditionVoteTypeId);
                // SignUpVideoActivity reads isAgain to switch its title to the re-upload text.
                intent.putExtra("isAgain", true);
                startActivity(intent);
                // Finishing removes this result page from the back stack, so going back from the
                // next page does not return here.
                finish();
            }
        });
    }
}
