/*
 * Splash screen that warms caches and then moves on. initData sets mContext and gson and then
 * queues handler messages. Message 4 fetches the seller type, 2 fetches app version and logo info,
 * and 3 prefetches home page data. Message 0 is sent after 1.5 s and opens the guide on first run
 * or the shop home otherwise, then finishes. Successful responses are written to SpUtil for other
 * screens, and failed requests are ignored. onDestroy removes the pending message 0, so a splash
 * closed early does not navigate.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.APPInfo;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 启动页
 */
public class SpalashActivity extends BaseActivity {

    /**
     * Only looked up in initView; no code here changes it.
     */
    private ImageView iv_spalash;
    /**
     * Created on the main thread, so every message below runs on the UI thread. Messages 2, 3 and
     * 4 only start requests, and message 0 decides the next screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 页面跳转
                    // "isFrist" defaults to true when it was never stored, so a fresh install sees
                    // the guide. This class never writes the flag.
                    boolean isFrist = SpUtil.getBoolean(mContext, "isFrist", true);
                    if (isFrist) {
                        // 跳转到引导界面
                        startActivity(new Intent(mContext, GuideActivity.class));
                    } else {
                        Intent intent = new Intent(mContext, MainActivity_shop.class);
                            startActivity(intent);
                        }


                    // Finishing removes the splash, so back from the next screen does not return
                    // here.
                    finish();
                    break;

                case 2:
                    update();// 获取版本信息
                    break;
                case 3:
                    // Home data is cached under HONEDATA only when the code is "0", so a failed or
                    // rejected request keeps any earlier cache.
                    OkHttpUtils.post()
                            .addParams("memberId", Constants.SID)
                            .url("https://api-n.mall.example/mainPage/getHomePageInfoNew")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Uses the gson field. initData assigns it before sending any message,
                            // so it is set by the time this callback runs.
                            NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                            if ("0".equals(noInfo.getCode())) {
                                LogUtil.e("第一次请求数据成功");
                                SpUtil.putString(mContext, Constants.HONEDATA, response);
                            }
                        }
                    });
                    break;
                case 4:
                    // The seller type is stored under "sidType" only when the code is "0".
                    OkHttpUtils.post().addParams("sid", Constants.SID)
                            .url("https://goods.mall.example/seller/getSellerTypeBysid")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("sidType" + response);
                            ResultString_info info = gson.fromJson(response, ResultString_info.class);
                            if ("0".equals(info.getCode())) {
                               sidType = info.getInfo();
                                SpUtil.putString(mContext, "sidType", sidType);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Written only by the message-4 callback, which mirrors it into SpUtil.
     */
    private String sidType;

    /**
     * 更新 版本&&logo信息
     */
    private void update() {
        // Caches the version, upgrade type, logo and download URL. An empty version skips all four
        // writes, so earlier cached values stay.
        OkHttpUtils.post().addParams("memberId", Constants.SID)
                .url("https://memberm.mall.example/member/getMallDetailInfo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("版本信息:" + response);
                        Gson gson = new Gson();
                        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                        if ("0".equals(noInfo.getCode())) {
                            APPInfo appInfo = new Gson().fromJson(response, APPInfo.class);
                            if (TextUtils.isEmpty(appInfo.getInfo().getAndroidAppVersion())) {

                            } else {
                                SpUtil.putString(mContext, Constants.VISONCODE, appInfo.getInfo().getAndroidAppVersion());
                                SpUtil.putString(mContext, Constants.GRADETYPE, appInfo.getInfo().getAndroidGradeType());
                                SpUtil.putString(mContext, Constants.LOGINPICTURE, appInfo.getInfo().getLogoPicture());
                                SpUtil.putString(mContext, Constants.DOWNURL, appInfo.getInfo().getAndroidDownUrl());
                            }

                        }

                    }
                });

    }

    /**
     * Assigned in initData before the handler messages are sent, and read by the handler and by
     * every callback.
     */
    private Context mContext;
    private Gson gson;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_spalash);
    }

    @Override
    public void initData() {
        mContext = this;
        gson = new Gson();
        // Messages 4, 2 and 3 are handled right away, in that order. Navigation waits 1500 ms, so
        // responses may still arrive after the splash has finished.
        mHandler.sendEmptyMessage(4);//获取商家信息用于判断
        mHandler.sendEmptyMessage(2);//获取版本信息
        mHandler.sendEmptyMessageDelayed(0, 1500);//页面跳转
        mHandler.sendEmptyMessage(3);//首页数据预请求
    }

    @Override
    public void initView() {
        iv_spalash = (ImageView) findViewById(R.id.iv_spalash);
    }


    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen"); //建议在每个页面的onResume中统计
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page named "SplashScreen" opened in onResume; the two names must match to
        // pair up.
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removing message 0 cancels a pending navigation when the splash is destroyed within 1.5
        // s, for example after a back press.
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
