// 替代 MPAndroidChart 的 Entry：图表上的一个点（调用处只用到类型）。
package com.github.mikephil.charting.data;

public class Entry {
}
