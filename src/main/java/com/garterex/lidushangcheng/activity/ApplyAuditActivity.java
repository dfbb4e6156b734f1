/*
 * Shows the outcome of a seller application from the "code", "type" and "context" extras of the
 * starting intent. setContentView stores those extras in fields, and initView later reads them to
 * set the screen and wire both buttons. Code "1" shows a pending notice with a button back to the
 * shop screen. Code "3" shows a rejection with its reason and a reapply button. Reapplying posts
 * to the server and, when the server accepts, opens a form chosen by the stored type.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 审核结果Activity
 */
public class ApplyAuditActivity extends BaseActivity {
    private String code;
    private String type;
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applyaudit);
        mContext = this;
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        type = intent.getStringExtra("type");
        // The "context" extra carries the rejection reason; it is held in content until initView
        // writes it into the audit text view, so this must run first.
        content = intent.getStringExtra("context");

        LogUtil.e(">>>>>>>>>>>>>>>>>>>>>>>>>>" + type);
    }

    @Override
    public void initData() {
    }

    private String content;

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView result = (TextView) findViewById(R.id.audit_result);
        LinearLayout lin = (LinearLayout) findViewById(R.id.audit_lin);
        TextView context = (TextView) findViewById(R.id.audit_text);
        Button button = (Button) findViewById(R.id.apply_button);
        Button button1 = (Button) findViewById(R.id.apply_button1);

        //内容通过code的不同进行设置
        switch (code) {
            case "1":
                title.setText("申请中");
                result.setText("您的资料提交成功，审核结果将在24小时内反馈给您，敬请期待！");
                // A pending application hides the reason block and the reapply button, leaving
                // only the button that leads back to the shop screen.
                lin.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);
                break;
            case "3":
                title.setText("审核结果");
                result.setText("很遗憾！您的资料审核未通过！");
                if(context!=null)
                    context.setText(content);
                lin.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                button1.setVisibility(View.GONE);
                break;
        }
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * 试试其他功能！跳转店铺界面
                 */
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity_shop.class);
                intent.putExtra("mine", "mine");
                // With CLEAR_TOP, a shop activity already in the task is brought back and every
                // screen above it, this one included, is closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);

            }
        });
        //重新申请
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OkHttpUtils.post()
                        .url(TotalURLs.APPLYAGAIN)
                        .build()
                        .execute(new MyStringCallback(mContext) {

                            @Override
                            protected void requestSuccess(String s) {
                                Gson gson = new Gson();
                                ResultString_info resultString_info = gson.fromJson(s, ResultString_info.class);
                                // Server code "0" means the reapply was accepted; "1" sends the
                                // user to log in, "2" shows a system-error toast, and any other
                                // code does nothing.
                                if ("0".equals(resultString_info.getCode())) {
                                    // Types "0" and "6" open the shop application form and every
                                    // other type, null included, opens the data form; the type is
                                    // passed on so the next form knows which kind of application
                                    // it is.
                                    if ("0".equals(type) || "6".equals(type)) {
                                        Intent intent = new Intent(mContext, ApplyShopActivity.class);
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, ApplyDataActivity.class);
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                    }
                                } else if ("1".equals(resultString_info.getCode())) {
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                } else if ("2".equals(resultString_info.getCode())) {
                                    ToastUtil.showToast(mContext, "系统错误");
                                }
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });
            }
        });

    }

    public void back(View view) {
        finish();
    }

}
