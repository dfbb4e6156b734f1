/*
 * Starts the system crop activity for an image and turns a returned Uri into a file path by
 * delegating to MediaUtility.
 */
package com.garterex.lidushangcheng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 系统裁剪图片
 */
public class CropUtils {

    /** 裁剪 uri 的图片, 结果写到 outUri, 在 onActivityResult(requestCode) 返回 */
    public static void cropImageUri(Activity activity, Uri uri, Uri outUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio comes from the output size, so 300 by 300 gives a square crop box
        // scaled to 300 by 300 pixels.
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // With return-data off, the cropped image is not carried back in the result Intent; the
        // caller reads it from outUri instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getPath(Context context, Uri uri) {
        return MediaUtility.getPath(context, uri);
    }
}
