/*
 * Shows the account-security screen: either a masked phone number or a prompt to bind one, plus
 * rows that open the bind, login-password and pay-password screens. Both initView and onClick
 * check whether the stored member_loginName is a mobile number. That check decides what the bind
 * row shows and where it leads.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.VerifyString;

/**
 * 账户安全
 */
public class SafetyActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Masked form of the login name, set only when that name is a mobile number.
     */
    private String phone;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_safety);
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("账户安全");
        final TextView tvSafety = (TextView) findViewById(R.id.safety_bind_tv);
        LinearLayout bind = (LinearLayout) findViewById(R.id.safety_bind);
        LinearLayout pay = (LinearLayout) findViewById(R.id.safety_pay);
        LinearLayout pass = (LinearLayout) findViewById(R.id.safety_pass);
        bind.setOnClickListener(this);
        pass.setOnClickListener(this);
        pay.setOnClickListener(this);
        TextView phoneNum = (TextView) findViewById(R.id.safety_phoneNum);
        ImageView img = (ImageView) findViewById(R.id.safety_img);
        if (VerifyString.isMobileNO(SpUtil.getString(mContext, "member_loginName", ""))) {
            phoneNum.setVisibility(View.VISIBLE);
            // Keeps the first three characters and everything from the eighth character on,
            // replacing the four in between; 12345678901 becomes 123****8901.
            phone = SpUtil.getString(mContext, "member_loginName", "").substring(0, 3) + "****" + SpUtil.getString(mContext, "member_loginName", "").substring(7);
            phoneNum.setText(phone);
        } else {
            // Without a mobile number, the image is shown and the bind row's text becomes 去绑定.
            img.setVisibility(View.VISIBLE);
            tvSafety.setText("去绑定");
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // This web page intent serves the pay password row; the login password is changed natively.
        Intent intents = new Intent(mContext, GeneralWebviewActivity.class);
        Intent intent;
        switch (v.getId()) {
            case R.id.safety_bind:
                // A mobile login name leads to the SMS-code screen; otherwise the phone-number
                // screen opens with Type 3.
                if (VerifyString.isMobileNO(SpUtil.getString(mContext, "member_loginName", ""))) {
                    intent = new Intent(mContext, SendSmsCodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, CellPhoneNumberActivity.class);
                    intent.putExtra("Type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.safety_pass:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.safety_pay:
                // GeneralWebviewActivity takes the page address from the "url" extra and the
                // screen title from the "title" extra.
                intents.putExtra("url", "https://m.shop.example/buyer/home/payPass.html?qiyong=1");
                intents.putExtra("title", "修改支付密码");
                startActivity(intents);
                break;
        }
    }
}
