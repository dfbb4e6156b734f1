/*
 * Robolectric tests of audition sign-up: the home channel grid opens the event page, then the
 * player form, then the review status, and a retry after a rejection. They also cover the
 * logged-out prompt and the refusal of an incomplete form. openSignUp and pickPhoto are shared
 * steps. pickPhoto waits on the total upload count in the backend store, and edits collects the
 * form's inputs in layout order.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.signup.SignUpActivity;
import com.garterex.lidushangcheng.signup.SignUpAuditingActivity;
import com.garterex.lidushangcheng.signup.SignUpPlayerDatumActivity;
import com.garterex.lidushangcheng.signup.SignupFaultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import lidu.backend.SignUpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignUpTest extends AppTestBase {

    @Test
    public void signUpFromHomeChannelThenTryAgainAfterRejection() throws Exception {
        login();
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes a blank 40x30 JPEG into the pictures directory so that an image file exists there
        // when photos are picked.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "me.jpg"));

        final Activity signUp = openSignUp();
        assertTrue(texts(signUp).contains("好声音海选"));
        assertTrue(texts(signUp).contains("杭州赛区"));
        click(signUp.findViewById(R.id.tv_next));
        final SignUpPlayerDatumActivity form = (SignUpPlayerDatumActivity) next(signUp);
        final View list = form.findViewById(R.id.tj_list);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The form has three inputs, filled below as name, age and remark.
                return edits(list).size() == 3;
            }
        });
        assertTrue(texts(list).contains("赛区："));
        edits(list).get(0).setText("李雷");
        edits(list).get(1).setText("20");
        // 选上海赛区, 再填下一项: 存的还是上海赛区
        ((Spinner) list.findViewById(R.id.tj_sp)).setSelection(1);
        settle();
        edits(list).get(2).setText("爱唱歌");
        list.requestLayout();// 软键盘弹出, 列表重新量过, 各行重新绑定
        settle();
        assertTrue(texts(list).contains("上海赛区"));
        // The cover upload brings the store to 1 upload, and the grid photo brings it to 2.
        pickPhoto(form, form.findViewById(R.id.tj_img_cover), 1);
        GridView grid = (GridView) form.findViewById(R.id.tj_gridview);
        // Builds a fresh view for grid item 0 from the adapter, not a laid-out child, and taps its
        // image.
        pickPhoto(form, grid.getAdapter().getView(0, null, grid).findViewById(R.id.tj_item_img), 2);
        click(form.findViewById(R.id.tj_button));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        assertTrue(texts(next(form)).contains("审核中"));
        SignUpApi.Entry entry = SignUpApi.entry(backend.store, "1001", "1");
        assertEquals("1", entry.status);
        // Choosing 上海赛区 at spinner index 1 is stored as area=12.
        assertEquals("{name=李雷, age=20, area=12, remark=爱唱歌}", entry.values.toString());
        // imgs holds the one grid photo, while imgUrl names an upload key.
        assertEquals(1, entry.imgs.size());
        assertTrue(backend.store.uploads.containsKey(entry.imgUrl));

        // 后台审核没通过; 再进报名页, 重新填写资料
        synchronized (backend.store) {
            // Status "3" with an opinion makes the event page show "审核未通过" and leads to the fault
            // screen.
            entry.status = "3";
            entry.auditOpinion = "照片不清晰";
        }
        Activity again = openSignUp();
        assertEquals("审核未通过", ((TextView) again.findViewById(R.id.tv_next)).getText().toString());
        click(again.findViewById(R.id.tv_next));
        Activity fault = next(again);
        assertTrue(fault instanceof SignupFaultActivity);
        assertTrue(texts(fault).contains("原因：照片不清晰"));
        click(fault.findViewById(R.id.bt_fault_again));
        final SignUpPlayerDatumActivity refill = (SignUpPlayerDatumActivity) next(fault);
        final View list2 = refill.findViewById(R.id.tj_list);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Also waits for the name field to be prefilled with the earlier value "李雷".
                return edits(list2).size() == 3 && "李雷".equals(edits(list2).get(0).getText().toString());
            }
        });
        edits(list2).get(0).setText("李小雷");
        click(refill.findViewById(R.id.tj_button));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(refill).peekNextStartedActivity() != null;
            }
        });
        assertTrue(next(refill) instanceof SignUpAuditingActivity);
        // The same entry object is updated in place: status goes back to "1", the opinion is
        // cleared and the new name is stored.
        assertEquals("1", entry.status);
        assertNull(entry.auditOpinion);
        assertEquals("李小雷", entry.values.get("name"));
    }

    @Test
    public void loggedOutSignUpAsksToLogInAndIncompleteFormIsRefused() {
        Activity signUp = openSignUp();
        click(signUp.findViewById(R.id.tv_next));
        settle();
        // The login prompt's confirm button starts Login_Activity.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        click(confirm);
        assertTrue(Shadows.shadowOf(signUp).getNextStartedActivity().getComponent().getClassName().equals(Login_Activity.class.getName()));

        login();
        // Starts the form directly for event type "1", skipping the home page.
        Activity form = start(SignUpPlayerDatumActivity.class, new android.content.Intent()
                .putExtra("activeAuditionVoteTypeId", "1"));
        settle();
        // Only the name is filled, so the submit starts nothing, shows a toast and stores no
        // entry.
        edits(form.findViewById(R.id.tj_list)).get(0).setText("韩梅梅");
        click(form.findViewById(R.id.tj_button));
        settle();
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        assertNull(SignUpApi.entry(backend.store, "1001", "1"));
    }

    /** 首页的 "海选报名" 频道打开报名页, 等它显示出按钮上的状态 */
    private static Activity openSignUp() {
        final Activity home = start(MainActivity_shop.class);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                GridView grid = (GridView) home.findViewById(R.id.gv_channel);
                // The home channel grid must hold exactly 8 channels. The sign-up channel is the
                // one at index 7.
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 8;
            }
        });
        GridView grid = (GridView) home.findViewById(R.id.gv_channel);
        // Builds a fresh view for item 7 from the adapter and taps its image.
        click(grid.getAdapter().getView(7, null, grid).findViewById(R.id.image));
        final Activity signUp = next(home);
        assertTrue(signUp instanceof SignUpActivity);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // An empty button means the sign-up status has not loaded yet.
                return ((TextView) signUp.findViewById(R.id.tv_next)).getText().length() > 0;
            }
        });
        settle();
        return signUp;
    }

    /** 点 trigger, 在弹出的选单里 "去相册选择", 把选图界面的结果交回, 等上传完 */
    private void pickPhoto(Activity form, View trigger, final int uploads) {
        // next(form) returns the picker that the album choice started. Its result code and result
        // intent are handed back to form, so the picker must have set its result already. uploads
        // is the total expected in the store afterwards.
        click(trigger);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择");
        Activity picker = next(form);
        Shadows.shadowOf(form).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return backend.store.uploads.size() == uploads;
            }
        });
        settle();
    }

    /**
     * Collects EditTexts depth-first, so index 0 is the first input in layout order.
     */
    private static List<EditText> edits(View v) {
        List<EditText> out = new ArrayList<EditText>();
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(edits(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
