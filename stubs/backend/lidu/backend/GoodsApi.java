/*
 * Registers the goods-page handlers, most of which resolve a goods through store.goodsBySku. The
 * dynamic-detail handler appends a visit to Store.history for a logged-in member, and favourites
 * and taken red packets are per-member id lists created on first use. A style id is the goods id
 * followed by "-" and the id of each spec value that is not the spec's first, and chosen and sku
 * convert between that form and the list of picked values.
 */
package lidu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 商品页: 静态详情, 动态详情 (价格, 库存, 活动, 是否收藏; 登录会员看一次记一次浏览), 款式换商品 id,
 * 评价, 猜你喜欢, 领红包, 收藏/取消收藏, 比价, 商品页广告.
 * 读者: GoodsDetailsActivity, GoodsDetailTop, GoodsDetailBottom, GoodsDetail_two, CommentListFragment,
 * GoodsDetailDialog. 款式 id 见 Store.goodsBySku; 收藏和浏览记的是商品 id.
 */
public class GoodsApi {

    public static void install(final Backend b) {
        final Store store = b.store;
        final JsonObject compare = store.load("compare", JsonObject.class);

        // 静态详情 (model/GoodsDetails_Statics)
        b.on("/goodsBase/goodsBaseInfoRedis", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String sku = req.param("goodsId", "");
                Store.Goods g = store.goodsBySku(sku);
                if (g == null) {
                    return Backend.result("1", "商品不存在");
                }
                Store.Shop shop = store.shops.get(g.shopId);
                List<Object> rich = new ArrayList<Object>();
                for (int i = 0; i < g.pictures.size(); i++) {
                    rich.add(Backend.map("pictureUrl", g.pictures.get(i), "sortOrder", String.valueOf(i + 1)));
                }
                List<Object> params = new ArrayList<Object>();
                for (Store.Param p : g.params) {
                    params.add(Backend.map("parametersName", p.name, "parametersValue", p.value));
                }
                List<Store.Param> chosen = chosen(g, sku);
                List<Object> parts = new ArrayList<Object>();
                for (int i = 0; i < g.specs.size(); i++) {
                    List<Object> values = new ArrayList<Object>();
                    for (Store.Param v : g.specs.get(i).values) {
                        values.add(Backend.map("parametersValueId", v.id, "parametersValue", v.value,
                                "contains", "1", "selete", v == chosen.get(i) ? "selete" : ""));
                    }
                    parts.add(Backend.map("parametersName", g.specs.get(i).name, "parametersId", g.specs.get(i).id,
                            "list_name_value", values));
                }
                int focus = 0;
                for (List<String> ids : store.favourites.values()) {
                    for (String id : ids) {
                        Store.Goods f = store.goods.get(id);
                        focus += f != null && g.shopId.equals(f.shopId) ? 1 : 0;
                    }
                }
                return Backend.ok(Backend.map(
                        "memberId", g.shopId,
                        "chName", g.name,
                        "title", g.title,
                        "description", g.title,
                        "mainPictureJPG", g.picture(),
                        "freignBuyFlag", g.global ? "1" : "0",
                        "source", Store.MALL_ID.equals(g.shopId) ? "自营" : "商家",
                        "sevenDayFlag", g.global ? "0" : "1",
                        "shippers", shop.name,
                        "logoPicture", shop.logo,
                        "mallName", shop.name,
                        "peopleFocus", String.valueOf(focus),
                        "mallGoods", String.valueOf(store.goodsOf(g.shopId).size()),
                        "mallDynamic", String.valueOf(reviewsOf(store, g.shopId, null).size()),
                        "warrantor", warrantor(store, g),
                        "classService", "service/" + g.classId + ".png",
                        "list_photo", g.pictures,
                        "list_goodsRich", rich,
                        "list_goodsParameters", params,
                        "list_map_part", parts));
            }
        });

        // 动态详情 (model/GoodsDetails_Dynamic); 登录的会员看一次记一次浏览
        b.on("/goodsBase/goodsBaseInfoCommon", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (g == null) {
                    return Backend.result("1", "商品不存在");
                }
                Store.Member m = req.member();
                if (m != null) {
                    Store.Visit v = new Store.Visit();
                    v.goodsId = g.id;
                    v.time = System.currentTimeMillis();
                    list(store.history, m.id).add(v);
                }
                boolean red = g.coupon.signum() > 0;
                long flash = flashEnd(store, g.id);
                Store.Activity a = activity(store, g.id);
                return Backend.ok(Backend.map(
                        "typeId", red ? g.id : "0",
                        "typeName", red ? Store.money(g.coupon) + "元红包" : "",
                        "limitcoupon", g.coupon.stripTrailingZeros().toPlainString(),
                        "sellingPrice", Store.money(g.price),
                        "sellShowNumber", String.valueOf(g.sales),
                        "activeSignImg", flash > 0 ? "0" : a == null ? "" : "1",
                        "acticeTypeName", a == null ? "" : a.name,
                        "acticeTypeValue", flash > 0 ? String.valueOf(flash) : a == null ? "" : describe(a),
                        "goodsBaseMax", String.valueOf(g.stock),
                        "goodsCollectIsNot", m != null && list(store.favourites, m.id).contains(g.id) ? "1" : "0",
                        "addToCart", g.stock > 0 ? "1" : "0",
                        "statusUpDown", "1",
                        "goodsLookType", "1"));
            }
        });

        // 选一个规格值: 当前款式换成它后的款式 id
        b.on("/goodsBase/getGoodsIdByPerIds", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String sku = req.param("goodsId", "");
                Store.Goods g = store.goodsBySku(sku);
                if (g != null) {
                    List<Store.Param> chosen = chosen(g, sku);
                    for (int i = 0; i < g.specs.size(); i++) {
                        for (Store.Param v : g.specs.get(i).values) {
                            if (g.specs.get(i).id.equals(req.param("parametersId")) && v.id.equals(req.param("parametersValueId"))) {
                                chosen.set(i, v);
                                return Backend.ok(Backend.map("goodsId", sku(g, chosen)));
                            }
                        }
                    }
                }
                return Backend.result("1", "没有这个款式");
            }
        });

        // 评价 (model/Comment): igoodsNum 0 全部, 1 好评 (4-5 星), 2 中评 (2-3 星), 3 差评 (1 星), 4 有图; 新的在前
        b.on("/comment/getCommentInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (g == null) {
                    return Backend.result("1", "商品不存在");
                }
                List<Store.Review> all = reviewsOf(store, null, g.id);
                int[] counts = new int[5];
                List<Object> hits = new ArrayList<Object>();
                String kind = req.param("igoodsNum", "0");
                for (Store.Review r : all) {
                    String k = r.step >= 4 ? "1" : r.step >= 2 ? "2" : "3";
                    counts[Integer.parseInt(k)]++;
                    if ("0".equals(kind) || k.equals(kind) || "4".equals(kind) && !r.pictures.isEmpty()) {
                        hits.add(Backend.map("commentNo", g.id + "_" + all.indexOf(r), "goodsId", g.id,
                                "loginName", r.loginName, "commentStep", String.valueOf(r.step),
                                "commentContent", r.content, "commentTime", r.time, "chName", g.name,
                                "memberId", r.memberId, "memberPicture", r.headPic, "picture", r.pictures));
                    }
                }
                int rows = Math.max(1, req.intParam("rows", 15));
                int from = Math.min(hits.size(), (Math.max(1, req.intParam("page", 1)) - 1) * rows);
                return Backend.ok(Backend.map(
                        "maxCount", String.valueOf(all.size()),
                        "veryGoodsCount", String.valueOf(counts[1]),
                        "goodsCount", String.valueOf(counts[2]),
                        "count", String.valueOf(counts[3]),
                        "commentCount", String.valueOf(hits.size()),
                        "list_comment", hits.subList(from, Math.min(hits.size(), from + rows))));
            }
        });

        // 商品页的猜你喜欢 (model/RecommendGoodsItem): 店铺 sId 里同类的在前, 再按销量, 不含本商品, 至多 6 件
        b.on("/goodsBase/getYouLikeList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                final Store.Goods g = store.goodsBySku(req.param("gId"));
                if (g == null) {
                    return Backend.result("1", "商品不存在");
                }
                List<Store.Goods> like = Store.bySales(store.goodsOf(req.param("sId", Store.MALL_ID)));
                like.remove(g);
                Collections.sort(like, new Comparator<Store.Goods>() {
                    @Override
                    public int compare(Store.Goods x, Store.Goods y) {
                        return (y.classId.equals(g.classId) ? 1 : 0) - (x.classId.equals(g.classId) ? 1 : 0);
                    }
                });
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < like.size() && i < 6; i++) {
                    list.add(HomeApi.goodsBean(store, like.get(i)));
                }
                return Backend.ok(Backend.map("goodsList", list));
            }
        });

        // 领商品红包: 红包类型 id 即商品 id, 面额为它的立减额, 记入会员的红包余额; 每人每种一次. "3" 请先登录
        b.on("/redPacket/takeRedPacket", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                Store.Goods g = store.goods.get(req.param("redPacketTypeId", ""));
                if (g == null || g.coupon.signum() <= 0) {
                    return Backend.result("1", "红包不存在");
                }
                List<String> taken = list(store.redPackets, m.id);
                if (taken.contains(g.id)) {
                    return Backend.result("2", "您已领取过该红包");
                }
                taken.add(g.id);
                m.redBalance = m.redBalance.add(g.coupon);
                return Backend.ok("领取成功");
            }
        });

        // 收藏 / 取消收藏, "2" 请先登录
        b.on("/goodsCollect/saveGoodsCollect", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                if (g == null || list(store.favourites, m.id).contains(g.id)) {
                    return Backend.result("1", "已收藏");
                }
                list(store.favourites, m.id).add(g.id);
                return Backend.ok("收藏成功");
            }
        });
        b.on("/goodsCollect/updateGoodsCollect", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                if (g == null || !list(store.favourites, m.id).remove(g.id)) {
                    return Backend.result("1", "未收藏");
                }
                return Backend.ok("取消收藏成功");
            }
        });

        // 比价 (model/ComparePrice, 读 infocode): 别家商城的价, 种子 data/compare.json
        b.on("/comparePrice/getComparePrice", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (g == null || !compare.has(g.id)) {
                    return Backend.map("infocode", "1");
                }
                return Backend.map("infocode", "0", "info", compare.get(g.id));
            }
        });

        // 商品页广告 (model/AD_GoodsDetail, 读 infocode): 商城首页里的单条广告, 链到同一大类商品的第一条
        b.on("/goodsBase/getAdInGoodsPgae", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                for (JsonElement e : store.homeLayouts.getAsJsonObject(Store.MALL_ID).getAsJsonArray("result")) {
                    JsonObject o = e.getAsJsonObject();
                    if (g != null && o.has("sourceList") && o.getAsJsonArray("sourceList").size() == 1) {
                        JsonObject ad = HomeApi.block(store, o.deepCopy()).getAsJsonArray("sourceList").get(0).getAsJsonObject();
                        String link = ad.get("linkUrl").getAsString();
                        Store.Goods to = store.goods.get(link.substring(link.indexOf("gId=") + 4));
                        if (ad.has("showType") && link.contains("gId=") && to != null && topClass(store, to).equals(topClass(store, g))) {
                            return Backend.map("infocode", "0", "info", ad);
                        }
                    }
                }
                return Backend.map("infocode", "1");
            }
        });
    }

    static <T> List<T> list(Map<String, List<T>> map, String memberId) {
        if (!map.containsKey(memberId)) {
            map.put(memberId, new ArrayList<T>());
        }
        return map.get(memberId);
    }

    /** 款式所选的规格值, 每个规格一个; 款式 id 里没有的取首个 */
    static List<Store.Param> chosen(Store.Goods g, String sku) {
        List<String> ids = Arrays.asList(sku.split("-"));
        List<Store.Param> out = new ArrayList<Store.Param>();
        for (Store.Spec s : g.specs) {
            Store.Param pick = s.values.get(0);
            for (Store.Param v : s.values) {
                pick = ids.contains(v.id) ? v : pick;
            }
            out.add(pick);
        }
        return out;
    }

    static String sku(Store.Goods g, List<Store.Param> values) {
        StringBuilder id = new StringBuilder(g.id);
        for (int i = 0; i < g.specs.size(); i++) {
            if (values.get(i) != g.specs.get(i).values.get(0)) {
                id.append("-").append(values.get(i).id);
            }
        }
        return id.toString();
    }

    /** 担保交易: 国内发货的 (非全球购) 商品 */
    static String warrantor(Store store, Store.Goods g) {
        return g.global ? "0" : "1";
    }

    /** 限时抢购的结束时刻 (毫秒): 商城首页抢购标题块 (有 endHours) 下一块里的商品; 不在其中为 0 */
    static long flashEnd(Store store, String goodsId) {
        long end = 0;
        for (JsonElement e : store.homeLayouts.getAsJsonObject(Store.MALL_ID).getAsJsonArray("result")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("endHours")) {
                end = store.started + o.get("endHours").getAsLong() * 3600 * 1000;
            } else if (end > 0) {
                for (JsonElement id : o.has("goods") ? o.getAsJsonArray("goods") : new JsonArray()) {
                    if (id.getAsString().equals(goodsId)) {
                        return end;
                    }
                }
                end = 0;
            }
        }
        return 0;
    }

    static String topClass(Store store, Store.Goods g) {
        Store.Category c = store.categoryById.get(g.classId);
        return c == null || c.parentId == null ? g.classId : c.parentId;
    }

    static Store.Activity activity(Store store, String goodsId) {
        for (Store.Activity a : store.activities) {
            if (a.goods.contains(goodsId)) {
                return a;
            }
        }
        return null;
    }

    static String describe(Store.Activity a) {
        return "manJian".equals(a.type) ? "满" + a.reach.toPlainString() + "减" + a.reduce.toPlainString()
                : "买就送" + a.freeName;
    }

    /** 店铺 (shopId) 或商品 (goodsId) 的评价, 新的在前; 为 null 的条件不限 */
    static List<Store.Review> reviewsOf(Store store, String shopId, String goodsId) {
        List<Store.Review> out = new ArrayList<Store.Review>();
        for (Store.Review r : store.reviews) {
            Store.Goods g = store.goods.get(r.goodsId);
            if ((goodsId == null || goodsId.equals(r.goodsId)) && (shopId == null || shopId.equals(g.shopId))) {
                out.add(r);
            }
        }
        Collections.sort(out, new Comparator<Store.Review>() {
            @Override
            public int compare(Store.Review x, Store.Review y) {
                return y.time.compareTo(x.time);
            }
        });
        return out;
    }
}
