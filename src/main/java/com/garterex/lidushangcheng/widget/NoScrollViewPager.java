/*
 * Makes a ViewPager whose swipe paging can be switched off by a flag that both touch methods
 * check.
 */
package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势滑动的ViewPager，setCurrentItem照常可用
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * When true, both touch methods return false without reaching ViewPager.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 时不响应左右滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the pages' own children.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here stops the pager from dragging its pages.
        return !noScroll && super.onTouchEvent(ev);
    }
}
