package lidu.backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 摇电视: 上传听到的声纹码找正在播的节目, 节目单 (分页), 预约和取消预约.
 * 读者: rock/RockTVHandler, rock/TvRock_NoActivity, adapter/Tv_No_RockAdapter, TvSubscribeDialog.
 * 节目在 data/tv.json, 时间相对后端启动时刻: startHours 小时后开播, 播 hours 小时.
 * 预约号 (activeTvSubscribeId) 即节目单 id, 每个会员各自一份 (store.tvSubscriptions).
 */
public class TvApi {

    static class Active {
        int activeTVId;
        int activeTvPlanId;
        int type;
        String activeName, tvName, logoTv, slogan;
        int startHours, hours;
        /** 节目声音的声纹码 */
        String echoprint;

        long start(Store store) {
            return store.started + startHours * 3600000L;
        }

        boolean live(Store store) {
            long now = System.currentTimeMillis();
            return start(store) <= now && now < start(store) + hours * 3600000L;
        }

        boolean ended(Store store) {
            return System.currentTimeMillis() >= start(store) + hours * 3600000L;
        }
    }

    public static void install(final Backend b) {
        final Store store = b.store;
        final List<Active> actives = store.load("tv", new TypeToken<List<Active>>() {}.getType());

        // 声纹码 echoprintString 对上正在播的节目: info.tvId; 对不上 "1"
        b.on("/yaotv/clientUpload", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                for (Active a : actives) {
                    if (a.live(store) && a.echoprint.equals(req.param("echoprintString", ""))) {
                        return Backend.ok(Backend.map("tvId", String.valueOf(a.activeTVId)));
                    }
                }
                return Backend.result("1", "没有识别到正在播出的节目");
            }
        });

        // 节目单 (model/TvNoRock): 没播完的节目按开播时间, 分页 page / row; 正在播的可 "互动", 其余 "预约"/"取消预约"; "2" 请先登录
        b.on("/activeTvCard/getActiveList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<Active> open = new ArrayList<Active>();
                for (Active a : actives) {
                    if (!a.ended(store)) {
                        open.add(a);
                    }
                }
                Set<Integer> mine = subscriptions(store, m);
                int rows = Math.max(1, req.intParam("row", 5));
                int from = (Math.max(1, req.intParam("page", 1)) - 1) * rows;
                List<Object> list = new ArrayList<Object>();
                for (int i = from; i < open.size() && i < from + rows; i++) {
                    Active a = open.get(i);
                    Date start = new Date(a.start(store));
                    list.add(Backend.map("activeTVId", a.activeTVId, "activeTvPlanId", a.activeTvPlanId, "type", a.type,
                            "activeName", a.activeName, "tvName", a.tvName, "logoTv", a.logoTv, "slogan", a.slogan,
                            "dateInfo", new SimpleDateFormat("yyyy-MM-dd").format(start),
                            "startTime", new SimpleDateFormat("HH:mm").format(start),
                            "button", a.live(store) ? "互动" : mine.contains(a.activeTvPlanId) ? "取消预约" : "预约",
                            "activeTvSubscribeId", String.valueOf(a.activeTvPlanId)));
                }
                return Backend.ok(list);
            }
        });

        // 预约一档还没开播的节目: activeTvPlanId
        b.on("/activeTvCard/subscribe", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                for (Active a : actives) {
                    if (a.activeTvPlanId == req.intParam("activeTvPlanId", -1) && a.start(store) > System.currentTimeMillis()) {
                        subscriptions(store, m).add(a.activeTvPlanId);
                        return Backend.ok("预约成功");
                    }
                }
                return Backend.result("1", "节目不存在或已开播");
            }
        });

        // 取消预约: activeTvSubscribeId
        b.on("/activeTvCard/cancel", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                if (!subscriptions(store, m).remove(req.intParam("activeTvSubscribeId", -1))) {
                    return Backend.result("1", "没有这个预约");
                }
                return Backend.ok("取消预约成功");
            }
        });
    }

    static Set<Integer> subscriptions(Store store, Store.Member m) {
        if (!store.tvSubscriptions.containsKey(m.id)) {
            store.tvSubscriptions.put(m.id, new HashSet<Integer>());
        }
        return store.tvSubscriptions.get(m.id);
    }
}
