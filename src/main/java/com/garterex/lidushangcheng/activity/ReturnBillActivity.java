/*
 * Shows the return bills as a list loaded 20 rows at a time from the return-bill endpoint. Each
 * page is appended to one shared list behind a single adapter. initView wires a scroll listener:
 * when scrolling stops on the last row and no request is in flight, it advances page and calls
 * initData again. isLoading stops overlapping requests, and isPull is set once an empty page comes
 * back, after which initData sends nothing. An empty first page swaps the list for an empty-state
 * image and text.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.ReturnBillAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ReturnBill;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnBillActivity extends BaseActivity {
    private ListView listView;
    /**
     * 1-based page index sent to the server; the scroll listener raises it and a failed request
     * lowers it again.
     */
    private int page = 1;
    private ReturnBillAdapter adapter;
    private List<ReturnBill.InfoBean> listData = new ArrayList<>();
    /**
     * Set once a page comes back empty; from then on initData sends no more requests for the life
     * of this activity.
     */
    private boolean isPull;
    /**
     * True from the moment a request is sent until either callback runs, so the scroll listener
     * cannot start a second page while one is pending.
     */
    private boolean isLoading;
    private Context mContext;
    private TextView textView;
    private ImageView imageView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_returnbill);
        mContext = this;
    }

    @Override
    public void initData() {
        if (!isPull) {
            // Set before sending so that scroll events arriving during the request do not trigger
            // another load.
            isLoading = true;
            OkHttpUtils
                    .post()
                    .url(TotalURLs.RETURNBILL)
                    .addParams("rows", "20")
                    .addParams("page", String.valueOf(page))
                    .build()
                    .execute(new MyStringCallback(mContext) {
                        @Override
                        protected void requestSuccess(String response) {
                            isLoading = false;
                            LogUtil.e("退货单：" + response);
                            Gson gson = new Gson();
                            NoInfo noInfo = gson.fromJson(response, NoInfo.class);
                            // The response is parsed as NoInfo only to read the code: "1" carries
                            // the rows, "0" means not logged in and opens the login screen, and
                            // any other code is shown as a system error.
                            if ("1".equals(noInfo.getCode())) {
                                ReturnBill returnBill = gson.fromJson(response, ReturnBill.class);

                                // A non-empty page makes sure the list is visible and appends its
                                // rows. An empty page ends paging; only on page 1 does it mean
                                // there are no bills at all, so later empty pages just toast that
                                // the bottom was reached.
                                if (returnBill.getInfo().size() != 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    imageView.setVisibility(View.GONE);
                                    textView.setVisibility(View.GONE);
                                    listData.addAll(returnBill.getInfo());
                                } else {
                                    isPull = true;
                                    if (page != 1) {
                                        ToastUtil.showToast(mContext, "已到底部");
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        imageView.setVisibility(View.VISIBLE);
                                        textView.setVisibility(View.VISIBLE);
                                    }

                                }

                                // The adapter is built once over the accumulated list and then
                                // only told of the new rows, so the list keeps its place.
                                if (adapter == null) {
                                    adapter = new ReturnBillAdapter(mContext, listData);
                                    listView.setAdapter(adapter);
                                }
                                adapter.notifyDataSetChanged();

                            } else if ("0".equals(noInfo.getCode())) {
                                ToastUtil.showToast(mContext, "您还未登录，请先登录");
                                startActivity(new Intent(mContext, Login_Activity.class));
                            } else {
                                ToastUtil.showToast(mContext, "系统错误");
                            }
                        }

                        @Override
                        protected void requestFailure(Exception e) {
                            isLoading = false;
                            // Undoes the scroll listener's increment so the same page is asked for
                            // again next time. For example, a failed load of page 3 leaves page at
                            // 2, and the next scroll to the bottom retries 3. Page 1 is never
                            // lowered.
                            if (page > 1) {
                                page--;
                            }
                        }
                    });
        }
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("退货单");
        listView = (ListView) findViewById(R.id.lv_returnbill);
        textView = (TextView) findViewById(R.id.tv_bill);
        imageView = (ImageView) findViewById(R.id.iv_bill);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling has stopped with the last row visible and no load is
                // pending; getCount() - 1 is the last row's position.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    initData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void back(View view) {
        finish();
    }
}
