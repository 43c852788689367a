package com.brarofen.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.game.GameTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.unity.UnityActivity;
import com.brarofen.unity.UnityRoomMainHelper;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.adapter.findroom.FindRoomListAdapter;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.fragment.WolfFollowRoomFragment;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.bridge.UnityCallNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.State;
import stubserver.parts.GameEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The werewolf game from the app's own entries on the wolf home: quick start (the home's game row), and the room
 * list's 我的关注 tab, where a user without a room of their own creates one (GameCreateTablesManager and its
 * create pop). Each ends in the Unity room at the table the server gave or built.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfEntriesTest extends YuewanTestSupport {

    @After
    public void leaveGame() {
        UnityRoomMainHelper.unRegister();
        GameCreateTablesManager.Companion.getInstance().release();
    }

    /** A new player, signed in as the app keeps it, who passed the real-name check before. */
    private static State.User player(String phone, String name) {
        State.User me = server.state().addUser(phone, name);
        signIn(me);
        MmkvDataUtils.getInstance().writeInt("currentUid", me.uid);
        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
        return me;
    }

    /** The table the Unity room was started for (what the Unity game reads when it starts). */
    private static int unityTable() {
        GameTestSupport.started(UnityActivity.class);
        assertEquals(1, MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID));
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID);
    }

    @Test
    public void quickStartSeatsThePlayerAtAFreeTableAndOpensItsUnityRoom() {
        State.User me = player("13900000301", "快速开始");
        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        assertTrue("the home's game row comes from the server", GroupTestSupport.shows(home, "狼人杀"));

        home.findViewById(R.id.iv_top_quick_left).performClick();
        Intent started = GameTestSupport.started(UnityActivity.class);
        int fid = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID);
        State.Room table = server.state().rooms.get(fid);
        assertNotNull("a table of the server", table);
        assertEquals("a game room", 3, table.typeid);
        assertTrue("seated there", GameEndpoints.playersAt(server.state(), fid).contains(me.uid));

        // the game (the engine's stand-in plays its side) asks for its room (type 2) and gets the server's table
        GameTestSupport.openUnityRoom(started);
        int sent = UnityPlayer.getSentMessages().size();
        UnityCallNative.unityToAndroid("{\"type\":2,\"data\":\"{}\"}");
        GroupTestSupport.idle();
        List<String> replies = UnityPlayer.getSentMessages();
        assertTrue("the game got its room", replies.size() > sent);
        String reply = replies.get(replies.size() - 1);
        assertTrue(reply, reply.contains("\"roomId\":" + fid) && reply.contains("\"gameArea\":\"table-" + fid + "\"")
                && reply.contains("\"gameid\":1"));
    }

    @Test
    public void aTableOfTheGameRoomsListSeatsThePlayerThereAndOpensItsUnityRoom() {
        State.User me = player("13900000304", "找桌的人");
        State.User host = server.state().addUser("13900000305", "桌主");
        State.Room table = server.state().addRoom(3, "狼人杀 等人桌", host.uid);
        ModelYue.routerToRoomsList();
        Activity list = GroupTestSupport.openStarted();
        // 游戏房间, the first tab: the tables with a free seat; a tap on a table's row (PlayRoomMultiItem) joins it
        View row = tableRow(list, table.cid);
        assertNotNull("游戏房间 lists the table", row);
        row.performClick();

        assertEquals(table.cid, unityTable());
        assertTrue("seated there", GameEndpoints.playersAt(server.state(), table.cid).contains(me.uid));
    }

    /** The row of this table in the room list's shown tab, once it lists it. */
    private static View tableRow(Activity list, int cid) {
        View[] found = new View[1];
        HostSupport.waitFor(() -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof WolfFollowRoomFragment) || f.getView() == null || !f.isResumed()) continue;
                RecyclerView rv = f.getView().findViewById(R.id.rvCommonList);
                FindRoomListAdapter adapter = (FindRoomListAdapter) rv.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
                    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                    if (adapter.getData().get(i).getCid() == cid && adapter.getData().get(i).getItemType() == 0 && holder != null) {
                        found[0] = holder.itemView;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** 我的关注 of the room list (/yuewan/rooms_list from the wolf home) for a player without a room: its create pop. */
    private static View openCreatePop() {
        ModelYue.routerToRoomsList();
        Activity list = GroupTestSupport.openStarted();
        ViewPager pager = list.findViewById(R.id.viewPager);
        assertTrue("the tabs come from the server", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(2); // 我的关注
        View create = createButton(list);
        assertNotNull("我的关注 offers to create a room", create);
        create.performClick();
        View[] pop = new View[1];
        assertTrue("the create pop shows the server's build types", HostSupport.waitFor(() ->
                (pop[0] = HostSupport.findInWindows(com.brarofen.chatroom.R.id.rv_select_bg)) != null
                        && GroupTestSupport.showsNow(pop[0] = pop[0].getRootView(), "普通版")));
        return pop[0];
    }

    @Test
    public void aPlayerWithoutARoomCreatesOneFromTheRoomListAndPlaysInIt() {
        State.User me = player("13900000302", "开房的人");
        View pop = openCreatePop();
        EditText name = pop.findViewById(com.brarofen.chatroom.R.id.et_name);
        assertEquals("the server's default name", "开房的人的房间", name.getText().toString());
        name.setText("月夜狼人局");
        GroupTestSupport.idle();
        pop.findViewById(com.brarofen.chatroom.R.id.tv_sure).performClick();

        int fid = unityTable();
        State.Room built = server.state().rooms.get(fid);
        assertNotNull("the server built the room", built);
        assertEquals("月夜狼人局", built.title);
        assertEquals(me.uid, built.ownerUid);
        assertTrue("the builder sits at its table", GameEndpoints.playersAt(server.state(), fid).contains(me.uid));
    }

    @Test
    public void aLuxuriousRoomWithoutDiamondsAsksToRechargeTheMissingOnes() {
        player("13900000303", "没钻石的人");
        int rooms = server.state().rooms.size();
        View pop = openCreatePop();
        RecyclerView types = pop.findViewById(com.brarofen.chatroom.R.id.rv_game_type);
        GroupTestSupport.text(types, "奢华版");
        GroupTestSupport.find(types, v -> v.getParent() == types && GroupTestSupport.showsNow(v, "奢华版")).performClick();
        GroupTestSupport.idle();
        pop.findViewById(com.brarofen.chatroom.R.id.tv_sure).performClick();

        View[] need = new View[1];
        assertTrue("the recharge pop asks for the missing diamonds", HostSupport.waitFor(() ->
                (need[0] = HostSupport.findInWindows(com.brarofen.chatroom.R.id.tvDiamondNeed)) != null));
        assertEquals("100钻石", ((android.widget.TextView) need[0]).getText().toString());
        assertEquals("no room was built", rooms, server.state().rooms.size());
    }

    /** The 创建房间 button of 我的关注's first row (NoCreateRoomMultiItem: the user has no room), once the tab lists it. */
    private static View createButton(Activity list) {
        View[] found = new View[1];
        StringBuilder seen = new StringBuilder();
        HostSupport.waitFor(() -> {
            seen.setLength(0);
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof WolfFollowRoomFragment) || f.getView() == null) continue;
                RecyclerView rv = f.getView().findViewById(R.id.rvCommonList);
                FindRoomListAdapter adapter = (FindRoomListAdapter) rv.getAdapter();
                seen.append(f.getArguments()).append(" rows ").append(adapter == null ? -1 : adapter.getData().size())
                        .append(" children ").append(rv.getChildCount()).append(" shown ").append(rv.isShown()).append('\n');
                if (adapter != null && !adapter.getData().isEmpty() && adapter.getData().get(0).getItemType() == 2
                        && rv.getChildCount() > 0) {
                    found[0] = rv.getChildAt(0).findViewById(R.id.tvCreateRoom);
                    if (found[0] != null) return true;
                }
            }
            return false;
        });
        if (found[0] == null) System.out.println("room list tabs:\n" + seen);
        return found[0];
    }
}
