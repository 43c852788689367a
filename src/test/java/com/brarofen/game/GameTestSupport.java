package com.brarofen.game;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.service.CocosWebBridge;
import com.brarofen.game.service.GameAssetManager;
import com.brarofen.game.service.GameWebRtcHelper;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.unity.UnityActivity;
import com.brarofen.unity.UnityRoomMainHelper;
import com.unity3d.player.bridge.Unity2MainService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the game part's tests share: waiting for the game screen an entry starts, opening the Unity room, joining a
 * web game's table and talking to its page through the app's bridge.
 */
public final class GameTestSupport {
    /** 你画我猜: a web game with a plain loading screen. */
    public static final int DRAW_GUESS = 7;

    private GameTestSupport() {
    }

    /** A game room of its own for the test (room type 3); its cid is the table's fid. */
    public static int newGameRoom(State state) {
        int owner = state.users.keySet().iterator().next();
        return state.addRoom(3, "游戏桌", owner).cid;
    }

    /**
     * Signs in and joins the table from a plain screen. verifiedBefore: the app remembers that this user passed
     * the real-name check (only the first test asks the server; the others are users who passed it before).
     */
    public static FragmentActivity join(State state, int fid, int gameType, boolean verifiedBefore) {
        GroupTestSupport.signIn(state, "13700137880");
        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", verifiedBefore);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterUtil.navigationChatRoomService().joinGame(from, JoinGameBean.configGameEntryParams(fid, -1, gameType));
        return from;
    }

    /**
     * A user who passed the real-name check before joins a draw-guess table; once its game package is ready (what
     * the asset loader reports) the page is loaded with the app's bridge.
     */
    public static WebView openGamePage(State state, int fid) {
        join(state, fid, DRAW_GUESS, true);
        GroupTestSupport.open(started(GameWebActivity.class));
        GameAssetManager.Companion.gotoGame(DRAW_GUESS, false);
        GroupTestSupport.idle();
        WebView web = WebViewManager.getInstance().getMWebViewMap().get(DRAW_GUESS);
        assertNotNull("the page got the bridge", shadowOf(web).getJavascriptInterface("CocosWebBridge"));
        return web;
    }

    /** The object the app handed the page as window.CocosWebBridge. */
    public static CocosWebBridge bridge(WebView web) {
        return (CocosWebBridge) shadowOf(web).getJavascriptInterface("CocosWebBridge");
    }

    /** Leaves the game as its screens' end does: no page, bridge listener, table or Unity room is kept for the next test. */
    public static void leaveGame() {
        GameWebRtcHelper.unRegisterWebCallBackListener();
        WebViewManager.getInstance().getMWebViewMap().clear();
        WebViewManager.getInstance().getCallBacks().clear();
        WebViewManager.getInstance().getJoinInRoomBeans().clear();
        GameAssetManager.Companion.getGameAssetLoadStatusListenerMap().clear();
        UnityRoomMainHelper.unRegister();
    }

    /** The screen of this class the entry started (the real-name check and the table request can take some seconds). */
    public static Intent started(Class<?> screen) {
        Intent[] started = new Intent[1];
        for (int n = 0; n < 4 && started[0] == null; n++) {
            HostSupport.waitFor(() -> {
                Intent i = RoomTestSupport.started(screen);
                if (i != null) started[0] = i;
                return started[0] != null;
            });
        }
        assertNotNull(screen.getSimpleName() + " was started", started[0]);
        return started[0];
    }

    /**
     * Opens the Unity room from the intent that started it, with the main process's bridge service bound as the
     * system binds it for the Unity screen.
     */
    public static UnityActivity openUnityRoom(Intent started) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Unity2MainService.class),
                Robolectric.buildService(Unity2MainService.class).create().get().onBind(null));
        UnityActivity room = Robolectric.buildActivity(UnityActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }
}
