package lidu.backend;

import com.google.gson.JsonArray;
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
import java.util.Set;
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

    /** 一次浏览: 商品页记下, 浏览历史读 */
    public static class Visit {
        public String goodsId;
        /** 毫秒 */
        public long time;
    }

    /** 订单里的一件商品; 物流轮播和物流详情按它的 id (orderGoodsId) 找 */
    public static class OrderGoods {
        public String id;
        public String goodsId;
        public String name;
        public String picture;
        public int num;
        public BigDecimal price;
        /** 单独的运单号 (拆包裹), null 为随订单的运单; 已退的件数; 已评价 */
        public String deliveryNo;
        public int backNum;
        public boolean reviewed;
    }

    /** 一条物流记录, time 如 "2024-05-01 10:20:00" */
    public static class Track {
        public String time;
        public String context;
    }

    /** 订单 (id 即订单号). status: "10" 待付款, "1" 已取消, "80" 已完成 (commentStatus "0" 为待评价), 其余为待收货:
     * "20" 待发货, "35" 已发货, "40" 已签收 (可退货) */
    public static class Order {
        public String id;
        public String memberId;
        public String status = "10";
        public String commentStatus = "0";
        public String createDate;
        public String receiveName;
        public String mobile;
        /** "17" 支付宝, "18" 微信, "20" 银联; orderType "1" 普通, "4" 零元购, "5" 送花 */
        public String payTypeId = "17";
        public String orderType = "1";
        /** 商品额, 满减, 运费; 红包, M豆, 余额抵的; 还要在线付的 */
        public BigDecimal goodsMoney = BigDecimal.ZERO, reduce = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        public BigDecimal red = BigDecimal.ZERO, virtual = BigDecimal.ZERO, balance = BigDecimal.ZERO, online = BigDecimal.ZERO;
        /** 送花订单: 活动, 选手, 朵数 */
        public String activeId, playerId;
        public int flowers;
        /** 售后: "0" 没有, "3" 退货审核中 */
        public String backStatus = "0";
        public String address;
        public String company;
        public String deliveryNo;
        public List<OrderGoods> goods = new ArrayList<OrderGoods>();
        /** 物流记录, 最新的在前; 空为未发货 */
        public List<Track> tracks = new ArrayList<Track>();
    }

    /** M豆卡 (data/cards.json), 激活一次 */
    public static class GoldCard {
        public String numberNo;
        public String pass;
        public int amount;
        public boolean used;
    }

    /** 购物车的一行: goodsId 为款式 id (见 goodsBySku), opt 为选中 */
    public static class CartItem {
        public String goodsId;
        public int num;
        public boolean opt = true;
    }

    /** 促销 (data/activities.json): type "manJian" 满 reach 减 reduce; "buyGift" 买即赠 freeName x freeNum */
    public static class Activity {
        public String id;
        public String type;
        public String name;
        public List<String> goods = new ArrayList<String>();
        public BigDecimal reach;
        public BigDecimal reduce;
        public String freeName;
        public int freeNum;
        public String freeImg;
    }

    /** 商品评价 (data/reviews.json, 会员评价后追加); step 1-5 星, time 如 "2024-05-01 10:20:00" */
    public static class Review {
        public String goodsId;
        public String memberId;
        public String loginName;
        public String headPic;
        public int step;
        public String content;
        public String time;
        public List<String> pictures = new ArrayList<String>();
    }

    /** 退货单的一行 (ReturnApi): 一件商品退几件, 原因 "0"-"5", 照片为上传的 source */
    public static class Return {
        public String id, memberId, orderId, reason, remark;
        public OrderGoods goods;
        public int num;
        public List<String> pictures = new ArrayList<String>();
    }

    public static class Member {
        public String id;
        /** 手机号, 也是登录名 */
        public String phone;
        public String password;
        public String payPassword;
        public String nickname;
        public String headPic;
        /** 会员类型; 还没付过升级费时为 cookie mt */
        public String type = "1";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal redBalance = BigDecimal.ZERO;
        /** M豆 */
        public int virtualMoney;
        /** 已付过升级费的卖家角色 (申请类型, 见 SellerApi), null 为还不是卖家; 只有付费才有, 种子里没有 */
        public String paidRole;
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
    /** 会员自选的首页频道: 会员 id -> 频道块的频道, 依序 (ChannelApi 写, HomeApi 读); 没选过的用布局里的 */
    public final Map<String, JsonArray> channels = new HashMap<String, JsonArray>();
    /** 摇电视的预约: 会员 id -> 预约了的节目单 id (activeTvPlanId) */
    public final Map<String, Set<Integer>> tvSubscriptions = new HashMap<String, Set<Integer>>();
    /** 收藏: 会员 id -> 商品 id, 按收藏先后 */
    public final Map<String, List<String>> favourites = new HashMap<String, List<String>>();
    /** 浏览历史: 会员 id -> 浏览, 按先后 */
    public final Map<String, List<Visit>> history = new HashMap<String, List<Visit>>();

    /** 订单, 按下单先后 */
    public final List<Order> orders = new ArrayList<Order>();
    /** 上传的文件: source 路径 -> 内容 */
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    public final List<GoldCard> goldCards = load("cards", new TypeToken<List<GoldCard>>() {}.getType());
    /** 购物车: 会员 id -> 行, 按加入先后 (CartApi 写, 结算读) */
    public final Map<String, List<CartItem>> carts = new HashMap<String, List<CartItem>>();
    /** 领过的商品红包: 会员 id -> 红包类型 id */
    public final Map<String, List<String>> redPackets = new HashMap<String, List<String>>();
    public final List<Activity> activities = load("activities", new TypeToken<List<Activity>>() {}.getType());
    public final List<Review> reviews = load("reviews", new TypeToken<List<Review>>() {}.getType());
    /** 退货单, 按申请先后 */
    public final List<Return> returns = new ArrayList<Return>();
    /** 卖家的升级费订单 (SellerApi 写, 一行年服务费, 在线付 online), 按订单号; 不在 orders 里, 支付接口按 orderId 也要认它们 */
    public final Map<String, Order> upgradeOrders = new LinkedHashMap<String, Order>();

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

    <T> T load(String name, Type type) {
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

    /** 款式 id 的商品: 款式 id 为商品 id, 或商品 id 加所选的非首个规格值 id, 以 "-" 相连 (如 "1-112") */
    public Goods goodsBySku(String id) {
        return id == null ? null : goods.get(id.split("-")[0]);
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
