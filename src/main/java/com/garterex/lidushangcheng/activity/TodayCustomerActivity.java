/*
 * Shows visitor statistics for today, this week or this month. A header holds the totals and three
 * tab buttons, and beneath it is a paged list in a load-more container. getNet sends the current
 * type to a count request, skipped while loading more, and to a list request of 20 rows for the
 * current page. netWork parses both, selected by its which argument. A tab click resets type, page
 * and isLoad and refetches. Load-more increments page and sets isLoad, and loadMoreFailed steps
 * page back when that request fails.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.TodayAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.TodayCustomer;
import com.garterex.lidushangcheng.model.TodayCustomerPage;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.NetUtils;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

/**
 * 功能：今日访客，本周访客，本月访客
 */
public class TodayCustomerActivity extends BaseActivity implements View.OnClickListener {
    private TextView title, amount, num, day;
    private RadioButton week, today, month;
    private Context mContext;
    private ListView listView;
    private TodayAdapter adapter;
    /**
     * Sent as the "type" parameter in both requests, and changed only by the tab clicks.
     */
    private int type = 1;//1表示今日
    // 2表示本周
    // 3表示本月
    private int page = 1;//初始页
    /**
     * Set true by load-more and reset to false only by a tab click. While it is true the count
     * request is skipped and page results are appended.
     */
    private boolean isLoad;//是否加载更多
    private List<TodayCustomerPage.InfoBean> list;
    private LoadMoreListViewContainer container;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_todaycustomer);
        mContext = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Inflated without a parent and added as a list header, so the header is list position 0
        // and scrolls with the rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_today, null);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("今日访客");
        container = (LoadMoreListViewContainer) findViewById(R.id.today_container);
        listView = (ListView) findViewById(R.id.today_list);
        amount = (TextView) header.findViewById(R.id.today_amount);
        num = (TextView) header.findViewById(R.id.today_num);
        week = (RadioButton) header.findViewById(R.id.today_week);
        today = (RadioButton) header.findViewById(R.id.today_today);
        month = (RadioButton) header.findViewById(R.id.today_month);
        day = (TextView) header.findViewById(R.id.today_day);
        today.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);
        // The header is added here, before the first response sets an adapter in netWork.
        listView.addHeaderView(header);
        // The first fetch uses type 1, page 1 and isLoad false, so both the count request and the
        // list request run.
        getNet();
        container.setAutoLoadMore(true);
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                //加载更多
                page++;
                isLoad = true;
                getNet();
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getNet() {
        // When offline, a toast is shown and any load-more page increment is rolled back.
        if (NetUtils.isConnected(mContext)) {
            if (!isLoad) {//不是加载更多状态,网络请求数量和访客数量
                OkHttpUtils.post().url(TotalURLs.TODAYCUSTOMER)
                        .addParams("type", "" + type)
                        .build().execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        netWork(response, 1);
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
            }
            // The list request is always sent, with a fixed page size of 20.
            OkHttpUtils.post().url(TotalURLs.TODAYCUSTOMERPAGE)
                    .addParams("type", "" + type)
                    .addParams("pageNo", "" + page)
                    .addParams("pageSize", "20")
                    .build().execute(new MyStringCallback(mContext) {
                @Override
                protected void requestSuccess(String response) {
                    netWork(response, 2);
                }

                @Override
                protected void requestFailure(Exception e) {
                    // A failed first page leaves the list untouched; only a load-more failure
                    // steps page back.
                    loadMoreFailed();
                }
            });
        } else {
            ToastUtil.showToast(mContext, "网络未连接,请连接网络");
            loadMoreFailed();
        }
    }

    /**
     * For example, a failed request for page 2 returns page to 1, so the next load-more asks for
     * page 2 again. loadMoreFinish(false, true) reports data present and more to load, which
     * allows a retry.
     */
    private void loadMoreFailed() {
        if (isLoad) {
            page--;
            container.loadMoreFinish(false, true);
        }
    }

    /**
     * 网络数据的解析，which=1表示数量，which=2表示List集合数据
     */
    private void netWork(String response, int which) {
        // The code is read through NoInfo first, then the response is reparsed into the model that
        // which selects.
        Gson gson = new Gson();
        LogUtil.e(response);
        NoInfo noInfo = gson.fromJson(response, NoInfo.class);
        String code = noInfo.getCode();
        switch (code) {
            case "0":
                if (which == 1) {
                    TodayCustomer todayCustomer = gson.fromJson(response, TodayCustomer.class);
                    amount.setText("" + todayCustomer.getInfo().getAllCount());
                    num.setText("" + todayCustomer.getInfo().getCount());
                } else if (which == 2) {
                    TodayCustomerPage todayCustomerPage = gson.fromJson(response, TodayCustomerPage.class);
                    // Outside load-more, for example after a tab switch, the rows are replaced and
                    // a new adapter is built.
                    if (!isLoad) {
                        list = todayCustomerPage.getInfo();
                        adapter = new TodayAdapter(mContext, list);
                        listView.setAdapter(adapter);
                    } else {
                        list.addAll(todayCustomerPage.getInfo());
                        adapter.notifyDataSetChanged();
                    }
                    // The first argument reports an empty result and the second says whether more
                    // may follow. Loading stops only after a page returns no rows, so even a short
                    // page of 3 rows still allows another request.
                    container.loadMoreFinish(list.isEmpty(), !todayCustomerPage.getInfo().isEmpty());

                }
                break;
            case "1":
                // Code "1" shows a server-error toast. Only the list request rolls back its page,
                // because the count request does not change page.
                ToastUtil.showToast(mContext, "服务器异常！");
                if (which == 2) {
                    loadMoreFailed();
                }

                break;
            // Code "2" sends the user to login and closes this screen. Any other code is ignored.
            case "2":
                startActivity(new Intent(mContext, Login_Activity.class));
                finish();
                break;
        }
    }

    /**
     * 返回
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab click resets page to 1 and isLoad to false, so the counts are fetched again
            // and the list is replaced instead of extended.
            case R.id.today_month:
                type = 3;
                page = 1;
                isLoad = false;
                day.setText("本月访客：");
                getNet();
                break;
            case R.id.today_today:
                type = 1;
                page = 1;
                isLoad = false;
                day.setText("今日访客：");
                getNet();
                break;
            case R.id.today_week:
                type = 2;
                page = 1;
                isLoad = false;
                day.setText("本周访客：");
                getNet();
                break;
        }
    }
}
