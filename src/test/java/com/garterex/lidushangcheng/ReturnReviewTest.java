/*
 * Covers the return and review flows against backend.store on a 4000dp-tall screen configuration.
 * photo writes a small PNG into the app's external pictures directory, and pickPhoto passes the
 * image picker's result back to the calling activity, then waits until backend.store records an
 * upload. Each test checks both the screens shown and the stored records. These include a return's
 * reason, pictures and counts, a review's rating and pictures, the order flags, and the review
 * list's paging after a resume.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.AppraiseActivity;
import com.garterex.lidushangcheng.activity.AppraiseFinishActivity;
import com.garterex.lidushangcheng.activity.AppraiseListActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.OrderDetailActivity;
import com.garterex.lidushangcheng.activity.ReturnBillActivity;
import com.garterex.lidushangcheng.activity.ReturnGoodsActivity;
import com.garterex.lidushangcheng.activity.SalesReturnActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 退货 (选件数, 原因, 照片, 退货单) 和评价 (星级, 文字, 照片, 我的评价, 商品页)
 */
@Config(qualifiers = "h4000dp")
public class ReturnReviewTest extends AppTestBase {

    /** 相册里有一张小图 */
    static void photo() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // FileOutputStream fails if the parent directory is missing, so mkdirs makes sure it
        // exists first.
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "goods.png"));
        // A 16x16 ARGB bitmap compressed as PNG gives a readable image file; the quality argument
        // of 100 has no effect for the lossless PNG format.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** 选 "去相册选择", 把图片选择器的结果交回 a, 等图片压好传上去 */
    void pickPhoto(Activity a) {
        // The caller has already opened the photo sheet by tapping an image slot; this picks its
        // album option.
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择");
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from the exact intent the activity started for result, and its
        // result code and data are handed back through receiveResult, as the system does when a
        // picked-for-result screen returns.
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        Shadows.shadowOf(a).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Compression and upload finish off the main thread, so the test polls until
                // backend.store.uploads has an entry, and settle() then lets the screen apply the
                // answer.
                return !backend.store.uploads.isEmpty();
            }
        });
        settle();
    }

    String upload() {
        // Returns the first upload key; each test here picks exactly one photo, so this is the
        // single picture a record should list.
        return backend.store.uploads.keySet().iterator().next();
    }

    @Test
    public void returnGoods() throws Exception {
        photo();
        // 种子里已签收的那张
        Store.Order o = backend.store.orders.get(0);
        login();
        OrderDetailActivity d = OrderTest.detail(OrderTest.list(OrderTest.orders(R.id.mine_order_get)), 1);
        assertTrue(texts(d).contains("已签收"));
        click(d.findViewById(R.id.bt_return));
        ReturnGoodsActivity choose = (ReturnGoodsActivity) next(d);
        settle();
        // 耳机退 1 件 (共 2 件)
        View row = ((ListView) choose.findViewById(R.id.lv_return)).getChildAt(0);
        // Checking the row and then pressing reduce takes the headset count from two to one, which
        // later shows as "x1" and as backNum 1.
        click(row.findViewById(R.id.shopping_itemn_checkall));
        click(row.findViewById(R.id.shopping_itemn_reduce));
        settle();
        click(choose.findViewById(R.id.bt_return));
        SalesReturnActivity apply = (SalesReturnActivity) next(choose);
        assertTrue(texts(apply).containsAll(Arrays.asList("¥299.00", "退货 x1")));
        click(apply.findViewById(R.id.ll_type));
        ListView reasons = (ListView) MineTest.popup().getContentView().findViewById(R.id.lv_returnorder);
        // Picks reason position 1; the store records it as reason "0", which the test checks
        // below.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        GridView pictures = (GridView) apply.findViewById(R.id.gv_return);
        // Grid cell 0 is the add-photo slot; after one picked photo the grid's count goes from one
        // to two.
        click(pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.return_item_img));
        pickPhoto(apply);
        assertEquals(2, pictures.getAdapter().getCount());
        click(apply.findViewById(R.id.bt_applyreturn));
        settle();
        // The success popup offers a button that opens the return bill list.
        click(MineTest.popup().getContentView().findViewById(R.id.bt_return_bill));
        ReturnBillActivity bills = (ReturnBillActivity) next(apply);
        settle();
        assertTrue(OrderTest.rows((ListView) bills.findViewById(R.id.lv_returnbill)).containsAll(
                Arrays.asList("退货待处理", "x1", "示例商城")));
        Store.Return r = backend.store.returns.get(0);
        assertEquals("0", r.reason);
        assertEquals(Arrays.asList(upload()), r.pictures);
        assertEquals(1, o.goods.get(0).backNum);
        assertEquals("3", o.backStatus);
    }

    @Test
    public void reviewPurchase() throws Exception {
        photo();
        // OrderTest.order adds an order to review; its commentStatus is read at the end.
        Store.Order o = OrderTest.order(backend.store, "80", "1");
        login();
        OrderDetailActivity d = OrderTest.detail(OrderTest.list(OrderTest.orders(R.id.mine_order_comment)), 0);
        ListView goods = (ListView) d.findViewById(R.id.mlv_goodslist);
        // getView builds the goods row at position 1 directly, so its review button can be clicked
        // without the list laying it out.
        click(goods.getAdapter().getView(1, null, goods).findViewById(R.id.bt_order));
        AppraiseActivity a = (AppraiseActivity) next(d);
        ((RatingBar) a.findViewById(R.id.apprais_rb1)).setRating(4);
        ((RatingBar) a.findViewById(R.id.apprais_rb2)).setRating(4);
        ((RatingBar) a.findViewById(R.id.apprais_rb3)).setRating(5);
        ((EditText) a.findViewById(R.id.apprais_edit)).setText("信号稳定, 很好用");
        // 点了加图又取消, 再加一张: 只占一格
        click(a.findViewById(R.id.apprais_photo));
        // Cancelling the sheet must not take an image slot: after one real photo only the first
        // holder shows and the second stays hidden.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sheet_cancel));
        click(a.findViewById(R.id.apprais_photo));
        pickPhoto(a);
        assertTrue(a.findViewById(R.id.apprais_rl1).isShown());
        assertFalse(a.findViewById(R.id.apprais_rl2).isShown());
        click(a.findViewById(R.id.apprais_button));
        settle();
        AppraiseFinishActivity done = (AppraiseFinishActivity) next(a);
        click(done.findViewById(R.id.appraisefinish_continue));
        AppraiseListActivity mine = (AppraiseListActivity) next(done);
        settle();
        Store.Review r = backend.store.reviews.get(backend.store.reviews.size() - 1);
        // Of the three bars set to 4, 4 and 5, the stored step is 5.
        assertEquals(5, r.step);
        assertEquals(Arrays.asList(upload()), r.pictures);
        assertEquals("1", o.commentStatus);
        // 我的评价: 待评价没有了, 已评价有这条 (和以前的一条)
        assertTrue(mine.findViewById(R.id.appraise_linear).isShown());
        click(mine.findViewById(R.id.appraise_finishl));
        settle();
        assertTrue(OrderTest.rows((ListView) mine.findViewById(R.id.appraise_list)).contains("信号稳定, 很好用"));
        // The finished-review count reads 2: the new review plus one that is already in the store.
        assertEquals("2", ((TextView) mine.findViewById(R.id.appraise_finish)).getText().toString());
        // 商品页的评价里有它
        GoodsDetailsActivity page = GoodsDetailTest.goods("1", GoodsDetailTest.PHONE).get();
        click(page.findViewById(R.id.title_text3));
        GoodsDetailTest.waitText(page.getWindow().getDecorView(), "信号稳定, 很好用");
    }

    @Test
    public void reviewListPagesWithoutDuplicates() throws Exception {
        // 21 orders are one more than a page of 20, so the second page adds exactly one row.
        for (int i = 0; i < 21; i++) {
            OrderTest.order(backend.store, "80", "24");
        }
        login();
        ActivityController<AppraiseListActivity> c = Robolectric.buildActivity(AppraiseListActivity.class).setup();
        settle();
        ListView list = (ListView) c.get().findViewById(R.id.appraise_list);
        assertEquals(20, list.getAdapter().getCount());
        OrderTest.scrolledToEnd(list);
        assertEquals(21, list.getAdapter().getCount());
        // 去商品页看了再回来: 从第一页重来, 没有重复的行
        c.pause().resume();
        settle();
        assertEquals(20, list.getAdapter().getCount());
    }
}
