/*
 * Lists TV programmes, each row showing a logo, slogan, channel name, activity name with start
 * time, and an action button labelled from the bean. The label itself picks the action: the
 * reserve label opens TvSubscribeDialog, the cancel label posts a cancellation, and the interact
 * label opens RockTvWebActiivity on a page for the activity. Both reserve and cancel write a new
 * label back into the bean and call notifyDataSetChanged, so the redraw shows the new button and
 * its next action. A date header appears above a row when the bean's visibility flag is set, and
 * on the first row otherwise.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.TvNoRock;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.popwindow_dialog.TvSubscribeDialog;
import com.garterex.lidushangcheng.rock.RockTvWebActiivity;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Tv_No_RockAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * One holder field is shared by all rows and reassigned on every getView call, so it only
     * refers to the row being bound during that call.
     */
    private ViewHolder holder;
    private List<TvNoRock.InfoBean> list;
    public Tv_No_RockAdapter(Context mContext, List<TvNoRock.InfoBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The bean is fetched up front so the click listener captures the entry itself rather than
        // a position.
        final TvNoRock.InfoBean infoBean = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_tvnorock, null);
            holder = new ViewHolder();
            holder.iv_card = convertView.findViewById(R.id.iv_card);
            holder.iv_red = convertView.findViewById(R.id.iv_red);
            holder.tv_subscribe = convertView.findViewById(R.id.tv_subscribe);
            holder.iv_tv_logo = convertView.findViewById(R.id.iv_tv_logo);
            holder.tv_activity = convertView.findViewById(R.id.tv_activity);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_msg = convertView.findViewById(R.id.tv_msg);
            holder.tv_time_title = convertView.findViewById(R.id.tv_time_title);
            holder.rl_time_title = convertView.findViewById(R.id.rl_time_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind so a recycled row acts on its current bean; the constant is
        // compared first, so a null label matches no branch and the click does nothing.
        holder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("预约".equals(infoBean.getButton())) {
                    subscribe(infoBean);
                } else if ("取消预约".equals(infoBean.getButton())) {
                    cancelSubscribe(infoBean);
                } else if ("互动".equals(infoBean.getButton())) {
                    Intent intent = new Intent(mContext, RockTvWebActiivity.class);
                    // The activity's TV id is appended as the acId query value of the page opened
                    // in the web activity.
                    String url = "https://m.shop.example/buyer/wxshake/wxshake.html?acId=" + infoBean.getActiveTVId();
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            }
        });
        GlideUtils.setImg(mContext, infoBean.getLogoTv(), holder.iv_tv_logo);
        // The shown label is also what the listener tests, so changing it through setButton
        // changes the action as well.
        holder.tv_subscribe.setText(infoBean.getButton());
        holder.tv_activity.setText(infoBean.getSlogan());
        holder.tv_title.setText(infoBean.getTvName());
        // Activity name and start time are separated by four spaces.
        holder.tv_msg.setText(infoBean.getActiveName() + "    " + infoBean.getStartTime());
        if (infoBean.getisVisibility()) {
            holder.rl_time_title.setVisibility(View.VISIBLE);
            holder.tv_time_title.setText(infoBean.getDateInfo() + "互动节目推荐");
        } else {
            // Without the flag, only the first row gets a header: today's date in yyyy-MM-dd is
            // compared with getDateInfo, e.g. when both are equal the header reads as today's
            // picks, otherwise the stored date is shown before the suffix.
            if (position == 0) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String nowDate = sdf.format(new Date());
                    holder.rl_time_title.setVisibility(View.VISIBLE);
                    if (nowDate.equals(infoBean.getDateInfo())) {
                        holder.tv_time_title.setText("今日互动节目推荐");
                    } else {
                        holder.tv_time_title.setText(infoBean.getDateInfo() + "互动节目推荐");
                    }
                } catch (Exception e) {

                }
            } else {
                // Other rows hide the header explicitly, since a recycled view may have shown it.
                holder.rl_time_title.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * 取消预约
     */
    private void cancelSubscribe(final TvNoRock.InfoBean infoBean) {
        // Sends only the subscription id; on success the label goes back to the reserve label and
        // the list redraws, on failure only a toast appears and the label stays as it was.
        OkHttpUtils.post()
                .addParams("activeTvSubscribeId", infoBean.getActiveTvSubscribeId())
                .url(TotalURLs.TV_CANCEL_SUBSCRIBE)
                .build()
                .execute(new MyStringCallback_Zero(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        ToastUtil.showToast(mContext, "取消预约成功");
                        infoBean.setButton("预约");
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        ToastUtil.showToast(mContext, "取消预约失败");
                    }
                });
    }

    /**
     * 预约
     */
    private void subscribe(final TvNoRock.InfoBean infoBean) {
        // The dialog's callback supplies the new label string; storing it in the bean and
        // redrawing swaps the button text and its next action.
        TvSubscribeDialog tvSubscribeDialog = new TvSubscribeDialog(mContext, infoBean, new TvSubscribeDialog.DialogCallback() {
            @Override
            public void callBack(String s) {
                infoBean.setButton(s);
                notifyDataSetChanged();
            }
        });
        tvSubscribeDialog.show();
    }


    /**
     * Caches one row's views; iv_card and iv_red are looked up but not set in getView.
     */
    class ViewHolder {
        ImageView iv_card;
        ImageView iv_red;
        ImageView iv_tv_logo;
        TextView tv_activity, tv_title, tv_msg;
        TextView tv_time_title, tv_subscribe;
        RelativeLayout rl_time_title;
    }
}
