// 替代 okhttputils 的 PersistentCookieStore：cookie 存在 SharedPreferences "CookiePrefsFile"，进程重启后仍在。
// 格式：键 主机名 -> 逗号连接的 token（token = cookie 名@域）；键 "cookie_"+token -> SerializableHttpCookie 序列化后的大写十六进制串。
// 只持久化带过期时间的 cookie，会话 cookie 只留在内存；过期的 cookie 被删除。
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    private final SharedPreferences cookiePrefs;
    // 主机名 -> (token -> cookie)
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(COOKIE_NAME_PREFIX)) {
                continue;
            }
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (String token : TextUtils.split((String) entry.getValue(), ",")) {
                Cookie cookie = decodeCookie(cookiePrefs.getString(COOKIE_NAME_PREFIX + token, null));
                if (cookie != null && !isExpired(cookie)) {
                    hostCookies.put(token, cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Cookie cookie : list) {
            String token = cookie.name() + "@" + cookie.domain();
            if (isExpired(cookie)) { // 服务器让它过期：删掉
                for (Map<String, Cookie> map : cookies.values()) {
                    map.remove(token);
                }
                editor.remove(COOKIE_NAME_PREFIX + token);
            } else {
                hostCookies.put(token, cookie);
                if (cookie.persistent()) {
                    editor.putString(COOKIE_NAME_PREFIX + token, encodeCookie(cookie));
                }
            }
        }
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            List<String> tokens = new ArrayList<>();
            for (Map.Entry<String, Cookie> c : entry.getValue().entrySet()) {
                if (c.getValue().persistent()) {
                    tokens.add(c.getKey());
                }
            }
            if (tokens.isEmpty()) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), TextUtils.join(",", tokens));
            }
        }
        editor.commit();
    }

    // 发往 url 的请求带上匹配且未过期的 cookie
    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        Map<String, Cookie> matched = new LinkedHashMap<>();
        // okhttputils returns only the cookies stored under url.host(); here every host's cookies
        // are checked with Cookie.matches, so a domain cookie saved from one host is also sent to
        // that domain's subdomains.
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Map.Entry<String, Cookie> entry : hostCookies.entrySet()) {
                if (!isExpired(entry.getValue()) && entry.getValue().matches(url)) {
                    matched.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return new ArrayList<>(matched.values());
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        Map<String, Cookie> all = new LinkedHashMap<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Map.Entry<String, Cookie> entry : hostCookies.entrySet()) {
                if (!isExpired(entry.getValue())) {
                    all.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return new ArrayList<>(all.values());
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String encodeCookie(Cookie cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
        } catch (IOException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : os.toByteArray()) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    // 把存储的十六进制串还原成 Cookie；不是 cookie 的串（如主机名下的 token 列表）得到 null
    public static Cookie decodeCookie(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
        }
        try {
            return ((SerializableHttpCookie) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject()).getCookie();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
