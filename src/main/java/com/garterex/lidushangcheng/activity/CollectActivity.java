/*
 * Shows the user's collected goods in a paged list and deletes the ones the user ticks. onResume
 * loads page 1 through getNetWorke, whose callback passes the JSON to initNetWorke. Its type
 * argument picks how the rows are used: a full reload (1), a refresh (2), or an append after
 * scrolling to the bottom (3). The fields page, isBottom, isVisit and listData are shared by the
 * network callbacks, the scroll and click listeners, and the CollectInter callbacks check and
 * delete. The edit mode is kept in the title text itself, which is compared against its two
 * labels.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.CollectAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.Collect;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_2;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.CollectInter;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.SwipeLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements CollectInter {
    private Context mContext;

    private CheckBox checkBox;

    private ListView list;
    private TextView text;
    private LinearLayout bottom, lin;
    /**
     * 1-based page sent to the server. The scroll listener raises it before a load-more request,
     * and a failed type 3 request lowers it again, so it names the last page asked for.
     */
    private int page = 1;

    private int count;
    private CollectAdapter adapter;
    /**
     * Rows on screen. A type 1 load builds the adapter on this list, so appends (type 3) and
     * in-place removals show after notifyDataSetChanged.
     */
    private List<Collect.InfoBean.ListGoodsCollectBean> listData = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Set once a page brings fewer than 20 rows or the server answers code 3 on a later page. It
     * blocks further scroll loads and lets check and delete update the select-all box.
     */
    private boolean isBottom;
    private boolean isCheck;
    /**
     * True while the empty layout lin is shown instead of the list. The edit toggle is ignored
     * then.
     */
    private boolean isVisit;
    /**
     * Collects the checked goods ids joined by commas for one delete request. It is emptied before
     * each request is built and after the server answers with code "0".
     */
    private StringBuilder goodsID = new StringBuilder();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_collect);
        mContext = this;
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        // Each return to the screen starts again from page 1 and leaves edit mode. The open swipe
        // row is forgotten, the label returns to 编辑 and the delete bar is hidden.
        page = 1;
        getNetWorke(1);
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        text.setText("编辑");
        bottom.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Posts one request for 20 rows of the current page with the session id in Constants.SID, and
     * passes type on to initNetWorke unchanged. On failure only a type 3 load undoes its page++.
     * For example, if page 2 fails, page drops back to 1 and the next bottom scroll asks for 2
     * again.
     */
    private void getNetWorke(final int type) {
        OkHttpUtils
                .post()

                .url(TotalURLs_2.COLLECT)
                .addParams("page", String.valueOf(page))
                .addParams("rows", "20")
                .addParams("sId", Constants.SID)
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e("收藏");
                        LogUtil.e(response);
                        initNetWorke(response, type);

                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        if (type == 3) {
                            page--;
                        }
                    }
                });
    }

    private void initNetWorke(String response, int type) {
        // The code field is read with the small NoInfo model first, and only code "0" is parsed
        // again as the full Collect model. Any code other than 0 to 3 does nothing.
        NoInfo result = gson.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                lin.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                Collect collect = gson.fromJson(response, Collect.class);
                if (type == 1) {
                    bottom.setVisibility(View.GONE);
                    // count arrives as a string. Integer.parseInt throws if it is not a plain
                    // integer.
                    count = Integer.parseInt(collect.getInfo().getCount());
                    isVisit = false;
                    listData = collect.getInfo().getList_goodsCollect();
                    // A new adapter is built on every full reload, bound to the new list and to
                    // this activity as its CollectInter.
                    adapter = new CollectAdapter(mContext, listData, this);
                    list.setAdapter(adapter);
                    // A full page of 20 rows means more may follow. Fewer rows, e.g. 7, mark the
                    // end, so no scroll load is made.
                    if (listData.size() == 20) {
                        isBottom = false;

                    } else {
                        isBottom = true;
                    }
                } else if (type == 2) {
                    listData = collect.getInfo().getList_goodsCollect();
                    adapter.notifyDataSetChanged();
                    checkBox.setChecked(false);

                } else if (type == 3) {

                    // Select-all is cleared whenever rows are appended.
                    checkBox.setChecked(false);
                    listData.addAll(collect.getInfo().getList_goodsCollect());
                    // Every row, old and new, gets the visit flag of the mode shown by the label:
                    // false while it reads 编辑, true in edit mode (完成).
                    if (text.getText().equals("编辑")) {
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setVisit(false);
                        }
                    } else {
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setVisit(true);
                        }
                    }

                    adapter.notifyDataSetChanged();

                }
                break;
            case "1":
                ToastUtil.showToast(getApplicationContext(), "抱歉，系统发生错误");
                break;
            case "2":
                ToastUtil.showToast(getApplicationContext(), "请先登录");
                startActivity(new Intent(mContext, Login_Activity.class));
                break;
            case "3":
                //没有更多记录
                if (page == 1) {
                    ToastUtil.showToast(getApplicationContext(), "您还没有收藏东西，快去收藏吧");
                    isVisit = true;
                    lin.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                } else {
                    // On a later page, code 3 with no rows left shows the empty layout. Otherwise
                    // the loaded rows stay and paging stops.
                    if (listData == null || listData.size() == 0) {
                        lin.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        text.setText("编辑");
                        bottom.setVisibility(View.GONE);
                        text.setText("编辑");
                        isVisit = true;

                    } else {
                        isBottom = true;
                        ToastUtil.showToast(getApplicationContext(), "到底了");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        list = (ListView) findViewById(R.id.collect_list);
        bottom = (LinearLayout) findViewById(R.id.collect_bottom);
        checkBox = (CheckBox) findViewById(R.id.collect_checkall);
        lin = (LinearLayout) findViewById(R.id.collect_lin);

        Button button = (Button) findViewById(R.id.collect_deletebutton);
        // 设置左上角返回控件显示 及隐藏

        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);

        ll_back.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_text = (TextView) findViewById(R.id.shoppingtitle_title);
        title_text.setText("我的收藏");
        text = (TextView) findViewById(R.id.shoppingtitle_text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除事件
                new InquiryDialog("确认删除收藏商品？", mContext, new ImagePopwindowInterface() {
                    @Override
                    public void getCheck(boolean isCheck) {
                        if (isCheck) {
                            // Ticked ids are joined with a trailing comma, which is cut off below.
                            // For example, ids 12 and 40 give "12,40,", which is sent as "12,40".
                            // With nothing ticked the string stays empty and no request is made.
                            goodsID.delete(0, goodsID.length());
                            for (int i = 0; i < listData.size(); i++) {
                                if (listData.get(i).isCheck()) {
                                    goodsID.append(listData.get(i).getGoodsId() + ",");
                                }
                            }
                            String goodid = goodsID.toString();
                            // 未选中任何商品
                            if (goodid.length() == 0) {
                                return;
                            }
                            String goodsid = goodid.substring(0, goodid.length() - 1);

                            OkHttpUtils
                                    .post()
                                    .url(TotalURLs_2.CANCELCOLLECTS)
                                    .addParams("goodsId", goodsid)
                                    .build()
                                    .execute(new MyStringCallback(mContext) {
                                        @Override
                                        protected void requestSuccess(String response) {
                                            Gson gson = new Gson();
                                            ResultString_info info = gson.fromJson(response, ResultString_info.class);
                                            if (info.getCode().equals("0")) {
                                                // Ticked rows are removed in place. The i-- keeps
                                                // the index on the row that slid into the freed
                                                // slot, so two adjacent ticked rows are both
                                                // removed.
                                                for (int i = 0; i < listData.size(); i++) {
                                                    if (listData.get(i).isCheck()) {
                                                        listData.remove(i);
                                                        i--;
                                                    }
                                                }
                                                // 删除以后取决于是否刷新界面
                                                if (listData.size() < 10 && !isBottom) {
                                                    // If fewer than 10 rows remain and more pages exist,
                                                    // the list is reloaded from page 1 so the screen
                                                    // fills again. The label is reset because a type 1
                                                    // load leaves rows in normal mode.
                                                    isBottom = false;
                                                    //设置可以获取数据
                                                    page = 1;
                                                    text.setText("编辑");
                                                    getNetWorke(1);
                                                }
                                                // Also cleared on success, so the next deletion
                                                // starts from an empty id list.
                                                goodsID.delete(0, goodsID.length());
                                            }
                                            // Runs for any answer code, so the list redraws and
                                            // the server's info text is shown even when the code
                                            // is not "0".
                                            adapter.notifyDataSetChanged();
                                            // Once every row is gone, the empty layout is shown
                                            // and edit mode is left, as in initNetWorke's code 3
                                            // branch.
                                            if (listData.size() == 0) {
                                                lin.setVisibility(View.VISIBLE);
                                                list.setVisibility(View.GONE);
                                                text.setText("编辑");
                                                bottom.setVisibility(View.GONE);
                                                text.setText("编辑");
                                                isVisit = true;
                                            }
                                            ToastUtil.showToast(mContext, info.getInfo());
                                        }

                                        @Override
                                        protected void requestFailure(Exception e) {

                                        }
                                    });
                        }
                    }
                });
            }
        });

        /**
         * listView 设置监听事件  到底不到底
         */
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When the user starts dragging, any open swipe row is closed.
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
                //判断是否到底
                if (i == SCROLL_STATE_IDLE && !isBottom && absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                    // A page is requested when scrolling stops with the last row visible and more
                    // pages remain. For example, with 20 rows loaded, last visible position 19
                    // equals getCount() - 1, so page 2 is asked for.
                    page++;
                    getNetWorke(3);

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }

        });

        /*checkbox 监听事件*/
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag follows the box, which other code also resets. Every loaded row follows it.
                isCheck = checkBox.isChecked();
                if (isCheck) {
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).setCheck(false);
                    }
                }
                // The flag of each loaded row follows the box. Rows appended later are handled by
                // initNetWorke, which clears the box.
                adapter.notifyDataSetChanged();
            }
        });
        /*编辑监听事件*/
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isVisit is set while the list is empty. Then the edit toggle does nothing.
                if (!isVisit) {
                    // The label doubles as the mode flag. Tapping 编辑 enters edit mode, shows the
                    // delete bar and sets every row's visit flag; tapping 完成 undoes all three.
                    if (text.getText().equals("编辑")) {
                        text.setText("完成");
                        bottom.setVisibility(View.VISIBLE);
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setVisit(true);
                        }
                    } else {
                        text.setText("编辑");
                        bottom.setVisibility(View.GONE);
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setVisit(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void check(String goodsid, boolean isAdd) {
        LogUtil.e(isBottom + "是否到最底");
        listData.get(Integer.parseInt(goodsid)).setCheck(isAdd);
        boolean b = true;

        for (int i = 0; i < listData.size(); i++) {
            if (!listData.get(i).isCheck()) {
                b = false;
                i = listData.size();
            }
            if (isBottom) {

                checkBox.setChecked(b);
            }

        }
    }

    @Override
    public void delete(String Num) {
        //删除动作
        boolean b = true;
        for (int i = 0; i < listData.size(); i++) {
            if (!listData.get(i).isCheck()) {
                b = false;
                i = listData.size();
            }
            if (isBottom) {

                checkBox.setChecked(b);
            }

        }
        if (listData.size() == 0) {
            lin.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            text.setText("编辑");
            bottom.setVisibility(View.GONE);
            text.setText("编辑");
            isVisit = true;
        }
    }
}
