/*
 * Serves the favourites and browsing-history endpoints for the logged-in member, reading and
 * changing the per-member lists in Store.favourites and Store.history, which are created empty on
 * first access. History entries are keyed by goods id plus day. Both listings are paged with a
 * 1-based page number and a page size of at least one.
 */
package lidu.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏和浏览历史, 读 Store.favourites / Store.history (由商品页写入).
 * 读者: CollectActivity, CollectAdapter, HistoryActivty, HistoryAdapter. 两者 "2" 都是请先登录.
 */
public class CollectHistoryApi {

    public static void install(final Backend b) {
        final Store store = b.store;

        // 收藏列表: 后收藏的在前, 只列 sId 店铺的商品 (商城为全部); 这一页没有为 "3"
        b.on("/goodsCollect/goodsCollectInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<Store.Goods> shopGoods = store.goodsOf(req.param("sId", Store.MALL_ID));
                List<Object> all = new ArrayList<Object>();
                for (String id : favourites(store, m)) {
                    Store.Goods g = store.goods.get(id);
                    if (shopGoods.contains(g)) {
                        all.add(0, HomeApi.goodsBean(store, g));
                    }
                }
                List<Object> page = page(all, req.intParam("page", 1), req.intParam("rows", 20));
                if (page.isEmpty()) {
                    return Backend.result("3", "没有更多记录");
                }
                return Backend.ok(Backend.map("count", String.valueOf(all.size()), "list_goodsCollect", page));
            }
        });

        // 取消收藏, goodsId 以逗号分隔
        b.on("/goodsCollect/updateGoodsCollectAll", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<String> ids = Arrays.asList(req.param("goodsId", "").split(","));
                if (!favourites(store, m).removeAll(ids)) {
                    return Backend.result("1", "商品未收藏");
                }
                return Backend.ok("取消收藏成功");
            }
        });

        // 浏览历史: 按天, 新的在前, 同一天同一商品只列一次; 这一页没有为 "4"
        b.on("/visitLog/getMyScanHistory", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                Map<String, Object> rows = new LinkedHashMap<String, Object>();
                List<Store.Visit> visits = visits(store, m);
                for (int i = visits.size() - 1; i >= 0; i--) {
                    Store.Visit v = visits.get(i);
                    Store.Goods g = store.goods.get(v.goodsId);
                    String logId = logId(v);
                    if (g != null && !rows.containsKey(logId)) {
                        rows.put(logId, Backend.map("visitGoodsLogId", logId, "goodsId", g.id, "chName", g.name,
                                "goodsPic", g.picture(), "goodsPrice", Store.money(g.price),
                                "visitDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(v.time))));
                    }
                }
                List<Object> page = page(new ArrayList<Object>(rows.values()),
                        req.intParam("pageNo", 1), req.intParam("pageSize", 20));
                if (page.isEmpty()) {
                    return Backend.result("4", "暂无浏览记录");
                }
                return Backend.ok(Backend.map("count", String.valueOf(rows.size()), "dataList", page));
            }
        });

        // 删除浏览记录: historyIds 在查询串里可有多个 (HistoryActivty), 或是一个表单参数 (HistoryAdapter)
        b.on("/visitLog/deleteScanHistory", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<String> ids = req.queryParams("historyIds");
                ids.add(req.param("historyIds", ""));
                int before = visits(store, m).size();
                for (Iterator<Store.Visit> it = visits(store, m).iterator(); it.hasNext(); ) {
                    if (ids.contains(logId(it.next()))) {
                        it.remove();
                    }
                }
                if (visits(store, m).size() == before) {
                    return Backend.result("1", "请选择要删除的记录");
                }
                return Backend.ok("删除成功");
            }
        });

        b.on("/visitLog/deleteAll", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                visits(store, m).clear();
                return Backend.ok("删除成功");
            }
        });
    }

    static List<String> favourites(Store store, Store.Member m) {
        if (!store.favourites.containsKey(m.id)) {
            store.favourites.put(m.id, new ArrayList<String>());
        }
        return store.favourites.get(m.id);
    }

    static List<Store.Visit> visits(Store store, Store.Member m) {
        if (!store.history.containsKey(m.id)) {
            store.history.put(m.id, new ArrayList<Store.Visit>());
        }
        return store.history.get(m.id);
    }

    /** 一条浏览记录的 id: 商品 id 加那一天, 删它即删那天对这件商品的浏览 */
    static String logId(Store.Visit v) {
        return v.goodsId + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date(v.time));
    }

    static List<Object> page(List<Object> all, int page, int rows) {
        int size = Math.max(1, rows);
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
