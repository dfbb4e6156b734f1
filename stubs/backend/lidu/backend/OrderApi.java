package lidu.backend;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算, 下单和支付; 我的订单 (列表, 详情, 取消, 删除, 确认收货, 包裹).
 * 结算: 购物车选中的 (toBalance, 取代 CartApi 的检查并答全部详情) 或立即购买的一件 (atOnceBuy, 记下待提交),
 * 零元购 (只付运费) 和送花. 每店商品不满 99 元收运费 10 元; 红包按商品的立减额抵, M豆 1 个抵 1 元, 余额抵剩下的.
 * 用M豆或余额要支付密码 (错了答 "11"), 都抵完即已付 (待发货 "20"). 支付宝, 微信, 银联是计费服务, 这里只给支付单,
 * 付不了款: pay/isPay 只对已付的订单答 "0"; 这些也认卖家的升级费订单 (Store.upgradeOrders). 发货 (35), 签收 (40) 是卖家的事;
 * 种子会员已有一张已签收和一张已发货的订单 (data/orders.json, 启动时下单并发出, 当时已付清).
 * 读者: SettlementOrderActivity, PayPassDialog, CartFragment, CarPopupWindow, PayOrderActivity, PayAgainActivity,
 * PayResultActivity, OrderFragment*, OrderSeekActivity, OrderAdapter, OrderDetailActivity, MultiLogisticsActivity.
 */
public class OrderApi {

    static final BigDecimal FREIGHT = new BigDecimal("10.00");
    static final BigDecimal FREE_LINE = new BigDecimal("99");

    static class Player {
        String activeId, playerId, playerNo, playerName;
    }

    /** 一次结算的金额 */
    static class Bill {
        BigDecimal goods, reduce, freight, total, red, virtual, balance;
    }

    /** 种子订单 (data/orders.json): 卖家已发出的; 红包和M豆抵 red, virtual, 余额付其余; 时间按启动前多久算 */
    static class SeedOrder {
        String memberId, status, company, deliveryNo;
        int daysAgo;
        BigDecimal red = BigDecimal.ZERO, virtual = BigDecimal.ZERO;
        List<SeedGoods> goods;
        List<SeedTrack> tracks;
    }

    /** deliveryNo 不为空即单独的包裹 */
    static class SeedGoods {
        String goodsId, deliveryNo;
        int num;
    }

    static class SeedTrack {
        int hoursAgo;
        String context;
    }

    public static void install(final Backend b) {
        final Store store = b.store;
        final List<Player> players = store.load("flowers", new TypeToken<List<Player>>() {}.getType());
        // 立即购买待提交的一件: 会员 id -> 行
        final Map<String, List<Store.CartItem>> buyNow = new LinkedHashMap<String, List<Store.CartItem>>();
        // 种子订单: 照常下单, 再记下卖家的发货, 物流和当时的付款 (不动现在的库存和会员的余额)
        for (SeedOrder s : store.<List<SeedOrder>>load("orders", new TypeToken<List<SeedOrder>>() {}.getType())) {
            Store.Member m = store.members.get(s.memberId);
            List<Store.CartItem> items = new ArrayList<Store.CartItem>();
            for (SeedGoods g : s.goods) {
                items.add(item(g.goodsId, g.num));
            }
            Store.Order o = place(store, m, items, m.addresses.get(0));
            for (Store.CartItem it : items) {
                store.goodsBySku(it.goodsId).stock += it.num;
            }
            o.status = s.status;
            o.createDate = PromoteApi.date(store.started - s.daysAgo * PromoteApi.DAY);
            o.company = s.company;
            o.deliveryNo = s.deliveryNo;
            for (int i = 0; i < s.goods.size(); i++) {
                o.goods.get(i).deliveryNo = s.goods.get(i).deliveryNo;
            }
            for (SeedTrack t : s.tracks) {
                Store.Track track = new Store.Track();
                track.time = PromoteApi.date(store.started - t.hoursAgo * 3600 * 1000L);
                track.context = t.context;
                o.tracks.add(track);
            }
            o.red = s.red;
            o.virtual = s.virtual;
            o.balance = o.online.subtract(s.red).subtract(s.virtual);
            o.online = BigDecimal.ZERO;
        }

        // 购物车结算: "1" 未登录, "2" 没选, "3" 库存不足
        b.on("/shoppingCart/toBalance", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                List<Store.CartItem> chosen = CartApi.selected(store, CartApi.items(store, m), req.param("isHaveQQG"));
                if (chosen.isEmpty()) {
                    return Backend.result("2", "您至少选择一个商品哦!");
                }
                if (!inStock(store, chosen)) {
                    return Backend.result("3", "部分商品库存不足");
                }
                buyNow.remove(m.id);
                return Backend.ok(settlement(store, m, chosen, req));
            }
        });

        // 立即购买: "3" 没货, "4" 超过库存
        b.on("/shoppingCart/atOnceBuy", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                int num = req.intParam("goodsNum", 0);
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (g == null || g.stock <= 0) {
                    return Backend.result("3", "该商品库存不足或已下架");
                }
                if (num < 1 || num > g.stock) {
                    return Backend.result("4", "购买商品件数超过上限");
                }
                List<Store.CartItem> items = Collections.singletonList(item(GoodsApi.sku(g, GoodsApi.chosen(g, req.param("goodsId"))), num));
                buyNow.put(m.id, items);
                return Backend.ok(settlement(store, m, items, req));
            }
        });

        // 提交购物车或立即购买的订单; "99" 没绑手机, "11" 支付密码错误
        b.on("/shoppingCart/submitOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Object refused = refuse(m, req);
                if (refused != null) {
                    return refused;
                }
                List<Store.CartItem> items = buyNow.containsKey(m.id) ? buyNow.get(m.id)
                        : CartApi.selected(store, CartApi.items(store, m), req.param("isHaveQQG"));
                if (items.isEmpty() || !inStock(store, items)) {
                    return Backend.result("3", "商品库存不足或已结算");
                }
                for (Store.CartItem it : items) {
                    if (store.goodsBySku(it.goodsId).global && req.param("identityNo", "").length() == 0) {
                        return Backend.result("2", "请先填写并保存收货人的身份证信息");
                    }
                }
                Bill bill = bill(store, m, items, req.param("isUseRedPacket"), req.param("isUseVirtualPay"));
                BigDecimal red = "1".equals(req.param("isUseRedPacket")) ? bill.red : BigDecimal.ZERO;
                BigDecimal virtual = "1".equals(req.param("isUseVirtualPay")) ? bill.virtual : BigDecimal.ZERO;
                BigDecimal account = req.param("accountPay", "").length() == 0 ? BigDecimal.ZERO
                        : bill.balance.min(new BigDecimal(req.param("accountPay")));
                if ((req.param("psw") != null || virtual.add(account).signum() > 0) && !req.param("psw", "").equals(m.payPassword)) {
                    return Backend.result("11", "支付密码错误");
                }
                CartApi.items(store, m).removeAll(items);
                buyNow.remove(m.id);
                Store.Order o = place(store, m, items, AddressApi.find(m, req.param("addressId")));
                o.payTypeId = req.param("payTypeId", "17");
                pay(m, o, red, virtual, account);
                return answer(o);
            }
        });

        // 零元购: 商品不要钱, 只付运费
        b.on("/shoppingCart/toBalanceForNewFree", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (g == null || g.stock < req.intParam("goodsNum", 1)) {
                    return Backend.result("2", "该商品已抢光");
                }
                return Backend.ok(Backend.map("addressList", addresses(m), "freight", Store.money(FREIGHT),
                        "sellerName", store.shops.get(g.shopId).name, "goodsName", g.name,
                        "goodsNum", req.intParam("goodsNum", 1), "goodsImg", g.picture()));
            }
        });
        b.on("/shoppingCart/submitOrderForNewFree", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Object refused = refuse(m, req);
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                if (refused != null || g == null || g.stock < req.intParam("goodsNum", 1)) {
                    return refused != null ? refused : Backend.result("2", "该商品已抢光");
                }
                Store.Order o = place(store, m, Collections.singletonList(item(req.param("goodsId"), req.intParam("goodsNum", 1))),
                        AddressApi.find(m, req.param("addressId")));
                o.goods.get(0).price = BigDecimal.ZERO;
                o.orderType = "4";
                o.payTypeId = req.param("payTypeId", "17");
                o.goodsMoney = BigDecimal.ZERO;
                o.reduce = BigDecimal.ZERO;
                o.freight = FREIGHT;
                o.online = FREIGHT;
                return answer(o);
            }
        });

        // 买花送选手: activeId 为送花活动, 每件即一朵
        Backend.Handler flowerSettle = new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Goods g = store.goodsBySku(req.param("goodsId"));
                int num = req.intParam("goodsNum", 1);
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                if (g == null || player(players, req.param("activeId"), null) == null) {
                    return Backend.result("2", "送花活动已结束");
                }
                return Backend.ok(Backend.map("addressList", addresses(m), "sellerName", store.shops.get(g.shopId).name,
                        "price", Store.money(g.price), "goodsName", g.name, "goodsImg", g.picture(),
                        "flowerNum", String.valueOf(num), "totalPrice", Store.money(g.price.multiply(new BigDecimal(num)))));
            }
        };
        b.on("/shoppingCart/toBalanceForBuySendFlower", flowerSettle);
        b.on("/shoppingCart/toBalanceNewForBuySendFlower", flowerSettle);
        Backend.Handler flowerSubmit = new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Object refused = refuse(m, req);
                Player p = player(players, req.param("activeId"), req.param("playerId"));
                if (refused != null || p == null || store.goodsBySku(req.param("goodsId")) == null) {
                    return refused != null ? refused : Backend.result("2", "送花活动已结束");
                }
                Store.Order o = place(store, m, Collections.singletonList(item(req.param("goodsId"), req.intParam("goodsNum", 1))),
                        AddressApi.find(m, req.param("addressId")));
                o.orderType = "5";
                o.payTypeId = req.param("payTypeId", "17");
                o.activeId = p.activeId;
                o.playerId = p.playerId;
                o.flowers = o.goods.get(0).num;
                o.freight = BigDecimal.ZERO;
                o.online = o.goodsMoney;
                return answer(o);
            }
        };
        b.on("/shoppingCart/submitOrderForBuySendFlower", flowerSubmit);
        b.on("/shoppingCart/submitOrderNewForBuySendFlower", flowerSubmit);

        // 付款后: 送花订单答送给了谁, 别的订单 "1"
        b.on("/shoppingCart/orderInfoForFlower", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Order o = find(store, req.member(), req.param("orderId"));
                Player p = o == null ? null : player(players, o.activeId, o.playerId);
                if (p == null || "10".equals(o.status)) {
                    return Backend.result("1", "不是送花订单");
                }
                return Backend.ok(Backend.map("playerNo", p.playerNo, "playerName", p.playerName,
                        "flowerNum", String.valueOf(o.flowers), "activeId", p.activeId, "playerId", p.playerId));
            }
        });

        // 第三方支付: 只给出支付单 (订单号和金额), 付款由支付服务完成; 订单不在或不用付 "2"
        b.on("/alipay/toPay", new PayOrder(store) {
            @Override
            Object bill(Store.Order o) {
                // The Alipay app SDK expects an order string that also carries app_id, method,
                // biz_content and an RSA sign. This stub answers only the unsigned out_trade_no,
                // total_amount and subject pairs.
                return Backend.ok("out_trade_no=" + o.id + "&total_amount=" + Store.money(o.online) + "&subject=" + o.goods.get(0).name);
            }
        });
        b.on("/unionpay/app", new PayOrder(store) {
            @Override
            Object bill(Store.Order o) {
                // This stub builds the TN locally from "TN", the order id and the formatted amount
                // with its decimal point removed. UnionPay differs: there the TN is issued by
                // UnionPay's own server.
                return Backend.ok("TN" + o.id + Store.money(o.online).replace(".", ""));
            }
        });
        b.on("/wxpay/toPay", new PayOrder(store) {
            @Override
            Object bill(Store.Order o) {
                // The link here is built directly from the order id and amount on an example host.
                // In WeChat Pay's H5 flow, by contrast, mweb_url is returned by the unified-order
                // call to WeChat's server.
                return Backend.ok(Backend.map("url", "https://wx.tenpay.example/mweb?prepay_id=wx" + o.id
                        + "&total_fee=" + Store.money(o.online)));
            }
        });

        // 订单付了没有: "0" 已付
        b.on("/pay/isPay", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Order o = payable(store, req.member(), req.param("orderId"));
                if (o == null || "10".equals(o.status) || "1".equals(o.status)) {
                    return Backend.result("1", "订单未支付");
                }
                return Backend.ok("支付成功");
            }
        });

        // 我的订单 (OrderList): requestOrder 2 待付款, 4 待收货, 3 待评价, 1 已取消, 没有为全部; mutilParam 搜订单号和商品名; "3" 未登录
        b.on("/order/getBuyOrderInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                String type = req.param("requestOrder", "0");
                String text = req.param("mutilParam", "");
                List<Object> list = new ArrayList<Object>();
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order o = store.orders.get(i);
                    if (m.id.equals(o.memberId) && tab(o).contains(type) && (o.id.contains(text) || names(o).contains(text))) {
                        list.add(row(store, o));
                    }
                }
                return Backend.ok(page(list, req));
            }
        });

        // 订单详情 (OrderDetail)
        b.on("/order/getBuyOrderItem", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Order o = find(store, req.member(), req.param("orderNO"));
                return o == null ? Backend.result("2", "订单不存在") : Backend.ok(detail(store, o));
            }
        });

        // 取消: 未付的, 或已付未发货的 (抵扣的红包, M豆, 余额退回); "3" 未登录
        b.on("/order/cancelOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Order o = find(store, m, req.param("orderNO"));
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                if (o == null || !"10".equals(o.status) && !"20".equals(o.status)) {
                    return Backend.result("1", "该订单不能取消");
                }
                o.status = "1";
                m.redBalance = m.redBalance.add(o.red);
                m.virtualMoney += o.virtual.intValue();
                m.balance = m.balance.add(o.balance);
                for (Store.OrderGoods g : o.goods) {
                    store.goodsBySku(g.goodsId).stock += g.num;
                }
                return Backend.ok("订单已取消");
            }
        });

        // 删除已完成或已取消的: "1" 成功, "0" 未登录 (OrderDetailActivity 这样读); orderId 为订单号
        b.on("/order/deleteOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Order o = find(store, m, req.param("orderId"));
                if (m == null) {
                    return Backend.result("0", "请先登录");
                }
                if (o == null || !"80".equals(o.status) && !"1".equals(o.status)) {
                    return Backend.result("2", "该订单不能删除");
                }
                store.orders.remove(o);
                return Backend.result("1", "删除成功");
            }
        });

        // 确认收货: 已发货或已签收的成为已完成, 待评价; "3" 未登录
        b.on("/order/confirmOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Order o = find(store, m, req.param("orderNO"));
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                if (o == null || o.tracks.isEmpty() || !"35".equals(o.status) && !"40".equals(o.status)) {
                    return Backend.result("1", "该订单还不能确认收货");
                }
                o.status = "80";
                o.commentStatus = "0";
                return Backend.ok("确认收货成功");
            }
        });

        // 包裹 (MultiLogistic): 商品按运单分组, 没有单独运单的随订单的运单; "1" 成功, "0" 没有这个订单, "2" 未登录
        b.on("/order/getOrderLogitisList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Order o = find(store, m, req.param("orderNO"));
                if (m == null || o == null) {
                    return Backend.result(m == null ? "2" : "0", "没有这个订单");
                }
                Map<String, List<Object>> parcels = new LinkedHashMap<String, List<Object>>();
                for (Store.OrderGoods g : o.goods) {
                    Store.Goods goods = store.goodsBySku(g.goodsId);
                    String no = g.deliveryNo == null ? o.deliveryNo : g.deliveryNo;
                    if (!parcels.containsKey(no)) {
                        parcels.put(no, new ArrayList<Object>());
                    }
                    parcels.get(no).add(Backend.map("goods", Backend.map("goodsId", g.goodsId, "chName", g.name,
                            "mainPicture", g.picture, "goodsNum", String.valueOf(g.num), "deliveryId", no),
                            "logitics", o.tracks.isEmpty() ? "" : o.tracks.get(0).context, "status", statusName(o),
                            "warrantor", GoodsApi.warrantor(store, goods), "freignBuyFlag", goods.global ? "1" : "0"));
                }
                List<Object> info = new ArrayList<Object>();
                for (Map.Entry<String, List<Object>> e : parcels.entrySet()) {
                    info.add(Backend.map("companyCode", "SF", "companyName", o.company, "deliveryCompanyId", "1",
                            "deliveryId", e.getKey(), "deliveryNo", e.getKey(), "goodsList", e.getValue()));
                }
                return Backend.result("1", info);
            }
        });
    }

    /** 分页: page 从 1 起, rows 行 */
    static List<Object> page(List<Object> list, Req req) {
        int rows = Math.max(1, req.intParam("rows", 20));
        int from = Math.min(list.size(), (Math.max(1, req.intParam("page", 1)) - 1) * rows);
        return new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + rows)));
    }

    /** 第三方支付单: 未登录 "1", 订单不在或不用付 "2" */
    abstract static class PayOrder implements Backend.Handler {
        final Store store;

        PayOrder(Store store) {
            this.store = store;
        }

        abstract Object bill(Store.Order o);

        @Override
        public Object handle(Req req) {
            Store.Order o = payable(store, req.member(), req.param("orderId"));
            if (req.member() == null) {
                return Backend.result("1", "登录超时");
            }
            return o == null || !"10".equals(o.status) ? Backend.result("2", "订单不存在或已支付") : bill(o);
        }
    }

    /** 下单前的共同检查: 未登录, 没绑手机, 没选地址 */
    static Object refuse(Store.Member m, Req req) {
        if (m == null) {
            return Backend.result("1", "请先登录");
        }
        if (m.phone == null) {
            return Backend.result("99", "请先绑定手机号");
        }
        return AddressApi.find(m, req.param("addressId", "")) == null ? Backend.result("2", "请选择收货地址") : null;
    }

    static Store.CartItem item(String sku, int num) {
        Store.CartItem it = new Store.CartItem();
        it.goodsId = sku;
        it.num = num;
        return it;
    }

    static boolean inStock(Store store, List<Store.CartItem> items) {
        for (Store.CartItem it : items) {
            if (it.num > store.goodsBySku(it.goodsId).stock) {
                return false;
            }
        }
        return true;
    }

    /** 默认地址在前 */
    static List<Store.Address> addresses(Store.Member m) {
        List<Store.Address> all = new ArrayList<Store.Address>();
        for (Store.Address a : m.addresses) {
            all.add("1".equals(a.isDefault) ? 0 : all.size(), a);
        }
        return all;
    }

    /** 结算页 (SettlementOrder 的 info) */
    static Map<String, Object> settlement(Store store, Store.Member m, List<Store.CartItem> items, Req req) {
        Map<String, Object> cart = CartApi.info(store, items);
        for (Object s : (List<?>) cart.get("sellerInfoList")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> seller = (Map<String, Object>) s;
            seller.put("freightOneSeller", Store.money(freight(store, items, (String) seller.get("sellerId"))));
        }
        Bill bill = bill(store, m, items, req.param("isUseRedPacket"), req.param("isUseVirtualPay"));
        cart.put("freightTotal", Store.money(bill.freight));
        return Backend.map("cartData", cart, "addressList", addresses(m),
                "isHavePsw", m.payPassword == null || m.payPassword.length() == 0 ? "0" : "1",
                "balance", Store.money(m.balance), "virtualBalance", String.valueOf(m.virtualMoney),
                "redPacketBalance", m.redBalance.signum() == 0 ? "0" : Store.money(m.redBalance),
                "redPacketMaxPay", Store.money(bill.red), "virtualMaxPay", Store.money(bill.virtual),
                "accountMaxPay", Store.money(bill.balance));
    }

    /** 一店的运费: 商品不满 99 元 10 元 */
    static BigDecimal freight(Store store, List<Store.CartItem> items, String shopId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.CartItem it : items) {
            Store.Goods g = store.goodsBySku(it.goodsId);
            sum = shopId == null || shopId.equals(g.shopId) ? sum.add(g.price.multiply(new BigDecimal(it.num))) : sum;
        }
        return sum.signum() > 0 && sum.compareTo(FREE_LINE) < 0 ? FREIGHT : BigDecimal.ZERO;
    }

    /** 应付和可抵: 红包抵不过商品的立减额, M豆 (整数) 抵剩下的, 余额再抵剩下的; 不用的 ("0") 不占额 */
    static Bill bill(Store store, Store.Member m, List<Store.CartItem> items, String useRed, String useBean) {
        Map<String, Object> cart = CartApi.info(store, items);
        Bill b = new Bill();
        b.reduce = new BigDecimal((String) cart.get("manJianCouponTotal"));
        b.goods = new BigDecimal((String) cart.get("goodsPriceTotal")).add(b.reduce);
        b.freight = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        for (Store.CartItem it : items) {
            Store.Goods g = store.goodsBySku(it.goodsId);
            coupon = coupon.add(g.coupon.multiply(new BigDecimal(it.num)));
        }
        for (Store.Shop s : store.shops.values()) {
            b.freight = b.freight.add(freight(store, items, s.id));
        }
        b.total = b.goods.subtract(b.reduce).add(b.freight);
        b.red = m.redBalance.min(coupon).min(b.total);
        BigDecimal left = b.total.subtract("0".equals(useRed) ? BigDecimal.ZERO : b.red);
        b.virtual = new BigDecimal(m.virtualMoney).min(left).setScale(0, RoundingMode.DOWN);
        left = left.subtract("0".equals(useBean) ? BigDecimal.ZERO : b.virtual);
        b.balance = m.balance.min(left);
        return b;
    }

    /** 下一张待付款的订单 (还没有抵扣): 商品, 收货地址, 商品额, 满减, 运费; 扣库存 */
    public static Store.Order place(Store store, Store.Member m, List<Store.CartItem> items, Store.Address a) {
        Bill bill = bill(store, m, items, "0", "0");
        Store.Order o = new Store.Order();
        o.id = store.nextId();
        o.memberId = m.id;
        o.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.receiveName = a.receiverName;
        o.mobile = a.mobile;
        o.address = a.areaName + a.detailAddress;
        o.goodsMoney = bill.goods;
        o.reduce = bill.reduce;
        o.freight = bill.freight;
        o.online = bill.total;
        for (Store.CartItem it : items) {
            Store.Goods g = store.goodsBySku(it.goodsId);
            Store.OrderGoods og = new Store.OrderGoods();
            og.id = store.nextId();
            og.goodsId = it.goodsId;
            og.name = g.name;
            og.picture = g.picture();
            og.num = it.num;
            og.price = g.price;
            o.goods.add(og);
            g.stock -= it.num;
        }
        store.orders.add(o);
        return o;
    }

    /** 用红包, M豆, 余额抵付; 都抵完即已付, 待发货 */
    static void pay(Store.Member m, Store.Order o, BigDecimal red, BigDecimal virtual, BigDecimal balance) {
        o.red = red;
        o.virtual = virtual;
        o.balance = balance;
        o.online = o.online.subtract(red).subtract(virtual).subtract(balance);
        m.redBalance = m.redBalance.subtract(red);
        m.virtualMoney -= virtual.intValue();
        m.balance = m.balance.subtract(balance);
        o.status = o.online.signum() > 0 ? "10" : "20";
    }

    /** 提交成功 (model/Order) */
    static Map<String, Object> answer(Store.Order o) {
        return Backend.ok(Backend.map("orderNo", o.id, "orderMoney", Store.money(o.online), "payTypeId", o.payTypeId));
    }

    /** 会员的订单, 按订单号 */
    static Store.Order find(Store store, Store.Member m, String no) {
        for (Store.Order o : store.orders) {
            if (m != null && m.id.equals(o.memberId) && o.id.equals(no)) {
                return o;
            }
        }
        return null;
    }

    /** 要付的订单: 会员的订单, 或他的升级费订单 (SellerApi 的) */
    static Store.Order payable(Store store, Store.Member m, String no) {
        Store.Order up = store.upgradeOrders.get(no);
        return find(store, m, no) != null || up == null || m == null || !m.id.equals(up.memberId) ? find(store, m, no) : up;
    }

    static Player player(List<Player> players, String activeId, String playerId) {
        for (Player p : players) {
            if (p.activeId.equals(activeId) && (playerId == null || p.playerId.equals(playerId))) {
                return p;
            }
        }
        return null;
    }

    /** 订单在哪些标签里: 0 全部, 2 待付款, 4 待收货, 3 待评价, 1 已取消 */
    static String tab(Store.Order o) {
        return "0" + ("10".equals(o.status) ? "2" : "1".equals(o.status) ? "1"
                : "80".equals(o.status) ? "0".equals(o.commentStatus) ? "3" : "" : "4");
    }

    static String names(Store.Order o) {
        StringBuilder s = new StringBuilder();
        for (Store.OrderGoods g : o.goods) {
            s.append(g.name).append('\n');
        }
        return s.toString();
    }

    static String statusName(Store.Order o) {
        return "40".equals(o.status) || "80".equals(o.status) ? "已签收" : o.tracks.isEmpty() ? "待发货" : "运输中";
    }

    /** 金额: 0 写作 "0" (应用据此藏起这一行) */
    static String amount(BigDecimal v) {
        return v.signum() == 0 ? "0" : Store.money(v);
    }

    static String flowerRemind(Store.Order o) {
        return o.flowers > 0 ? "送" + o.flowers + "朵鲜花" : null;
    }

    /** 订单列表的一行 (OrderList 的 info[]) */
    static Map<String, Object> row(Store store, Store.Order o) {
        List<Object> goods = new ArrayList<Object>();
        int total = 0;
        for (Store.OrderGoods g : o.goods) {
            Store.Goods product = store.goodsBySku(g.goodsId);
            total += g.num;
            goods.add(Backend.map("orderGoodsName", g.name, "mainPictureJPG", g.picture, "orderPrice", Store.money(g.price),
                    "goodsNum", String.valueOf(g.num), "freignBuyFlag", product.global ? "1" : "0",
                    "warrantor", GoodsApi.warrantor(store, product), "virtualMoneyOrNomal", "0"));
        }
        return Backend.map("orderNO", o.id, "seperateFlag", "0", "orderStatus", o.status, "orderType", o.orderType,
                "commentStatus", "80".equals(o.status) ? o.commentStatus : "1", "exceptFlag", o.tracks.isEmpty() ? "1" : "0",
                "createDate", o.createDate, "flowerRemind", flowerRemind(o),
                "payMoney", Store.money(o.goodsMoney.subtract(o.reduce).add(o.freight)), "totalNum", String.valueOf(total),
                "orderGoods", goods);
    }

    /** 订单详情 (OrderDetail 的 info): 商品按店铺分组 */
    static Map<String, Object> detail(Store store, Store.Order o) {
        Map<String, List<Object>> malls = new LinkedHashMap<String, List<Object>>();
        boolean returnable = false;
        for (Store.OrderGoods g : o.goods) {
            String mall = store.shops.get(store.goodsBySku(g.goodsId).shopId).name;
            if (!malls.containsKey(mall)) {
                malls.put(mall, new ArrayList<Object>());
            }
            malls.get(mall).add(Backend.map("goodsId", g.goodsId, "orderGoodsName", g.name, "mainPictureJPG", g.picture,
                    "orderPrice", Store.money(g.price), "goodsNum", String.valueOf(g.num),
                    "limitcoupon", Store.money(store.goodsBySku(g.goodsId).coupon), "virtualMoneyOrNomal", "0"));
            returnable |= g.num > g.backNum;
        }
        List<Object> mallList = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> e : malls.entrySet()) {
            mallList.add(Backend.map("mallName", e.getKey(), "goodsList", e.getValue()));
        }
        int parcels = 0;
        List<String> seen = new ArrayList<String>();
        for (Store.OrderGoods g : o.goods) {
            String no = g.deliveryNo == null ? o.deliveryNo : g.deliveryNo;
            parcels += seen.contains(no) ? 0 : 1;
            seen.add(no);
        }
        // 全由红包, M豆抵的不写 "M豆支付": 应用把那样的订单当M豆商城的
        String deducted = (o.red.signum() > 0 ? "红包" : "") + (o.red.signum() > 0 && o.virtual.signum() > 0 ? "和" : "")
                + (o.virtual.signum() > 0 ? "M豆" : "");
        String payType = o.online.signum() == 0 && o.balance.signum() > 0 ? "余额支付"
                : o.online.signum() == 0 && deducted.length() > 0 ? deducted + "抵扣"
                : "18".equals(o.payTypeId) ? "微信支付" : "20".equals(o.payTypeId) ? "银联支付" : "支付宝支付";
        return Backend.map("orderId", o.id, "orderNO", o.id, "orderStatus", o.status, "orderType", o.orderType,
                "createDate", o.createDate, "receiveName", o.receiveName, "mobile", o.mobile, "detailAddress", o.address,
                "payTypeName", payType, "payOnline", Store.money(o.online), "payBalance", amount(o.balance),
                "payVirtualMoney", amount(o.virtual), "postageMoney", amount(o.freight), "payRedPacket", amount(o.red),
                "reduceMoneyOrder", amount(o.reduce), "goodsMoney", Store.money(o.goodsMoney),
                "isSolving", "0", "isPackUp", "0", "isShowBack", "40".equals(o.status) && returnable ? "1" : "0",
                "isMultiLogitis", o.tracks.isEmpty() ? "0" : String.valueOf(parcels),
                "backStatus", o.backStatus, "backStatusValue", "3".equals(o.backStatus) ? "退货审核中" : "",
                "flowerRemind", flowerRemind(o), "mallList", mallList);
    }
}
