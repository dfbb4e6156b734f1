/*
 * Builds the home page's banner view from a HomeItem. A single banner becomes one screen-wide
 * image. Any other count becomes a ViewPager with one dot per image, which advances by itself
 * every MSG_DELAY ms. refreshUI, called by the constructor, inflates the layout into view and
 * wires the pager, the dots and the Handler together: page callbacks update currentItem and pause
 * or re-arm the timer, and attaching or detaching the view restarts or stops it. Each banner click
 * posts a statistics request, then openLink sends the link to a web view, a goods page or an
 * external viewer.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.adapter.HomeBannerAdapter;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class HomeBannerHolder {

    ViewPager mViewPager;
    LinearLayout llDots;
    private Context mContext;
    private View view;
    /**
     * Index of the dot currently enabled in llDots; onPageSelected disables it before it enables
     * the new one.
     */
    private int preDotPosition = 0;
    HomeBannerAdapter imgAdapter;

    /**
     * Last page index the pager reported through MSG_PAGE_CHANGED; MSG_UPDATE_IMAGE advances from
     * it by one.
     */
    int currentItem = 0;
    /**
     * Runs on the looper of the thread that creates this holder and drives autoplay: a queued
     * MSG_UPDATE_IMAGE is what moves the pager without user input.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every incoming message first drops a queued advance, so a drag (MSG_KEEP_SILENT)
            // pauses autoplay, and each branch that wants autoplay to go on must schedule the next
            // advance itself.
            if (handler.hasMessages(MSG_UPDATE_IMAGE)) {
                handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Moves one page past the last reported position and re-arms the timer;
                    // currentItem is not wrapped here, so the pager index keeps growing and only
                    // the dot index is wrapped.
                    currentItem++;
                    mViewPager.setCurrentItem(currentItem);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:

                    break;
                case MSG_BREAK_SILENT:
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // Syncs currentItem with the page that the user or the timer selected, so the
                    // next advance continues from there.
                    currentItem = msg.arg1;
                    break;

            }
        }
    };


    /**
     * 图片轮播条目显示时间间隔
     */
    protected static final long MSG_DELAY = 5000;
    protected static final int MSG_UPDATE_IMAGE = 1;
    protected static final int MSG_KEEP_SILENT = 2;
    protected static final int MSG_BREAK_SILENT = 3;
    protected static final int MSG_PAGE_CHANGED = 4;
    private Intent intent;
    /**
     * The item the view was built for.
     */
    private HomeItem homeItem;

    public HomeBannerHolder(Context mContext, final HomeItem homeItem) {
        this.mContext = mContext;
        this.homeItem = homeItem;
        refreshUI(homeItem);
    }

    /**
     * Exactly one banner takes the single-image branch; any other count takes the pager branch,
     * which reads entry 0 first to decide whether it is skipped.
     */
    public void refreshUI(final HomeItem homeItem) {
        final ArrayList<HomeData.InfoBean.ResultBean.BannerListBean> bannerList = homeItem.getBanner();
        LogUtil.e(homeItem.getBanner() == null ? "空的" : "满的后后");

        if (bannerList.size() == 1) {//返回来的banner只有一个数据就显示一个banner图片
            view = View.inflate(mContext, R.layout.banner_img, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
            // Loads the image as a Bitmap so its pixel size is known before it is shown; the
            // stored imgUrl is appended to TotalURLs.BASEIMGURL.
            Glide.with(mContext).load(TotalURLs.BASEIMGURL + bannerList.get(0).getImgUrl()).asBitmap()
                    .error(R.mipmap.error_ad1).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    //获取width和height之后就计算出按照屏幕宽度等比例缩放的高度
                    WindowManager wm = (WindowManager) mContext
                            .getSystemService(Context.WINDOW_SERVICE);
                    int ws = wm.getDefaultDisplay().getWidth();
                    // Fills the screen width and scales the height by the image's aspect ratio in
                    // integer math: a 750x300 bitmap on a 1080 px wide screen gets 1080 * 300 /
                    // 750 = 432 px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ws, ws * height / width);
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // With a custom target the error_ad1 drawable set by .error has to be shown
                    // here by hand.
                    imageView.setImageDrawable(errorDrawable);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String adLink = bannerList.get(0).getLinkUrl();

                    try {
                        //点击轮播banner统计后台
                        OkHttpUtils.post()
                                .addParams("mainPageSourceId", bannerList.get(0).getMainPageSourceId())
                                .addParams("sIdMemberId", Constants.SID)
                                .addParams("mainPageLocationId", homeItem.getMemberMainPageLocationId())
                                .url(TotalURLs.BORWSE_UPDATE).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {

                            }
                        });
                    } catch (Exception e) {

                    }

                    openLink(adLink);
                }
            });


        } else {
            //返回来的banner有多个数据就显示多个轮播banner
            view = View.inflate(mContext, R.layout.home_banner, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_meal_show_item);
            mViewPager = (ViewPager) view.findViewById(R.id.viewpager_meal_show);
            llDots = (LinearLayout) view.findViewById(R.id.ll_meal_show_dots);
            int length;
            // An entry 0 with an empty imgUrl is left out of the pager: with 4 entries and entry 0
            // empty, length is 3 and the images come from entries 1 to 3.
            if (TextUtils.isEmpty(bannerList.get(0).getImgUrl())) {
                length = bannerList.size() - 1;
            } else {
                length = bannerList.size();
            }
            String[] imgIds = new String[length];

            // The pager, dots, listeners and autoplay are set up only while imgAdapter is still
            // unset.
            if (imgAdapter == null) {
                for (int i = 0; i < length; i++) {
                    //第一个条目没有图片时，图片数据集合要去掉第一个
                    if (TextUtils.isEmpty(bannerList.get(0).getImgUrl())) {
                        imgIds[i] = bannerList.get(i + 1).getImgUrl();
                    } else {
                        imgIds[i] = bannerList.get(i).getImgUrl();
                    }
                    // One 5dp dot per image, 10dp apart, and all start disabled; onPageSelected
                    // enables the one for the current page.
                    View dot = new View(mContext);
                    dot.setBackgroundResource(R.drawable.dot_bg_selector);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(5),
                            UIUtils.dip2px(5));

                    params.leftMargin = UIUtils.dip2px(10);
                    dot.setEnabled(false);
                    dot.setLayoutParams(params);
                    llDots.addView(dot);
                }

                imgAdapter = new HomeBannerAdapter(mContext, imgIds, mViewPager);
                mViewPager.setAdapter(imgAdapter);

                final int finalLength = length;
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Reported through the handler, which stores the position in currentItem
                        // and, as it does for every message, drops any queued advance.
                        handler.sendMessage(Message.obtain(handler,
                                MSG_PAGE_CHANGED, position, 0));
                        // Pager positions can run past the image count, so the dot index wraps:
                        // with 4 images, position 9 lights dot 1.
                        int newPosition = position % finalLength;
                        llDots.getChildAt(preDotPosition).setEnabled(false);
                        llDots.getChildAt(newPosition).setEnabled(true);
                        preDotPosition = newPosition;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        switch (state) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                // When scrolling settles, autoplay is re-armed one full delay
                                // later; this also restarts the timer after a manual swipe.
                                handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
                                        MSG_DELAY);
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                handler.sendEmptyMessage(MSG_KEEP_SILENT);
                                break;
                            default:
                                break;

                        }
                    }
                });

                mViewPager.setCurrentItem(0);
                //默认让第0个点可用
                llDots.getChildAt(0).setEnabled(true);
                //首次展示，让它自动轮播
                handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
                        MSG_DELAY);
                // Autoplay follows the view's window attachment: detaching clears every queued
                // message, and attaching re-arms the advance through MSG_BREAK_SILENT.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        handler.sendEmptyMessage(MSG_BREAK_SILENT);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });

                imgAdapter.setOnItemClickListener(new HomeBannerAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, final int position) {
                        // Adds back the skipped empty entry 0, so the click reads the banner whose
                        // image was shown: position 0 maps to entry 1.
                        final int index = TextUtils.isEmpty(bannerList.get(0).getImgUrl()) ? position + 1 : position;
                        //点击轮播banner统计后台
                        try {
                            OkHttpUtils.post()
                                    .addParams("mainPageSourceId", bannerList.get(index).getMainPageSourceId())
                                    .addParams("sIdMemberId", Constants.SID)
                                    .addParams("mainPageLocationId", homeItem.getMemberMainPageLocationId())
                                    .url(TotalURLs.BORWSE_UPDATE).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {

                                }
                            });
                        } catch (Exception e) {

                        }


                        String adLink = bannerList.get(index).getLinkUrl();
                        openLink(adLink);
                    }
                });
            }

        }
    }

    /**
     * Routes a banner link and ignores links that are empty or lack "http". Branches are checked
     * in order, so a link that contains both "garterex" and "gId=" goes to the goods page.
     */
    private void openLink(String adLink) {

        if (!TextUtils.isEmpty(adLink) && adLink.contains("http")) {
            final String url = adLink;
            if (url.contains("garterex") && !url.contains("gId=")) {
                intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("title", "示例店铺");
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            } else if (url.contains("gId=")) {
                // goodsId is the text after the first "gId=" up to the first "&", or all of that
                // text if it has no "&". When that text has an "&" and also contains "acId", acId
                // is everything after the first "acId=". Example: "...?gId=12&acId=7" gives
                // goodsId 12 and acId 7.
                String[] goodsId = url.split("gId=", -1);
                intent = new Intent(mContext, GoodsDetailsActivity.class);
                if (goodsId[1].contains("&")) {
                    String id = goodsId[1];
                    intent.putExtra("goodsId", id.substring(0, id.indexOf("&")));
                    if (id.contains("acId")) {
                        String[] acId = id.split("acId=", -1);
                        intent.putExtra("acId", acId[1]);
                    }
                } else {
                    intent.putExtra("goodsId", goodsId[1]);
                }
                mContext.startActivity(intent);
            } else {
                // Any other http link goes to whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                mContext.startActivity(intent);
            }
        }
    }


    public View getView() {
        return view;
    }

    /**
     * Returns the item given to the constructor; refreshUI does not replace it.
     */
    public HomeItem getHomeItem() {
        return homeItem;
    }

}
