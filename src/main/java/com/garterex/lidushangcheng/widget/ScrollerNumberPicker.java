/*
 * Draws a vertical wheel of strings, with one selected row in the middle. The selected index and a
 * drag offset together decide where each row is drawn. Touch moves change the offset, which is
 * clamped so the first and last rows can reach the centre but go no further. On release, current()
 * turns the offset into a new selected index and the offset resets to 0. Listeners hear selecting
 * on every move and endSelect once per release.
 */
package com.garterex.lidushangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：上下拖动，松手后停在最近的一项，中间一行是选中项
 */
public class ScrollerNumberPicker extends View {

    private static final int SHOW_COUNT = 5;// 可见行数
    private ArrayList<String> data = new ArrayList<String>();
    private int selected = 0;
    private float offset = 0;// 拖动中的偏移（像素，向上为负）
    private float lastY;
    private boolean isEnable = true;
    /**
     * Height of one row in pixels. onMeasure, onDraw and the drag clamp all use it.
     */
    private int itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this gives 80 px per row and 32 px text, so the default height is 5 × 80 =
        // 400 px.
        itemHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Keeps the old selection but pulls it into range for the new list; for example, selected
        // 7 with 3 new items becomes 2, and an empty list gives 0.
        selected = Math.min(selected, Math.max(0, this.data.size() - 1));
        offset = 0;
        invalidate();
    }

    /**
     * 选中第index项，不回调监听
     */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public String getSelectedText() {
        // An empty list returns "" rather than indexing into it.
        return data.size() == 0 ? "" : data.get(selected);
    }

    public int getListSize() {
        return data.size();
    }

    /**
     * false 时不响应拖动（别的滚轮正在滚动）
     */
    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize asks for five rows of height but yields to an EXACTLY size from the parent,
        // or a smaller AT_MOST one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // ascent is negative, so subtracting this half-sum from a row's y centres the text
        // vertically on that y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            // Row i sits (i − selected) rows from the centre, shifted by the live drag offset.
            float y = centerY + (i - selected) * itemHeight + offset;
            // Rows more than one row outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Only the row within half a row of the centre is drawn black, so the highlight
            // follows the finger during a drag.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(i), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when disabled or empty keeps the whole gesture here, so it does not
        // fall through to the parent.
        if (!isEnable || data.size() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 不能拖出第一项和最后一项
                offset = Math.min(offset, selected * itemHeight);
                // The offset stays between −(size−1−selected)·itemHeight and selected·itemHeight.
                // For example, with 10 items, selected 3 and 80 px rows, it stays in [−480, 240].
                offset = Math.max(offset, -(data.size() - 1 - selected) * itemHeight);
                if (onSelectListener != null) {
                    // Reports the row currently under the centre line during the drag, without
                    // changing selected.
                    onSelectListener.selecting(current(), data.get(current()));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest row and clears the offset, so the next drag starts from the
                // new selection.
                selected = current();
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                break;
        }
        return true;
    }

    // 当前停在中间的项
    private int current() {
        // Dragging up makes the offset negative, which moves the index forward. For example,
        // selected 3, offset −130 and 80 px rows give round(−1.625) = −2, so the index is 5,
        // clamped to the list bounds.
        int index = selected - Math.round(offset / itemHeight);
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    public interface OnSelectListener {
        /**
         * 滚动结束
         */
        void endSelect(int id, String text);

        /**
         * 滚动中
         */
        void selecting(int id, String text);
    }
}
