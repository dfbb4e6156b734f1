/*
 * Shows the browsing history as swipeable rows, each with a picture, name, price and an optional
 * selection checkbox. Tapping the row opens GoodsDetailsActivity for that goods. Checkbox changes
 * are written into the item's check flag and reported through CollectInter. The swipe-revealed
 * delete button asks for confirmation and posts the history id to the server. On success the row
 * is removed and CollectInter is told.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.History;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.CollectInter;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.SwipeLayout;
import com.garterex.lidushangcheng.widget.SwipeLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HistoryAdapter extends BaseAdapter implements SwipeLayout.OnSwipeStateChangeListener {

    private Context mContext;
    private List<History.InfoBean.DataListBean> list;
    /**
     * Receives check toggles and successful deletions, each identified by the row position as a
     * string.
     */
    private CollectInter collectInter;

    public HistoryAdapter(Context mContext, List<History.InfoBean.DataListBean> list, CollectInter collectInter) {
        this.mContext = mContext;
        this.list = list;
        this.collectInter = collectInter;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_collect, null);

            holder.name = (TextView) convertView
                    .findViewById(R.id.collect_name);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.collect_check);
            holder.img = (ImageView) convertView
                    .findViewById(R.id.collect_img);
            holder.price = (TextView) convertView
                    .findViewById(R.id.collect_price);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.collect_swipe);
            holder.delete = (RelativeLayout) convertView.findViewById(R.id.collect_delete);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.collect_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are attached on every bind, not only on inflation, so a recycled view acts on
        // its current position.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", list.get(position).getGoodsId());
                mContext.startActivity(intent);
            }
        });
        // Called on the shared SwipeLayoutManager instance each time any row is bound.
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        // Tags the swipe layout with its row position and makes this adapter its state listener.
        holder.swipeLayout.setTag(position);
        holder.swipeLayout.setOnSwipeStateChangeListener(this);
        holder.price.setText("¥" + list.get(position).getGoodsPrice());
        holder.name.setText(list.get(position).getChName());
        GlideUtils.setImg_Error(mContext, list.get(position).getGoodsPic(), R.mipmap.error_good2, holder.img);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setCheck(isChecked);
            }
        });
        // On click, the stored flag is flipped and CollectInter.check receives the flag's value
        // from before the flip. A row stored as checked becomes unchecked and is reported with
        // true.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    collectInter.check(position + "", true);
                } else {
                    list.get(position).setCheck(true);
                    collectInter.check(position + "", false);
                }
            }
        });
        // This position's change listener is set first, so setChecked writes into the current item
        // rather than into the item a recycled view showed before.
        holder.checkBox.setChecked(list.get(position).isCheck());
        // isVisit decides whether the checkbox shows at all; a hidden checkbox still holds the
        // stored flag.
        if (list.get(position).isVisit()) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InquiryDialog("确认删除商品？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            // Sends the entry's visit log id as historyIds; the list changes only
                            // after the server answers.
                            OkHttpUtils.post().url(TotalURLs.DELETEHISTORY).addParams("historyIds", list.get(position).getVisitGoodsLogId()).build().execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    Gson g = new Gson();
                                    ResultString_info info = g.fromJson(response, ResultString_info.class);
                                    // Code "0" means success: the entry at the position captured
                                    // at bind time is removed, the list redraws, and CollectInter
                                    // gets that position. The server's info text is toasted
                                    // whatever the code.
                                    if (info.getCode().equals("0")) {
                                        list.remove(position);
                                        notifyDataSetChanged();
                                        collectInter.delete(String.valueOf(position));
                                    }
                                    ToastUtil.showToast(mContext, info.getInfo());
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

        return convertView;
    }

    /**
     * Both swipe callbacks are empty, so opening or closing a row changes no adapter state.
     */
    @Override
    public void onOpen(Object tag) {

    }

    @Override
    public void onClose(Object tag) {

    }

    class ViewHolder {
        // 商品名称
        TextView name;
        // 是否被选中
        CheckBox checkBox;
        // 商品图片
        ImageView img;
        //商品价钱
        TextView price;
        //侧滑功能
        SwipeLayout swipeLayout;
        //删除按钮
        RelativeLayout delete;
        //整个商品栏
        RelativeLayout rl;

    }
}
