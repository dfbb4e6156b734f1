/*
 * Lists rebate orders for one of three tabs (all, direct, indirect), with a header showing total
 * and pending rebate amounts, pull-to-refresh and automatic load-more. netWork and netWorkAdd send
 * the same POSTs, except that netWorkAdd adds the chosen order-status filter as requestOrder;
 * isType chooses between them. Both pass each response to initHttp, which checks the code and
 * fills either the totals or the list. page, load and isOrderDetail are shared state: a refresh,
 * tab change or filter choice resets page to 1 and load to false so rows are replaced, while
 * load-more raises page and sets load so rows are appended.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.RebateAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.Rebate_OrderDetail;
import com.garterex.lidushangcheng.model.Rebate_OrderDetailInfo;
import com.garterex.lidushangcheng.model.Rebate_moneys;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利列表
 */
public class RebateListActivity extends BaseActivity implements View.OnClickListener{

    private Context mContext;

    /**
     * Connectivity is sampled once in setContentView; every later request checks this snapshot and
     * shows a toast instead of sending when it was false.
     */
    private boolean isConnected;

    private ImageView img;
    private TextView title;
    /**
     * Screen width in pixels, used as the width of the status drop-down.
     */
    private int mScreenWidth;
    private boolean isShowPopupWindow;
    private PopupWindow popup;
    /**
     * Current tab: 1 all, 2 direct, 3 indirect; only tab 1 also fetches the rebate totals.
     */
    private int isOrderDetail = 1;
    private RadioButton all, direct, indirect;

    private TextView textAll;//总返利
    private TextView wait;//待处理返利
    private Gson g ;
    private String infocode;
    private ListView list;
    /**
     * arrayList backs the adapter and holds every row shown; arrayListInfo holds only the rows
     * from the latest response.
     */
    private List<Rebate_OrderDetailInfo> arrayList, arrayListInfo;
    private RebateAdapter adapter;
    private ImageView title_img;

    /**
     * 1-based page number sent with 20 rows per request. Load-more advances it; a refresh or a tab
     * change starts again from page 1.
     */
    private int page = 1;
    /**
     * True when the next row response should be appended (load-more), false when it should replace
     * the list; the failure handlers also read it to decide whether to step page back.
     */
    private boolean load = false;

    private LinearLayout l_all, l_unpaid, l_filled, l_unfilled, l_finish, l_cancel;
    private ImageView i_all, i_unpaid, i_filled, i_unfilled, i_finish, i_cancel;

    @Override
    public void setContentView() {
        // Sets mContext and the connectivity flag here, before initView, which inflates the header
        // and builds the refresh header with mContext.
        setContentView(R.layout.activity_rebatelist);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mContext = this;
        isConnected = NetUtils.isConnected(mContext);
    }

    @Override
    public void initData() {
        g = new Gson();
        // Gson is created before the first request; this loads page 1 of the all tab
        // (isOrderDetail starts at 1) together with the totals.
        netWork(isOrderDetail);
    }

    /**
     * 最开始的请求
     * @param several 1 全部, 2 直接返利, 3 间接返利
     */

    private void netWork(int several) {
        // For values other than 1, 2 or 3 nothing is sent; with no connection only a toast is
        // shown.
        if (isConnected) {
            if (several == 1) {
                /**
                 * 总返利金额
                 */
                OkHttpUtils.post()
                        .url(TotalURLs.REBATESUM)
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                // Mode 1 of initHttp fills the two totals in the header.
                                initHttp(response, 1);
                            }

                            // A failed totals request leaves the previous totals on screen.
                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });

                // The all-tab row request runs alongside the totals request; the two answers may
                // arrive in either order because they update different views.
                OkHttpUtils.post()
                        .url(TotalURLs.REBATEALLINDENT)
                        .addParams("page", page + "")
                        .addParams("rows", "20")
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                initHttp(response, 2);
                            }

                            @Override
                            protected void requestFailure(Exception e) {
                                // Undoes the page++ of load-more so the next scroll asks for the
                                // same page again: page 3 fails, page returns to 2, and the next
                                // load-more requests 3. On a refresh load is false, so page stays
                                // 1.
                                if (load) {
                                    page--;
                                }
                            }
                        });

            } else {
                // Tabs 2 and 3 fetch no totals, so the header keeps the amounts from the last
                // all-tab load.
                if (several == 2) {
                    /**
                     * 直接返利明细
                     */
                    OkHttpUtils.post()
                            .url(TotalURLs.REDATEDIRECTINDENT)
                            .addParams("page", page + "")
                            .addParams("rows", "20")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    initHttp(response, 2);
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    if (load) {
                                        page--;
                                    }
                                }
                            });

                } else if (several == 3) {
                    /**
                     * 间接返利明细
                     */
                    OkHttpUtils.post()
                            .url(TotalURLs.REDATEDINIRECTINDENT)
                            .addParams("page", page + "")
                            .addParams("rows", "20")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    initHttp(response, 2);
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    if (load) {
                                        page--;
                                    }
                                }
                            });
                }
            }
        } else {
            ToastUtil.showToast(mContext, "网络未连接,请连接网络");
        }
    }

    /**
     * Sent as the requestOrder parameter in decimal; it is 0 until assigned. isType decides
     * whether refresh, load-more and a tab change call netWorkAdd instead of netWork.
     */
    private int Type;
    private boolean isType = false;

    /**
     * 带分类(requestOrder)的请求
     * @param several 1 全部, 2 直接返利, 3 间接返利
     */
    private void netWorkAdd(int several) {
        // Mirrors netWork, but each row request also carries Type; the totals request takes no
        // filter, so the header amounts do not depend on the chosen status.
        if (isConnected) {
            if (several == 1) {
                /**
                 * 总返利金额
                 */
                OkHttpUtils.post()
                        .url(TotalURLs.REBATESUM)
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                initHttp(response, 1);
                            }

                            @Override
                            protected void requestFailure(Exception e) {

                            }
                        });

                // 20 + "" yields the same "20" that netWork sends as a literal.
                OkHttpUtils.post()
                        .url(TotalURLs.REBATEALLINDENT)
                        .addParams("page", page + "")
                        .addParams("rows", 20 + "")
                        .addParams("requestOrder", Type + "")
                        .build()
                        .execute(new MyStringCallback(mContext) {
                            @Override
                            protected void requestSuccess(String response) {
                                initHttp(response, 2);
                            }

                            @Override
                            protected void requestFailure(Exception e) {
                                // Same page rollback as in netWork, for load-more failures only.
                                if (load) {
                                    page--;
                                }
                            }
                        });

            } else {
                if (several == 2) {
                    /**
                     * 直接返利明细
                     */
                    OkHttpUtils.post()
                            .url(TotalURLs.REDATEDIRECTINDENT)
                            .addParams("page", page + "")
                            .addParams("rows", 20 + "")
                            .addParams("requestOrder", Type + "")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    initHttp(response, 2);
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    if (load) {
                                        page--;
                                    }
                                }
                            });

                } else if (several == 3) {
                    /**
                     * 间接返利明细
                     */
                    OkHttpUtils.post()
                            .url(TotalURLs.REDATEDINIRECTINDENT)
                            .addParams("page", page + "")
                            .addParams("rows", 20 + "")
                            .addParams("requestOrder", Type + "")
                            .build()
                            .execute(new MyStringCallback(mContext) {
                                @Override
                                protected void requestSuccess(String response) {
                                    initHttp(response, 2);
                                }

                                @Override
                                protected void requestFailure(Exception e) {
                                    if (load) {
                                        page--;
                                    }
                                }
                            });

                }
            }
        } else {
            ToastUtil.showToast(mContext, "网络未连接,请连接网络");
        }
    }

    /**
     * Parses each reply twice: first as NoInfo only to read code, then as the type that msg
     * selects (1 totals, 2 rows). Code 0 applies the data, 1 shows a system-error toast, 3 opens
     * the login screen and closes this page, and any other code is ignored.
     */
    private void initHttp(String response, int msg) {

        NoInfo money = g.fromJson(response, NoInfo.class);
        infocode = money.getCode();
        if (infocode.equals("0")) {
            switch (msg) {
                case 1:
                    Rebate_moneys moneys = g.fromJson(response, Rebate_moneys.class);
                    textAll.setText(moneys.getInfo().getTotalRebate() + "");//全部订单页面的返利总额显示
                    wait.setText(moneys.getInfo().getPendingRebate() + "");//待处理订单页面的返利总额显示
                    break;
                case 2:
                    Rebate_OrderDetail orderDetail = g.fromJson(response, Rebate_OrderDetail.class);
                    arrayListInfo = orderDetail.getInfo();

                    // A null info list leaves the rows and load-more state as they were. After
                    // either path below, loadMoreFinish reports empty when no rows are shown and
                    // more-to-load only if this page brought at least one row: a page of 0 rows
                    // stops auto-loading, while a short page of 7 still allows another request.
                    if (arrayListInfo != null) {
                        // Replaces the rows when this is a first page (load false) or no list
                        // exists yet; a new adapter is set so rows from a previous tab or filter
                        // disappear. Otherwise the page is appended, for example 20 rows shown
                        // plus 20 new gives 40.
                        if (!load || arrayList == null) {
                            arrayList = new ArrayList<>();
                            arrayList.addAll(arrayListInfo);
                            adapter = new RebateAdapter(mContext, arrayList);
                            list.setAdapter(adapter);
                        } else {
                            arrayList.addAll(arrayListInfo);
                            adapter.notifyDataSetChanged();
                        }
                        ((LoadMoreListViewContainer) findViewById(R.id.rl_container))
                                .loadMoreFinish(arrayList.isEmpty(), !arrayListInfo.isEmpty());
                    }

                    // The listener is set again on each row response and reads arrayList at click
                    // time, so it also sees rows appended later. The header takes position 0, so
                    // position n maps to row n-1: position 1 is arrayList index 0.
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // 表头和底部的加载更多不是订单
                            if (position < 1 || position > arrayList.size()) {
                                return;
                            }
                            //订单详情
                            Intent intent = new Intent(mContext, RebateListDetailsActivity.class);
                            // The clicked row's orderId and seperateFlag are passed to the detail
                            // screen.
                            intent.putExtra("orderId", arrayList.get(position - 1).getOrderId());
                            intent.putExtra("seperateFlag", arrayList.get(position - 1).getSeperateFlag());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        } else if (infocode.equals("1")) {
            ToastUtil.showToast(mContext, "系统错误");
        } else if (infocode.equals("3")) {
            // Code 3 sends the user to Login_Activity and closes this list.
            startActivity(new Intent(mContext, Login_Activity.class));
            finish();
            finish();
        }
    }

    /**
     * Relies on mContext, which setContentView sets, for inflating the header and creating the
     * refresh header.
     */
    @Override
    public void initView() {
        /**
         * 收入明细
         */
        img = (ImageView) findViewById(R.id.rl_img);
        title_img = (ImageView) findViewById(R.id.rl_titleimg);
        title = (TextView) findViewById(R.id.rl_classify);
        list = (ListView) findViewById(R.id.rl_list);

        // The header holding the tab buttons and totals scrolls as the list's first item, which is
        // why row positions are offset by one.
        View viewHeader = LayoutInflater.from(mContext).inflate(R.layout.header_rebate, null);

        all = (RadioButton) viewHeader.findViewById(R.id.rl_button_all);
        direct = (RadioButton) viewHeader.findViewById(R.id.rl_button_direct);
        indirect = (RadioButton) viewHeader.findViewById(R.id.rl_button_indirect);
        textAll = (TextView) viewHeader.findViewById(R.id.rl_add);//全部返利总额
        wait = (TextView) viewHeader.findViewById(R.id.rl_wait);//待处理返利总额
        list.addHeaderView(viewHeader);

        all.setOnClickListener(this);
        direct.setOnClickListener(this);
        indirect.setOnClickListener(this);
        // The all tab starts selected to match isOrderDetail = 1.
        all.setSelected(true);

        title_img.setOnClickListener(this);
        title.setOnClickListener(this);
        img.setOnClickListener(this);

        final PtrFrameLayout frame = (PtrFrameLayout) findViewById(R.id.rl_ptrframe);//下拉刷新
        StoreHouseHeader header = new StoreHouseHeader(mContext);
        header.setPadding(0, 10, 0, 0);
        header.initWithString("LOADING");
        header.setTextColor(Color.parseColor("#000000"));
        // Sets the closing duration of the refresh header to 4500 ms.
        frame.setDurationToCloseHeader(4500);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // After 2000 ms, sends page 1 of the current tab, filtered or not, and calls
                // refreshComplete right after sending, without waiting for the responses.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load = false;
                        page = 1;
                        if (!isType) {
                            netWork(isOrderDetail);
                        } else {
                            netWorkAdd(isOrderDetail);
                        }
                        frame.refreshComplete();
                    }
                }, 2000);
            }
        });

        final LoadMoreListViewContainer lvc = (LoadMoreListViewContainer) findViewById(R.id.rl_container);
        lvc.setAutoLoadMore(true);
        lvc.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // page rises before the request so the next page is asked for, and load is set so
                // initHttp appends; the failure handlers undo the rise.
                page++;
                load = true;
                if (!isType) {
                    netWork(isOrderDetail);
                } else {
                    netWorkAdd(isOrderDetail);
                }
                // Reports a non-empty result with more to load until a row response arrives,
                // which then reports whether more rows remain.
                lvc.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * Tab buttons fall through to the reload after the switch; back, title and any other id return
     * early and trigger no reload.
     */
    @Override
    public void onClick(View v) {
        // 全部/直接/间接: 换标签从第一页重新加载
        switch (v.getId()) {
            case R.id.rl_button_all:
                isOrderDetail = 1;
                break;
            case R.id.rl_button_direct:
                isOrderDetail = 2;
                break;
            case R.id.rl_button_indirect:
                isOrderDetail = 3;
                break;
            case R.id.rl_img:
                finish();
                return;
            case R.id.rl_classify:
            case R.id.rl_titleimg:
                // Opens the status drop-down below the title.
                showPopupmenu(title, Type);
                return;
            default:
                return;
        }
        page = 1;
        load = false;
        if (!isType) {
            netWork(isOrderDetail);
        } else {
            netWorkAdd(isOrderDetail);
        }
    }

    /**
     * Each call inflates a new popup and stores it in popup; it spans the screen width, wraps its
     * content height and takes focus.
     */
    private void showPopupmenu(View v, int seleckNum) {
        title.setFocusable(true);
        title_img.setFocusable(true);

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_rebate, null);
        popup = new PopupWindow(view, mScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(v);
        popup.setFocusable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPopupWindow = false;
            }
        });

        // Wires the rows of the newly inflated view, so the check marks reflect Type as it is when
        // the popup opens.
        initDataPopup(view);
    }

    /**
     * 下拉框各行依次为 requestOrder 0 全部订单, 1 未付款, 2 待发货, 3 已发货, 4 已完成, 5 已取消;
     * 选一行: 标题换成它, 按它从第一页重新加载
     */
    private void initDataPopup(View pv) {
        l_all = (LinearLayout) pv.findViewById(R.id.l_all);
        l_unpaid = (LinearLayout) pv.findViewById(R.id.l_unpaid);
        l_unfilled = (LinearLayout) pv.findViewById(R.id.l_unfilled);
        l_filled = (LinearLayout) pv.findViewById(R.id.l_filled);
        l_finish = (LinearLayout) pv.findViewById(R.id.l_finish);
        l_cancel = (LinearLayout) pv.findViewById(R.id.l_cancel);
        i_all = (ImageView) pv.findViewById(R.id.i_all);
        i_unpaid = (ImageView) pv.findViewById(R.id.i_unpaid);
        i_unfilled = (ImageView) pv.findViewById(R.id.i_unfilled);
        i_filled = (ImageView) pv.findViewById(R.id.i_filled);
        i_finish = (ImageView) pv.findViewById(R.id.i_finish);
        i_cancel = (ImageView) pv.findViewById(R.id.i_cancel);
        LinearLayout[] rows = {l_all, l_unpaid, l_unfilled, l_filled, l_finish, l_cancel};
        ImageView[] checks = {i_all, i_unpaid, i_unfilled, i_filled, i_finish, i_cancel};
        // Row index i is the requestOrder value, so the order of rows and checks must match the
        // list in the comment above.
        for (int i = 0; i < rows.length; i++) {
            final int type = i;
            checks[i].setVisibility(i == Type ? View.VISIBLE : View.INVISIBLE);//当前分类打勾
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Type = type;
                    isType = true;
                    // Copies the text of the row's first child into the title, so each row's first
                    // child must be a TextView or this cast throws.
                    title.setText(((TextView) ((LinearLayout) v).getChildAt(0)).getText());
                    popup.dismiss();
                    page = 1;
                    load = false;
                    // Reloads page 1 of the current tab with the new filter; from then on refresh,
                    // load-more and tab changes also use netWorkAdd, since isType stays true.
                    netWorkAdd(isOrderDetail);
                }
            });
        }
    }

}
