/*
 * Asks for the login password of a phone number already registered on the platform, so that it can
 * be bound, and posts mobile and pass to BINDMOBILEBYPASS. The number arrives in the "phoneNum"
 * extra. initData reads it and adds a text watcher that shows the clear and show/hide icons, and
 * makes the confirm button clickable, only while the text passes VerifyString.isPassword. On reply
 * code "0" the number is saved as member_loginName and the screen closes; on code "2" the login
 * screen opens instead. decodeCookie turns a hex string into bytes and reads back a serialized
 * SerializableHttpCookie.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.VerifyString;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.store.SerializableHttpCookie;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import okhttp3.Cookie;

public class BindMobilePasswordActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_info;
    private EditText et_password;
    private ImageView iv_delete, iv_display;
    private Button bt_confirm;
    private String phoneNum;
    /**
     * True while the password is shown as plain text; toggled by the eye icon.
     */
    private boolean isDisplay;
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bindmobilepass);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // phoneNum is used both in the info message and as the mobile request parameter.
            phoneNum = intent.getStringExtra("phoneNum");
        }
        // mContext is set here, before any confirm click can start a request whose callback uses
        // it.
        mContext = this;
        tv_info.setText("手机号" + phoneNum + "已在示例平台注册，若绑定\n微信号，需输入登录密码");
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Valid text shows both icons and gives the button its active background and
                // clickability; invalid text hides the icons and makes the button unclickable
                // without changing its background.
                if (VerifyString.isPassword(et_password.getText().toString())) {
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_display.setVisibility(View.VISIBLE);

                    if (VerifyString.isPassword(et_password.getText().toString())) {
                        bt_confirm.setBackgroundResource(R.drawable.shape_goods_txt_source_bg);
                        bt_confirm.setClickable(true);
                    }
                } else {
                    iv_delete.setVisibility(View.GONE);
                    iv_display.setVisibility(View.GONE);
                    bt_confirm.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        tv_info = (TextView) findViewById(R.id.tv_info);
        et_password = (EditText) findViewById(R.id.et_password);

        iv_display = (ImageView) findViewById(R.id.iv_display);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);

        iv_delete.setOnClickListener(this);
        iv_display.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Hex text is turned into bytes and then deserialized; an IOException or
     * ClassNotFoundException leaves the result null.
     */
    protected Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableHttpCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {

        } catch (ClassNotFoundException e) {

        }
        return cookie;
    }

    /**
     * Two hex digits make one byte, high nibble first: "1f" gives (1 << 4) + 15 = 31. With an odd
     * length, len / 2 rounds down and the i + 1 check skips the last digit. A non-hex character
     * gives -1 from Character.digit, which is folded into the byte value.
     */
    protected byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        LogUtil.e("len:" + len);
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            if ((i + 1) < len) {
                data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
            }
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                et_password.getText().clear();
                break;
            case R.id.iv_display:
                // PasswordTransformationMethod masks the text, while
                // HideReturnsTransformationMethod shows it plainly.
                if (isDisplay) {
                    isDisplay = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isDisplay = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.bt_confirm:
                // Sends the number from the extra and the typed password; the text watcher makes
                // this button clickable only while the text passes isPassword.
                OkHttpUtils.post().addParams("mobile", phoneNum).addParams("pass",
                        et_password.getText().toString()).url(TotalURLs.BINDMOBILEBYPASS).build().execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Gson g = new Gson();
                        ResultString_info stringInfo = g.fromJson(response, ResultString_info.class);
                        switch (stringInfo.getCode()) {
                            case "0":
                                ToastUtil.showToast(getApplicationContext(), "恭喜您绑定成功");
                                // The bound number is saved as the login name in preferences
                                // before the screen closes.
                                SpUtil.putString(mContext, "member_loginName", phoneNum);
                                finish();
                                break;
                            case "2":
                                startActivity(new Intent(mContext, Login_Activity.class));
                                finish();
                                break;
                            // Any other code shows the server's own info text.
                            default:
                                ToastUtil.showToast(getApplicationContext(), stringInfo.getInfo());
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
                break;
        }
    }
}
