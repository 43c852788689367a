package com.brarofen.game.utils;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games' daily sign-in, as the room service asks for it (showGameSign, not automatic): the week of gifts from
 * the server (werewolf, on this app's new wolf UI: the server's sign-in page; paradise: GameLeyuanSignPop), and claiming today's,
 * whose gold coins the home then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSignManagerTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @Test
    public void theWerewolfWeekIsTheServersPageForTheUser() {
        // gameType 0: the werewolf sign-in; the werewolf app (new wolf UI) shows the server's sign-in page in a web pop
        GroupTestSupport.signIn(server.state(), "13700137888");
        int me = com.brarofen.android.uitl.mmkv.MmkvDataUtils.getInstance().readInt("currentUid");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSignManager.getInstance().showGameSign(game, false, 0, null);
        assertTrue("the sign-in page is shown", HostSupport.waitFor(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(com.brarofen.chatroom.R.id.comForPopWebView) != null));
        WebView page = (WebView) GroupTestSupport.find(popup().getContentView(), v -> v instanceof WebView);
        assertNotNull(page);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(server.baseUrl() + "h5/wolfSign?uid=" + me + "&gift_type=0"));
    }

    @Test
    public void aUserBackAfterAWeekGetsTheReturnRewardsBeforeTheWeek() {
        // as the home asks at its start (HomePopUtils -> the room service's gameUserReturn): the server counts a user
        // whose home last started a week ago or more as back, and the return pop (GameUserReturnPop) shows its rewards
        GroupTestSupport.signIn(server.state(), "13700137777");
        int me = com.brarofen.android.uitl.mmkv.MmkvDataUtils.getInstance().readInt("currentUid");
        synchronized (server.state()) {
            server.state().homeStarts.put(me, System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        com.brarofen.common.router.ARouterUtil.navigationChatRoomService().gameUserReturn(home, false, null);
        View[] grid = new View[1];
        assertTrue("the return rewards show", HostSupport.waitFor(() ->
                (grid[0] = HostSupport.findInWindows(com.brarofen.chatroom.R.id.fl_sing_result_more)) != null
                        && ((android.view.ViewGroup) grid[0]).getChildCount() == 2));
        assertTrue(GroupTestSupport.showsNow(grid[0], "100") && GroupTestSupport.showsNow(grid[0], "10"));
        PopupWindow shown = popup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertFalse("it closes itself 3 s after the rewards", shown.isShowing());
        assertTrue("then the week of sign-in gifts (the server's page) follows", HostSupport.waitFor(() -> popup() != shown
                && popup().isShowing() && popup().getContentView().findViewById(com.brarofen.chatroom.R.id.comForPopWebView) != null));
    }

    @Test
    public void theParadiseWeekClaimsIntoTheSuccessBoard() throws java.io.IOException {
        // gameType 2: the paradise (乐园) sign-in; a claim closes the week and shows what was given (GameLeyuanSignSuccessPop)
        GroupTestSupport.signIn(server.state(), "13700137999");
        int coinsBefore = coins();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSignManager.getInstance().showGameSign(game, false, 2, null);
        assertTrue("the paradise week is shown", HostSupport.waitFor(() -> popup() != null && popup().isShowing()));
        PopupWindow week = popup();
        assertTrue("a row per day", GroupTestSupport.lists(week.getContentView(), 7));
        week.getContentView().findViewById(R.id.tv_sign).performClick();
        assertTrue("the success board replaces the week", HostSupport.waitFor(() -> popup() != week && popup().isShowing()
                && popup().getContentView().findViewById(R.id.fl_success) != null));
        // the first day's 10 gold coins are the user's: the home shows them
        Activity home = GroupTestSupport.open(GroupTestSupport.intent(com.brarofen.yuewan.ui.activitykotlin.HomeActivity.class));
        android.widget.TextView coins = home.findViewById(com.brarofen.yuewan.R.id.tvQuickCoin);
        assertTrue("the home shows the coins", HostSupport.waitFor(() -> String.valueOf(coinsBefore + 10).contentEquals(coins.getText())));
    }

    /** The signed-in user's gold coins as the server answers them (User/indexInfo, with the app's session). */
    private static int coins() throws java.io.IOException {
        java.net.URLConnection c = new java.net.URL(server.baseUrl() + "BASE_URL_Y_API/User/indexInfo").openConnection();
        c.setRequestProperty("Cookie", com.brarofen.android.uitl.mmkv.MmkvInfoUtils.getInstance()
                .readString(com.brarofen.android.uitl.mmkv.key.MmkvInfoKey.INFOKEY_COOKIE));
        try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get("coins_str").getAsInt();
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
