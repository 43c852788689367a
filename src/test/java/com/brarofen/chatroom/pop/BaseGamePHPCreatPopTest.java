package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.GamePhpCreateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.GameTestSupport;
import com.brarofen.game.service.GameAssetManager;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.game.utils.GameCreateTablesManager;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.State;
import stubserver.parts.GameEndpoints;
import stubserver.parts.GameSourceEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A web game's page asks its hall to build a table of game 2 (WebViewGameInteraction call 26/5 ->
 * GameCreateTablesManager -> BaseGamePHPCreatPop, with gamesource/getInfoV2): the game picked in its dropdown
 * (CreatPhpSelectListPop) is built (gamesource/build) and entered at its table; the 豪华房 tab's help icon (BasePhpHelpTipPop) explains it with the server's
 * costs.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseGamePHPCreatPopTest extends ServerTestSupport {

    @After
    public void leaveGame() {
        GameTestSupport.leaveGame();
        GameCreateTablesManager.Companion.getInstance().release();
    }

    /**
     * The game's page is open; a player of this phone without a running game (signed in on the device) taps the
     * hall's create for game 2; the create pop's view.
     */
    private static View createPop(String phone) {
        GroupTestSupport.device();
        WebView game = GameTestSupport.openGamePage(server.state(), GameTestSupport.newGameRoom(server.state()));
        State.User me = server.state().addUser(phone, "建桌的人" + phone.substring(phone.length() - 2));
        GroupTestSupport.signInAs(server.state(), phone);
        MmkvDataUtils.getInstance().writeInt("currentUid", me.uid);
        int hall = GameTestSupport.newGameRoom(server.state());
        GameTestSupport.bridge(game).cocosWebCallNative("{\"type\":26,\"subType\":5,\"backType\":\"\",\"params\":"
                + "\"{\\\"gameId\\\":2,\\\"cid\\\":" + hall + "}\"}");
        GroupTestSupport.idle();
        View[] found = new View[1];
        assertTrue("the create pop opens", HostSupport.waitFor(() -> (found[0] = HostSupport.findInWindows(R.id.tv_creat)) != null));
        return found[0].getRootView();
    }

    @Test
    public void theTableBuiltInThePopIsTheOneTheGameIsEnteredAt() {
        View pop = createPop("13700137911");
        EditText name = pop.findViewById(R.id.et_room_name);
        assertEquals("the server's default name", "建桌的人11的房间", name.getText().toString());
        assertEquals("the first game of the server's first build type", "桌游二",
                ((TextView) pop.findViewById(R.id.tv_game_type)).getText().toString());
        // the game's dropdown (CreatPhpSelectListPop) offers the build type's games
        pop.findViewById(R.id.tv_game_type).performClick();
        TextView[] other = new TextView[1];
        assertTrue("the dropdown lists the other game", HostSupport.waitFor(() -> {
            View list = HostSupport.findInWindows(R.id.tv_item_text, "桌游四");
            return list != null && (other[0] = GroupTestSupport.text(list.getRootView(), "桌游四")) != null;
        }));
        RoomTestSupport.row(other[0]).performClick();
        GroupTestSupport.idle();
        assertEquals("桌游四", ((TextView) pop.findViewById(R.id.tv_game_type)).getText().toString());
        name.setText("周末桌游");
        pop.findViewById(R.id.tv_creat).performClick();

        State.Room[] built = new State.Room[1];
        assertTrue("the server built the room", HostSupport.waitFor(() -> {
            synchronized (server.state()) {
                for (State.Room r : server.state().rooms.values()) if ("周末桌游".equals(r.title)) built[0] = r;
            }
            return built[0] != null;
        }));
        Map<String, Object> how = GameSourceEndpoints.built(server.state(), built[0].cid);
        assertEquals("as 普通房", 1, how.get("buildTypeId"));
        assertEquals("for the game chosen", 4, GameSourceEndpoints.tableGame(server.state(), built[0].cid));
        int me = MmkvDataUtils.getInstance().readInt("currentUid");
        assertEquals(me, built[0].ownerUid);
        assertTrue("the builder sits at its table", GameEndpoints.playersAt(server.state(), built[0].cid).contains(me));

        Intent started = GameTestSupport.started(GameWebActivity.class);
        assertEquals("the game is entered at the built table", built[0].cid,
                ((JoinGameBean) started.getSerializableExtra("joinInRoomBean")).getFid());
        assertFalse("the pop closed", pop.isShown());
    }

    @Test
    public void theLuxuriousTabsHelpExplainsItAndLeadsBackToThePop() {
        View pop = createPop("13700137912");
        RecyclerView tabs = pop.findViewById(R.id.rv_tab_type);
        TextView[] luxurious = new TextView[1];
        tabs.scrollToPosition(1); // the pop's width shows one tab at a time
        assertTrue("the server's build types are the tabs", HostSupport.waitFor(() ->
                (luxurious[0] = GroupTestSupport.text(tabs, "豪华房")) != null));
        RoomTestSupport.row(luxurious[0]).performClick();
        GroupTestSupport.idle();
        assertTrue("豪华房 offers to put up a reward", pop.findViewById(R.id.ll_game_rewards).isShown());
        assertEquals("100", ((TextView) pop.findViewById(R.id.tv_cost_money)).getText().toString());

        View[] icon = new View[1];
        assertTrue("豪华房 shows its help icon", HostSupport.waitFor(() ->
                (icon[0] = GroupTestSupport.find(tabs, v -> v.getId() == R.id.iv_luxurious_img && v.isShown())) != null));
        icon[0].performClick();
        View[] sure = new View[1];
        assertTrue("the help shows the server's costs", HostSupport.waitFor(() ->
                (sure[0] = HostSupport.findInWindows(R.id.tv_sure, "豪华房：创建需花费100钻石")) != null));
        assertFalse("the create pop is closed meanwhile", pop.isShown());
        sure[0].performClick();
        assertTrue("the create pop is back", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_creat) != null));
    }

    /**
     * 桌游二 (web game type 2) is entered behind its Spine loading screen (ParadiseKillLoadingProgress); its page not
     * loaded 6 s after the package is ready, BaseLyConfirmationPop asks whether to keep waiting, and waiting keeps the game.
     */
    @Test
    public void gameTwosLoadingScreenAsksToKeepWaitingForASlowPage() {
        createPop("13700137913").findViewById(R.id.tv_creat).performClick();
        GameWebActivity game = (GameWebActivity) GroupTestSupport.open(GameTestSupport.started(GameWebActivity.class));
        assertTrue("the loading screen", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.ivBackLy) != null));
        GameAssetManager.Companion.gotoGame(2, false);
        View[] wait = new View[1];
        assertTrue("it asks to keep waiting", HostSupport.waitFor(() ->
                (wait[0] = HostSupport.findInWindows(R.id.positiveBtn, "检测到您当前加载速度较慢，是否继续等待？")) != null));
        wait[0].performClick();
        GroupTestSupport.idle();
        assertFalse(wait[0].isShown());
        assertFalse("the game stays", game.isFinishing());
    }

    /**
     * A 豪华房 game whose reward may be put up in diamonds only: picking 金币 keeps the reward in diamonds, and its row
     * with the currency picker stays.
     */
    @Test
    public void aCurrencyWithoutValuesKeepsTheRewardRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GamePhpCreateBean info = GsonUtil.fromJson("{\"error\":0,\"error_msg\":\"\",\"data\":{\"money\":0,\"diamond\":0,"
                + "\"coin\":0,\"data\":[{\"typeId\":2,\"typeName\":\"豪华房\",\"data\":[{\"gameType\":2,\"gameTitle\":\"桌游二\","
                + "\"roomInfo\":{\"cid\":1,\"roomName\":\"我的房间\",\"roomType\":1,\"gameType\":2,\"gameTitle\":\"桌游二\","
                + "\"roomTypes\":[{\"id\":1,\"name\":\"6人桌\"}],\"rewardInfo\":{\"money\":0,\"costType\":1,"
                + "\"limits\":{\"diamondLimits\":[10,50],\"coinLimits\":[]}}},\"buildTypeInfos\":{\"typeId\":2,"
                + "\"typeName\":\"豪华房\",\"imageAttachments\":[],\"costInfo\":{\"costType\":1,\"costNum\":100}}}]}]}}",
                GamePhpCreateBean.class);
        BaseGamePHPCreatPop pop = new BaseGamePHPCreatPop(activity, 1, 2, info, null);
        pop.showPopupWindow();
        GroupTestSupport.idle();
        View rewards = pop.findViewById(R.id.ll_game_rewards);
        assertTrue("the reward may be put up", rewards.isShown());

        pop.findViewById(R.id.tv_game_rewards_type).performClick();
        TextView[] coins = new TextView[1];
        assertTrue("the currencies are offered", HostSupport.waitFor(() -> {
            View list = HostSupport.findInWindows(R.id.tv_item_text, "金币");
            return list != null && (coins[0] = GroupTestSupport.text(list.getRootView(), "金币")) != null;
        }));
        RoomTestSupport.row(coins[0]).performClick();
        GroupTestSupport.idle();
        assertTrue("the reward row stays", rewards.isShown());
        assertEquals("钻石", ((TextView) pop.findViewById(R.id.tv_game_rewards_type)).getText().toString());
        assertEquals("10", ((TextView) pop.findViewById(R.id.tv_game_rewards_value)).getText().toString());
    }
}
