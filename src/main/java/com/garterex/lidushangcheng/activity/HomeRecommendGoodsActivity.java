/*
 * Loads a paged list of recommended goods for the location given in the launching Intent, and
 * appends further pages as the list is scrolled to its end. initData reads classId,
 * memberMainPageLocationId, locationType and flag, turns any missing one into an empty string, and
 * calls screenSearch for the first page. screenSearch posts those values with 10 rows per page;
 * the first successful reply builds the adapter, and later ones append to data. isFrist tells the
 * first load from later ones. isScrool is a gate that the scroll listener closes before each
 * request and a reply reopens only when more rows may exist.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.GoodsListAdapter;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.GoodsList;
import com.garterex.lidushangcheng.model.NoInfo;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendGoodsActivity extends BaseActivity {


    private ListView lv_searchresult;
    private Gson gson;
    private GoodsListAdapter adapter;
    private int page = 1;
    private boolean isFrist = true;
    private boolean isScrool;
    private List<GoodsList.InfoBean.ListGoodsBaseBean> data = new ArrayList<>();
    private Context mContext;
    private LinearLayout ll_no_result;
    private String classId, memberMainPageLocationId, locationType, flag;

    @Override
    public void setContentView() {
        mContext = this;
        setContentView(R.layout.activity_home_recommend);
    }

    @Override
    public void initData() {
        gson = new Gson();
        Intent intent = getIntent();
        if (intent != null) {
            classId = intent.getStringExtra("classId");
            memberMainPageLocationId = intent.getStringExtra("memberMainPageLocationId");
            locationType = intent.getStringExtra("locationType");
            flag = intent.getStringExtra("flag");
        }
        // Missing extras become empty strings, so no null is posted as a parameter.
        classId = classId == null ? "" : classId;
        memberMainPageLocationId = memberMainPageLocationId == null ? "" : memberMainPageLocationId;
        locationType = locationType == null ? "" : locationType;
        flag = flag == null ? "" : flag;
        screenSearch();
    }

    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("商品列表");
        lv_searchresult = (ListView) findViewById(R.id.lv_searchresult);
        ll_no_result = (LinearLayout) findViewById(R.id.ll_no_result);
        scrollLisiner(lv_searchresult);
    }

    public void back(View view) {
        finish();
    }


    private void screenSearch() {
        OkHttpUtils.post().addParams("classId", classId)
                .addParams("memberMainPageLocationId", memberMainPageLocationId)
                .addParams("flag", flag)
                .addParams("sourceType", "1")
                .addParams("locationType", locationType)
                .addParams("bigMemberId", Constants.SID)
                .addParams("page", String.valueOf(page))
                .addParams("rows", "10")
                .addParams("couponEsc", "0")
                .url(TotalURLs.GETRENCOMMENDLIST)
                .build()
                .execute(new MyStringCallback(mContext) {

                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        // Here code "1" means success. On any other code, isScrool stays false so
                        // scrolling stops asking for pages, and on the first load the empty view
                        // is shown.
                        if ("1".equals(new Gson().fromJson(response, NoInfo.class).getCode())) {
                            GoodsList goodsList = gson.fromJson(response, GoodsList.class);
                            ll_no_result.setVisibility(View.GONE);
                            lv_searchresult.setVisibility(View.VISIBLE);
                            if (isFrist) {
                                data = goodsList.getInfo().getList_goodsBase();
                                adapter = new GoodsListAdapter(mContext, data);
                                lv_searchresult.setAdapter(adapter);
                                isFrist = false;
                                // Paging is allowed only after a non-empty first page. An empty
                                // first page shows the no-result view instead.
                                isScrool = !data.isEmpty();
                                if (data.isEmpty()) {
                                    ll_no_result.setVisibility(View.VISIBLE);
                                    lv_searchresult.setVisibility(View.GONE);
                                }
                            } else if (!isFrist && goodsList.getInfo().getList_goodsBase().size() > 0) {
                                data.addAll(goodsList.getInfo().getList_goodsBase());
                                adapter.notifyDataSetChanged();
                                isScrool = true;
                            } else {
                                ToastUtil.showToast(mContext, "商城暂无更多商品");
                                isScrool = false;
                            }
                            // page advances after every code-"1" reply, including an empty later
                            // page.
                            page++;
                        } else {
                            isScrool = false;
                            if (isFrist) {
                                ll_no_result.setVisibility(View.VISIBLE);
                                lv_searchresult.setVisibility(View.GONE);

                            } else {
                                ToastUtil.showToast(mContext, "商城暂无更多商品");
                            }
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // A failed first load shows the empty view and leaves isScrool false, so
                        // nothing retries. A failed later load reopens the gate so the next scroll
                        // asks for the same page again, because page was not advanced.
                        if (isFrist) {
                            ll_no_result.setVisibility(View.VISIBLE);
                            lv_searchresult.setVisibility(View.GONE);
                        } else {
                            isScrool = true;
                        }
                    }

                });
    }

    private void scrollLisiner(ListView lv) {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires often. Once the last rows fill the view (for example, 10 rows
                // with 6 visible gives a first item of 4), a request is sent. isScrool is cleared
                // at once so that repeated calls do not send it again.
                if (firstVisibleItem >= 0 && firstVisibleItem == totalItemCount - visibleItemCount) {
                    if (isScrool) {
                        isScrool = false;
                        screenSearch();
                    }
                }
            }
        });
    }

}
