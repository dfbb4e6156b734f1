// 替代 MPAndroidChart 的 LineDataSet：一条线的点和颜色设置。
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int circleColor;
    private int color;
    private int valueTextColor;

    /**
     * Stores only; MPAndroidChart also computes the entries' y range.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
