/*
 * Lists one kind of orders page by page, 20 rows at a time, requested with the "type" taken from
 * the arguments. Each time the fragment resumes, page 1 is loaded again. Stopping a scroll at the
 * last row loads the next page, and a tap opens that order's details. getNetWorke checks the
 * answer's code, then replaces the list, appends a page, shows an error or opens login, according
 * to the in value given to getData.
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

@SuppressWarnings("ALL")
public class OrderFragment1 extends BaseFragment {
    /**
     * Rows shown, kept in the list view's order, so a tapped position is also its index here.
     */
    private List<OrderList.InfoBean> listData;
    private ListView listView;
    private Context mContext;
    /**
     * Order kind read from the arguments; 0 leaves requestOrder out of the request, and other
     * values are sent as requestOrder.
     */
    private int type;
    /**
     * Next page number, counted from 1; raised for a next-page request and lowered if that request
     * fails.
     */
    private int page=1;
    private OrderAdapter adapter;
    private View rootView;
    private OrderActivity orderActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is inflated only once and reused. initData still runs on every call, rebinding
        // listeners; page 1 is requested by onResume.
        if (rootView==null){
            rootView =inflater.inflate(R.layout.fragment_order,container,false);
        }

        mContext=getContext();

        // The arguments must hold an int "type"; it is read again on every onCreateView.
        type = getArguments().getInt("type");

        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        // Each resume starts over at page 1 with mode 1, so the list is rebuilt rather than
        // extended.
        page=1;
        getData(1);
        LogUtil.e("最新"+type+"");
        super.onResume();
    }

    private void initData() {
        listView = (ListView) rootView.findViewById(R.id.order_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The tapped row's order number, separate flag and comment status go to the
                // details screen as extras.
                intent.putExtra("orderId", listData.get(position).getOrderNO());
                intent.putExtra(Constants.SEPTATEFLAG, listData.get(position).getSeperateFlag());
                intent.putExtra("commentStatus", listData.get(position).getCommentStatus());
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState
            ) {

                // Fires once scrolling stops with the last row visible. Example: with pages 1 and
                // 2 shown, page becomes 3 and getData(3) appends that page.
                if (scrollState==SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==view.getCount()-1){
                    page++;
                    getData(3);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * in tells getNetWorke how to use a successful answer: 1 rebuilds list and adapter, 2 swaps
     * the list, 3 appends the page. Both branches post page and rows; only the second adds
     * requestOrder.
     */
    private void getData(final int in) {
        LogUtil.e("订单详情"+type+"");
        if (type == 0) {
            OkHttpUtils.post()
                    .url(TotalURLs_2.ORDER)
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
                            // Takes back the page++ of a failed next-page request, so the next
                            // scroll asks for the same page again.
                            if (in == 3) {
                                page--;
                            }
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url(TotalURLs_2.ORDER)
                    .addParams("page", String.valueOf(page))
                    .addParams("rows", "20")
                    .addParams("requestOrder", String.valueOf(type))
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            LogUtil.e("订单详情");
                            LogUtil.e(type+"dd");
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

    private void getNetWorke(String response, int in) {
        // The user may have left the orders before the answer came: a detached fragment has no
        // activity to open login or build the list with.
        if (!isAdded()) {
            return;
        }
        Gson g = new Gson();
        // Reads only the code; when it is "0", the same text is parsed again as a full OrderList.
        NoInfo noinfo = g.fromJson(response, NoInfo.class);
        switch (noinfo.getCode()) {
            case "0":
                OrderList order =
                        g.fromJson(response, OrderList.class);
                if (in == 1) {
                    // Clears the old list, still shown by the current adapter, before a new
                    // adapter takes the fresh page.
                    if (listData != null) {
                        listData.clear();
                    }
                    listData = order.getInfo();
                    adapter = new OrderAdapter(getActivity(), listData);
                    listView.setAdapter(adapter);

                } else {

                    if (in == 2) {
                        OrderList order1 =
                                g.fromJson(response, OrderList.class);
                        listData = order1.getInfo();
                        adapter.notifyDataSetChanged();
                    } else if (in == 3) {
                        // An empty page means every order is already shown: a toast says so and
                        // the list stays unchanged.
                        if (order.getInfo().size() == 0) {
                            ToastUtil.showToast(mContext,"已显示所有");
                        } else {
                            listData.addAll(order.getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case "1":
                // Code "1" shows a system-error toast and logs a marker line; the list is not
                // touched.
                ToastUtil.showToast(mContext, "系统错误");
                LogUtil.e("11111111111111111");
                break;
            case "3":
                // Code "3" opens the login screen and tells the user to log in first; other codes
                // are ignored.
                startActivity(new Intent(mContext, Login_Activity.class));
                ToastUtil.showToast(mContext, "请先登录");
                break;
            default:
                break;
        }
    }
}
