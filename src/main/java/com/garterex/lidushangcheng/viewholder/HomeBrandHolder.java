/*
 * Fills the three image slots of one brand row from a HomeItem and makes each filled slot open its
 * brand's link. The constructor looks up the slots once in the row view. refreshUI can run again
 * on the same holder for a new item, so each slot it fills is made visible again.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.HomeData;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;

public class HomeBrandHolder {
    private final Context mContext;
    private final ImageView iv1;
    private final ImageView iv2;
    private final ImageView iv3;

    public HomeBrandHolder(View convertView, Context mContext) {
        this.mContext = mContext;
        iv1 = (ImageView) convertView.findViewById(R.id.iv_1);
        iv2 = (ImageView) convertView.findViewById(R.id.iv_2);
        iv3 = (ImageView) convertView.findViewById(R.id.iv_3);
    }

    public void refreshUI(HomeItem homeItem) {
        HomeData.InfoBean.ResultBean.BrandListBean[] brands = homeItem.getBrand();
        // Only 1 to 3 brands fill slots (the home lists build rows of three, the last one shorter).
        // Zero or more than three leaves every slot untouched. Slots with no brand are hidden, so
        // a recycled row shows no image or link of the row it was built for.
        if (brands.length == 3) {
            setImg(brands[0], iv1);
            setImg(brands[1], iv2);
            setImg(brands[2], iv3);
        } else if (brands.length == 2) {
            setImg(brands[0], iv1);
            setImg(brands[1], iv2);
            iv3.setVisibility(View.INVISIBLE);
        } else if (brands.length == 1) {
            setImg(brands[0], iv1);
            iv2.setVisibility(View.INVISIBLE);
            iv3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the brand's image in iv, with error_good2 if loading fails, and sets its click
     * listener. Making the slot VISIBLE undoes an INVISIBLE left by an earlier, shorter row.
     */
    private void setImg(final HomeData.InfoBean.ResultBean.BrandListBean brand, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        GlideUtils.setImg_Error(mContext, brand.getImgUrl(), R.mipmap.error_good2, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //品牌点击只做跳转
                if (!TextUtils.isEmpty(brand.getLinkUrl()) && brand.getLinkUrl().contains("http")) {
                    final String url = brand.getLinkUrl();
                    if (url.contains("garterex") && !url.contains("gId=")) {
                        Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                        intent.putExtra("title", "示例店铺");
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    } else if (url.contains("gId=")) {
                        // goodsId is the text after the first "gId=" up to the first "&". acId is
                        // cut the same way after the first "acId=". Example: "gId=12&acId=7&x=1"
                        // gives goodsId 12 and acId 7.
                        String[] goodsId = url.split("gId=", -1);
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        if (goodsId[1].contains("&")) {
                            String id = goodsId[1];
                            intent.putExtra("goodsId", id.substring(0, id.indexOf("&")));
                            if (id.contains("acId")) {
                                String acIdValue = id.split("acId=", -1)[1];
                                intent.putExtra("acId", acIdValue.contains("&") ? acIdValue.substring(0, acIdValue.indexOf("&")) : acIdValue);
                            }
                        } else {
                            intent.putExtra("goodsId", goodsId[1]);
                        }
                        mContext.startActivity(intent);
                    } else {
                        // Any other http link goes to whatever app handles ACTION_VIEW.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
