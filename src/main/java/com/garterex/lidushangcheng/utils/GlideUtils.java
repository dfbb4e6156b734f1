/*
 * Wraps Glide calls that load images into ImageViews, with variants for placeholders and for
 * circular and rounded crops. It also implements the image picker's loader, so the picker shows
 * local files through Glide. String paths first pass through getUrl, which turns server-relative
 * paths into full image URLs. compressImage is separate: it shrinks a Bitmap by re-encoding it as
 * JPEG at falling quality.
 */
package com.garterex.lidushangcheng.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Glide 加载图片; 也是图片选择器的图片加载器
 */
public class GlideUtils implements ImageLoader {

    /** 服务器返回的相对路径加上图片域名, 网址和本地文件不变 */
    private static String getUrl(String url) {
        if (url == null || url.contains("://") || new File(url).exists()) {
            return url;
        }
        // Anything else is treated as relative to the image host, so "upload/a.jpg" becomes
        // BASEIMGURL + "upload/a.jpg".
        return TotalURLs.BASEIMGURL + url;
    }

    public static void setImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(getUrl(url)).into(imageView);
    }

    public static void setImg(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void setImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** 加载中和加载失败显示 errorId */
    public static void setImg_Error(Context context, String url, int errorId, ImageView imageView) {
        // The same drawable serves as both the placeholder and the error image.
        Glide.with(context).load(getUrl(url)).placeholder(errorId).error(errorId).into(imageView);
    }

    /** 圆形图片 */
    public static void setImg_Circle(Context context, String url, int errorId, ImageView imageView) {
        // asBitmap makes Glide hand a Bitmap to the target, and centerCrop fills the view before
        // the circle is cut, so non-square images are not squashed.
        Glide.with(context).load(getUrl(url)).asBitmap().centerCrop().placeholder(errorId).error(errorId)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wrapping the bitmap in a RoundedBitmapDrawable is what makes it round;
                        // the default target would set the square bitmap as is.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /** 圆角图片, radius 单位 dp */
    public static void setImg_Round(Context context, String url, ImageView imageView, final int radius) {
        Glide.with(context).load(getUrl(url)).asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        // radius is in dp and is converted to pixels with the screen density; this
                        // variant sets no placeholder or error image.
                        drawable.setCornerRadius(UIUtils.dip2px(radius));
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /** 压缩到 32K 以内(微信分享缩略图的上限) */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops in steps of 10, so the attempts are 100, 90 and so on down to 10, and at
        // 10 the loop stops even if the data is still over 32 KB. For example, 80 KB at 100, 40 KB
        // at 90 and 30 KB at 80 ends at quality 80.
        while (baos.size() > 32 * 1024 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] bytes = baos.toByteArray();
        // The result is a new Bitmap decoded from the compressed JPEG bytes and carries the
        // quality loss; the input Bitmap is left as it was.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // path is a local file path from the picker; override asks Glide for the given pixel size,
        // and centerCrop fills the cell.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
