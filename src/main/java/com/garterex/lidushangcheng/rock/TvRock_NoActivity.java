/*
 * Shows a paged list from TotalURLs.TVNOROCK, five rows per request. onResume loads page 1, and
 * data2UI rebuilds the list, adapter and scroll listener. Scrolling to the end then appends later
 * pages one at a time, with isScrool as the in-flight gate and page as the counter. Each row
 * carries a flag that is true only where its date differs from the row before, and time holds the
 * last date seen across pages. A server code "2" sends the user to login once and closes the
 * screen the next time.
 */
package com.garterex.lidushangcheng.rock;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.adapter.Tv_No_RockAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.TvNoRock;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class TvRock_NoActivity extends BaseActivity {

    private ListView listView;
    private Tv_No_RockAdapter adapter;
    private Context mContext;
    /**
     * True while a page request may start. It is cleared when one is sent and set again on success
     * with rows or on failure. Empty pages and codes other than "0" leave it false, which stops
     * paging until data2UI resets it.
     */
    private boolean isScrool = true;
    /**
     * Date of the last row processed. It is kept between pages, so a page whose first row shares
     * the previous date does not set that row's flag.
     */
    private String time;
    private int page = 1;
    /**
     * Becomes true after the first login redirect; a second code "2" then closes the screen
     * instead of opening login again.
     */
    private boolean noFrist;
    private List<TvNoRock.InfoBean> afterlist;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tvrock_no);
    }

    @Override
    public void initData() {
        mContext = this;
        View header = View.inflate(mContext, R.layout.header_tvnorock, null);
        header.findViewById(R.id.iv_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TvRockHelpActiivty.class));

            }
        });
        // The header is added here, while the adapter is only set when a response reaches data2UI.
        // The header also counts in totalItemCount in onScroll.
        listView.addHeaderView(header);
    }

    private void data2UI(String response) {
        LogUtil.e(response);
        TvNoRock tvNoRoc = new Gson().fromJson(response, TvNoRock.class);
        List<TvNoRock.InfoBean> list = tvNoRoc.getInfo();
        // An empty list leaves time as it was (null on the first load), and the loop below then
        // runs zero times.
        if (list.size() > 0) {
            time = list.get(0).getDateInfo();

        }
        afterlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TvNoRock.InfoBean infoBean = list.get(i);
            // Because time was just set to the first row's date, the first row itself is flagged
            // false. Example: dates A, A, B, B give false, false, true, false.
            if (time.equals(list.get(i).getDateInfo())) {
                infoBean.setVisibility(false);
            } else {
                time = list.get(i).getDateInfo();
                infoBean.setVisibility(true);
            }
            afterlist.add(infoBean);
        }

        // A new list and adapter replace the old ones, so rows from earlier pages are dropped on
        // each reload.
        adapter = new Tv_No_RockAdapter(mContext, afterlist);
        listView.setAdapter(adapter);
        // The list restarts from page 1, so paging starts again after it.
        page = 1;
        isScrool = true;
        scrollLisiner(listView);
    }

    private void scrollLisiner(ListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // True when the last row is on screen and the list is not at the top. Example:
                // header plus five rows gives totalItemCount 6, and with 4 visible the check fires
                // at firstVisibleItem 2. onScroll keeps firing there, and the gate below absorbs
                // the repeats.
                if (firstVisibleItem >= 1&&firstVisibleItem == totalItemCount - visibleItemCount) {

                    if (isScrool) {
                        isScrool = false;
                        // Incremented before sending and decremented on failure, so a failed
                        // page is requested again next time.
                        page++;
                        OkHttpUtils.post()
                                .url(TotalURLs.TVNOROCK)
                                .addParams("page", String.valueOf(page))
                                .addParams("row", "5")
                                .build()
                                .execute(new MyStringCallback(mContext) {
                                    @Override
                                    protected void requestSuccess(String response) {
                                        // Parsed first only for its code; the same response is
                                        // parsed again as TvNoRock when the code is "0".
                                        NoInfo noInfo = new Gson().fromJson(response, NoInfo.class);
                                        if ("0".equals(noInfo.getCode())) {

                                            TvNoRock tvNoRoc = new Gson().fromJson(response, TvNoRock.class);
                                            List<TvNoRock.InfoBean> list = tvNoRoc.getInfo();
                                            // An empty page ends paging: the toast shows and
                                            // isScrool stays false.
                                            if (list.size() == 0) {
                                                ToastUtil.showToast(getApplicationContext(), "暂无更多");
                                            } else {
                                                for (int i = 0; i < list.size(); i++) {
                                                    TvNoRock.InfoBean infoBean = list.get(i);
                                                    if (time.equals(list.get(i).getDateInfo())) {
                                                        infoBean.setVisibility(false);
                                                    } else {
                                                        time = list.get(i).getDateInfo();
                                                        infoBean.setVisibility(true);
                                                    }
                                                    afterlist.add(infoBean);
                                                }
                                                // Rows were appended to the list the adapter already
                                                // holds, so a notify is enough.
                                                adapter.notifyDataSetChanged();
                                                isScrool = true;
                                            }
                                        } else if ("2".equals(noInfo.getCode())) {
                                            // Here page stays incremented and isScrool stays
                                            // false.
                                            login();
                                        } else {
                                            ToastUtil.showToast(getApplicationContext(), "暂无更多");

                                        }

                                    }

                                    @Override
                                    protected void requestFailure(Exception e) {
                                        page--;
                                        isScrool = true;
                                    }
                                });
                    }

                }
            }
        });

    }

    private void login() {
        // After the user returns from login, onResume reloads. If the server still answers "2",
        // this branch closes the screen.
        if (noFrist) {
            finish();
        } else {
            startActivity(new Intent(mContext, Login_Activity.class));
            noFrist = true;
        }

    }

    @Override
    public void initView() {
        TextView title_text = (TextView) findViewById(R.id.tv_title);
        TextView tv_go_shop = (TextView) findViewById(R.id.tv_go_shop);
        tv_go_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity_shop.class);
                // CLEAR_TOP removes activities above an existing MainActivity_shop in the task
                // instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }
        });
        title_text.setText("摇电视");
        listView = (ListView) findViewById(R.id.lv_tv_info);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login, help or the shop reloads page 1, and
        // data2UI resets paging. A failure is ignored and leaves the list as it was.
        OkHttpUtils.post()
                .url(TotalURLs.TVNOROCK)
                .addParams("page", "1")
                .addParams("row", "5")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        NoInfo noInfo = new Gson().fromJson(response, NoInfo.class);
                        if ("0".equals(noInfo.getCode())) {
                            data2UI(response);
                        } else if ("2".equals(noInfo.getCode())) {
                            login();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "数据请求异常");

                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {

                    }
                });
    }
}
