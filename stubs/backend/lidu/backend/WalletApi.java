package lidu.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 卡包: 红包和金豆余额, 凭兑换码领红包, 我的卡券 (分页), 一种卡券和它的使用说明.
 * 读者: CardBagActivity, ActivateRedDialog, CardVoucherActivity, CardVoucherDetailActivity, CardVoucherTextActivity.
 * 种子在 data/wallet.json: 红包兑换码, 卡券类型, 会员持有的卡券.
 */
public class WalletApi {

    static class RedPacket {
        String no;
        BigDecimal amount;
        /** 兑换了它的会员 id, 没兑换为 null */
        String usedBy;
    }

    static class CardType {
        String id, name, shopId, slogan, cardType, goodsId, linkUrl, startTime, endTime, mark, rule, useDateType;
    }

    static class Wallet {
        List<RedPacket> redPackets;
        List<CardType> cardTypes;
        /** 会员 id -> 持有的卡券 (卡券类型 id), 依序 */
        Map<String, List<String>> cards;
    }

    public static void install(final Backend b) {
        final Store store = b.store;
        final Wallet w = store.load("wallet", Wallet.class);

        // 卡包 (model/CardBag): 未用红包 (元) 和金豆; "2" 请先登录
        b.on("/memberTotalMessage/getRedPackAndVirtualMoney", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                return Backend.ok(Backend.map("unusedRedPacket", Store.money(m.redBalance),
                        "virtualMoneyBalance", String.valueOf(m.virtualMoney)));
            }
        });

        // 兑换红包 (ResultString_info): redPacketNo; 成功时 info 为金额 (元), 记进红包余额; 没有的或用过的码拒绝
        b.on("/redPacket/bindRedPacket", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                for (RedPacket p : w.redPackets) {
                    if (p.no.equalsIgnoreCase(req.param("redPacketNo", "").trim())) {
                        if (p.usedBy != null) {
                            return Backend.result("3", "该兑换码已被使用");
                        }
                        p.usedBy = m.id;
                        m.redBalance = m.redBalance.add(p.amount);
                        return Backend.ok(p.amount.stripTrailingZeros().toPlainString());
                    }
                }
                return Backend.result("1", "兑换码不存在");
            }
        });

        // 我的卡券 (model/CardVoucher): 分页 page (从 1 起) / rows, 翻过头为空列表; "2" 请先登录
        b.on("/activeTvCard/getCardList", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<String> mine = w.cards.containsKey(m.id) ? w.cards.get(m.id) : Collections.<String>emptyList();
                int rows = Math.max(1, req.intParam("rows", 20));
                int from = (Math.max(1, req.intParam("page", 1)) - 1) * rows;
                List<Object> list = new ArrayList<Object>();
                for (int i = from; i < mine.size() && i < from + rows; i++) {
                    CardType t = type(w, mine.get(i));
                    Store.Shop shop = store.shops.get(t.shopId);
                    list.add(Backend.map("cardTypeId", t.id, "cardName", t.name, "mallName", shop.name,
                            "logoPicture", shop.logo));
                }
                return Backend.ok(list);
            }
        });

        // 一种卡券 (model/CardVoucherShow): cardType "0" 用在商品 goodsId 上, "1" 打开活动页 linkUrl
        b.on("/activeTvCard/getCardInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                CardType t = type(w, req.param("cardTypeId", ""));
                if (t == null) {
                    return Backend.result("1", "卡券不存在");
                }
                Store.Shop shop = store.shops.get(t.shopId);
                return Backend.ok(Backend.map("mallName", shop.name, "cardName", t.name, "slogan", t.slogan,
                        "startTime", t.startTime, "endTime", t.endTime, "logoPicture", shop.logo,
                        "cardType", t.cardType, "goodsId", t.goodsId, "linkUrl", t.linkUrl));
            }
        });

        // 卡券的使用说明 (model/CardVoucherText)
        b.on("/activeTvCard/getCardDetail", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                CardType t = type(w, req.param("cardTypeId", ""));
                if (t == null) {
                    return Backend.result("1", "卡券不存在");
                }
                return Backend.ok(Backend.map("mark", t.mark, "rule", t.rule, "startTime", t.startTime,
                        "endTime", t.endTime, "useDateType", t.useDateType));
            }
        });
    }

    static CardType type(Wallet w, String id) {
        for (CardType t : w.cardTypes) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }
}
