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

    /** 狼人杀: played in the Unity room. */
    private static final int WEREWOLF = 1;

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @After
    public void leaveGame() {
        GameTestSupport.leaveGame();
    }

    private static int newGameRoom() {
        return GameTestSupport.newGameRoom(server.state());
    }

    private static FragmentActivity join(int fid, int gameType, boolean verifiedBefore) {
        return GameTestSupport.join(server.state(), fid, gameType, verifiedBefore);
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

    private static WebView openGamePage(int fid) {
        return GameTestSupport.openGamePage(server.state(), fid);
    }

    @Test
    public void aWebGameOpensOnlyAfterTheRealNameCheckAtTheTableTheServerGave() {
        int fid = newGameRoom();
        FragmentActivity from = join(fid, GameTestSupport.DRAW_GUESS, false);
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
        assertEquals(GameTestSupport.DRAW_GUESS, ((GameWebFragment) page).getGameType());
        assertEquals(fid, ((GameWebFragment) page).getTableId());
    }

    @Test
    public void theGamePageGetsItsTableAndOpensTheRankTestInvitation() {
        int fid = newGameRoom();
        WebView web = openGamePage(fid);
        CocosWebBridge bridge = GameTestSupport.bridge(web);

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
        CocosWebBridge bridge = GameTestSupport.bridge(web);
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
        CocosWebBridge bridge = GameTestSupport.bridge(web);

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

    @Test
    public void thePagesShareCardGoesToWeChatWhenItIsInstalled() throws Exception {
        int fid = newGameRoom();
        CocosWebBridge bridge = GameTestSupport.bridge(openGamePage(fid));
        // the page shares its invitation card to WeChat (type 28, share type 1) through the share SDK
        String card = new JSONObject().put("type", 1).put("title", "来玩你画我猜").put("desc", "差一人开局")
                .put("cover", server.baseUrl() + "static/game/cover.png").put("webUrl", server.baseUrl() + "h5/invite?fid=" + fid).toString();
        String share = new JSONObject().put("type", 28).put("backType", "share").put("params", card).toString();

        bridge.cocosWebCallNative(share);
        GroupTestSupport.idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("without WeChat the page's share asks to install it", toast);
        assertTrue(GroupTestSupport.showsNow(toast.getView(), "请安装微信后重试"));

        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        bridge.cocosWebCallNative(share);
        GroupTestSupport.idle();
        Intent sent = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (Intent.ACTION_SEND.equals(i.getAction())) {
                sent = i;
            }
        }
        assertNotNull("the card is handed to WeChat", sent);
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("来玩你画我猜") && text.contains("h5/invite?fid=" + fid));
    }
}
