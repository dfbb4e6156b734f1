// 替代声纹识别的 AudioFingerprinter：麦克风和本地声纹库是设备，这里什么也听不到：
// fingerprint 报告开始监听，seconds 秒后报告监听结束、没有匹配（不生成特征码）；stop 取消。
package com.garterex.lidushangcheng.rock;

import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class AudioFingerprinter {
    private final AudioFingerprinterListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            listener.didFinishListeningPass();
            listener.didFinishListening();
            listener.didNotFindMatchForCode("");
        }
    };

    public interface AudioFingerprinterListener {
        void willStartListening();

        void willStartListeningPass();

        void didFinishListening();

        void didFinishListeningPass();

        void didGenerateFingerprintCode(String code);

        void didFindMatchForCode(Hashtable<String, String> table, String code);

        void didNotFindMatchForCode(String code);

        void didFailWithException(Exception e);
    }

    public AudioFingerprinter(AudioFingerprinterListener listener) {
        this.listener = listener;
    }

    public void fingerprint(int seconds, boolean continuous) {
        listener.willStartListening();
        listener.willStartListeningPass();
        handler.postDelayed(finish, seconds * 1000L);
    }

    public void stop() {
        handler.removeCallbacks(finish);
    }
}
