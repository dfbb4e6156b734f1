/*
 * Checks keyword search from the home box: hot words, saved history, sorting by price and by
 * sales, paging when a scroll stops, and the empty result. The static helpers names, search,
 * scrollStop, rows and waitNames read or drive the result list of SearchResultActivity, and
 * RecommendTest reuses names. Answers arrive asynchronously, so each check waits through waitFor
 * or settle before it reads the list.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SearchActivity;
import com.garterex.lidushangcheng.activity.SearchResultActivity;
import com.garterex.lidushangcheng.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 按关键词找商品: 首页搜索框, 热词和历史, 结果的排序和翻页, 没有结果
 */
public class SearchTest extends AppTestBase {

    /** 商品列表上看得见的商品名, 依序 */
    static List<String> names(Activity a) {
        ListView lv = (ListView) a.findViewById(R.id.lv_searchresult);
        List<String> out = new ArrayList<String>();
        // A hidden list, as in the no-result state, yields no names, which the waitFor loops treat
        // as not ready.
        if (lv.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Each row carries up to two goods. The left name is always read, the right one only when
        // rl_right is visible, so an odd last item adds one name.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            out.addAll(texts(row.findViewById(R.id.tv_name_left)));
            if (row.findViewById(R.id.rl_right).getVisibility() == View.VISIBLE) {
                out.addAll(texts(row.findViewById(R.id.tv_name_right)));
            }
        }
        return out;
    }

    /** 在搜索页输入并按键盘上的搜索 */
    static void search(Activity searchPage, String word) {
        EditText et = (EditText) searchPage.findViewById(R.id.et_search);
        et.setText(word);
        // 像键盘那样: 按输入框给键盘的那个动作键
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info.imeOptions from the EditText, and masking with
        // IME_MASK_ACTION keeps only the action id, which performEditorAction sends to the field's
        // editor-action listener.
        et.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** 列表滑到第 row 行停下 */
    static void scrollStop(Activity a, int row) {
        ListView lv = (ListView) a.findViewById(R.id.lv_searchresult);
        lv.setSelection(row);
        settle();
        // setSelection does not report a scroll state, so the test calls the list's registered
        // OnScrollListener with SCROLL_STATE_IDLE itself; the list loads its next page from this
        // idle callback.
        Shadows.shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.lv_searchresult)).getAdapter().getCount();
    }

    static void waitNames(final Activity a, final String first) {
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The row count does not change across sorts, so the wait keys on the expected
                // first name to catch the re-sorted answer.
                return !names(a).isEmpty() && names(a).get(0).equals(first);
            }
        });
    }

    @Test
    public void searchSortAndPage() {
        MainActivity_shop main = start(MainActivity_shop.class);
        final View box = main.findViewById(R.id.et_search);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // The hint text in the box shows that the home page has finished loading.
                return "搜索商品或店铺".equals(((TextView) box).getText().toString());
            }
        });
        click(box);
        final Activity searchPage = next(main);
        assertTrue(searchPage instanceof SearchActivity);
        // 热词: 销量最高的二级分类
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return texts(searchPage.findViewById(R.id.ll_cb)).size() == 6;
            }
        });
        assertEquals(Arrays.asList("休闲零食", "洗发护发", "手机通讯", "男装", "耳机音箱", "面部护肤"),
                texts(searchPage.findViewById(R.id.ll_cb)));

        search(searchPage, "数码");
        final Activity result = next(searchPage);
        assertTrue(result instanceof SearchResultActivity);
        // The keyword is saved to the "history" preference as soon as the search starts, before
        // any results come in.
        assertEquals("数码", SpUtil.getString(result, "history", ""));
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !names(result).isEmpty();
            }
        });
        // 数码家电下 11 件, 第一页 10 件 (5 行)
        assertEquals(5, rows(result));

        click(result.findViewById(R.id.ll_price));
        waitNames(result, "安芯 磁吸手机壳");
        assertEquals(Arrays.asList("安芯 磁吸手机壳", "德音 入耳式有线耳机"), names(result).subList(0, 2));

        click(result.findViewById(R.id.ll_sales));
        waitNames(result, "快充移动电源 20000mAh");
        assertEquals(Arrays.asList("快充移动电源 20000mAh", "云音 无线蓝牙耳机 Pro"), names(result).subList(0, 2));

        // 停在中间不翻页; 滑到底停下: 第二页接在后面; 再到底: 没有更多
        scrollStop(result, 0);
        // Stopping at row 0 triggers no load, so the count stays at 5.
        assertEquals(5, rows(result));
        // Row 4 is the last row, so stopping there loads page two: the 11th item makes a 6th row
        // with only a left item.
        scrollStop(result, 4);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return rows(result) == 6;
            }
        });
        // At row 5 no page remains, so the count stays at 6 and the "no more goods" toast shows.
        scrollStop(result, 5);
        assertTrue(names(result).contains("蓝鲸 儿童智能手表"));
        assertEquals("商城暂无更多商品", ShadowToast.getTextOfLatestToast());
        assertEquals(6, rows(result));
    }

    @Test
    public void emptyBoxNoResultAndHistory() {
        MainActivity_shop main = start(MainActivity_shop.class);
        final TextView box = (TextView) main.findViewById(R.id.et_search);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return box.getText().length() > 0;
            }
        });
        click(box);
        Activity searchPage = next(main);
        // 空框搜提示语: 没有这样的商品, 显示无结果
        search(searchPage, "");
        final Activity result = next(searchPage);
        // 等回答: 列表收起, 换成无结果的提示
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return result.findViewById(R.id.lv_searchresult).getVisibility() == View.GONE;
            }
        });
        assertTrue(texts(result).contains("没有找到相关商品"));

        // 从结果页再搜: 没有提示语, 空框不搜也不崩
        tapText(result.getWindow().getDecorView(), "搜索");
        Activity again = next(result);
        search(again, "");
        // No activity was started, so the empty search without a hint was ignored.
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        // 历史: "龙井" 不因已有 "西湖龙井" 而丢
        search(again, "西湖龙井");
        search(again, "龙井");
        // History holds the hint from the first empty search, then both keywords, comma-joined in
        // search order; a new SearchActivity lists the same three in ll_cb2.
        assertEquals("搜索商品或店铺,西湖龙井,龙井", SpUtil.getString(again, "history", ""));
        Activity fresh = start(SearchActivity.class);
        assertEquals(Arrays.asList("搜索商品或店铺", "西湖龙井", "龙井"), texts(fresh.findViewById(R.id.ll_cb2)));
    }
}
