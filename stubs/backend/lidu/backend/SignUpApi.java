package lidu.backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * 海选报名: 活动类型和规则, 报名表的字段, 提交报名, 审核状态, 审核没过重新提交, 七牛上传视频.
 * 读者: signup/SignUpActivity, SignUpPlayerDatumActivity, SignUpVideoActivity.
 * 活动在 data/signup.json, 时间按天数相对后端启动时刻算; 封面和照片须是 AccountApi 上传接口收下的 (store.uploads).
 * 审核是后台的事: 测试像后台那样改 entry(...) 的 status 和审核意见.
 * 状态码照调用方: 列表/详情/状态/保存成功为 "2", 字段表为 "1", 已有报名资料为 "3"; 没登录为 "0".
 */
public class SignUpApi {

    static class Area {
        String id;
        String name;
    }

    static class Field {
        String fieldName;
        String paramName;
        /** "0" 数字, "1" 文本, "3" 下拉 (赛区) */
        String type;
        String paramSort;
    }

    static class Type {
        String id;
        String shopId;
        String name;
        String playerType;
        String voteRule;
        String activeImgUrl;
        /** 报名截止, 投票开始, 投票结束: 距后端启动的天数 */
        int closeDays;
        int startDays;
        int endDays;
        List<Area> areas;
        List<Field> fields;
    }

    /** 一个会员对一个活动的报名 */
    public static class Entry {
        public String playerId;
        public String memberId;
        public String typeId;
        /** 1 审核中, 2/7 通过待传视频, 3 没通过, 8 视频审核中, 9 报名成功, 10 视频没通过 */
        public String status;
        public String auditOpinion;
        public String vedioAuditOpinion;
        public String imgUrl;
        public String vedioUrl;
        public List<String> imgs = new ArrayList<String>();
        public Map<String, String> values = new LinkedHashMap<String, String>();
        public int votes;
    }

    static class State {
        List<Type> types;
        final Map<String, Entry> entries = new LinkedHashMap<String, Entry>();
        /** 七牛上传凭证 -> key, 已上传的 key */
        final Map<String, String> tokens = new HashMap<String, String>();
        final Set<String> uploaded = new HashSet<String>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<Store, State>();

    /** 会员在活动上的报名, 没有为 null */
    public static Entry entry(Store store, String memberId, String typeId) {
        synchronized (STATES) {
            return STATES.get(store).entries.get(typeId + "/" + memberId);
        }
    }

    static void install(Backend b) {
        final Store store = b.store;
        final State s = new State();
        s.types = store.load("signup", new TypeToken<List<Type>>() {}.getType());
        synchronized (STATES) {
            STATES.put(store, s);
        }

        // 店铺的活动类型
        b.on("/activeAuditionVote/getActiveVoteList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                List<Object> list = new ArrayList<Object>();
                for (Type t : s.types) {
                    if (t.shopId.equals(req.param("sId", Store.MALL_ID))) {
                        list.add(Backend.map("activeAuditionVoteName", t.name, "activeAuditionVoteTypeId", t.id));
                    }
                }
                return Backend.result("2", list);
            }
        });

        // 规则图, 三个时间, 各赛区的票数
        b.on("/activeAuditionVote/getActiveVoteInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Type t = type(s, req);
                if (t == null) {
                    return Backend.result("1", "活动不存在");
                }
                List<Object> areas = new ArrayList<Object>();
                for (Area a : t.areas) {
                    int votes = 0;
                    for (Entry e : s.entries.values()) {
                        if (e.typeId.equals(t.id) && a.id.equals(e.values.get(areaField(t)))) {
                            votes += e.votes;
                        }
                    }
                    areas.add(Backend.map("num", String.valueOf(votes), "areaSelectName", a.name));
                }
                return Backend.result("2", Backend.map("activeAuditionVoteName", t.name, "activeAuditionVoteTypeId", t.id,
                        "playerType", t.playerType, "voteRule", t.voteRule, "closingTime", time(store, t.closeDays),
                        "startTime", time(store, t.startDays), "endTime", time(store, t.endDays), "areaSelectList", areas));
            }
        });

        // 当前会员的报名状态; 没报名时按时间: 报名中 "3", 等投票 "4", 投票中/已结束为 "2" 带 6/4
        b.on("/activeAuditionVote/getAuditStutus", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Type t = type(s, req);
                if (m == null || t == null) {
                    return Backend.result(m == null ? "0" : "1", m == null ? "请先登录" : "活动不存在");
                }
                Entry e = s.entries.get(t.id + "/" + m.id);
                long now = System.currentTimeMillis();
                String status;
                if (e != null) {
                    status = e.status;
                } else if (now < at(store, t.closeDays)) {
                    return Backend.result("3", "未报名");
                } else if (now < at(store, t.startDays)) {
                    return Backend.result("4", "等待投票");
                } else {
                    status = now < at(store, t.endDays) ? "6" : "4";
                }
                return Backend.result("2", Backend.map("auditStatus", status, "activeAuditionVoteTypeId", t.id,
                        "playerType", t.playerType, "startTime", time(store, t.startDays), "endTime", time(store, t.endDays),
                        "activeImgUrl", t.activeImgUrl, "auditionVotePlayerId", e == null ? null : e.playerId,
                        "auditOpinion", e == null ? null : e.auditOpinion, "vedioAuditOpinion", e == null ? null : e.vedioAuditOpinion));
            }
        });

        // 报名表的字段
        b.on("/activeAuditionVote/getTypeFieldName", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Type t = type(s, req);
                if (t == null) {
                    return Backend.result("0", "未查到该活动");
                }
                return Backend.result("1", Backend.map("playerType", t.playerType, "list", fields(t, null, "paramName")));
            }
        });

        // 重新报名: 已存的资料 "3", 没有 "2"
        b.on("/activeAuditionVote/getPlayerInfoById", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Type t = type(s, req);
                if (m == null || t == null) {
                    return Backend.result(m == null ? "0" : "1", m == null ? "请先登录" : "活动不存在");
                }
                Entry e = s.entries.get(t.id + "/" + m.id);
                if (e == null) {
                    return Backend.result("2", "未报名");
                }
                return Backend.result("3", Backend.map("activeAuditionVotePlayerId", e.playerId, "activeAuditionVoteTypeId", t.id,
                        "playType", t.playerType, "imgUrl", e.imgUrl, "imgUrlList", e.imgs, "votedNum", String.valueOf(e.votes),
                        "player", fields(t, e, "paramCN")));
            }
        });

        // 提交报名: 参数都在查询串里 (字段名=值, imgUrl, imgUrList[i], auditStatus)
        b.on("/activeAuditionVote/saveActiveVotePlayer", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Type t = type(s, req);
                if (m == null || t == null) {
                    return Backend.result(m == null ? "0" : "1", m == null ? "请先登录" : "活动不存在");
                }
                if (System.currentTimeMillis() >= at(store, t.closeDays)) {
                    return Backend.result("1", "报名已截止");
                }
                Entry e = s.entries.get(t.id + "/" + m.id);
                if (e != null && !"3".equals(e.status)) {
                    return Backend.result("1", "您已报名，请勿重复提交");
                }
                Map<String, String> values = new LinkedHashMap<String, String>();
                for (Field f : t.fields) {
                    String v = req.param(f.fieldName, "");
                    if (v.length() == 0 || "0".equals(f.type) && !v.matches("\\d+") || "3".equals(f.type) && area(t, v) == null) {
                        return Backend.result("1", "请填写正确的" + f.paramName);
                    }
                    values.put(f.fieldName, v);
                }
                List<String> imgs = new ArrayList<String>();
                for (int i = 0; req.param("imgUrList[" + i + "]") != null; i++) {
                    imgs.add(req.param("imgUrList[" + i + "]"));
                }
                if (!store.uploads.containsKey(req.param("imgUrl", "")) || imgs.isEmpty() || !store.uploads.keySet().containsAll(imgs)) {
                    return Backend.result("1", "请上传封面和照片");
                }
                if (e == null) {
                    e = new Entry();
                    e.playerId = store.nextId();
                    e.memberId = m.id;
                    e.typeId = t.id;
                    s.entries.put(t.id + "/" + m.id, e);
                }
                e.values = values;
                e.imgs = imgs;
                e.imgUrl = req.param("imgUrl");
                e.status = req.param("auditStatus", "1");
                e.auditOpinion = null;
                return Backend.result("2", t.activeImgUrl);
            }
        });

        // 七牛上传凭证: 只给审核通过待传视频的选手
        b.on("/qiniu/getAccessToken", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Entry e = own(s, req, req.param("auditionVotePlayerId", ""));
                if (e == null || !("2".equals(e.status) || "7".equals(e.status) || "10".equals(e.status))) {
                    return Backend.result("1", "不能上传视频");
                }
                // The upload token is a random UUID kept in this stub's own token table and
                // checked only against the key it was issued with, unlike Qiniu, whose upload
                // tokens are signed upload policies.
                String token = UUID.randomUUID().toString();
                String key = "vedio/" + e.playerId + "/" + store.nextId() + ".mp4";
                s.tokens.put(token, key);
                return Backend.ok(Backend.map("token", token, "key", key));
            }
        });

        // 七牛的表单上传 (upload.qiniup.com/): 凭证要和 key 对上
        b.on("/", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String key = s.tokens.get(req.param("token", ""));
                if (key == null || !key.equals(req.param("key")) || req.files.get("file") == null) {
                    return Backend.map("error", "bad token");
                }
                s.uploaded.add(key);
                // The returned hash is the hex form of Java's Arrays.hashCode over the file bytes,
                // unlike Qiniu, whose form upload answers with its own content hash of the stored
                // file.
                return Backend.map("key", key, "hash", Integer.toHexString(Arrays.hashCode(req.files.get("file").data)));
            }
        });

        // 保存视频地址, 进入视频审核
        b.on("/activeAuditionVote/saveActiveVoteVedio", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Entry e = own(s, req, req.param("auditionVotePlayerId", ""));
                if (e == null || !s.uploaded.contains(req.param("vedioUrl", ""))) {
                    return Backend.result("1", e == null ? "报名信息不存在" : "视频未上传");
                }
                e.vedioUrl = req.param("vedioUrl");
                e.vedioAuditOpinion = null;
                e.status = "8";
                return Backend.result("2", "上传成功");
            }
        });
    }

    private static Type type(State s, Req req) {
        for (Type t : s.types) {
            if (t.id.equals(req.param("activeAuditionVoteTypeId"))) {
                return t;
            }
        }
        return null;
    }

    private static Area area(Type t, String id) {
        for (Area a : t.areas) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static String areaField(Type t) {
        for (Field f : t.fields) {
            if ("3".equals(f.type)) {
                return f.fieldName;
            }
        }
        return null;
    }

    /** 当前会员自己的那个选手的报名 */
    private static Entry own(State s, Req req, String playerId) {
        Store.Member m = req.member();
        for (Entry e : s.entries.values()) {
            if (m != null && e.memberId.equals(m.id) && e.playerId.equals(playerId)) {
                return e;
            }
        }
        return null;
    }

    /** 字段表; e 不为空时带上已填的值 */
    private static List<Object> fields(Type t, Entry e, String nameKey) {
        List<Object> list = new ArrayList<Object>();
        for (Field f : t.fields) {
            Map<String, Object> row = Backend.map("type", f.type, "fieldName", f.fieldName, nameKey, f.paramName,
                    "paramSort", f.paramSort, "paramValue", e == null ? null : e.values.get(f.fieldName));
            if ("3".equals(f.type)) {
                List<Object> options = new ArrayList<Object>();
                for (Area a : t.areas) {
                    options.add(Backend.map("activeAuditionAreaSelectId", a.id, "areaSelectName", a.name));
                }
                row.put("list", options);
            }
            list.add(row);
        }
        return list;
    }

    private static long at(Store store, int days) {
        return store.started + days * PromoteApi.DAY;
    }

    private static String time(Store store, int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at(store, days)));
    }
}
