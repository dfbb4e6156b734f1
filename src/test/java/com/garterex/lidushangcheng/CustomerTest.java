/*
 * Tests the customer-total screen and the today's-visitors screen, both reached from the member
 * centre, against the seed described in the class comment. customers() logs in, waits for the
 * member centre, and opens CustomerSumActivity. Counts are read through MineTest.waitShown and
 * list rows through RebateTest's helpers. registered() turns a seeded "days ago" into the invite
 * time the screen is expected to print.
 */
package com.garterex.lidushangcheng;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.CustomerSumActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.TodayCustomerActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的客户 (会员中心 → 客户总数: 人数, 按手机号查, 按时段和直接/间接分页) 和店铺访客 (会员中心 → 今日访客).
 * 种子 (data/promote.json): 直接客户 2001 (2 天前注册), 2002 (12 天前), 2003 (100 天前); 间接客户 2004, 2005;
 * 访客记录 20/90/300 分钟前 (2001, 2004, 2001), 4000 分钟前 (2002), 20000 分钟前 (2005).
 */
public class CustomerTest extends AppTestBase {

    CustomerSumActivity customers() {
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_customer));
        return next(main, CustomerSumActivity.class).get();
    }

    @Test
    public void myCustomers() {
        CustomerSumActivity c = customers();
        ListView list = (ListView) c.findViewById(R.id.customer_listView);
        MineTest.waitShown(c.findViewById(R.id.customer_directMemberNum), "3");
        assertEquals("2", ((TextView) c.findViewById(R.id.customer_indirectMemberNum)).getText().toString());
        // 默认本周的直接客户
        MineTest.waitShown(c.findViewById(R.id.customer_num), "客户详情（1）");
        assertEquals("[阿明（13900000001）, 受邀时间：" + registered(2) + "]", RebateTest.rows(list).get(0));
        click(c.findViewById(R.id.customer_month));
        MineTest.waitShown(c.findViewById(R.id.customer_num), "客户详情（2）");
        click(c.findViewById(R.id.customer_year));
        MineTest.waitShown(c.findViewById(R.id.customer_num), "客户详情（3）");
        RebateTest.waitRows(list, 3);
        assertTrue(RebateTest.rows(list).get(2).startsWith("[老王（13900000003）"));
        click(c.findViewById(R.id.customer_ll_indirectMemberNum));
        // The indirect tab shows 2004 and 2005, and the period stays on year.
        MineTest.waitShown(c.findViewById(R.id.customer_num), "客户详情（2）");
        RebateTest.waitRows(list, 2);
        assertTrue(RebateTest.rows(list).get(0).startsWith("[晓晓（13900000004）"));

        // 按手机号查一个间接客户
        ((EditText) c.findViewById(R.id.customer_editText)).setText("13900000004");
        click(c.findViewById(R.id.customer_queryButton));
        MineTest.waitShown(c.findViewById(R.id.customer_loginName), "用户名：13900000004");
        assertTrue(texts(c).contains("受邀时间：" + registered(1)));
    }

    /** 种子里 days 天前注册的客户的注册时间 */
    String registered(int days) {
        // Subtracts days × 86,400,000 ms from backend.store.started and formats the result in the
        // default time zone; for example, days = 2 moves back 172,800,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(backend.store.started - days * 24 * 3600 * 1000L));
    }

    @Test
    public void queryRefusedAndListComplete() throws Exception {
        CustomerSumActivity c = customers();
        EditText mobile = (EditText) c.findViewById(R.id.customer_editText);
        click(c.findViewById(R.id.customer_queryButton));
        AccountTest.waitToast("手机号不能为空");
        mobile.setText("13900000004");
        click(c.findViewById(R.id.customer_queryButton));
        MineTest.waitShown(c.findViewById(R.id.customer_loginName), "用户名：13900000004");
        mobile.setText("13800138000");
        click(c.findViewById(R.id.customer_queryButton));
        AccountTest.waitToast("您尚未邀请该用户");
        // A refused query also clears the previous result from the screen.
        assertFalse(texts(c).contains("用户名：13900000004"));

        // 全部客户都到了, 划到底不再要下一页
        click(c.findViewById(R.id.customer_year));
        ListView list = (ListView) c.findViewById(R.id.customer_listView);
        MineTest.waitShown(c.findViewById(R.id.customer_num), "客户详情（3）");
        RebateTest.scrollToEnd(list);
        settle();
        Field page = CustomerSumActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        // The private page field is read by reflection. It stays 1 because all three customers
        // arrived on the first page, so scrolling to the end requests nothing more.
        assertEquals(1, page.getInt(c));
        assertEquals(3, RebateTest.rows(list).size());
    }

    @Test
    public void visitors() {
        login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_today));
        TodayCustomerActivity t = next(main, TodayCustomerActivity.class).get();
        ListView list = (ListView) t.findViewById(R.id.today_list);
        // 今日: 三次访问, 两个人, 新的在前
        MineTest.waitShown(t.findViewById(R.id.today_amount), "3");
        assertTrue(texts(t.findViewById(R.id.today_num)).contains("2"));
        RebateTest.waitRows(list, 3);
        assertTrue(RebateTest.rows(list).get(0).startsWith("[阿明"));
        assertTrue(RebateTest.rows(list).get(1).startsWith("[晓晓"));
        click(t.findViewById(R.id.today_week));
        // The week adds the visit 4000 minutes ago (2002), giving 4 visits by 3 people.
        MineTest.waitShown(t.findViewById(R.id.today_amount), "4");
        assertTrue(texts(t).contains("本周访客："));
        assertTrue(texts(t.findViewById(R.id.today_num)).contains("3"));
        // 本周的列表也到了再换本月 (两次的回答不分先后)
        RebateTest.waitRows(list, 4);
        click(t.findViewById(R.id.today_month));
        // The month adds the visit 20000 minutes ago, so the oldest row (大伟) comes last.
        MineTest.waitShown(t.findViewById(R.id.today_amount), "5");
        RebateTest.waitRows(list, 5);
        assertTrue(RebateTest.rows(list).get(4).startsWith("[大伟"));
    }
}
