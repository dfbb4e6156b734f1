/*
 * Lets a view go to its top and report whether it is at its top or bottom.
 */
package com.garterex.lidushangcheng.widget;

public interface ObservableView {
    void goTop();

    boolean isTop();

    boolean isBottom();
}
