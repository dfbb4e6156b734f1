/*
 * Runs a shake screen: once the permission request in initData is granted, or at once below API
 * 23, a START_RECORD message goes to RockTVHandler, which also holds the text, hand image and
 * loading views. The accelerometer listener is active between onResume and onPause. A strong
 * enough reading sets isShake and, half a second later, posts STATR_SHAKE to the same handler. The
 * back view, the back key and onDestroy each post END_SHAKE with a "finish" flag. onStart rebuilds
 * the SoundPool and vibrator each time it runs and rereads the "frist" extra, which decides
 * whether leaving opens the shop main screen.
 */
package com.garterex.lidushangcheng.rock;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

public class TVRockActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    private static final int MSG = 0x0;
    /**
     * Message codes posted to mHandler: START_RECORD after permission, STATR_SHAKE after a shake,
     * END_SHAKE when leaving.
     */
    private static final int START_RECORD = 0x1;
    private static final int STATR_SHAKE = 0x2;
    private static final int END_SHAKE = 0x3;
    private TextView tv_rock;
    private ImageView iv_handrock;
    /**
     * Gate for onSensorChanged: while true, further strong readings start no new thread. Nothing
     * in this class sets it back to false, and the field is public.
     */
    public boolean isShake = false;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private AVLoadingIndicatorView av_wait;
    private ImageView iv_music;
    private ImageView iv_tv;
    private LinearLayout ll_msg;
    /**
     * Comes from the launching intent's "frist" extra, read in onStart; when true, leaving this
     * screen also starts MainActivity_shop.
     */
    private boolean frist;
    private RockTVHandler mHandler;
    public SoundPool mSoundPool;
    public int mWeiChatAudio;
    public Vibrator mVibrator;
    private Context mContext;
    private ImageView iv_tv_logo;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tv_rock);
    }

    @Override
    public void initData() {
        mContext = this;
        // The handler is built with the views found in initView, so initView must already have
        // run; otherwise the handler gets null views.
        mHandler = new RockTVHandler(this, tv_rock, iv_handrock, av_wait);
        // From API 23 the permission is granted at runtime, so START_RECORD waits for the grant
        // callback or onRequestPermissionsResult; older versions post it at once.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtils.requestPermission(this, 0, mPermissionGrant);
        } else {
            mHandler.obtainMessage(START_RECORD).sendToTarget();
        }


    }

    @Override
    public void initView() {
        iv_handrock = (ImageView) findViewById(R.id.iv_handrock);
        iv_music = (ImageView) findViewById(R.id.iv_music);
        iv_tv = (ImageView) findViewById(R.id.iv_tv);
        iv_tv_logo = (ImageView) findViewById(R.id.iv_tv_logo);
        iv_music.setOnClickListener(this);
        iv_tv.setOnClickListener(this);
        tv_rock = (TextView) findViewById(R.id.tv_rock);
        av_wait = (AVLoadingIndicatorView) findViewById(R.id.av_wait);
        ll_msg = (LinearLayout) findViewById(R.id.ll_msg);
        ll_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music:
                ToastUtil.showToast(getApplicationContext(),"功能开发中，敬请期待。");
                break;
            case R.id.iv_tv:
                startActivity(new Intent(mContext, Login_Activity.class));
                break;
            // Request code 0 is what onActivityResult checks before hiding ll_msg.
            case R.id.ll_msg:
                startActivityForResult(new Intent(mContext, Tv_Rock_MsgActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, and onRequestPermissionsResult also calls it directly, so
        // the previous pool is released before a new one replaces it.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        // Allows up to four streams at once on the music stream; the last argument is the
        // sample-rate quality.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // load returns a sound ID, kept in mWeiChatAudio for later play calls; loading is
        // asynchronous, so the sound may not be ready at once.
        mWeiChatAudio =mSoundPool.load(this, R.raw.weichat_audio,1);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        MobclickAgent.onResume(this);
        // The sensor listener is registered in onResume and removed in onPause.
        Intent intent = getIntent();
        if (intent != null) {
            frist = intent.getBooleanExtra("frist", false);
        }
        // Clears any message left from an earlier shake each time the screen becomes visible.
        tv_rock.setText("");
    }

    /**
     * Does nothing if the sensor service or an accelerometer is missing, so such devices never
     * react to shakes. SENSOR_DELAY_UI gives a rate suited to UI work rather than the fastest one.
     */
    private void rock() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, from the ll_msg click, hides the bar; resultCode and data are not
        // checked.
        if (requestCode == 0) {
            ll_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rock();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /*重力值检测*/
    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0]; // x轴重力值
            float y = values[1]; // y轴重力值
            float z = values[2]; // z轴重力值

            // Values are in m/s² and include gravity (about 9.8), so a phone at rest never passes
            // 17. A jolt reading x = 20 or z = -18 does, because abs is taken per axis.
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {

                if (!isShake) {
                    isShake = true;
                    // The wait runs on a new thread so the sensor callback returns at once; the
                    // handler then delivers STATR_SHAKE on its own looper.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                LogUtil.e("摇动开始");
                                Thread.sleep(500);//响应摇动时间
                                mHandler.obtainMessage(STATR_SHAKE).sendToTarget();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    };
                    thread.start();

                }

            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /*权限授予回调*/
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    // Same code 0 as the request in initData; any other code is ignored.
                    mHandler.obtainMessage(START_RECORD).sendToTarget();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the request made in initData. START_RECORD is posted whatever
        // grantResults hold, and onStart runs again, releasing the SoundPool and creating a new
        // one.
        switch (requestCode) {
            case 0:
                mHandler.obtainMessage(START_RECORD).sendToTarget();
                onStart();
        }
    }

    public void set(View view) {
        startActivity(new Intent(mContext, TV_RockSetActivity.class));
    }

    public void back(View view) {
        // MainActivity_shop is started before finish, so the user lands on it when this screen was
        // opened with "frist" set.
        if (frist) {
            startActivity(new Intent(mContext, MainActivity_shop.class));
        }
        finish();
        // END_SHAKE carries finish=true in its data bundle. onDestroy posts the same message
        // again, so after this path the handler receives it twice.
        Message endMsg = mHandler.obtainMessage(END_SHAKE);
        Bundle endBundle =new Bundle();
        endBundle.putBoolean("finish",true);
        endMsg.setData(endBundle);
        mHandler.sendMessage(endMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed (returns true) and mirrors back(), though here the shop screen
        // is started after finish; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Message endMsg = mHandler.obtainMessage(END_SHAKE);
            Bundle endBundle =new Bundle();
            endBundle.putBoolean("finish",true);
            endMsg.setData(endBundle);
            mHandler.sendMessage(endMsg);
            if (frist) {
                startActivity(new Intent(mContext, MainActivity_shop.class));
            }


        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pool's native resources. The END_SHAKE below also covers an activity
        // destroyed without back() or the back key.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        Message endMsg = mHandler.obtainMessage(END_SHAKE);
        Bundle endBundle =new Bundle();
        endBundle.putBoolean("finish",true);
        endMsg.setData(endBundle);
        mHandler.sendMessage(endMsg);
    }
}
