/*
 * Reorders the adapter's channel list by dragging. A long press marks the pressed position and
 * fades its view, and the next up event moves that entry to the position under the finger, then
 * refreshes the grid. A cancel event ends the drag without moving anything. The list is only
 * changed when the adapter is a ChanelTopAdapter.
 */
package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garterex.lidushangcheng.adapter.ChanelTopAdapter;
import com.garterex.lidushangcheng.model.ChannelItem;

import java.util.List;

/**
 * 频道管理上方“我的频道”网格：编辑状态（setEnabled(true)）下长按一个频道，拖到另一个位置松手即可排序
 */
public class ChanelGrid_Top extends GridView {

    /**
     * Position being dragged, or INVALID_POSITION when no drag is in progress.
     */
    private int dragPosition = INVALID_POSITION;

    public ChanelGrid_Top(Context context) {
        this(context, null);
    }

    public ChanelGrid_Top(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                view.setAlpha(0.5f);
                // 拖动时不让外层ScrollView滚动
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (dragPosition != INVALID_POSITION && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // This is the finger position at release; it is INVALID_POSITION when released outside
            // any item, and then nothing moves.
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != dragPosition
                    && getAdapter() instanceof ChanelTopAdapter) {
                List<ChannelItem.InfoBean.MemberListBean> list = ((ChanelTopAdapter) getAdapter()).getChannnelLst();
                // Removing and then inserting moves one entry: dragging 0 to 2 in [A, B, C, D]
                // gives [B, C, A, D].
                list.add(to, list.remove(dragPosition));
            }
            dragPosition = INVALID_POSITION;
            // notifyDataSetChanged is called even when nothing moved, so the views are rebound
            // after every drag.
            if (getAdapter() instanceof ChanelTopAdapter) {
                ((ChanelTopAdapter) getAdapter()).notifyDataSetChanged();
            }
            // The up or cancel event that ends a drag is consumed and never reaches GridView's own
            // handling.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
