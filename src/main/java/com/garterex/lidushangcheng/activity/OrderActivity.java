/*
 * Hosts five order-list fragments in a ViewPager under a row of five tabs (all, waitmoney,
 * waitgoods, appraise, cacel). It keeps the highlighted tab, the shown page and the public type
 * field in step. Two numberings meet here: page positions 0 to 4, and the type codes 0, 2, 4, 3, 1
 * that the fragments at those positions receive in their "type" argument. The intent's "type"
 * extra uses the type codes, and initView turns it into a page position. Tab clicks, swipes and
 * the initial selection all end in InitTextView, which sets both the highlight and the current
 * type. setContentView must run before initView, because InitFragment reads type.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.fragment.OrderFragment;
import com.garterex.lidushangcheng.fragment.OrderFragment1;
import com.garterex.lidushangcheng.fragment.OrderFragment2;
import com.garterex.lidushangcheng.fragment.OrderFragment3;
import com.garterex.lidushangcheng.fragment.OrderFragment4;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;

    private TextView cacelt, waitgoodst, waitmoneyt, appraiset, allt;
    private View cacelv, waitgoodsv, allv, waitmoneyv, apprasev;
    private LinearLayout cancell, waitgoodsl, waitl, appraisel, alll;
    private ViewPager vPager;
    /**
     * Holds the type code of the selected page, not its position. Page 1 gives 2, and page 4 gives
     * 1. It starts as the intent extra, which defaults to 0.
     */
    public int type;
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order);
        mContext = this;
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单列表");
        ImageView seek = (ImageView) findViewById(R.id.recommend_seek);
        vPager = (ViewPager) findViewById(R.id.vPager);

        allt = (TextView) findViewById(R.id.order_alltxt);
        allv = findViewById(R.id.order_allview);
        waitmoneyt = (TextView) findViewById(R.id.order_waittxt);
        waitmoneyv = findViewById(R.id.order_waitview);
        waitgoodst = (TextView) findViewById(R.id.order_daitxt);
        waitgoodsv = findViewById(R.id.order_daiview);
        appraiset = (TextView) findViewById(R.id.order_appraisetxt);
        apprasev = findViewById(R.id.order_appraiseview);
        cacelt = (TextView) findViewById(R.id.order_canceltxt);
        cacelv = findViewById(R.id.order_cancelview);

        alll = (LinearLayout) findViewById(R.id.order_alll);
        waitl = (LinearLayout) findViewById(R.id.order_waitl);
        waitgoodsl = (LinearLayout) findViewById(R.id.order_dail);
        cancell = (LinearLayout) findViewById(R.id.order_cancell);
        appraisel = (LinearLayout) findViewById(R.id.order_appraisel);

        seek.setOnClickListener(this);
        alll.setOnClickListener(this);
        cancell.setOnClickListener(this);
        waitgoodsl.setOnClickListener(this);
        waitl.setOnClickListener(this);
        appraisel.setOnClickListener(this);

        // Hidden only when the intent type matches none of the switch cases.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.order_title);
        // InitFragment must run first: it fills fragmentArrayList and assigns fragmentManager, and
        // the adapter needs both.
        InitFragment();
        vPager.setAdapter(new myAdapter(fragmentManager));
        // Converts the intent's type code to a page position, using the inverse of InitTextView's
        // mapping. For example, type 4 opens page 2, and InitTextView(2) sets type back to 4. Type
        // 0 stays on page 0 without calling setCurrentItem. Any other value, such as 5 or -1,
        // hides linearLayout1 and highlights no tab.
        switch (type) {
            case 0:
                InitTextView(0);
                break;
            case 1:
                vPager.setCurrentItem(4);
                InitTextView(4);
                break;
            case 2:
                vPager.setCurrentItem(1);
                InitTextView(1);
                break;
            case 3:
                vPager.setCurrentItem(3);
                InitTextView(3);
                break;
            case 4:
                vPager.setCurrentItem(2);
                InitTextView(2);
                break;
            default:
                linearLayout.setVisibility(View.GONE);
                break;
        }

        // Registered after the initial setCurrentItem, so that call does not reach this listener.
        // Later tab clicks that change the page reach it, and onPageSelected repeats the same
        // InitTextView work the click already did.
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                InitTextView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Colours one tab red and shows its underline view, and turns the other four black with
     * invisible underlines. It then stores the type code for that position: 0→0, 1→2, 2→4, 3→3,
     * 4→1. For example, page 2 highlights waitgoods and sets type to 4. A position outside 0 to 4
     * changes nothing.
     */
    private void InitTextView(int page) {
        switch (page) {
            case 0:
                allt.setTextColor(getResources().getColor(R.color.txt_red));
                allv.setVisibility(View.VISIBLE);
                waitmoneyt.setTextColor(getResources().getColor(R.color.txt_black));
                waitmoneyv.setVisibility(View.INVISIBLE);
                waitgoodst.setTextColor(getResources().getColor(R.color.txt_black));
                waitgoodsv.setVisibility(View.INVISIBLE);
                appraiset.setTextColor(getResources().getColor(R.color.txt_black));
                apprasev.setVisibility(View.INVISIBLE);
                cacelt.setTextColor(getResources().getColor(R.color.txt_black));
                cacelv.setVisibility(View.INVISIBLE);
                type = 0;
                break;
            case 1:
                allt.setTextColor(getResources().getColor(R.color.txt_black));
                allv.setVisibility(View.INVISIBLE);
                waitmoneyt.setTextColor(getResources().getColor(R.color.txt_red));
                waitmoneyv.setVisibility(View.VISIBLE);
                waitgoodst.setTextColor(getResources().getColor(R.color.txt_black));
                waitgoodsv.setVisibility(View.INVISIBLE);
                appraiset.setTextColor(getResources().getColor(R.color.txt_black));
                apprasev.setVisibility(View.INVISIBLE);
                cacelt.setTextColor(getResources().getColor(R.color.txt_black));
                cacelv.setVisibility(View.INVISIBLE);
                type = 2;
                break;
            case 2:
                allt.setTextColor(getResources().getColor(R.color.txt_black));
                allv.setVisibility(View.INVISIBLE);
                waitmoneyt.setTextColor(getResources().getColor(R.color.txt_black));
                waitmoneyv.setVisibility(View.INVISIBLE);
                waitgoodst.setTextColor(getResources().getColor(R.color.txt_red));
                waitgoodsv.setVisibility(View.VISIBLE);
                appraiset.setTextColor(getResources().getColor(R.color.txt_black));
                apprasev.setVisibility(View.INVISIBLE);
                cacelt.setTextColor(getResources().getColor(R.color.txt_black));
                cacelv.setVisibility(View.INVISIBLE);
                type = 4;
                break;
            case 3:
                allt.setTextColor(getResources().getColor(R.color.txt_black));
                allv.setVisibility(View.INVISIBLE);
                waitmoneyt.setTextColor(getResources().getColor(R.color.txt_black));
                waitmoneyv.setVisibility(View.INVISIBLE);
                waitgoodst.setTextColor(getResources().getColor(R.color.txt_black));
                waitgoodsv.setVisibility(View.INVISIBLE);
                appraiset.setTextColor(getResources().getColor(R.color.txt_red));
                apprasev.setVisibility(View.VISIBLE);
                cacelt.setTextColor(getResources().getColor(R.color.txt_black));
                cacelv.setVisibility(View.INVISIBLE);
                type = 3;
                break;
            case 4:
                allt.setTextColor(getResources().getColor(R.color.txt_black));
                allv.setVisibility(View.INVISIBLE);
                waitmoneyt.setTextColor(getResources().getColor(R.color.txt_black));
                waitmoneyv.setVisibility(View.INVISIBLE);
                waitgoodst.setTextColor(getResources().getColor(R.color.txt_black));
                waitgoodsv.setVisibility(View.INVISIBLE);
                appraiset.setTextColor(getResources().getColor(R.color.txt_black));
                apprasev.setVisibility(View.INVISIBLE);
                cacelt.setTextColor(getResources().getColor(R.color.txt_red));
                cacelv.setVisibility(View.VISIBLE);
                type = 1;
                break;
        }
    }

    /**
     * Builds the five fragments, each with a "type" argument that matches the code InitTextView
     * assigns to its position. The order in which they are added to fragmentArrayList is the page
     * order.
     */
    private void InitFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        orderFragment.setArguments(bundle);
        OrderFragment1 orderFragment1 = new OrderFragment1();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        orderFragment1.setArguments(bundle1);
        OrderFragment2 orderFragment2 = new OrderFragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 4);
        orderFragment2.setArguments(bundle2);
        OrderFragment3 orderFragment3 = new OrderFragment3();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        orderFragment3.setArguments(bundle3);
        OrderFragment4 orderFragment4 = new OrderFragment4();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 1);
        orderFragment4.setArguments(bundle4);
        // A type above 5 gives the pager a single page, holding the all-orders fragment. Every
        // other value, including 5 and negatives, gives all five pages.
        if (type > 5) {
            fragmentArrayList.add(orderFragment);
        } else {
            fragmentArrayList.add(orderFragment);
            fragmentArrayList.add(orderFragment1);
            fragmentArrayList.add(orderFragment2);
            fragmentArrayList.add(orderFragment3);
            fragmentArrayList.add(orderFragment4);
        }
        // 获取一个Fragment管理器
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Serves the prebuilt fragments from fragmentArrayList by position. The page count is that
     * list's size: 1 or 5, fixed when the activity is created.
     */
    class myAdapter extends FragmentPagerAdapter {
        public myAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates to FragmentPagerAdapter.
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab first sets the highlight and type, then moves the pager. The pager move then
        // triggers onPageSelected for the same position. The waitmoney tab is page 1, and the
        // cacel tab is page 4. The recommend_seek image opens the order search screen instead of
        // changing pages.
        switch (v.getId()) {
            case R.id.order_alll:
                InitTextView(0);
                vPager.setCurrentItem(0);
                break;
            case R.id.order_cancell:
                InitTextView(4);
                vPager.setCurrentItem(4);
                break;
            case R.id.order_waitl:
                InitTextView(1);
                vPager.setCurrentItem(1);
                break;
            case R.id.order_dail:
                InitTextView(2);
                vPager.setCurrentItem(2);
                break;
            case R.id.order_appraisel:
                InitTextView(3);
                vPager.setCurrentItem(3);
                break;
            case R.id.recommend_seek:
                startActivity(new Intent(mContext, OrderSeekActivity.class));
                break;
        }
    }

    public void back(View view) {
        finish();
    }

}
