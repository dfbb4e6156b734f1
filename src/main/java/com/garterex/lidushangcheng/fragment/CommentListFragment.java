/*
 * Shows a goods item's comments in pages of 15, with a filter tab for each comment kind and the
 * count labels above the list. The goods id comes from the fragment arguments. Each tab sets the
 * filter code and asks for a fresh load, and each idle scroll asks for the next page. Both kinds
 * of request go through message 0 on mHandler, which resets or advances page and then calls
 * initData. Every request captures the filter and mode it was sent with, so the callback can drop
 * answers that a later tab change made out of date.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.adapter.CommentAdapter;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.model.Comment;
import com.garterex.lidushangcheng.net.MyStringCallback_Zero;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that the five filter tabs registered in initView all go to
 * onClick.
 */
public class CommentListFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_on_comment, tv_allnum, tv_highnum, tv_middlenum, tv_lownum, tv_photonum,
            tv_all, tv_high, tv_middle, tv_low, tv_photo;
    private ListView lv_commment;
    private CommentAdapter adapter;
    private Context mContext;
    /**
     * Page number sent with each request, starting at 1. The handler sets it back to 1 for a fresh
     * load and raises it by one for the next page. A failed later page lowers it again.
     */
    int page = 1;
    /**
     * Filter code from "0" to "4", set by onClick. It goes in the request and is also the key that
     * the callback compares to reject stale answers.
     */
    private String igoodsNum = "0";
    /**
     * True means the response to the next request replaces the list and its adapter. False means
     * that response is appended to the current list.
     */
    private boolean isFrist = true;
    /**
     * Rows that the adapter shows. A fresh answer replaces this list, and later pages are appended
     * to it.
     */
    private List<Comment.InfoBean.ListCommentBean> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_commentlist, container, false);
        // Views must be found before initData runs, because the callback writes to them. The first
        // call loads page 1 of filter "0" as a fresh load.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        mContext = getContext();
        // 先从本地取goodsid 和分页  请求服务器
        String goodsID = getArguments().getString("goodsId");
        // Snapshots taken at send time, because the fields can change before the answer arrives.
        // For example, if the user taps tv_high while page 1 of "0" is loading, sentNum stays "0"
        // while igoodsNum becomes "1".
        final boolean fresh = isFrist;
        final String sentNum = igoodsNum;
        // Each request asks for 15 rows of the given page under the current filter code.
        OkHttpUtils.post()
                .addParams("goodsId", goodsID)
                .addParams("page", String.valueOf(page))
                .addParams("rows", "15")
                .addParams("igoodsNum", igoodsNum)
                .url("https://goods.mall.example/comment/getCommentInfo")
                .build()
                .execute(new MyStringCallback_Zero(getContext()) {
                    @Override
                    protected void requestSuccess(String response) {
                        LogUtil.e(response);
                        // In the example above, "0" does not equal "1", so the old answer is
                        // ignored entirely, including its counts.
                        if (!sentNum.equals(igoodsNum)) {
                            return;
                        }
                        // The whole response is parsed into Comment, and the code below expects
                        // getInfo to be present.
                        Comment comment = new Gson().fromJson(response, Comment.class);
                        // The count labels are refreshed by every accepted answer, whether it is
                        // the first page or a later one.
                        data2UI(comment.getInfo());
                        // The comment count is compared as the string "0". When no comments match,
                        // the list is hidden and the empty text is shown.
                        if ("0".equals(comment.getInfo().getCommentCount())) {
                            lv_commment.setVisibility(View.GONE);
                            tv_on_comment.setVisibility(View.VISIBLE);
                        } else {
                            lv_commment.setVisibility(View.VISIBLE);
                            tv_on_comment.setVisibility(View.GONE);
                            // A fresh answer becomes the list held by a new adapter. Because the
                            // adapter is new, the list restarts at its first row.
                            if (fresh) {
                                data = comment.getInfo().getList_comment();
                                adapter = new CommentAdapter(getContext(), data, getActivity());
                                lv_commment.setAdapter(adapter);
                            } else {
                                // An empty later page raises a toast and adds nothing. The toast
                                // appears again each time an idle scroll fetches another empty
                                // page.
                                if (comment.getInfo().getList_comment().size() == 0) {
                                    ToastUtil.showToast(mContext, "暂无更多评论");
                                } else {
                                    // Appends to the same list object that the current adapter was
                                    // built with, so notifyDataSetChanged is enough to show the
                                    // new rows.
                                    data.addAll(comment.getInfo().getList_comment());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    protected void requestFailure(Exception e) {
                        // A failed fresh load for the current filter hides the whole list and
                        // shows the empty text. A failed later page keeps the loaded comments and
                        // steps the page back.
                        if (fresh && sentNum.equals(igoodsNum)) {
                            lv_commment.setVisibility(View.GONE);
                            tv_on_comment.setVisibility(View.VISIBLE);
                        } else if (sentNum.equals(igoodsNum)) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Copies the total, high, middle and low counts into their labels and clears the photo count
     * label.
     */
    private void data2UI(Comment.InfoBean comment) {
        tv_allnum.setText(comment.getMaxCount());
        tv_highnum.setText(comment.getVeryGoodsCount());
        tv_middlenum.setText(comment.getGoodsCount());
        tv_lownum.setText(comment.getCount());
        tv_photonum.setText("");
    }

    /**
     * Finds every view and marks tv_all as selected, which matches the initial filter "0". It then
     * routes the tab taps to onClick and attaches the scroll listener that asks for more pages.
     */
    private void initView(View view) {
        tv_on_comment = (TextView) view.findViewById(R.id.tv_no_comment);
        tv_allnum = (TextView) view.findViewById(R.id.tv_allnum);
        tv_highnum = (TextView) view.findViewById(R.id.tv_highnum);
        tv_middlenum = (TextView) view.findViewById(R.id.tv_middlenum);
        tv_lownum = (TextView) view.findViewById(R.id.tv_lownum);
        tv_photonum = (TextView) view.findViewById(R.id.tv_photonum);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_high = (TextView) view.findViewById(R.id.tv_high);
        tv_middle = (TextView) view.findViewById(R.id.tv_middle);
        tv_low = (TextView) view.findViewById(R.id.tv_low);
        tv_photo = (TextView) view.findViewById(R.id.tv_photo);
        tv_all.setSelected(true);
        tv_all.setOnClickListener(this);
        tv_high.setOnClickListener(this);
        tv_middle.setOnClickListener(this);
        tv_low.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        lv_commment = (ListView) view.findViewById(R.id.lv_comment);
        scrollLisiner(lv_commment);
    }

    /**
     * Each case sets one filter code (tv_all "0", tv_high "1", tv_middle "2", tv_low "3", tv_photo
     * "4") and sets isFrist to true. It then selects only that tab, colours its text, and posts
     * message 0 so that the handler starts a fresh load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                igoodsNum = "0";
                isFrist = true;
                tv_all.setSelected(true);
                tv_high.setSelected(false);
                tv_middle.setSelected(false);
                tv_low.setSelected(false);
                tv_photo.setSelected(false);
                tv_all.setTextColor(Color.parseColor("#ffffff"));
                tv_high.setTextColor(Color.parseColor("#666666"));
                tv_middle.setTextColor(Color.parseColor("#666666"));
                tv_low.setTextColor(Color.parseColor("#666666"));
                tv_photo.setTextColor(Color.parseColor("#666666"));
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.tv_high:
                igoodsNum = "1";
                isFrist = true;
                tv_all.setSelected(false);
                tv_high.setSelected(true);
                tv_middle.setSelected(false);
                tv_low.setSelected(false);
                tv_photo.setSelected(false);
                tv_high.setTextColor(Color.parseColor("#ffffff"));
                tv_all.setTextColor(Color.parseColor("#666666"));
                tv_middle.setTextColor(Color.parseColor("#666666"));
                tv_low.setTextColor(Color.parseColor("#666666"));
                tv_photo.setTextColor(Color.parseColor("#666666"));
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.tv_middle:
                igoodsNum = "2";
                isFrist = true;
                tv_all.setSelected(false);
                tv_high.setSelected(false);
                tv_middle.setSelected(true);
                tv_low.setSelected(false);
                tv_photo.setSelected(false);
                tv_middle.setTextColor(Color.parseColor("#ffffff"));
                tv_high.setTextColor(Color.parseColor("#666666"));
                tv_all.setTextColor(Color.parseColor("#666666"));
                tv_low.setTextColor(Color.parseColor("#666666"));
                tv_photo.setTextColor(Color.parseColor("#666666"));
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.tv_low:
                igoodsNum = "3";
                isFrist = true;
                tv_all.setSelected(false);
                tv_high.setSelected(false);
                tv_middle.setSelected(false);
                tv_low.setSelected(true);
                tv_photo.setSelected(false);
                tv_low.setTextColor(Color.parseColor("#ffffff"));
                tv_high.setTextColor(Color.parseColor("#666666"));
                tv_middle.setTextColor(Color.parseColor("#666666"));
                tv_all.setTextColor(Color.parseColor("#666666"));
                tv_photo.setTextColor(Color.parseColor("#666666"));
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.tv_photo:
                igoodsNum = "4";
                isFrist = true;
                tv_all.setSelected(false);
                tv_high.setSelected(false);
                tv_middle.setSelected(false);
                tv_low.setSelected(false);
                tv_photo.setSelected(true);
                tv_photo.setTextColor(Color.parseColor("#ffffff"));
                tv_high.setTextColor(Color.parseColor("#666666"));
                tv_middle.setTextColor(Color.parseColor("#666666"));
                tv_low.setTextColor(Color.parseColor("#666666"));
                tv_all.setTextColor(Color.parseColor("#666666"));
                mHandler.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * Created with no Looper argument, so it runs on the thread that created the fragment. That
     * thread is the UI thread, so the callbacks and initData run where views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isFrist) {
                        // A fresh load starts a new list (the rows shown stay until the answer
                        // replaces the adapter) and restarts at page 1 before asking again.
                        data = new ArrayList<>();
                        page = 1;
                        initData();
                    } else {
                        // For example, after page 1 has loaded, the next idle scroll requests page
                        // 2.
                        page++;
                        initData();
                    }
                    break;
            }
        }
    };

    //    滚动监听
    private void scrollLisiner(ListView lv) {
        // Only the idle state acts. Touch scrolling and flinging do nothing.
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Every time scrolling stops, a next page is requested whatever the
                        // position in the list. Setting isFrist to false makes the handler advance
                        // the page and makes the answer append.
                        isFrist = false;
                        mHandler.sendEmptyMessage(0);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


}
