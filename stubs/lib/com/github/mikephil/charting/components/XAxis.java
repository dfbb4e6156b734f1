// 替代 MPAndroidChart 的 XAxis：只保存设置。
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position;
    private boolean avoidFirstLastClipping;

    /**
     * MPAndroidChart also defines TOP and other positions.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
