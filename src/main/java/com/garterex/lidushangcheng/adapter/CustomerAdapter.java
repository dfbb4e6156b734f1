/*
 * Fills item_pic_text rows with each invited customer's circular avatar, the nickname followed by
 * the login name in full-width brackets, and the registration date.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.CustomerPage;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.util.List;

/**
 * 客户总数 客户列表：头像、昵称(用户名)、受邀时间
 */
public class CustomerAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomerPage.InfoBean.MemberListBean> list;

    public CustomerAdapter(Context mContext, List<CustomerPage.InfoBean.MemberListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, but looks up the three views on every bind because
        // no holder is kept.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pic_text, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.item_img);
        TextView title = (TextView) convertView.findViewById(R.id.item_title);
        TextView time = (TextView) convertView.findViewById(R.id.item_time);
        CustomerPage.InfoBean.MemberListBean bean = list.get(position);
        GlideUtils.setImg_Circle(mContext, bean.getHeadPic(), R.drawable.headimg, img);
        // For example, nickname "Lily" and login "lily01" show as "Lily（lily01）". A null part is
        // printed as "null" by string concatenation.
        title.setText(bean.getNickname() + "（" + bean.getLoginName() + "）");
        // The time field carries the registration date with a "受邀时间：" label.
        time.setText("受邀时间：" + bean.getRegisterDate());
        return convertView;
    }
}
