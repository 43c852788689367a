package com.brarofen.game.ui;

import android.app.Activity;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertTrue;

/** The werewolf shop, as the room service opens it: the signed-in user's balance and the products of product/products. */
@RunWith(RobolectricTestRunner.class)
public class WolfShopsActivityTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @Test
    public void showsTheBalanceAndTheDiamondPacks() {
        GroupTestSupport.signIn(server.state(), "13700137666");
        int me = MmkvDataUtils.getInstance().readInt("currentUid");
        UsercenterScreensEndpoints.changeBalance(server.state(), me, 1, "充值钻石", 60);
        ARouterUtil.navigationChatRoomService().startWolfShopsActivity();
        Activity shop = GroupTestSupport.openStarted();
        assertTrue(shop instanceof WolfShopsActivity);
        TextView diamonds = shop.findViewById(R.id.tvDiamondBlance);
        assertTrue("wallet/info's diamonds", HostSupport.waitFor(() -> diamonds.getText().toString().equals("60")));
        assertTrue("the diamond packs of product/products", GroupTestSupport.lists(shop, 1));
    }
}
