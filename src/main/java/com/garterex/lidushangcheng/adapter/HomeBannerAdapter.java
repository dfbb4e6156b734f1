/*
 * Pages banner images in a ViewPager. It builds one ImageView per image path at construction and
 * reattaches those same views whenever a page is shown. The first image is loaded as a bitmap so
 * its size can set the pager's height for the screen width. The other images go through GlideUtils
 * with an error placeholder. instantiateItem wraps any page position onto the image list and
 * attaches a click callback, registered through setOnItemClickListener, that reports the image
 * index.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    /**
     * Holds one view per image path, in input order. It is filled only in the constructor.
     */
    private List<ImageView> imgList = new ArrayList<ImageView>();
    private OnItemClickListener onItemClickListener;
    /**
     * Pixel size of the first bitmap. Both fields stay 0 until Glide delivers that bitmap, so
     * getWidth and getHeight return 0 until then.
     */
    private int width;
    private int height;

    public HomeBannerAdapter(final Context context, String[] imgIds, final ViewPager mViewPager) {
        for (int i = 0; i < imgIds.length; i++) {
            //设置布局加载图片
            final ImageView imageView = (ImageView) View.inflate(context, R.layout.banner_img, null)
                    .findViewById(R.id.iv_banner);
            // Only the first image is fetched as a raw bitmap, because its size is needed. Glide
            // delivers it on the main thread after the constructor has returned.
            if (i == 0) {
                Glide.with(context)
                        .load(TotalURLs.BASEIMGURL + imgIds[i])
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) { //如果第一张图片
                                width = bitmap.getWidth();
                                height = bitmap.getHeight();
                                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                int ws = wm.getDefaultDisplay().getWidth(); //获取当前屏幕的宽度
                                LogUtil.e("宽度：" + width + "高度" + height);
                                // The height keeps the bitmap's aspect ratio at full screen width.
                                // Multiplying before dividing keeps integer precision: a 750x300
                                // bitmap on a 1080-pixel-wide screen gives 300*1080/750 = 432.
                                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ws, height * ws / width);  //按照比例来设置banner的高度
                                //设置LayoutParams
                                mViewPager.setLayoutParams(p);
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            } else {
                GlideUtils.setImg_Error(context, imgIds[i], R.mipmap.error_banner, imageView);
            }
            imgList.add(imageView);
        }
    }

    /**
     * Set this before pages are instantiated. instantiateItem attaches a click handler only if a
     * listener exists when the page is created.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the user swipe practically without end. instantiateItem maps
        // every position back onto the image list. A single image gets a single page, since
        // every neighbouring page would share its only ImageView.
        return imgList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = null;
        // With no images there is nothing to show, and null is returned as the page object.
        if (imgList.size() == 0) {
            return view;
        }
        int i = position % imgList.size(); // 位置对长度取余
        if (i < 0) {
            i+= imgList.size(); // 比如说position为-1，则显示的是最后一张图片
        }
        view = imgList.get(i);
        // With two images, neighbouring pages map to the same ImageView, and a view may
        // have only one parent. It is detached from its old parent first, or addView would throw
        // IllegalStateException.
        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        final ImageView finalView = view;
        // The callback reports the wrapped image index, not the pager position. For example,
        // position 7 with three images reports 1.
        final int positionId = i;
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(finalView, positionId);
                }
            });
        }
        return view;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int postion);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
