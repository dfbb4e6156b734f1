/*
 * Fills the banner at the top of a product detail page from the product's photo list. With several
 * photos it builds one dot per photo and sets a HomeBannerAdapter on the ViewPager. A page
 * listener then keeps the dot for the selected page enabled. With one photo it hides the pager and
 * loads that image into the single ImageView instead.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.adapter.HomeBannerAdapter;
import com.garterex.lidushangcheng.model.GoodsDetails_Statics;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的图片轮播：多张图用HomeBannerAdapter放进ViewPager并显示小圆点，
 * 只有一张图（或没有相册时用主图）就只显示iv_banner。构造时完成全部工作。
 */
public class BannerHolder {

    /**
     * Index of the dot that is enabled now, so the page listener can disable it when the page
     * changes.
     */
    private int preDotPosition = 0;

    public BannerHolder(Context mContext, GoodsDetails_Statics goodsDetails, ViewPager viewPager, final LinearLayout llDots,
                        ImageView iv_banner, GoodsDetailsActivity activity) {
        GoodsDetails_Statics.InfoBean info = goodsDetails.getInfo();
        List<String> photos = info.getList_photo();
        // A missing or empty photo list falls back to the main picture, so there is always at
        // least one image to show.
        if (photos == null || photos.size() == 0) {
            photos = new ArrayList<String>();
            photos.add(info.getMainPictureJPG());
        }
        // Dots from a previous product are removed first, on the single-image path as well.
        llDots.removeAllViews();
        if (photos.size() == 1) {
            viewPager.setVisibility(View.GONE);
            iv_banner.setVisibility(View.VISIBLE);
            GlideUtils.setImg_Error(mContext, photos.get(0), R.mipmap.error_banner, iv_banner);
            return;
        }
        iv_banner.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // 一张图一个点，选中的点enabled
        for (int i = 0; i < photos.size(); i++) {
            View dot = new View(mContext);
            dot.setBackgroundResource(R.drawable.dot_bg_selector);
            // Each dot is 5 dp square with 10 dp of spacing on its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(5), UIUtils.dip2px(5));
            params.leftMargin = UIUtils.dip2px(10);
            dot.setLayoutParams(params);
            dot.setEnabled(i == 0);
            llDots.addView(dot);
        }
        final int size = photos.size();
        viewPager.setAdapter(new HomeBannerAdapter(mContext, photos.toArray(new String[size]), viewPager));
        // 换商品时会再建一次，先去掉上次的监听
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                llDots.getChildAt(preDotPosition).setEnabled(false);
                // The modulo keeps the dot index within 0 to size-1 even when the adapter reports
                // page positions beyond the photo count; with 3 photos, position 4 enables dot 1.
                preDotPosition = position % size;
                llDots.getChildAt(preDotPosition).setEnabled(true);
            }
        });
        // Shows the first page, which matches dot 0 being enabled above.
        viewPager.setCurrentItem(0);
    }
}
