/*
 * Places a content view with a narrower delete view laid out flush to its right, and lets a
 * ViewDragHelper drag them together horizontally. onViewPositionChanged moves the other view by
 * the same amount. When the content reaches a fully closed or fully open edge, it updates isOpen,
 * records this layout in the shared SwipeLayoutManager and notifies the listener. While a
 * different layout is recorded as open, touches here only close that one. open and close use
 * smoothSlideViewTo with computeScroll to animate the slide.
 */
package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除条目：两个子View，宽的是内容，窄的是删除按钮，删除按钮放在内容右边。
 * 向左拖动露出删除按钮，松手后按拖动距离打开或关闭。
 */
public class SwipeLayout extends FrameLayout {

    private View contentView;
    private View deleteView;
    private ViewDragHelper dragHelper;
    private boolean isOpen;
    private float downX, downY;
    private OnSwipeStateChangeListener listener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback field is initialised before this constructor body runs, so it is already
        // non-null here.
        dragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 宽的是内容，窄的是删除按钮（两个子View的先后顺序不限）
        boolean firstWider = getChildAt(0).getMeasuredWidth() >= getChildAt(1).getMeasuredWidth();
        // When both children are the same width, the first one is treated as the content.
        contentView = getChildAt(firstWider ? 0 : 1);
        deleteView = getChildAt(firstWider ? 1 : 0);
        // 打开时内容左移删除按钮的宽度
        int offset = isOpen ? -deleteView.getMeasuredWidth() : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        // The delete view starts at the content's right edge, so it is hidden until the content
        // slides left.
        deleteView.layout(contentView.getRight(), 0, contentView.getRight() + deleteView.getMeasuredWidth(),
                deleteView.getMeasuredHeight());
    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can start a drag, because both move together.
            return child == contentView || child == deleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets ViewDragHelper capture the drag even when it starts on a
            // clickable child.
            return deleteView.getMeasuredWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int w = deleteView.getMeasuredWidth();
            if (child == contentView) {
                // The content's left edge stays between −w (open) and 0 (closed).
                return Math.max(-w, Math.min(0, left));
            }
            // The delete view's left edge stays between getWidth() − w and getWidth(), which
            // mirrors the content's range.
            return Math.max(getWidth() - w, Math.min(getWidth(), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 两个View一起移动
            if (changedView == contentView) {
                // Shifting the partner by the same dx keeps the two views touching.
                deleteView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            int contentLeft = contentView.getLeft();
            // The state changes only at the exact edges, so partial drags neither notify nor
            // update the manager.
            if (contentLeft == 0 && isOpen) {
                isOpen = false;
                SwipeLayoutManager.getInstance().clearCurrentLayout();
                if (listener != null) {
                    listener.onClose(getTag());
                }
            } else if (contentLeft == -deleteView.getMeasuredWidth() && !isOpen) {
                isOpen = true;
                SwipeLayoutManager.getInstance().setCurrentLayout(SwipeLayout.this);
                if (listener != null) {
                    listener.onOpen(getTag());
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The release decision uses position only. For example, with a 160 px delete view, a
            // left edge of −90 is past −80 and opens, while −70 closes.
            if (contentView.getLeft() < -deleteView.getMeasuredWidth() / 2) {
                open();
            } else {
                close();
            }
        }
    };

    public void open() {
        // smoothSlideViewTo only starts the settle; the invalidate makes computeScroll run to
        // advance it.
        dragHelper.smoothSlideViewTo(contentView, -deleteView.getMeasuredWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close() {
        dragHelper.smoothSlideViewTo(contentView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the slide one step and requests another frame until the settle
        // finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        SwipeLayout current = SwipeLayoutManager.getInstance().getCurrentLayout();
        // Intercepting the whole gesture keeps this layout's children from receiving it while
        // another item is open.
        if (current != null && current != this) {
            // 别的条目开着：先关掉它，这次触摸不做别的
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                current.close();
            }
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SwipeLayout current = SwipeLayoutManager.getInstance().getCurrentLayout();
        // Once the other item is being closed, this layout consumes the rest of the gesture and
        // does nothing with it.
        if (current != null && current != this) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时不让列表抢走触摸
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    // Only a move that is more horizontal than vertical stops the list from
                    // scrolling, so vertical scrolling still passes through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Every event reaches the drag helper, including DOWN, so it can track the pointer from
        // the start.
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setOnSwipeStateChangeListener(OnSwipeStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwipeStateChangeListener {
        void onOpen(Object tag);

        void onClose(Object tag);
    }
}
