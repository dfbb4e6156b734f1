package lidu.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * 成为卖家: 申请角色 (资质类别和所需图片, 提交, 审核状态, 重新申请), 升级费订单, 自营管理 (开店和类目资质认证),
 * 卖家首页的数字. 角色和类别在 data/seller.json; 图片先经 AccountApi 的 /fileupload 上传.
 * 卖家 = 会员的 paidRole 不为空: 只有付了升级费才有, 而第三方支付都答未付, 所以这里没有哪条路能置上它.
 * 审核由后台的人做, 这里只记下申请 (测试里改 state 即审核).
 * 读者: fragment/MineFragment (申请入驻), ApplyShopActivity / ApplyStoreActivity, ApplyDataActivity, ApplyAuditActivity,
 * ApplyPayActivity, SelfManagementActivity, ApplyCategoryActivity, MainActivity_Seller, ShareMoneyActivity.
 */
public class SellerApi {

    static class Role {
        String type;
        String name;
        String fee;
    }

    /** 资质类别; items 为所需图片: name 为提交时的参数名, itemName 为说明 */
    static class Category {
        int sellerVerifyTypeId;
        String sellerVerifyName;
        String remark;
        List<Map<String, String>> items;
    }

    static class Seed {
        List<Role> roles;
        List<Category> categories;
    }

    /** 一份角色申请. state 即审核页的 code: "1" 审核中, "2" 已通过 (待付升级费), "3" 未通过 (reason 为原因) */
    public static class Application {
        public String type;
        public String state = "1";
        public String reason;
        public String name;
        public String license;
        public String phone;
        public String address;
        public String verifyTypeId;
        /** 参数名 (verifyPictureA...) -> 上传的图片 */
        public final Map<String, String> pictures = new TreeMap<String, String>();
    }

    /** 类目资质认证. state: 1 审核中, 2 已认证, 3 不通过 */
    public static class Certification {
        public int verifyTypeId;
        public int state = 1;
        public final Map<String, String> pictures = new TreeMap<String, String>();
    }

    public static class State {
        final Seed seed;
        /** 会员 id -> 最近的一份申请 */
        public final Map<String, Application> applications = new HashMap<String, Application>();
        /** 会员 id -> 类目资质认证 */
        public final Map<String, Certification> certifications = new HashMap<String, Certification>();

        State(Store store) {
            seed = store.load("seller", Seed.class);
        }
    }

    private static final Map<Store, State> STATES = new WeakHashMap<Store, State>();

    public static synchronized State state(Store store) {
        State s = STATES.get(store);
        if (s == null) {
            s = new State(store);
            STATES.put(store, s);
        }
        return s;
    }

    static Role role(State s, String type) {
        for (Role r : s.seed.roles) {
            if (r.type.equals(type)) {
                return r;
            }
        }
        return null;
    }

    static Category category(State s, String id) {
        for (Category c : s.seed.categories) {
            if (String.valueOf(c.sellerVerifyTypeId).equals(id)) {
                return c;
            }
        }
        return null;
    }

    static List<String> names(Category c) {
        List<String> out = new ArrayList<String>();
        for (Map<String, String> item : c.items) {
            out.add(item.get("name"));
        }
        return out;
    }

    /** 请求里上传过的图片 (verifyPicture* -> 路径); 缺了 need 里的任一张为 null */
    static Map<String, String> pictures(Store store, Req req, List<String> need) {
        Map<String, String> out = new TreeMap<String, String>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("verifyPicture") && store.uploads.containsKey(e.getValue())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out.keySet().containsAll(need) ? out : null;
    }

    /** 还在办的申请: 审核中, 或通过了而升级费还没付 */
    static boolean open(Application a, Store.Member m) {
        return a != null && ("1".equals(a.state) || "2".equals(a.state) && !a.type.equals(m.paidRole));
    }

    static boolean shopType(String type) {
        return "0".equals(type) || "6".equals(type);
    }

    public static void install(final Backend b) {
        final Store store = b.store;

        // 申请入驻的状态: "0" 可申请, 或还在办的申请的审核页 code ("1"/"3", info 为原因) 或 "2" 待付费 (info 为费用), 带 type
        b.on("/seller/toApply", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("5", "请先登录");
                }
                State s = state(store);
                Application a = s.applications.get(m.id);
                if (a == null || !open(a, m) && !"3".equals(a.state)) {
                    return Backend.ok("可以申请");
                }
                String info = "3".equals(a.state) ? a.reason : "2".equals(a.state) ? role(s, a.type).fee : "审核中";
                return Backend.map("code", a.state, "info", info, "type", a.type);
            }
        });

        // 资质类别 (SpinnerVerifyList); "1" 请先登录
        b.on("/seller/toVerify", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                if (req.member() == null) {
                    return Backend.result("1", "请先登录");
                }
                List<Object> list = new ArrayList<Object>();
                for (Category c : state(store).seed.categories) {
                    list.add(Backend.map("sellerVerifyTypeId", c.sellerVerifyTypeId, "sellerVerifyName", c.sellerVerifyName,
                            "remark", c.remark, "verifyPictureNum", c.items.size()));
                }
                return Backend.ok(list);
            }
        });

        // 一个类别所需的图片 (ApplyVerifyNeeds: name, itemName)
        b.on("/seller/getItem", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Category c = category(state(store), req.param("sellerVerifyTypeId"));
                return c == null ? Backend.result("1", "类别不存在") : Backend.ok(c.items);
            }
        });

        // 提交角色申请: 商家/企业 ("0"/"6") 要类别和它的全部图片, 其余要身份证两面 (C, D); "1" 请先登录, "2" 不受理
        b.on("/seller/addSellerInfoForMember", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                State s = state(store);
                String type = req.param("type", "");
                Role r = role(s, type);
                if (r == null) {
                    return Backend.result("2", "申请类型不对");
                }
                if (type.equals(m.paidRole)) {
                    return Backend.result("2", "您已是" + r.name);
                }
                if (open(s.applications.get(m.id), m)) {
                    return Backend.result("2", "您的申请正在处理中");
                }
                Category c = category(s, req.param("sellerVerifyTypeId"));
                if (shopType(type) && c == null) {
                    return Backend.result("2", "请选择类别");
                }
                Map<String, String> pictures = pictures(store, req,
                        shopType(type) ? names(c) : Arrays.asList("verifyPictureC", "verifyPictureD"));
                if (pictures == null || req.param("name", "").length() == 0 || req.param("businessLicense", "").length() == 0) {
                    return Backend.result("2", "请上传完整资料");
                }
                Application a = new Application();
                a.type = type;
                a.name = req.param("name");
                a.license = req.param("businessLicense");
                a.phone = req.param("telephone");
                a.address = req.param("detailAdress");
                a.verifyTypeId = shopType(type) ? req.param("sellerVerifyTypeId") : null;
                a.pictures.putAll(pictures);
                s.applications.put(m.id, a);
                return Backend.ok("提交成功，请等待审核");
            }
        });

        // 未通过后重新申请: 丢掉那份申请; "1" 请先登录, "2" 没有未通过的申请
        b.on("/seller/toNewApply", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                Application a = state(store).applications.get(m.id);
                if (a == null || !"3".equals(a.state)) {
                    return Backend.result("2", "没有未通过的申请");
                }
                state(store).applications.remove(m.id);
                return Backend.ok("请重新提交资料");
            }
        });

        // 自营管理: 开店 (商家/企业的申请) 和类目资质的认证状态, 0 未认证 1 审核中 2 已认证 3 不通过
        // "1" 请先登录, "2" 还不是卖家
        b.on("/seller/toVerifyManager", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (m.paidRole == null) {
                    return Backend.result("2", "你还不是大咖");
                }
                State s = state(store);
                Application a = s.applications.get(m.id);
                int shop = shopType(m.paidRole) ? 2 : a == null || !shopType(a.type) ? 0 : Integer.parseInt(a.state);
                Certification v = s.certifications.get(m.id);
                return Backend.ok(Backend.map("sellerShop", shop, "sellerVerify", v == null ? 0 : v.state));
            }
        });

        // 提交类目资质: 类别和它的全部图片; "1" 请先登录, "2" 还不是卖家, "3" 没选类别, "4" 图片不全
        b.on("/seller/addVerifyInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (m.paidRole == null) {
                    return Backend.result("2", "你还不是大咖");
                }
                Category c = category(state(store), req.param("sellerVerifyTypeId"));
                if (c == null) {
                    return Backend.result("3", "请选择类别");
                }
                Map<String, String> pictures = pictures(store, req, names(c));
                if (pictures == null) {
                    return Backend.result("4", "请上传完整资料");
                }
                Certification v = new Certification();
                v.verifyTypeId = c.sellerVerifyTypeId;
                v.pictures.putAll(pictures);
                state(store).certifications.put(m.id, v);
                return Backend.ok("提交成功，请等待审核");
            }
        });

        // 未付款的升级费订单: "0" 有 (info.orderId), "3" 没有, "2" 请先登录
        b.on("/member/getNotPayUpgradeOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                for (Store.Order o : store.upgradeOrders.values()) {
                    if (m.id.equals(o.memberId) && "10".equals(o.status)) {
                        return Backend.ok(Backend.map("orderId", o.id, "nmtId", o.goods.get(0).goodsId));
                    }
                }
                return Backend.result("3", "没有未付款的升级订单");
            }
        });

        // 下升级费订单: 申请通过了的角色 (upgradeTypeId) 的年费; "2" 请先登录, "1" 不能下单
        b.on("/member/makeUpgradeOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                Application a = state(store).applications.get(m.id);
                if (!open(a, m) || !"2".equals(a.state) || !a.type.equals(req.param("upgradeTypeId"))) {
                    return Backend.result("1", "申请尚未通过审核");
                }
                // 一行年服务费, goodsId 为角色; 待付款 (状态 "10")
                Role r = role(state(store), a.type);
                Store.OrderGoods g = new Store.OrderGoods();
                g.id = store.nextId();
                g.goodsId = r.type;
                g.name = r.name + "年服务费";
                g.num = 1;
                g.price = new BigDecimal(r.fee);
                Store.Order o = new Store.Order();
                o.id = store.nextId();
                o.memberId = m.id;
                o.goods.add(g);
                o.online = g.price;
                store.upgradeOrders.put(o.id, o);
                return Backend.ok(Backend.map("orderId", o.id));
            }
        });

        // 卖家首页 (model/User): 余额, 客户数, 累计和今日返利 (同返利明细, 由 PromoteApi 算); "1" 请先登录, "3" 还不是卖家
        b.on("/memberRebate/getRebateInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (m.paidRole == null) {
                    return Backend.result("3", "你没有进入此频道的权限");
                }
                Map<String, Object> info = PromoteApi.rebateInfo(store, m.id);
                info.put("balance", Store.money(m.balance));
                return Backend.ok(info);
            }
        });
    }
}
