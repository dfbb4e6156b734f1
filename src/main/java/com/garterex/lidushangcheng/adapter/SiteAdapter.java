/*
 * Shows a list of shipping addresses, one row per entry, with receiver name, phone, area plus
 * detail address, an optional ID number and a checkbox that marks the default. Tapping an
 * unchecked checkbox posts that entry to TotalURLs_1.SITEADDRESS with isDefault "1". On response
 * code "0" it rewrites the isDefault flags in the list so only that entry is default. The edit
 * button opens Add_ChangeAddressActivity with the entry in a Bundle. Delete asks for confirmation,
 * posts the id, removes the entry on success, and if that entry was the default, promotes the
 * first remaining entry with a second SITEADDRESS request. The list passed in is mutated in place,
 * so the caller's list changes with it.
 */
package com.garterex.lidushangcheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Add_ChangeAddressActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.model.AddressList;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.List;

public class SiteAdapter extends BaseAdapter {


    /**
     * Holds the caller's list by reference; the default and delete callbacks change its flags and
     * remove entries, and getCount reads its size on each redraw.
     */
    private List<AddressList.InfoBean.AddressListBean> list;
    private Context mContext;

    public SiteAdapter(Context mContext, List<AddressList.InfoBean.AddressListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddressList.InfoBean.AddressListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder stored in the view tag, so every field, visibility
     * and checkbox state is set again on each bind; otherwise a reused row would keep the previous
     * entry's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_site, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.site_check);
            holder.compile = (LinearLayout) convertView.findViewById(R.id.site_compile);
            holder.delete = (LinearLayout) convertView.findViewById(R.id.site_delete);
            holder.detailAddress = (TextView) convertView.findViewById(R.id.site_detailAddress);
            holder.mobile = (TextView) convertView.findViewById(R.id.site_mobile);
            holder.name = (TextView) convertView.findViewById(R.id.site_name);
            holder.textView = (TextView) convertView.findViewById(R.id.site_text);
            holder.ID = (TextView) convertView.findViewById(R.id.site_ID);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(list.get(position).getReceiverName());
        holder.mobile.setText(list.get(position).getMobile());
        // Area name and detail address are joined with no separator, e.g. area "AB" and detail
        // "12" display as "AB12".
        holder.detailAddress.setText(list.get(position).getAreaName() + list.get(position).getDetailAddress());
        // TextUtils.isEmpty is true for both null and "", so the ID line is hidden in either case;
        // the visible branch must also reset visibility because the row may have been hidden for
        // an earlier entry.
        if (TextUtils.isEmpty(list.get(position).getIDNumber())) {
            holder.ID.setVisibility(View.GONE);
        } else {
            holder.ID.setVisibility(View.VISIBLE);
            holder.ID.setText("身份证号： " + list.get(position).getIDNumber());
        }

        // Only the exact string "0" means not default; any other value checks the box and colours
        // the label red.
        if (list.get(position).getIsDefault().equals("0")) {

            holder.checkBox.setChecked(false);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
        } else {
            holder.checkBox.setChecked(true);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.txt_red));
        }

        // The click listener captures this final copy of the holder, so it acts on the checkbox of
        // the row bound here.
        final ViewHolder holder1 = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox has already toggled by the time onClick runs, so each
                // setChecked(true) below puts it back to checked; with a single address the box
                // can therefore never be cleared.
                if (list.size() > 1) {

                    if (list.get(position).getIsDefault().equals("0")) {

                        // The box is checked before the server answers; if the request fails or
                        // returns a non-"0" code, notifyDataSetChanged redraws from the unchanged
                        // isDefault and unchecks it again.
                        holder1.checkBox.setChecked(true);
                        // All address fields are re-sent unchanged together with isDefault "1";
                        // delete uses the same request to promote a new default.
                        OkHttpUtils.post().url(TotalURLs_1.SITEADDRESS)
                                .addParams("addressId", list.get(position).getAddressId())
                                .addParams("chinaAreaId", list.get(position).getChinaAreaId())
                                .addParams("receiverName", list.get(position).getReceiverName())
                                .addParams("detailAddress", list.get(position).getDetailAddress())
                                .addParams("mobile", list.get(position).getMobile())
                                .addParams("isDefault", "1")
                                .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                                .build()
                                .execute(new MyStringCallback(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {

                                        Gson gson = new Gson();
                                        ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                        if (info.getCode().equals("0")) {

                                            // Exactly one entry ends up default: with three
                                            // entries and position 1 tapped, the flags become "0",
                                            // "1", "0".
                                            for (int i = 0; i < list.size(); i++) {

                                                if (i != position) {
                                                    list.get(i).setIsDefault("0");
                                                } else {
                                                    list.get(i).setIsDefault("1");
                                                }
                                            }
                                        }

                                        // Redraws even when the code is not "0", so the early
                                        // check is undone when the flags were not changed.
                                        notifyDataSetChanged();
                                        ToastUtil.showToast(mContext, info.getInfo());
                                    }

                                    @Override
                                    protected void requestFailure(Exception e) {
                                        // A failed request also redraws to drop the early check.
                                        notifyDataSetChanged();
                                    }
                                });
                    } else {
                        // the default address stays checked
                        holder1.checkBox.setChecked(true);
                    }

                } else {
                    holder1.checkBox.setChecked(true);
                }
            }
        });
        holder.compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entry is passed as a Serializable under "address" inside a Bundle that is
                // itself stored under "address", so the receiving activity reads the Bundle first,
                // then the entry.
                Intent intent = new Intent(mContext, Add_ChangeAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", (Serializable) list.get(position));
                intent.putExtra("address",bundle);
                mContext.startActivity(intent);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last address can never be deleted. Deletes already in flight can still
                // empty the list, so it is checked before list.get(0) after a removal.
                if (list.size() == 1) {

                    // Refused locally with a toast; no dialog opens and no request is sent.
                    ToastUtil.showToast(mContext, "唯一地址不能删除");
                } else {

                    final AddressList.InfoBean.AddressListBean item = list.get(position);
                    // The delete request is sent only if the dialog reports isCheck true;
                    // cancelling leaves the list untouched.
                    new InquiryDialog("确认删除地址？", mContext, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            if (isCheck) {

                                OkHttpUtils.post().url(TotalURLs_1.DELETESITE)
                                        .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                                        .addParams("addressId", item.getAddressId())
                                        .build()
                                        .execute(new MyStringCallback(mContext) {
                                            @Override
                                            protected void requestSuccess(String response) {

                                                LogUtil.e(response);
                                                Gson gson = new Gson();
                                                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                                if (info.getCode().equals("0")) {

                                                    // The clicked entry was captured when delete was
                                                    // tapped, so it is removed even if the list has shifted.
                                                    list.remove(item);
                                                    notifyDataSetChanged();

                                                    // if the default was removed, make the first remaining address the default
                                                    if (!list.isEmpty() && !item.getIsDefault().equals("0")) {
                                                    // Sent only when the removed entry was the default,
                                                    // promoting whatever entry is first after the
                                                    // removal.
                                                    OkHttpUtils.post().url(TotalURLs_1.SITEADDRESS)
                                                            .addParams("addressId", list.get(0).getAddressId())
                                                            .addParams("chinaAreaId", list.get(0).getChinaAreaId())
                                                            .addParams("receiverName", list.get(0).getReceiverName())
                                                            .addParams("detailAddress", list.get(0).getDetailAddress())
                                                            .addParams("mobile", list.get(0).getMobile())
                                                            .addParams("isDefault", "1")
                                                            .addParams("JSESSIONID", SpUtil.getString(mContext, "JSESSIONID", ""))
                                                            .build()
                                                            .execute(new MyStringCallback(mContext) {
                                                                @Override
                                                                protected void requestSuccess(String response) {

                                                                    Gson gson = new Gson();
                                                                    ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                                                    if (info.getCode().equals("0")) {
                                                                        // The flag is set only after the server confirms
                                                                        // with code "0"; on any other code or on failure, no
                                                                        // entry is marked default in the list.
                                                                        list.get(0).setIsDefault("1");

                                                                        // Redraw again to show the new default.
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }

                                                                @Override
                                                                protected void requestFailure(Exception e) {

                                                                }
                                                            });
                                                    }
                                                } else if (info.getCode().equals("3")) {
                                                    //登陆过期

                                                    mContext.startActivity(new Intent(mContext, Login_Activity.class));
                                                }

                                                // Shows the server's message for every parsed
                                                // response, including errors and the expired-login
                                                // case, using the application context.
                                                ToastUtil.showToast(mContext.getApplicationContext(), info.getInfo());
                                            }

                                            // A failed delete leaves the list and the view
                                            // unchanged.
                                            @Override
                                            protected void requestFailure(Exception e) {

                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so recycling skips the lookups; textView is the label that turns red
     * for the default entry.
     */
    class ViewHolder {
        TextView name;
        TextView mobile;
        TextView detailAddress;
        TextView textView;
        CheckBox checkBox;
        LinearLayout compile;
        LinearLayout delete;
        TextView ID;
    }
}
