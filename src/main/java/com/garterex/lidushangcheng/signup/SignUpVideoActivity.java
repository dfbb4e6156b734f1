/*
 * Lets a player pick one video and send it through a chain of three requests. The upload button
 * calls getToken, whose reply feeds upload, whose success feeds save. The picked content is first
 * copied into a fixed cache file, and videoFile stays null until a copy succeeds, which is what
 * the upload button checks. The two ids from the launching intent go into the requests, and the
 * page closes only when save returns code "2". Request failures do nothing, so the user simply
 * stays on the page.
 */
package com.garterex.lidushangcheng.signup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;
import com.garterex.lidushangcheng.model.ResultString_info;
import com.garterex.lidushangcheng.net.MyStringCallback;
import com.garterex.lidushangcheng.net.TotalURLs;
import com.garterex.lidushangcheng.utils.LogUtil;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 审核通过后上传参赛视频：选一个视频，取七牛的token和key，把视频传到七牛，
 * 再把key作为视频地址保存到报名信息（SIGNUPVIDEO，code "2"为成功）。
 */
public class SignUpVideoActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to tell the video pick apart from other results.
     */
    private static final int REQUEST_VIDEO = 1;
    // 七牛表单上传地址
    private static final String QINIU_UPLOAD = "https://upload.qiniup.com/";
    /**
     * Read once from the launching intent and null if that extra is missing; they are sent exactly
     * as given.
     */
    private String activeAuditionVoteTypeId;
    private String auditionVotePlayerId;
    private TextView tv_video_name;
    /**
     * Null until a pick has been copied; a later failed pick sets it back to null, which blocks
     * upload again.
     */
    private File videoFile;
    /**
     * One Gson instance shared by the token reply and the save reply.
     */
    private Gson gson = new Gson();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_signup_video);
        Intent intent = getIntent();
        // Each id is read here a single time and then reused by every request this page makes.
        activeAuditionVoteTypeId = intent.getStringExtra("activeAuditionVoteTypeId");
        auditionVotePlayerId = intent.getStringExtra("auditionVotePlayerId");
    }

    @Override
    public void initView() {
        // isAgain：视频审核没通过，重新上传
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getBooleanExtra("isAgain", false) ? "重新上传视频" : "上传视频");
        tv_video_name = (TextView) findViewById(R.id.tv_video_name);
        tv_video_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_VIDEO);
            }
        });
        findViewById(R.id.bt_video_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the whole chain: without a copied file no token is requested.
                if (videoFile == null) {
                    ToastUtil.showToast(SignUpVideoActivity.this, "请先选择视频");
                    return;
                }
                getToken();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks matter, because a cancelled or empty pick can give a non-OK result, null
        // data or a null Uri.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A failed copy returns null and overwrites any earlier good file reference.
            videoFile = copyToCache(data.getData());
            if (videoFile != null) {
                // The label is the Uri's last path segment; it is not read from the copied file.
                tv_video_name.setText(data.getData().getLastPathSegment());
            }
        }
    }

    // 选中的视频复制到缓存目录，上传要用文件
    private File copyToCache(Uri uri) {
        // Always the same name, so each pick overwrites the previous copy, and the .mp4 name is
        // used whatever the picked format is.
        File file = new File(getCacheDir(), "signup_video.mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            // Copies in 8192-byte chunks and writes only len bytes each time. For example, a
            // 20000-byte video is written as 8192, 8192 and 3616 bytes, and read returns -1 after
            // that.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            // Any exception in the copy ends here, including one from reading a stream that could
            // not be opened. It logs, toasts and returns null.
            LogUtil.e("读取视频失败:" + e);
            ToastUtil.showToast(this, "读取视频失败");
            return null;
        } finally {
            // The finally block closes whichever stream was opened when the try stopped early;
            // after a normal copy the second close is wrapped so any exception from it is
            // swallowed.
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    // 取七牛上传的token和key
    private void getToken() {
        // Asks the server for an upload token and key for this player.
        OkHttpUtils.post().url(TotalURLs.QINIU)
                .addParams("auditionVotePlayerId", auditionVotePlayerId)
                .build().execute(new MyStringCallback(this) {
            @Override
            protected void requestSuccess(String response) {
                LogUtil.e("七牛token:" + response);
                QiniuToken token = gson.fromJson(response, QiniuToken.class);
                // A reply with no info or no token stops the chain with a toast, and nothing is
                // uploaded.
                if (token.info == null || token.info.token == null) {
                    ToastUtil.showToast(SignUpVideoActivity.this, "获取上传凭证失败");
                    return;
                }
                // The token authorises the upload; the same key later becomes the saved video
                // address.
                upload(token.info.token, token.info.key);
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    /**
     * key is final because the anonymous callback reads it to call save.
     */
    private void upload(String token, final String key) {
        // Multipart form post with token and key as fields and the cached file under the part name
        // file, which is the form layout Qiniu's form upload takes.
        OkHttpUtils.post().url(QINIU_UPLOAD)
                .addParams("token", token)
                .addParams("key", key)
                .addFile("file", videoFile.getName(), videoFile)
                .build().execute(new MyStringCallback(this) {
            @Override
            protected void requestSuccess(String response) {
                // Any success reply moves on to save; the body is only logged, not checked.
                LogUtil.e("七牛上传:" + response);
                save(key);
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    // 保存视频地址到报名信息
    private void save(String key) {
        // Records the key as this player's video under the given vote type.
        OkHttpUtils.post().url(TotalURLs.SIGNUPVIDEO)
                .addParams("activeAuditionVoteTypeId", activeAuditionVoteTypeId)
                .addParams("auditionVotePlayerId", auditionVotePlayerId)
                .addParams("vedioUrl", key)
                .build().execute(new MyStringCallback(this) {
            @Override
            protected void requestSuccess(String response) {
                ResultString_info info = gson.fromJson(response, ResultString_info.class);
                // The server's info text is shown whatever the code.
                ToastUtil.showToast(SignUpVideoActivity.this, info.getInfo());
                // The code is compared as the string "2". For example, "0" or "1" only shows the
                // toast and leaves the page open for another try.
                if ("2".equals(info.getCode())) {
                    finish();
                }
            }

            @Override
            protected void requestFailure(Exception e) {

            }
        });
    }

    /**
     * QINIU 的返回：info 里是上传凭证 token 和文件名 key
     */
    static class QiniuToken {
        /**
         * Gson maps by field name, so these names have to match the reply's JSON keys: info, then
         * token and key inside it.
         */
        Info info;

        static class Info {
            String token;
            String key;
        }
    }
}
