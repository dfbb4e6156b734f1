/*
 * Walks the account-safety screens, reached from the member centre through account management, and
 * checks each step's result in backend.store and in SpUtil preferences. safety opens the screen
 * for a given nickname, while waitFinished and waitSms poll for an activity to close and for the
 * backend to hold an SMS code for a phone. Changing the bound phone goes through an SMS check on
 * the old phone, the new number, a picture code and a new SMS code, then sends the user to log in
 * again. A member without a phone binds an already registered number by giving that number's login
 * password. A password change rejects a wrong old password before saving.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.view.View;

import com.garterex.lidushangcheng.activity.AlterBindActivity;
import com.garterex.lidushangcheng.activity.BindMobilePasswordActivity;
import com.garterex.lidushangcheng.activity.CellPhoneNumberActivity;
import com.garterex.lidushangcheng.activity.ChangePasswordActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.SafetyActivity;
import com.garterex.lidushangcheng.activity.SendSmsCodeLoginActivity;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.garterex.lidushangcheng.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import lidu.backend.MemberApi;
import lidu.backend.Store;

import static com.garterex.lidushangcheng.AccountTest.waitToast;
import static com.garterex.lidushangcheng.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 账户安全 (账户管理里的 "账户安全"): 打码的绑定手机, 改绑手机, 给没有手机号的账户绑手机, 改登录密码
 */
public class SafetyTest extends AppTestBase {

    private static SafetyActivity safety(String nickname) {
        // Chains MineTest.mine and AccountTest.account, both of which take the nickname that shows
        // once member info has loaded.
        Activity account = AccountTest.account(MineTest.mine(nickname).get(), nickname).get();
        click(account.findViewById(R.id.account_ll_safety));
        return next(account, SafetyActivity.class).get();
    }

    private static void waitFinished(final Activity a) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Each step's screen closes itself before the next one is read, so the test waits
                // on isFinishing and not on a fixed delay.
                return a.isFinishing();
            }
        });
    }

    private void waitSms(final String phone) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // smsReceived gives the code the backend issued to that phone, or null until one
                // is sent; the tests type that value as a user would.
                return MemberApi.smsReceived(backend.store, phone) != null;
            }
        });
    }

    @Test
    public void changeBoundPhone() {
        login();
        SafetyActivity safety = safety("小丽");
        // The bound phone shows masked, keeping its first three and last four digits.
        assertTrue(texts(safety).contains("138****8000"));
        click(safety.findViewById(R.id.safety_bind));
        // 先核原手机的短信验证码
        SendSmsCodeLoginActivity old = next(safety, SendSmsCodeLoginActivity.class).get();
        click(old.findViewById(R.id.sendsms_btphonecode));
        waitSms("13800138000");
        type(old, R.id.sendsms_edphonecode, MemberApi.smsReceived(backend.store, "13800138000"));
        click(old.findViewById(R.id.sendsms_btnext));
        waitFinished(old);
        CellPhoneNumberActivity cell = next(old, CellPhoneNumberActivity.class).get();
        type(cell, R.id.register_edphone, "13900139000");
        click(cell.findViewById(R.id.register_btnext));
        waitFinished(cell);
        // 新手机: 图片验证码, 短信验证码 (先错后对)
        AlterBindActivity bind = next(cell, AlterBindActivity.class).get();
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // pictureShown gives the picture-code answer once the screen has fetched its
                // image; it is null before that.
                return MemberApi.pictureShown(backend.store) != null;
            }
        });
        type(bind, R.id.alterbind_edpatterning, MemberApi.pictureShown(backend.store));
        final View send = bind.findViewById(R.id.alterbind_btphonecode);
        click(send);
        waitSms("13900139000");
        // 等应用收到 "已发送" (按钮开始倒计时), 免得这条提示盖过后面的
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !send.isEnabled();
            }
        });
        // A wrong SMS code must be refused by the backend and must leave the stored phone
        // unchanged.
        type(bind, R.id.alterbind_edphonecode, "0000");
        click(bind.findViewById(R.id.alterbind_btnext));
        waitToast("验证码错误");
        assertEquals("13800138000", backend.store.members.get("1001").phone);
        type(bind, R.id.alterbind_edphonecode, MemberApi.smsReceived(backend.store, "13900139000"));
        click(bind.findViewById(R.id.alterbind_btnext));
        waitFinished(bind);
        // A successful rebind leads to the login screen. All sessions are dropped and isLogin is
        // cleared, while the password stays as it was.
        next(bind, Login_Activity.class);
        Store.Member m = backend.store.members.get("1001");
        assertEquals("13900139000", m.phone);
        assertEquals("123456", m.password);
        assertTrue(backend.store.sessions.isEmpty());
        assertFalse(SpUtil.getBoolean(bind, "isLogin", true));
    }

    @Test
    public void bindPhoneToWeChatAccount() {
        // 微信登录的会员没有手机号
        WXEntryActivity wx = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // wxAuthorize registers the open id with backend.store and returns an auth code; passing
        // it in a SendAuth.Resp to onResp runs the app's login path as if the SDK had answered.
        resp.code = MemberApi.wxAuthorize(backend.store, "wx-open-9");
        wx.onResp(resp);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Login counts as done once isLogin is true and a non-empty member id is saved;
                // SpUtil is read here with a null context.
                return SpUtil.getBoolean(null, "isLogin", false) && SpUtil.getString(null, "mid", "").length() > 0;
            }
        });
        SafetyActivity safety = safety("微信用户");
        assertTrue(texts(safety).contains("去绑定"));
        click(safety.findViewById(R.id.safety_bind));
        CellPhoneNumberActivity cell = next(safety, CellPhoneNumberActivity.class).get();
        // The phone screen opens with a dialog that has to be confirmed before a number can be
        // typed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        type(cell, R.id.register_edphone, "13800138000");
        click(cell.findViewById(R.id.register_btnext));
        waitFinished(cell);
        // 号码已注册: 输它的登录密码; 错的被拒
        BindMobilePasswordActivity pass = next(cell, BindMobilePasswordActivity.class).get();
        View confirm = pass.findViewById(R.id.bt_confirm);
        // The number is already bound to member "1001", so the app asks for that member's
        // password, and a wrong one must leave no session for that member.
        type(pass, R.id.et_password, "654321");
        click(confirm);
        waitToast("登录密码错误");
        assertFalse(backend.store.sessions.containsValue("1001"));
        type(pass, R.id.et_password, "123456");
        click(confirm);
        waitToast("恭喜您绑定成功");
        assertTrue(pass.isFinishing());
        // Binding signs in as the existing member: its login name is saved and a session for
        // "1001" appears in the store.
        assertEquals("13800138000", SpUtil.getString(pass, "member_loginName", ""));
        assertTrue(backend.store.sessions.containsValue("1001"));
    }

    @Test
    public void changeLoginPassword() {
        login();
        SafetyActivity safety = safety("小丽");
        click(safety.findViewById(R.id.safety_pass));
        ChangePasswordActivity change = next(safety, ChangePasswordActivity.class).get();
        type(change, R.id.et_old_password, "654321");
        type(change, R.id.et_new_password, "abc789");
        type(change, R.id.et_new_password_again, "abc789");
        click(change.findViewById(R.id.bt_confirm));
        // A wrong old password is refused and the stored password stays unchanged.
        waitToast("原始密码错误,请输入正确密码");
        assertEquals("123456", backend.store.members.get("1001").password);
        type(change, R.id.et_old_password, "123456");
        click(change.findViewById(R.id.bt_confirm));
        waitToast("密码修改成功,请重新登录.");
        assertEquals("abc789", backend.store.members.get("1001").password);
        // After a successful change the saved PASSWORD preference is emptied, and the app moves on
        // to the login screen.
        assertEquals("", SpUtil.getString(change, "PASSWORD", ""));
        next(change, Login_Activity.class);
    }
}
