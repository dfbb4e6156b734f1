/*
 * Exercises the goods page end to end. It opens a page by goodsId, waits for both the name and the
 * "已售" text, then taps through reviews, the red packet, favourites, the More menu, the variant
 * dialog, buying, sharing and chat. Results are checked against the screen, toasts and
 * backend.store. View lookup goes through text search (byText, joined) rather than ids where rows
 * are built by adapters. goods returns an ActivityController, so one test can pause, stop, restart
 * and resume a page around another goods page. It uses this to check that answers arriving late do
 * not mix two products' data.
 */
package com.garterex.lidushangcheng;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.CartActivity;
import com.garterex.lidushangcheng.activity.CollectActivity;
import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.HistoryActivty;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SettlementOrderActivity;
import com.garterex.lidushangcheng.fragment.GoodsDetail_two;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lidu.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 商品页: 看详情, 看评价, 领红包, 收藏和更多菜单, 选款式加入购物车, 立即购买, 分享和客服
 */
@Config(qualifiers = "h1600dp")
public class GoodsDetailTest extends AppTestBase {

    /**
     * Product names used to tell that pages for goods "1" and "2" have loaded.
     */
    static final String PHONE = "星辰 X1 智能手机";
    static final String EARPHONE = "云音 无线蓝牙耳机";

    /** 打开商品页 (应用各处都以 goodsId 进商品页), 等名字出来 */
    static ActivityController<GoodsDetailsActivity> goods(String goodsId, String name) {
        // An ActivityController is used instead of start so callers can drive the page's lifecycle
        // later. The page counts as ready only after both the name and "已售" appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        ActivityController<GoodsDetailsActivity> c = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup();
        waitText(c.get().getWindow().getDecorView(), name);
        // 价格, 销量和红包在另一个回答 (动态信息) 里
        waitText(c.get().getWindow().getDecorView(), "已售");
        return c;
    }

    /** 等某段文字出现在界面上 */
    static void waitText(final View root, final String part) {
        // Polls until the text list under root, joined into one string, contains part.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return joined(root).contains(part);
            }
        });
    }

    static String joined(View root) {
        // List.toString wraps the texts as "[a, b]", so a part can only match inside one text or
        // across the ", " separator.
        return texts(root).toString();
    }

    /**
     * Depth-first and pre-order: the first TextView whose text contains part wins, and null means
     * none under v.
     */
    static View byText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点文字所在的可点的那一块 */
    static void tap(View v) {
        // Climbs from the matched text to the nearest ancestor with a click listener. The loop
        // assumes such an ancestor exists.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static Dialog dialog() {
        // Settling first lets a dialog shown from a posted callback be registered before the
        // latest one is read.
        settle();
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(final String part) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // String.valueOf turns a missing toast into "null", so the check keeps polling
                // instead of throwing.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part);
            }
        });
    }

    /** 在款式框里点第 n 个规格值 (第一个规格) */
    static void pickValue(Dialog d, int n) {
        // Only the first spec row (child 0 of lv_size) is used. Position and id are both passed as
        // n.
        ViewGroup sizes = (ViewGroup) d.findViewById(R.id.lv_size);
        AdapterView<?> grid = (AdapterView<?>) sizes.getChildAt(0).findViewById(R.id.gv_size);
        grid.performItemClick(grid.getChildAt(n), n, n);
    }

    @Test
    public void viewProduct() {
        login();
        // 首页猜你喜欢里点耳机那一格
        MainActivity_shop main = start(MainActivity_shop.class);
        final ListView home = (ListView) main.findViewById(R.id.lv_home);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // More than 3 adapter rows means the home list has got past its top sections to
                // the recommendations.
                return home.getAdapter() != null && home.getAdapter().getCount() > 3;
            }
        });
        // getView with a null convertView inflates a fresh row, so rows not on screen can be
        // searched too. The fresh row's listeners are still the adapter's own.
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            View name = byText(home.getAdapter().getView(i, null, home), EARPHONE);
            if (name != null) {
                tap(name);
                break;
            }
        }
        // next returns the activity that the tap started, here the earphone's page.
        GoodsDetailsActivity page = (GoodsDetailsActivity) next(main);
        View root = page.getWindow().getDecorView();
        waitText(root, "已售3560笔");
        String shown = joined(root);
        // shown is captured once, after "已售3560笔" appears, and the next checks read from that
        // snapshot.
        assertTrue(shown, shown.contains("红包立减 10 元"));
        assertTrue(shown, shown.contains("实付金额:289.00 元"));
        assertTrue(shown, shown.contains("闪购"));
        assertTrue(shown, shown.contains("示例商城"));
        // 两张图的轮播, 两个点
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_meal_show_dots)).getChildCount());
        waitText(root, "降噪效果好");
        // Re-joined on purpose: the review count arrives with the reviews, after shown was taken.
        assertTrue(shown, joined(root).contains("评价(1)"));
        waitText(root, "京东价 ¥319.00");
        // This product's third comparison-price row stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_contrast3).getVisibility());
        // 广告是另一个回答
        final ViewGroup ad = (ViewGroup) page.findViewById(R.id.ll_ad);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return ad.getChildCount() > 0;
            }
        });
        // 闪购倒计时: 抢购还有 6 小时内
        String hours = ((TextView) page.findViewById(R.id.tv_endtime_hour)).getText().toString();
        // Either 5 or 6 is accepted, because the remaining time may fall just below or at a whole
        // hour when read.
        assertTrue(hours, hours.equals("5") || hours.equals("6"));
        // 担保和服务说明
        click(page.findViewById(R.id.iv_guarantee));
        // The guarantee icon opens a popup window, while the service row opens a dialog.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        click(page.findViewById(R.id.ll_service));
        assertTrue(dialog().isShowing());
        // Dismissed so that later dialog() calls do not return this one.
        dialog().dismiss();
        // 商品下面的详情和猜你喜欢 (同类的耳机在前)
        waitText(page.findViewById(R.id.fl_bottom), "德音 入耳式有线耳机");
        // 详情页
        click(page.findViewById(R.id.title_text2));
        // Tapping the second title moves the pager to page 1, the details.
        assertEquals(1, page.vp_goodsdetail.getCurrentItem());
        click(byText(root, "规格参数"));
        waitText(root, "Type-C");
        // 浏览记下了
        List<Store.Visit> visits = backend.store.history.get("1001");
        // The last visit recorded for member 1001 is goods "2", the earphone just viewed.
        assertEquals("2", visits.get(visits.size() - 1).goodsId);
    }

    @Test
    public void readReviewsByRating() {
        GoodsDetailsActivity page = goods("1", PHONE).get();
        click(page.findViewById(R.id.title_text3));
        View root = page.getWindow().getDecorView();
        waitText(root, "收到时屏幕有划痕");
        // 4 total = 2 high + 1 middle + 1 low.
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_allnum)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_highnum)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_middlenum)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_lownum)).getText().toString());
        click(page.findViewById(R.id.tv_high));
        // Waits for the low review to vanish, not for good ones to appear, since the list is
        // replaced only when the filtered answer arrives.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !joined(page.findViewById(R.id.lv_comment)).contains("收到时屏幕有划痕");
            }
        });
        String good = joined(page.findViewById(R.id.lv_comment));
        assertTrue(good, good.contains("续航很强, 一天一充") && good.contains("拍照清楚, 物流快"));
        // Under tv_photo, the list has the scratched-screen review but not the camera one.
        click(page.findViewById(R.id.tv_photo));
        waitText(page.findViewById(R.id.lv_comment), "收到时屏幕有划痕");
        assertFalse(joined(page.findViewById(R.id.lv_comment)).contains("拍照清楚"));
    }

    @Test
    public void claimRedPacket() {
        login();
        GoodsDetailsActivity page = goods("1", PHONE).get();
        TextView get = (TextView) page.findViewById(R.id.tv_get_red);
        assertEquals("50.00元红包", ((TextView) page.findViewById(R.id.tv_give_red)).getText().toString());
        click(get);
        waitToast("领取成功");
        assertEquals("已领取", get.getText().toString());
        // After a successful claim, redBalance formats to 100.00 through Store.money. A refused
        // second claim must leave it unchanged.
        assertEquals("100.00", Store.money(backend.store.members.get("1001").redBalance));
        // 再开一次商品页再领: 后端不给
        GoodsDetailsActivity again = goods("1", PHONE).get();
        click(again.findViewById(R.id.tv_get_red));
        waitToast("您已领取过该红包");
        assertEquals("100.00", Store.money(backend.store.members.get("1001").redBalance));
    }

    @Test
    public void collectAndMoreMenu() {
        login();
        GoodsDetailsActivity page = goods("1", PHONE).get();
        click(page.findViewById(R.id.goodsdetails_collect));
        waitToast("收藏成功");
        // The member's favourites hold goods id 1 and nothing else, and the second tap empties
        // them.
        assertEquals("[1]", backend.store.favourites.get("1001").toString());
        click(page.findViewById(R.id.goodsdetails_collect));
        waitToast("取消收藏成功");
        assertTrue(backend.store.favourites.get("1001").isEmpty());
        // 更多: 首页, 浏览历史, 收藏, 购物车
        int[] rows = {R.id.ll_home, R.id.ll_history, R.id.ll_collect, R.id.ll_cart};
        Class<?>[] screens = {MainActivity_shop.class, HistoryActivty.class, CollectActivity.class, CartActivity.class};
        // Each pass reopens the More popup, because the previous row click started another screen.
        // next with a class checks which activity was launched.
        for (int i = 0; i < rows.length; i++) {
            click(byText(page.getWindow().getDecorView(), "更多"));
            click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(rows[i]));
            next(page, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void pickVariantAndAddToCart() {
        login();
        GoodsDetailsActivity page = goods("1", PHONE).get();
        // This bt_cart on the page opens the variant dialog. The dialog's own bt_cart, clicked
        // later, adds to the cart.
        click(page.findViewById(R.id.bt_cart));
        Dialog d = dialog();
        pickValue(d, 1);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The dialog's add button becomes clickable and the variant price shows only after
                // the chosen value is answered. The test waits for both.
                return d.findViewById(R.id.bt_cart).isClickable() && joined(d.getWindow().getDecorView()).contains("价格: ¥1999.00");
            }
        });
        settle();
        EditText num = (EditText) d.findViewById(R.id.et_num);
        // Quantity goes 1 → 2 → 3 → 2 with add, add, reduce.
        click(d.findViewById(R.id.bt_add));
        click(d.findViewById(R.id.bt_add));
        click(d.findViewById(R.id.bt_reduce));
        assertEquals("2", num.getText().toString());
        click(d.findViewById(R.id.bt_cart));
        waitToast("添加商品成功");
        waitText(page.findViewById(R.id.tv_cart_num), "2");
        Store.CartItem item = backend.store.carts.get("1001").get(0);
        // The cart stores the variant's id "1-112", not the bare goods id.
        assertEquals("1-112", item.goodsId);
        assertEquals(2, item.num);
        // 购物车里就有这一款
        click(page.findViewById(R.id.rl_cart));
        Activity cart = next(page);
        waitText(cart.getWindow().getDecorView(), "颜色：珍珠白");
        // 3998 = 2 × 1999.00.
        assertEquals("3998", ((TextView) cart.findViewById(R.id.shopping_priceall)).getText().toString());
    }

    @Test
    public void buyNow() {
        // No login is needed for buy now: the quantity and flags travel to SettlementOrderActivity
        // as string extras.
        GoodsDetailsActivity page = goods("1", PHONE).get();
        click(page.findViewById(R.id.bt_buy_now));
        Dialog d = dialog();
        click(d.findViewById(R.id.bt_add));
        click(d.findViewById(R.id.bt_buy_now));
        Intent buy = next(page, SettlementOrderActivity.class).get().getIntent();
        assertEquals("1", buy.getStringExtra("goodsId"));
        // "2" is the default 1 plus one bt_add.
        assertEquals("2", buy.getStringExtra("goodsNum"));
        assertEquals("1", buy.getStringExtra("goodsLookType"));
        assertEquals("0", buy.getStringExtra("isHaveQQG"));
    }

    @Test
    public void shareAndChat() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GoodsDetailsActivity page = goods("1", PHONE).get();
        click(byText(page.getWindow().getDecorView(), "分享"));
        Dialog board = dialog();
        assertTrue(joined(board.getWindow().getDecorView()).contains("复制链接"));
        click(byText(board.getWindow().getDecorView(), "复制链接"));
        waitToast("复制成功");
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the goods id as gId.
        assertTrue(cm.getText().toString().endsWith("&gId=1"));
        click(page.findViewById(R.id.goodsdetails_servicer));
        Activity chat = next(page);
        assertTrue(chat instanceof MQConversationActivity);
        assertTrue(joined(chat.getWindow().getDecorView()).contains("客服服务暂时无法连接"));
    }

    /**
     * 从这一页进了另一件商品又退回来, 页面重取详情的回答还没到: 两处的规格参数仍是这件商品的;
     * 回答到了以后猜你喜欢不重复
     */
    @Test
    public void detailTabsAfterReturningFromAnotherGoods() {
        // The phone page is stopped, not destroyed, while the earphone page opens, loads and is
        // destroyed. restart makes the phone page fetch its details again, and that answer is
        // still pending at the first check.
        ActivityController<GoodsDetailsActivity> phone = goods("1", PHONE);
        waitText(phone.get().findViewById(R.id.fl_bottom), "规格参数");
        phone.pause().stop();
        ActivityController<GoodsDetailsActivity> earphone = goods("2", EARPHONE);
        settle();
        earphone.pause().stop().destroy();
        phone.restart().resume();
        GoodsDetailsActivity page = phone.get();
        for (View tabs : new View[]{page.findViewById(R.id.fl_bottom), details(page)}) {
            ListView list = (ListView) tabs.findViewById(R.id.lv_bottom);
            // 点了就看, 不等主线程 (等了, 那个回答会换掉这些页签)
            tabs.findViewById(R.id.tv_standard).performClick();
            // Adapter row 1 must still show the phone's spec "6GB+128GB", not the earphone's. The
            // same holds in both the bottom tabs and the details fragment.
            assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("6GB+128GB"));
        }
        // 回答都到了以后, 详情下的猜你喜欢只列一遍 (两张详情图, 标题, 六件两件一行)
        settle();
        for (View tabs : new View[]{page.findViewById(R.id.fl_bottom), details(page)}) {
            // 6 rows = 2 detail images + 1 title + 3 rows of two recommended goods. A second copy
            // of the list would raise the count.
            assertEquals(6, ((ListView) tabs.findViewById(R.id.lv_bottom)).getAdapter().getCount());
        }
    }

    /** 商品页的第二页 (详情) */
    static View details(GoodsDetailsActivity page) {
        // Returns the view of the GoodsDetail_two fragment, or null if the fragment manager holds
        // none.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetail_two) {
                return f.getView();
            }
        }
        return null;
    }

    /** 规则和出错: 没登录收藏去登录, 没登录/0 件/超库存加不进购物车, 另一商品页不影响这一页的购买 */
    @Test
    public void refusalsAndOtherPage() {
        // Favouriting without login opens Login_Activity. Adding to the cart without login ends in
        // a toast.
        GoodsDetailsActivity page = goods("1", PHONE).get();
        click(page.findViewById(R.id.goodsdetails_collect));
        settle();
        next(page, Login_Activity.class);
        click(page.findViewById(R.id.bt_cart));
        click(dialog().findViewById(R.id.bt_cart));
        waitToast("请先登录");

        login();
        click(page.findViewById(R.id.bt_cart));
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_num)).setText("0");
        click(d.findViewById(R.id.bt_cart));
        waitToast("购买数量至少为1件");
        click(page.findViewById(R.id.bt_cart));
        d = dialog();
        ((EditText) d.findViewById(R.id.et_num)).setText("51");
        click(d.findViewById(R.id.bt_cart));
        waitToast("本商品最多购买50件");
        assertTrue(backend.store.carts.get("1001").isEmpty());

        // 从这一页进了耳机的商品页, 回来再加入购物车: 加的仍是手机
        goods("2", EARPHONE);
        click(page.findViewById(R.id.bt_cart));
        d = dialog();
        assertTrue(joined(d.getWindow().getDecorView()).contains("价格: ¥1999.00"));
        click(d.findViewById(R.id.bt_cart));
        waitToast("添加商品成功");
        // The id is plain "1" here because no variant was picked, unlike the "1-112" of
        // pickVariantAndAddToCart.
        assertEquals("1", backend.store.carts.get("1001").get(0).goodsId);
    }
}
