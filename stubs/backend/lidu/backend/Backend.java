package lidu.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 替身后端: 应用的服务器够不着, 这里在本机回环口上起一个小 HTTP 服务, 按路径分派到各模块.
 *
 * 使用: Backend b = Backend.start(); ... b.stop();
 * start() 会把系统属性 lidu.backend 设为 http://127.0.0.1:端口, okhttputils 的替身据此把请求都发到这里
 * (原主机名丢掉, 路径和参数照原样).
 *
 * 给后来者 — 加一个模块:
 * - 每个领域一个类 (HomeApi, CartApi, OrderApi, MemberApi...), 里面一个 static void install(Backend b),
 *   用 b.on("/路径", new Handler() {...}) 注册; 再把它加进下面构造函数里的那一串 install.
 * - 路径按规范化后的样子匹配: 连续的斜杠合一, 去掉开头的 /mmjmanager, 去掉结尾的 .action, 去掉空白.
 *   所以 "https://x.example/mmjmanager//cart/list.action" 和 "https://y.example/cart/list" 都是 "/cart/list".
 * - Handler 拿到一个 Req: req.param("x"), req.intParam("page", 1), req.files (上传的文件),
 *   req.cookie("x"), req.header("x"), req.member() (按 JSESSIONID cookie/参数/请求头找到的会员, 没登录为 null),
 *   req.store (全部状态), req.setCookie(...), req.setLoginCookies(session, member).
 * - 返回值: Map/List/任意对象用 Gson 写成 JSON; String 原样写出 (当 JSON); Raw (raw(type, bytes)) 按给的类型写出.
 *   map("code", "0", "info", x) 造有序的 Map; ok(info) 即 code "0"; result(code, info) 任意 code.
 * - 约定: 状态 code 是字符串, 加 info; 除非调用方读的是别的 (有的读 int code, 有的读 infocode).
 *   哪个 code 表示 "请先登录" 每个接口不同, 以调用方的代码为准 (如 "1", "2", "3"), 不要猜.
 * - 一切回答都从请求和 Store 的状态算出来, 不存成品回答. 种子数据在 data/*.json.
 * - 没注册的路径答 404 并在 stderr 打一行 "backend: 没有这个接口 ...", 出错答 500 并打出异常.
 * - 处理都在 store 上加锁执行, 测试读状态时也可 synchronized (b.store).
 */
public class Backend {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** 非 JSON 的回答, 如图片 */
    public static class Raw {
        public final String type;
        public final byte[] data;

        public Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private HttpServer server;

    public Backend() {
        // 各模块, 新的依次加在这里
        HomeApi.install(this);
        GoodsApi.install(this);
        CartApi.install(this);
        SearchApi.install(this);
        SignUpApi.install(this);
        AddressApi.install(this);
        CollectHistoryApi.install(this);
        MemberApi.install(this);
        AccountApi.install(this);
        WalletApi.install(this);
        TvApi.install(this);
        ChannelApi.install(this);
        SellerApi.install(this);
        OrderApi.install(this);
        ReturnApi.install(this);
        PromoteApi.install(this);
    }

    public static Backend start() throws IOException {
        final Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                b.serve(ex);
            }
        });
        b.server.start();
        System.setProperty("lidu.backend", b.url());
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (url().equals(System.getProperty("lidu.backend"))) {
            System.clearProperty("lidu.backend");
        }
        server.stop(0);
    }

    public void on(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    public static String normalize(String path) {
        String p = path.replaceAll("\\s", "").replaceAll("/+", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.equals("/mmjmanager") || p.startsWith("/mmjmanager/")) {
            p = p.substring("/mmjmanager".length());
        }
        if (p.endsWith(".action")) {
            p = p.substring(0, p.length() - ".action".length());
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.length() == 0 ? "/" : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        Req req = null;
        try {
            req = new Req(ex, store);
            Handler h = routes.get(req.path);
            if (h == null) {
                System.err.println("backend: 没有这个接口 " + ex.getRequestURI());
                status = 404;
                answer = result("404", "没有这个接口: " + req.path);
            } else {
                synchronized (store) {
                    answer = h.handle(req);
                }
            }
        } catch (Exception e) {
            System.err.println("backend: " + ex.getRequestURI() + " 出错");
            e.printStackTrace();
            status = 500;
            answer = result("500", String.valueOf(e));
        }
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (answer instanceof Raw) {
            type = ((Raw) answer).type;
            body = ((Raw) answer).data;
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(UTF8);
        } else if (answer == null) {
            body = new byte[0];
        } else {
            body = GSON.toJson(answer).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (req != null) {
            for (String c : req.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- 给模块用的小工具 ----

    /** map("code", "0", "info", x): 按给的顺序造一个 Map */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static Map<String, Object> result(String code, Object info) {
        return map("code", code, "info", info);
    }

    public static Map<String, Object> ok(Object info) {
        return result("0", info);
    }

    public static Raw raw(String type, byte[] data) {
        return new Raw(type, data);
    }
}
