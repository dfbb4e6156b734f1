/*
 * Runs the shake-to-identify-TV flow by reacting to messages posted to this handler, and receives
 * the audio fingerprinter's callbacks. START_RECORD starts a fingerprinter and stamps beforeTime.
 * A shake plays a sound, vibrates and starts the hand animation. The animation's end leads to
 * JUST_WAIT, which schedules GET_CODE so it runs at least 10 seconds after recording began.
 * GET_CODE posts the fingerprint code stored by didGenerateFingerprintCode to the server, then
 * opens either the event web page or the no-result screen.
 */
package com.garterex.lidushangcheng.rock;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class RockTVHandler extends android.os.Handler implements AudioFingerprinter.AudioFingerprinterListener {
    private static final int START_RECORD = 1;//开始
    private static final int STATR_SHAKE = 2;//摇一摇开始
    private static final int END_SHAKE = 3;//摇一摇结束
    private static final int AGAIN_SHAKE = 4;//可再次摇一摇
    private static final int GET_CODE = 5;//处理Code
    private static final int JUST_WAIT = 6;//摇完后等待
    private WeakReference<TVRockActivity> mReference;
    private AudioFingerprinter mAudioFingerprinter;
    private MediaRecorder mediaRecorder;
    private File recordFile;
    private boolean isStop;
    private String echoCode = "";
    private long beforeTime;//开始时间
    private long afterTime;//结束时间
    private final TextView tv_rock;
    private final ImageView iv_handrock;
    private final AVLoadingIndicatorView av_wait;
    private TVRockActivity mActivity;

    /**
     * Caches the activity in mActivity at construction, so every later message works on that
     * activity through a strong field.
     */
    public RockTVHandler(TVRockActivity mTvRockActivity, TextView tv_rock, ImageView iv_handrock, AVLoadingIndicatorView av_wait) {
        mReference = new WeakReference<>(mTvRockActivity);
        this.tv_rock = tv_rock;
        this.iv_handrock = iv_handrock;
        this.av_wait = av_wait;
        if (mReference != null) {
            mActivity = mReference.get();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case START_RECORD://开始录音
                // Each recording gets a new fingerprinter with this handler as its listener, so
                // the code callbacks below land here.
                mAudioFingerprinter = new AudioFingerprinter(this);
                mAudioFingerprinter.fingerprint(10, true);
                // beforeTime is the reference point for the JUST_WAIT delay calculation.
                beforeTime = System.currentTimeMillis();
                break;
            case STATR_SHAKE://开始摇一摇
                // The shake sound plays only while the "rockmusic" preference is on, which
                // defaults to true; vibration happens regardless.
                if (SpUtil.getBoolean(mActivity, "rockmusic", true)) {
                    mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0, 1);
                }
                mActivity.mVibrator.vibrate(300);
                // mActivity.isShake stays set until AGAIN_SHAKE clears it 3 seconds later.
                sendEmptyMessageDelayed(AGAIN_SHAKE, 3000);//延迟3s开启可再摇一摇
                startAnimation();
                break;
            case END_SHAKE://结束摇一摇
                afterTime = System.currentTimeMillis();
                isStop = true;
                // A "finish" flag in the message data only stops the fingerprinter, and only if
                // one exists. Otherwise the user also gets a vibration and a redirect notice, and
                // the fingerprinter is stopped without a null check, so START_RECORD must have run
                // first.
                if (msg.getData() != null && msg.getData().getBoolean("finish")) {
                    if (mAudioFingerprinter != null)
                        mAudioFingerprinter.stop();
                } else {
                    mActivity.mVibrator.vibrate(300);
                    mAudioFingerprinter.stop();
                    tv_rock.setText("活动界面跳转中...");
                }
                LogUtil.e("间距时间" + (afterTime - beforeTime));
                break;
            case AGAIN_SHAKE://重复摇一摇
                mActivity.isShake = false;
                break;
            case GET_CODE://code处理
                // With no code generated yet (echoCode still empty), the message does nothing and
                // no request is sent.
                if (!TextUtils.isEmpty(echoCode)) {
                    tv_rock.setText("");
                    av_wait.hide();
                    OkHttpUtils.post()
                            .url(TotalURLs.CLIENTUPDATE)
                            .addParams("echoprintString", echoCode)
                            .build()
                            .execute(new MyStringCallback(mActivity) {
                                @Override
                                protected void requestSuccess(String result) {
                                    Gson gson = new Gson();
                                    // The response is parsed twice: first as NoInfo just to read
                                    // the status code, then as RockInfo for the TV id when the
                                    // code is "0".
                                    NoInfo noInfo = gson.fromJson(result, NoInfo.class);
                                    String code = noInfo.getCode();
                                    if ("0".equals(code)) {
                                        RockInfo rockInfo = gson.fromJson(result, RockInfo.class);
                                        // On success the web activity receives the event page URL,
                                        // built by appending the TV id as acId, under the "url"
                                        // extra.
                                        Intent intent = new Intent(mActivity, RockTvWebActiivity.class);
                                        String url = "https://m.mall.example/buyer/wxshake/wxshake.html?acId=" + rockInfo.getInfo().getTvId();
                                        intent.putExtra("url", url);
                                        mActivity.startActivity(intent);
                                    } else
                                        mActivity.startActivity(new Intent(mActivity, TvRock_NoActivity.class));
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    LogUtil.e(e.toString());
                                }
                            });
                }
                break;
            case JUST_WAIT://摇完一摇在等待一下
                // Makes GET_CODE fire about 10 s after recording started. Under 5 s elapsed it
                // waits a full 10 s more. Over 10 s it fires at once. Otherwise it waits the
                // remainder, e.g. 7000 ms elapsed gives a 3000 ms delay.
                if (System.currentTimeMillis() - beforeTime < 5000)
                    sendEmptyMessageDelayed(GET_CODE, 10000);
                else if (System.currentTimeMillis() - beforeTime > 10000)
                    sendEmptyMessage(GET_CODE);
                else
                    sendEmptyMessageDelayed(GET_CODE, 10000 - (System.currentTimeMillis() - beforeTime));
                break;
        }
    }

    private void startAnimation() {//开始动画
        // Swings the hand image right 60°, back, left 60° and back. repeatCount 3 means 4 runs of
        // 500 ms, about 2 s in total.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(iv_handrock, "rotation", 0f, 60f, 0f, -60f, 0f);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setRepeatCount(3);
        mAnimator.setDuration(500);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_rock.setText("正在识别听到的电视节目...");
                av_wait.show();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The half-second pause after the animation leads into the JUST_WAIT timing step.
                sendEmptyMessageDelayed(JUST_WAIT, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    @Override
    public void didFinishListening() {//录音完成监听
        LogUtil.e("录音完成监听");
    }

    @Override
    public void didFinishListeningPass() {//录音监听完成
        LogUtil.e("录音监听完成");
    }

    @Override
    public void willStartListening() {//即将开始监听
        LogUtil.e("录音将要开始监听");
    }

    @Override
    public void willStartListeningPass() {
        LogUtil.e("录音监听开始");
    }

    @Override
    public void didGenerateFingerprintCode(String code) {//生成特征码code
        LogUtil.e("code长度:" + code.length() + "特征码:" + code);
        // The stored code is what GET_CODE later sends; a newer callback overwrites the previous
        // code.
        echoCode = code;
    }

    @Override
    public void didFindMatchForCode(Hashtable<String, String> table, String code) {
        LogUtil.e("匹配指纹Code");
    }

    @Override
    public void didNotFindMatchForCode(String code) {
        LogUtil.e("没有匹配的指纹Code");
    }

    @Override
    public void didFailWithException(Exception e) {
        LogUtil.e("失败匹配的指纹Code");
    }
}
