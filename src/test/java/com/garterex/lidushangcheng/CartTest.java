/*
 * Exercises the cart tab of the main screen against cart items written straight into the backend
 * store for member 1001. Each test seeds items with put or fill, logs in, opens the tab and waits
 * for a row count. It then drives check boxes, long presses, edit mode and settlement. Results are
 * read from the footer total, the footer item count, the tab badge and the store's own cart list.
 */
package com.garterex.lidushangcheng;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SettlementOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import lidu.backend.Store;

import static com.garterex.lidushangcheng.GoodsDetailTest.byText;
import static com.garterex.lidushangcheng.GoodsDetailTest.joined;
import static com.garterex.lidushangcheng.GoodsDetailTest.waitText;
import static com.garterex.lidushangcheng.GoodsDetailTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 购物车标签: 按店铺列出, 选中和数量, 删除, 移入收藏, 清空失效, 结算, 标签上的件数
 */
@Config(qualifiers = "h4000dp")
public class CartTest extends AppTestBase {

    /**
     * Names as they appear in the rows; row finds a row by them.
     */
    static final String SHAMPOO = "清颜 控油洗发水";
    static final String NUTS = "进口坚果礼盒";
    static final String SPEAKER = "云音 蓝牙音箱";
    static final String WATCH = "星辰 智能手表";
    static final String TEA = "茗香 铁观音";
    static final String EARPHONE = "云音 无线蓝牙耳机";
    static final String LITE = "星辰 X1 Lite";

    /**
     * Set by openCart or by the test itself; cart is the fragment container, so lookups under it
     * only see the tab that is open.
     */
    MainActivity_shop main;
    View cart;

    /** 会员的购物车里放一件 (即在商品页加入过) */
    void put(String goodsId, int num) {
        // Creates the member's list on first use, so items append in call order, which is the
        // order cartIds reports.
        if (!backend.store.carts.containsKey("1001")) {
            backend.store.carts.put("1001", new ArrayList<Store.CartItem>());
        }
        Store.CartItem it = new Store.CartItem();
        it.goodsId = goodsId;
        it.num = num;
        backend.store.carts.get("1001").add(it);
    }

    /** 满满一车: 示例商城 闪购耳机 1, 洗发水 2, 全球购坚果 1; 数码专营店 满减的音箱和手表; 美食生活馆 买赠的茶 */
    void fill() {
        // Ids match the Javadoc in order: 2 earphones, 24 shampoo (quantity 2), 3 nuts, 8 and 10
        // the digital shop's pair, 15 tea.
        put("2", 1);
        put("24", 2);
        put("3", 1);
        put("8", 1);
        put("10", 1);
        put("15", 1);
    }

    /** 登录, 打开主界面的购物车标签, 等 rows 行出来 */
    void openCart(int rows) {
        login();
        main = Robolectric.buildActivity(MainActivity_shop.class).setup().get();
        click(main.findViewById(R.id.rl_cart));
        cart = main.findViewById(R.id.fl_fragment);
        // Rows include shop headers and other lines, not just goods: the full cart has six items
        // but ten rows.
        waitRows(rows);
    }

    void waitRows(final int rows) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Counts attached child views, which equals every row only because the h4000dp
                // screen lays the whole list out at once.
                return list().getChildCount() == rows;
            }
        });
    }

    ListView list() {
        return (ListView) cart.findViewById(R.id.shoppingcart_list);
    }

    /** 列表里有这件商品名的那一行 */
    View row(String name) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (byText(list().getChildAt(i), name) != null) {
                return list().getChildAt(i);
            }
        }
        // null lets a test assert that a row has been removed.
        return null;
    }

    String total() {
        // The total spans two footer text views and is compared as one string, such as 1731.0.
        return ((TextView) cart.findViewById(R.id.shopping_priceall)).getText().toString()
                + ((TextView) cart.findViewById(R.id.shopping_priceal)).getText().toString();
    }

    void waitTotal(final String total) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return total().equals(total);
            }
        });
    }

    String count() {
        // 行里的数量框也叫 shopping_num, 结算的件数在底栏里
        return ((TextView) cart.findViewById(R.id.shoppingcart_bottom1).findViewById(R.id.shopping_num)).getText().toString();
    }

    String badge() {
        View num = main.findViewById(R.id.tv_cart_num);
        // A hidden badge reads as empty, which is what an empty cart shows.
        return num.getVisibility() == View.VISIBLE ? ((TextView) num).getText().toString() : "";
    }

    /** 确认框点确定 */
    static void confirm() {
        // settle first, so the dialog raised by the long press or button exists before it is
        // fetched.
        settle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    List<String> cartIds() {
        List<String> ids = new ArrayList<String>();
        for (Store.CartItem it : backend.store.carts.get("1001")) {
            // Each item is written as its id, then a dash if it is not selected, then x and the
            // quantity: two unselected shampoos are 24-x2, three selected ones 24x3.
            ids.add(it.goodsId + (it.opt ? "" : "-") + "x" + it.num);
        }
        return ids;
    }

    @Test
    public void cartGroupedByShop() {
        fill();
        openCart(10);
        String shown = joined(cart);
        for (String s : new String[]{"示例商城", "数码专营店", "美食生活馆", EARPHONE, SHAMPOO, NUTS, SPEAKER, WATCH, TEA,
                "[满减]：", "已享受满300减30", "【买赠】旅行茶具一套(订单完成后自动发放)  x1", "距离闪购结束时间:"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // 299 + 2x59 + 128 + 159 + 899 - 30 + 158
        assertEquals("1731.0", total());
        // Every unit starts selected, so the footer count and the badge both read 7.
        assertEquals("（7）", count());
        assertEquals("7", badge());
    }

    @Test
    public void selectAndChangeQuantity() {
        fill();
        openCart(10);
        View shampoo = row(SHAMPOO);
        // Unchecking shampoo takes 2 x 59 off, 1731 - 118 = 1613, and the count falls from 7 to 5.
        click(shampoo.findViewById(R.id.shopping_itemn_checkall));
        waitTotal("1613.0");
        settle();
        assertEquals("（5）", count());
        // The store keeps quantity 2 but marks the item unselected.
        assertTrue(cartIds().contains("24-x2"));
        CheckBox mall = (CheckBox) list().getChildAt(0).findViewById(R.id.shoppinghead_checkall);
        // One unchecked item leaves the mall's header unchecked; clicking the header reselects the
        // whole shop.
        assertFalse(mall.isChecked());
        // 店铺全选
        click(mall);
        waitTotal("1731.0");
        // 全不选, 全选
        click(cart.findViewById(R.id.shoppingcart_checkall));
        waitTotal("0.0");
        assertEquals("（0）", count());
        click(cart.findViewById(R.id.shoppingcart_checkall));
        waitTotal("1731.0");
        assertEquals("（7）", count());
        // 数量加一
        click(row(SHAMPOO).findViewById(R.id.shopping_itemn_add));
        // One more shampoo adds 59, 1731 + 59 = 1790; the store now holds 24x3 and the badge
        // counts 8 units.
        waitTotal("1790.0");
        assertTrue(cartIds().contains("24x3"));
        assertEquals("8", badge());
    }

    @Test
    public void deleteRows() {
        fill();
        openCart(10);
        // 长按删一件
        row(SHAMPOO).findViewById(R.id.shopping_itemn_rl).performLongClick();
        confirm();
        waitRows(9);
        assertNull(row(SHAMPOO));
        waitTotal("1613.0");
        // 只选数码专营店的两件, 编辑里删除选中的
        click(cart.findViewById(R.id.shoppingcart_checkall));
        waitTotal("0.0");
        // With shampoo gone, row 3 is the digital shop's header; 159 + 899 - 30 = 1028, since its
        // spend discount still applies.
        click(list().getChildAt(3).findViewById(R.id.shoppinghead_checkall));
        waitTotal("1028.0");
        // The title toggles edit mode, where the footer swaps settlement for delete and
        // move-to-favourites.
        click(cart.findViewById(R.id.shoppingtitle_text));
        assertTrue(texts(cart).contains("移入收藏"));
        assertFalse(texts(cart).contains("结算"));
        click(cart.findViewById(R.id.shoppingcart_deletebutton));
        confirm();
        waitRows(5);
        assertFalse(joined(cart).contains("数码专营店"));
        // Only unselected items remain, hence the dashes, and the badge counts their three units.
        assertEquals("[2-x1, 3-x1, 15-x1]", cartIds().toString());
        assertEquals("3", badge());
    }

    @Test
    public void moveToFavouritesAndClearExpired() {
        fill();
        openCart(10);
        click(cart.findViewById(R.id.shoppingcart_checkall));
        waitTotal("0.0");
        // Tea alone totals 158; moving it removes its row and stores id 15 as a favourite.
        click(row(TEA).findViewById(R.id.shopping_itme2_checkall));
        waitTotal("158.0");
        click(cart.findViewById(R.id.shoppingcart_move));
        waitToast("成功移入收藏夹");
        waitRows(8);
        assertNull(row(TEA));
        assertEquals("[15]", backend.store.favourites.get("1001").toString());
        // 坚果卖完了: 再进购物车它在失效商品里, 清空
        backend.store.goods.get("3").stock = 0;
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.rl_cart));
        waitText(cart, "清空失效商品");
        click(byText(cart, "清空失效商品"));
        confirm();
        // The clear-expired line vanishing marks the reload after confirming.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !joined(cart).contains("清空失效商品");
            }
        });
        assertNull(row(NUTS));
        assertFalse(cartIds().toString().contains("3-x1"));
    }

    @Test
    public void settleNormalOrAskWhichGroup() {
        // Shampoo alone gives two rows, and settling with no global-buy goods sends isHaveQQG 0.
        put("24", 2);
        openCart(2);
        click(cart.findViewById(R.id.shopping_pricebutton));
        settle();
        Intent normal = next(main, SettlementOrderActivity.class).get().getIntent();
        assertEquals("0", normal.getStringExtra("isHaveQQG"));
        // 再加一件全球购, 都没选: 全选后结算, 问结哪一组
        put("3", 1);
        // Unselect everything so that select-all then covers both groups: 2 x 59 + 128 = 246.
        for (Store.CartItem it : backend.store.carts.get("1001")) {
            it.opt = false;
        }
        click(main.findViewById(R.id.ll_home));
        click(main.findViewById(R.id.rl_cart));
        waitRows(3);
        click(cart.findViewById(R.id.shoppingcart_checkall));
        waitTotal("246.0");
        click(cart.findViewById(R.id.shopping_pricebutton));
        // With both groups selected, a popup asks which one to settle. It shows 1 for the nuts and
        // 2 for the shampoos, and its first button settles the global group with isHaveQQG 1.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        assertEquals("（1）", ((TextView) content.findViewById(R.id.shopping_QQG_num)).getText().toString());
        assertEquals("（2）", ((TextView) content.findViewById(R.id.shopping_QQG_num1)).getText().toString());
        click(content.findViewById(R.id.shopping_QQG_button1));
        settle();
        Intent global = next(main, SettlementOrderActivity.class).get().getIntent();
        assertEquals("1", global.getStringExtra("isHaveQQG"));
    }

    @Test
    public void badgeFollowsTheCart() {
        login();
        main = Robolectric.buildActivity(MainActivity_shop.class).setup().get();
        cart = main.findViewById(R.id.fl_fragment);
        // A fresh login with no stored cart shows no badge.
        assertEquals("", badge());
        // 从首页到商品页, 加两瓶洗发水, 回到购物车标签
        Intent intent = new Intent(main, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", "24");
        // The goods page is built directly and kept as a controller, so it can be paused and
        // stopped afterwards, leaving main in front.
        ActivityController<GoodsDetailsActivity> page = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup();
        waitText(page.get().getWindow().getDecorView(), SHAMPOO);
        click(page.get().findViewById(R.id.bt_cart));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        // One tap on add in the style dialog makes two units, which is why the badge then reads 2.
        click(d.findViewById(R.id.bt_add));
        click(d.findViewById(R.id.bt_cart));
        waitToast("添加商品成功");
        page.pause().stop();
        click(main.findViewById(R.id.rl_cart));
        waitRows(2);
        assertEquals("2", badge());
        row(SHAMPOO).findViewById(R.id.shopping_itemn_rl).performLongClick();
        confirm();
        // Deleting the only item leaves no rows, the empty-cart message and no select-all footer.
        waitRows(0);
        assertEquals("", badge());
        assertTrue(texts(cart).contains("购物车还是空的"));
        assertFalse(texts(cart).contains("全选"));
    }

    /** 删掉第一家店唯一的商品后点下一家店的商品; 删掉最后一件失效商品 */
    @Test
    public void deleteThenSelectAndDeleteExpired() {
        put("24", 1);
        put("7", 1);
        put("12", 1);
        // Zero stock puts goods 12 among the expired goods.
        backend.store.goods.get("12").stock = 0;
        openCart(6);
        row(SHAMPOO).findViewById(R.id.shopping_itemn_rl).performLongClick();
        confirm();
        waitRows(4);
        // Clicking LITE's box takes the total to 0.0, so it was selected before; the header at row
        // 0 must then be unchecked.
        click(row(LITE).findViewById(R.id.shopping_itemn_checkall));
        waitTotal("0.0");
        settle();
        assertFalse(((CheckBox) list().getChildAt(0).findViewById(R.id.shoppinghead_checkall)).isChecked());
        // 失效的移动电源长按删除: 合计不变, "清空失效商品" 那行去掉, 其余的行还在
        click(row(LITE).findViewById(R.id.shopping_itemn_checkall));
        waitTotal("1299.0");
        // Expired goods use their own row layout, so the long press goes to
        // shopping_itemp_context.
        row("快充移动电源").findViewById(R.id.shopping_itemp_context).performLongClick();
        confirm();
        waitRows(2);
        assertEquals("1299.0", total());
        assertFalse(joined(cart).contains("清空失效商品"));
        assertTrue(row(LITE) != null);
        // Only goods 7 is left, selected, with quantity 1.
        assertEquals("[7x1]", cartIds().toString());
    }
}
