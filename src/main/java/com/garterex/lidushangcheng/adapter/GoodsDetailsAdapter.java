/*
 * Feeds a list with a goods detail page built from HomeItem entries. Each item's type picks one of
 * three rows: 0 is a remote picture stretched to the screen width, 1 is a fixed title image, and 2
 * is recommended goods bound through a reusable holder. getItemViewType and getViewTypeCount
 * together let the list recycle views by type, and getView switches on the same type. Pictures
 * load asynchronously through Glide, and the row is sized only once the bitmap arrives.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.viewholder.HomeRecommendGoodsHolder;

import java.util.List;

public class GoodsDetailsAdapter extends BaseAdapter {
    private final List<HomeItem> list;
    private final Context mContext;

    public GoodsDetailsAdapter(Context mContext, List<HomeItem> list_goodsRich) {
        this.mContext = mContext;
        this.list = list_goodsRich;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeItem homeItem = list.get(position);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, read on every bind; it is the target width for type 0 pictures
        // and is captured by the Glide callback below.
        final int screenwidth = wm.getDefaultDisplay().getWidth();
        // A type outside 0 to 2 matches no case, so the incoming convertView is returned
        // unchanged, and that may be null.
        switch (homeItem.getType()) {
            case 0:
                convertView = android.view.View.inflate(mContext, R.layout.adapter_goodsdetail_iv, null);
                final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_details);
                // Loads as a Bitmap so onResourceReady gets pixel dimensions; the URL is
                // BASEIMGURL plus the item's path, and one mipmap serves as both placeholder and
                // error image.
                Glide.with(mContext).load(TotalURLs.BASEIMGURL + list.get(position).getImgUrl()).asBitmap().error(R.mipmap.error_good2).placeholder(R.mipmap.error_good2).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        android.view.ViewGroup.LayoutParams paramsDiary = iv.getLayoutParams();
                        paramsDiary.width = screenwidth;
                        // Keeps the aspect ratio in integer math: a 750x1500 image on a
                        // 1080-pixel-wide screen gives 1080*1500/750 = 2160 pixels high.
                        paramsDiary.height = screenwidth * resource.getHeight() / resource.getWidth();
                        iv.setLayoutParams(paramsDiary);
                        iv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        iv.setImageDrawable(errorDrawable);
                    }
                });
                break;
            case 1:
                convertView = inflater.inflate(R.layout.home_floor_title, null);
                ImageView iv_title = (ImageView) convertView.findViewById(R.id.iv_title);
                iv_title.setBackgroundResource(R.mipmap.recommend_title);
                break;
            case 2:
                HomeRecommendGoodsHolder recommendGoodsHolder;
                // Because the type is reported per position, a recycled convertView here came from
                // a type 2 row, so its tag is a HomeRecommendGoodsHolder.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.home_recommend_goods, null);
                    recommendGoodsHolder = new HomeRecommendGoodsHolder(convertView, mContext);
                    convertView.setTag(recommendGoodsHolder);
                } else {
                    recommendGoodsHolder = (HomeRecommendGoodsHolder) convertView.getTag();
                }
                recommendGoodsHolder.refreshUI(homeItem);
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond the list fall back to BaseAdapter's default type.
        if (list != null && position < list.size()) {
            int type = list.get(position).getType();
            return type;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest type value, since the list requires types in the range 0 to
        // this count minus one.
        return 3;
    }
}
