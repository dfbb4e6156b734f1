package lidu.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * 会员: 店铺 logo, 手机号是否注册, 登录, 会员简要信息, 注册 (含给微信会员绑手机), 找回密码, 微信登录;
 * 短信验证码 (请求用应用的私钥签名, 这里用 sms_public_key.txt 验) 和图片验证码 (画出数字的 PNG).
 * 读者: Login_Activity, CellPhoneNumberActivity, RegisterActivity, VerifyErrorDialog, AlterBindActivity,
 * SendSmsCodeLoginActivity, wxapi/WXEntryActivity, AccountActivity 等.
 * 别的模块用验证码: sendSms/checkSms, pictureCode/checkPictureCode; 改绑手机的凭证: tokenMember.
 * Result 型的接口 (应用读 int code) 答数字 code.
 */
public class MemberApi {

    /** 本模块的状态, 每个 Store (即每个新后端) 一份 */
    static class State {
        /** 手机号 -> 最近发出的短信验证码 */
        final Map<String, String> sms = new HashMap<String, String>();
        /** 会话 -> 图片验证码 */
        final Map<String, String> pictures = new HashMap<String, String>();
        String lastPicture;
        /** 微信授权码 -> openid; openid -> 会员 id */
        final Map<String, String> wxCodes = new HashMap<String, String>();
        final Map<String, String> wxMembers = new HashMap<String, String>();
        /** 改绑手机的凭证 -> 会员 id */
        final Map<String, String> tokens = new HashMap<String, String>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<Store, State>();
    private static final Random RANDOM = new Random();

    static synchronized State state(Store store) {
        State s = STATES.get(store);
        if (s == null) {
            s = new State();
            STATES.put(store, s);
        }
        return s;
    }

    static Map<String, Object> intResult(int code, String info) {
        return Backend.map("code", code, "info", info);
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    static boolean isPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,20}");
    }

    public static void install(final Backend b) {
        final Store store = b.store;

        // 登录页的 logo (model/SellerInfo)
        b.on("/seller/getSellernameAndLogo", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Shop shop = store.shops.get(req.param("sId", Store.MALL_ID));
                if (shop == null) {
                    return Backend.result("1", "店铺不存在");
                }
                return Backend.ok(Backend.map("sellerName", shop.name, "sellerLogo", shop.logo));
            }
        });

        // 0 未注册, 1 号码有误, 4 已注册且绑了微信, 2 已注册
        b.on("/register/checkRegister", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String mobile = req.param("mobile");
                if (!isMobile(mobile)) {
                    return intResult(1, "手机号格式错误");
                }
                Store.Member m = store.memberByPhone(mobile);
                if (m == null) {
                    return intResult(0, "该手机号未注册");
                }
                return state(store).wxMembers.containsValue(m.id) ? intResult(4, "该手机号已绑定微信") : intResult(2, "该手机号已注册");
            }
        });

        b.on("/login", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = store.memberByPhone(req.param("username"));
                if (m == null) {
                    return Backend.result("2", "该用户不存在");
                }
                if (!m.password.equals(req.param("password"))) {
                    return Backend.result("1", "密码错误");
                }
                req.setLoginCookies(store.login(m), m);
                return Backend.ok("登录成功");
            }
        });

        // 当前会员 (model/SimpleUserInfo); "2" 请先登录
        b.on("/getInfo/forLogin", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null) {
                    return Backend.result("2", "请先登录");
                }
                return Backend.ok(Backend.map("memberId", m.id, "nickname", m.nickname, "headPic", m.headPic,
                        "loginName", m.phone == null ? "" : m.phone, "memberType", m.type));
            }
        });

        b.on("/imgCode", new Backend.Handler() {
            @Override
            public Object handle(Req req) throws Exception {
                return pictureCode(req);
            }
        });

        // 注册/找回密码的短信: sign 为手机号的签名; 0 已发送
        b.on("/sendSMSCode/bySign", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String mobile = req.param("mobile");
                if (!isMobile(mobile) || !signed(mobile, req.param("sign"))) {
                    return intResult(1, "签名错误");
                }
                sendSms(store, mobile);
                return intResult(0, "验证码已发送");
            }
        });

        // 凭图片验证码发短信: 3 图片验证码错误
        b.on("/sendSMSCode/byImgCode", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                if (!checkPictureCode(req, req.param("imgCode"))) {
                    return intResult(3, "图片验证码错误");
                }
                if (!isMobile(req.param("mobile"))) {
                    return intResult(1, "手机号格式错误");
                }
                sendSms(store, req.param("mobile"));
                return intResult(0, "验证码已发送");
            }
        });

        // 发往当前会员绑定的手机: sign 为打码的号码 (如 138****8000) 的签名; 0 已发送, 4 请先登录
        b.on("/sendSMSCode/forLoginBySign", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null || m.phone == null) {
                    return intResult(4, "请先登录");
                }
                if (!signed(m.phone.substring(0, 3) + "****" + m.phone.substring(7), req.param("sign"))) {
                    return intResult(1, "签名错误");
                }
                sendSms(store, m.phone);
                return intResult(0, "验证码已发送");
            }
        });

        // 核对发往当前会员手机的验证码: 0 的 info 为改绑凭证, 5 请先登录, 3 验证码错误
        b.on("/sendSMSCode/checkCodeForLogin", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = req.member();
                if (m == null || m.phone == null) {
                    return intResult(5, "请先登录");
                }
                if (!checkSms(store, m.phone, req.param("smsCode"))) {
                    return intResult(3, "验证码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                state(store).tokens.put(token, m.id);
                return intResult(0, token);
            }
        });

        // 注册; 已登录的微信会员没有手机号时, 把手机号绑给他. 0 成功并登录, 1 已注册, 2 密码不合要求, 3 验证码错误
        b.on("/register/mobile", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                String mobile = req.param("mobile");
                String pass = req.param("pass");
                if (store.memberByPhone(mobile) != null) {
                    return intResult(1, "该手机号已注册");
                }
                if (!isPassword(pass)) {
                    return intResult(2, "密码须为6-20位字母或数字");
                }
                if (!checkSms(store, mobile, req.param("smsCode"))) {
                    return intResult(3, "验证码错误");
                }
                Store.Member m = req.member();
                if (m != null && m.phone == null) {
                    m.phone = mobile;
                    m.password = pass;
                } else {
                    m = store.addMember(mobile, pass);
                }
                req.setLoginCookies(store.login(m), m);
                return intResult(0, "注册成功");
            }
        });

        // 找回密码: 0 已改, 1 密码不合要求, 2 未注册, 3 验证码错误
        b.on("/getBackPass", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                Store.Member m = store.memberByPhone(req.param("mobile"));
                if (m == null) {
                    return intResult(2, "该手机号未注册");
                }
                if (!isPassword(req.param("newPass"))) {
                    return intResult(1, "密码须为6-20位字母或数字");
                }
                if (!checkSms(store, m.phone, req.param("smsCode"))) {
                    return intResult(3, "验证码错误");
                }
                m.password = req.param("newPass");
                return intResult(0, "密码已重置，请登录");
            }
        });

        // 微信登录: code 换 openid; 没见过的 openid 开一个没有手机号的会员
        b.on("/login/wxJoint", new Backend.Handler() {
            @Override
            public Object handle(Req req) {
                State s = state(store);
                // In this stub the code is only looked up and removed from a local map that
                // wxAuthorize fills. WeChat login differs: there the server exchanges the code for
                // an openid by calling WeChat's OAuth API.
                String openId = s.wxCodes.remove(req.param("code", ""));
                if (openId == null) {
                    return Backend.result("1", "微信授权失败");
                }
                String id = s.wxMembers.get(openId);
                Store.Member m = id == null ? null : store.members.get(id);
                if (m == null) {
                    m = store.addMember(null, null);
                    m.nickname = "微信用户";
                    s.wxMembers.put(openId, m.id);
                }
                req.setLoginCookies(store.login(m), m);
                return Backend.ok("登录成功");
            }
        });
    }

    // ---- 验证码, 给别的模块用 ----

    /** 给手机发一条 6 位验证码, 返回它 */
    public static String sendSms(Store store, String phone) {
        // No message leaves this stub. The six-digit code is only kept in memory for this Store
        // and returned, and smsReceived can read it back, whereas a real SMS service delivers the
        // text to the handset.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state(store).sms.put(phone, code);
        return code;
    }

    /** 手机最近收到的验证码 (手机那一头), 没有为 null */
    public static String smsReceived(Store store, String phone) {
        return state(store).sms.get(phone);
    }

    /** 核对验证码, 对了就用掉 */
    public static boolean checkSms(Store store, String phone, String code) {
        Map<String, String> sms = state(store).sms;
        if (code != null && code.equals(sms.get(phone))) {
            sms.remove(phone);
            return true;
        }
        return false;
    }

    /** 请求的会话 (JSESSIONID 的 cookie 或请求头); 没有就开一个, 用 cookie 发回 */
    static String visitor(Req req, boolean open) {
        String id = req.cookie("JSESSIONID");
        if (id == null || id.length() == 0) {
            id = req.header("JSESSIONID");
        }
        if ((id == null || id.length() == 0) && open) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            req.setCookie("JSESSIONID", id);
        }
        return id;
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    /** 为这个会话出一个 4 位的图片验证码, 答 PNG */
    public static Backend.Raw pictureCode(Req req) throws Exception {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        State s = state(req.store);
        s.pictures.put(visitor(req, true), code);
        s.lastPicture = code;
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
            int x0 = 10 + i * 22;
            int y0 = 5 + RANDOM.nextInt(6);
            String glyph = DIGITS[code.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    g.fillRect(x0 + (p % 3) * 5, y0 + (p / 3) * 5, 5, 5);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Backend.raw("image/png", out.toByteArray());
    }

    /** 最近画出的图片验证码 (看图的人那一头) */
    public static String pictureShown(Store store) {
        return state(store).lastPicture;
    }

    /** 核对这个会话的图片验证码 (不分大小写); 核过即作废 */
    public static boolean checkPictureCode(Req req, String code) {
        String id = visitor(req, false);
        String expected = id == null ? null : state(req.store).pictures.remove(id);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    /** 改绑手机的凭证 (checkCodeForLogin 发的) 属于哪个会员, 无效为 null */
    public static Store.Member tokenMember(Store store, String token) {
        String id = state(store).tokens.get(token);
        return id == null ? null : store.members.get(id);
    }

    /** 微信的服务器: 用户在微信里同意授权后发给应用的一次性 code */
    public static String wxAuthorize(Store store, String openId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        state(store).wxCodes.put(code, openId);
        return code;
    }

    /** 用 sms_public_key.txt 验应用的 SHA1withRSA 签名 */
    static boolean signed(String content, String sign) {
        try {
            InputStream in = MemberApi.class.getResourceAsStream("/sms_public_key.txt");
            byte[] key = Base64.getMimeDecoder().decode(new String(Req.readAll(in), Backend.UTF8).trim());
            in.close();
            Signature s = Signature.getInstance("SHA1WithRSA");
            s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
            s.update(content.getBytes(Backend.UTF8));
            return s.verify(Base64.getMimeDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }
}
