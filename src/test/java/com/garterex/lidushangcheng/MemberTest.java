/*
 * Covers member sign-in from the "我的" tab: phone and password, registration, password recovery and
 * WeChat authorisation. Results are checked in SpUtil values and backend.store. Steps that wait on
 * the backend (number check, SMS, login) are polled with waitFor. SMS codes are read back through
 * MemberApi.smsReceived rather than typed by hand. The last test sends four SMS codes with the
 * clock advanced between them, then passes the picture code that the fifth request asks for.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lidu.backend.MemberApi;
import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录, 注册, 找回密码, 微信登录: 从 "我的" 标签没登录时点 "登录" 开始
 */
public class MemberTest extends AppTestBase {

    /** 没登录时在 "我的" 点登录, 打开登录页 */
    private Activity loginScreen() {
        // Taps 我的 and then its login entry, and returns the login activity that opened.
        Activity main = start(MainActivity_shop.class);
        click(main.findViewById(R.id.ll_mine));
        click(main.findViewById(R.id.mine_login));
        return next(main);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls until the activity is finishing, the sign that a step went through.
     */
    private static void waitFinished(final Activity a) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    /** 填手机号和密码, 等号码核过后点登录 */
    private static void logIn(Activity login, String phone, String password) {
        // The phone is typed last. The button turns clickable only after that number has been
        // checked, so the click waits for it.
        type(login, R.id.et_password, password);
        type(login, R.id.et_phone, phone);
        final View button = login.findViewById(R.id.bt_login);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return button.isClickable();
            }
        });
        click(button);
    }

    /** 注册/找回密码的第一步: 填号码, 点下一步, 进入设密码页 */
    private static Activity phoneStep(Activity cellPhone, String phone) {
        type(cellPhone, R.id.register_edphone, phone);
        return phoneStep(cellPhone);
    }

    /**
     * The step's next button must already be enabled. The first step finishes before the following
     * screen is returned.
     */
    private static Activity phoneStep(Activity cellPhone) {
        View next = cellPhone.findViewById(R.id.register_btnext);
        assertTrue(next.isEnabled());
        click(next);
        waitFinished(cellPhone);
        return next(cellPhone);
    }

    /** 点获取验证码, 等手机收到 */
    private String sendSms(Activity register, final String phone, final String before) {
        // before is the previously received code, or null for the first send. Only a different
        // code counts as a new SMS, so a resend is not mistaken for the old message.
        click(register.findViewById(R.id.register_btphonecode));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                String got = MemberApi.smsReceived(backend.store, phone);
                return got != null && !got.equals(before);
            }
        });
        settle();
        return MemberApi.smsReceived(backend.store, phone);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        Activity login = loginScreen();
        logIn(login, "13800138000", "123456");
        waitFinished(login);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // mid is stored after login returns, so it is polled rather than read straight
                // away.
                return "1001".equals(SpUtil.getString(null, "mid", ""));
            }
        });
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertEquals("小丽", SpUtil.getString(null, "member_nickname", ""));
        assertEquals("head/1001.png", SpUtil.getString(null, "member_headPic", ""));
        assertEquals("13800138000", SpUtil.getString(null, "member_loginName", ""));
        assertTrue(SpUtil.getBoolean(null, "isLogin", false));
        // The session id stored locally maps back to member 1001 on the backend.
        assertEquals("1001", backend.store.memberBySession(SpUtil.getString(null, "JSESSIONID", "")).id);
    }

    @Test
    public void register() {
        Activity login = loginScreen();
        click(login.findViewById(R.id.tv_register));
        Activity cellPhone = next(login);
        assertTrue(texts(cellPhone).contains("用户注册"));
        // 没勾协议时输完号码, 再勾上: 下一步可点
        type(cellPhone, R.id.register_edphone, "1391111222");
        View agree = cellPhone.findViewById(R.id.register_cb);
        click(agree);
        type(cellPhone, R.id.register_edphone, "13911112222");
        click(agree);
        Activity register = phoneStep(cellPhone);
        // null as before: nothing was sent to this number yet.
        String code = sendSms(register, "13911112222", null);
        type(register, R.id.register_edphonecode, code);
        type(register, R.id.register_pass, "abc123");
        click(register.findViewById(R.id.register_btnext));
        waitFinished(register);
        Store.Member m = backend.store.memberByPhone("13911112222");
        assertEquals("abc123", m.password);
        assertEquals(m.id, SpUtil.getString(null, "mid", ""));
        assertEquals("13911112222", SpUtil.getString(null, "member_loginName", ""));
        assertTrue(SpUtil.getBoolean(null, "isLogin", false));
        // 密码不存在本机
        assertEquals("", SpUtil.getString(null, "PASSWORD", ""));
    }

    @Test
    public void recoverPasswordAndLogIn() {
        Activity login = loginScreen();
        click(login.findViewById(R.id.tv_find_password));
        // The recovery path uses the same two screens as registration, now titled 找回密码.
        Activity register = phoneStep(next(login), "13800138000");
        assertTrue(texts(register).contains("找回密码"));
        String code = sendSms(register, "13800138000", null);
        type(register, R.id.register_edphonecode, code);
        type(register, R.id.register_pass, "newpass1");
        click(register.findViewById(R.id.register_btnext));
        waitFinished(register);
        assertEquals("newpass1", backend.store.members.get("1001").password);
        // After recovery, the next screen is a login page, used to prove the new password works.
        Activity again = next(register);
        logIn(again, "13800138000", "newpass1");
        waitFinished(again);
        assertEquals("1001", backend.store.memberBySession(SpUtil.getString(null, "JSESSIONID", "")).id);
    }

    @Test
    public void logInWithWeChat() {
        Activity login = loginScreen();
        click(login.findViewById(R.id.iv_weichat));
        // No WeChat client is installed, so the button only shows this toast.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // 微信那一头: 用户同意授权, 微信把授权码交给应用的 WXEntryActivity
        WXEntryActivity wx = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // wxAuthorize hands out the code that WeChat would send for open id "wx-open-1", and
        // onResp feeds it in as WeChat would.
        resp.code = MemberApi.wxAuthorize(backend.store, "wx-open-1");
        wx.onResp(resp);
        waitFinished(login);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return SpUtil.getString(null, "mid", "").length() > 0;
            }
        });
        Store.Member m = backend.store.members.get(SpUtil.getString(null, "mid", ""));
        // A member created through WeChat has no phone, which is what sends the app to the
        // bind-phone screen.
        assertNull(m.phone);
        assertEquals("微信用户", SpUtil.getString(null, "member_nickname", ""));
        // 没有手机号: 提示绑定手机
        Activity bind = next(wx);
        assertTrue(texts(bind).contains("绑定手机号"));
    }

    @Test
    public void wrongPasswordAndUnknownPhoneAreRefused() {
        Activity login = loginScreen();
        logIn(login, "13800138000", "654321");
        // After typing, the clear icon for the phone field is visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_delete).getVisibility());
        final TextView error = (TextView) login.findViewById(R.id.tv_error_info);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return "密码错误".equals(error.getText().toString());
            }
        });
        // 改了号码 (还不是完整的手机号) 再用核过的号码的密码: 不能登进先前那个号
        type(login, R.id.et_password, "123456");
        // Ten digits are not a full number, so the click must not log in with the earlier checked
        // number: no session appears.
        type(login, R.id.et_phone, "1380013800");
        click(login.findViewById(R.id.bt_login));
        settle();
        assertTrue(backend.store.sessions.isEmpty());
        type(login, R.id.et_phone, "13900001111");
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return "该手机号未被注册".equals(error.getText().toString());
            }
        });
        click(login.findViewById(R.id.bt_login));
        settle();
        assertFalse(login.isFinishing());
        // A refused login leaves no local session id and keeps the login page open.
        assertEquals("", SpUtil.getString(null, "JSESSIONID", ""));
        assertTrue(backend.store.sessions.isEmpty());
    }

    @Test
    public void tooManySmsAskForThePictureCode() {
        Activity login = loginScreen();
        click(login.findViewById(R.id.tv_register));
        Activity register = phoneStep(next(login), "13922223333");
        String sms = null;
        // Each round sends one code and waits until it is new. It then moves the main looper 121
        // seconds ahead, so the send button is enabled again for the next round.
        for (int i = 0; i < 4; i++) {
            sms = sendSms(register, "13922223333", sms);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
            assertTrue(register.findViewById(R.id.register_btphonecode).isEnabled());
        }
        // 第五次要图片验证码
        click(register.findViewById(R.id.register_btphonecode));
        final Dialog d = ShadowDialog.getLatestDialog();
        final ImageView picture = (ImageView) d.findViewById(R.id.iv_verify_img);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return picture.getDrawable() instanceof BitmapDrawable;
            }
        });
        // The picture loads as a bitmap 100 pixels wide.
        assertEquals(100, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        String shown = MemberApi.pictureShown(backend.store);
        ((EditText) d.findViewById(R.id.et_verify_img)).setText(shown.equals("0000") ? "1111" : "0000");
        click(d.findViewById(R.id.tv_verify_confirm));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The hint appearing means the wrong answer was rejected.
                return d.findViewById(R.id.tv_verify_hint).getVisibility() == View.VISIBLE;
            }
        });
        settle();
        ((EditText) d.findViewById(R.id.et_verify_img)).setText(MemberApi.pictureShown(backend.store));
        click(d.findViewById(R.id.tv_verify_confirm));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !d.isShowing();
            }
        });
        String code = MemberApi.smsReceived(backend.store, "13922223333");
        // Passing the picture code sends a new SMS with a code different from the fourth.
        assertFalse(code.equals(sms));
        // 旧的验证码不再有效, 新的可以注册
        type(register, R.id.register_pass, "abc123");
        // The last code from the loop is refused with 验证码错误 and no member is created. Only the new
        // code registers the number.
        type(register, R.id.register_edphonecode, sms);
        click(register.findViewById(R.id.register_btnext));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(backend.store.memberByPhone("13922223333"));
        type(register, R.id.register_edphonecode, code);
        click(register.findViewById(R.id.register_btnext));
        waitFinished(register);
        assertEquals("abc123", backend.store.memberByPhone("13922223333").password);
    }
}
