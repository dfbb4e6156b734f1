/*
 * Robolectric tests drive the seller flows through the real screens against an in-memory backend
 * store. A paid member files a shop application and then a category certification. The shop page's
 * JavaScript bridge opens the seller dashboard, and a member who never paid is refused its
 * channels. The helpers chain one screen into the next: selfManagement opens self-management and
 * waits for its two status labels, category opens the certification screen on a chosen spinner
 * entry, and pickAndCrop answers the gallery and crop requests. Upload checks count every entry in
 * backend.store.uploads, so each expected number includes the images uploaded by earlier steps of
 * the same test.
 */
package com.garterex.lidushangcheng;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.ApplyAuditActivity;
import com.garterex.lidushangcheng.activity.ApplyCategoryActivity;
import com.garterex.lidushangcheng.activity.ApplyStoreActivity;
import com.garterex.lidushangcheng.activity.ExtensionActivity;
import com.garterex.lidushangcheng.activity.MainActivity_Seller;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.QRActivity;
import com.garterex.lidushangcheng.activity.SelfManagementActivity;
import com.garterex.lidushangcheng.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import lidu.backend.PromoteApi;
import lidu.backend.SellerApi;
import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 卖家: 自营管理 (申请开店, 类目资质认证), 店铺页打开的卖家首页 (数字, 推广中心, 分享赚钱).
 * 卖家要付过升级费, 而支付都答未付: 这里由测试把会员设成付过费的创客.
 */
public class SellerDashboardTest extends AppTestBase {

    /**
     * Calls SellerApplyTest.photo() only for its effect and ignores what it returns. It relies on
     * that call having written licence.png into the app's external pictures directory.
     */
    static File photo() throws Exception {
        SellerApplyTest.photo();
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "licence.png");
    }

    /**
     * Blocks until tv_shop shows the expected shop state and tv_verify shows the certification
     * state, so each call also checks what the backend reports. Before any application both are
     * "未认证".
     */
    static SelfManagementActivity selfManagement(MainActivity_shop main, String shop, String verify) {
        click(main.findViewById(R.id.mine_self));
        SelfManagementActivity self = next(main, SelfManagementActivity.class).get();
        MineTest.waitShown(self.findViewById(R.id.tv_shop), shop);
        MineTest.waitShown(self.findViewById(R.id.tv_verify), verify);
        return self;
    }

    /**
     * Checks both the adapter count and the laid-out child count, so that callers can then reach
     * every row with getChildAt(i). If fewer than n rows fit on screen, the condition never holds.
     */
    static void waitRows(final ListView list, final int n) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return list.getAdapter() != null && list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        });
    }

    /**
     * n is the total number of uploads in the store for the whole test, not for this call. settle
     * lets the screen handle the upload reply before the next step starts.
     */
    static void waitUploads(final Store store, final int n) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return store.uploads.size() == n;
            }
        });
        settle();
    }

    /** 类目资质的一项: 从相册选图 (系统相册给回文件), 再由系统裁剪写出裁好的图 */
    static void pickAndCrop(Activity a, View image, File photo) throws Exception {
        // The sequence is: tap the image, choose the album item in the dialog, answer the gallery
        // request, then answer the crop request that the gallery result triggers.
        click(image);
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择");
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Returns the photo's file Uri as the gallery result, which makes the activity start a
        // crop request next.
        Shadows.shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // The crop request names where the cropped image must go. Nothing performs the crop here,
        // so the test copies the photo to that path itself and then reports RESULT_OK with no
        // data.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Shadows.shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /**
     * The spinner must first hold exactly 3 categories, whatever items is. position selects the
     * category and items is its row count: position 2 gives 2 rows and position 0 gives 3.
     */
    static ApplyCategoryActivity category(SelfManagementActivity self, int position, int items) {
        click(self.findViewById(R.id.bt_applyverify));
        ApplyCategoryActivity apply = next(self, ApplyCategoryActivity.class).get();
        final Spinner spinner = (Spinner) apply.findViewById(R.id.sp_category);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3;
            }
        });
        spinner.setSelection(position);
        waitRows((ListView) apply.findViewById(R.id.lv_verify), items);
        return apply;
    }

    @Test
    public void certifyShop() throws Exception {
        File photo = photo();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Member 1001 is marked as having paid before login, so self-management opens instead of
        // refusing.
        backend.store.members.get("1001").paidRole = "1";
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        SelfManagementActivity self = selfManagement(main, "未认证", "未认证");

        // 申请开店: 类别 (第一个, 个体工商户) 要的三张图, 名称, 证件号, 地址
        click(self.findViewById(R.id.bt_applyshop));
        ApplyStoreActivity store = next(self, ApplyStoreActivity.class).get();
        ListView rows = (ListView) store.findViewById(R.id.apply_list);
        waitRows(rows, 3);
        assertTrue(texts(rows).contains("1,营业执照"));
        for (int i = 0; i < 3; i++) {
            SellerApplyTest.pick(store, rows.getChildAt(i).findViewById(R.id.image));
            // After image i the store holds i + 1 uploads, so the count goes 1, 2, 3.
            waitUploads(backend.store, i + 1);
        }
        MineTest.type(store, R.id.et_name, "小丽百货");
        MineTest.type(store, R.id.et_ID, SellerApplyTest.ID);
        MineTest.type(store, R.id.et_phone, "13800138000");
        MineTest.type(store, R.id.et_introduce, "浙江省杭州市西湖区文三路100号");
        click(store.findViewById(R.id.apply_button));
        assertTrue(texts(next(store, ApplyAuditActivity.class).get()).contains("申请中"));
        // The application is stored under member id 1001. The first category yields type "0" and
        // verifyTypeId "1", and the three images fill keys verifyPictureA to verifyPictureC.
        SellerApi.Application shop = SellerApi.state(backend.store).applications.get("1001");
        assertEquals("0", shop.type);
        assertEquals("1", shop.verifyTypeId);
        assertEquals("浙江省杭州市西湖区文三路100号", shop.address);
        assertEquals("[verifyPictureA, verifyPictureB, verifyPictureC]", shop.pictures.keySet().toString());

        // 类目资质: 选品牌代理 (两张图), 上传
        self = selfManagement(main, "审核中", "未认证");
        // 类别还没载入就点上传: 只提示资料不全
        click(self.findViewById(R.id.bt_applyverify));
        // Taps submit on a fresh certification screen before its categories have loaded.
        click(next(self, ApplyCategoryActivity.class).get().findViewById(R.id.bt_update));
        AccountTest.waitToast("请上传完整资料.");
        ApplyCategoryActivity apply = category(self, 2, 2);
        ListView items = (ListView) apply.findViewById(R.id.lv_verify);
        assertTrue(texts(items).contains("2,品牌授权书"));
        for (int i = 0; i < 2; i++) {
            pickAndCrop(apply, items.getChildAt(i).findViewById(R.id.iv_license), photo);
            // The three shop images are already in the store, so these two uploads bring the count
            // to 4 and then 5.
            waitUploads(backend.store, 4 + i);
        }
        // 开店申请的提示也是这句: 等新的一条
        final int toasts = ShadowToast.shownToastCount();
        click(apply.findViewById(R.id.bt_update));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        SellerApi.Certification v = SellerApi.state(backend.store).certifications.get("1001");
        // Spinner position 2 is stored as verifyTypeId 3, an int here while the shop application
        // keeps it as a String.
        assertEquals(3, v.verifyTypeId);
        assertEquals("[verifyPictureA, verifyPictureB]", v.pictures.keySet().toString());
        // The stored picture value is itself a key of the store's uploads.
        assertTrue(backend.store.uploads.containsKey(v.pictures.get("verifyPictureB")));

        // 后台通过了开店, 资质还在审
        shop.state = "2";
        // With shop state set to "2", the next visit shows the shop as certified while the
        // certification is still under review.
        selfManagement(main, "已认证", "审核中");
    }

    @Test
    public void sellerDashboard() {
        // paidRole "1" leads to the dashboard titled "创客运营管理". The later "0" leads to the merchant
        // title.
        m().paidRole = "1";
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_shop));
        ShopActivity shop = next(main, ShopActivity.class).get();

        // 店铺网页经桥打开扫码和卖家首页
        WebView page = (WebView) shop.findViewById(R.id.wv_shop);
        // Fetches the object registered under the name "push" and calls its methods directly, the
        // way page script would.
        ShopActivity.JavaScriptObject push = (ShopActivity.JavaScriptObject) Shadows.shadowOf(page).getJavascriptInterface("push");
        // With "code" the bridge opens the QR screen. Without an argument it opens the seller
        // dashboard.
        push.pushViewController("code");
        next(shop, QRActivity.class);
        push.pushViewController();
        final MainActivity_Seller seller = next(shop, MainActivity_Seller.class).get();
        assertEquals("创客运营管理", ((TextView) seller.findViewById(R.id.tv_title)).getText().toString());
        // 数字同返利明细 (种子里的客户和订单)
        Map<String, Object> rebates = PromoteApi.rebateInfo(backend.store, "1001");
        // Waits for the today-rebate label to appear. The other labels are checked once it is
        // shown.
        MineTest.waitShown(seller.findViewById(R.id.tv_todayRebate), (String) rebates.get("totalRebate"));
        // The balance is compared with the fixed text "1000.00", not with a value read from the
        // store.
        assertEquals("1000.00", ((TextView) seller.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(rebates.get("memberCount"), ((TextView) seller.findViewById(R.id.tv_platformMemberNum)).getText().toString());
        assertEquals(rebates.get("totalRebateToday"), ((TextView) seller.findViewById(R.id.tv_todayMoney)).getText().toString());

        // 推广中心
        GridView grid = (GridView) seller.findViewById(R.id.gv_function);
        tapItem(grid, "推广中心");
        next(seller, ExtensionActivity.class);

        // 分享赚钱: 要读存储的权限; 分享面板上复制链接
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tapItem(grid, "分享赚钱");
        SellerApplyTest.waitDialog("复制链接");
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        AccountTest.waitToast("复制成功，可以发给朋友们了。");
        ClipboardManager cm = (ClipboardManager) seller.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link carries the member id as mId=1001.
        assertEquals("https://m.shop.example/share/fxzhuanqiancy.html?mId=1001", cm.getText().toString());

        // 付过费的商家再登录: 商家的菜单, 没有分享赚钱
        m().paidRole = "0";
        login();
        // Reuses the bridge object from the first shop page after logging in again.
        push.pushViewController();
        MainActivity_Seller merchant = next(shop, MainActivity_Seller.class).get();
        assertEquals("商家运营管理", ((TextView) merchant.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(merchant.findViewById(R.id.gv_function)).contains("推广中心"));
        assertTrue(!texts(merchant.findViewById(R.id.gv_function)).contains("分享赚钱"));
    }

    /**
     * Scans only the laid-out children and passes i both as position and as id. It throws if no
     * visible item contains the text.
     */
    static void tapItem(GridView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(text)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                tick();
                return;
            }
        }
        throw new AssertionError("没有 " + text);
    }

    /** 申请通过而没付升级费的会员不是卖家: 首页没有数字, 进不了推广中心和自营管理 */
    @Test
    public void notASellerUntilPaid() {
        // The application is approved (type "1", state "2"), but paidRole is never set, so this
        // member is approved and unpaid.
        SellerApi.Application a = new SellerApi.Application();
        a.type = "1";
        a.state = "2";
        SellerApi.state(backend.store).applications.put("1001", a);
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_self));
        next(main, SelfManagementActivity.class);
        AccountTest.waitToast("你还不是大咖");

        click(main.findViewById(R.id.mine_shop));
        ShopActivity shop = next(main, ShopActivity.class).get();
        WebView page = (WebView) shop.findViewById(R.id.wv_shop);
        ((ShopActivity.JavaScriptObject) Shadows.shadowOf(page).getJavascriptInterface("push")).pushViewController();
        MainActivity_Seller seller = next(shop, MainActivity_Seller.class).get();
        // Lets the dashboard load before the promotion item is tapped.
        settle();
        tapItem((GridView) seller.findViewById(R.id.gv_function), "推广中心");
        AccountTest.waitToast("你没有进入此频道的权限。");
        Intent next = Shadows.shadowOf(seller).peekNextStartedActivity();
        // Passes if no activity was started at all, or if the one started is not the promotion
        // center.
        assertTrue(next == null || !ExtensionActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("", ((TextView) seller.findViewById(R.id.tv_balance)).getText().toString());
        // The refusals above leave paidRole unset.
        assertNull(m().paidRole);
    }

    /**
     * Member 1001, whose records the tests look up after login().
     */
    Store.Member m() {
        return backend.store.members.get("1001");
    }

    /** 换类别后, 前一个类别上传的图不再算数 */
    @Test
    public void earlierCategoryImagesNotCounted() throws Exception {
        File photo = photo();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        m().paidRole = "1";
        login();
        SelfManagementActivity self = selfManagement(MineTest.mine("小丽").get(), "未认证", "未认证");
        // Category 2 has two rows, and filling both brings the upload count to 1 and then 2.
        ApplyCategoryActivity apply = category(self, 2, 2);
        ListView items = (ListView) apply.findViewById(R.id.lv_verify);
        for (int i = 0; i < 2; i++) {
            pickAndCrop(apply, items.getChildAt(i).findViewById(R.id.iv_license), photo);
            waitUploads(backend.store, 1 + i);
        }
        ((Spinner) apply.findViewById(R.id.sp_category)).setSelection(0);
        waitRows(items, 3);
        pickAndCrop(apply, items.getChildAt(2).findViewById(R.id.iv_license), photo);
        waitUploads(backend.store, 3);
        click(apply.findViewById(R.id.bt_update));
        AccountTest.waitToast("请上传完整资料.");
        assertTrue(SellerApi.state(backend.store).certifications.isEmpty());
    }
}
