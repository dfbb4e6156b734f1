// 替代声纹识别的 AudioFingerprinter：麦克风和本地声纹库是设备，这里什么也听不到：
// fingerprint 报告开始监听，seconds 秒后报告监听结束，给出听到的（静音）采样的特征码，并报告没有匹配；stop 取消。
package com.garterex.lidushangcheng.rock;

import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.Hashtable;

public class AudioFingerprinter {
    /** 采样率 (单声道 16 位) */
    private static final int SAMPLE_RATE = 11025;
    private final AudioFingerprinterListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            listener.didFinishListeningPass();
            listener.didFinishListening();
            // 听到的是静音: 全零的采样
            String code = code(new byte[SAMPLE_RATE * 2 * seconds]);
            listener.didGenerateFingerprintCode(code);
            listener.didNotFindMatchForCode(code);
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
        this.seconds = seconds;
        listener.willStartListening();
        listener.willStartListeningPass();
        handler.postDelayed(finish, seconds * 1000L);
    }

    public void stop() {
        handler.removeCallbacks(finish);
    }

    /** 采样的特征码: SHA-1 的十六进制 */
    static String code(byte[] samples) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(samples)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
