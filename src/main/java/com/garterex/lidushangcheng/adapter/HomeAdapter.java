/*
 * Supplies the rows of a list view on the home screen from a list of HomeItem objects, choosing a
 * layout and a holder class for each row from the item's integer type. getItemViewType hands that
 * same type to the list view, so a recycled convertView always comes from a row of the same type,
 * and each case can cast the view's tag to its own holder class. Most cases inflate a layout and
 * create a holder once, keep the holder in the view's tag, and then call the holder's refresh
 * method on every bind. A few cases instead create a holder from the item itself. The adapter
 * keeps a reference to the caller's list rather than a copy.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.viewholder.HomeAD1Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD2Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD2Holder_new;
import com.garterex.lidushangcheng.viewholder.HomeAD3Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD3Holder_new;
import com.garterex.lidushangcheng.viewholder.HomeAD4Holder;
import com.garterex.lidushangcheng.viewholder.HomeAD5Holder;
import com.garterex.lidushangcheng.viewholder.HomeBannerHolder;
import com.garterex.lidushangcheng.viewholder.HomeBrandHolder;
import com.garterex.lidushangcheng.viewholder.HomeChannelHolder;
import com.garterex.lidushangcheng.viewholder.HomeFalashTitle;
import com.garterex.lidushangcheng.viewholder.HomeFlashGoods;
import com.garterex.lidushangcheng.viewholder.HomeFloorTitle;
import com.garterex.lidushangcheng.viewholder.HomeGoods1Holder;
import com.garterex.lidushangcheng.viewholder.HomeGoods2Holder;
import com.garterex.lidushangcheng.viewholder.HomeGoods3Holder;
import com.garterex.lidushangcheng.viewholder.HomeNewsHolder;
import com.garterex.lidushangcheng.viewholder.HomeNewsOnlyPic;
import com.garterex.lidushangcheng.viewholder.HomeNewsOnlyTv;
import com.garterex.lidushangcheng.viewholder.HomeNewsThreePic;
import com.garterex.lidushangcheng.viewholder.HomeRecommendGoodsHolder;
import com.garterex.lidushangcheng.viewholder.HomeRecommendGoodsHolder_1;
import com.garterex.lidushangcheng.viewholder.HomeRecommendGoodsHolder_4;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {
    /**
     * Passed to LayoutInflater.from and handed to every holder this adapter creates.
     */
    private Context mContext;
    /**
     * The caller's list, held by reference with no copy made. getCount, getItem and getView index
     * into it directly, so it must not be null when the list view asks for rows.
     */
    private ArrayList<HomeItem> list;

    public HomeAdapter(Context context, ArrayList<HomeItem> homeData) {
        mContext = context;
        list = homeData;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Covers types 0 through 24, which getView handles. ListView needs every type from
        // getItemViewType to fall in 0 .. count-1, except -1, which it ignores. Every HomeItem
        // type must therefore be -1 or between 0 and 24.
        return 25;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeItem homeItem = list.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // This must equal getItemViewType for the same position. The list view recycles
        // convertView only from rows of that type, and each case casts the tag to the holder class
        // it created for that type.
        int type = homeItem.getType();
        LogUtil.e("type" + type);
        switch (type) {
            // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView never recycles such rows.
            // This case builds an empty view when no convertView is passed in.
            case -1:
                LogUtil.e("操你妈的");
                if (convertView == null) {
                    convertView = new View(mContext);
                }
                break;
            // Banner (0), channel (1) and flash title (7) get the item only through their
            // constructors. A recycled banner view built for another item is replaced by a new
            // holder's view; recycled channel and flash title views get a new holder for the
            // current item.
            case 0://banner
                if (convertView == null) {
                    LogUtil.e(homeItem.getBanner() == null ? "空的" : "满的" + homeItem.getBanner().size());
                    HomeBannerHolder bannerHolder = new HomeBannerHolder(mContext, homeItem);
                    convertView = bannerHolder.getView();
                    convertView.setTag(bannerHolder);
                } else {
                    HomeBannerHolder holder = (HomeBannerHolder) convertView.getTag();
                    // Items are compared by reference. The same HomeItem object keeps the current
                    // view even if its contents changed, while a different object, such as one
                    // from a reloaded list, gets a fresh holder and view.
                    if (holder.getHomeItem() != homeItem) {
                        holder = new HomeBannerHolder(mContext, homeItem);
                        convertView = holder.getView();
                        convertView.setTag(holder);
                    }
                }
                break;
            case 1://频道
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_channel_new, null);
                    HomeChannelHolder channelHolder = new HomeChannelHolder(mContext, homeItem, convertView);
                    convertView.setTag(channelHolder);
                } else {
                    convertView.setTag(new HomeChannelHolder(mContext, homeItem, convertView));
                }
                break;
            // Most cases below follow this pattern. On first use they inflate the layout with no
            // parent and store the new holder in the view's tag. On reuse they take the holder
            // back from the tag. Both paths then bind the current item, because a reused view
            // still shows the row it left.
            case 2://ad1
                HomeAD1Holder ad1Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_1, null);
                    ad1Holder = new HomeAD1Holder(mContext, convertView);
                    convertView.setTag(ad1Holder);
                } else {
                    ad1Holder = (HomeAD1Holder) convertView.getTag();
                }
                ad1Holder.initUI(homeItem);
                break;
            case 3://ad2
                HomeAD2Holder ad2Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_2, null);
                    ad2Holder = new HomeAD2Holder(mContext, convertView);
                    convertView.setTag(ad2Holder);
                } else {
                    ad2Holder = (HomeAD2Holder) convertView.getTag();
                }
                ad2Holder.initUI(homeItem);
                break;
            case 4://ad3
                HomeAD3Holder ad3Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_3, null);
                    ad3Holder = new HomeAD3Holder(mContext, convertView);
                    convertView.setTag(ad3Holder);
                } else {
                    ad3Holder = (HomeAD3Holder) convertView.getTag();
                }
                ad3Holder.initUI(homeItem);
                break;
            case 5://ad4
                HomeAD4Holder ad4Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_4, null);
                    ad4Holder = new HomeAD4Holder(mContext, convertView);
                    convertView.setTag(ad4Holder);
                } else {
                    ad4Holder = (HomeAD4Holder) convertView.getTag();
                }
                ad4Holder.initUI(homeItem);
                break;
            case 6://楼层标题
                HomeFloorTitle homeFloorTitle;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_floor_title, null);
                    homeFloorTitle = new HomeFloorTitle(convertView, mContext);
                    convertView.setTag(homeFloorTitle);
                } else {
                    homeFloorTitle = (HomeFloorTitle) convertView.getTag();
                }
                homeFloorTitle.refreshUI(homeItem);
                break;
            case 7://秒杀标题
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_flash_title, null);
                    HomeFalashTitle homeFalashTitle = new HomeFalashTitle(mContext, homeItem, convertView);
                    convertView.setTag(homeFalashTitle);
                } else {
                    convertView.setTag(new HomeFalashTitle(mContext, homeItem, convertView));
                }
                break;
            case 8://商品1
                HomeGoods1Holder goods1Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_goods_1, null);
                    goods1Holder = new HomeGoods1Holder(mContext, convertView);
                    convertView.setTag(goods1Holder);
                } else {
                    goods1Holder = (HomeGoods1Holder) convertView.getTag();
                }
                goods1Holder.initUI(homeItem);
                break;
            case 9://商品2
                HomeGoods2Holder goods2Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_goods_2, null);
                    goods2Holder = new HomeGoods2Holder(mContext, convertView);
                    convertView.setTag(goods2Holder);
                } else {
                    goods2Holder = (HomeGoods2Holder) convertView.getTag();
                }
                goods2Holder.initUI(homeItem);
                break;
            case 10://商品3
                HomeGoods3Holder goods3Holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_goods_3, null);
                    goods3Holder = new HomeGoods3Holder(mContext, convertView);
                    convertView.setTag(goods3Holder);
                } else {
                    goods3Holder = (HomeGoods3Holder) convertView.getTag();
                }
                goods3Holder.initUI(homeItem);
                break;
            case 11://推荐商品
                HomeRecommendGoodsHolder recommendGoodsHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_recommend_goods, null);
                    recommendGoodsHolder = new HomeRecommendGoodsHolder(convertView, mContext);
                    convertView.setTag(recommendGoodsHolder);
                } else {
                    recommendGoodsHolder = (HomeRecommendGoodsHolder) convertView.getTag();
                }
                recommendGoodsHolder.refreshUI(homeItem);
                break;
            case 12://秒杀商品
                HomeFlashGoods homeFlash;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_flash, null);
                    // HomeFlashGoods also receives the item in its constructor, but initUI below
                    // still runs on every call, so a reused view shows the current item.
                    homeFlash = new HomeFlashGoods(mContext, convertView, homeItem);
                    convertView.setTag(homeFlash);
                } else {
                    homeFlash = (HomeFlashGoods) convertView.getTag();
                }
                homeFlash.initUI(homeItem);
                break;
            case 13://品牌
                HomeBrandHolder brandHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_brand, null);
                    brandHolder = new HomeBrandHolder(convertView, mContext);
                    convertView.setTag(brandHolder);
                } else {
                    brandHolder = (HomeBrandHolder) convertView.getTag();
                }
                brandHolder.refreshUI(homeItem);
                break;
            case 14://广告
                HomeAD5Holder homeAd5;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_5, null);
                    homeAd5 = new HomeAD5Holder(mContext, convertView);
                    convertView.setTag(homeAd5);
                } else {
                    homeAd5 = (HomeAD5Holder) convertView.getTag();
                }
                homeAd5.refreshUI(homeItem);
                break;
            case 15://推荐商品1
                HomeRecommendGoodsHolder_1 homeRecommendGoodsHolder1;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_recommend_goods_1, null);
                    homeRecommendGoodsHolder1 = new HomeRecommendGoodsHolder_1(mContext, convertView);
                    convertView.setTag(homeRecommendGoodsHolder1);
                } else {
                    homeRecommendGoodsHolder1 = (HomeRecommendGoodsHolder_1) convertView.getTag();
                }
                // The recommend holders for types 15 and 18 receive only the item's goods, not the
                // whole item.
                homeRecommendGoodsHolder1.refresh(homeItem.getGoods());
                break;
            case 16://广告2
                HomeAD2Holder_new homeAD2_new;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_2_new, null);
                    homeAD2_new = new HomeAD2Holder_new(mContext, convertView);
                    convertView.setTag(homeAD2_new);
                } else {
                    homeAD2_new = (HomeAD2Holder_new) convertView.getTag();
                }
                homeAD2_new.refreshUI(homeItem);
                break;
            case 17:
                HomeAD3Holder_new homeAd3new;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_ad_3_new, null);
                    homeAd3new = new HomeAD3Holder_new(mContext, convertView);
                    convertView.setTag(homeAd3new);
                } else {
                    homeAd3new = (HomeAD3Holder_new) convertView.getTag();
                }
                homeAd3new.refreshUI(homeItem);
                break;
            case 18:
                HomeRecommendGoodsHolder_4 recommendgoods4;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_recommend_goods_4, null);
                    recommendgoods4 = new HomeRecommendGoodsHolder_4(mContext, convertView);
                    convertView.setTag(recommendgoods4);
                } else {
                    recommendgoods4 = (HomeRecommendGoodsHolder_4) convertView.getTag();
                }
                recommendgoods4.refresh(homeItem.getGoods());
                break;
            case 19://新闻：只有图片
                HomeNewsOnlyPic homeNewsOnlyPic;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_news_nolypic, null);
                    homeNewsOnlyPic = new HomeNewsOnlyPic(mContext, convertView);
                    convertView.setTag(homeNewsOnlyPic);
                } else {
                    homeNewsOnlyPic = (HomeNewsOnlyPic) convertView.getTag();
                }
                // Type 19 passes the item's source to refresh. Type 24 uses the same layout and
                // holder class but passes the news list and floor id instead.
                homeNewsOnlyPic.refresh(homeItem.getSource());
                break;
            case 20://新闻
                HomeNewsHolder homeNewsHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_news1_1, null);
                    homeNewsHolder = new HomeNewsHolder(mContext, convertView);
                    convertView.setTag(homeNewsHolder);
                } else {
                    homeNewsHolder = (HomeNewsHolder) convertView.getTag();
                }
                // Types 20 and 21 share HomeNewsHolder and differ only in layout, home_news1_1
                // versus home_news. Because the types differ, a view built for one is never handed
                // back for the other.
                homeNewsHolder.refresh(homeItem.getNewsList(), homeItem.getFloorId());
                break;
            case 21://新闻
                HomeNewsHolder homeNewsHolder1;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_news, null);
                    homeNewsHolder1 = new HomeNewsHolder(mContext, convertView);
                    convertView.setTag(homeNewsHolder1);
                } else {
                    homeNewsHolder1 = (HomeNewsHolder) convertView.getTag();
                }
                homeNewsHolder1.refresh(homeItem.getNewsList(), homeItem.getFloorId());
                break;
            case 22://新闻：三张图片
                HomeNewsThreePic newsThreePic;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_news_threepic, null);
                    newsThreePic = new HomeNewsThreePic(mContext, convertView);
                    convertView.setTag(newsThreePic);
                } else {
                    newsThreePic = (HomeNewsThreePic) convertView.getTag();
                }
                newsThreePic.refrsh(homeItem.getNewsList(), homeItem.getFloorId());
                break;
            case 23://新闻：只有文字
                HomeNewsOnlyTv newsOnlyTv;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_news_onlytv, null);
                    newsOnlyTv = new HomeNewsOnlyTv(mContext, convertView);
                    convertView.setTag(newsOnlyTv);
                } else {
                    newsOnlyTv = (HomeNewsOnlyTv) convertView.getTag();
                }
                newsOnlyTv.refresh(homeItem.getNewsList(), homeItem.getFloorId());
                break;
            case 24://新闻：只有图片
                HomeNewsOnlyPic homeNewsOnlyPic2;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_news_nolypic, null);
                    homeNewsOnlyPic2 = new HomeNewsOnlyPic(mContext, convertView);
                    convertView.setTag(homeNewsOnlyPic2);
                } else {
                    homeNewsOnlyPic2 = (HomeNewsOnlyPic) convertView.getTag();
                }
                homeNewsOnlyPic2.refresh(homeItem.getNewsList(), homeItem.getFloorId());
                break;
        }
        // For a type outside -1 to 24, no case runs and convertView is returned as passed in,
        // which is null for a fresh row.
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // If the list is null or the position is past its end, BaseAdapter's default type is used.
        // That default is 0, the banner type.
        if (list != null && position < list.size()) {
            return list.get(position).getType();
        }
        return super.getItemViewType(position);
    }
}
