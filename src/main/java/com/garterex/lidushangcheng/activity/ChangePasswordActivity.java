/*
 * Changes the logged-in user's password. The confirm button reads the three fields and checks that
 * both new entries are filled and equal. Only then does it post the old and new password with the
 * stored JSESSIONID. The server's reply code selects a toast, and codes "0" and "3" also close
 * this screen and open login.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {


    private EditText et_old_password;
    private EditText et_new_password;
    private EditText et_new_password_again;
    /**
     * Copied from the fields by changePass and read by updatePass, so updatePass must run after
     * changePass.
     */
    private String oldPass;
    private String newPass;
    private String newPassAgain;
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_changepass);
    }

    @Override
    public void initData() {
        mContext = this;
    }

    @Override
    public void initView() {
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password_again = (EditText) findViewById(R.id.et_new_password_again);
        et_new_password = (EditText) findViewById(R.id.et_new_password);

        TextView tv_returnlogin = (TextView) findViewById(R.id.tv_returnlogin);
        tv_returnlogin.setOnClickListener(this);
        Button bt_confrim = (Button) findViewById(R.id.bt_confirm);
        bt_confrim.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_returnlogin:
                // Closes this screen and opens login, the same path taken after a successful
                // change.
                finish();
                //重新回到登陆页面
                startActivity(new Intent(mContext, Login_Activity.class));
                break;
            case R.id.bt_confirm:
                changePass();
                break;
        }
    }


    private void changePass() {

        oldPass = et_old_password.getText().toString();
        newPass = et_new_password.getText().toString();
        newPassAgain = et_new_password_again.getText().toString();
        // Only the two new-password fields are checked here. An empty old password is still sent
        // and left to the server, whose code "2" reports missing passwords.
        if (
                ((newPass == null || newPass.isEmpty())  ||
                (newPassAgain == null || newPassAgain.isEmpty()))

                ) {
            ToastUtil.showToast(mContext, "请按照要求填写密码");
        } else {
            // The comparison is exact, so "abc" and "abc " count as different.
            if (newPass.equals(newPassAgain)) {
                updatePass();//完成密码的修改
            } else {
                ToastUtil.showToast(mContext, "请确保两次输入的新密码一致");
            }
        }


    }


    private void updatePass() {
        // The session id is read from SpUtil under "JSESSIONID" and sent as a plain parameter
        // alongside both passwords.
        OkHttpUtils.post().url(TotalURLs_1.RESETPASSURL)
                .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                .addParams("oldPass", oldPass)
                .addParams("newPass", newPass)
                .build().execute(
                                new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo result = new Gson().fromJson(response, NoInfo.class);
                        if (result != null) {
                            // A null parse result is skipped, and codes other than "0" to "4"
                            // match no case and show nothing.
                            switch (result.getCode()) {
                                case "0":
                                    // The application context is used for the toast because
                                    // finish() follows right after.
                                    ToastUtil.showToast(getApplicationContext(), "密码修改成功,请重新登录.");
                                    finish();
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    break;
                                case "1":
                                    ToastUtil.showToast(mContext, "密码修改异常");
                                    break;
                                case "2":
                                    ToastUtil.showToast(mContext, "原始密码或新密码缺失");
                                    break;
                                case "3":
                                    ToastUtil.showToast(mContext, "登录超时");
                                    finish();
                                    startActivity(new Intent(mContext, Login_Activity.class));
                                    break;
                                case "4":
                                    ToastUtil.showToast(mContext, "原始密码错误,请输入正确密码");
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // The exception text is shown to the user as-is.
                        ToastUtil.showToast(mContext,e.toString());
                    }
                }
        );
    }


}
