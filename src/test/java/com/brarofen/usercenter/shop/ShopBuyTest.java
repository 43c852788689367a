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
 * and confirm popups pays the price from those diamonds and puts the item into the user's dress-up list there; a
 * balance short of the price buys nothing and sends the user to the (werewolf) diamond page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest extends UcScreensAccess {

    /** Opens the shop, taps the mount, then buy in its preview, and returns the confirm popup. */
    private static PopupWindow confirmBuying(String item, String balance) {
        online();
        FlavorServiceSingleton.getInstance().allJumpShopActivity(RuntimeEnvironment.getApplication());
        View root = openStarted(UserCenterWolfShopActivity.class).getWindow().getDecorView();
        assertTrue("the server's goods are listed", waitFor(() -> shows(root, item)));
        assertTrue("and the user's diamonds", shows(root, balance));
        tap(root, item);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the preview offers buying", waitFor(() -> shows(preview.getContentView(), "购买")));
        preview.getContentView().findViewById(R.id.tvOpera).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm != preview && confirm.isShowing());
        return confirm;
    }

    private static int diamonds(State.User me) throws IOException {
        return Integer.parseInt(ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data").get("diamond_str").getAsString());
    }

    private static int owned(State.User me) throws IOException {
        return ask(me, "BASE_URL_Y_API/user/getUserWearAttr?type=1").getAsJsonObject("data").getAsJsonArray("list").size();
    }

    @Test
    public void buyingAMountPaysItAndAddsItToTheDressUpList() throws IOException {
        State.User me = signIn("13800000001");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        PopupWindow confirm = confirmBuying("疾风摩托", "100");
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the server takes the 7 days' price", waitFor(() -> {
            try {
                return diamonds(me) == 40;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals("the mount is in the dress-up list", 1, owned(me));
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
