/*
 * Reuses the merchant application screen for store certification, writing "0" into this activity's
 * own intent under "type" before the parent builds its layout.
 */
package com.garterex.lidushangcheng.activity;

/**
 * 自营管理里的“认证店铺”：和申请商家是同一份资料（类别、资质图片、名称、证件号、地址、电话），
 * 所以直接用ApplyShopActivity的界面，申请类型固定为商家（"0"）
 */
public class ApplyStoreActivity extends ApplyShopActivity {

    @Override
    public void setContentView() {
        getIntent().putExtra("type", "0");
        super.setContentView();
    }
}
