package lidu.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 退货和评价. 已签收 (40) 的订单可退货: 选件数, 原因 (0-5), 照片 (先传到 /fileupload, 这里收它答的 source),
 * 退货单每件一行 (Store.returns), 订单成为退货审核中. 已完成 (80) 的订单的每件商品可评价一次; 评价进 Store.reviews, 商品页即可看到.
 * 读者: ReturnGoodsActivity, SalesReturnActivity, ReturnBillActivity, AppraiseActivity, AppraiseListActivity.
 */
public class ReturnApi {

    public static void install(final Backend b) {
        final Store store = b.store;

        // 可退的商品 (ReturnGoods): "1" 成功, "0" 出错, "2" 不能退
        b.on("/order/getBackGoodsList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Order o = OrderApi.find(store, req.member(), req.param("orderSonId"));
                if (o == null) {
                    return Backend.result("0", "没有这个订单");
                }
                List<Object> list = new ArrayList<Object>();
                for (Store.OrderGoods g : o.goods) {
                    Store.Goods goods = store.goodsBySku(g.goodsId);
                    if ("40".equals(o.status) && g.num > g.backNum) {
                        list.add(Backend.map("goodsId", g.goodsId, "chName", g.name, "mainPicture", g.picture,
                                "goodsNum", g.num, "backNum", g.num - g.backNum, "orderPrice", Store.money(g.price),
                                "limitcoupon", Store.money(goods.coupon), "warrantor", GoodsApi.warrantor(store, goods),
                                "freignBuyFlag", goods.global ? "1" : "0"));
                    }
                }
                return list.isEmpty() ? Backend.result("2", "该订单的状态无法退货") : Backend.result("1", list);
            }
        });

        // 申请退货 (参数都在查询串里): "0" 成功, "3" 未登录
        b.on("/order/saveBackOrder", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Order o = OrderApi.find(store, m, req.param("orderSonId"));
                if (m == null) {
                    return Backend.result("3", "请先登录");
                }
                if (o == null || !"40".equals(o.status)) {
                    return Backend.result("1", "该订单的状态无法退货");
                }
                if (!req.param("backResonType", "").matches("[0-5]")) {
                    return Backend.result("1", "请选择退货原因");
                }
                List<Store.Return> added = new ArrayList<Store.Return>();
                for (int i = 0; req.param("backGoodsList[" + i + "].goodsId") != null; i++) {
                    Store.Return back = new Store.Return();
                    for (Store.OrderGoods g : o.goods) {
                        back.goods = g.goodsId.equals(req.param("backGoodsList[" + i + "].goodsId")) ? g : back.goods;
                    }
                    back.num = req.intParam("backGoodsList[" + i + "].goodsNum", 0);
                    if (back.goods == null || back.num < 1 || back.num > back.goods.num - back.goods.backNum) {
                        return Backend.result("1", "退货数量有误");
                    }
                    added.add(back);
                }
                if (added.isEmpty()) {
                    return Backend.result("1", "请选择退货商品");
                }
                String id = store.nextId();
                for (Store.Return back : added) {
                    back.id = id;
                    back.memberId = m.id;
                    back.orderId = o.id;
                    back.reason = req.param("backResonType");
                    back.remark = req.param("remark", "");
                    for (char c = 'A'; c <= 'I'; c++) {
                        if (req.param("picture" + c) != null) {
                            back.pictures.add(req.param("picture" + c));
                        }
                    }
                    back.goods.backNum += back.num;
                    store.returns.add(back);
                }
                o.backStatus = "3";
                return Backend.ok("退货申请已提交");
            }
        });

        // 我的退货单 (ReturnBill): "1" 成功, "0" 未登录; 新的在前
        b.on("/order/getBackOrderList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("0", "请先登录");
                }
                List<Object> list = new ArrayList<Object>();
                for (int i = store.returns.size() - 1; i >= 0; i--) {
                    Store.Return back = store.returns.get(i);
                    Store.Goods goods = store.goodsBySku(back.goods.goodsId);
                    if (m.id.equals(back.memberId)) {
                        list.add(Backend.map("orderBackId", back.id, "goodsId", back.goods.goodsId, "chName", back.goods.name,
                                "mainPicture", back.goods.picture, "goodsNum", String.valueOf(back.num),
                                "sellingPrice", Store.money(back.goods.price), "limitcoupon", Store.money(goods.coupon),
                                "mallName", store.shops.get(goods.shopId).name, "shopClass", store.shops.get(goods.shopId).type,
                                "warrantor", GoodsApi.warrantor(store, goods), "status", "退货待处理"));
                    }
                }
                return Backend.result("1", OrderApi.page(list, req));
            }
        });

        // 我的评价 (AppraiseList): commentType 1 待评价 (已完成订单里没评的), 2 已评价; "1" 未登录
        b.on("/comment/getMyComments", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                List<Object> wait = new ArrayList<Object>();
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order o = store.orders.get(i);
                    for (Store.OrderGoods g : o.goods) {
                        if (m.id.equals(o.memberId) && "80".equals(o.status) && !g.reviewed) {
                            wait.add(Backend.map("goodsId", g.goodsId, "orderId", o.id, "chName", g.name,
                                    "mainPictureJPG", g.picture, "sellingPrice", Store.money(g.price), "createDate", o.createDate));
                        }
                    }
                }
                List<Object> done = new ArrayList<Object>();
                for (Store.Review r : GoodsApi.reviewsOf(store, null, null)) {
                    Store.Goods g = store.goods.get(r.goodsId);
                    if (m.id.equals(r.memberId)) {
                        done.add(Backend.map("goodsId", g.id, "chName", g.name, "mainPictureJPG", g.picture(),
                                "sellingPrice", Store.money(g.price), "commentContent", r.content, "commentTime", r.time));
                    }
                }
                return Backend.ok(Backend.map("wait_count", String.valueOf(wait.size()), "finish_count", String.valueOf(done.size()),
                        "wait_list", OrderApi.page(wait, req), "finish_list", OrderApi.page(done, req)));
            }
        });

        // 评价一件商品: 星级 1-5, 文字, 至多 4 张图; "0" 成功, "1" 未登录
        b.on("/comment/addComment", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                Store.Order o = OrderApi.find(store, m, req.param("orderId"));
                if (m == null) {
                    return Backend.result("1", "请先登录");
                }
                Store.OrderGoods g = null;
                for (Store.OrderGoods og : o == null || !"80".equals(o.status) ? new ArrayList<Store.OrderGoods>() : o.goods) {
                    g = og.goodsId.equals(req.param("goodsId")) ? og : g;
                }
                if (g == null || g.reviewed) {
                    return Backend.result("2", g == null ? "该商品不能评价" : "该商品已评价");
                }
                if (req.intParam("commentStep", 0) < 1) {
                    return Backend.result("2", "请给商品打分");
                }
                Store.Review r = new Store.Review();
                r.goodsId = store.goodsBySku(g.goodsId).id;
                r.memberId = m.id;
                r.loginName = m.nickname;
                r.headPic = m.headPic;
                r.step = Math.min(5, req.intParam("commentStep", 0));
                r.content = req.param("commentContent", "");
                r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                for (int i = 0; i < 4; i++) {
                    if (req.param("picList[" + i + "]") != null) {
                        r.pictures.add(req.param("picList[" + i + "]"));
                    }
                }
                store.reviews.add(r);
                g.reviewed = true;
                boolean all = true;
                for (Store.OrderGoods og : o.goods) {
                    all &= og.reviewed;
                }
                o.commentStatus = all ? "1" : "0";
                return Backend.ok("评价成功");
            }
        });
    }
}
