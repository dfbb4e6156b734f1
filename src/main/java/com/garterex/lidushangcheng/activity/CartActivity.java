/*
 * Hosts the shopping cart by placing a CartFragment in the fl_fragment container. The fragment
 * gets a Bundle argument "activity" set to "CartActivity", and it is added only when the container
 * has no fragment yet.
 */
package com.garterex.lidushangcheng.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.fragment.CartFragment;

/**
 * 功能：购物车主界面，用CartFragment去填充
 */

public class CartActivity extends BaseActivity {

    private FrameLayout fl_fragment; //购物车载体

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cart);
    }

    @Override
    public void initData() {
        // A new fragment and Bundle are built on every initData call, but they are used only when
        // the check below finds the container empty.
        CartFragment cartFragment = new CartFragment();
        Bundle bundle=new Bundle();
        bundle.putString("activity","CartActivity");
        cartFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null result means no fragment sits in fl_fragment, so only then is one added; this
        // keeps a second cart from being stacked over one already there.
        if (fragmentManager.findFragmentById(R.id.fl_fragment) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Uses add, not replace; a CartFragment already restored into fl_fragment is kept
            // and no second one is added.
            fragmentTransaction.add(R.id.fl_fragment, cartFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initView() {
        fl_fragment = (FrameLayout) findViewById(R.id.fl_fragment);
    }
}
