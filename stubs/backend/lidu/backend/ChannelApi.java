/*
 * Registers two handlers: one lists a member's channels and the other choosable channels, taken
 * from the home layout's type-3 block plus the extra channels loaded from the store; the other
 * saves an ordered selection per member into store.channels. The first handler prefers a member's
 * saved list over the layout's default list.
 */
package lidu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 首页频道的个性化: 我的频道和更多频道, 保存会员选的频道 (store.channels, HomeApi 的首页据此换掉频道块).
 * 读者: ChanelActivity. 频道是首页布局里频道块 (type 3) 的频道加上 data/channels.json 的.
 */
public class ChannelApi {

    public static void install(final Backend b) {
        final Store store = b.store;
        final JsonArray extra = store.load("channels", JsonArray.class);

        // 频道 (model/ChannelItem): memberId 为首页所属的商城或店铺, 会员按会话; 没选过的用布局里的
        b.on("/mainPage/getMyChannel", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                JsonObject block = null;
                JsonObject layout = store.homeLayouts.getAsJsonObject(req.param("memberId", Store.MALL_ID));
                for (JsonElement e : layout == null ? new JsonArray() : layout.getAsJsonArray("result")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == 3) {
                        block = e.getAsJsonObject();
                    }
                }
                if (block == null) {
                    return Backend.result("1", "该店铺没有频道");
                }
                Store.Member m = req.member();
                JsonArray mine = m != null && store.channels.containsKey(m.id)
                        ? store.channels.get(m.id) : block.getAsJsonArray("channelList");
                JsonElement location = block.get("memberMainPageLocationId");
                JsonArray memberList = new JsonArray();
                JsonArray more = new JsonArray();
                for (JsonElement c : mine) {
                    memberList.add(located(c, location));
                }
                for (JsonElement c : pool(block, extra)) {
                    if (find(mine, id(c)) == null) {
                        more.add(located(c, location));
                    }
                }
                return Backend.ok(Backend.map("memberMainPageLocationId", location.getAsString(),
                        "memberList", memberList, "allChanneList", more));
            }
        });

        // 保存我的频道: channelList[i].mainPageSourceId 依序, memberMainPageLocationId 为频道块; "1" 请先登录
        b.on("/mainPage/changeChannel", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                JsonObject block = null;
                for (Map.Entry<String, JsonElement> layout : store.homeLayouts.entrySet()) {
                    for (JsonElement e : layout.getValue().getAsJsonObject().getAsJsonArray("result")) {
                        JsonElement location = e.getAsJsonObject().get("memberMainPageLocationId");
                        if (location != null && location.getAsString().equals(req.param("memberMainPageLocationId"))) {
                            block = e.getAsJsonObject();
                        }
                    }
                }
                if (block == null || !block.has("channelList")) {
                    return Backend.result("3", "没有这个频道位");
                }
                JsonArray mine = new JsonArray();
                for (int i = 0; req.param("channelList[" + i + "].mainPageSourceId") != null; i++) {
                    JsonElement c = find(pool(block, extra), req.param("channelList[" + i + "].mainPageSourceId"));
                    if (c == null) {
                        return Backend.result("3", "没有这个频道");
                    }
                    mine.add(c);
                }
                if (mine.size() == 0) {
                    return Backend.result("3", "请至少保留一个频道");
                }
                store.channels.put(m.id, mine);
                return Backend.ok("保存成功");
            }
        });
    }

    /** 可选的全部频道 (副本) */
    static JsonArray pool(JsonObject block, JsonArray extra) {
        JsonArray all = block.getAsJsonArray("channelList").deepCopy();
        all.addAll(extra.deepCopy());
        return all;
    }

    /** 频道的副本, 带上频道块的 id */
    static JsonObject located(JsonElement c, JsonElement location) {
        JsonObject o = c.getAsJsonObject().deepCopy();
        o.add("memberMainPageLocationId", location);
        return o;
    }

    static String id(JsonElement c) {
        return c.getAsJsonObject().get("mainPageSourceId").getAsString();
    }

    static JsonElement find(JsonArray list, String id) {
        for (JsonElement c : list) {
            if (id(c).equals(id)) {
                return c;
            }
        }
        return null;
    }
}
