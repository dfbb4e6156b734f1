/*
 * Follows the three invite screens. The merchant invite is reached from the promotion centre grid
 * and copies the landing-page link. 邀请大咖 is reached from the "我的" tab and copies a link carrying
 * the member id. 邀请买咖 tries to share to WeChat. Page setup and the copy and share checks are
 * shared with PromoteTest, SellerDashboardTest and MineTest.
 */
package com.garterex.lidushangcheng;

import android.widget.GridView;

import com.garterex.lidushangcheng.activity.ExtensionActivity;
import com.garterex.lidushangcheng.activity.InviteActivity;
import com.garterex.lidushangcheng.activity.InviteBigActivity;
import com.garterex.lidushangcheng.activity.InviteBuyActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 邀请伙伴: 推广中心的邀请商家 (落地页链接), 会员中心的邀请大咖和邀请买咖 (链接带会员 id)
 */
public class InviteTest extends AppTestBase {

    @Test
    public void invitePartners() {
        ExtensionActivity ext = PromoteTest.extension(this);
        SellerDashboardTest.tapItem((GridView) ext.findViewById(R.id.gv_share1), "邀请商家");
        InviteActivity invite = next(ext, InviteActivity.class).get();
        // The merchant invite screen is told which invite it shows through the "type" extra, "0"
        // here.
        assertEquals("0", invite.getIntent().getStringExtra("type"));
        click(invite.findViewById(R.id.button_invite));
        PromoteTest.copyLink("http://m.shop.example/share/lp/sj.html");

        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_invitebig));
        InviteBigActivity big = next(main, InviteBigActivity.class).get();
        click(big.findViewById(R.id.invitebig_button));
        // The link ends with mId=1001, the logged-in member's id.
        PromoteTest.copyLink("http://m.shop.example/login/yaoqingdk.html?mId=1001");

        click(main.findViewById(R.id.mine_invitebuy));
        InviteBuyActivity buy = next(main, InviteBuyActivity.class).get();
        click(buy.findViewById(R.id.invitebuy_button));
        // With no WeChat client in the test, sharing only shows the install prompt.
        PromoteTest.shareTo("微信", "请先安装微信客户端");
    }
}
