/*
 * Shows the text terms of a voucher type. It posts the cardTypeId passed in the Intent and, on
 * code "0", writes the mark, the rule, the validity range and useDateType into four text views.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.CardVoucherText;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class CardVoucherTextActivity extends BaseActivity {
    private Context mContext;
    private String cardTypeId;
    private TextView tv_mark, tv_rule, tv_time, tv_useDateType;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cardvouchertxt);
        mContext = this;
        // Taken from the "cardTypeId" extra set by CardVoucherDetailActivity's detail link; it is
        // the only request parameter.
        cardTypeId = getIntent().getStringExtra("cardTypeId");
    }

    public void back(View view){
        finish();
    }

    @Override
    public void initData() {
        OkHttpUtils
                .post()
                .url(TotalURLs.CARDVOUCHERTEXT)
                .addParams("cardTypeId", cardTypeId)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        Gson g = new Gson();
                        // Read first as NoInfo only to get the code; the full CardVoucherText is
                        // parsed only when the code is "0".
                        NoInfo result = g.fromJson(response, NoInfo.class);
                        String infoCode = result.getCode();
                        // Code "1" shows an error toast; any other code leaves the views as they
                        // are.
                        switch (infoCode) {
                            case "0"://请求成功
                                CardVoucherText text = g.fromJson(response, CardVoucherText.class);
                                tv_mark.setText(text.getInfo().getMark());
                                tv_rule.setText(text.getInfo().getRule());
                                // The start and end times are joined with " - " into a single
                                // range string.
                                tv_time.setText(text.getInfo().getStartTime() + " - " + text.getInfo().getEndTime());
                                tv_useDateType.setText(text.getInfo().getUseDateType());
                                break;
                            case "1"://请求失败
                                ToastUtil.showToast(mContext, "抱歉，系统发生错误");
                                break;
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("卡券详情");

        tv_mark = (TextView) findViewById(R.id.tv_mark);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_useDateType = (TextView) findViewById(R.id.tv_useDateType);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
    }
}
