// 替代 MPAndroidChart 的 YAxis：只保存设置。
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private float axisMinValue;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }
}
