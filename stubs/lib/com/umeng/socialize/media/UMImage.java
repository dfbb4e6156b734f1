// 替代友盟分享的 UMImage：分享用的图片（资源、网址或 Bitmap）。
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private int resId;
    private String url;
    private Bitmap bitmap;

    /**
     * Each constructor here ignores its Context.
     */
    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
