/*
 * Searches orders by a typed keyword and lists the paged results, 20 rows per request. The text
 * watcher sets isImprot, which decides whether cacel closes the screen or confirms a search. A
 * confirmed search resets page to 1 and calls getData(1). Scrolling to the last row increments
 * page and calls getData(3). onResume reloads page 1 once any reply has arrived. getNetWorke
 * parses each reply: mode 1 replaces the list and mode 3 appends to it. searchSeq discards
 * load-more replies that belong to an earlier search.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.OrderAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.OrderList;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class OrderSeekActivity extends BaseActivity {

    private Context mContext;
    private ListView listView;
    private TextView cacel;
    private EditText editText;
    private ImageView img;
    private LinearLayout linearLayout;
    /**
     * One-based page number sent to the server. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Copy of the edit text taken at confirm time. Later load-more requests and onResume reloads
     * keep using it, even after the field is edited. It is empty until the first confirm.
     */
    private String mutilParam = "";
    private boolean isImprot;
    /**
     * Starts at 1 and rises on every successful reply, including discarded stale ones. onResume
     * therefore skips the first resume and reloads only after at least one reply has come back.
     */
    private int num = 1;
    private List<OrderList.InfoBean> listData;
    private OrderAdapter adapter;
    /**
     * Rises with each fresh search or reload, so that a page reply from an earlier search is
     * not appended.
     */
    private int searchSeq;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_orderseek);
        mContext = this;
    }

    @Override
    public void initData() {
        // Uses editText, img and cacel, which initView assigns, so initView has to run first.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    img.setVisibility(View.VISIBLE);
                    cacel.setText("确定");
                    isImprot =true;
                } else {
                    img.setVisibility(View.INVISIBLE);
                    cacel.setText("取消");
                    isImprot = false;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        cacel = (TextView) findViewById(R.id.order_cacel);
        editText = (EditText) findViewById(R.id.order_edit);
        img = (ImageView) findViewById(R.id.order_img);
        linearLayout = (LinearLayout) findViewById(R.id.order_linear);
        listView = (ListView) findViewById(R.id.order_list);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher with an empty string, which sets the
                // same two values.
                editText.setText("");
                isImprot = false;
                cacel.setText("取消");
            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isImprot) {
                    finish();
                } else {
                    // Each confirm starts again from page 1 with a fresh snapshot of the keyword.
                    page = 1;
                    mutilParam = editText.getText().toString();
                    getData(1);
                }

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row visible.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    getData(3);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onResume() {
        if (num != 1) {
            page = 1;
            getData(1);
        }
        super.onResume();
    }

    private void getData(final int in) {
        // Modes 1 and 2 start a new search generation, while mode 3 keeps the current one. For
        // example, a page-3 request sent under seq 5 is dropped if a confirm has since moved
        // searchSeq to 6.
        if (in != 3) {
            searchSeq++;
        }
        final int seq = searchSeq;
        OkHttpUtils.post().url(TotalURLs_2.ORDER)
                .addParams("page", String.valueOf(page))
                .addParams("rows", "20")
                .addParams("mutilParam",mutilParam)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        num++;
                        LogUtil.e(response);
                        // Only load-more replies are checked. A mode-1 reply is always applied, so
                        // overlapping searches take effect in the order their replies arrive.
                        if (in == 3 && seq != searchSeq) {
                            return;
                        }
                        getNetWorke(response, in);
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // page is lowered only if no new search has started. Otherwise the reset
                        // to 1 is kept, because decrementing it would give 0.
                        if (in == 3 && seq == searchSeq) {
                            page--;
                        }
                    }
                });
    }

    private void getNetWorke(String response, int in) {
        Gson g = new Gson();
        NoInfo noinfo = g.fromJson(response, NoInfo.class);
        // The reply is parsed twice. NoInfo is read only for its code, and OrderList is parsed
        // only when the code is "0". Codes other than "0", "1" and "3" are ignored.
        switch (noinfo.getCode()) {
            case "0":
                OrderList order = g.fromJson(response, OrderList.class);
                if (in == 1) {
                    listData = order.getInfo();
                    // An empty first page shows the order_linear layout in place of the list.
                    if (listData.size() == 0) {
                        linearLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        LogUtil.e("显示");
                        adapter = new OrderAdapter(this, listData);
                        listView.setAdapter(adapter);
                    }
                } else if (in == 2) {
                    listData = order.getInfo();
                    adapter.notifyDataSetChanged();
                } else if (in == 3 && adapter != null) {
                    if (order.getInfo().size() == 0) {
                        ToastUtil.showToast(mContext, "已显示所有");
                    } else {
                        listData.addAll(order.getInfo());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "1":
                ToastUtil.showToast(mContext, "系统错误");
                break;
            case "3":
                // Code "3" opens the login screen and tells the user to log in.
                startActivity(new Intent(mContext, Login_Activity.class));
                ToastUtil.showToast(getApplicationContext(),"请先登录");
                break;
        }
    }

}
