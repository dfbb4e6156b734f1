/*
 * Binds product reviews through a ViewHolder kept on each row. Each bind sets a circular avatar
 * with headimg as its fallback, the nickname, a star rating, the text and the time, and gives the
 * nested picture grid a fresh PictureAdapter over that review's pictures.
 */
package com.garterex.lidushangcheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.Comment;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.garterex.lidushangcheng.widget.MyGridView;

import java.util.List;

/**
 * 商品评价列表：头像、昵称、星级、内容、时间和晒图，同商品详情页顶部那条评价的显示
 */
public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    private List<Comment.InfoBean.ListCommentBean> list;

    /**
     * activity 是评价页所在的商品详情页，与 mContext 同一个，行内不另用
     */
    public CommentAdapter(Context mContext, List<Comment.InfoBean.ListCommentBean> list, Activity activity) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_comment);
            holder.pictures = (MyGridView) convertView.findViewById(R.id.gv_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment.InfoBean.ListCommentBean item = list.get(position);
        GlideUtils.setImg_Circle(mContext, item.getMemberPicture(), R.drawable.headimg, holder.head);
        holder.name.setText(item.getLoginName());
        // commentStep 须为整数文本
        holder.ratingBar.setRating(Integer.parseInt(item.getCommentStep()));
        holder.content.setText(item.getCommentContent());
        holder.time.setText(item.getCommentTime());
        // A new inner adapter is created per bind because every review has its own picture list.
        // getPicture() must not return null, since PictureAdapter calls size() on it.
        holder.pictures.setAdapter(new PictureAdapter(item.getPicture()));
        return convertView;
    }

    class ViewHolder {
        ImageView head;
        TextView name, content, time;
        RatingBar ratingBar;
        MyGridView pictures;
    }

    /**
     * 晒图，每张最大 75dp
     */
    private class PictureAdapter extends BaseAdapter {
        private List<String> picList;

        PictureAdapter(List<String> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell for every picture, ignoring convertView, and uses the outer
            // adapter's mContext.
            View view = View.inflate(mContext, R.layout.adapter_classify_gv, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_classify);
            // dip2px converts 75dp to pixels for this screen, for example 150px at density 2.
            // ImageView applies the max sizes only when it adjusts its view bounds.
            imageView.setMaxWidth(UIUtils.dip2px(75));
            imageView.setMaxHeight(UIUtils.dip2px(75));
            GlideUtils.setImg(mContext, picList.get(position), imageView);
            return view;
        }
    }
}
