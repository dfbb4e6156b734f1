package lidu.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一个请求: 参数 (查询串 + 表单/multipart 的字段 + JSON 体的顶层字段), 上传的文件, cookie, 请求头,
 * 当前会员; 还有要写回的 Set-Cookie.
 */
public class Req {

    /** multipart 里的一个文件 */
    public static class Upload {
        public String name;
        public String filename;
        public String type;
        public byte[] data;
    }

    public static final int COOKIE_AGE = 30 * 24 * 3600;

    public final String method;
    /** 规范化后的路径, 即路由的键 */
    public final String path;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
    public final Map<String, String> cookies = new LinkedHashMap<String, String>();
    public final Store store;
    final List<String> setCookies = new ArrayList<String>();
    private final HttpExchange ex;

    Req(HttpExchange ex, Store store) throws IOException {
        this.ex = ex;
        this.store = store;
        method = ex.getRequestMethod();
        // 从原文取路径: 以 "//" 开头的路径 (如 ...example//sendSMSCode/...) 在 URI 里第一段会被当作主机
        path = Backend.normalize(decode(ex.getRequestURI().toString().replaceAll("[?#].*$", "")));
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] data = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.US).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                parseMultipart(data, m.group(1));
            }
            body = "";
        } else {
            body = new String(data, Backend.UTF8);
            if (body.trim().startsWith("{")) {
                parseJson(body);
            } else {
                parseForm(body);
            }
        }
        List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String line : cookieHeaders) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), decode(pair.substring(eq + 1).trim()));
                    }
                }
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.length() == 0 ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** 查询串里同名参数的全部值 (params 只留最后一个) */
    public List<String> queryParams(String name) {
        List<String> out = new ArrayList<String>();
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.startsWith(name + "=")) {
                out.add(decode(pair.substring(name.length() + 1)));
            }
        }
        return out;
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** 请求带的会话 id: JSESSIONID 的 cookie, 参数或请求头里第一个有效的 */
    public String session() {
        String[] ids = {cookie("JSESSIONID"), param("JSESSIONID"), header("JSESSIONID")};
        for (String id : ids) {
            if (id != null && store.memberBySession(id) != null) {
                return id;
            }
        }
        return null;
    }

    /** 当前登录的会员, 没登录为 null */
    public Store.Member member() {
        String s = session();
        return s == null ? null : store.memberBySession(s);
    }

    /** 写回一个能存下来的 cookie: 不带 Domain, Path=/, 30 天 */
    public void setCookie(String name, String value) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        String expires = f.format(new Date(System.currentTimeMillis() + COOKIE_AGE * 1000L));
        setCookies.add(name + "=" + encode(value) + "; Path=/; Max-Age=" + COOKIE_AGE + "; Expires=" + expires);
    }

    public void clearCookie(String name) {
        setCookies.add(name + "=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
    }

    /** 登录后应用读的那些 cookie */
    public void setLoginCookies(String session, Store.Member m) {
        setCookie("JSESSIONID", session);
        setCookie("mnk", m.nickname);
        setCookie("mhp", m.headPic);
        setCookie("mln", m.phone);
        // 卖家首页的菜单按它: 付过升级费的为所付的角色
        setCookie("mt", m.paidRole != null ? m.paidRole : m.type);
        setCookie("member_memberId", m.id);
        setCookie("member_nickname", m.nickname);
        setCookie("member_headPic", m.headPic);
        setCookie("member_loginName", m.phone);
    }

    // ---- 解析 ----

    private void parseForm(String s) {
        if (s == null || s.length() == 0) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else if (pair.length() > 0) {
                params.put(decode(pair), "");
            }
        }
    }

    private void parseJson(String s) {
        try {
            JsonObject o = JsonParser.parseString(s).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (Exception e) {
            // 不是 JSON 对象: 只留 body
        }
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(Backend.UTF8);
        byte[] gap = "\r\n\r\n".getBytes(Backend.UTF8);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(data, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(data, gap, start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(data, start, headEnd - start, Backend.UTF8);
                byte[] content = Arrays.copyOfRange(data, headEnd + gap.length, Math.max(headEnd + gap.length, next - 2));
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename != null) {
                    Upload u = new Upload();
                    u.name = name;
                    u.filename = filename;
                    Matcher m = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)").matcher(head);
                    u.type = m.find() ? m.group(1) : "application/octet-stream";
                    u.data = content;
                    files.put(name, u);
                } else if (name != null) {
                    params.put(name, new String(content, Backend.UTF8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
