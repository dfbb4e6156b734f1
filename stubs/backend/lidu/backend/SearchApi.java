package lidu.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 找商品: 分类 (两级), 关键词/分类搜索的商品列表 (排序, 筛选, 分页), 筛选项, 热搜词, 推荐商品列表.
 * 读者: ClassifyFragment (infocode), SearchActivity (热词, infocode), SearchResultActivity (code "0",
 * 非 "0" 为没有结果/没有更多), SearchClass_popupwindow (code "0"), HomeRecommendGoodsActivity (code "1").
 * 参数值 id: 规格值用自己的 id, 没有 id 的参数值按目录里首次出现的先后编为 "v1", "v2"...;
 * 同名同值的参数/规格算同一个值 (取首个 id).
 */
public class SearchApi {

    public static void install(final Backend b) {
        final Store store = b.store;

        // 一级分类 (带二级), 只列本店有商品的
        b.on("/goodsClass/getClassInfoMember", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                List<Object> list = new ArrayList<Object>();
                for (Store.Category c : store.categories) {
                    List<Object> two = new ArrayList<Object>();
                    for (Store.Category child : children(store, c, req.param("sId", Store.MALL_ID))) {
                        two.add(Backend.map("classCode", child.code, "classId", child.id,
                                "classPicture", child.picture, "className", child.name));
                    }
                    if (!two.isEmpty()) {
                        list.add(Backend.map("classCode", c.code, "classId", c.id, "classPicture", c.picture,
                                "className", c.name, "list_goodsClass_two", two));
                    }
                }
                return Backend.map("infocode", "0", "info", Backend.map("list_goodsClass", list));
            }
        });

        // 一级分类下: 它自己作标题, 二级分类作格子
        b.on("/goodsClass/getClassInfoMemberAll", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Category c = store.categoryById.get(req.param("classId", ""));
                if (c == null || c.parentId != null) {
                    return Backend.map("infocode", "1", "info", "暂无分类");
                }
                List<Object> two = new ArrayList<Object>();
                for (Store.Category child : children(store, c, req.param("sId", Store.MALL_ID))) {
                    two.add(Backend.map("classId", Integer.parseInt(child.id), "classPicture", child.picture,
                            "className", child.name));
                }
                List<Object> list = new ArrayList<Object>();
                list.add(Backend.map("classId", Integer.parseInt(c.id), "className", c.name, "classTwo", two));
                return Backend.map("infocode", "0", "info", Backend.map("list_goodsClass", list));
            }
        });

        // 商品列表: 关键词 (名称, 品牌, 分类名里含每个词), 分类, 品牌, 参数值, 价格区间; 四种排序之一; 分页
        b.on("/goodsBase/goodsBaseListNewInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Map<String, String[]> values = index(store).byId;
                Set<String> brands = ids(req.param("traIds", ""));
                Map<String, Set<String>> wanted = new LinkedHashMap<String, Set<String>>();
                for (String id : ids(req.param("parVIds", ""))) {
                    String[] v = values.get(id);
                    String name = v == null ? id : v[0];
                    if (!wanted.containsKey(name)) {
                        wanted.put(name, new HashSet<String>());
                    }
                    wanted.get(name).add(v == null ? id : v[0] + "=" + v[1]);
                }
                String low = req.param("startValue", "");
                String high = req.param("endValue", "");
                String[] words = req.param("goodsKeywords", "").trim().toLowerCase().split("\\s+");
                List<Store.Goods> found = new ArrayList<Store.Goods>();
                for (Store.Goods g : inClass(store, req.param("sId", Store.MALL_ID), req.param("classId", ""))) {
                    boolean ok = (brands.isEmpty() || brands.contains(g.brandId))
                            && (low.length() == 0 || g.price.compareTo(new BigDecimal(low)) >= 0)
                            && (high.length() == 0 || g.price.compareTo(new BigDecimal(high)) <= 0);
                    String text = text(store, g);
                    for (String w : words) {
                        ok = ok && text.contains(w);
                    }
                    Set<String> keys = keys(g);
                    for (Set<String> any : wanted.values()) {
                        ok = ok && !Collections.disjoint(any, keys);
                    }
                    if (ok) {
                        found.add(g);
                    }
                }
                return page(store, req, found, "0", "1");
            }
        });

        // 筛选项: 分类 (空为全部) 里商品的品牌和参数
        b.on("/goodsBase/goodsBaseListByPar", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Index index = index(store);
                List<Store.Goods> goods = inClass(store, req.param("sId", Store.MALL_ID), req.param("classId", ""));
                List<Object> brands = new ArrayList<Object>();
                for (Store.Brand brand : store.brands.values()) {
                    for (Store.Goods g : goods) {
                        if (brand.id.equals(g.brandId)) {
                            brands.add(Backend.map("trademarkId", brand.id, "trademarkName", brand.name));
                            break;
                        }
                    }
                }
                List<Object> pars = new ArrayList<Object>();
                for (Map.Entry<String, Map<String, String>> e : index.byName.entrySet()) {
                    List<Object> vars = new ArrayList<Object>();
                    for (Map.Entry<String, String> v : e.getValue().entrySet()) {
                        for (Store.Goods g : goods) {
                            if (keys(g).contains(e.getKey() + "=" + v.getKey())) {
                                vars.add(Backend.map("parametersValueId", v.getValue(), "parametersValue", v.getKey()));
                                break;
                            }
                        }
                    }
                    if (!vars.isEmpty()) {
                        pars.add(Backend.map("parametersId", "n" + (pars.size() + 1), "parametersName", e.getKey(),
                                "list_var", vars));
                    }
                }
                return Backend.ok(Backend.map("list_Trademark", brands, "list_par_enty", pars));
            }
        });

        // 热搜词: 销量最高的几个二级分类的名字; adLink 即搜索词
        b.on("/adPlan/getHomePageInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                final Map<String, Integer> sales = new LinkedHashMap<String, Integer>();
                for (Store.Goods g : store.goods.values()) {
                    String name = store.categoryById.get(g.classId).name;
                    sales.put(name, (sales.containsKey(name) ? sales.get(name) : 0) + g.sales);
                }
                List<String> names = new ArrayList<String>(sales.keySet());
                Collections.sort(names, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return sales.get(b) - sales.get(a);
                    }
                });
                List<Object> words = new ArrayList<Object>();
                for (int i = 0; i < names.size() && i < 6; i++) {
                    words.add(Backend.map("adLink", names.get(i), "adSourceId", String.valueOf(i + 1),
                            "columnNo", String.valueOf(i + 1), "pictureUrl", ""));
                }
                return Backend.map("infocode", "0", "info",
                        Backend.map("topMap", Backend.map("searchTextList", words)));
            }
        });

        // 推荐商品列表 (会员中心 "为你推荐"): 店铺 bigMemberId 的商品, 可按分类; 成功为 "1"
        b.on("/mainPageSource/getRecommendList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                return page(store, req, inClass(store, req.param("bigMemberId", Store.MALL_ID),
                        req.param("classId", "")), "1", "2");
            }
        });
    }

    /** 排好序的一页; 这页为空答 empty */
    static Map<String, Object> page(final Store store, Req req, List<Store.Goods> list, String ok, String empty) {
        Comparator<Store.Goods> order = null;
        String field = null;
        for (String f : new String[]{"collectNum", "price", "sellShowNumber", "couponEsc"}) {
            if (req.param(f) != null) {
                field = f;
            }
        }
        if ("collectNum".equals(field)) {
            order = new Comparator<Store.Goods>() {
                @Override
                public int compare(Store.Goods a, Store.Goods b) {
                    return collects(store, a) - collects(store, b);
                }
            };
        } else if ("price".equals(field)) {
            order = new Comparator<Store.Goods>() {
                @Override
                public int compare(Store.Goods a, Store.Goods b) {
                    return a.price.compareTo(b.price);
                }
            };
        } else if ("sellShowNumber".equals(field)) {
            order = new Comparator<Store.Goods>() {
                @Override
                public int compare(Store.Goods a, Store.Goods b) {
                    return a.sales - b.sales;
                }
            };
        } else if ("couponEsc".equals(field)) {
            order = new Comparator<Store.Goods>() {
                @Override
                public int compare(Store.Goods a, Store.Goods b) {
                    return a.coupon.compareTo(b.coupon);
                }
            };
        }
        if (order != null) {
            // "1" 从小到大, "0" 从大到小
            Collections.sort(list, "1".equals(req.param(field)) ? order : Collections.reverseOrder(order));
        }
        int rows = Math.max(1, req.intParam("rows", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * rows;
        List<Object> rowsOut = new ArrayList<Object>();
        for (int i = from; i < list.size() && i < from + rows; i++) {
            Store.Goods g = list.get(i);
            rowsOut.add(Backend.map("activeSignImg", "", "goodsId", g.id, "chName", g.name,
                    "limitcoupon", g.coupon.stripTrailingZeros().toPlainString(), "sellingPrice", Store.money(g.price),
                    "sellShowNumber", String.valueOf(g.sales), "mainPictureJPG", g.picture()));
        }
        if (rowsOut.isEmpty()) {
            return Backend.result(empty, "暂无商品");
        }
        return Backend.result(ok, Backend.map("count", String.valueOf(list.size()), "list_goodsBase", rowsOut));
    }

    /** 收藏了它的会员数 (人气) */
    static int collects(Store store, Store.Goods g) {
        int n = 0;
        for (List<String> ids : store.favourites.values()) {
            if (ids.contains(g.id)) {
                n++;
            }
        }
        return n;
    }

    /** 店铺在某分类 (一级或二级, 空为全部) 里的商品 */
    static List<Store.Goods> inClass(Store store, String shopId, String classId) {
        List<Store.Goods> list = new ArrayList<Store.Goods>();
        for (Store.Goods g : store.goodsOf(shopId)) {
            if (classId.length() == 0 || classId.equals(g.classId)
                    || classId.equals(store.categoryById.get(g.classId).parentId)) {
                list.add(g);
            }
        }
        return list;
    }

    /** 一级分类下店铺有商品的二级分类 */
    static List<Store.Category> children(Store store, Store.Category c, String shopId) {
        List<Store.Category> list = new ArrayList<Store.Category>();
        for (Store.Category child : c.children) {
            if (!inClass(store, shopId, child.id).isEmpty()) {
                list.add(child);
            }
        }
        return list;
    }

    /** 关键词在其中找: 名称, 品牌名, 两级分类名 (小写) */
    static String text(Store store, Store.Goods g) {
        Store.Brand brand = store.brands.get(g.brandId);
        Store.Category c = store.categoryById.get(g.classId);
        Store.Category parent = store.categoryById.get(c.parentId);
        return (g.name + " " + (brand == null ? "" : brand.name) + " " + c.name + " "
                + (parent == null ? "" : parent.name)).toLowerCase();
    }

    /** 商品的 "参数名=值" (规格和参数) */
    static Set<String> keys(Store.Goods g) {
        Set<String> keys = new HashSet<String>();
        for (Store.Spec s : g.specs) {
            for (Store.Param v : s.values) {
                keys.add(s.name + "=" + v.value);
            }
        }
        for (Store.Param p : g.params) {
            keys.add(p.name + "=" + p.value);
        }
        return keys;
    }

    static Set<String> ids(String joined) {
        Set<String> set = new HashSet<String>(Arrays.asList(joined.split(",")));
        set.remove("");
        return set;
    }

    /** 目录里全部参数值: 名 -> (值 -> id), 以及 id -> {名, 值} */
    static class Index {
        final Map<String, Map<String, String>> byName = new LinkedHashMap<String, Map<String, String>>();
        final Map<String, String[]> byId = new LinkedHashMap<String, String[]>();

        void add(String name, String value, String id) {
            if (!byName.containsKey(name)) {
                byName.put(name, new LinkedHashMap<String, String>());
            }
            if (id == null) {
                id = byName.get(name).containsKey(value) ? byName.get(name).get(value) : "v" + (byId.size() + 1);
            }
            if (!byName.get(name).containsKey(value)) {
                byName.get(name).put(value, id);
            }
            byId.put(id, new String[]{name, value});
        }
    }

    static Index index(Store store) {
        Index index = new Index();
        for (Store.Goods g : store.goods.values()) {
            for (Store.Spec s : g.specs) {
                for (Store.Param v : s.values) {
                    index.add(s.name, v.value, v.id);
                }
            }
            for (Store.Param p : g.params) {
                index.add(p.name, p.value, null);
            }
        }
        return index;
    }
}
