/*
 * Lists the saved addresses of the member stored as "mid", five per page, and lets a caller pick
 * one. onResume resets to page 1 and reloads, so coming back from the add screen shows fresh data.
 * Scrolling to the bottom increments page and requests the next page. getNetWorke reads the
 * response code: "0" fills or extends the list, "1" sends the user to login, and any other code
 * shows the server's message. A tapped address is returned only to a caller that passed "who" as
 * "SettlementOrderActivity".
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.SiteAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.AddressList;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 功能：地址管理
 */
public class SiteActivity extends BaseActivity {

    private Context mContext;
    private Button button;
    private ListView listView;
    /**
     * A 1-based page index. onResume sets it to 1, reaching the list end increments it, and a
     * failed request steps it back when it is above 1.
     */
    private int page = 1;
    /**
     * Shared with the adapter. A page-1 response replaces this list and later pages are appended
     * to it in place.
     */
    private List<AddressList.InfoBean.AddressListBean> listData;
    private SiteAdapter adapter;
    private String mid;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_site);
        mContext = this;
        // Read once per screen. An unset "mid" becomes an empty string and is still sent as
        // memberId.
        mid = SpUtil.getString(mContext, "mid", "");
    }

    @Override
    public void initData() {
        // Requests the current page with rows fixed at 5, so each scroll to the end asks for five
        // more addresses.
        OkHttpUtils.post().url(TotalURLs_1.SITE).addParams("memberId", mid)
                .addParams("page", String.valueOf(page)).addParams("rows", "5").build().execute(new MyStringCallback(mContext){
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e(mid);
                getNetWorke(response);
            }

            @Override
            protected void requestFailure(Exception e) {
                // Rolls back the increment from the scroll listener, so the next scroll retries
                // the same page; page 1 is never rolled back.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void getNetWorke(String response) {
        Gson gson = new Gson();
        // The response is parsed twice: first as NoInfo just to read the code, then as the model
        // that matches that code.
        NoInfo result = gson.fromJson(response, NoInfo.class);
        String infoCode = result.getCode();
        switch (infoCode) {
            case "0":
                AddressList site = gson.fromJson(response, AddressList.class);
                // Page 1 builds a new adapter and drops the old rows, as happens on every
                // onResume.
                if (page == 1) {
                    listData = site.getInfo().getAddressList();
                    adapter = new SiteAdapter(mContext, listData);
                    listView.setAdapter(adapter);
                } else {
                    List<AddressList.InfoBean.AddressListBean> addList = site.getInfo().getAddressList();
                    // Appends to the list the page-1 response created, and notifyDataSetChanged
                    // makes the adapter show the new rows.
                    listData.addAll(addList);
                    adapter.notifyDataSetChanged();

                }
                break;
            case "1":
                // Code "1" is treated as not logged in. It shows a prompt and opens login, and
                // this screen stays underneath.
                ToastUtil.showToast(getApplicationContext(), "请先登录");
                startActivity(new Intent(mContext, Login_Activity.class));

                break;
            default:
                // Any other code is reparsed as ResultString_info, and its info text is shown as
                // the message.
                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                ToastUtil.showToast(getApplicationContext(), info.getInfo());
                break;
        }
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.site_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the launching intent as the result. The address is put inside a Bundle
                // stored under "address", with the address itself also keyed "address" inside that
                // Bundle.
                Intent intent = getIntent();
                String who = intent.getStringExtra("who");
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", adapter.getItem(position));
                intent.putExtra("address", bundle);
                // Only this caller gets the selection back and closes the screen. For any other
                // "who" value, tapping leaves the screen open.
                if ("SettlementOrderActivity".equals(who)) {
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("mine".equals(who)) {

                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires once scrolling stops with the last row visible. For example, with 5 rows
                // loaded, the last visible position 4 equals count-1 and page 2 is requested.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    page++;
                    initData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {

            }
        });
        button = (Button) findViewById(R.id.site_button);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("地址管理");
        ImageView search = (ImageView) findViewById(R.id.recommend_seek);
        search.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the add or edit screen returns, onResume reloads the list from page 1.
                mContext.startActivity(new Intent(mContext, Add_ChangeAddressActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // Reset before the request so the reload replaces the list instead of appending to it.
        page = 1;
        initData();
        super.onResume();
    }

    /**
     * Takes a View, the signature an XML onClick handler needs, and closes the screen.
     */
    public void back(View view) {
        finish();
    }

}
