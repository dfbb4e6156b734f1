/*
 * Feeds rows to a rotating message view of logistics entries, each showing a picture, status text,
 * logistics text, a status icon and a shortened time. The constructor records today's date in
 * GMT+08 once. getView checks whether an entry's time string contains that date to choose between
 * showing the part after the date or only the month and day.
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
import com.garterex.lidushangcheng.model.MineLogistics;
import com.garterex.lidushangcheng.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 消息轮播的适配器
 *
 */
public class MineAdapter extends BaseAdapter {
    private List<MineLogistics.InfoBean> list;
    private Context mContext;
    /**
     * Ten date characters plus a trailing space, fixed when the adapter is built, so it no longer
     * matches today if the adapter outlives midnight.
     */
    private String thisTime;

    public MineAdapter(List<MineLogistics.InfoBean> list, Context context) {
        this.list = list;
        mContext = context;
        // The trailing space in the pattern means a time string matches only where the date is
        // directly followed by a space.
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd ");
        dff.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        thisTime = dff.format(new Date());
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
            // Only inflated when there is no recycled row; the holder goes into the tag for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flipper, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.flipper_img);
            holder.logitics = (TextView) convertView.findViewById(R.id.flipper_logitics);
            holder.status = (TextView) convertView.findViewById(R.id.flipper_status);
            holder.time = (TextView) convertView.findViewById(R.id.flipper_time);
            holder.state = (ImageView) convertView.findViewById(R.id.flipper_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideUtils.setImg(mContext, list.get(position).getPic(), holder.imageView);
        holder.status.setText(list.get(position).getStatus());
        holder.logitics.setText(list.get(position).getLogitics());

        // Picks the icon by exact status text; any other status sets no image, so the view keeps
        // whatever it already showed.
        switch (list.get(position).getStatus().toString()) {
            case "已签收":
                holder.state.setImageResource(R.mipmap.icon_mine_signfor);
                break;
            case "已拒收":
                holder.state.setImageResource(R.mipmap.icon_mine_rejection);
                break;
            case "运输中":
                holder.state.setImageResource(R.mipmap.icon_mine_transportation);
                break;
            default:
                break;
        }
//        格式化
        if (list.get(position).getTime().contains(thisTime)) {
            holder.time.setText(list.get(position).getTime().substring(10, list.get(position).getTime().length()));
        } else {
            holder.time.setText(list.get(position).getTime().substring(5, 10));
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView logitics;
        TextView status;
        TextView time;
        ImageView state;
    }
}
