package lidu.backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 后端的全部状态: 从 data/*.json 读入的种子 (店铺, 分类, 品牌, 商品, 会员, 首页布局), 运行中加的会员,
 * 会话, 首页资源位点击数. 后来的模块在这里加自己的状态 (购物车, 订单...).
 * id 一律是字符串, 与应用收发的一样.
 */
public class Store {

    /** 商城自己 (Constants.SID 的默认值); 它的首页和 "猜你喜欢" 含全部商品 */
    public static final String MALL_ID = "1";

    public static class Shop {
        public String id;
        public String name;
        /** getSellerTypeBysid 答的卖家类型; "6" 让应用藏起底部标签栏 */
        public String type;
        public String logo;
    }

    public static class Category {
        public String id;
        public String code;
        public String name;
        public String picture;
        /** 顶级分类的子分类; 子分类这里为空 */
        public List<Category> children = new ArrayList<Category>();
        /** 读入后填: 子分类的上级 id, 顶级为 null */
        public transient String parentId;
    }

    public static class Brand {
        public String id;
        public String name;
        public String logo;
    }

    /** 参数 (name/value), 也用作规格的一个值 (id/value) */
    public static class Param {
        public String id;
        public String name;
        public String value;
    }

    /** 规格, 如颜色, 尺码 */
    public static class Spec {
        public String id;
        public String name;
        public List<Param> values = new ArrayList<Param>();
    }

    public static class Goods {
        public String id;
        public String name;
        public String title;
        public String shopId;
        /** 二级分类 id */
        public String classId;
        public String brandId;
        public BigDecimal price;
        public BigDecimal marketPrice;
        /** 红包立减 (limitcoupon), 0 为没有 */
        public BigDecimal coupon = BigDecimal.ZERO;
        public int stock;
        public int sales;
        /** 全球购 */
        public boolean global;
        /** 相对路径, 应用自己加图片主机 */
        public List<String> pictures = new ArrayList<String>();
        public List<Param> params = new ArrayList<Param>();
        public List<Spec> specs = new ArrayList<Spec>();

        public String picture() {
            return pictures.isEmpty() ? "" : pictures.get(0);
        }
    }

    public static class Address {
        public String addressId;
        public String receiverName;
        public String mobile;
        public String chinaAreaId;
        public String areaName;
        public String detailAddress;
        public String isDefault;
        public String IDNumber;
    }

    public static class Member {
        public String id;
        /** 手机号, 也是登录名 */
        public String phone;
        public String password;
        public String payPassword;
        public String nickname;
        public String headPic;
        /** 会员类型, cookie mt */
        public String type = "1";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal redBalance = BigDecimal.ZERO;
        /** M豆 */
        public int virtualMoney;
        public List<Address> addresses = new ArrayList<Address>();
    }

    public final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
    /** 顶级分类, 依序 */
    public final List<Category> categories;
    /** 全部分类 (两级) 按 id */
    public final Map<String, Category> categoryById = new LinkedHashMap<String, Category>();
    public final Map<String, Brand> brands = new LinkedHashMap<String, Brand>();
    public final Map<String, Goods> goods = new LinkedHashMap<String, Goods>();
    public final Map<String, Member> members = new LinkedHashMap<String, Member>();
    /** 首页布局, 按店铺 id; 没有布局的店铺由 HomeApi 用它的商品现排 */
    public final JsonObject homeLayouts;
    /** 会话 id -> 会员 id */
    public final Map<String, String> sessions = new HashMap<String, String>();
    /** 首页资源位 (mainPageSourceId) 的点击数 */
    public final Map<String, Integer> sourceClicks = new HashMap<String, Integer>();

    /** 应用后台的版本信息 (getMallDetailInfo); 应用自己的 versionCode 是 1, 调高即弹更新框 */
    public String androidVersion = "1";
    /** "1" 为强制更新 */
    public String androidGradeType = "0";
    public String androidDownUrl = "http://m.mall.example/download/app.apk";
    /** 启动时刻; 限时抢购的结束时间由它算 */
    public final long started = System.currentTimeMillis();
    private int nextId = 10000;

    public Store() {
        for (Shop s : this.<List<Shop>>load("shops", new TypeToken<List<Shop>>() {}.getType())) {
            shops.put(s.id, s);
        }
        categories = load("categories", new TypeToken<List<Category>>() {}.getType());
        for (Category c : categories) {
            categoryById.put(c.id, c);
            for (Category child : c.children) {
                child.parentId = c.id;
                categoryById.put(child.id, child);
            }
        }
        for (Brand b : this.<List<Brand>>load("brands", new TypeToken<List<Brand>>() {}.getType())) {
            brands.put(b.id, b);
        }
        for (Goods g : this.<List<Goods>>load("goods", new TypeToken<List<Goods>>() {}.getType())) {
            goods.put(g.id, g);
        }
        for (Member m : this.<List<Member>>load("members", new TypeToken<List<Member>>() {}.getType())) {
            members.put(m.id, m);
        }
        homeLayouts = load("home", JsonObject.class);
    }

    private <T> T load(String name, Type type) {
        InputStream in = Store.class.getResourceAsStream("data/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("缺少种子数据 data/" + name + ".json");
        }
        try {
            return Backend.GSON.fromJson(new String(Req.readAll(in), Backend.UTF8), type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 新 id (会员, 订单, 地址...), 在本次运行中唯一 */
    public String nextId() {
        return String.valueOf(++nextId);
    }

    /** 店铺的商品; 商城自己的是全部商品 */
    public List<Goods> goodsOf(String shopId) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods.values()) {
            if (MALL_ID.equals(shopId) || g.shopId.equals(shopId)) {
                list.add(g);
            }
        }
        return list;
    }

    /** 按销量从高到低 */
    public static List<Goods> bySales(List<Goods> list) {
        List<Goods> sorted = new ArrayList<Goods>(list);
        Collections.sort(sorted, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                return b.sales - a.sales;
            }
        });
        return sorted;
    }

    public Member memberByPhone(String phone) {
        for (Member m : members.values()) {
            if (m.phone != null && m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    public Member addMember(String phone, String password) {
        Member m = new Member();
        m.id = nextId();
        m.phone = phone;
        m.password = password;
        m.nickname = phone;
        m.headPic = "";
        members.put(m.id, m);
        return m;
    }

    /** 登录: 开一个会话, 返回会话 id (JSESSIONID) */
    public String login(Member m) {
        String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(session, m.id);
        return session;
    }

    public void logout(String session) {
        sessions.remove(session);
    }

    public Member memberBySession(String session) {
        String id = sessions.get(session);
        return id == null ? null : members.get(id);
    }

    /** 金额写成两位小数的字符串, 如 "1999.00" */
    public static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
