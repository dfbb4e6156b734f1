/*
 * Drives role applications from the member centre: choosing a type, the terms screen, the data
 * form with uploaded images, the audit screen and re-applying, plus paying the upgrade fee.
 * Applications live in SellerApi.state(backend.store).applications, keyed by member id. Tests
 * either create one through the form or put an Application in directly to start from a given
 * state, and the screen that mine_apply opens follows that state. photo, pick, upload and
 * waitDialog are the shared steps: upload picks an image for a form slot and waits until SpUtil
 * holds an upload path for it.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.garterex.lidushangcheng.activity.ApplyAuditActivity;
import com.garterex.lidushangcheng.activity.ApplyDataActivity;
import com.garterex.lidushangcheng.activity.ApplyForActivity;
import com.garterex.lidushangcheng.activity.ApplyPayActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.PayResultActivity;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.unionpay.UPPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import lidu.backend.SellerApi;
import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 申请角色 (会员中心的申请入驻 → 申请条件 → 提交资料 → 审核页, 未通过重新申请) 和付升级费 (第三方支付都未付)
 */
public class SellerApplyTest extends AppTestBase {

    /**
     * The ID value the form accepts; the first value typed in applyForRole is rejected with a
     * format toast.
     */
    static final String ID = "11010519491231002X";

    /** 相册 (替身读应用的图片目录) 里放一张小图 */
    static void photo() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "licence.png"));
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** 点图片位置, 从相册选图, 选图界面的结果交回 a (之后压缩和上传在后台进行) */
    static void pick(Activity a, View image) {
        click(image);
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择");
        // The album option starts the picker for result, and its intent is replayed into a real
        // ImageGridActivity whose result code and data go back to a.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        Shadows.shadowOf(a).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    static void waitDialog(final String text) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The null check comes first because getWindow on a missing dialog would throw;
                // the wait ends once any text in the dialog equals text.
                return ShadowDialog.getLatestDialog() != null
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
            }
        });
    }

    static void upload(final Activity form, int image, final String slot) {
        pick(form, form.findViewById(image));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The slot preference starts with "upload/" once the app has saved the server's
                // answer for that image; before that it is empty or holds another value.
                return SpUtil.getString(form, slot, "").startsWith("upload/");
            }
        });
    }

    @Test
    public void applyForRole() throws Exception {
        photo();
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        // 还没有申请: 选类型, 看申请条件, 同意后填资料
        click(main.findViewById(R.id.mine_apply));
        // The type choice opens as a dialog after a load, so the test waits for the option text
        // before tapping it.
        waitDialog("创客");
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创客");
        ApplyForActivity terms = next(main, ApplyForActivity.class).get();
        assertTrue(texts(terms).contains("创客介绍及申请条件"));
        click(terms.findViewById(R.id.apply_button));
        ApplyDataActivity form = next(terms, ApplyDataActivity.class).get();
        // For this type linearLayout11 stays hidden; the type "2" form below shows the
        // introduction field and needs two more images.
        assertEquals(View.GONE, form.findViewById(R.id.linearLayout11).getVisibility());

        MineTest.type(form, R.id.et_name, "王小丽");
        MineTest.type(form, R.id.et_ID, "110105194912310021");
        MineTest.type(form, R.id.et_phone, "13800138000");
        // Type "1" needs only images C, D and E, and each upload's answer is stored under the
        // matching preference key.
        upload(form, R.id.image3, "/verifyPictureC.png");
        upload(form, R.id.image31, "/verifyPictureD.png");
        upload(form, R.id.image6, "/verifyPictureE.png");
        // 身份证号校验不过, 电话超过 11 位: 都不提交
        click(form.findViewById(R.id.apply_button));
        AccountTest.waitToast("身份证号格式不正确");
        MineTest.type(form, R.id.et_ID, ID);
        MineTest.type(form, R.id.et_phone, "138001380001");
        click(form.findViewById(R.id.apply_button));
        AccountTest.waitToast("请上传完整资料");
        assertTrue(SellerApi.state(backend.store).applications.isEmpty());

        MineTest.type(form, R.id.et_phone, "13800138000");
        click(form.findViewById(R.id.apply_button));
        ApplyAuditActivity audit = next(form, ApplyAuditActivity.class).get();
        assertTrue(texts(audit).contains("您的资料提交成功，审核结果将在24小时内反馈给您，敬请期待！"));
        assertTrue(texts(audit).contains("试试其他功能"));
        // The saved application has type "1" from the picked role and state "1", and its pictures
        // are keyed by slot name in C, D, E order.
        SellerApi.Application a = SellerApi.state(backend.store).applications.get("1001");
        assertEquals("1", a.type);
        assertEquals("1", a.state);
        assertEquals("王小丽", a.name);
        assertEquals(ID, a.license);
        assertEquals("[verifyPictureC, verifyPictureD, verifyPictureE]", a.pictures.keySet().toString());
        // Each picture value is the key of an upload in backend.store.
        assertTrue(backend.store.uploads.containsKey(a.pictures.get("verifyPictureE")));

        // 审核中: 会员中心的申请入驻直接到审核页
        click(main.findViewById(R.id.mine_apply));
        assertTrue(texts(next(main, ApplyAuditActivity.class).get()).contains("申请中"));

        // 后台审核不通过: 看到原因, 重新申请回到资料页
        a.state = "3";
        a.reason = "身份证照片不清晰";
        click(main.findViewById(R.id.mine_apply));
        audit = next(main, ApplyAuditActivity.class).get();
        assertTrue(texts(audit).contains("很遗憾！您的资料审核未通过！"));
        assertTrue(texts(audit).contains("身份证照片不清晰"));
        assertTrue(texts(audit).contains("重新申请"));
        // Re-applying removes the stored application and passes type "1" on to the form through
        // the intent.
        click(audit.findViewById(R.id.apply_button));
        form = next(audit, ApplyDataActivity.class).get();
        assertEquals("1", form.getIntent().getStringExtra("type"));
        assertNull(SellerApi.state(backend.store).applications.get("1001"));
    }

    /** 平台运营商 (类型 "2") 填全套资料: 介绍和 A, B 两张图也要, 填齐了能提交 */
    @Test
    public void platformOperatorFillsTheFullForm() throws Exception {
        photo();
        login();
        // Starts from a rejected type "2" application so that re-applying opens the form for that
        // type.
        SellerApi.Application a = new SellerApi.Application();
        a.type = "2";
        a.state = "3";
        a.reason = "资料不全";
        SellerApi.state(backend.store).applications.put("1001", a);
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_apply));
        ApplyAuditActivity audit = next(main, ApplyAuditActivity.class).get();
        click(audit.findViewById(R.id.apply_button));
        ApplyDataActivity form = next(audit, ApplyDataActivity.class).get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_introduce).getVisibility());
        MineTest.type(form, R.id.et_name, "王小丽");
        MineTest.type(form, R.id.et_ID, ID);
        MineTest.type(form, R.id.et_introduce, "做本地生活服务");
        int[] images = {R.id.image1, R.id.image2, R.id.image3, R.id.image31, R.id.image6};
        for (int i = 0; i < images.length; i++) {
            // Slots A to E match image1, image2, image3, image31 and image6 in order; for example,
            // i = 2 gives "/verifyPictureC.png".
            upload(form, images[i], "/verifyPicture" + "ABCDE".charAt(i) + ".png");
        }
        click(form.findViewById(R.id.apply_button));
        next(form, ApplyAuditActivity.class).get();
        a = SellerApi.state(backend.store).applications.get("1001");
        assertEquals("2", a.type);
        // The introduction text is saved in the application's address field.
        assertEquals("做本地生活服务", a.address);
        assertEquals("[verifyPictureA, verifyPictureB, verifyPictureC, verifyPictureD, verifyPictureE]", a.pictures.keySet().toString());
    }

    @Test
    public void payUpgradeFee() {
        login();
        // 创客的申请已由后台审核通过, 待付年服务费
        SellerApi.Application a = new SellerApi.Application();
        a.type = "1";
        // A type "1" application in state "2" sends mine_apply straight to the pay screen.
        a.state = "2";
        SellerApi.state(backend.store).applications.put("1001", a);
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_apply));
        ApplyPayActivity pay = next(main, ApplyPayActivity.class).get();
        assertTrue(texts(pay).contains("¥ 365.00"));

        // 支付宝 (默认): 替身答未付
        tapText(pay.getWindow().getDecorView(), "立即支付");
        PayResultActivity result = next(pay, PayResultActivity.class).get();
        assertTrue(texts(result).contains("订单支付失败."));
        // The first attempt creates exactly one upgrade order, with the whole 365.00 due online.
        assertEquals(1, backend.store.upgradeOrders.size());
        Store.Order order = backend.store.upgradeOrders.values().iterator().next();
        assertTrue(texts(result).contains("订单编号: " + order.id));
        assertEquals(new BigDecimal("365.00"), order.online);

        // 再来, 用银联付同一张未付的订单: 也未付
        click(main.findViewById(R.id.mine_apply));
        pay = next(main, ApplyPayActivity.class).get();
        click(pay.findViewById(R.id.cb_yinlian));
        tapText(pay.getWindow().getDecorView(), "立即支付");
        final ApplyPayActivity paying = pay;
        // A one-element array lets the anonymous Condition hand back the captured intent, because
        // locals used inside it must be final.
        final ShadowActivity.IntentForResult[] plugin = new ShadowActivity.IntentForResult[1];
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The plugin is started asynchronously, so the test polls until a start-for-result
                // appears, and keeps it in the array.
                return (plugin[0] = Shadows.shadowOf(paying).getNextStartedActivityForResult()) != null;
            }
        });
        // The plugin's result is replayed into the pay screen as if it had returned from the real
        // payment screen.
        Activity up = Robolectric.buildActivity(UPPayActivity.class, plugin[0].intent).setup().get();
        Shadows.shadowOf(pay).receiveResult(plugin[0].intent, Shadows.shadowOf(up).getResultCode(),
                Shadows.shadowOf(up).getResultIntent());
        assertTrue(texts(next(pay, PayResultActivity.class).get()).contains("订单支付失败."));
        assertEquals(1, backend.store.upgradeOrders.size());
        // The unpaid order stays at status "10", and the member gains no paidRole.
        assertEquals("10", order.status);
        assertNull(backend.store.members.get("1001").paidRole);
    }
}
