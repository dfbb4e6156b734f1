/*
 * Binds each order of a shared list into an order-list row. The first goods entry supplies the
 * picture, name, price and badges, and the order status picks the label and which action buttons
 * show. Rows are recycled through a ViewHolder kept in the view's tag, so every bind sets again
 * each visibility and text an earlier order may have changed. The pay, review and receipt buttons
 * open OrderDetailActivity. The cancel button asks for confirmation and posts a cancel request; on
 * success it removes the order from the list and refreshes the rows.
 */
package com.garterex.lidushangcheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.OrderDetailActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.OrderList;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 订单适配器
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Orders shown, one per row. The cancel flow removes entries from this same list object, so
     * the caller's list loses the order too.
     */
    private List<OrderList.InfoBean> list;
    /**
     * Same object as mContext. It is kept as an Activity so the screen width can be read from its
     * window manager.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * The activity serves both as the context for inflating rows and as the source of the screen
     * width. The list is stored as given.
     */
    public OrderAdapter(Activity context, List<OrderList.InfoBean> list) {
        mContext = context;
        mActivity = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // size() is called on the list directly, so the list passed in must not be null.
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
        LogUtil.e("最新的状态");
        // New rows are inflated and their views cached in a ViewHolder. Recycled rows take the
        // holder from their tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
            holder.bottom = (LinearLayout) convertView.findViewById(R.id.order_button);
            holder.cancelbutton = (Button) convertView.findViewById(R.id.order_cancelbutton);
            holder.estimatebutton = (Button) convertView.findViewById(R.id.order_estimatebutton);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.order_goodsNum);
            holder.img = (ImageView) convertView.findViewById(R.id.order_img);
            holder.name = (TextView) convertView.findViewById(R.id.order_name);
            holder.paybutton = (Button) convertView.findViewById(R.id.order_paybutton);
            holder.obtainbutton = (Button) convertView.findViewById(R.id.order_obtainbutton);
            holder.orderNO = (TextView) convertView.findViewById(R.id.order_orderNO);
            holder.orderStatus = (TextView) convertView.findViewById(R.id.order_orderStatus);
            holder.time = (TextView) convertView.findViewById(R.id.order_time);
            holder.num = (TextView) convertView.findViewById(R.id.order_num);
            holder.price = (TextView) convertView.findViewById(R.id.order_price);
            holder.paymoney = (TextView) convertView.findViewById(R.id.order_paymoney);
            holder.tv_flower_sum = (TextView) convertView.findViewById(R.id.tv_flower_sum);
            holder.img1 = (ImageView) convertView.findViewById(R.id.order_guarantee);
            holder.name1 = (TextView) convertView.findViewById(R.id.order_name1);
            holder.worldwide = (TextView) convertView.findViewById(R.id.order_worldwide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The width left for the goods name is the screen width minus a margin in dp that depends
        // on the badges. The margin is 103 with no badge, 125 with the guarantee badge (img1), 146
        // with the worldwide badge and 168 with both, so the guarantee badge takes 22 dp and
        // worldwide takes 43. Only the first goods entry is read, so each order needs at least
        // one.
        int screenwidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        float textsize = holder.name.getTextSize();
        int width = 0;
        if ("1".equals(list.get(position).getOrderGoods().get(0).getWarrantor())) {
            if ("1".equals(list.get(position).getOrderGoods().get(0).getFreignBuyFlag())) {
                holder.img1.setVisibility(View.VISIBLE);
                holder.worldwide.setVisibility(View.VISIBLE);
                width = screenwidth - UIUtils.dip2px(168);
            } else {
                width = screenwidth - UIUtils.dip2px(125);
                holder.img1.setVisibility(View.VISIBLE);
                holder.worldwide.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(list.get(position).getOrderGoods().get(0).getFreignBuyFlag())) {
                width = screenwidth - UIUtils.dip2px(146);
                holder.img1.setVisibility(View.GONE);
                holder.worldwide.setVisibility(View.VISIBLE);
            } else {
                width = screenwidth - UIUtils.dip2px(103);
                holder.img1.setVisibility(View.GONE);
                holder.worldwide.setVisibility(View.GONE);
            }
        }




        // Characters per line are estimated as the width divided by the text size in pixels,
        // counting each character as one text-size wide. For example, 771 px and 42 px text give
        // 18. A 25-character name then puts 18 characters in name and the other 7 in name1. A
        // shorter name clears name1, so a recycled row's old second line disappears.
        int maxLineLength = (int) (width / textsize);
        String goodsname = list.get(position).getOrderGoods().get(0).getOrderGoodsName();
        String goodsname1;
        String goodsname2;
        if (goodsname.length() > maxLineLength) {
            goodsname1 = goodsname.substring(0, maxLineLength);
            goodsname2 = goodsname.substring(maxLineLength);
            holder.name1.setText(goodsname2);
        } else {
            goodsname1 = goodsname;
            holder.name1.setText("");
        }

        holder.name.setText(goodsname1);
        // Loads the first goods picture, with error_good2 as the fallback image.
        GlideUtils.setImg_Error(mContext, list.get(position).getOrderGoods().get(0).getMainPictureJPG(), R.mipmap.error_good2, holder.img);
        holder.paymoney.setText(list.get(position).getPayMoney());
        holder.num.setText(list.get(position).getTotalNum());
        holder.goodsNum.setText("x" + list.get(position).getOrderGoods().get(0).getGoodsNum());
        // A value of "1" prices the goods in M豆 and any other value in yuan. equals is called on
        // the value, so it must not be null.
        if (list.get(position).getOrderGoods().get(0).getVirtualMoneyOrNomal().equals("1")) {
            holder.price.setText("M豆" + list.get(position).getOrderGoods().get(0).getOrderPrice());
        } else {
            holder.price.setText("¥" + list.get(position).getOrderGoods().get(0).getOrderPrice());
        }
         // The flower reminder row shows only for non-empty text; null and "" both hide it.
         if (TextUtils.isEmpty(list.get(position).getFlowerRemind())) {
            holder.tv_flower_sum.setVisibility(View.GONE);
        } else {
            holder.tv_flower_sum.setVisibility(View.VISIBLE);
           holder.tv_flower_sum.setText(list.get(position).getFlowerRemind());
        }
        // Status "1" means cancelled, "10" awaiting payment and "80" completed; every other code
        // is treated as awaiting receipt. Each branch either hides the whole button bar or sets
        // all four buttons, because a recycled row may still carry another status's visibility.
        switch (list.get(position).getOrderStatus()) {
            case "1":
                holder.orderStatus.setText("已取消");
                holder.bottom.setVisibility(View.GONE);
                break;
            case "10":
                holder.orderStatus.setText("待付款");
                holder.bottom.setVisibility(View.VISIBLE);
                // The worldwide check sets the cancel button first, but the order-type check below
                // sets it again in every case. Order type alone therefore decides whether the
                // button shows.
                if ("1".equals(list.get(position).getOrderGoods().get(0).getFreignBuyFlag())) {
                    holder.cancelbutton.setVisibility(View.VISIBLE);
                    LogUtil.e("全球购的商品");
                } else {
                    LogUtil.e("非全球购的商品");
                    holder.cancelbutton.setVisibility(View.GONE);
                }
                //订单类型为3、4、5时不能取消订单
                if ("3".equals(list.get(position).getOrderType()) || "4".equals(list.get(position).getOrderType()) || "5".equals(list.get(position).getOrderType())) {
                    holder.cancelbutton.setVisibility(View.GONE);
                } else {
                    holder.cancelbutton.setVisibility(View.VISIBLE);
                }
                holder.paybutton.setVisibility(View.VISIBLE);
                holder.estimatebutton.setVisibility(View.GONE);
                holder.obtainbutton.setVisibility(View.GONE);
                break;
            case "80":
                holder.orderStatus.setText("已完成");
                holder.bottom.setVisibility(View.VISIBLE);
                holder.cancelbutton.setVisibility(View.GONE);
                holder.paybutton.setVisibility(View.GONE);
                holder.obtainbutton.setVisibility(View.GONE);
                // The review button shows only while commentStatus is "0", and that value must not
                // be null.
                if (list.get(position).getCommentStatus().equals("0")) {
                    holder.estimatebutton.setVisibility(View.VISIBLE);
                } else {
                    holder.estimatebutton.setVisibility(View.GONE);
                }
                break;
            default:
                holder.orderStatus.setText("待收货");
                holder.bottom.setVisibility(View.VISIBLE);
                holder.cancelbutton.setVisibility(View.GONE);
                holder.paybutton.setVisibility(View.GONE);
                holder.estimatebutton.setVisibility(View.GONE);
                holder.obtainbutton.setVisibility(View.VISIBLE);
                //按exceptFlag字段设置收货按钮样式
                if (list.get(position).getExceptFlag().equals("1")) {
                    holder.obtainbutton.setBackgroundResource(R.mipmap.button_gary);
                    holder.obtainbutton.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
                } else if (list.get(position).getExceptFlag().equals("0")) {
                    holder.obtainbutton.setBackgroundResource(R.mipmap.griditembackground);
                    holder.obtainbutton.setTextColor(mContext.getResources().getColor(R.color.txt_red));
                }
                break;
        }
        holder.orderNO.setText(list.get(position).getOrderNO());
        holder.time.setText(list.get(position).getCreateDate());

        // Listeners are set on every bind so they capture this row's position, not a position from
        // an earlier use of the recycled view.
        holder.paybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay, review and receipt clicks all open the order detail screen with the same
                // three extras: order number, separate flag and comment status.
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderNO());
                intent.putExtra(Constants.SEPTATEFLAG, list.get(position).getSeperateFlag());
                intent.putExtra("commentStatus", list.get(position).getCommentStatus());
                mContext.startActivity(intent);
            }
        });

        holder.cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗确认取消订单
                new InquiryDialog("确认取消订单？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean b) {
                        if (b) {
                            final OrderList.InfoBean order = list.get(position);
                            // Posts the order status, order number and separate flag, read from
                            // the list when the dialog is confirmed.
                            OkHttpUtils.post()
                                    .url("https://order.mall.example/order/cancelOrder")
                                    .addParams("orderStatus", list.get(position).getOrderStatus())
                                    .addParams("orderNO", list.get(position).getOrderNO())
                                    .addParams("seperateFlag", list.get(position).getSeperateFlag())
                                    .build()
                                    .execute(new MyStringCallback(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {
                                            Gson gson = new Gson();
                                            // Code "0" removes the order and refreshes the rows,
                                            // and code "3" opens the login screen. For every code
                                            // the server's info message is then shown as a toast
                                            // on the application context.
                                            ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                            switch (info.getCode()) {
                                                case "0":
                                                    // Removes the order captured when the dialog was
                                                    // confirmed.
                                                    list.remove(order);
                                                    notifyDataSetChanged();
                                                    break;
                                                case "3"://重新登录
                                                    mContext.startActivity(new Intent(mContext, Login_Activity.class));
                                                    break;
                                            }
                                            ToastUtil.showToast(mContext.getApplicationContext(), info.getInfo());
                                        }

                                        @Override
                                        protected void requestFailure(Exception e) {
                                        }
                                    });
                        }
                    }
                });
            }
        });

        holder.estimatebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderNO());
                intent.putExtra(Constants.SEPTATEFLAG, list.get(position).getSeperateFlag());
                intent.putExtra("commentStatus", list.get(position).getCommentStatus());
                mContext.startActivity(intent);
            }
        });

        holder.obtainbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getOrderNO());
                intent.putExtra(Constants.SEPTATEFLAG, list.get(position).getSeperateFlag());
                intent.putExtra("commentStatus", list.get(position).getCommentStatus());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Cached views of one order row. name and name1 hold the first and second lines of the goods
     * name, img1 is the guarantee badge, and bottom is the bar holding the four action buttons.
     */
    class ViewHolder {
        TextView orderNO, orderStatus, time, goodsNum, name, num, price, paymoney, tv_flower_sum, name1, worldwide;
        Button cancelbutton, paybutton, estimatebutton, obtainbutton;
        ImageView img, img1;
        LinearLayout bottom;
    }
}
