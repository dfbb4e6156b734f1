/*
 * Sets the scan screen title and picks the hint text according to whether the device reports any
 * camera.
 */
package com.garterex.lidushangcheng.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

/**
 * 扫一扫：fl_preview 是相机预览的位置，没有摄像头的设备只显示提示
 */
public class QRActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qr);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
    }

    @Override
    public void initData() {
        TextView tv_qr_hint = (TextView) findViewById(R.id.tv_qr_hint);
        // FEATURE_CAMERA_ANY is true for a front, back or external camera, so a device with only a
        // front camera still gets the scanning hint.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            tv_qr_hint.setText("将二维码放入框内，即可自动扫描");
        } else {
            tv_qr_hint.setText("未检测到摄像头，无法扫码");
        }
    }
}
