/*
 * Settings screen for the shake feature. initData reads the "rockmusic" preference (default true)
 * and shows the matching switch image. Each tap on the switch flips the flag, swaps the image and
 * writes the flag back at once. The two rows open the card bag and the message list, and both back
 * and the back key just finish.
 */
package com.garterex.lidushangcheng.rock;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.CardBagActivity;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.SpUtil;

public class TV_RockSetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_voice_set;
    private boolean isOpen;
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tv_set);
    }

    @Override
    public void initData() {
        mContext = this;
        // With default true, a fresh install shows the switch on until the user turns it off.
        // iv_voice_set comes from initView, so initView must already have run.
        isOpen=SpUtil.getBoolean(mContext,"rockmusic",true);
        if(isOpen){
            iv_voice_set.setBackgroundResource(R.mipmap.switch_open);
        }else{
            iv_voice_set.setBackgroundResource(R.mipmap.switch_close);

        }
    }

    @Override
    public void initView() {
        iv_voice_set = (ImageView) findViewById(R.id.iv_voice_set);
        RelativeLayout rl_card = (RelativeLayout) findViewById(R.id.rl_card);
        RelativeLayout rl_msg = (RelativeLayout) findViewById(R.id.rl_msg);
        rl_msg.setOnClickListener(this);
        rl_card.setOnClickListener(this);
        iv_voice_set.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice_set:
                if (isOpen) {
                    isOpen = false;
                    iv_voice_set.setBackgroundResource(R.mipmap.switch_close);


                } else {
                    isOpen = true;
                    iv_voice_set.setBackgroundResource(R.mipmap.switch_open);

                }
                // Saved on every tap, so the stored value matches the image even if the screen is
                // closed right after.
                SpUtil.putBoolean(mContext,"rockmusic",isOpen);
                break;
            case R.id.rl_card:
                startActivity(new Intent(mContext, CardBagActivity.class));
                break;
            case R.id.rl_msg:
                startActivity(new Intent(mContext, Tv_Rock_MsgActivity.class));
                break;
            default:
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and finishes the screen; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
