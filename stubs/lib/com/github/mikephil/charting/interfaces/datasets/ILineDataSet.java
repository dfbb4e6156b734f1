// 替代 MPAndroidChart 的 ILineDataSet：折线数据集类型。
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
