/*
 * Binds favourite goods into swipe rows. Each row shows name, price and picture, has a checkbox
 * visible in edit mode, opens goods details on tap, and offers a swipe delete that asks for
 * confirmation and then posts a cancel request. Check and delete events reach the CollectInter
 * owner keyed by row position as a string, and a successful delete removes the bean from the
 * shared list and refreshes it.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.model.Collect;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.CollectInter;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.SwipeLayout;
import com.garterex.lidushangcheng.widget.SwipeLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 我的收藏 列表，与 HistoryAdapter 同一行布局：侧滑删除、编辑时显示选择框、点击进入商品详情
 */
public class CollectAdapter extends BaseAdapter {

    private Context mContext;
    private List<Collect.InfoBean.ListGoodsCollectBean> list;
    private CollectInter collectInter;

    public CollectAdapter(Context mContext, List<Collect.InfoBean.ListGoodsCollectBean> list, CollectInter collectInter) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect, null);
            holder.name = (TextView) convertView.findViewById(R.id.collect_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.collect_check);
            holder.img = (ImageView) convertView.findViewById(R.id.collect_img);
            holder.price = (TextView) convertView.findViewById(R.id.collect_price);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.collect_swipe);
            holder.delete = (RelativeLayout) convertView.findViewById(R.id.collect_delete);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.collect_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Collect.InfoBean.ListGoodsCollectBean bean = list.get(position);
        // Resets the swipe manager's current layout each time a row is bound, before the row is
        // filled.
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        // The row position is stored again on every bind because rows are recycled across
        // positions.
        holder.swipeLayout.setTag(position);
        holder.name.setText(bean.getChName());
        holder.price.setText("¥" + bean.getSellingPrice());
        GlideUtils.setImg_Error(mContext, bean.getMainPictureJPG(), R.mipmap.error_good2, holder.img);
        // Checked state and checkbox visibility are read from the bean, so a recycled row shows
        // this item's state, and isVisit() decides whether the edit-mode box appears.
        holder.checkBox.setChecked(bean.isCheck());
        holder.checkBox.setVisibility(bean.isVisit() ? View.VISIBLE : View.GONE);
        // Final copy so the listener can read the checkbox state after the click has already
        // toggled it.
        final CheckBox checkBox = holder.checkBox;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the position and new state. The bean's own check flag is not
                // changed here, so what setChecked restores on the next bind depends on what the
                // callback stores.
                collectInter.check(position + "", checkBox.isChecked());
            }
        });
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", bean.getGoodsId());
                mContext.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InquiryDialog("确认删除收藏商品？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        // The request is sent only when the dialog is confirmed; declining does
                        // nothing.
                        if (isCheck) {
                            // 单个取消收藏，与商品详情页的取消收藏同一接口
                            OkHttpUtils.post().url(TotalURLs_1.CANCELCOLLECT).addParams("goodsId", bean.getGoodsId()).build().execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    ResultString_info info = new Gson().fromJson(response, ResultString_info.class);
                                    // On a "0" code the row is removed. On any other code the row
                                    // stays, but the server's info message is still shown as a
                                    // toast.
                                    if ("0".equals(info.getCode())) {
                                        // Removes by object rather than by index, so this bean
                                        // goes even if positions shifted while the request ran.
                                        // The list is the one passed in by the owner, so the owner
                                        // sees the removal too.
                                        list.remove(bean);
                                        notifyDataSetChanged();
                                        // Passes the position captured when this row was bound, as
                                        // a string.
                                        collectInter.delete(String.valueOf(position));
                                    }
                                    ToastUtil.showToast(mContext, info.getInfo());
                                }

                                // Nothing is done here on failure, and the row stays in the list.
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

    class ViewHolder {
        TextView name;
        CheckBox checkBox;
        ImageView img;
        TextView price;
        SwipeLayout swipeLayout;
        RelativeLayout delete;
        RelativeLayout rl;
    }
}
