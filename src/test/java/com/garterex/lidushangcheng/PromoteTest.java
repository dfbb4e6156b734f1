/*
 * Drives the seller's promotion centre: extension() makes seed member 1001 a paid seller, grants
 * storage read permission, logs in and walks from the member centre through the shop web page to
 * the seller dashboard and its promotion item. Each share screen is judged by what lands on the
 * clipboard or which toast appears, via copyLink and shareTo on the share dialog. Figures on the
 * money screen are compared with PromoteApi.rebateInfo computed from the same store.
 */
package com.garterex.lidushangcheng;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.ExtensionActivity;
import com.garterex.lidushangcheng.activity.Login_Activity;
import com.garterex.lidushangcheng.activity.MainActivity_Seller;
import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.ShareGoodsActivity;
import com.garterex.lidushangcheng.activity.ShareInformationActivity;
import com.garterex.lidushangcheng.activity.ShareMoneyActivity;
import com.garterex.lidushangcheng.activity.ShareRedPackageActivity;
import com.garterex.lidushangcheng.activity.ShareStoreActiivty;
import com.garterex.lidushangcheng.activity.ShareZeroBuyActivity;
import com.garterex.lidushangcheng.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import lidu.backend.PromoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 推广中心 (卖家首页 → 推广中心): 分享商品 (分类, 选一件), 分享店铺, 红包, 资讯, 0元购活动, 分享赚钱.
 * 卖家由测试设成付过费的创客 (同 SellerDashboardTest); 分享要读存储的权限, 由测试授予.
 */
public class PromoteTest extends AppTestBase {

    /** 卖家从店铺页进卖家首页, 再进推广中心 */
    static ExtensionActivity extension(AppTestBase t) {
        // paidRole "1" is set before login and before the dashboard loads, so the seller flow sees
        // a paid member.
        t.backend.store.members.get("1001").paidRole = "1";
        // Sharing reads external storage; granting the permission up front keeps a permission
        // request out of the flow.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        t.login();
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_shop));
        ShopActivity shop = next(main, ShopActivity.class).get();
        WebView page = (WebView) shop.findViewById(R.id.wv_shop);
        ((ShopActivity.JavaScriptObject) Shadows.shadowOf(page).getJavascriptInterface("push")).pushViewController();
        // The shop page's JavaScript bridge "push" is called directly, since Robolectric's WebView
        // runs no page script; it opens MainActivity_Seller.
        MainActivity_Seller seller = next(shop, MainActivity_Seller.class).get();
        // Seeing balance 1000.00 shows the dashboard has loaded before its grid is tapped.
        MineTest.waitShown(seller.findViewById(R.id.tv_balance), "1000.00");
        SellerDashboardTest.tapItem((GridView) seller.findViewById(R.id.gv_function), "推广中心");
        return next(seller, ExtensionActivity.class).get();
    }

    /** 在分享面板上点复制链接, 等链接进了剪贴板 */
    static void copyLink(final String link) {
        // Waits for a dialog offering the option, taps it, then polls until the clipboard equals
        // link; clip gives "null" while empty, so the wait cannot pass early.
        SellerApplyTest.waitDialog("复制链接");
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return link.equals(NoteTest.clip());
            }
        });
    }

    /** 在分享面板上点一个平台, 等它的提示 */
    static void shareTo(String platform, String toast) {
        // Same pattern for a platform, ending on that platform's toast.
        SellerApplyTest.waitDialog(platform);
        AccountTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), platform);
        AccountTest.waitToast(toast);
    }

    @Test
    public void shareGoods() {
        ExtensionActivity ext = extension(this);
        SellerDashboardTest.tapItem((GridView) ext.findViewById(R.id.gv_share), "商品分享");
        ShareGoodsActivity s = next(ext, ShareGoodsActivity.class).get();
        ListView list = (ListView) s.findViewById(R.id.sharegoods_list);
        // 爆款: 商城的全部, 一页十件, 返利从低到高
        RebateTest.waitRows(list, 10);
        // Popular list: ten goods per page, lowest rebate first.
        assertEquals("[安芯 磁吸手机壳, 返利：¥4, ¥39.00]", RebateTest.rows(list).get(0));

        // 商品分类: 数码家电 → 手机通讯 → 手机通讯 (没有三级, 三级即它自己)
        final GridView grid = (GridView) s.findViewById(R.id.sharegoods_mygrid);
        // Opens the first category level; the grid shows top categories once loaded.
        click(s.findViewById(R.id.sharegoods_one));
        MineTest.waitShown(grid, "美妆个护");
        grid.performItemClick(null, 0, 0);
        MineTest.waitShown(grid, "手机通讯");
        grid.performItemClick(null, 0, 0);
        // The category has no third level, so the third grid holds one entry, the second level
        // itself; a count of 1 shows the grid has switched.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return grid.getAdapter().getCount() == 1;
            }
        });
        grid.performItemClick(null, 0, 0);
        // The chosen category has four goods, the power bank at row 1.
        RebateTest.waitRows(list, 4);
        assertTrue(RebateTest.rows(list).get(1).startsWith("[快充移动电源 20000mAh"));

        // 选一件分享: 复制的链接带会员和商品; 微信没装
        list.performItemClick(null, 1, 0);
        // Row 1 is selected first, so the copied link carries member 1001 and goods 12.
        click(s.findViewById(R.id.sharegoods_button));
        copyLink("https://m.shop.example/g?mId=1001&gId=12");
        click(s.findViewById(R.id.sharegoods_button));
        // The chat client is not installed, so choosing it gives the install prompt.
        shareTo("微信", "请先安装微信客户端");
    }

    @Test
    public void shareStoreAndCampaigns() {
        ExtensionActivity ext = extension(this);
        GridView grid = (GridView) ext.findViewById(R.id.gv_share);
        SellerDashboardTest.tapItem(grid, "商城分享");
        ShareStoreActiivty store = next(ext, ShareStoreActiivty.class).get();
        MineTest.waitShown(store.findViewById(R.id.tv_storename), "小丽的店铺");
        click(store.findViewById(R.id.bt_share));
        // Store share copies the shop home link for member 1001.
        copyLink("http://m.mall.example/buyer/shouye.html?mId=1001");

        SellerDashboardTest.tapItem(grid, "红包分享");
        ShareRedPackageActivity red = next(ext, ShareRedPackageActivity.class).get();
        click(red.findViewById(R.id.tv_share));
        // Each platform needs a fresh tap on share; one reports a share error, the other the
        // install prompt.
        shareTo("QQ", "分享异常");
        click(red.findViewById(R.id.tv_share));
        shareTo("朋友圈", "请先安装微信客户端");

        SellerDashboardTest.tapItem(grid, "资讯分享");
        ShareInformationActivity news = next(ext, ShareInformationActivity.class).get();
        click(news.findViewById(R.id.sharewx_img));
        // News share goes through a popup rather than the share dialog.
        click(MineTest.popup().getContentView().findViewById(R.id.sharewx_pop_text));
        copyLink("http://m.mall.example/share/fxzixun.html");

        // 0元购: 选第二个活动
        GridView more = (GridView) ext.findViewById(R.id.gv_share2);
        SellerDashboardTest.tapItem(more, "0元购分享");
        ShareZeroBuyActivity zero = next(ext, ShareZeroBuyActivity.class).get();
        ListView campaigns = (ListView) zero.findViewById(R.id.sharezero_list);
        // Two zero-buy campaigns are listed; choosing row 1 copies a link with that campaign's and
        // goods' ids.
        RebateTest.waitRows(campaigns, 2);
        assertTrue(RebateTest.rows(campaigns).get(1).startsWith("[补水面膜0元购"));
        campaigns.performItemClick(null, 1, 0);
        click(zero.findViewById(R.id.sharezero_button));
        copyLink("https://m.mall.example/buyer/lingyuangou.html?acId=2&gId=6&mId=1001");

        // 分享赚钱: 累计, 今日返利和会员数 (卖家首页的数字, 同返利明细)
        Map<String, Object> rebates = PromoteApi.rebateInfo(backend.store, "1001");
        // Expected figures come from PromoteApi over the same store, so the screen is checked
        // against the backend's own calculation instead of fixed numbers.
        SellerDashboardTest.tapItem(more, "分享赚钱");
        ShareMoneyActivity money = next(ext, ShareMoneyActivity.class).get();
        // Waiting on the total shows the data arrived before today's rebate and member count are
        // read without waiting.
        MineTest.waitShown(money.findViewById(R.id.count_number_tv), (String) rebates.get("totalRebate"));
        assertEquals(rebates.get("totalRebateToday"), ((TextView) money.findViewById(R.id.today_number_tv)).getText().toString());
        assertEquals(rebates.get("memberCount"), ((TextView) money.findViewById(R.id.vip_number_tv)).getText().toString());
        assertEquals("小丽", ((TextView) money.findViewById(R.id.mine_tv)).getText().toString());
        assertEquals("13800138000", ((TextView) money.findViewById(R.id.mobile_tv)).getText().toString());
        click(money.findViewById(R.id.make_money_but));
        copyLink("https://m.shop.example/share/fxzhuanqianzq.html?mId=1001");
    }

    /** 没找到商品; 0元购列表还没到时分享, 没登录时要登录 */
    @Test
    public void nothingToShare() {
        // Started without login; the goods list still loads ten rows.
        ShareGoodsActivity s = start(ShareGoodsActivity.class);
        RebateTest.waitRows((ListView) s.findViewById(R.id.sharegoods_list), 10);
        ((EditText) s.findViewById(R.id.sharegoods_seekedit)).setText("不存在的商品");
        click(s.findViewById(R.id.shregoods_seek));
        // A search with no match gives the "no goods" toast, trailing space included; sharing with
        // nothing selected asks to choose goods first.
        AccountTest.waitToast("无对应商品分享信息 ");
        click(s.findViewById(R.id.sharegoods_button));
        AccountTest.waitToast("请先选择商品");

        final ShareZeroBuyActivity zero = start(ShareZeroBuyActivity.class);
        View button = zero.findViewById(R.id.sharezero_button);
        // The button is clicked at once and the toast read without waiting, covering the moment
        // before any campaign is loaded.
        button.performClick();
        assertEquals("暂无0元购活动", ShadowToast.getTextOfLatestToast());
        // Afterwards, the missing login leads to Login_Activity.
        waitFor(new Condition() {
            @Override
            public boolean ok() {
                return Shadows.shadowOf(zero).peekNextStartedActivity() != null;
            }
        });
        assertEquals(Login_Activity.class.getName(), Shadows.shadowOf(zero).getNextStartedActivity().getComponent().getClassName());
    }
}
