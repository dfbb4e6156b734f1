// 替代 okhttputils 的请求构建器基类：url、参数、请求头。
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();

    // 目标地址：有 lidu.backend 时换成它的协议、主机和端口，路径和查询串照旧
    protected HttpUrl.Builder urlBuilder() {
        HttpUrl written = HttpUrl.get(url);
        String backend = System.getProperty("lidu.backend");
        if (backend == null || backend.length() == 0) {
            return written.newBuilder();
        }
        // okhttputils sends to the url as written; here any path or query in lidu.backend is
        // overwritten by those of the written url.
        return HttpUrl.get(backend).newBuilder()
                .encodedPath(written.encodedPath())
                .encodedQuery(written.encodedQuery());
    }

    protected Request.Builder requestBuilder(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }
}
