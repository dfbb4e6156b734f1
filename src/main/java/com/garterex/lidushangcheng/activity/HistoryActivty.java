/*
 * Shows the signed-in user's browsing history as a paged list that can be switched into an edit
 * mode for deleting rows. onResume resets to page 1 and calls getNetWorke, whose reply goes to
 * initNetWorke; that method reads the server code and then builds the adapter (type 1), appends a
 * page (type 3), opens login, or shows the empty view or an end toast. Scrolling to the last row
 * while idle advances page and requests type 3. The adapter is given this activity as its
 * CollectInter, and check and delete keep the select-all box in step with the rows. listData is
 * shared by those callbacks, the select-all box, the edit header and both delete paths.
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
import com.garterex.lidushangcheng.adapter.HistoryAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.History;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.popwindow_dialog.InquiryDialog;
import com.garterex.lidushangcheng.port.CollectInter;
import com.garterex.lidushangcheng.port.ImagePopwindowInterface;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.SwipeLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivty extends BaseActivity implements CollectInter {
    private ListView list;
    private CheckBox checkBox;
    private LinearLayout lin, bottom;
    private TextView text;
    private Context mContext; // 上下文
    /**
     * page is the last page requested, starting at 1. count holds the server's total from the
     * first page and is compared with listData's size to decide whether the select-all box may
     * stay checked.
     */
    private int page = 1,count;//默认页数
    /**
     * isVisit is set while the first page comes back with code "4", and it blocks edit mode.
     * isCheck mirrors the select-all box. isBottom is set once a later page comes back with code
     * "4".
     */
    private boolean isVisit,isCheck,isBottom;
    private HistoryAdapter adapter; // 创建一个adapter适配器
    /**
     * Replaced on a first-page load and appended to on later pages. The adapter built in
     * initNetWorke holds the list, so flags set on rows here show after notifyDataSetChanged.
     */
    private List<History.InfoBean.DataListBean> listData = new ArrayList<History.InfoBean.DataListBean>();
    private Gson g = new Gson();
    /**
     * Collects "historyIds=<id>&&" fragments for the selected-delete URL. It is emptied before each
     * selected delete and after a delete returns code "0".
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
        // Every return to the screen reloads from page 1 and leaves edit mode. isBottom is cleared
        // so that scrolling can page again.
        page = 1;
        isBottom = false;
        getNetWorke(1);
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        text.setText("编辑");
        bottom.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Posts pageNo from the page field with 20 rows per page. type is passed on to initNetWorke to
     * choose how the reply is applied: 1 rebuilds the list and adapter, 2 replaces the list, and 3
     * appends.
     */
    private void getNetWorke(final int type) {
        OkHttpUtils.post().url(TotalURLs.HISTORY)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize","20")
                .build()
                .execute(new MyStringCallback(mContext) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        initNetWorke(response,type);
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // A failed next-page request undoes the ++page done by the scroll
                        // listener, so the same page is requested again on the next scroll to the
                        // end. A failure for any other type changes nothing.
                        if (type == 3) {
                            page--;
                        }
                    }
                });
    }

    private void initNetWorke(String response,int type) {
        // The reply is parsed twice: first as NoInfo to read only the code, then, on code "0", as
        // History to get the rows.
        NoInfo result = g.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                lin.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                History collect = g.fromJson(response, History.class);
                if (type == 1) {
                    // count is set only from the first page, and later pages keep it.
                    // Integer.parseInt throws if the count is not numeric.
                    count = Integer.parseInt(collect.getInfo().getCount());
                    isVisit = false;
                    listData = collect.getInfo().getDataList();
                    adapter = new HistoryAdapter(mContext, listData, this);
                    list.setAdapter(adapter);
                } else if(type == 2){
                    listData = collect.getInfo().getDataList();
                    adapter.notifyDataSetChanged();
                    checkBox.setChecked(false);
                }else if(type == 3){
                    checkBox.setChecked(false);
                    listData.addAll(collect.getInfo().getDataList());
                    // Rows from the new page arrive without the edit state. The visit flag is
                    // therefore set on every row to match the header: "编辑" means edit mode is off,
                    // and any other text means it is on.
                    if (text.getText().equals("编辑")){
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setVisit(false);
                        }
                    }else{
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
                // Code "2" opens the login screen. onResume reloads page 1 when the user comes
                // back.
                startActivity(new Intent(mContext, Login_Activity.class));
                break;
            case "4":
                // On page 1, code "4" means there is no history: the empty view is shown and
                // isVisit makes the edit header do nothing. On a later page it marks the end, and
                // isBottom stops further page requests until onResume clears it.
                if (page == 1) {
                    lin.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    ToastUtil.showToast(getApplicationContext(), "您暂无浏览记录");
                    isVisit = true;
                } else {
                    isBottom = true;
                    ToastUtil.showToast(getApplicationContext(), "到底了");
                }

                break;
        }
    }

    @Override
    public void initView() {
        /**
         * 初始化各个空间
         */
        list = (ListView) findViewById(R.id.collect_list);
        bottom = (LinearLayout) findViewById(R.id.collect_bottom);
        checkBox = (CheckBox) findViewById(R.id.collect_checkall);
        lin = (LinearLayout) findViewById(R.id.collect_linh);
        Button button = (Button) findViewById(R.id.collect_deletebutton);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.shoppingtitle_title);
        title.setText("浏览历史");
        text = (TextView) findViewById(R.id.shoppingtitle_text);
        ((TextView)findViewById(R.id.text)).setText("您还没有浏览历史。");
        /**
         * 底部删除按钮
         */
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With select-all on, the whole history is removed through DELETEALLHISTORY and no
                // ids are sent. Otherwise only the checked rows go. The box is read, since check()
                // unticks it when a row is unticked.
                if (checkBox.isChecked()){
                    new InquiryDialog("确认删除全部商品？", mContext, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            if (isCheck) {
                                OkHttpUtils.post().url(TotalURLs.DELETEALLHISTORY)
                                        .build()
                                        .execute(new MyStringCallback(mContext) {
                                            @Override
                                            protected void requestSuccess(String response) {
                                                ResultString_info info = g.fromJson(response,ResultString_info.class);
                                                switch (info.getCode()){
                                                    case "0":
                                                       // On code "0" the local list is emptied to match the
                                                       // server and edit mode is left. The server's message
                                                       // is shown for any code.
                                                       listData.clear();
                                                        adapter.notifyDataSetChanged();
                                                        text.setText("编辑");
                                                        bottom.setVisibility(View.GONE);
                                                        break;
                                                }
                                                ToastUtil.showToast(getApplicationContext(),info.getInfo());
                                            }

                                            @Override
                                            protected void requestFailure(Exception e) {

                                            }
                                        });
                            }
                        }
                    });
                }else{
                    new InquiryDialog("确认删除选中商品？", mContext, new ImagePopwindowInterface() {
                        @Override
                        public void getCheck(boolean isCheck) {
                            if (isCheck) {
                                // Emptying the builder first keeps ids from an earlier attempt out
                                // of this request. With checked ids 12 and 15 the query becomes
                                // "historyIds=12&&historyIds=15&&".
                                goodsID.delete(0, goodsID.length());
                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).isCheck()){
                                        goodsID.append("historyIds="+listData.get(i).getVisitGoodsLogId()+"&&");
                                    }
                                }
                                // The ids travel in the URL query, not as form parameters. With no
                                // row checked, the URL ends in "?".
                                String url=TotalURLs.DELETEHISTORY+ "?"+goodsID.toString();
                                OkHttpUtils.post().url(url)
                                        .build()
                                        .execute(new MyStringCallback(mContext) {
                                            @Override
                                            protected void requestSuccess(String response) {
                                                ResultString_info info = g.fromJson(response,ResultString_info.class);
                                                if(info.getCode().equals("0")) {
                                                    for (int i = 0; i < listData.size(); i++) {
                                                        if (listData.get(i).isCheck()) {
                                                            listData.remove(i);
                                                            // Removing at i shifts the next row into slot i, so
                                                            // i is stepped back and that row is checked too.
                                                            i--;
                                                        }
                                                    }
                                                    // If fewer than 10 rows remain and the end is not
                                                    // yet reached, page 1 is fetched again to refill the
                                                    // screen, as the server's rows have shifted up.
                                                    if (listData.size() < 10 && !isBottom) {
                                                        page = 1;
                                                        text.setText("编辑");
                                                        bottom.setVisibility(View.GONE);
                                                        getNetWorke(1);
                                                    }
                                                    goodsID.delete(0, goodsID.length());
                                                }
                                                // The list is refreshed and the server's message is
                                                // shown for any reply code, not only "0".
                                                adapter.notifyDataSetChanged();
                                                ToastUtil.showToast(mContext,info.getInfo());
                                            }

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
        /**
         * 列表滑动监听
         */
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
                // Paging fires only when scrolling stops with the last row in view and the end has
                // not been reached. For example, with 20 rows loaded, getCount() is 20, and a last
                // visible position of 19 requests page 2.
                if (scrollState == SCROLL_STATE_IDLE && !isBottom && view.getLastVisiblePosition() == view.getCount() - 1) {
                    ++page;
                    // The select-all flag is cleared before more rows arrive, and the box itself
                    // is unticked when the page lands.
                    isCheck=false;
                    getNetWorke(3);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        /**
         * 全选列表中的内容
         */
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag follows the box and is pushed onto every row.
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

                adapter.notifyDataSetChanged();
            }
        });
        /**
         * 编辑列表中的内容
         */
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode cannot be entered while the history is empty. The header text is the
                // edit state: "编辑" turns it on by showing the bottom bar and setting the visit
                // flag on every row, and "完成" reverses both.
                if (!isVisit) {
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
        // goodsid is parsed as a position in listData, so it must be a row index within range.
        listData.get(Integer.parseInt(goodsid)).setCheck(isAdd);
        // The box is set checked for each checked row, and the loop stops at the first unchecked
        // one (i = size ends it) after unchecking the box. So the box ends checked only when every
        // row is checked and every row of the history (count) is loaded, since a checked box
        // deletes the whole history; an empty list leaves it unchanged.
        for (int i = 0; i < listData.size(); i++) {
            if (!listData.get(i).isCheck()) {
                i = listData.size();
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(listData.size() >= count);
            }
        }
    }

    @Override
    public void delete(String Num) {
        // Changes no row. It runs the same pass as check to recompute the select-all box from the
        // rows' current checked flags and count.
        for (int i = 0; i < listData.size(); i++) {
            if (!listData.get(i).isCheck()) {
                i = listData.size();
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(listData.size() >= count);
            }
        }

    }

}
