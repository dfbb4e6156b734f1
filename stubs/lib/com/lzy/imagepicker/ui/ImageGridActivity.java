// 替代 imagepicker 的 ImageGridActivity：相册和相机是设备，这里直接返回应用图片目录
// (getExternalFilesDir(DIRECTORY_PICTURES)) 里的图片；"TAKE"（拍照）或单选返回一张，多选最多 selectLimit 张；
// 目录里没有图片时不带数据返回。
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        // Files come back as they are, without the library's crop step even when crop is set.
        int limit = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false) || !picker.isMultiMode() ? 1 : picker.getSelectLimit();
        ArrayList<ImageItem> images = new ArrayList<>();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (file.isFile() && type != null && type.startsWith("image/") && images.size() < limit) {
                    ImageItem item = new ImageItem();
                    item.path = file.getAbsolutePath();
                    images.add(item);
                }
            }
        }
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
            // The result code is RESULT_OK here, while the library's picker returns with
            // ImagePicker.RESULT_CODE_ITEMS.
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
