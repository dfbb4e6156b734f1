/*
 * Holds one process-wide reference to the open SwipeLayout. SwipeLayout sets it on open, clears it
 * on close, and reads it before touches to close a different open item.
 */
package com.garterex.lidushangcheng.widget;

/**
 * 记住当前打开的SwipeLayout，保证同一时间只有一条是打开的
 */
public class SwipeLayoutManager {

    /**
     * Created eagerly and never replaced, so all SwipeLayouts share this single holder.
     */
    private static SwipeLayoutManager instance = new SwipeLayoutManager();
    private SwipeLayout currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    public void setCurrentLayout(SwipeLayout layout) {
        currentLayout = layout;
    }

    public SwipeLayout getCurrentLayout() {
        return currentLayout;
    }

    /**
     * 只忘记，不关闭（列表重新绑定时用）
     */
    public void clearCurrentLayout() {
        currentLayout = null;
    }

    /**
     * 关闭当前打开的条目
     */
    public void closeCurrentLayout() {
        // close() only starts the slide; the reference is cleared later in SwipeLayout's
        // onViewPositionChanged, once the content reaches 0.
        if (currentLayout != null) {
            currentLayout.close();
        }
    }
}
