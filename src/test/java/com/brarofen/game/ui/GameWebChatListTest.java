package com.brarofen.game.ui;

import android.view.View;
import android.webkit.WebView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.game.GameTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web game's page and the player's private chats (WebViewGameInteraction types 20 and 21): the page asks for the
 * unread count of the IM's recent chats and opens the chats list over the game (the IM service's
 * BaseChatContactListPop).
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebChatListTest extends ImTestSupport {

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @After
    public void leaveGame() {
        ARouterUtil.INSTANCE.navigationImService().onDestory();
        GameTestSupport.leaveGame();
        NIMClient.getService(AuthService.class).logout();
    }

    @Test
    public void thePageCountsTheUnreadChatsAndOpensTheChatsList() throws Exception {
        WebView web = GameTestSupport.openGamePage(server.state(), GameTestSupport.newGameRoom(server.state()));
        // the player's IM account (9701) has an unread text from 9702
        imWithTextsFrom("9702", "9701", "来一局吗");

        GameTestSupport.bridge(web).cocosWebCallNative(new JSONObject().put("type", 20).put("backType", "unread")
                .put("params", "").toString());
        assertTrue("the page hears one unread chat", HostSupport.waitFor(() -> {
            String reply = shadowOf(web).getLastLoadedUrl();
            return reply != null && reply.contains("\"backType\":\"unread\"") && reply.contains("\"unReadCount\":\"1\"");
        }));

        GameTestSupport.bridge(web).cocosWebCallNative(new JSONObject().put("type", 21).put("backType", "chats")
                .put("params", "").toString());
        GroupTestSupport.idle();
        // found by its text: the game page's load-retry pop may open over it
        assertTrue("the chats list opens over the game, with the chat's text",
                HostSupport.waitFor(() -> HostSupport.findInWindows(View.NO_ID, "来一局吗") != null));
    }
}
