package lidu.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车 (Store.carts): 加入, 列表 (按店铺: 闪购, 买赠, 普通, 满减各组), 选中 (一件, 一店, 全部), 改数量,
 * 删除 (一件, 选中的), 移入收藏, 清空失效商品 (库存为 0 的). 去结算 (toBalance) 在 OrderApi, 它用这里的 selected.
 * 列表和每个改动购物车的回答都写 cookie carNum (全部件数), 应用的角标读它. 未登录: 列表为空, 其余 "1".
 * 读者: GoodsDetailDialog, CartFragment, ShoppingHeadHolder, Shopping*Holder, ShoppingParameterHolder.
 */
public class CartApi {

    public static void install(final Backend b) {
        final Store store = b.store;

        // 加入购物车 (ResultString_info): 同一款式累加数量, 并选中
        b.on("/shoppingCart/addToCart", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                int num = req.intParam("goodsNum", 0);
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (g == null) {
                    return Backend.result("1", "商品不存在");
                }
                if (num < 1) {
                    return Backend.result("1", "购买数量至少为1件");
                }
                String sku = GoodsApi.sku(g, GoodsApi.chosen(g, req.param("goodsId")));
                Store.CartItem it = find(items(store, m), sku);
                if ((it == null ? 0 : it.num) + num > g.stock) {
                    return Backend.result("1", "库存不足, 本商品最多购买" + g.stock + "件");
                }
                if (it == null) {
                    it = new Store.CartItem();
                    it.goodsId = sku;
                    items(store, m).add(it);
                }
                it.num += num;
                it.opt = true;
                carNum(req, items(store, m));
                return Backend.ok("添加成功");
            }
        });

        b.on("/shoppingCart/listCart", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                return m == null ? Backend.ok(info(store, new ArrayList<Store.CartItem>())) : answer(req, store, m);
            }
        });

        // 选中 / 取消一件
        b.on("/shoppingCart/updateOpt", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                Store.CartItem it = find(items, req.param("goodsId"));
                if (it != null) {
                    it.opt = !it.opt;
                }
                return it != null;
            }
        });

        // 改数量 (绝对值); 超过库存答 "2", info 为最多可买的件数
        b.on("/shoppingCart/updateNum", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.CartItem it = m == null ? null : find(items(store, m), req.param("goodsId"));
                int num = req.intParam("goodsNum", 0);
                if (it == null || num < 1) {
                    return Backend.result("3", "数量有误");
                }
                int stock = store.goodsBySku(it.goodsId).stock;
                if (num > stock) {
                    return Backend.result("2", String.valueOf(stock));
                }
                it.num = num;
                return answer(req, store, m);
            }
        });

        b.on("/shoppingCart/deleteOne", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                return items.remove(find(items, req.param("goodsId")));
            }
        });

        b.on("/shoppingCart/deleteOpt", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                return items.removeAll(selected(store, items, null));
            }
        });

        b.on("/shoppingCart/updateAllOpt", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                return select(store, items, null, true);
            }
        });

        b.on("/shoppingCart/clearOpt", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                return select(store, items, null, false);
            }
        });

        // 一店全选 / 全不选: sign 为店铺头勾选框的新状态
        b.on("/shoppingCart/updateAllOptForOneSeller", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                return select(store, items, req.param("sellerId", ""), "1".equals(req.param("sign")));
            }
        });

        b.on("/shoppingCart/clearNoPass", new Change(store) {
            @Override
            boolean change(Req req, List<Store.CartItem> items) {
                for (Iterator<Store.CartItem> i = items.iterator(); i.hasNext(); ) {
                    if (store.goodsBySku(i.next().goodsId).stock <= 0) {
                        i.remove();
                    }
                }
                return true;
            }
        });

        // 选中的移入收藏 (ResultString_info): "3" 成功, "0" 提示 info, "1" 未登录
        b.on("/shoppingCart/moveToMyCollect", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                List<Store.CartItem> moved = selected(store, items(store, m), null);
                if (moved.isEmpty()) {
                    return Backend.result("0", "请先选择商品");
                }
                List<String> favourites = GoodsApi.list(store.favourites, m.id);
                for (Store.CartItem it : moved) {
                    String id = store.goodsBySku(it.goodsId).id;
                    if (!favourites.contains(id)) {
                        favourites.add(id);
                    }
                }
                items(store, m).removeAll(moved);
                carNum(req, items(store, m));
                return Backend.result("3", "移入收藏成功");
            }
        });
    }

    /** 改购物车并答整车; 未登录或没改成答 "1" */
    abstract static class Change implements Backend.Handler {
        final Store store;

        Change(Store store) {
            this.store = store;
        }

        abstract boolean change(Req req, List<Store.CartItem> items);

        @Override
        public Object handle(Req req) {
            Store.Member m = req.member();
            if (m == null || !change(req, items(store, m))) {
                return Backend.result("1", m == null ? "请先登录" : "购物车里没有这件商品");
            }
            return answer(req, store, m);
        }
    }

    static List<Store.CartItem> items(Store store, Store.Member m) {
        return GoodsApi.list(store.carts, m.id);
    }

    static Store.CartItem find(List<Store.CartItem> items, String goodsId) {
        for (Store.CartItem it : items) {
            if (it.goodsId.equals(goodsId)) {
                return it;
            }
        }
        return null;
    }

    /** 选中且未失效的; global 为 "1" 只要全球购, "0" 只要普通商品 */
    static List<Store.CartItem> selected(Store store, List<Store.CartItem> items, String global) {
        List<Store.CartItem> out = new ArrayList<Store.CartItem>();
        for (Store.CartItem it : items) {
            Store.Goods g = store.goodsBySku(it.goodsId);
            if (it.opt && g.stock > 0 && (!"1".equals(global) || g.global) && (!"0".equals(global) || !g.global)) {
                out.add(it);
            }
        }
        return out;
    }

    /** 未失效的 (某店铺的, shopId 为 null 则全部) 都设为 opt */
    static boolean select(Store store, List<Store.CartItem> items, String shopId, boolean opt) {
        for (Store.CartItem it : items) {
            Store.Goods g = store.goodsBySku(it.goodsId);
            if (g.stock > 0 && (shopId == null || shopId.equals(g.shopId))) {
                it.opt = opt;
            }
        }
        return true;
    }

    static void carNum(Req req, List<Store.CartItem> items) {
        int n = 0;
        for (Store.CartItem it : items) {
            n += it.num;
        }
        req.setCookie("carNum", String.valueOf(n));
    }

    static Map<String, Object> answer(Req req, Store store, Store.Member m) {
        carNum(req, items(store, m));
        return Backend.ok(info(store, items(store, m)));
    }

    /** 整车 (model/ShoppingCart 的 info): 合计只算选中且未失效的, 满减够了就减 */
    static Map<String, Object> info(Store store, List<Store.CartItem> items) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal reduced = BigDecimal.ZERO;
        int num = 0;
        int pt = 0;
        int qqg = 0;
        int valid = 0;
        boolean all = true;
        List<Object> sellers = new ArrayList<Object>();
        List<Object> noPass = new ArrayList<Object>();
        for (Store.Shop shop : store.shops.values()) {
            List<Object> flash = new ArrayList<Object>();
            List<Object> gift = new ArrayList<Object>();
            List<Object> normal = new ArrayList<Object>();
            Map<Store.Activity, List<Object>> groups = new LinkedHashMap<Store.Activity, List<Object>>();
            Map<Store.Activity, BigDecimal> groupSums = new LinkedHashMap<Store.Activity, BigDecimal>();
            boolean shopAll = true;
            for (Store.CartItem it : items) {
                Store.Goods g = store.goodsBySku(it.goodsId);
                if (!shop.id.equals(g.shopId)) {
                    continue;
                }
                Store.Activity a = GoodsApi.activity(store, g.id);
                long end = GoodsApi.flashEnd(store, g.id);
                BigDecimal sub = g.price.multiply(new BigDecimal(it.num));
                Map<String, Object> row = Backend.map("goodsId", it.goodsId, "goodsName", g.name,
                        "goodsImg", g.picture(), "signImg", g.picture(), "goodsNum", it.num,
                        "isOpt", it.opt ? "1" : "0", "btcPrice", Store.money(g.price),
                        "marketPrice", Store.money(g.marketPrice), "limitcoupon", Store.money(g.coupon),
                        "subtotal", Store.money(sub), "freignBuyFlag", g.global ? "1" : "0",
                        "warrantorFlag", GoodsApi.warrantor(store, g), "parametersList", params(g, it.goodsId));
                if (g.stock <= 0) {
                    noPass.add(row);
                    continue;
                }
                valid++;
                if (it.opt) {
                    total = total.add(sub);
                    num += it.num;
                    pt += g.global ? 0 : it.num;
                    qqg += g.global ? it.num : 0;
                } else {
                    all = false;
                    shopAll = false;
                }
                if (end > 0) {
                    row.put("activeName", "闪购");
                    row.put("endTimeForFlash", String.valueOf(end));
                    flash.add(row);
                } else if (a != null && "buyGift".equals(a.type)) {
                    row.put("activeId", a.id);
                    row.put("activeName", a.name);
                    row.put("buyGiftItemList", Collections.<Object>singletonList(Backend.map("freeId", a.id, "freeName", a.freeName,
                            "freeNum", String.valueOf(a.freeNum), "goodsImg", a.freeImg)));
                    gift.add(row);
                } else if (a != null) {
                    if (!groups.containsKey(a)) {
                        groups.put(a, new ArrayList<Object>());
                        groupSums.put(a, BigDecimal.ZERO);
                    }
                    groups.get(a).add(row);
                    groupSums.put(a, groupSums.get(a).add(it.opt ? sub : BigDecimal.ZERO));
                } else {
                    normal.add(row);
                }
            }
            List<Object> manJian = new ArrayList<Object>();
            for (Store.Activity a : groups.keySet()) {
                boolean reach = groupSums.get(a).compareTo(a.reach) >= 0;
                reduced = reach ? reduced.add(a.reduce) : reduced;
                manJian.add(Backend.map("activeId", a.id, "activeName", a.name, "desc", GoodsApi.describe(a),
                        "isReach", reach ? "1" : "0", "reach", a.reach.toPlainString(),
                        "reduce", a.reduce.toPlainString(), "goodsList", groups.get(a)));
            }
            if (flash.size() + gift.size() + normal.size() + manJian.size() > 0) {
                sellers.add(Backend.map("sellerId", shop.id, "sellerName", shop.name,
                        "isAllForOneSeller", shopAll ? "1" : "0", "shopClass", shop.type,
                        "freightOneSeller", "0.00", "bindList", new ArrayList<Object>(), "buyGiftList", gift,
                        "flashList", flash, "normalList", normal, "manJianList", manJian,
                        "priceReduceList", new ArrayList<Object>(), "manZengList", new ArrayList<Object>()));
            }
        }
        return Backend.map(
                "goodsPriceTotal", Store.money(total.subtract(reduced)),
                "goodsNumTotal", String.valueOf(num),
                "isAll", all && valid > 0 ? "1" : "0",
                "isHaveQQG", pt > 0 && qqg > 0 ? "2" : qqg > 0 ? "1" : pt > 0 ? "0" : "3",
                "PTNum", String.valueOf(pt),
                "QQGNum", String.valueOf(qqg),
                "freightTotal", "0.00",
                "manJianCouponTotal", OrderApi.amount(reduced),
                "sellerInfoList", sellers,
                "noPassAllList", noPass,
                "noPassList", new ArrayList<Object>());
    }

    /** 款式所选的规格, 如 颜色：珍珠白 */
    static List<Object> params(Store.Goods g, String sku) {
        List<Object> out = new ArrayList<Object>();
        List<Store.Param> chosen = GoodsApi.chosen(g, sku);
        for (int i = 0; i < chosen.size(); i++) {
            out.add(Backend.map("parametersName", g.specs.get(i).name, "parametersValue", chosen.get(i).value));
        }
        return out;
    }
}
