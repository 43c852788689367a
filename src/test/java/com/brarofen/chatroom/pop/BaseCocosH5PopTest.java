package com.brarofen.chatroom.pop;

import android.view.View;
import android.webkit.WebView;

import com.brarofen.chatroom.R;
import com.brarofen.game.GameTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web game's page asks for a web page over it (WebViewGameInteraction call 16 -> BaseCocosH5Pop): the pop loads the
 * page the game named; once it is closed the game is told which page closed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCocosH5PopTest extends ServerTestSupport {

    @After
    public void leaveGame() {
        GameTestSupport.leaveGame();
    }

    @Test
    public void theGamesPageOpensOverTheGameAndTheGameHearsItClose() {
        GroupTestSupport.device();
        WebView game = GameTestSupport.openGamePage(server.state(), GameTestSupport.newGameRoom(server.state()));

        String page = server.baseUrl() + "static/game/draw-guess-rules.html";
        GameTestSupport.bridge(game).cocosWebCallNative("{\"type\":16,\"subType\":0,\"backType\":\"openWeb\",\"params\":"
                + "\"{\\\"url\\\":\\\"" + page + "\\\"}\"}");
        GroupTestSupport.idle();
        // found by its own views: the game page's load-retry pop may open over it
        View[] web = new View[1];
        assertTrue("the pop opens", HostSupport.waitFor(() -> (web[0] = HostSupport.findInWindows(R.id.comForPopWebView)) != null));
        WebView view = (WebView) GroupTestSupport.find(web[0], v -> v instanceof WebView);
        assertEquals("it loads the game's page", page, shadowOf(view).getLastLoadedUrl());

        web[0].getRootView().findViewById(R.id.rlBack).performClick();
        GroupTestSupport.idle();
        String told = shadowOf(game).getLastLoadedUrl();
        assertTrue(told, told.contains("\"result\":\"closeWeb\"") && told.contains(page));
    }
}
