/*
 * Shows one voucher type's details, using the cardTypeId passed in the starting Intent. initData
 * posts that id, and initNet, on code "0", fills the text views and logo and then wires up both
 * click targets. The button routes by cardType: "0" opens GoodsDetailsActivity with the goodsId,
 * and "1" opens GeneralWebviewActivity with the link URL. The detail area opens
 * CardVoucherTextActivity with the same cardTypeId.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.CardVoucherShow;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class CardVoucherDetailActivity extends BaseActivity {
    private Context mContext;
    private String cardTypeId;
    private ImageView img;
    private Button button;
    private TextView shopingName, reduce, time, name;
    private LinearLayout detail;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cardvoucherdetail);
        mContext = this;
        // Read from the "cardTypeId" extra that CardVoucherActivity sets on a row tap; both this
        // screen's request and the detail link use it.
        cardTypeId = getIntent().getStringExtra("cardTypeId");
    }

    @Override
    public void initData() {
        OkHttpUtils
                .post()
                .url(TotalURLs.CARDVOUCHERSHOW)
                .addParams("cardTypeId", cardTypeId)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        initNet(response);
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }

    public void back(View view){
        finish();
    }

    public void initNet(String response){
        Gson g = new Gson();
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        // Only codes "0" and "1" are handled; any other code leaves the screen unchanged.
        switch (infoCode){
            case "0"://请求成功
                // Declared final so the button's click listener can read the parsed reply later.
                final CardVoucherShow show = g.fromJson(response, CardVoucherShow.class);
                // The name view shows the mall name, while shopingName shows the card name.
                name.setText(show.getInfo().getMallName());
                shopingName.setText(show.getInfo().getCardName());
                reduce.setText(show.getInfo().getSlogan());
                // Joins the start and end times with " - " after a validity-period label.
                time.setText("有效期：" + show.getInfo().getStartTime() + " - "+ show.getInfo().getEndTime());
                GlideUtils.setImg_Circle(mContext, show.getInfo().getLogoPicture(), R.mipmap.ic_launcher, img);
                // Both listeners are set only after a successful reply, so until then tapping the
                // button or the detail area starts nothing.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cardType other than "0" or "1" makes the button do nothing.
                        if (show.getInfo().getCardType().equals("0")){//商品
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            intent.putExtra("goodsId", show.getInfo().getGoodsId());
                            mContext.startActivity(intent);
                        }else if (show.getInfo().getCardType().equals("1")){//活动
                            Intent intents = new Intent(mContext, GeneralWebviewActivity.class);
                            intents.putExtra("url", show.getInfo().getLinkUrl());
                            intents.putExtra("title", "活动");
                            mContext.startActivity(intents);
                        }
                    }
                });
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CardVoucherTextActivity.class);
                        intent.putExtra("cardTypeId", cardTypeId);
                        startActivity(intent);
                    }
                });
                break;
            case "1"://请求失败
                ToastUtil.showToast(mContext, "抱歉，系统发生错误");
                break;
        }
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("我的卡券");

        img = (ImageView) findViewById(R.id.voucher_img);
        button = (Button) findViewById(R.id.voucher_button);
        shopingName = (TextView) findViewById(R.id.voucher_shopingname);
        name = (TextView) findViewById(R.id.voucher_name);
        reduce = (TextView) findViewById(R.id.voucher_reduce);
        time = (TextView) findViewById(R.id.voucher_time);
        detail = (LinearLayout) findViewById(R.id.voucher_details);
    }
}
