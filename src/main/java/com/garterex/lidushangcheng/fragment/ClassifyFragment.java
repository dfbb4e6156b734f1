/*
 * Shows a three-level category browser. On first view it requests the top-level categories for the
 * current shop id, selects the first one and requests its children. Tapping the left list stores
 * the position, repaints the left list and requests that category's children. The right list shows
 * each second-level category with a grid of third-level ones. Both requests share firstList,
 * secondList and selected, and tapping a grid cell opens the search result screen with that cell's
 * class id.
 */
package com.garterex.lidushangcheng.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.activity.SearchResultActivity;
import com.garterex.lidushangcheng.base.BaseFragment;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.model.Classify;
import com.garterex.lidushangcheng.model.Classify_Second;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs_1;
import com.garterex.lidushangcheng.utils.GlideUtils;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 分类：左边一级分类，右边所选一级分类下的二级分类，每个二级分类下是带图的三级分类格子；
 * 点格子进入该分类的商品列表
 */
public class ClassifyFragment extends BaseFragment {
    private Context mContext;
    private View rootView;
    private ListView lv_left, lv_right;
    private TextView tv_empty;
    /**
     * Set only by a successful first-level response with at least one entry. The left list has no
     * adapter and no rows before then, so its click handler cannot run while this is unset.
     */
    private List<Classify.InfoBean.ListGoodsClassBean> firstList;
    /**
     * Replaced on each successful second-level response. A new RightAdapter is made each time
     * instead of notifying the old one.
     */
    private List<Classify_Second.InfoBean.ListGoodsClassBean> secondList;
    //选中的一级分类
    private int selected;
    private LeftAdapter leftAdapter;
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls. When the view is recreated, the same
        // tree is returned and getFirst is not called again, so categories load once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify, container, false);
            mContext = getContext();
            lv_left = (ListView) rootView.findViewById(R.id.classify_left);
            lv_right = (ListView) rootView.findViewById(R.id.classify_right);
            tv_empty = (TextView) rootView.findViewById(R.id.classify_empty);
            lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // selected is the index in firstList that LeftAdapter highlights. It is
                    // updated and the list repainted before the request, so the highlight moves at
                    // once even if the request is slow or fails.
                    selected = position;
                    leftAdapter.notifyDataSetChanged();
                    getSecond(firstList.get(position).getClassId());
                }
            });
            getFirst();
        }
        return rootView;
    }

    /**
     * 一级分类
     */
    private void getFirst() {
        // Sends sId, so the categories belong to whichever shop Constants.SID names when the call
        // is made.
        OkHttpUtils.post().url(TotalURLs_1.CLASSIFY)
                .addParams("sId", Constants.SID)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("分类：" + response);
                Classify classify = gson.fromJson(response, Classify.class);
                // Only an infocode of "0" with a non-empty list fills the left side. Any other
                // result shows the empty view, leaves firstList unset and makes no second-level
                // request.
                if ("0".equals(classify.getInfocode()) && classify.getInfo().getList_goodsClass().size() > 0) {
                    firstList = classify.getInfo().getList_goodsClass();
                    // Reset to 0 so the highlighted row matches the first category, whose children
                    // are requested next.
                    selected = 0;
                    leftAdapter = new LeftAdapter();
                    lv_left.setAdapter(leftAdapter);
                    getSecond(firstList.get(0).getClassId());
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void requestFailure(Exception e) {
                tv_empty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 所选一级分类下的二级、三级分类
     */
    private void getSecond(String classId) {
        OkHttpUtils.post().url(TotalURLs_1.CLASSIFYSECOND)
                .addParams("classId", classId)
                .addParams("sId", Constants.SID)
                .build().execute(new MyStringCallback(mContext) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("二级分类：" + response);
                Classify_Second second = gson.fromJson(response, Classify_Second.class);
                // Only infocode "0" hides the empty view and shows new children. Another code
                // clears the right list and shows a toast, and a failure just clears it, so
                // children of the previous selection do not stay on screen.
                if ("0".equals(second.getInfocode())) {
                    tv_empty.setVisibility(View.GONE);
                    secondList = second.getInfo().getList_goodsClass();
                    lv_right.setAdapter(new RightAdapter());
                } else {
                    lv_right.setAdapter(null);
                    ToastUtil.showToast(mContext, "暂无分类");
                }
            }

            @Override
            protected void requestFailure(Exception e) {
                lv_right.setAdapter(null);
            }
        });
    }

    /**
     * 一级分类，选中的红字白底
     */
    private class LeftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return firstList.size();
        }

        @Override
        public Object getItem(int position) {
            return firstList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_classify_left, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.classify_left_name);
            name.setText(firstList.get(position).getClassName());
            // Rows are recycled, so both branches must set the text colour and the background.
            // Otherwise a row that was once selected would keep the red-on-white look.
            if (position == selected) {
                name.setTextColor(Color.RED);
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                name.setTextColor(Color.BLACK);
                convertView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }
            return convertView;
        }
    }

    /**
     * 二级分类：标题 + 三级分类格子
     */
    private class RightAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return secondList.size();
        }

        @Override
        public Object getItem(int position) {
            return secondList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row inflates a new view and builds a new grid adapter from that second-level
            // entry's children.
            View view = View.inflate(mContext, R.layout.item_classify_right, null);
            TextView name = (TextView) view.findViewById(R.id.classify_right_name);
            MyGridView gridView = (MyGridView) view.findViewById(R.id.classify_right_grid);
            name.setText(secondList.get(position).getClassName());
            // Final so that the grid's click listener can read this row's cells later.
            final List<Classify_Second.InfoBean.ListGoodsClassBean.ClassTwoBean> classTwo = secondList.get(position).getClassTwo();
            gridView.setAdapter(new GridAdapter(classTwo));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, SearchResultActivity.class);
                    // The position here indexes this row's third-level list, not secondList. The
                    // class id is passed through String.valueOf before it goes into the intent.
                    intent.putExtra("classId", String.valueOf(classTwo.get(position).getClassId()));
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * 三级分类格子：图片 + 名称
     */
    private class GridAdapter extends BaseAdapter {
        private List<Classify_Second.InfoBean.ListGoodsClassBean.ClassTwoBean> list;

        GridAdapter(List<Classify_Second.InfoBean.ListGoodsClassBean.ClassTwoBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.adapter_classify_gv, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_classify);
            TextView name = (TextView) view.findViewById(R.id.tv_classify);
            // Loads the cell picture with error_good2 as the error image.
            GlideUtils.setImg_Error(mContext, list.get(position).getClassPicture(), R.mipmap.error_good2, imageView);
            name.setText(list.get(position).getClassName());
            return view;
        }
    }
}
