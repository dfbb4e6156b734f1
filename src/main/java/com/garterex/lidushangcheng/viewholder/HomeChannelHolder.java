/*
 * Lays out the home page's channel icons in one or two GridViews of fixed 50dp columns with 15dp
 * spacing, each grid sized to the total width of its columns. setGridview copies the item's
 * channels, appends an empty sentinel, splits the list when there are many, and gives each grid a
 * MyAdapter. The adapter inflates one icon per channel. On click it matches the link against fixed
 * substrings to open the shake, sign-up, member or shop-home screens, or falls back to a web view,
 * a goods page or an external viewer. The shop-home case rewrites the global Constants.SID.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_fromWap;
import com.garterex.lidushangcheng.activity.MineActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.rock.TVRockActivity;
import com.garterex.lidushangcheng.signup.SignUpActivity;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelHolder {
    private final Context mContext;
    /**
     * The row view passed in; setGridview looks up both grids in it.
     */
    public View view;
    private int size;
    private String flag;

    public HomeChannelHolder(Context mContext, HomeItem homeItem, View convertView) {
        this.mContext = mContext;
        this.view = convertView;
        setGridview(homeItem);
    }

    public void setGridview(HomeItem homeItem) {
        GridView gridView = (GridView) view.findViewById(R.id.gv_channel);
        GridView gridView_down = (GridView) view.findViewById(R.id.gv_channel_down);
        flag = homeItem.getFlag();
        final List<HomeData.InfoBean.ResultBean.ChannelListBean> list = new ArrayList<>(homeItem.getChannel());
        // Appends an empty sentinel entry to a copy of homeItem's list. size counts it, so size - 1 is
        // the real channel count, and MyAdapter.getCount drops the last entry.
        HomeData.InfoBean.ResultBean.ChannelListBean chanle = new HomeData.InfoBean.ResultBean.ChannelListBean();
        list.add(chanle);
        // Column width of 50dp in pixels; each column also gets 15dp of horizontal spacing, so
        // allWidth counts 65dp per column.
        int width = UIUtils.dip2px(50);
        size = list.size();
        int allWidth;
        int itemWidth;
        LinearLayout.LayoutParams params;
        List<HomeData.InfoBean.ResultBean.ChannelListBean> ups = new ArrayList<>();
        List<HomeData.InfoBean.ResultBean.ChannelListBean> downs = new ArrayList<>();

        // size includes the sentinel, so two rows are used from 11 real channels up.
        if (size >= 12) {//频道较多时分两行展示

            // The upper row takes the first size / 2 entries and the lower row takes the rest,
            // which always includes the sentinel; only the lower adapter hides its last entry.
            // Example: size 13 gives 6 channels above and 7 entries below, 6 of them shown.
            for (int i = 0; i < list.size() / 2; i++) {
                ups.add(list.get(i));
            }

            for (int i = list.size() / 2; i < list.size(); i++) {
                downs.add(list.get(i));
            }

            // Each upper column takes 50dp plus 15dp spacing, in pixels. Example: 12 real channels
            // (size 13) give 6 * 65 = 390dp.
            allWidth = size / 2 * (UIUtils.dip2px(15) + width);
            gridView.setNumColumns(size / 2);
            // (size - 1) / 2 is at least 5 here, so the lower grid gets (size - 1) / 2 + 1
            // columns: 7 for size 13 and 6 for size 12.
            gridView_down.setNumColumns((size - 1) / 2 == 0 ? (size - 1) / 2 : (size - 1) / 2 + 1);
            itemWidth = width;
            // Both grids share these params, so the lower row is given the same width as the upper
            // one.
            params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);

            gridView.setLayoutParams(params);
            gridView.setColumnWidth(itemWidth);
            gridView.setHorizontalSpacing(UIUtils.dip2px(15));
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setAdapter(new MyAdapter(ups, false));

            gridView_down.setLayoutParams(params);
            gridView_down.setColumnWidth(itemWidth);
            gridView_down.setHorizontalSpacing(UIUtils.dip2px(15));

            gridView_down.setStretchMode(GridView.NO_STRETCH);
            gridView_down.setVisibility(View.VISIBLE);
            gridView_down.setAdapter(new MyAdapter(downs, true));

        } else {//否则只需要展示一行

            // One column per real channel: 5 channels give size 6, 5 columns and 5 * 65 = 325dp.
            allWidth = (size - 1) * (UIUtils.dip2px(15) + width);
            gridView.setNumColumns(size - 1);
            itemWidth = width;
            params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);

            gridView.setLayoutParams(params);
            gridView.setColumnWidth(itemWidth);
            gridView.setHorizontalSpacing(UIUtils.dip2px(15));
            gridView.setStretchMode(GridView.NO_STRETCH);
            // Passes the full list with its sentinel; isMore true keeps the sentinel hidden.
            gridView.setAdapter(new MyAdapter(list, true));
            // GONE takes the lower grid out of the layout, in case it was shown earlier for this
            // view.
            gridView_down.setVisibility(View.GONE);

        }


    }

    /**
     * Adapter over one grid's channels; isMore marks a list whose last entry is the sentinel and
     * must not be shown.
     */
    private class MyAdapter extends BaseAdapter {

        private final boolean isMore;
        private final List<HomeData.InfoBean.ResultBean.ChannelListBean> list;

        public MyAdapter(List<HomeData.InfoBean.ResultBean.ChannelListBean> list_adSource, boolean isMore) {
            this.list = list_adSource;
            this.isMore = isMore;
        }

        @Override
        public int getCount() {
            // 带空白占位的列表 (isMore) 不显示最后一项
            return isMore ? list.size() - 1 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh item view on every call and does not reuse convertView.
            View view = View.inflate(mContext, R.layout.adapter_home_channel, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {

                    }
                    String adLink = list.get(position).getLinkUrl();
                    LogUtil.e(adLink);
                    // Links must be non-empty and contain "http" or "yaoyiyao". The tests run in
                    // order, so a "yaoyiyao" link opens TVRockActivity even if it also matches a
                    // later substring.
                    if (!TextUtils.isEmpty(adLink) && (adLink.contains("http") || adLink.contains("yaoyiyao"))) {
                        if (adLink.contains("yaoyiyao")) {
                            Intent intent = new Intent(mContext, TVRockActivity.class);
                            mContext.startActivity(intent);
                        } else if (adLink.contains("tv/sl_signup")) {// 海选报名
                            mContext.startActivity(new Intent(mContext, SignUpActivity.class));
                        } else if (adLink.contains("/buyer/home/huiyuanzx")) {
                            Intent intent = new Intent(mContext, MineActivity.class);
                            mContext.startActivity(intent);
                        } else if (adLink.contains("buyer/shouye") && adLink.contains("sId=")) {
                            // The link must contain "sId=". Everything after the first one becomes
                            // the global Constants.SID, and the old SID is kept in MAINID. Later
                            // requests that read SID, such as banner click reports, use the new
                            // value until the shop's home closes and gives SID back.
                            String sid = adLink.split("sId=")[1];
                            Constants.MAINID = Constants.SID;
                            Constants.SID = sid;
                            Intent intent = new Intent(mContext, MainActivity_fromWap.class);
                            mContext.startActivity(intent);
                        } else {
                            if (adLink.contains("garterex") && !adLink.contains("gId=")) {
                                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                                intent.putExtra("title", "示例店铺");
                                intent.putExtra("url", adLink);
                                mContext.startActivity(intent);
                            } else if (adLink.contains("gId=")) {
                                // goodsId is the text after the first "gId=" up to the first "&".
                                // acId is everything after the first "acId=". Example:
                                // "gId=12&acId=7" gives 12 and 7.
                                String[] goodsId = adLink.split("gId=", -1);
                                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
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
                                // Other http links go to whatever app handles ACTION_VIEW.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(adLink);
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                            }
                        }
                    }


                }
            });
            // Loads the channel icon from getImgAUrl through GlideUtils; the click handler reads
            // the same entry's linkUrl.
            GlideUtils.setImg(mContext, list.get(position).getImgAUrl(), imageView);
            return view;
        }

    }


}
