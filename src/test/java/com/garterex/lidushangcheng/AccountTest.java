/*
 * Runs account-management flows against the backend store: changing the head picture through the
 * image picker, changing the nickname, and logging out. Each test logs in, opens the member centre
 * and goes to AccountActivity through the account helper. It then checks both the UI (toasts and
 * shown text) and the backend store or saved preferences.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.AccountActivity;
import com.garterex.lidushangcheng.activity.AlterNameActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 账户管理 (会员中心的 "账户管理"): 换头像, 改昵称, 退出登录
 */
public class AccountTest extends AppTestBase {

    /** 从会员中心进账户管理, 等资料出来 */
    static ActivityController<AccountActivity> account(MainActivity_shop main, String nickname) {
        // Goes from the member centre to AccountActivity and returns only after the name row shows
        // the expected nickname, so callers start from loaded data.
        click(main.findViewById(R.id.mine_account));
        ActivityController<AccountActivity> ac = next(main, AccountActivity.class);
        MineTest.waitShown(ac.get().findViewById(R.id.account_name), nickname);
        return ac;
    }

    /**
     * Polls until the most recent toast has exactly this text, so an older toast does not satisfy
     * the wait.
     */
    static void waitToast(final String text) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Walks the whole view tree and clicks every TextView whose text matches exactly, not just the
     * first one found.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void changeHeadPicture() throws Exception {
        // 相册里的一张小图
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The picture directory may not exist yet, so it is created before the file is written.
        dir.mkdirs();
        File png = new File(dir, "head.png");
        FileOutputStream out = new FileOutputStream(png);
        // A blank 16 × 16 PNG is enough for the test to compare the uploaded bytes with the file.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        login();
        // The nickname is passed twice: once to wait for the member centre and once to wait for
        // the account screen.
        AccountActivity account = account(MineTest.mine("小丽").get(), "小丽").get();

        click(account.findViewById(R.id.account_ll_head));
        // Picks the album option from the latest dialog by its visible text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择");
        // Takes the intent AccountActivity started for a result and runs the picker activity with
        // that same intent.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(account).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        // Returns the picker's result code and intent to AccountActivity, as the system would when
        // the picker finishes.
        Shadows.shadowOf(account).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        waitToast("修改成功");
        // The store keys the logged-in member as "1001". Its new head picture must be stored under
        // upload/ with the same bytes as the file.
        String headPic = backend.store.members.get("1001").headPic;
        assertTrue(headPic.startsWith("upload/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), backend.store.uploads.get(headPic));
    }

    @Test
    public void changeNickname() {
        login();
        ActivityController<AccountActivity> ac = account(MineTest.mine("小丽").get(), "小丽");
        click(ac.get().findViewById(R.id.account_ll_name));
        AlterNameActivity alter = next(ac.get(), AlterNameActivity.class).get();
        EditText edit = (EditText) alter.findViewById(R.id.alter_edit);
        // The edit field starts filled with the current nickname.
        assertEquals("小丽", edit.getText().toString());
        edit.setText("丽丽");
        click(alter.findViewById(R.id.alter_text));
        waitToast("修改成功");
        assertEquals("丽丽", backend.store.members.get("1001").nickname);
        // The new nickname must also be saved in preferences under member_nickname.
        assertEquals("丽丽", SpUtil.getString(alter, "member_nickname", ""));
        alter.back(null);
        // Pausing and resuming the account screen lets it show the new nickname when it becomes
        // visible again.
        ac.pause().resume();
        MineTest.waitShown(ac.get().findViewById(R.id.account_name), "丽丽");
    }

    @Test
    public void logOut() {
        login();
        ActivityController<MainActivity_shop> mc = MineTest.mine("小丽");
        MainActivity_shop main = mc.get();
        final AccountActivity account = account(main, "小丽").get();
        click(account.findViewById(R.id.center_button));
        // Confirms the logout dialog with its positive button.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return account.isFinishing();
            }
        });
        // Logging out must remove the server session and clear the isLogin flag. The default of
        // true makes a missing key fail the check.
        assertTrue(backend.store.sessions.isEmpty());
        assertFalse(SpUtil.getBoolean(account, "isLogin", true));
        // 回到会员中心: 未登录, 点登录去登录页
        mc.pause().resume();
        // After resuming, the member centre must show the login prompt and no longer show the old
        // nickname.
        View centre = main.findViewById(R.id.fl_fragment);
        MineTest.waitShown(centre, "登录/注册");
        assertFalse(texts(centre).contains("小丽"));
        // The login row must now open Login_Activity.
        click(main.findViewById(R.id.mine_login));
        next(main, Login_Activity.class);
    }
}
