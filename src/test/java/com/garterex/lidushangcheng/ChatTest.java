/*
 * Opens customer service from the member centre without logging in and expects the chat screen to
 * say the service cannot be reached.
 */
package com.garterex.lidushangcheng;

import android.app.Activity;

import com.garterex.lidushangcheng.activity.MainActivity_shop;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTestBase {

    @Test
    public void customerChatFromMemberCentreSaysServiceUnreachable() {
        Activity main = start(MainActivity_shop.class);
        click(main.findViewById(R.id.ll_mine));
        settle();
        click(main.findViewById(R.id.mine_service));
        assertTrue(texts(next(main)).contains("客服服务暂时无法连接"));
    }
}
