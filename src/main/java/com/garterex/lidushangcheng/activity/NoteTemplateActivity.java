/*
 * Shows one SMS template fetched from the server by id and lets the user copy its text to the
 * clipboard. setContentView stores the "templateId" intent extra before initView sends it to the
 * NOTETEMPLATE URL. The reply's code decides among four outcomes: showing the template, a toast,
 * opening Login_Activity, or a red notice written into the same text view. Tapping the copy button
 * or the text itself runs copySms, which copies whatever the text view holds at that moment.
 */
package com.garterex.lidushangcheng.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class NoteTemplateActivity extends BaseActivity {

    private Context mContext;
    private TextView textView;
    private String templateId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_notetemplate);
        templateId = getIntent().getStringExtra("templateId");
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        textView = (TextView) findViewById(R.id.notetemplate_text);
        TextView tv_copy = (TextView) findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySms();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySms();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("短信模板");
        // Without a connection no request is sent; the only feedback is a toast.
        if (NetUtils.isConnected(mContext)) {
            OkHttpUtils.post().url(TotalURLs.NOTETEMPLATE)
                    .addParams("templateId", templateId)
                    .build().execute(new MyStringCallback(mContext) {
                @Override
                protected void requestSuccess(String response) {
                    Gson g = new Gson();
                    ResultString_info info = g.fromJson(response, ResultString_info.class);
                    // Codes are compared as strings "0" to "4". Any other code leaves the text
                    // view unchanged.
                    if (info.getCode().equals("0")) {
                        textView.setText(info.getInfo());

                    } else if(info.getCode().equals("1")){
                        ToastUtil.showToast(mContext,"服务器异常");
                    } else if (info.getCode().equals("2")) {
                        startActivity(new Intent(mContext,Login_Activity.class));
                    } else if (info.getCode().equals("3")) {
                        ToastUtil.showToast(mContext,"不存在该短信模板");
                    }else if (info.getCode().equals("4")) {
                        // The notice replaces the template text, so a later tap copies this
                        // notice.
                        textView.setText("该短信模板已被禁止");
                        textView.setTextColor(Color.parseColor("#ff0000"));
                    }
                }

                @Override
                protected void requestFailure(Exception e) {

                }
            });
        } else {
            ToastUtil.showToast(mContext, "网络未连接,请连接网络");
        }

    }

    private void copySms() {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //TextUtils.isEmpty(String)判断输入输出不是空
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            //setText()方法将字符串复制到剪贴板
            manager.setText(textView.getText().toString());
            ToastUtil.showToast(getApplicationContext(), "内容复制成功,请前往短信分享.");
        }
    }

    public void back(View v) {
        finish();
    }
}
