/*
 * Shows a flash-sale header with an image and an hours, minutes and seconds countdown to the
 * item's end time, and opens the sale page in a web view when tapped. initView binds the row,
 * stops any countdown still running on the same recycled view, parses the end time and paints the
 * first value. The handler then repaints once a second until the end is reached. The view's tag
 * under the rl_flash key holds the instance whose handler currently owns the three countdown
 * TextViews.
 */
package com.garterex.lidushangcheng.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GeneralWebviewActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.HomeItem;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFalashTitle {
    private final Context mContext;
    private TextView tv_endtime_hour;
    private TextView tv_endtime_minute;
    private TextView tv_endtime_second;
    private Date curDate;//系统当前时间
    private Date setdate;//结束时间
    private long between;//时间间隔
    /**
     * Created on the constructing thread's looper, so each tick runs there. A tick recomputes the
     * whole seconds left. Once that is zero or less, it paints nothing and posts no further
     * message, so the countdown stops. Hours are not wrapped at 24: 90061 seconds shows 25, 1, 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            curDate = new Date(System.currentTimeMillis());
            between = (setdate.getTime() - curDate.getTime()) / 1000;
            if (between > 0) {
                tv_endtime_hour.setText("" + between / 3600);
                tv_endtime_minute.setText("" + between % 3600 / 60);
                tv_endtime_second.setText("" + between % 3600 % 60);
                handler.sendEmptyMessageDelayed(0, 1 * 1000);
            }
        }
    };

    public HomeFalashTitle(Context mContext, HomeItem homeItem, View convertView) {
        this.mContext = mContext;
        initView(homeItem, convertView);
    }

    private void initView(final HomeItem homeItem, View convertView) {
        convertView.findViewById(R.id.rl_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link carries the location id, the flash sale id, the shared SID and the
                // item's flag as query values.
                String url = "https://m.mall.example/buyer/flashshop.html?memberMainPageLocationId=" + homeItem.getMemberMainPageLocationId() + "&flashSaleId=" + homeItem.getFlashSaleId() + "&sId=" + Constants.SID+ "&flag="+homeItem.getFlag();
                LogUtil.e(url);
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("title", "示例商店");
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
        ImageView iv_title = convertView.findViewById(R.id.iv_title);
        GlideUtils.setImg(mContext, homeItem.getImgUrl(), iv_title);
        tv_endtime_hour = convertView.findViewById(R.id.tv_endtime_hour);
        tv_endtime_minute = convertView.findViewById(R.id.tv_endtime_minute);
        tv_endtime_second = convertView.findViewById(R.id.tv_endtime_second);
        // A recycled row may still have an earlier instance ticking on it. Clearing that
        // instance's messages keeps two countdowns from writing to the same TextViews.
        Object previous = convertView.getTag(R.id.rl_flash);
        if (previous instanceof HomeFalashTitle) {
            ((HomeFalashTitle) previous).handler.removeCallbacksAndMessages(null);
        }
        convertView.setTag(R.id.rl_flash, this);
        setdate = null;
        try {
            setdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(homeItem.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An end time that cannot be parsed leaves the countdown views as they were and starts no
        // ticking.
        if (setdate == null) {
            return;
        }
        curDate = new Date(System.currentTimeMillis());

        // Clamped to zero, so an item already past its end shows 0, 0, 0. For example, 3725
        // seconds shows 1, 2, 5.
        between = Math.max(0, (setdate.getTime() - curDate.getTime()) / 1000);
        tv_endtime_hour.setText("" + between / 3600);
        tv_endtime_minute.setText("" + between % 3600 / 60);
        tv_endtime_second.setText("" + between % 3600 % 60);
        handler.sendEmptyMessage(0);
    }
}
