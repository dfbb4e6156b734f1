/*
 * Shows the user's product reviews in two tabs, pending (type 1) and finished (type 2), in one
 * ListView that the APPRAISE endpoint fills 20 rows per page. getData posts the page, the row
 * count and commentType. getNetWork then parses the reply: on code "0" it updates both tab counts,
 * replaces the current tab's list and adapter on page 1, and on later pages appends and notifies.
 * The fields page and type are shared by all of this. Tab clicks and onResume reset page to 1,
 * scrolling to the last row at rest increments it, and a failed request rolls it back.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.AppraiseFinishAdapter;
import com.garterex.lidushangcheng.adapter.AppraiseWaitAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.AppraiseList;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class AppraiseListActivity extends BaseActivity implements View.OnClickListener {

    private TextView wait, finish, finisht, waitt;
    private ListView listView;
    private LinearLayout linearLayout;
    private View finishv, waitv;
    private AppraiseFinishAdapter finishAdapter;
    private AppraiseWaitAdapter waitAdapter;
    /**
     * Once assigned, these lists are the ones the adapters hold, so later pages are appended to
     * them in place for notifyDataSetChanged to pick up.
     */
    private List<AppraiseList.InfoBean.FinishListBean> finishList;
    private List<AppraiseList.InfoBean.WaitListBean> waitList;
    private boolean isUp;
    /**
     * One-based page number sent to the server; only page 1 builds a fresh adapter, higher pages
     * append.
     */
    private int page = 1;
    /**
     * Selected tab and the commentType request value: 1 selects waitList and AppraiseWaitAdapter,
     * 2 selects finishList and AppraiseFinishAdapter.
     */
    private int type = 1;
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_appraiselist);
        // mContext feeds getData's callback and the item-click intents, so it has to be set before
        // any request is made.
        mContext = this;
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Reloads page 1 of the current tab every time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        // Resetting page first makes the reply take the replace path in getNetWork instead of
        // appending to the old rows.
        page = 1;
        getData();
        super.onResume();
    }

    private void getData() {
        // The reply is routed by the value type holds when it arrives, in getNetWork, not the
        // value sent here.
        OkHttpUtils.post().url(TotalURLs.APPRAISE).addParams("page", String.valueOf(page)).addParams("rows", "20").addParams("commentType", String.valueOf(type)).build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                getNetWork(response);
            }

            @Override
            protected void requestFailure(Exception e) {
                // Undoes the scroll listener's increment so the same page is asked for again on
                // the next scroll; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });

        // The listener is set again on each request; position indexes the list that matches type,
        // e.g. row 3 on the finished tab reads finishList.get(3).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentd = new Intent(mContext, GoodsDetailsActivity.class);
                if (type == 2) {
                    intentd.putExtra("goodsId", String.valueOf(finishList.get(position).getGoodsId()));
                    startActivity(intentd);
                } else if (type == 1) {
                    intentd.putExtra("goodsId", String.valueOf(waitList.get(position).getGoodsId()));
                    startActivity(intentd);
                }
            }
        });
    }

    private void getNetWork(String response) {
        LogUtil.e(response);
        Gson g = new Gson();
        // Only the code is read first through NoInfo; the full AppraiseList is parsed only for
        // code "0".
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        // Code "1" sends the user to log in, "2" shows a server error, and any other code changes
        // nothing on screen.
        switch (infoCode) {
            case "1":
                startActivity(new Intent(mContext, Login_Activity.class));
                ToastUtil.showToast(getApplicationContext(), "请先登录");
                break;
            case "2":
                ToastUtil.showToast(getApplicationContext(), "服务器异常");
                break;
            case "0":
                AppraiseList appraiseList = g.fromJson(response, AppraiseList.class);
                // Both tab counts are refreshed from every successful reply, whichever tab was
                // requested.
                finish.setText(appraiseList.getInfo().getFinish_count());
                wait.setText(appraiseList.getInfo().getWait_count());
                if (page == 1) {
                    if (type == 2) {
                        // The previous list is emptied before the reference is replaced by the new
                        // page.
                        if (finishList != null) {
                            finishList.clear();
                        }
                        finishList = appraiseList.getInfo().getFinish_list();
                        // An empty first page hides the list and shows linearLayout as the empty
                        // state; otherwise a new adapter is built over the fresh list.
                        if (finishList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                            // Here this is the activity itself, since getNetWork is an activity
                            // method rather than part of the anonymous callback.
                            finishAdapter = new AppraiseFinishAdapter(mContext, finishList, this);
                            listView.setAdapter(finishAdapter);
                        }
                    } else if (type == 1) {
                        if (waitList != null) {
                            waitList.clear();
                        }
                        waitList = appraiseList.getInfo().getWait_list();
                        if (waitList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                            waitAdapter = new AppraiseWaitAdapter(mContext, waitList);
                            listView.setAdapter(waitAdapter);
                        }
                    }
                } else {
                    // This append path uses the list and adapter that the page 1 reply of the same
                    // tab created.
                    if (type == 2) {
                        LogUtil.e(response);
                        finishList.addAll(appraiseList.getInfo().getFinish_list());
                        finishAdapter.notifyDataSetChanged();
                    } else if (type == 1) {
                        waitList.addAll(appraiseList.getInfo().getWait_list());
                        waitAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("评价管理");
        listView = (ListView) findViewById(R.id.appraise_list);
        finish = (TextView) findViewById(R.id.appraise_finish);
        wait = (TextView) findViewById(R.id.appraise_wait);
        linearLayout = (LinearLayout) findViewById(R.id.appraise_linear);
        LinearLayout finishl = (LinearLayout) findViewById(R.id.appraise_finishl);
        LinearLayout waitl = (LinearLayout) findViewById(R.id.appraise_waitl);
        finisht = (TextView) findViewById(R.id.appraise_finisht);
        finishv = (View) findViewById(R.id.appraise_finishv);
        waitt = (TextView) findViewById(R.id.appraise_waitt);
        waitv = (View) findViewById(R.id.appraise_waitv);
        finishl.setOnClickListener(this);
        waitl.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling has stopped with the last row visible;
                // e.g. with 20 rows, last visible position 19 equals getCount() - 1, so page
                // becomes 2.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 最后一个可见的条目的索引
                    int lastVisibleItemPosition = view.getLastVisiblePosition();
                    if (lastVisibleItemPosition == view.getCount() - 1) {
                        page++;
                        getData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting the finished tab turns its count, label and underline red, greys the
            // pending ones, sets type 2, resets page to 1 and reloads.
            case R.id.appraise_finishl:
                if (type == 1) {
                    wait.setTextColor(getResources().getColor(R.color.txt_black));
                    finish.setTextColor(getResources().getColor(R.color.txt_red));
                    type = 2;
                    page = 1;
                    initData();
                }
                wait.setTextColor(getResources().getColor(R.color.txt_black));
                finish.setTextColor(getResources().getColor(R.color.txt_red));
                waitt.setTextColor(getResources().getColor(R.color.txt_black));
                finisht.setTextColor(getResources().getColor(R.color.txt_red));
                finishv.setVisibility(View.VISIBLE);
                waitv.setVisibility(View.INVISIBLE);
                type = 2;
                page = 1;
                initData();
                break;
            // Mirror of the finished case: highlights the pending tab, sets type 1, resets page to
            // 1 and reloads.
            case R.id.appraise_waitl:
                if (type == 2) {
                    wait.setTextColor(getResources().getColor(R.color.txt_red));
                    finish.setTextColor(getResources().getColor(R.color.txt_black));
                    type = 1;
                    page = 1;
                    initData();
                }
                wait.setTextColor(getResources().getColor(R.color.txt_red));
                finish.setTextColor(getResources().getColor(R.color.txt_black));
                waitt.setTextColor(getResources().getColor(R.color.txt_red));
                finisht.setTextColor(getResources().getColor(R.color.txt_black));
                finishv.setVisibility(View.INVISIBLE);
                waitv.setVisibility(View.VISIBLE);
                type = 1;
                page = 1;
                initData();
                break;
        }
    }
}
