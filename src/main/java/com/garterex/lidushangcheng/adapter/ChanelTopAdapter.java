/*
 * Binds a channel list held by reference, so addItem and remove change the caller's list, and
 * getChannnelLst returns that same list. Each refresh inflates fresh cells and hides the ones that
 * the animation state marks.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.ChannelItem;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

/**
 * 频道管理 我的频道 的适配器；编辑状态时每个频道显示删除标记。
 * 移动动画期间：新加入的最后一项先隐藏(setVisible)，被移走的一项先隐藏(setRemove)，动画结束后 remove()。
 */
public class ChanelTopAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChannelItem.InfoBean.MemberListBean> list;
    /**
     * Fixed at construction. It decides for every cell whether the delete mark is shown.
     */
    private boolean isDelete;
    //最后一项是否显示
    private boolean isVisible = true;
    //要移走的位置
    private int remove_position = -1;

    public ChanelTopAdapter(Context mContext, List<ChannelItem.InfoBean.MemberListBean> list, boolean isDelete) {
        this.mContext = mContext;
        this.list = list;
        this.isDelete = isDelete;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChannelItem.InfoBean.MemberListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated for every position instead of reusing convertView, so an
        // INVISIBLE set below never carries over to another position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chanel, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView name = (TextView) view.findViewById(R.id.chanel_name);
        ImageView delete = (ImageView) view.findViewById(R.id.chanel_delete);
        GlideUtils.setImg(mContext, list.get(position).getImgAUrl(), image);
        name.setText(list.get(position).getChannelName());
        delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // A cell is hidden when it is the last one while isVisible is false, or when it is the
        // marked position. For example, with 5 channels and isVisible false, position 4 is
        // invisible; after setRemove(1), position 1 is invisible as well.
        if ((!isVisible && position == list.size() - 1) || position == remove_position) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Does not call notifyDataSetChanged, so the change shows only at the next refresh, such as
     * the one addItem or setRemove triggers.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void addItem(ChannelItem.InfoBean.MemberListBean channel) {
        list.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * Needs a prior setRemove with a valid index. While remove_position is -1, list.remove(-1)
     * throws IndexOutOfBoundsException. The int overload removes by index, not by object.
     */
    public void remove() {
        list.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ChannelItem.InfoBean.MemberListBean> getChannnelLst() {
        return list;
    }
}
