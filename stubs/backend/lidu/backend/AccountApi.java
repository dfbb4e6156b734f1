package lidu.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员中心和账户: 订单数和钱包, 物流轮播和物流详情, 激活M豆卡, 上传文件 (通用, 答 {source}),
 * 改头像/昵称, 退出, 改绑手机, 凭密码绑手机, 改登录密码.
 * 读者: fragment/MineFragment, MineGoldenPopupWindow, AccountActivity, AlterNameActivity, AlterBindActivity,
 * BindMobilePasswordActivity, ChangePasswordActivity; 上传还有评价, 退货, 申请等界面.
 * 验证码和改绑凭证用 MemberApi 的.
 */
public class AccountApi {

    static final String[] LOGIN_COOKIES = {"JSESSIONID", "mnk", "mhp", "mln", "mt",
            "member_memberId", "member_nickname", "member_headPic", "member_loginName"};

    public static void install(final Backend b) {
        final Store store = b.store;

        // 会员中心 (model/MineData): 会员信息, 钱包, 各状态订单数; "2" 请先登录
        b.on("/memberTotalMessage/getOrderNumWithType", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                int pay = 0, get = 0, comment = 0, finish = 0;
                for (Store.Order o : store.orders) {
                    if (!m.id.equals(o.memberId) || "1".equals(o.status)) {
                        continue;
                    }
                    if ("10".equals(o.status)) {
                        pay++;
                    } else if ("80".equals(o.status)) {
                        finish++;
                        if ("0".equals(o.commentStatus)) {
                            comment++;
                        }
                    } else {
                        get++;
                    }
                }
                return Backend.ok(Backend.map("nickName", m.nickname, "mobile", m.phone == null ? "" : m.phone,
                        "memberPicture", m.headPic, "type", m.type, "memberType", m.type,
                        "balance", Store.money(m.balance), "redBalance", Store.money(m.redBalance),
                        "virtualMoneyBalance", String.valueOf(m.virtualMoney),
                        "waitPayOrderNum", "" + pay, "waitGetOrderNum", "" + get,
                        "waitCommentOrderNum", "" + comment, "finishOrderNum", "" + finish));
            }
        });

        // 物流轮播 (model/MineLogistics): 已发货订单的商品, 新的在前, 各带最新一条物流
        b.on("/order/getLatestLogitcsInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                List<Object> list = new ArrayList<Object>();
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order o = store.orders.get(i);
                    if (!m.id.equals(o.memberId) || o.tracks.isEmpty() || "1".equals(o.status)) {
                        continue;
                    }
                    Store.Track t = o.tracks.get(0);
                    String status = t.context.contains("拒收") ? "已拒收" : t.context.contains("签收") ? "已签收" : "运输中";
                    for (Store.OrderGoods g : o.goods) {
                        list.add(Backend.map("orderGoodsId", g.id, "pic", g.picture, "status", status,
                                "logitics", t.context, "time", t.time));
                    }
                }
                return Backend.ok(list);
            }
        });

        // 一件商品的物流详情 (model/Logistic)
        b.on("/order/getLogitcsInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                for (Store.Order o : store.orders) {
                    for (Store.OrderGoods g : o.goods) {
                        if (m.id.equals(o.memberId) && g.id.equals(req.param("orderGoodsId")) && !o.tracks.isEmpty()) {
                            return Backend.ok(Backend.map("pic", g.picture, "chName", g.name, "deliveryNo", o.deliveryNo,
                                    "companyName", o.company, "address", o.address, "logitics", o.tracks));
                        }
                    }
                }
                return Backend.result("1", "暂无物流信息");
            }
        });

        // 激活M豆卡: "6" 成功, 其余只提示
        b.on("/virtualMoney/activeVirtualMoney", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                for (Store.GoldCard c : store.goldCards) {
                    if (c.numberNo.equals(req.param("numberNo")) && c.pass.equals(req.param("pass"))) {
                        if (c.used) {
                            return Backend.result("3", "该卡已激活");
                        }
                        c.used = true;
                        m.virtualMoney += c.amount;
                        return Backend.result("6", "激活成功，获得" + c.amount + "M豆");
                    }
                }
                return Backend.result("1", "卡号或密码错误");
            }
        });

        // 上传一个文件 (任何字段名), 存进 store.uploads; 答 {source: 路径}
        b.on("/fileupload", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                if (req.files.isEmpty()) {
                    return Backend.result("1", "没有文件");
                }
                Req.Upload u = req.files.values().iterator().next();
                int dot = u.filename == null ? -1 : u.filename.lastIndexOf('.');
                String source = "upload/" + store.nextId() + (dot < 0 ? ".jpg" : u.filename.substring(dot));
                store.uploads.put(source, u.data);
                return Backend.map("source", source);
            }
        });

        // 改头像 (headPic) 或昵称 (nickname)
        b.on("/modify/baseInfo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                String name = req.param("nickname");
                if (name != null) {
                    if (name.trim().length() == 0) {
                        return Backend.result("1", "请输入昵称");
                    }
                    m.nickname = name;
                }
                if (req.param("headPic") != null) {
                    m.headPic = req.param("headPic");
                }
                return Backend.ok("修改成功");
            }
        });

        // 退出: 结束会话, 清掉登录的 cookie
        b.on("/logout", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String session = req.session();
                if (session != null) {
                    store.logout(session);
                }
                for (String c : LOGIN_COOKIES) {
                    req.clearCookie(c);
                }
                return Backend.ok("退出成功");
            }
        });

        // 改登录密码: 0 成功, 2 缺密码, 3 登录超时, 4 原密码错误
        b.on("/modify/password", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("3", "登录超时");
                }
                String newPass = req.param("newPass", "");
                if (req.param("oldPass", "").length() == 0 || newPass.length() == 0) {
                    return Backend.result("2", "原始密码或新密码缺失");
                }
                if (!req.param("oldPass").equals(m.password)) {
                    return Backend.result("4", "原始密码错误");
                }
                m.password = newPass;
                return Backend.ok("修改成功");
            }
        });

        // 改绑手机 (int code): token 为核过原手机验证码的凭证, smsCode 发往新手机; 成功后密码为 123456
        // 0 成功, 1 凭证无效或号码已被绑定, 2 请先登录, 3 验证码错误
        b.on("/memberCenter/updateBindMobile", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return MemberApi.intResult(2, "请先登录");
                }
                String mobile = req.param("mobile");
                if (MemberApi.tokenMember(store, req.param("token")) != m || store.memberByPhone(mobile) != null) {
                    return MemberApi.intResult(1, "该手机号不能绑定，请重新验证");
                }
                if (!MemberApi.checkSms(store, mobile, req.param("smsCode"))) {
                    return MemberApi.intResult(3, "验证码错误");
                }
                MemberApi.state(store).tokens.remove(req.param("token"));
                m.phone = mobile;
                m.password = "123456";
                return MemberApi.intResult(0, "改绑成功");
            }
        });

        // 没有手机号的 (微信) 会员凭已注册手机号的登录密码绑定它: 微信号和会话都转给那个会员
        // 0 成功, 1 号码或密码不对, 2 请先登录
        b.on("/member/bindMobileByPass", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                Store.Member target = store.memberByPhone(req.param("mobile"));
                if (m.phone != null || target == null) {
                    return Backend.result("1", "该手机号不能绑定");
                }
                if (!target.password.equals(req.param("pass"))) {
                    return Backend.result("1", "登录密码错误");
                }
                for (Map.Entry<String, String> e : MemberApi.state(store).wxMembers.entrySet()) {
                    if (e.getValue().equals(m.id)) {
                        e.setValue(target.id);
                    }
                }
                store.sessions.put(req.session(), target.id);
                req.setLoginCookies(req.session(), target);
                return Backend.ok("绑定成功");
            }
        });
    }
}
