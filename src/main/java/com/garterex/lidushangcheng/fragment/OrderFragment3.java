/*
 * Shows one list of orders for the status passed in the "type" argument, 20 rows per page from the
 * order endpoint, and opens the detail screen for a tapped row. onCreateView inflates the layout
 * once and sets the click and scroll listeners, onResume reloads page 1, and stopping the scroll
 * on the last row loads the next page. getData posts the request and passes the reply with its
 * mode (1 replaces, 3 appends) to getNetWorke, which parses it with Gson and updates listData and
 * the adapter. Each idle stop on the last row raises page and sends a request; page is the only
 * state the listener and callbacks share.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.OrderActivity;
import com.garterex.lidushangcheng.activity.OrderDetailActivity;
import com.garterex.lidushangcheng.adapter.OrderAdapter;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.OrderList;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class OrderFragment3 extends BaseFragment {
    private View rootView;
    private Context mContext;
    /**
     * One-based page number sent with each request; the scroll listener raises it and a failed
     * next-page load lowers it again.
     */
    private int page = 1;
    private ListView listView;
    private List<OrderList.InfoBean> listData;
    private OrderAdapter adapter;
    /**
     * Zero requests without requestOrder; any other value is sent as requestOrder to pick the
     * order status.
     */
    private int type;
    private OrderActivity orderActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the layout is inflated only once.
        // initData still runs on every call, so listeners are set again; page 1 is fetched by
        // onResume.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
        }

        mContext = getContext();

        // getArguments() is used without a check, so the creator must supply a Bundle; a missing
        // "type" key yields 0.
        type = getArguments().getInt("type");

        initData();
        return rootView;
    }

    @Override
    public void onResume() {

        // Resetting to page 1 makes the next scroll load request page 2 after this reload.
        page = 1;
        // Mode 1 builds a new list and adapter, so each return to the screen shows fresh rows
        // rather than extending old ones.
        getData(1);
        LogUtil.e("最新" + type);
        super.onResume();
    }

    private void initData() {
        listView = (ListView) rootView.findViewById(R.id.order_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // position maps straight into listData because the adapter shares that list; the
                // order number, split flag and comment status travel as extras.
                intent.putExtra("orderId", listData.get(position).getOrderNO());
                intent.putExtra(Constants.SEPTATEFLAG, listData.get(position).getSeperateFlag());
                intent.putExtra("commentStatus",listData.get(position).getCommentStatus());
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Triggers when scrolling stops and the last row is visible; with 20 rows,
                // getCount() - 1 is 19, so row 19 must be on screen.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {

                    // Raised before the call so getData sends the following page number.
                    page++;
                    getData(3);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void getData(final int in) {
        LogUtil.e("订单详情" + type);
        // Type 0 leaves out requestOrder; the else branch sends the same request plus
        // requestOrder.
        if (type == 0) {
            OkHttpUtils.post().url(TotalURLs_2.ORDER)
                    .addParams("page", String.valueOf(page))
                    .addParams("rows", "20")
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            getNetWorke(response, in);
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            // Only a failed next-page load undoes the raise, so the same page is
                            // asked for again; a failed page 4 returns page to 3.
                            if (in == 3) {
                                page--;
                            }
                        }
                    });

        } else {
            OkHttpUtils.post().url(TotalURLs_2.ORDER)
                    .addParams("page", String.valueOf(page))
                    .addParams("rows", "20")
                    .addParams("requestOrder", String.valueOf(type))
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e("订单详情");
                            LogUtil.e(type + "dd");
                            LogUtil.e(response);
                            getNetWorke(response, in);
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            if (in == 3) {
                                page--;
                            }
                        }
                    });
        }
    }

    /**
     * Parses the reply first as NoInfo to read its code, then as OrderList when the code is "0". A
     * code other than "0", "1" or "3" matches no case and leaves the list unchanged.
     */
    private void getNetWorke(String response, int in) {
        // The user may have left the orders before the answer came: a detached fragment has no
        // activity to open login or build the list with.
        if (!isAdded()) {
            return;
        }
        Gson g = new Gson();
        NoInfo noinfo = g.fromJson(response, NoInfo.class);
        switch (noinfo.getCode()) {
            case "0":
                OrderList order = g.fromJson(response, OrderList.class);

                if (in == 1) {
                    if (listData != null) {
                        listData.clear();
                    }
                    // The new list gets a new adapter, so later appends in mode 3 land in the list
                    // on screen.
                    listData = order.getInfo();
                    adapter = new OrderAdapter(getActivity(), listData);
                    listView.setAdapter(adapter);
                } else if (in == 2) {
                    OrderList order2 = g.fromJson(response, OrderList.class);
                    listData = order2.getInfo();
                    adapter.notifyDataSetChanged();

                } else if (in == 3) {
                    // An empty page means there are no more orders; page keeps its raised value.
                    if (order.getInfo().size() == 0) {
                        ToastUtil.showToast(mContext, "已显示所有");
                    } else {
                        // Appending reaches the screen because listData is the list the adapter
                        // was built on.
                        listData.addAll(order.getInfo());
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case "1":
                ToastUtil.showToast(mContext, "系统错误");
                LogUtil.e("3333333333333333333333");
                break;
            case "3":
                // Code "3" opens the login screen and keeps the current rows.
                startActivity(new Intent(mContext, Login_Activity.class));
                ToastUtil.showToast(mContext, "请先登录");
                break;
        }

    }

}
