// 替代 Luban 图片压缩：在后台线程用 BitmapFactory 按 inSampleSize 解码、缩放到长边不超过 1280，
// 存成 JPEG 到 setTargetDir 给的目录（未设时为缓存目录 luban/）；不大于 ignoreBy KB 的图片原样交回；不是图片文件的路径（如目录）跳过，不回调。
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final File targetDir = this.targetDir != null ? new File(this.targetDir) : new File(mContext.getCacheDir(), "luban");
            // onStart runs once, on the calling thread, and a null listener throws; Luban posts
            // onStart to the main thread before each image and skips callbacks when no listener is
            // set.
            listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : paths) {
                        try {
                            final File file = compress(path, targetDir);
                            if (file != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(file);
                                    }
                                });
                            }
                        } catch (final IOException e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }).start();
        }

        // 不是图片返回 null
        private File compress(String path, File targetDir) throws IOException {
            File source = new File(path);
            String type = URLConnection.guessContentTypeFromName(source.getName());
            if (!source.isFile() || type == null || !type.startsWith("image/")) {
                return null;
            }
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Luban picks inSampleSize from the aspect ratio and long side and scales no further;
            // here, for example, 4000×3000 decodes at inSampleSize 2 to 2000×1500 and is then
            // scaled to 1280×960.
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("图片解码失败：" + path);
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side, bitmap.getHeight() * MAX_SIDE / side, true);
            }
            targetDir.mkdirs();
            File target = File.createTempFile("luban", ".jpg", targetDir);
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                out.close();
            }
            return target;
        }
    }
}
