package com.brarofen.game.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.R;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.GameTestSupport;
import com.brarofen.game.service.CocosWebBridge;
import com.brarofen.game.service.GameAssetManager;
import com.brarofen.game.service.GameWebRtcHelper;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.unity.UnityActivity;
import com.brarofen.unity.UnityRoomMainHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.parts.GameEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a game as the app does it: the chat-room service's joinGame asks the server for the real-name check and a
 * table (gamesource/checkUserCert, gamesource/runGame) and opens the game the server's table runs: a web (Cocos/H5)
 * game in the game web screen, whose page then talks to the app through CocosWebBridge, or the werewolf game in the
 * Unity room.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWebActivityTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    /** 你画我猜: a web game with a plain loading screen. */
    private static final int DRAW_GUESS = 7;
    /** 狼人杀: played in the Unity room. */
    private static final int WEREWOLF = 1;

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @After
    public void leaveGame() {
        GameWebRtcHelper.unRegisterWebCallBackListener();
        WebViewManager.getInstance().getMWebViewMap().clear();
        WebViewManager.getInstance().getCallBacks().clear();
        WebViewManager.getInstance().getJoinInRoomBeans().clear();
        GameAssetManager.Companion.getGameAssetLoadStatusListenerMap().clear();
        UnityRoomMainHelper.unRegister();
    }

    /** A game room of its own for the test (room type 3); its cid is the table's fid. */
    private static int newGameRoom() {
        int owner = server.state().users.keySet().iterator().next();
        return server.state().addRoom(3, "游戏桌", owner).cid;
    }

    /**
     * Signs in and joins the table from a plain screen. verifiedBefore: the app remembers that this user passed
     * the real-name check (only the first test asks the server; the others are users who passed it before).
     */
    private static FragmentActivity join(int fid, int gameType, boolean verifiedBefore) {
        GroupTestSupport.signIn(server.state(), "13700137880");
        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", verifiedBefore);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterUtil.navigationChatRoomService().joinGame(from, JoinGameBean.configGameEntryParams(fid, -1, gameType));
        return from;
    }

    /** Passes the real-name dialog the entry opened on the top screen. */
    private static void verify(FragmentActivity from) {
        assertTrue("the real-name dialog opens", HostSupport.waitFor(() ->
                from.getSupportFragmentManager().findFragmentByTag("userVerifiedDialogFragment") != null));
        View view = from.getSupportFragmentManager().findFragmentByTag("userVerifiedDialogFragment").getView();
        ((EditText) view.findViewById(R.id.etUserName)).setText("张三");
        ((EditText) view.findViewById(R.id.edIdCardNumber)).setText("11010519491231002X");
        ((CheckBox) view.findViewById(R.id.cb_checkbox)).setChecked(true);
        view.findViewById(R.id.btnNext).performClick();
    }

    /**
     * A user who passed the real-name check before joins a draw-guess table; once its game package is ready (what
     * the asset loader reports) the page is loaded with the app's bridge.
     */
    private static WebView openGamePage(int fid) {
        join(fid, DRAW_GUESS, true);
        GroupTestSupport.open(GameTestSupport.started(GameWebActivity.class));
        GameAssetManager.Companion.gotoGame(DRAW_GUESS, false);
        GroupTestSupport.idle();
        WebView web = WebViewManager.getInstance().getMWebViewMap().get(DRAW_GUESS);
        assertNotNull("the page got the bridge", shadowOf(web).getJavascriptInterface("CocosWebBridge"));
        return web;
    }

    /** The object the app handed the page as window.CocosWebBridge. */
    private static CocosWebBridge bridge(WebView web) {
        return (CocosWebBridge) shadowOf(web).getJavascriptInterface("CocosWebBridge");
    }

    @Test
    public void aWebGameOpensOnlyAfterTheRealNameCheckAtTheTableTheServerGave() {
        int fid = newGameRoom();
        FragmentActivity from = join(fid, DRAW_GUESS, false);
        assertTrue("the real-name dialog opens", HostSupport.waitFor(() ->
                from.getSupportFragmentManager().findFragmentByTag("userVerifiedDialogFragment") != null));
        int me = MmkvDataUtils.getInstance().readInt("currentUid");
        assertFalse("no seat before the check", GameEndpoints.playersAt(server.state(), fid).contains(me));
        verify(from);

        Intent started = GameTestSupport.started(GameWebActivity.class);
        JoinGameBean table = (JoinGameBean) started.getSerializableExtra("joinInRoomBean");
        assertEquals(fid, table.getFid());
        assertEquals("gamesource/runGame's game area", "table-" + fid, table.getGameArea());
        assertTrue("seated at the table", GameEndpoints.playersAt(server.state(), fid).contains(me));

        GameWebActivity game = (GameWebActivity) GroupTestSupport.open(started);
        Fragment page = game.getSupportFragmentManager().findFragmentById(com.brarofen.chatroom.R.id.fl_game_web_content);
        assertTrue(page instanceof GameWebFragment);
        assertEquals(DRAW_GUESS, ((GameWebFragment) page).getGameType());
        assertEquals(fid, ((GameWebFragment) page).getTableId());
    }

    @Test
    public void theGamePageGetsItsTableAndOpensTheRankTestInvitation() {
        int fid = newGameRoom();
        WebView web = openGamePage(fid);
        CocosWebBridge bridge = bridge(web);

        // the page asks for its table (type 2) and gets it back under its backType
        bridge.cocosWebCallNative("{\"type\":2,\"subType\":0,\"params\":\"\",\"backType\":\"initRoom\"}");
        GroupTestSupport.idle();
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:javaCallJs(") && reply.contains("\"backType\":\"initRoom\""));
        assertTrue(reply, reply.contains("\"fid\":" + fid) && reply.contains("\"gameArea\":\"table-" + fid + "\""));
        assertTrue(reply, reply.contains("\"userId\":" + MmkvDataUtils.getInstance().readInt("currentUid")));

        // the lobby asks to open the werewolf rank test (type 26, subType 6): the invitation shows, the server
        // counts it (howToPlay/showPop) and the page's backType is kept for the test's result
        int before = server.state().countReports("dan_test_pop");
        bridge.cocosWebCallNative("{\"type\":26,\"subType\":6,\"backType\":\"danTest\",\"params\":"
                + "\"{\\\"gameId\\\":1,\\\"roomType\\\":9,\\\"questToast\\\":\\\"先通过九人局考试\\\"}\"}");
        assertTrue("howToPlay/showPop counted the invitation",
                HostSupport.waitFor(() -> server.state().countReports("dan_test_pop") == before + 1));
        assertEquals("danTest", WebViewManager.getInstance().getWolfDanUpgradeAnswerBackType());
    }

    @Test
    public void theWerewolfTableOpensTheUnityRoomWithTheServersTable() {
        int fid = newGameRoom();
        join(fid, WEREWOLF, true);
        GameTestSupport.started(UnityActivity.class);
        // what the Unity game reads when it starts
        assertEquals(fid, MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID));
        assertEquals("table-" + fid, MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_ROOM_AREA));
        assertEquals(WEREWOLF, MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID));
    }

    @Test
    public void thePagesPurchaseOpensThePayPopAndStaysUnpaid() throws Exception {
        int fid = newGameRoom();
        WebView web = openGamePage(fid);
        CocosWebBridge bridge = bridge(web);
        String lastReply = shadowOf(web).getLastLoadedUrl();

        // the page buys a product (type 19): the app's pay pop shows its price
        JSONObject order = new JSONObject().put("goodsId", "g701").put("orderNo", "o-" + fid)
                .put("data", new JSONObject().put("price", 6).put("bewrite", ""));
        bridge.cocosWebCallNative(new JSONObject().put("type", 19).put("backType", "buy")
                .put("params", new JSONObject().put("json", order.toString()).toString()).toString());
        View[] shown = new View[1];
        assertTrue("the pay pop shows", HostSupport.waitFor(() -> (shown[0] = HostSupport.findInWindows(com.brarofen.chatroom.R.id.tv_pop_payment_submit)) != null));
        View content = shown[0].getRootView();
        assertEquals("¥6.0", ((TextView) content.findViewById(com.brarofen.chatroom.R.id.cv_tv_pay_time)).getText().toString());

        // Alipay, submit: the order goes to the pay server, which takes no payment; the page gets no purchase reply
        int requests = server.state().countReports("pay_request");
        content.findViewById(com.brarofen.chatroom.R.id.cv_lly_pay_zhifubao).performClick();
        content.findViewById(com.brarofen.chatroom.R.id.tv_pop_payment_submit).performClick();
        assertTrue("aliapppay/pay was asked", HostSupport.waitFor(() -> server.state().countReports("pay_request") == requests + 1));
        GroupTestSupport.settle();
        assertEquals("no purchase reaches the page", lastReply, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePagesVoiceJoinsTheChannelAndHearsItJoined() throws Exception {
        int fid = newGameRoom();
        WebView web = openGamePage(fid);
        CocosWebBridge bridge = bridge(web);

        // the page sets its voice listener (type 1, subType 1), then joins its table's channel (subType 14):
        // GameWebRtcHelper drives the voice engine (the Agora stand-in) and the join reaches the page's listener
        bridge.cocosWebCallNative(new JSONObject().put("type", 1).put("subType", 1).put("backType", "voice")
                .put("params", "").toString());
        bridge.cocosWebCallNative(new JSONObject().put("type", 1).put("subType", 14).put("backType", "join")
                .put("params", new JSONObject().put("token", "").put("channelName", "table-" + fid)
                        .put("optionalUid", MmkvDataUtils.getInstance().readInt("currentUid")).toString()).toString());
        assertTrue("the page hears the join", HostSupport.waitFor(() -> {
            String last = shadowOf(web).getLastLoadedUrl();
            return last != null && last.contains("\"backType\":\"voice\"") && last.contains("onJoinChannelSuccess");
        }));
    }
}
