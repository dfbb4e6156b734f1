// 替代 MPAndroidChart 的坐标轴基类：只保存设置。
package com.github.mikephil.charting.components;

public class AxisBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    /**
     * Defaults to 0 here; MPAndroidChart defaults to black.
     */
    protected int textColor;
    protected boolean enabled = true;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
