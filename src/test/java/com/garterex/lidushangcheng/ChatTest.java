package com.garterex.lidushangcheng;

import android.app.Activity;
import android.content.Intent;

import com.garterex.lidushangcheng.activity.GoodsDetailsActivity;
import com.garterex.lidushangcheng.activity.MainActivity_shop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTestBase {

    @Test
    public void customerChatFromGoodsPageAndMemberCentreSaysServiceUnreachable() {
        // 首页横幅的商品链接打开的商品页
        Activity goods = start(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", "1"));
        settle();
        click(goods.findViewById(R.id.goodsdetails_servicer));
        assertTrue(texts(next(goods)).contains("客服服务暂时无法连接"));

        Activity main = start(MainActivity_shop.class);
        click(main.findViewById(R.id.ll_mine));
        settle();
        click(main.findViewById(R.id.mine_service));
        assertTrue(texts(next(main)).contains("客服服务暂时无法连接"));
    }
}
