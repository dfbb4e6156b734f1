/*
 * Shows a full-screen, animated popup with the tracking details of one shipment: a header with
 * picture, name, status, tracking number and carrier, and a timeline list. The constructor inserts
 * a placeholder at the head of the tracking list and sets up the window. getView() must then be
 * called to stamp today's date, bind the header and attach LineAdapter. LineAdapter draws row 0 as
 * the delivery address and later rows from the tracking entries. A phone-call path sends a
 * confirmation dialog's answer through a runtime CALL_PHONE request back into mPermissionGrant.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.model.Logistic;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MineLogisticsPopup extends PopupWindow {
    private Context mContext;
    private View view;
    private Logistic logistic;
    /**
     * Timeline entries taken from the logistics info. After construction, index 0 is a placeholder
     * for the delivery address and real entries start at index 1.
     */
    private List<Logistic.InfoBean.LogiticsBean> list;
    private boolean isReach;
    /**
     * Today's date as yyyy-MM-dd in GMT+08, set by getView(). Rows check whether their time string
     * contains it, to print 今天 instead of the month-day.
     */
    private String data;
    /**
     * Status label shown in the header. Row 0 compares it with 已签收 to pick the signed or unsigned
     * address icon and colour.
     */
    private String string;
    private int start;
    private Activity activity;
    private String num;

    // 物流详情弹窗，列表首行为收货地址
    public MineLogisticsPopup(Context context, Activity activity, Logistic logistic, String string) {
        this.string = string;
        this.activity = activity;
        this.logistic = logistic;
        this.list = logistic.getInfo().getLogitics();
        // The placeholder goes in with an empty context because row 0 is rendered from the address
        // instead. This add changes the list returned by getLogitics(), so every real entry's
        // index moves up by one.
        Logistic.InfoBean.LogiticsBean logiticsBean = new Logistic.InfoBean.LogiticsBean();
        logiticsBean.setContext("");
        list.add(0, logiticsBean);
        mContext = context;

        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popwindow_mine, null);

        // 得到整个屏幕的宽和高
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();

        // 设置布局视图
        this.setContentView(view);

        // 设置popWindow的宽和高
        this.setWidth(w);
        this.setHeight(h);

        // 设置popWindow的获得焦点
        this.setFocusable(true);

        // 设置popWindow外部可触摸
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.AnimationPreview);

    }

    /**
     * 初始化界面
     */
    public void getView() {
        //获取当前日期
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
        // Fixing the zone to GMT+08 makes "today" follow that offset rather than the device's
        // zone, so the 今天 label switches at that zone's midnight.
        dff.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // This must be assigned before the adapter is set below. Each dated row calls
        // contains(data), and String.contains throws on a null argument.
        data = dff.format(new Date());

        ImageView imageView = (ImageView) view.findViewById(R.id.mine_pop_img);
        Button quit = (Button) view.findViewById(R.id.mine_pop_quit);
        TextView name = (TextView) view.findViewById(R.id.mine_pop_name);
        TextView status = (TextView) view.findViewById(R.id.mine_pop_status);
        TextView deliveryNo = (TextView) view.findViewById(R.id.mine_pop_deliveryNo);
        TextView comoany = (TextView) view.findViewById(R.id.mine_pop_company);
        ListView listView = (ListView) view.findViewById(R.id.mine_pop_list);

        //加载图片到ImageView上
        GlideUtils.setImg(mContext, logistic.getInfo().getPic(), imageView);
        name.setText(logistic.getInfo().getChName());
        status.setText(string);
        deliveryNo.setText(logistic.getInfo().getDeliveryNo());
        comoany.setText(logistic.getInfo().getCompanyName());
        // The adapter reads list, string and data from the outer instance each time a row is
        // drawn, so rows reflect whatever those fields hold when the ListView asks for them.
        listView.setAdapter(new LineAdapter());

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("数据-------------------------");
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Same toggle as elsewhere: dismisses if already showing, otherwise centers the popup over
        // parent with no offset.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);

        } else {
            this.dismiss();
        }
    }

    //权限
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 3, the code callPhone() passes to PermissionUtils, leads to a
            // call. The CALL_PHONE check is repeated, and if it is still not granted a new request
            // with code 1 is made instead of dialing.
            switch (requestCode) {
                case 3:
                    Intent intents = new Intent(Intent.ACTION_CALL);
                    intents.setData(Uri.parse("tel:" + "1234556"));
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        mContext.startActivity(intents);
                    }
                    break;
            }
        }
    };

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Hands num and a callback to CallPhoneDialog; dialing happens only when that callback
        // reports true.
        new CallPhoneDialog(num, mContext, new ImagePopwindowInterface() {
            @Override
            public void getCheck(boolean isCheck) {
                if (isCheck) {
                    Intent intents = new Intent(Intent.ACTION_CALL);
                    intents.setData(Uri.parse("tel:" + num));
                    // Below API 23 (M), CALL_PHONE is granted at install, so the call starts
                    // directly. From M on it goes through the runtime request with code 3, which
                    // ends in mPermissionGrant.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        mContext.startActivity(intents);
                    } else {
                        PermissionUtils.requestPermission(activity, 3, mPermissionGrant);
                    }
                }
            }
        });
    }

    //listview适配器
    class LineAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the placeholder too, so a shipment with N tracking entries shows N + 1 rows.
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_timeline, null);
            TextView time = (TextView) view.findViewById(R.id.tline_time);
            TextView date = (TextView) view.findViewById(R.id.tline_date);
            ImageView line = (ImageView) view.findViewById(R.id.tline_line);
            ImageView imageView = (ImageView) view.findViewById(R.id.tline_img);
            TextView textView = (TextView) view.findViewById(R.id.tline_text);
            final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);

            //顶部为收货地址
            if (position == 0) {
                // The connector line is hidden on the address row only. Time and date are blanked
                // because the placeholder has no time.
                line.setVisibility(View.INVISIBLE);
                time.setText("");
                date.setText("");
                // Putting the literal first means a null status label falls to the unsigned branch
                // rather than throwing.
                if ("已签收".equals(string)) {
                    imageView.setImageResource(R.mipmap.timeline_shou);
                    textView.setTextColor(mContext.getResources().getColor(R.color.mine_bule));
                } else {
                    imageView.setImageResource(R.mipmap.timeline_weishou);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
                }
                textView.setText("[收货地址]" + logistic.getInfo().getAddress());
                LogUtil.e(logistic.getInfo().getAddress());
            } else if (position == 1) {
                //第一行重要的状态
                line.setVisibility(View.VISIBLE);

                //分别判断时间(今天)及(几月几号)
                if (list.get(position).getTime().contains(data)) {
                    date.setText("今天");
                    // The offsets expect a yyyy-MM-dd HH:mm layout: substring(11, 16) yields HH:mm
                    // and substring(5, 10) yields MM-dd. Each time string must be at least 16
                    // characters or substring throws.
                    time.setText(list.get(position).getTime().substring(11, 16));
                } else {
                    date.setText(list.get(position).getTime().substring(5, 10));
                    time.setText(list.get(position).getTime().substring(11, 16));
                }

                //判断第一行状态
                if (list.get(1).getContext().contains("签收")) {
                    // The first real entry's text picks the icon. 签收 is checked before 拒收, so text
                    // containing both gets the signed icon, and anything else gets the in-transit
                    // icon. isReach is set to true for either match.
                    imageView.setImageResource(R.mipmap.timeline_signfor);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    textView.setText(list.get(position).getContext());
                    LogUtil.e("签收" + list.get(position).getContext());
                    isReach = true;
                } else if (list.get(1).getContext().contains("拒收")) {
                    imageView.setImageResource(R.mipmap.timeline_turndown);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_red));
                    textView.setText(list.get(position).getContext());
                    LogUtil.e("拒收" + list.get(position).getContext());
                    isReach = true;
                } else {
                    imageView.setImageResource(R.mipmap.timeline_yun);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    textView.setText(list.get(position).getContext());
                }
            } else if (position == 2) {
                //第二行的状态
                line.setVisibility(View.VISIBLE);

                //分别判断时间(今天)及(几月几号)
                if (list.get(position).getTime().contains(data)) {
                    date.setText("今天");
                    time.setText(list.get(position).getTime().substring(11, 16));
                } else {
                    date.setText(list.get(position).getTime().substring(5, 10));
                    time.setText(list.get(position).getTime().substring(11, 16));
                }

                //如果第一行为签收或拒收，第二行就设置图标为快车
                if (list.get(1).getContext().contains("签收") || list.get(1).getContext().contains("拒收")) {
                    LogUtil.e("");
                    // Row 2 tests list.get(1), not its own text. After a signed or refused first
                    // entry it takes the in-transit icon, otherwise the schedule icon, and in the
                    // first case isReach goes back to false.
                    imageView.setImageResource(R.mipmap.timeline_yun);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    textView.setText(list.get(position).getContext());
                    isReach = false;
                } else {
                    imageView.setImageResource(R.mipmap.timeline_schedule);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                    textView.setText(list.get(position).getContext());
                }

            } else {
                //第三行以及往下的时间与图标设置
                line.setVisibility(View.VISIBLE);

                //分别判断时间(今天)及(几月几号)
                if (list.get(position).getTime().contains(data)) {
                    date.setText("今天");
                    time.setText(list.get(position).getTime().substring(11, 16));
                } else {
                    date.setText(list.get(position).getTime().substring(5, 10));
                    time.setText(list.get(position).getTime().substring(11, 16));
                }
                // Rows from index 3 on always use the schedule icon and black text, whatever their
                // content.
                imageView.setImageResource(R.mipmap.timeline_schedule);
                textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
                textView.setText(list.get(position).getContext());
            }
            return view;
        }
    }
}
