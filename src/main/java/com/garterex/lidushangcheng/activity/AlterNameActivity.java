/*
 * Edits the member's nickname. The field starts with the nickname stored under member_nickname, or
 * with the nickName extra when none is stored. A clear icon shows only while the field has text,
 * and tapping the save text posts the new name, storing it locally when the server returns "0".
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class AlterNameActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView text;
    private EditText editText;
    private ImageView img;
    private String name;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_altername);
        mContext = this;
        Intent intent = getIntent();
         // Used only when SpUtil holds no nickname. It is null if the extra is missing.
         name = intent.getStringExtra("nickName");
    }

    @Override
    public void initData() {
        // editText is assigned in initView, so that must run first. A stored nickname wins over
        // the intent extra, so the name from the last successful save is shown.
        String nickName = SpUtil.getString(mContext,"member_nickname","");
        if(nickName.equals("")){
            editText.setText(name);
        }else{
            editText.setText(nickName);
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void initView() {
        text = (TextView) findViewById(R.id.alter_text);
        editText = (EditText) findViewById(R.id.alter_edit);
        img = (ImageView) findViewById(R.id.alter_img);
        img.setOnClickListener(this);
        text.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including setText in initData and the clear tap,
                // so the icon also hides when the field starts or becomes empty.
                if(editText.getText().toString().equals("")){
                    img.setVisibility(View.GONE);
                }else{
                    img.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alter_img:
                // Clearing the field also hides the icon through the text watcher.
                editText.setText("");
                break;
            case R.id.alter_text:
                // An empty name is rejected locally and no request is sent. Text made only of
                // spaces is not treated as empty.
                if(editText.getText().toString().equals("")){
                    ToastUtil.showToast(getApplicationContext(),"请输入昵称");
                    return;
                }
                // The callback reads the field again, so if the name is edited while the request
                // runs, the newer text is what gets stored.
                OkHttpUtils.post().url(TotalURLs_1.UPDATENAME).addParams("nickname",editText.getText().toString()).build().execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Gson g = new Gson();
                        ResultString_info resultString_info = g.fromJson(response,ResultString_info.class);
                        // Every response code shows the server's info text and the screen stays
                        // open; on "0" the stored member_nickname takes the new name.
                        if ("0".equals(resultString_info.getCode())) {
                            SpUtil.putString(mContext, "member_nickname", editText.getText().toString());
                        }
                        ToastUtil.showToast(getApplicationContext(),resultString_info.getInfo());
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
                break;
        }
    }
}
