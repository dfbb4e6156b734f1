// 替代 imagepicker 的 CropImageView：这里只用到裁剪框形状 Style。
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
