/*
 * Stacks two full-size panels vertically, with the second laid out one height below the first.
 * Both are moved together through setOffset, which keeps the offset between −height and 0.
 * onInterceptTouchEvent takes over a vertical drag only when the visible panel cannot scroll
 * further in that direction. onTouchEvent then follows the finger, and on release animateTo either
 * switches the status or springs back. The status and the listener change when the animation
 * starts, not when it ends.
 */
package com.garterex.lidushangcheng.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两个面板：第一个子View是上面板（商品信息），第二个子View是下面板（图文详情）。
 * 上面板滚到底后继续上拉，拉过高度的20%松手就打开下面板；下面板在顶部时下拉，同样关闭。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * This is the fraction of the height that must be pulled before a release switches panels.
     */
    private static final float PERCENT = 0.2f;
    private View frontView;
    private View behindView;
    private Status status = Status.CLOSE;
    private float offset;// 两个面板的纵向偏移，0为关闭，-高度为打开
    private float downX, downY;
    private int touchSlop;
    private OnSlideDetailsListener listener;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs two children inflated from XML; only the first two are positioned.
        frontView = getChildAt(0);
        behindView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child is measured to exactly this view's size, whatever mode the parent passed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        frontView.layout(0, 0, r - l, h);
        // The second panel sits directly below the first, so translating both by −h brings it
        // fully into view.
        behindView.layout(0, h, r - l, 2 * h);
        // Re-applies the open offset after each layout, so the details panel stays shown when the
        // layout runs again.
        if (status == Status.OPEN) {
            setOffset(-h);
        }
    }

    private void setOffset(float offset) {
        // Clamps to [−height, 0] so neither panel can be dragged past its end.
        this.offset = Math.max(-getHeight(), Math.min(0, offset));
        frontView.setTranslationY(this.offset);
        behindView.setTranslationY(this.offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a vertical move larger than the touch slop and steeper than the horizontal
                // movement is considered.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    // 上面板到底还往上拉，或下面板到顶还往下拉，才由本控件处理
                    if (status == Status.CLOSE && dy < 0 && !canScroll(frontView, 1)) {
                        // Resetting downY here makes onTouchEvent measure the drag from the point
                        // where it was intercepted, so the panels do not jump by the slop.
                        downY = ev.getY();
                        return true;
                    }
                    // In the open state, only a downward pull with the details panel already at
                    // its top is taken.
                    if (status == Status.OPEN && dy > 0 && !canScroll(behindView, -1)) {
                        downY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A drag during an animation stops the animation so the two do not fight over the
                // offset.
                if (animator != null) {
                    animator.cancel();
                }
                // The drag is relative to the resting position. For example, with the panel open,
                // a height of 1000 and dy = 150, the offset becomes −850.
                setOffset(status == Status.CLOSE ? dy : -getHeight() + dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拉动的距离超过高度的20%就切换，否则弹回
                float pulled = status == Status.CLOSE ? -offset : getHeight() + offset;
                boolean far = pulled > getHeight() * PERCENT;
                if (status == Status.CLOSE ? far : !far) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                break;
        }
        return true;
    }

    /**
     * 打开下面板
     */
    public void smoothOpen() {
        animateTo(-getHeight(), Status.OPEN);
    }

    /**
     * 回到上面板
     */
    public void smoothClose() {
        animateTo(0, Status.CLOSE);
    }

    private void animateTo(float target, final Status newStatus) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current offset, so a release mid-drag slides on smoothly.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        // The status flips and the listener fires as soon as the animation starts. An animation to
        // the same status does not notify.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatucChanged(status);
            }
        }
    }

    // v或它里面可见的子View还能不能往direction方向（1向下，-1向上）滚动
    private boolean canScroll(View v, int direction) {
        // An invisible view counts as unable to scroll, so a hidden scroller cannot block the
        // pull.
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        // An ObservableView answers through its own top/bottom state instead of
        // canScrollVertically.
        if (v instanceof ObservableView) {
            return direction < 0 ? !((ObservableView) v).isTop() : !((ObservableView) v).isBottom();
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        // Any visible descendant that can still scroll blocks the pull, even one that is not under
        // the finger.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
