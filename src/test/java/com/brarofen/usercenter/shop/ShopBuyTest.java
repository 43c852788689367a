package com.brarofen.usercenter.shop;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.diamond.WolfDiamondsActivity;
import com.brarofen.usercenter.wolf.activity.UserCenterWolfShopActivity;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The werewolf shop as the user-centre service opens it (jumpToShop hands it to the flavour service): its front
 * shows the diamonds the server keeps and, on its first tab, the server's mounts; buying one through its preview
 * and confirm popups pays the price from those diamonds and puts the item into the user's dress-up list there, giving
 * it to a friend (one the user follows) puts it into the friend's; a balance short of the price buys nothing and sends the user to the (werewolf) diamond page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest extends UcScreensAccess {

    /** Opens the shop and taps the item; returns the item's preview. */
    private static PopupWindow preview(String item, String balance) {
        online();
        FlavorServiceSingleton.getInstance().allJumpShopActivity(RuntimeEnvironment.getApplication());
        View root = openStarted(UserCenterWolfShopActivity.class).getWindow().getDecorView();
        assertTrue("the server's goods are listed", waitFor(() -> shows(root, item)));
        assertTrue("and the user's diamonds", shows(root, balance));
        tap(root, item);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the preview offers buying", waitFor(() -> shows(preview.getContentView(), "购买")));
        return preview;
    }

    /** The popup that the tap on this button of that popup opened. */
    private static PopupWindow next(PopupWindow from, int button) {
        from.getContentView().findViewById(button).performClick();
        PopupWindow next = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(next != from && next.isShowing());
        return next;
    }

    /** Opens the shop, taps the mount, then buy in its preview, and returns the confirm popup. */
    private static PopupWindow confirmBuying(String item, String balance) {
        return next(preview(item, balance), R.id.tvOpera);
    }

    private static int diamonds(State.User me) {
        try {
            return Integer.parseInt(ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data").get("diamond_str").getAsString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int owned(State.User me) throws IOException {
        return ask(me, "BASE_URL_Y_API/user/getUserWearAttr?type=1").getAsJsonObject("data").getAsJsonArray("list").size();
    }

    @Test
    public void buyingAMountPaysItAndAddsItToTheDressUpList() throws IOException {
        server.state().addUser("13900000001", "买家");
        State.User me = signIn("13900000001");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        PopupWindow confirm = confirmBuying("疾风摩托", "100");
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the server takes the 7 days' price", waitFor(() -> diamonds(me) == 40));
        assertEquals("the mount is in the dress-up list", 1, owned(me));
    }

    @Test
    public void aMountGivenToAFriendIsTheFriends() throws IOException {
        State.User me = signIn("13800000001"); // follows 阿月
        State.User friend = server.state().userByPhone("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        PopupWindow give = next(preview("疾风摩托", "100"), R.id.tvGift);
        assertTrue("the friends one follows are offered", waitFor(() -> shows(give.getContentView(), friend.nickname)));
        assertTrue("with the 7 days' price", waitFor(() -> shows(give.getContentView(), "60")));
        PopupWindow confirm = next(give, R.id.tvSend);
        assertTrue(shows(confirm.getContentView(), "您将为 " + friend.nickname + " 赠送疾风摩托坐骑（7天）"));
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the giver pays", waitFor(() -> diamonds(me) == 40));
        assertEquals("the friend owns the mount", 1, owned(friend));
        assertEquals("the giver does not", 0, owned(me));
    }

    @Test
    public void aBalanceShortOfThePriceBuysNothing() throws IOException {
        HostSupport.routerContext();
        State.User me = signIn("13800000002");
        PopupWindow confirm = confirmBuying("星际飞船", "0");
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the user is sent to recharge diamonds",
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(WolfDiamondsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, diamonds(me));
        assertEquals(0, owned(me));
    }
}
