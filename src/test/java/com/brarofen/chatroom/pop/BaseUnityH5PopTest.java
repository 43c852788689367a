package com.brarofen.chatroom.pop;

import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.game.GameTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.unity.UnityActivity;
import com.unity3d.player.bridge.UnityCallNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In the werewolf game's Unity room the game asks for a web page over it (UnityRoomProcessHelper, call 16): the pop
 * (BaseUnityH5Pop) shows the game's title over the page and loads the page the game named.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUnityH5PopTest extends ServerTestSupport {
    /** The werewolf game: it plays in the Unity room. */
    private static final int WEREWOLF = 1;

    @After
    public void leaveGame() {
        PopupWindow pop = RoomTestSupport.latestPopup();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        GameTestSupport.leaveGame();
    }

    @Test
    public void theGamesPageOpensOverTheUnityRoom() {
        GroupTestSupport.device();
        int fid = GameTestSupport.newGameRoom(server.state());
        GameTestSupport.join(server.state(), fid, WEREWOLF, true);
        GameTestSupport.openUnityRoom(GameTestSupport.started(UnityActivity.class));

        String page = server.baseUrl() + "static/game/werewolf-rules.html";
        UnityCallNative.unityToAndroid("{\"type\":16,\"data\":\"{\\\"url\\\":\\\"" + page
                + "\\\",\\\"popType\\\":0,\\\"title\\\":\\\"狼人杀规则\\\"}\"}");
        GroupTestSupport.idle();

        assertTrue("the pop shows the game's title", HostSupport.waitFor(() -> RoomTestSupport.popupShows("狼人杀规则")));
        View content = RoomTestSupport.latestPopup().getContentView();
        WebView web = (WebView) GroupTestSupport.find(content, v -> v instanceof WebView);
        assertEquals("and loads the game's page", page, shadowOf(web).getLastLoadedUrl());
    }
}
