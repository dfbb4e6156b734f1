/*
 * Robolectric tests of app start and the home page. They cover splash, guide and home on a first
 * run; a channel link that opens a shop's own home; the update dialog; tab switching and the cart
 * badge; paged "guess you like" rows; ad click counts; recycled home rows; and a set of start
 * branches. leave waits for the splash to finish and returns the screen it started. scrollTo and
 * find locate exact text in the list, and shown returns the one visible tab fragment. Several
 * tests edit backend.store.homeLayouts JSON, or set the static Constants.SID and MAINID, before
 * starting a screen, so that the home data it loads changes.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.GuideActivity;
import com.garterex.lidushangcheng.activity.MainActivity_fromWap;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SpalashActivity;
import com.garterex.lidushangcheng.base.Constants;
import com.garterex.lidushangcheng.fragment.CartFragment;
import com.garterex.lidushangcheng.fragment.ClassifyFragment;
import com.garterex.lidushangcheng.fragment.HomeFragment_FormWap;
import com.garterex.lidushangcheng.fragment.HomeFragment_Shop_New;
import com.garterex.lidushangcheng.fragment.MineFragment;
import com.garterex.lidushangcheng.popwindow_dialog.UpDateApp_Dialog;
import com.garterex.lidushangcheng.utils.SpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lidu.backend.Store;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 启动: 启动页 -> 引导页 -> 首页, 首页的商品, 店铺自己的首页, 更新框, 底部标签, 猜你喜欢, 资源位点击数.
 */
public class StartTest extends AppTestBase {

    /**
     * Looks up a seed goods name by id. An unknown id throws a NullPointerException.
     */
    private String name(String goodsId) {
        return backend.store.goods.get(goodsId).name;
    }

    /** 等启动页跳走, 打开它启动的界面 */
    private static Activity leave(final Activity a) {
        // A finishing splash has already started its next screen, which next(a) then returns.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return a.isFinishing();
            }
        });
        return next(a);
    }

    private static void waitShown(final Activity a, final String text) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return texts(a).contains(text);
            }
        });
    }

    /** 把首页列表滚到含 text 的那一行, 返回显示它的控件 */
    private static TextView scrollTo(ListView lv, String text) {
        // Selects each position in turn and ticks so that rows are laid out, then searches them.
        // It returns the first exact match and fails after the last position.
        for (int i = 0; i < lv.getCount(); i++) {
            lv.setSelection(i);
            tick();
            TextView v = find(lv, text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("列表里没有 " + text);
    }

    /**
     * Matches the whole text exactly, searching depth-first, and returns null when nothing
     * matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Fails if two fragments are visible at once. It returns null when none is visible.
     */
    private static Fragment shown(FragmentActivity a) {
        Fragment visible = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("同时显示了两个标签页", visible);
                visible = f;
            }
        }
        return visible;
    }

    /**
     * Returns the first UpDateApp_Dialog that is still showing, or null when none is.
     */
    private static UpDateApp_Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpDateApp_Dialog && d.isShowing()) {
                return (UpDateApp_Dialog) d;
            }
        }
        return null;
    }

    @Test
    public void firstRunGoesThroughGuideToHomeWithSeedGoods() {
        Activity guide = leave(start(SpalashActivity.class));
        assertTrue(guide instanceof GuideActivity);
        click(guide.findViewById(R.id.bt_experience));
        Activity main = next(guide);
        assertTrue(main instanceof MainActivity_shop);
        // Passing the guide stores false under "isFrist".
        assertFalse(SpUtil.getBoolean(main, "isFrist", true));
        // 抢购楼层的头两件商品, 带价格
        waitShown(main, name("2"));
        assertTrue(texts(main).contains(name("9")));
        // The price is rendered as "¥ " followed by Store.money of the goods price.
        assertTrue(texts(main).contains("¥ " + Store.money(backend.store.goods.get("2").price)));
        assertTrue(texts(main).contains("搜索商品或店铺"));
    }

    @Test
    public void channelLinkOpensTheShopsOwnHome() {
        final MainActivity_shop main = start(MainActivity_shop.class);
        // 首页的回答每到一次就换一套行, 每次都重新找频道格
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                GridView grid = (GridView) main.findViewById(R.id.gv_channel);
                return grid != null && grid.getChildCount() > 0;
            }
        });
        GridView channels = (GridView) main.findViewById(R.id.gv_channel);
        // 第一个频道: 数码专营店 (shouye.html?sId=2)
        click(channels.getChildAt(0).findViewById(R.id.image));
        // Tapping the first channel sets Constants.SID to "2" before the shop home opens.
        assertEquals("2", Constants.SID);
        Activity shop = next(main);
        assertTrue(shop instanceof MainActivity_fromWap);
        assertTrue(shown((FragmentActivity) shop) instanceof HomeFragment_FormWap);
        // 该店按销量排的商品
        List<Store.Goods> goods = Store.bySales(backend.store.goodsOf("2"));
        waitShown(shop, goods.get(0).name);
        assertTrue(texts(shop).contains(goods.get(1).name));
        assertTrue(texts(shop).contains("搜索数码专营店的商品"));
        assertFalse(texts(shop).contains(name("2")));

        // 关掉店铺首页, 在商城里搜: 搜的是整个商城 (数码的 11 件, 第一页 5 行), 不只是这家店的
        click(shop.findViewById(R.id.iv_back));
        click(main.findViewById(R.id.et_search));
        Activity searchPage = next(main);
        SearchTest.search(searchPage, "数码");
        final Activity result = next(searchPage);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !SearchTest.names(result).isEmpty();
            }
        });
        assertEquals(5, SearchTest.rows(result));
    }

    @Test
    public void updateDialogWhenBackendVersionIsHigher() {
        // Stores a backend version of "2" and a false "isFrist", so the splash skips the guide and
        // goes straight to the home page, where the dialog shows.
        backend.store.androidVersion = "2";
        SpUtil.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "isFrist", false);
        Activity main = leave(start(SpalashActivity.class));
        assertTrue(main instanceof MainActivity_shop);
        UpDateApp_Dialog dialog = updateDialog();
        assertNotNull(dialog);
        View later = dialog.findViewById(R.id.tv_update_later);
        // The "later" button is visible, and tapping it dismisses the dialog.
        assertEquals(View.VISIBLE, later.getVisibility());
        click(later);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsSwitchAndCartBadgeShowsCarNum() {
        // 购物车接口写下的 cookie carNum
        HttpUrl url = HttpUrl.parse(backend.url());
        // Saves the cookie carNum=3 into the OkHttpUtils client's jar for the backend URL before
        // the home page starts, and the badge shows 3.
        OkHttpUtils.getInstance().getOkHttpClient().cookieJar().saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "carNum=3; Path=/; Max-Age=3600")));
        MainActivity_shop main = start(MainActivity_shop.class);
        TextView badge = (TextView) main.findViewById(R.id.tv_cart_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        assertTrue(shown(main) instanceof HomeFragment_Shop_New);
        click(main.findViewById(R.id.ll_classify));
        assertTrue(shown(main) instanceof ClassifyFragment);
        click(main.findViewById(R.id.rl_cart));
        assertTrue(shown(main) instanceof CartFragment);
        click(main.findViewById(R.id.ll_mine));
        assertTrue(shown(main) instanceof MineFragment);
        click(main.findViewById(R.id.ll_home));
        assertTrue(shown(main) instanceof HomeFragment_Shop_New);
        settle();
    }

    @Test
    public void guessYouLikeIsAppendedAtTheEndOfTheFeed() {
        MainActivity_shop main = start(MainActivity_shop.class);
        final ListView lv = (ListView) main.findViewById(R.id.lv_home);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getCount() > 0;
            }
        });
        // feed is the row count before paging. Selecting the last row makes the list load the next
        // page.
        final int feed = lv.getCount();
        lv.setSelection(feed - 1);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getCount() > feed;
            }
        });
        // 一页 10 件, 两件一行, 按销量
        assertEquals(feed + 5, lv.getCount());
        List<Store.Goods> likes = Store.bySales(backend.store.goodsOf("1"));
        lv.setSelection(lv.getCount() - 1);
        settle();
        View last = lv.getChildAt(lv.getChildCount() - 1);
        // The last row holds the 9th and 10th goods by sales, at indexes 8 and 9.
        assertNotNull(find(last, likes.get(8).name));
        assertNotNull(find(last, likes.get(9).name));
    }

    @Test
    public void tappingAnAdCountsTheClickAndOpensItsGoods() {
        MainActivity_shop main = start(MainActivity_shop.class);
        ListView lv = (ListView) main.findViewById(R.id.lv_home);
        waitShown(main, name("2"));
        // 资源位 22: "好茶配好壶", 860 次浏览, 链到商品 4
        scrollTo(lv, "860次浏览");
        TextView title = scrollTo(lv, "好茶配好壶");
        // Taps the row holding the title, then waits until the store has counted exactly one click
        // for slot "22".
        click((View) title.getParent());
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                synchronized (backend.store) {
                    return Integer.valueOf(1).equals(backend.store.sourceClicks.get("22"));
                }
            }
        });
        // The goods screen is started with goodsId "4".
        Intent goods = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("4", goods.getStringExtra("goodsId"));
        // 再进首页, 浏览数加了一次
        MainActivity_shop again = start(MainActivity_shop.class);
        waitShown(again, name("2"));
        // A new home page reads the count again and shows 861.
        assertNotNull(scrollTo((ListView) again.findViewById(R.id.lv_home), "861次浏览"));
    }

    /** 滑动时首页的行给同类的另一行复用: 轮播和品牌行显示的是新的那一行 */
    @Test
    public void recycledHomeRowsShowTheirNewRow() {
        // 四个品牌 (两行: 三个和一个), 再加一个只有一张图的轮播
        JsonArray list = backend.store.homeLayouts.getAsJsonObject("1").getAsJsonArray("result");
        JsonObject banner = null;
        for (JsonElement e : list) {
            JsonObject block = e.getAsJsonObject();
            if (block.has("brands")) {
                // Removes index 5 before index 4 so that the second removal still hits the
                // intended entry.
                block.getAsJsonArray("brands").remove(5);
                block.getAsJsonArray("brands").remove(4);
            } else if (block.has("bannerList")) {
                // Copies the banner block so that trimming the copy leaves the original banner
                // block untouched.
                banner = block.deepCopy();
            }
        }
        banner.addProperty("type", 13);
        // Removes indexes 2 and 1, leaving the copy with one image.
        banner.getAsJsonArray("bannerList").remove(2);
        banner.getAsJsonArray("bannerList").remove(1);
        list.add(banner);
        MainActivity_shop main = start(MainActivity_shop.class);
        waitShown(main, name("2"));
        ListView lv = (ListView) main.findViewById(R.id.lv_home);
        ListAdapter home = lv.getAdapter();
        List<Integer> banners = new ArrayList<Integer>();
        List<Integer> brands = new ArrayList<Integer>();
        for (int i = 0; i < home.getCount(); i++) {
            // Collects home positions by adapter view type: type 0 goes to banners and type 13 to
            // brands.
            if (home.getItemViewType(i) == 0) {
                banners.add(i);
            } else if (home.getItemViewType(i) == 13) {
                brands.add(i);
            }
        }
        // Builds the row for the first position, then passes it as convertView for the second, as
        // the list does when it recycles rows. The reused brand row must show only iv_1 and mark
        // iv_2 and iv_3 INVISIBLE.
        View row = home.getView(brands.get(1), home.getView(brands.get(0), null, lv), lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_3).getVisibility());
        // The reused banner row must contain iv_banner and must not contain viewpager_meal_show.
        row = home.getView(banners.get(1), home.getView(banners.get(0), null, lv), lv);
        assertNotNull(row.findViewById(R.id.iv_banner));
        assertNull(row.findViewById(R.id.viewpager_meal_show));
    }

    /** 各分支: 首次进入不弹更新, 频道多时两行全显示, 从"我的"打开再点购物车, 卖家类型 6 的店藏起标签栏 */
    @Test
    public void branchesOfTheStart() {
        // 12 个频道 (分两行显示)
        JsonArray list = backend.store.homeLayouts.getAsJsonObject("1").getAsJsonArray("result");
        for (JsonElement e : list) {
            JsonObject block = e.getAsJsonObject();
            if (block.has("channelList")) {
                JsonArray channels = block.getAsJsonArray("channelList");
                // Position i gets a copy of entry i % 7, so positions 7 to 11 reuse entries 0 to 4
                // when the list starts with seven.
                for (int i = channels.size(); i < 12; i++) {
                    channels.add(channels.get(i % 7).deepCopy());
                }
            }
        }
        // 首次安装即使后台版本更高也不弹更新框
        backend.store.androidVersion = "5";
        Activity guide = leave(start(SpalashActivity.class));
        click(guide.findViewById(R.id.bt_experience));
        assertTrue(next(guide) instanceof MainActivity_shop);
        assertNull(updateDialog());

        // 两行每行 6 个, 一个不少
        final MainActivity_shop main = start(MainActivity_shop.class);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                GridView grid = (GridView) main.findViewById(R.id.gv_channel);
                return grid != null && grid.getAdapter() != null;
            }
        });
        GridView up = (GridView) main.findViewById(R.id.gv_channel);
        GridView down = (GridView) main.findViewById(R.id.gv_channel_down);
        assertEquals(View.VISIBLE, down.getVisibility());
        // The 12 channels are split 6 per grid, and the lower grid is visible.
        assertEquals(6, up.getAdapter().getCount());
        assertEquals(6, down.getAdapter().getCount());

        // 从"我的"打开 (如提交开店申请后), 再点购物车
        MainActivity_shop mine = start(MainActivity_shop.class, new Intent().putExtra("mine", "mine"));
        assertTrue(shown(mine) instanceof MineFragment);
        click(mine.findViewById(R.id.rl_cart));
        assertTrue(shown(mine) instanceof CartFragment);


        // 时尚服饰店 (卖家类型 6) 自己的首页没有底部标签栏
        Constants.MAINID = Constants.SID;
        Constants.SID = "4";
        final Activity shop = start(MainActivity_fromWap.class);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // Waits until the tab bar is GONE, then checks that goods 18 is shown.
                return shop.findViewById(R.id.ll_tab).getVisibility() == View.GONE;
            }
        });
        waitShown(shop, name("18"));

    }
}
