package lidu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 启动页和首页: 卖家类型, 版本信息, 首页 (商城的和店铺自己的), 猜你喜欢, 资源位点击数.
 * 读者: SpalashActivity, MainActivity_fromWap, HomeFragment_Shop_New, HomeFragment_FormWap,
 * adapter/HomeAdapter 和 viewholder/Home*.
 */
public class HomeApi {

    public static final String WAP = "http://m.mall.example/buyer/";

    public static void install(final Backend b) {
        final Store store = b.store;

        // 卖家类型: info 为类型, "6" 时应用藏起标签栏
        b.on("/seller/getSellerTypeBysid", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Shop shop = store.shops.get(req.param("sid", ""));
                return shop == null ? Backend.result("1", "店铺不存在") : Backend.ok(shop.type);
            }
        });

        // 版本和商城信息 (model/APPInfo)
        b.on("/member/getMallDetailInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Shop shop = store.shops.get(req.param("memberId", Store.MALL_ID));
                if (shop == null) {
                    return Backend.result("1", "店铺不存在");
                }
                return Backend.ok(Backend.map(
                        "memberId", shop.id,
                        "mallName", shop.name,
                        "logoPicture", shop.logo,
                        "startPicture", "start/" + shop.id + ".png",
                        "androidAppName", store.shops.get(Store.MALL_ID).name,
                        "androidAppVersion", store.androidVersion,
                        "androidGradeType", store.androidGradeType,
                        "androidDownUrl", store.androidDownUrl,
                        "iosAppName", store.shops.get(Store.MALL_ID).name,
                        "iosAppVersion", store.androidVersion,
                        "iosAppGradeType", store.androidGradeType));
            }
        });

        // 首页 (model/HomeData): memberId 为商城或某店铺的 id
        b.on("/mainPage/getHomePageInfoNew", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Shop shop = store.shops.get(req.param("memberId", Store.MALL_ID));
                if (shop == null) {
                    return Backend.result("1", "店铺不存在");
                }
                JsonObject layout = store.homeLayouts.getAsJsonObject(shop.id);
                JsonArray result = new JsonArray();
                if (layout == null) {
                    layout = shopLayout(store, shop);
                }
                Store.Member m = req.member();
                for (JsonElement e : layout.getAsJsonArray("result")) {
                    JsonObject o = block(store, e.getAsJsonObject().deepCopy());
                    // 会员自选的频道 (ChannelApi) 换掉频道块的
                    if (m != null && o.has("channelList") && store.channels.containsKey(m.id)) {
                        o.add("channelList", store.channels.get(m.id).deepCopy());
                    }
                    result.add(o);
                }
                JsonObject info = new JsonObject();
                info.addProperty("flag", Store.MALL_ID.equals(shop.id) ? "1" : "0");
                info.add("result", result);
                return Backend.ok(info);
            }
        });

        // 猜你喜欢 (model/RecommendGoods): 按销量, 分页 page (从 1 起) / rows; 翻过头为空列表
        b.on("/mainPage/getYouLikeList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Shop shop = store.shops.get(req.param("memberId", Store.MALL_ID));
                if (shop == null) {
                    return Backend.result("1", "店铺不存在");
                }
                List<Store.Goods> all = Store.bySales(store.goodsOf(shop.id));
                int rows = Math.max(1, req.intParam("rows", 10));
                int from = (Math.max(1, req.intParam("page", 1)) - 1) * rows;
                List<Object> list = new ArrayList<Object>();
                for (int i = from; i < all.size() && i < from + rows; i++) {
                    list.add(goodsBean(store, all.get(i)));
                }
                return Backend.ok(Backend.map("type", "1", "goodsList", list));
            }
        });

        // 首页资源位点击: 记一次, info 为该资源位的累计点击数
        b.on("/mainPage/addSourceNum", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String id = req.param("mainPageSourceId", "");
                if (id.length() == 0) {
                    return Backend.result("1", "缺少资源位");
                }
                Integer n = store.sourceClicks.get(id);
                n = n == null ? 1 : n + 1;
                store.sourceClicks.put(id, n);
                return Backend.ok(String.valueOf(n));
            }
        });
    }

    /** 一个布局块展开: goods/brands 的 id 换成商品和品牌, 资源位加上点击数, 抢购结束时间由 endHours 算 */
    static JsonObject block(Store store, JsonObject o) {
        if (o.has("goods")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : o.remove("goods").getAsJsonArray()) {
                Store.Goods g = store.goods.get(id.getAsString());
                if (g != null) {
                    list.add(Backend.GSON.toJsonTree(goodsBean(store, g)));
                }
            }
            o.add("goodsList", list);
        }
        if (o.has("brands")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : o.remove("brands").getAsJsonArray()) {
                Store.Brand brand = store.brands.get(id.getAsString());
                if (brand != null) {
                    list.add(Backend.GSON.toJsonTree(Backend.map(
                            "imgUrl", brand.logo, "urlType", "1", "linkUrl", brandLink(store, brand))));
                }
            }
            o.add("brandList", list);
        }
        if (o.has("sourceList")) {
            for (JsonElement e : o.getAsJsonArray("sourceList")) {
                JsonObject s = e.getAsJsonObject();
                Integer n = store.sourceClicks.get(s.get("mainPageSourceId").getAsString());
                int base = s.has("readNum") ? s.get("readNum").getAsInt() : 0;
                s.addProperty("readNum", String.valueOf(base + (n == null ? 0 : n)));
                if (!s.has("memberMainPageLocationId") && o.has("memberMainPageLocationId")) {
                    s.add("memberMainPageLocationId", o.get("memberMainPageLocationId"));
                }
            }
        }
        if (o.has("endHours")) {
            long end = store.started + o.remove("endHours").getAsLong() * 3600 * 1000;
            o.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
        }
        return o;
    }

    /** 没有布局的店铺的首页: 搜索条, 该店商品的轮播, 楼层标题, 该店全部商品两列 */
    static JsonObject shopLayout(Store store, Store.Shop shop) {
        List<Store.Goods> goods = Store.bySales(store.goodsOf(shop.id));
        String location = shop.id + "0";
        JsonArray result = new JsonArray();
        result.add(Backend.GSON.toJsonTree(Backend.map("type", 1, "text", "搜索" + shop.name + "的商品",
                "linkUrl", WAP + "search.html?sId=" + shop.id)));
        List<Object> banners = new ArrayList<Object>();
        for (int i = 0; i < goods.size() && i < 3; i++) {
            Store.Goods g = goods.get(i);
            banners.add(Backend.map("mainPageSourceId", location + i, "imgUrl", g.picture(), "urlType", "1",
                    "linkUrl", goodsLink(g)));
        }
        if (!banners.isEmpty()) {
            result.add(Backend.GSON.toJsonTree(Backend.map("type", 13, "memberMainPageLocationId", location,
                    "bannerList", banners)));
        }
        result.add(Backend.GSON.toJsonTree(Backend.map("type", 5, "memberMainPageLocationId", location,
                "titleType", "1", "goodsClassId", "", "locationType", "1", "imgUrl", shop.logo)));
        List<String> ids = new ArrayList<String>();
        for (Store.Goods g : goods) {
            ids.add(g.id);
        }
        result.add(Backend.GSON.toJsonTree(Backend.map("type", 7, "goods", ids)));
        JsonObject layout = new JsonObject();
        layout.add("result", result);
        return layout;
    }

    /** 首页和猜你喜欢里的一件商品 (HomeData GoodsListBean, RecommendGoods GoodsListBean) */
    static Map<String, Object> goodsBean(Store store, Store.Goods g) {
        List<Object> flags = new ArrayList<Object>();
        if (!g.specs.isEmpty()) {
            for (Store.Param v : g.specs.get(0).values) {
                flags.add(Backend.map("goodsId", g.id, "classId", g.classId,
                        "classParametersValueId", v.id, "parametersValue", v.value));
            }
        }
        Store.Brand brand = store.brands.get(g.brandId);
        String second = g.pictures.size() > 1 ? g.pictures.get(1) : g.picture();
        return Backend.map(
                "goodsId", g.id,
                "chName", g.name,
                "sellingPrice", Store.money(g.price),
                "limitcoupon", g.coupon.stripTrailingZeros().toPlainString(),
                "sellShowNumber", String.valueOf(g.sales),
                "trademarkName", brand == null ? "" : brand.name,
                "mainPictureJPG", g.picture(),
                "mainPicture1607", g.picture(),
                "mainPicture1609", second,
                "flagList", flags);
    }

    public static String goodsLink(Store.Goods g) {
        return WAP + "goods.html?gId=" + g.id;
    }

    /** 品牌块点进去: 该品牌销量最高的商品 */
    static String brandLink(Store store, Store.Brand brand) {
        for (Store.Goods g : Store.bySales(new ArrayList<Store.Goods>(store.goods.values()))) {
            if (brand.id.equals(g.brandId)) {
                return goodsLink(g);
            }
        }
        return WAP + "brand.html?bId=" + brand.id;
    }
}
