// 替代 imagepicker 的 ImagePicker：单例，保存各项设置；选图界面见 ui.ImageGridActivity。
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker mInstance;

    /**
     * Only multiMode and selectLimit are read, by ImageGridActivity; the library also uses the
     * loader to show thumbnails and applies the crop and camera settings.
     */
    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle = false;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
