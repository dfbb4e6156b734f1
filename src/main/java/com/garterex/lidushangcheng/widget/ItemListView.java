/*
 * ListView that reports whether its content is scrolled to the top or bottom edge, and can jump
 * back to the first item.
 */
package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 商品详情底部面板的列表，向SlideDetailsLayout报告是否滚到顶部/底部
 */
public class ItemListView extends ListView implements ObservableView {

    public ItemListView(Context context) {
        super(context);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void goTop() {
        setSelection(0);
    }

    @Override
    public boolean isTop() {
        // An empty list counts as both top and bottom; otherwise the first item must be position
        // 0, with its top not above the top padding.
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean isBottom() {
        // Bottom means the last adapter item is visible and its bottom lies within the view's
        // height minus the bottom padding.
        return getChildCount() == 0 || (getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
    }
}
