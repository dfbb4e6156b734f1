// 替代 imagepicker 的 ImageItem：选中的一张图片。
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
