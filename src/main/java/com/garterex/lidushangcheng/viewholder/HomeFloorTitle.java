/*
 * Binds a floor header: it loads the title image, shows or hides the more label, and makes the
 * title image open a web page chosen from the item's flags. The constructor looks up the two views
 * once. refreshUI may be called again for each item bound to the row, and it replaces the click
 * listener each time.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;

/**
 * class describe: 楼层头
 */

public class HomeFloorTitle {
    private final ImageView iv_title;
    private final TextView tv_more;
    private final Context mContext;

    public HomeFloorTitle(View convertView, Context mContext) {
        iv_title = convertView.findViewById(R.id.iv_title);
        tv_more = convertView.findViewById(R.id.tv_more);
        this.mContext = mContext;
    }

    public void refreshUI(final HomeItem homeItem) {
        GlideUtils.setImg(mContext, homeItem.getImgUrl(), iv_title);
        // A moreFlag of "1" shows the more label. Other values hide it.
        if ("1".equals(homeItem.getMoreFlag())) {
            //显示新闻列表
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }

        // The listener is set on the title image, not on the more label.
        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                String url = "https://m.mall.example";
                // A moreFlag of "1" is checked first and opens the news list for the floor id,
                // with no title extra. Otherwise titleType "1" opens the goods list and "3" opens
                // the brand page. Any other or empty titleType makes the tap do nothing.
                if ("1".equals(homeItem.getMoreFlag())) {
                    url += "/buyer/newslist.html?floorId=" + homeItem.getFloorId();
                    LogUtil.e("链接：" + url);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);

                } else if (!TextUtils.isEmpty(homeItem.getTitleType())) {
                    if ("1".equals(homeItem.getTitleType())) {
                        // The goods list query carries the location id, the shared SID, the goods
                        // class id, the location type and the flag.
                        url += "/buyer/goodslist.html?memberMainPageLocationId=" + homeItem.getMemberMainPageLocationId() + "&sId=" + Constants.SID + "&id=" + homeItem.getGoodsClassId()+ "&lt=" + homeItem.getLocationType()+"&flag="+homeItem.getFlag();
                        intent.putExtra("title", "商品列表");
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    } else if ("3".equals(homeItem.getTitleType())) {
                        url += "/buyer/brand.html?memberMainPageLocationId=" + homeItem.getMemberMainPageLocationId() + "&sId=" + Constants.SID+ "&flag="+homeItem.getFlag();
                        intent.putExtra("title", "示例商店");
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }
                }


            }
        });
    }
}
