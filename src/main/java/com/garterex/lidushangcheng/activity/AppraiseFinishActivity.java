/*
 * Confirms a posted review and offers two ways on: one button opens AppraiseListActivity and
 * closes this screen, the other opens MainActivity_shop.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

public class AppraiseFinishActivity extends BaseActivity{
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_appraisefinish);
    }

    @Override
    public void initData() {

    }
    public void back(View v){
        finish();
    }
    @Override
    public void initView() {
        TextView title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText("");

        Button continu = (Button) findViewById(R.id.appraisefinish_continue);
        Button use = (Button) findViewById(R.id.appraisefinish_use);

        continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here keeps the back button from returning to this confirmation.
                startActivity(new Intent(AppraiseFinishActivity.this,AppraiseListActivity.class));
                finish();
            }
        });
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button leaves the confirmation open underneath the new screen.
                startActivity(new Intent(AppraiseFinishActivity.this,MainActivity_shop.class));
            }
        });

    }

}
