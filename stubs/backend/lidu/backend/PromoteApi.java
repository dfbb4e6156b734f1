package lidu.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 推广与分销: 分享商品 (分类, 带返利的商品), 0元购活动, 返利 (总额, 客户的订单, 一单详情), 我的客户 (人数, 查询, 分页),
 * 店铺访客, 短信模板. 推荐关系, 访客, 模板和活动在 data/promote.json; 推荐来的会员和他们的几张订单启动时加进 Store.
 * 直接客户: 推荐人是我; 间接客户: 推荐人的推荐人是我. 返利: 客户订单的商品额 (减满减) 乘 rate, 四舍五入到元;
 * 未付款和已取消的单也列出, 但不计入总额; 总额含待处理 (已付未完成) 的.
 * 时段按最近的天数算: 访客 1 今日 (1 天) 2 本周 (7) 3 本月 (30); 客户 1 本周 (7) 2 本月 (30) 3 本年 (365).
 * 卖家首页的 memberRebate/getRebateInfo 归 SellerApi (数字由这里的 rebateInfo 算), getInfo/forLogin 归 MemberApi.
 * 读者: ShareGoodsActivity, ShareZeroBuyActivity, RebateListActivity, RebateListDetailsActivity, CustomerSumActivity,
 * TodayCustomerActivity, NoteShareActivity, NoteTemplateActivity.
 */
public class PromoteApi {

    static final long DAY = 24 * 3600 * 1000L;

    static class Referral {
        String id, phone, nickname, headPic, referrer;
        int daysAgo;
        long time;
    }

    static class SeedOrder {
        String id, memberId, status;
        int daysAgo;
        List<Store.CartItem> goods;
    }

    static class Visit {
        String shop, visitor;
        int minutesAgo;
    }

    static class Template {
        String templateId, templateName, content;
        boolean enabled;
    }

    static class Seed {
        Map<String, BigDecimal> rate;
        List<Referral> referrals;
        List<SeedOrder> orders;
        List<Visit> visits;
        List<Template> templates;
        List<Map<String, String>> freeSales;
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(rows, 0), list.size())));
    }

    /** 推荐关系和返利的算法, 每个 Store 一份 (卖家首页也用, 见 rebateInfo); level: 1 直接客户, 2 间接客户, 0 不是 member 的客户 */
    static class Rel {
        final Store store;
        final Seed seed;
        final Map<String, Referral> refs;

        Rel(Store store, Seed seed, Map<String, Referral> refs) {
            this.store = store;
            this.seed = seed;
            this.refs = refs;
        }

        int level(String member, String buyer) {
            Referral r = refs.get(buyer);
            if (r == null) {
                return 0;
            }
            Referral up = refs.get(r.referrer);
            return member.equals(r.referrer) ? 1 : up != null && member.equals(up.referrer) ? 2 : 0;
        }

        /** 某级的客户, 新注册的在前; level 0 为两级都要; days > 0 只要这些天内注册的 */
        List<Referral> customers(String member, int level, int days) {
            List<Referral> out = new ArrayList<Referral>();
            for (Referral r : refs.values()) {
                int l = level(member, r.id);
                if (l > 0 && (level == 0 || l == level) && (days <= 0 || r.time > System.currentTimeMillis() - days * DAY)) {
                    out.add(r);
                }
            }
            Collections.sort(out, new Comparator<Referral>() {
                @Override
                public int compare(Referral x, Referral y) {
                    return Long.compare(y.time, x.time);
                }
            });
            return out;
        }

        int rebate(BigDecimal money, int level) {
            BigDecimal rate = seed.rate.get(level == 1 ? "direct" : "indirect");
            return money.multiply(rate).setScale(0, RoundingMode.HALF_UP).intValue();
        }

        int rebate(Store.Order o, int level) {
            return rebate(o.goodsMoney.subtract(o.reduce), level);
        }

        /** 客户的订单, 新的在前; level 0 为两级都要 */
        List<Store.Order> orders(String member, int level) {
            List<Store.Order> out = new ArrayList<Store.Order>();
            for (Store.Order o : store.orders) {
                int l = level(member, o.memberId);
                if (l > 0 && (level == 0 || l == level)) {
                    out.add(o);
                }
            }
            Collections.sort(out, new Comparator<Store.Order>() {
                @Override
                public int compare(Store.Order x, Store.Order y) {
                    return y.createDate.compareTo(x.createDate);
                }
            });
            return out;
        }

        Map<String, Object> row(String member, Store.Order o) {
            int level = level(member, o.memberId);
            int num = 0;
            for (Store.OrderGoods g : o.goods) {
                num += g.num;
            }
            return Backend.map("orderId", Integer.parseInt(o.id), "orderNO", o.id, "goodsNum", num, "totalNum", num,
                    "payMoney", o.goodsMoney.subtract(o.reduce).add(o.freight), "orderStatus", Integer.parseInt(o.status),
                    "direcrMemberRebate", level == 1 ? rebate(o, 1) : -1, "indirectMemberRebate", level == 2 ? rebate(o, 2) : -1,
                    "seperateFlag", 0, "createDate", o.createDate);
        }

        /** 计入返利的单: 未付款 ("10") 和已取消 ("1") 的不算 */
        static boolean paid(Store.Order o) {
            return !"10".equals(o.status) && !"1".equals(o.status);
        }
    }

    private static final Map<Store, Rel> RELS = new WeakHashMap<Store, Rel>();

    /** 会员的返利数字 (卖家首页和分享赚钱读, model/User): 客户数, 计入的单的返利累计, 其中今天下的单的 */
    public static Map<String, Object> rebateInfo(Store store, String member) {
        Rel rel;
        synchronized (RELS) {
            rel = RELS.get(store);
        }
        String today = date(System.currentTimeMillis()).substring(0, 10);
        int total = 0;
        int todays = 0;
        for (Store.Order o : rel.orders(member, 0)) {
            if (Rel.paid(o)) {
                int r = rel.rebate(o, rel.level(member, o.memberId));
                total += r;
                todays += o.createDate.startsWith(today) ? r : 0;
            }
        }
        return Backend.map("memberCount", String.valueOf(rel.customers(member, 0, 0).size()),
                "totalRebate", Store.money(new BigDecimal(total)), "totalRebateToday", Store.money(new BigDecimal(todays)));
    }

    public static void install(final Backend b) {
        final Store store = b.store;
        final Seed seed = store.load("promote", Seed.class);
        final Map<String, Referral> refs = new LinkedHashMap<String, Referral>();
        for (Referral r : seed.referrals) {
            r.time = store.started - r.daysAgo * DAY;
            refs.put(r.id, r);
            Store.Member m = new Store.Member();
            m.id = r.id;
            m.phone = r.phone;
            m.nickname = r.nickname;
            m.headPic = r.headPic;
            store.members.put(m.id, m);
        }
        for (SeedOrder s : seed.orders) {
            Store.Order o = new Store.Order();
            o.id = s.id;
            o.memberId = s.memberId;
            o.status = s.status;
            o.createDate = date(store.started - s.daysAgo * DAY);
            for (Store.CartItem it : s.goods) {
                Store.Goods g = store.goods.get(it.goodsId);
                Store.OrderGoods og = new Store.OrderGoods();
                og.id = o.id + o.goods.size();
                og.goodsId = g.id;
                og.name = g.name;
                og.picture = g.picture();
                og.num = it.num;
                og.price = g.price;
                o.goods.add(og);
                o.goodsMoney = o.goodsMoney.add(g.price.multiply(new BigDecimal(it.num)));
            }
            o.online = o.goodsMoney;
            store.orders.add(o);
        }

        final Rel rel = new Rel(store, seed, refs);
        synchronized (RELS) {
            RELS.put(store, rel);
        }

        // 分享商品的分类: classId 空为顶级, 否则为它的子分类, 没有子分类的 (应用要选三级) 为它自己; 没有这个分类答 "2"
        b.on("/goodsClass/getGoodsClassInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String id = req.param("classId", "");
                Store.Category cls = store.categoryById.get(id);
                List<Store.Category> list = id.length() == 0 ? store.categories : cls == null ? new ArrayList<Store.Category>()
                        : cls.children.isEmpty() ? Collections.singletonList(cls) : cls.children;
                if (list.isEmpty()) {
                    return Backend.result("2", "无对应分类信息");
                }
                List<Object> out = new ArrayList<Object>();
                for (Store.Category c : list) {
                    out.add(Backend.map("classId", c.id, "className", c.name, "classPicture", c.picture));
                }
                return Backend.ok(Backend.map("list_goodsClass", out));
            }
        });

        // 可分享的商品 (商城的全部): classId "888888" (爆款) 或空为全部, 否则为该分类 (含子分类); chName 为名字含;
        // rebate/price/collectNum/sellShowNumber 中第一个不空的为排序, "0" 升 "1" 降; 一件也没有答 "1"
        b.on("/goodsBase/getGoodsShareList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String classId = req.param("classId", "888888");
                String name = req.param("chName", "");
                final Map<String, BigDecimal[]> keys = new LinkedHashMap<String, BigDecimal[]>();
                for (Store.Goods g : store.goodsOf(Store.MALL_ID)) {
                    Store.Category c = store.categoryById.get(g.classId);
                    if (("888888".equals(classId) || classId.equals(g.classId) || c != null && classId.equals(c.parentId))
                            && g.name.contains(name)) {
                        int collects = 0;
                        for (List<String> f : store.favourites.values()) {
                            collects += Collections.frequency(f, g.id);
                        }
                        keys.put(g.id, new BigDecimal[]{new BigDecimal(rel.rebate(g.price, 1)), g.price,
                                new BigDecimal(collects), new BigDecimal(g.sales)});
                    }
                }
                if (keys.isEmpty()) {
                    return Backend.result("1", "无对应商品分享信息");
                }
                List<String> ids = new ArrayList<String>(keys.keySet());
                String[] sorts = {"rebate", "price", "collectNum", "sellShowNumber"};
                for (int i = 0; i < sorts.length; i++) {
                    final String dir = req.param(sorts[i], "");
                    final int k = i;
                    if (dir.length() > 0) {
                        Collections.sort(ids, new Comparator<String>() {
                            @Override
                            public int compare(String x, String y) {
                                int c = keys.get(x)[k].compareTo(keys.get(y)[k]);
                                return "1".equals(dir) ? -c : c;
                            }
                        });
                        break;
                    }
                }
                List<Object> rows = new ArrayList<Object>();
                for (String id : page(ids, req.intParam("page", 1), req.intParam("rows", 10))) {
                    Store.Goods g = store.goods.get(id);
                    BigDecimal[] v = keys.get(id);
                    rows.add(Backend.map("goodsId", g.id, "chName", g.name, "mainPictureJPG", g.picture(), "classId", g.classId,
                            "sellingPrice", Store.money(g.price), "collectNum", v[2].toString(), "sellShowNumber", v[3].toString(),
                            "limitcoupon", Store.money(g.coupon), "rebate", v[0].toString()));
                }
                return Backend.ok(Backend.map("total", String.valueOf(ids.size()), "goodsShareList", rows));
            }
        });

        // 0元购活动; "1" 请先登录 (分享的链接带会员 id), "3" 没有活动
        b.on("/freeSale/getAllFreeSaleList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                if (req.member() == null) {
                    return Backend.result("1", "请先登录");
                }
                return seed.freeSales.isEmpty() ? Backend.result("3", "没有0元购活动") : Backend.ok(seed.freeSales);
            }
        });

        // 返利总额 (Rebate_moneys): 已付的单的返利, 其中还没完成的为待处理; "3" 请先登录
        b.on("/memberTotalMessage/getRebateInfoByMemberId", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                int total = 0;
                int pending = 0;
                for (Store.Order o : rel.orders(m.id, 0)) {
                    if (Rel.paid(o)) {
                        int r = rel.rebate(o, rel.level(m.id, o.memberId));
                        total += r;
                        pending += "80".equals(o.status) ? 0 : r;
                    }
                }
                return Backend.ok(Backend.map("totalRebate", String.valueOf(total), "pendingRebate", String.valueOf(pending)));
            }
        });

        // 返利订单 (Rebate_OrderDetailInfo), page/rows 分页; 直接客户的单 direcrMemberRebate 为返利, 间接的为 -1
        String[] lists = {"/order/getRebateOrderDetail", "/order/getDirectRebateOrderDetail", "/order/getIndirectRebateOrderDetail"};
        for (int i = 0; i < lists.length; i++) {
            final int level = i;
            b.on(lists[i], new Backend.Handler() {
                @Override
                public Object handle(Req req) {
                    Store.Member m = req.member();
                    if (m == null) {
                        return Backend.result("3", "请先登录");
                    }
                    // requestOrder (返利列表的下拉框) 按 RebateAdapter 显示的状态选单: 1 未付款, 2 待发货, 3 已发货,
                    // 4 已完成, 5 已取消; 不带或 0 为全部
                    int kind = req.intParam("requestOrder", 0);
                    List<Store.Order> orders = new ArrayList<Store.Order>();
                    for (Store.Order o : rel.orders(m.id, level)) {
                        int s = Integer.parseInt(o.status);
                        if (kind == 0 || kind == (s == 10 ? 1 : s > 10 && s < 30 ? 2 : s >= 30 && s < 80 ? 3 : s == 80 ? 4 : s == 1 ? 5 : 0)) {
                            orders.add(o);
                        }
                    }
                    List<Object> rows = new ArrayList<Object>();
                    for (Store.Order o : page(orders, req.intParam("page", 1), req.intParam("rows", 20))) {
                        rows.add(rel.row(m.id, o));
                    }
                    return Backend.ok(rows);
                }
            });
        }

        // 一张返利订单的详情 (RebateDetails); 不是我的客户的单答 "1"
        b.on("/order/getRebateOrderInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                for (Store.Order o : rel.orders(m.id, 0)) {
                    if (o.id.equals(req.param("orderId"))) {
                        Map<String, Object> info = rel.row(m.id, o);
                        info.put("directRebate", info.get("direcrMemberRebate"));
                        info.put("indirectRebate", info.get("indirectMemberRebate"));
                        List<Object> goods = new ArrayList<Object>();
                        for (Store.OrderGoods g : o.goods) {
                            // 赠品: 买即赠的活动; 没有时给一条数量为 0 的 (应用读第一条的数量)
                            Map<String, Object> gift = Backend.map("activeName", "", "giftGoodsNum", 0, "giftGoodsName", "", "goodsGiftId", 0);
                            String active = "";
                            for (Store.Activity a : store.activities) {
                                if ("buyGift".equals(a.type) && a.goods.contains(g.goodsId)) {
                                    active = a.name;
                                    gift = Backend.map("activeName", a.freeName, "giftGoodsNum", a.freeNum * g.num,
                                            "giftGoodsName", a.freeName, "goodsGiftId", Integer.parseInt(a.id));
                                }
                            }
                            goods.add(Backend.map("orderGoodsId", Integer.parseInt(g.id), "orderGoodsName", g.name,
                                    "mainPictureJPG", g.picture, "activeType", 0, "activeName", active, "goodsNum", g.num,
                                    "enName", "", "activeId", 0, "giftGoods", Collections.singletonList(gift)));
                        }
                        info.put("orderGoods", goods);
                        return Backend.ok(info);
                    }
                }
                return Backend.result("1", "没有这张返利订单");
            }
        });

        // 客户人数 (CustomerNumber); "2" 请先登录
        b.on("/member/getConsumerCount", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                return Backend.ok(Backend.map("directMemberNum", rel.customers(m.id, 1, 0).size(),
                        "indirectMemberNum", rel.customers(m.id, 2, 0).size()));
            }
        });

        // 按手机号查我的客户: "3" 没填, "4" 不是我邀请的
        b.on("/member/searchMyConsumer", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                String mobile = req.param("mobile", "").trim();
                if (mobile.length() == 0) {
                    return Backend.result("3", "手机号不能为空");
                }
                for (Referral r : rel.customers(m.id, 0, 0)) {
                    if (r.phone.equals(mobile)) {
                        return Backend.ok(Backend.map("loginName", r.phone, "registerDate", date(r.time)));
                    }
                }
                return Backend.result("4", "您尚未邀请该用户");
            }
        });

        // 客户分页 (CustomerPage): type 1 本周 2 本月 3 本年注册的, searchType 1 直接 2 间接
        b.on("/member/getPageForMyConsumer", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                int[] days = {7, 30, 365};
                List<Referral> all = rel.customers(m.id, req.intParam("searchType", 1), days[Math.max(0, Math.min(2, req.intParam("type", 1) - 1))]);
                List<Object> rows = new ArrayList<Object>();
                for (Referral r : page(all, req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
                    rows.add(Backend.map("loginName", r.phone, "nickname", r.nickname, "headPic", r.headPic, "registerDate", date(r.time)));
                }
                return Backend.ok(Backend.map("count", String.valueOf(all.size()), "memberList", rows));
            }
        });

        // 店铺访客: type 1 今日 2 本周 3 本月; 次数 (allCount) 和人数 (count), 分页的记录新的在前; "2" 请先登录
        class Visits {
            List<Visit> of(String shop, int type) {
                int[] days = {1, 7, 30};
                List<Visit> out = new ArrayList<Visit>();
                for (Visit v : seed.visits) {
                    if (v.shop.equals(shop) && v.minutesAgo * 60000L < days[Math.max(0, Math.min(2, type - 1))] * DAY) {
                        out.add(v);
                    }
                }
                Collections.sort(out, new Comparator<Visit>() {
                    @Override
                    public int compare(Visit x, Visit y) {
                        return x.minutesAgo - y.minutesAgo;
                    }
                });
                return out;
            }
        }
        final Visits visits = new Visits();
        b.on("/visitLog/getVisitCount", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                Set<String> people = new HashSet<String>();
                List<Visit> list = visits.of(m.id, req.intParam("type", 1));
                for (Visit v : list) {
                    people.add(v.visitor);
                }
                return Backend.ok(Backend.map("allCount", String.valueOf(list.size()), "count", String.valueOf(people.size())));
            }
        });
        b.on("/visitLog/getPageForVisit", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<Object> rows = new ArrayList<Object>();
                for (Visit v : page(visits.of(m.id, req.intParam("type", 1)), req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
                    Store.Member who = store.members.get(v.visitor);
                    rows.add(Backend.map("nickname", who.nickname, "headPic", who.headPic,
                            "visitTime", date(store.started - v.minutesAgo * 60000L)));
                }
                return Backend.ok(rows);
            }
        });

        // 短信模板列表 (NoteShare 读 infocode)
        b.on("/smsTemplate/getSMSTemplatePage", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                List<Object> rows = new ArrayList<Object>();
                for (Template t : page(seed.templates, req.intParam("pageNo", 1), req.intParam("pageSize", 20))) {
                    rows.add(Backend.map("templateId", t.templateId, "templateName", t.templateName));
                }
                return Backend.map("infocode", "0", "info", Backend.map("dataList", rows));
            }
        });

        // 一个模板的短信, 里面的链接为我的店铺; "2" 请先登录, "3" 不存在, "4" 已禁用
        b.on("/smsTemplate/showSMSTemplate", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                for (Template t : seed.templates) {
                    if (t.templateId.equals(req.param("templateId"))) {
                        return t.enabled ? Backend.ok(t.content.replace("{link}", "http://m.mall.example/buyer/shouye.html?mId=" + m.id))
                                : Backend.result("4", "该短信模板已被禁止");
                    }
                }
                return Backend.result("3", "不存在该短信模板");
            }
        });
    }
}
