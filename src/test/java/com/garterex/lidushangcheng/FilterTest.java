/*
 * Drives the product list's filter dialog in Robolectric. SearchResultActivity is opened with a
 * keyword or class id extra, and the test waits for the first page. It then taps the filter
 * button, waits for the dialog's rows, and picks a price range, brands and parameter values. After
 * confirming, it waits until SearchTest.names shrinks to the one expected product. The second test
 * edits backend.store under its lock before the screen loads, so the class it opens has no brands.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.garterex.lidushangcheng.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 筛选: 价格区间, 品牌 (含 A-Z 全部品牌窗口), 参数, 确定后列表变窄
 */
public class FilterTest extends AppTestBase {

    /** 像搜索页/分类页那样打开商品列表, 等第一页出来 */
    static Activity results(String extra, String value) {
        // The extra name picks the listing: goodsKeywords for a search and classId for a category,
        // as the tests below use. The method returns only once SearchTest.names finds at least one
        // product, so callers never see an empty first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra(extra, value);
        final Activity a = start(SearchResultActivity.class, intent);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !SearchTest.names(a).isEmpty();
            }
        });
        return a;
    }

    /** 点筛选, 等筛选项出来 */
    static ListView openFilter(Activity a, final int rows) {
        // rows is the minimum number of filter rows to wait for. The list fills after the click,
        // so reading its children earlier would find none.
        click(a.findViewById(R.id.ll_screen));
        final ListView lv = (ListView) dialogWith(R.id.lv_searchclass).findViewById(R.id.lv_searchclass);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getChildCount() >= rows;
            }
        });
        return lv;
    }

    /** 开着的窗口里有 id 这个控件的那个 (最近的) */
    static Dialog dialogWith(int id) {
        // Shown dialogs are scanned newest first, and dismissed ones are skipped. With the brand
        // dialog open above the filter dialog, each id resolves to whichever dialog actually holds
        // it. Returns null when no showing dialog contains the id.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * row is the child position inside the filter list, and the tap goes to the cell in that row's
     * grid whose text contains name.
     */
    static void tapCell(ListView lv, int row, String name) {
        tapText(lv.getChildAt(row).findViewById(R.id.gv_class), name);
    }

    @Test
    public void filterByPriceBrandsAndParameter() {
        final Activity result = results("goodsKeywords", "数码");
        // Two rows are awaited here: row 0 holds the brands and row 1 the colours used below.
        ListView lv = openFilter(result, 2);
        Dialog filter = dialogWith(R.id.lv_searchclass);
        ((EditText) filter.findViewById(R.id.et_price_low)).setText("100");
        ((EditText) filter.findViewById(R.id.et_price_high)).setText("500");

        // 品牌行展开: 8 个品牌加 "全部品牌"
        View brandRow = lv.getChildAt(0);
        // Collapsed, the brand row shows its title, the 全部 cell and only the first three brands.
        assertEquals(Arrays.asList("品牌", "全部", "星辰", "云音", "山野"), texts(brandRow));
        click(brandRow.findViewById(R.id.tv_choice_total));
        settle();
        GridView grid = (GridView) brandRow.findViewById(R.id.gv_class);
        // 9 is the eight brands plus the 全部品牌 cell, which opens the A-Z window.
        assertEquals(9, grid.getChildCount());
        tapText(grid, "全部品牌");
        settle();
        Dialog brands = dialogWith(R.id.rv_screen_brand);
        // In the brand window's content, the confirm button comes first, then each letter followed
        // by its brands. Only the first 12 texts are compared.
        assertEquals(Arrays.asList("确定", "A", "安芯", "D", "德音", "J", "简衣", "L", "蓝鲸", "M", "茗香", "木居"),
                texts(brands.findViewById(android.R.id.content)).subList(0, 12));
        // 云音 is filed under Y, which is not yet among the laid-out rows, so its view does not
        // exist until the side bar scrolls there.
        assertFalse(texts(brands.findViewById(R.id.rv_screen_brand)).contains("云音"));
        tapText(brands.findViewById(R.id.rv_screen_brand), "德音");
        // 侧边栏按到 Y: 列表跳到云音
        View side = brands.findViewById(R.id.side_screen);
        // y at 24.5/27 of the bar's height is the middle of slot 24 (counting from 0) when the bar
        // is split into 27 equal slots. The test relies on that slot being Y.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, side.getHeight() * 24.5f / 27, 0));
        settle();
        assertTrue(texts(brands.findViewById(R.id.rv_screen_brand)).containsAll(Arrays.asList("Y", "云音")));
        tapText(brands.findViewById(R.id.rv_screen_brand), "云音");
        click(brands.findViewById(R.id.tv_confirm));
        settle();
        // After confirming, the row's summary joins the two picks with 、 and the chosen brands
        // move to the front of the grid, ahead of 星辰.
        assertEquals(Arrays.asList("品牌", "德音、云音", "德音", "云音", "星辰"), texts(lv.getChildAt(0)).subList(0, 5));

        // 颜色: 白色
        tapCell(lv, 1, "白色");
        // Price 100–500, brands 德音 or 云音, and colour 白色 together leave exactly one product.
        click(filter.findViewById(R.id.tv_confirm));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return SearchTest.names(result).size() == 1;
            }
        });
        assertEquals(Arrays.asList("云音 无线蓝牙耳机 Pro"), SearchTest.names(result));
    }

    /** 没有品牌的分类: 第一行是参数, 选的值按参数筛, 不当品牌 */
    @Test
    public void classWithoutBrandsFiltersByFirstParameter() {
        // Clearing brandId on goods 16 and 17 happens under the store's lock and before the
        // activity asks the backend for anything.
        synchronized (backend.store) {
            backend.store.goods.get("16").brandId = null;
            backend.store.goods.get("17").brandId = null;
        }
        final Activity result = results("classId", "203");
        ListView lv = openFilter(result, 3);
        // With no brands, the first row is the parameter 产地 rather than 品牌.
        assertEquals("产地", texts(lv.getChildAt(0)).get(0));
        tapCell(lv, 0, "新西兰");
        // One match here shows the 新西兰 pick was sent as a parameter value, not as a brand id.
        click(dialogWith(R.id.lv_searchclass).findViewById(R.id.tv_confirm));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return SearchTest.names(result).size() == 1;
            }
        });
        assertEquals(Arrays.asList("新西兰奇异果 12个"), SearchTest.names(result));
    }
}
