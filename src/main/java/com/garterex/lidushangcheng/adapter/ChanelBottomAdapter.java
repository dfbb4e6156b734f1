/*
 * Same channel grid as ChanelTopAdapter, but built with isDelete false, so every cell hides the
 * delete mark.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;

import com.garterex.lidushangcheng.model.ChannelItem;

import java.util.List;

/**
 * 频道管理 更多频道 的适配器：与我的频道相同，只是没有删除标记
 */
public class ChanelBottomAdapter extends ChanelTopAdapter {

    public ChanelBottomAdapter(Context mContext, List<ChannelItem.InfoBean.MemberListBean> list) {
        super(mContext, list, false);
    }
}
