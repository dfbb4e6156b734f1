// 替代 okhttputils 的 RequestCall：execute 异步发送，结果在 OkHttp 线程解析后投递到主线程。
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    // 只生成 Call，不发送
    public Call buildCall(Callback callback) {
        // The callback is ignored here; okhttputils uses it to wrap the request body for progress
        // reporting.
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        Call call = buildCall(callback);
        // A null callback throws here, unlike okhttputils, which substitutes a default; the id is
        // always 0 because no id can be set.
        callback.onBefore(request, 0); // 调用者线程
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(delivery, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(delivery, callback, call, new IOException("请求失败，响应码：" + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        }
                    });
                } catch (Exception e) {
                    sendError(delivery, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler delivery, final Callback<?> callback, final Call call, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }
}
