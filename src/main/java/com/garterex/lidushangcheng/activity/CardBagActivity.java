/*
 * Shows the user's card bag. initData posts to CARDBAG, and on reply code "0" initNet shows the
 * unused red-packet amount with a ¥ prefix and the virtual-money balance. Code "1" shows an error
 * toast and code "2" opens the login screen. Tapping a row does one of three things: it opens an
 * ActivateRedDialog whose callback reloads the balances, opens CardVoucherActivity, or opens
 * GeneralWebviewActivity with a fixed page and title.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.CardBag;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.popwindow_dialog.ActivateRedDialog;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class CardBagActivity extends BaseActivity implements View.OnClickListener {
    private TextView bag_redbalabce, bag_goldenbalance, title_text;
    private RelativeLayout bag_rl_redbalabce, bag_rl_goldenbalance, bag_rl_card, add;
    private Context mContext;

    @Override
    public void setContentView() {
        // mContext is set before the layout, so it is ready when initData builds its callback.
        mContext = this;
        setContentView(R.layout.activity_cardbag);
    }

    @Override
    public void initData() {
        OkHttpUtils.post().url(TotalURLs.CARDBAG).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e(response);
                initNet(response);
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    private void initNet(String response) {
        Gson g = new Gson();
        // Only the code is read first; the full CardBag is parsed only for code "0".
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        // Codes other than "0", "1" and "2" leave the screen unchanged.
        switch (infoCode) {
            case "0":
                CardBag cardBag = g.fromJson(response, CardBag.class);
                bag_redbalabce.setText("¥" + cardBag.getInfo().getUnusedRedPacket());
                bag_goldenbalance.setText(cardBag.getInfo().getVirtualMoneyBalance());
                break;
            case "1":
                ToastUtil.showToast(getApplicationContext(), "抱歉，系统发生错误");
                break;
            case "2":
                startActivity(new Intent(mContext, Login_Activity.class));
                break;
        }
    }

    @Override
    public void initView() {
        bag_redbalabce = (TextView) findViewById(R.id.bag_redbalabce);
        bag_goldenbalance = (TextView) findViewById(R.id.bag_goldenbalance);
        title_text = (TextView) findViewById(R.id.tv_title);
        bag_rl_redbalabce = (RelativeLayout) findViewById(R.id.bag_rl_redbalabce);
        bag_rl_goldenbalance = (RelativeLayout) findViewById(R.id.bag_rl_goldenbalance);
        bag_rl_card = (RelativeLayout) findViewById(R.id.bag_rl_card);
        add = (RelativeLayout) findViewById(R.id.bag_rl_addbalance);
        title_text.setText("我的卡包");
        add.setOnClickListener(this);
        bag_rl_card.setOnClickListener(this);
        bag_rl_goldenbalance.setOnClickListener(this);
        bag_rl_redbalabce.setOnClickListener(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // One intent is built up front, but only the two web rows use it; their url and title
        // extras tell GeneralWebviewActivity what to load and what title to show.
        Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
        switch (v.getId()) {
            case R.id.bag_rl_addbalance:
                // When the dialog calls back, initData runs again so the shown balances pick up
                // the activation.
                ActivateRedDialog redDialog = new ActivateRedDialog(mContext, new ActivateRedDialog.DialogCallback() {
                    @Override
                    public void callBack() {
                      initData();
                    }
                });
                redDialog.show();
                break;
            case R.id.bag_rl_card:
                startActivity(new Intent(mContext, CardVoucherActivity.class));
                break;
            case R.id.bag_rl_goldenbalance:
                intent.putExtra("url", "https://m.shop.example/buyer/home/bean/jindoumxview.html");
                intent.putExtra("title", "金豆明细");
                startActivity(intent);
                break;
            case R.id.bag_rl_redbalabce:
                intent.putExtra("url", "https://m.shop.example/buyer/home/hongbao.html");
                intent.putExtra("title", "我的红包");
                startActivity(intent);
                break;
        }
    }
}
