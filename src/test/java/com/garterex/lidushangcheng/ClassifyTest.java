/*
 * Walks the category tab from start to finish. It opens the classify view on the main activity and
 * waits for the left list of top-level categories and the right list, then switches to another
 * top-level category. It taps a subcategory in the grid inside the right row, checks the search
 * results that open, and reads the goods-page intent started from the first result. The lists fill
 * in asynchronously from the test backend, so each check follows a waitFor on view state rather
 * than running straight after a click.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 分类标签: 一级分类, 点开看二级, 点二级看它的商品, 点商品进商品页
 */
public class ClassifyTest extends AppTestBase {

    @Test
    public void browseCategoryToGoods() {
        final MainActivity_shop main = start(MainActivity_shop.class);
        click(main.findViewById(R.id.ll_classify));
        final ListView left = (ListView) main.findViewById(R.id.classify_left);
        final ListView right = (ListView) main.findViewById(R.id.classify_right);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The right list holds one row whose grid carries the selected category's
                // subcategories, so its child count stays 1 however many subcategories there are;
                // texts(right) collects the heading together with the grid entries.
                return left.getChildCount() == 5 && right.getChildCount() == 1;
            }
        });
        assertTrue(texts(left).containsAll(Arrays.asList("数码家电", "食品茶饮", "服饰鞋包", "家居日用", "美妆个护")));
        assertTrue(texts(right).containsAll(Arrays.asList("数码家电", "手机通讯", "耳机音箱", "智能穿戴")));

        // Position 1 is the second top-level category, 食品茶饮. The right list's row count is 1
        // before and after the switch, so the wait below looks for 茗茶 to tell that the new
        // subcategories have arrived.
        left.performItemClick(left.getChildAt(1), 1, 1);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return right.getChildCount() == 1 && texts(right).contains("茗茶");
            }
        });
        assertEquals(Arrays.asList("食品茶饮", "休闲零食", "茗茶", "新鲜水果"), texts(right));

        GridView grid = (GridView) right.getChildAt(0).findViewById(R.id.classify_right_grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        final Activity result = next(main);
        assertTrue(result instanceof SearchResultActivity);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return SearchTest.names(result).size() == 2;
            }
        });
        // 默认按红包从大到小: 龙井立减 20, 铁观音 10
        assertEquals(Arrays.asList("西湖龙井 明前特级 250g", "茗香 铁观音 浓香型 500g"), SearchTest.names(result));

        click(((ListView) result.findViewById(R.id.lv_searchresult)).getChildAt(0).findViewById(R.id.rl_right));
        // Robolectric records the started intent instead of launching the activity, so the goods
        // id can be read from the intent directly.
        Intent goods = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("15", goods.getStringExtra("goodsId"));
        assertEquals("茗香 铁观音 浓香型 500g", backend.store.goods.get("15").name);
    }
}
