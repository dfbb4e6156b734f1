/*
 * Serves a fixed list of fragments to a ViewPager by index. FragmentPagerAdapter calls getItem
 * only when no fragment for that position is already in the FragmentManager, so the list supplies
 * the first instances.
 */
package com.garterex.lidushangcheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品详情页 商品/详情/评价 三页的适配器
 */
public class GoodsDetailFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public GoodsDetailFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
