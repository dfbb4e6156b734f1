/*
 * Drives the home feed and the member centre through Robolectric against backend.store to check
 * recommended goods. The first test finds the recommendation row by its adapter view type, taps
 * its first flag and expects a search result that holds only the matching item. The second logs
 * in, opens the member-centre recommend list and pages it to the end by jumping to its last row.
 * Both poll with waitFor for asynchronous loads and read visible product names through
 * SearchTest.names.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.HomeRecommendGoodsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 推荐商品: 首页推荐位的标签 -> 该分类该参数值的商品; 会员中心的推荐列表, 翻页
 */
public class RecommendTest extends AppTestBase {

    @Test
    public void homeRecommendFlagShowsMatchingGoods() {
        MainActivity_shop main = start(MainActivity_shop.class);
        final ListView home = (ListView) main.findViewById(R.id.lv_home);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                // An unset adapter would make the scan below throw, so the wait needs the adapter
                // and more than three feed items first.
                return home.getAdapter() != null && home.getAdapter().getCount() > 3;
            }
        });
        // 一列的推荐位: 男士T恤, 标签是它的尺码
        int at = 0;
        // Walks positions until the first one whose view type is 15, so the loop assumes such a
        // row is among the loaded items.
        while (home.getAdapter().getItemViewType(at) != 15) {
            at++;
        }
        // setSelection puts the found row at the top, so after settle() child 0 is that row.
        home.setSelection(at);
        settle();
        View row = home.getChildAt(0);
        assertEquals("简衣 男士纯棉T恤", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        GridView flags = (GridView) row.findViewById(R.id.gv_flag);
        assertEquals(Arrays.asList("M", "L", "XL"), texts(flags));
        // Clicking the first flag ("M") opens a search for goods with that parameter value,
        // checked on the next screen.
        flags.performItemClick(flags.getChildAt(0), 0, 0);
        final Activity result = next(main);
        assertTrue(result instanceof SearchResultActivity);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return !SearchTest.names(result).isEmpty();
            }
        });
        assertEquals(Arrays.asList("简衣 男士纯棉T恤"), SearchTest.names(result));
    }

    @Test
    public void memberCentreRecommendListPages() {
        login();
        // 等会员信息到了 (名字一开始就是显示的, 空的)
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_recommend));
        Activity list = next(main);
        assertTrue(list instanceof HomeRecommendGoodsActivity);
        final ListView lv = (ListView) list.findViewById(R.id.lv_searchresult);
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return lv.getAdapter() != null && lv.getChildCount() > 0;
            }
        });
        // 红包从大到小
        assertEquals(Arrays.asList("星辰 X1 智能手机 6GB+128GB", "云音 头戴式降噪耳机"), SearchTest.names(list).subList(0, 2));
        // Each row holds two goods, left and right, so a first page of 10 goods fills 5 adapter
        // rows.
        assertEquals(5, lv.getAdapter().getCount());
        // 看到最后一行就接着加载, 直到全部 27 件 (14 行), 再往后没有更多
        for (final int rows : new int[]{10, 14}) {
            lv.setSelection(lv.getAdapter().getCount() - 1);
            waitFor(new Condition() {
                @Override
                public boolean ok() {
                    return lv.getAdapter().getCount() == rows;
                }
            });
        }
        assertEquals(27, backend.store.goodsOf("1").size());
        // Row 13 is the last row, so its last visible name is the 27th item, and the latest toast
        // says no more goods remain.
        lv.setSelection(13);
        settle();
        List<String> shown = SearchTest.names(list);
        assertEquals("蓝鲸 儿童智能手表", shown.get(shown.size() - 1));
        assertEquals("商城暂无更多商品", ShadowToast.getTextOfLatestToast());
    }
}
