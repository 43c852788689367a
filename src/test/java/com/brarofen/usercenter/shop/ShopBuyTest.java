package com.brarofen.usercenter.shop;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.diamond.WolfDiamondsActivity;
import com.brarofen.usercenter.shop.commonshop.pop.CommonCarBuyConfirmPop;
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoodsBuyConfirmPop;
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosPayResultPop;
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosSendPop;
import com.brarofen.usercenter.shop.commonshop.pop.ShopDebrisDetailPop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGlodRechargeDetailPop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGlodRechargePop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPayResultPop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop;
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosSpinePreviewtPop;
import com.brarofen.usercenter.shop.wolfshop.pop.WolfShopPacketDetailPop;
import com.brarofen.usercenter.wolf.activity.UserCenterWolfShopActivity;
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfShopNewFragment;
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfSubListFragment;
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfSubTabNewFragment;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The werewolf shop as the user-centre service opens it (jumpToShop hands it to the flavour service): its front
 * shows the diamonds the server keeps and, on its first tab, the server's mounts; buying one through its preview
 * and confirm popups pays the price from those diamonds and puts the item into the user's dress-up list there, giving
 * it to a friend (one the user follows, through the mounts' own confirm popup) puts it into the friend's; a balance short
 * of the price buys nothing and sends the user to the (werewolf) diamond page. The mount tab's debris row explains the
 * mount debris. The preview's gold bar sells the server's gold packs for diamonds (the gold popups of the preview). The 推荐 tab
 * (UserCenterShopRecommendFragment) shows the server's pack: a reward tapped shows itself, buying pays the diamonds for
 * the rewards, once a day.
 * On this platform the shop is its new page (UserCenterWolfShopNewFragment), a tab a kind (UserCenterWolfSubTabNewFragment)
 * listing the kind's goods (UserCenterWolfSubListFragment); an item's preview is GameGoosPreviewPop, buying is confirmed
 * in CommonGoodsBuyConfirmPop, giving chooses the friend in CommonGoosSendPop and a mount is given through
 * CommonCarBuyConfirmPop; the gold bar's packs are GameGlodRechargePop, one pack's purchase GameGlodRechargeDetailPop and
 * its result GameGoosPayResultPop; a pack's reward shows in WolfShopPacketDetailPop, the debris in ShopDebrisDetailPop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest extends UcScreensAccess {

    /** Opens the shop as jumpToShop does, once it lists the item and shows the user's diamonds. */
    private static View shop(String item, String balance) {
        online();
        FlavorServiceSingleton.getInstance().allJumpShopActivity(RuntimeEnvironment.getApplication());
        UserCenterWolfShopActivity screen = openStarted(UserCenterWolfShopActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue("the server's goods are listed", waitFor(() -> shows(root, item)));
        assertTrue("and the user's diamonds", shows(root, balance));
        List<Class<?>> pages = fragmentClasses(((FragmentActivity) screen).getSupportFragmentManager());
        assertTrue("the new shop page", pages.contains(UserCenterWolfShopNewFragment.class));
        assertTrue("its kinds' tabs list their goods", pages.contains(UserCenterWolfSubTabNewFragment.class)
                && pages.contains(UserCenterWolfSubListFragment.class));
        return root;
    }

    /** Opens the shop and taps the item; returns the item's preview. */
    private static PopupWindow preview(String item, String balance) {
        tap(shop(item, balance), item);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the preview offers buying", waitFor(() -> shows(preview.getContentView(), "购买")));
        assertEquals(GameGoosPreviewPop.class, popupOf(preview).getClass());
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
        assertEquals(CommonGoodsBuyConfirmPop.class, popupOf(confirm).getClass());
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the server takes the 7 days' price", waitFor(() -> diamonds(me) == 40));
        assertEquals("the mount is in the dress-up list", 1, owned(me));
        assertTrue("the purchase's result is shown", waitFor(() -> popupOf(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) instanceof CommonGoosPayResultPop));
    }

    @Test
    public void aMountGivenToAFriendIsTheFriends() throws IOException {
        State.User me = signIn("13800000001"); // follows 阿月
        State.User friend = server.state().userByPhone("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 100);
        PopupWindow give = next(preview("疾风摩托", "100"), R.id.tvGift);
        assertEquals(CommonGoosSendPop.class, popupOf(give).getClass());
        assertTrue("the friends one follows are offered", waitFor(() -> shows(give.getContentView(), friend.nickname)));
        assertTrue("with the 7 days' price", waitFor(() -> shows(give.getContentView(), "60")));
        PopupWindow confirm = next(give, R.id.tvSend);
        assertTrue("a mount is given through the car popup", shows(confirm.getContentView(), "疾风摩托坐骑 x7天"));
        assertEquals(CommonCarBuyConfirmPop.class, popupOf(confirm).getClass());
        assertTrue(shows(confirm.getContentView(), friend.nickname));
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the giver pays", waitFor(() -> diamonds(me) == 40));
        assertEquals("the friend owns the mount", 1, owned(friend));
        assertEquals("the giver does not", 0, owned(me));
    }

    @Test
    public void thePreviewsGoldBarSellsGoldForDiamonds() throws IOException {
        State.User me = signIn(server.state().addUser("13900000002", "金币买家").phone);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 15);
        PopupWindow packs = next(preview("疾风摩托", "15"), R.id.clUserBalance);
        assertTrue("the server's gold packs", waitFor(() -> shows(packs.getContentView(), "100金币")));
        assertEquals(GameGlodRechargePop.class, popupOf(packs).getClass());
        tap(packs.getContentView(), "100金币");
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the pack's price in diamonds", buy != packs && shows(buy.getContentView(), "10"));
        assertEquals(GameGlodRechargeDetailPop.class, popupOf(buy).getClass());
        buy.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the diamonds are paid", waitFor(() -> diamonds(me) == 5));
        assertEquals("the gold is the user's", "100",
                ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data").get("coins_str").getAsString());
        assertTrue("the result says what came", waitFor(() -> {
            PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return result != buy && shows(result.getContentView(), "恭喜获得") && shows(result.getContentView(), "100金币");
        }));
        assertEquals(GameGoosPayResultPop.class,
                popupOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getClass());
    }

    @Test
    public void theRecommendTabsPackShowsItsRewardsAndIsBoughtOnceADay() throws IOException {
        State.User me = signIn(server.state().addUser("13900000003", "礼包买家").phone);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 150);
        View shop = shop("疾风摩托", "150");
        tap(shop, "推荐");
        assertTrue("the server's pack", waitFor(() -> shows(shop, "超值礼包") && shows(shop, "¥60")));
        RecyclerView rewards = shop.findViewById(R.id.packRecyclerView);
        assertTrue(waitFor(() -> rewards.getChildCount() == 2));
        rewards.getChildAt(1).performClick();
        PopupWindow reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a reward tapped shows itself", reward.isShowing() && shows(reward.getContentView(), "疾风摩托坐骑")
                && shows(reward.getContentView(), "数量：7天"));
        assertEquals(WolfShopPacketDetailPop.class, popupOf(reward).getClass());
        tap(shop, "¥60");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm != reward && shows(confirm.getContentView(), "确认花费60钻石，购买新手礼包吗？"));
        assertEquals(CommonGoodsBuyConfirmPop.class, popupOf(confirm).getClass());
        confirm.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the pack is paid", waitFor(() -> diamonds(me) == 90));
        assertEquals("its gold", "100",
                ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data").get("coins_str").getAsString());
        assertEquals("and its mount", 1, owned(me));
        assertTrue("the day's one buy is used", waitFor(() -> shows(shop, "每日限购 1/1 ")));
        tap(shop, "¥60");
        assertTrue("a second buy is refused", waitFor(() -> toastSays("今日该礼包已达限购数")));
        assertEquals(90, diamonds(me));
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

    @Test
    public void theMountTabsDebrisRowExplainsTheDebris() {
        signIn("13800000003");
        View shop = shop("疾风摩托", "0");
        assertTrue("the mount tab shows its debris", shop.findViewById(R.id.llQuickDebris).isShown());
        shop.findViewById(R.id.viewQuickDebris).performClick();
        PopupWindow debris = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(debris.isShowing() && shows(debris.getContentView(), "坐骑碎片"));
        assertEquals(ShopDebrisDetailPop.class, popupOf(debris).getClass());
    }

    /** A rotation keeps the one shop page that the fragment manager restores: no second page is added on top. */
    @Test
    public void aRotationKeepsOneShopPage() {
        signIn("13800000003");
        online();
        FlavorServiceSingleton.getInstance().allJumpShopActivity(RuntimeEnvironment.getApplication());
        ActivityController<UserCenterWolfShopActivity> screen = Robolectric.buildActivity(UserCenterWolfShopActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCenterWolfShopNewFragment).count());
    }

    @Test
    public void theShipsPreviewPlaysItsSpine() {
        signIn("13800000003");
        PopupWindow spine = next(preview("星际飞船", "0"), R.id.ivPreview);
        assertEquals(GameGoosSpinePreviewtPop.class, popupOf(spine).getClass());
        assertTrue("its name and tag", shows(spine.getContentView(), "星际飞船") && shows(spine.getContentView(), "限定"));
    }
}
