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


import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games' daily sign-in, as the room service asks for it (showGameSign, not automatic): the week of gifts from
 * the server (werewolf, on this app's new wolf UI: the server's sign-in page; paradise: GameLeyuanSignPop), and claiming today's.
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
    public void theParadiseWeekClaimsIntoTheSuccessBoard() {
        // gameType 2: the paradise (乐园) sign-in; a claim closes the week and shows what was given
        GroupTestSupport.signIn(server.state(), "13700137999");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSignManager.getInstance().showGameSign(game, false, 2, null);
        assertTrue("the paradise week is shown", HostSupport.waitFor(() -> popup() != null && popup().isShowing()));
        PopupWindow week = popup();
        assertTrue("a row per day", GroupTestSupport.lists(week.getContentView(), 7));
        week.getContentView().findViewById(R.id.tv_sign).performClick();
        assertTrue("the success board replaces the week", HostSupport.waitFor(() -> popup() != week && popup().isShowing()
                && popup().getContentView().findViewById(R.id.fl_success) != null));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
