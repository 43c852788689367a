package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.parts.FleetEndpoints;
import stubserver.parts.RoomTeamEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A room's fleets (车队). Entering a team room brings its fleet list (chat/getPublishList), which its 车队列表 button
 * opens: BaseLolTeamListPop in a 五排 room (type 29), BaseNewKingTeamListPop in a party room (type 30). With no fleet
 * yet the list offers to create
 * one: RoomCreatTeamPop (Chatroom/getPublishInfoV4: the server's games), whose area row opens
 * RoomCreatTeamSelectListPop and whose welcome-fleet help opens RoomWelcomeFleetHelpPop; creating publishes the fleet
 * over the room's socket (publishFleet), and the room's list (socket typeid 18) shows it. The room socket's TLS
 * server runs in this JVM on the JDK's own TLS, which Robolectric's Conscrypt provider would replace.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomFleetTest extends RoomTestSupport.RoomTest {

    /** The room createPop entered, and its screen (until the test ends). */
    private static State.Room fleetRoom;
    private static Activity screen;

    @After
    public void forgetTheRoom() {
        fleetRoom = null;
        screen = null;
    }

    /** The text of a view of the popup. */
    private static String text(PopupWindow pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    /** Once the room's fleet list has come, its 车队列表 button opens it. */
    private static void openFleetList(Activity screen) {
        View button = screen.findViewById(R.id.rl_cheduiliebiao);
        assertTrue("the room offers its fleet list", HostSupport.waitFor(button::isShown));
        RoomTestSupport.tap(button);
    }

    /** A new popup, shown after this one: once it is there. */
    private static PopupWindow next(PopupWindow before, String what) {
        assertTrue(what, HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.latestPopup().isShowing()));
        return RoomTestSupport.latestPopup();
    }

    /**
     * The signed-in guest enters a new 五排 room (type 29) of 13800000001 on its socket; the fleet list that comes
     * with it has no fleet and offers to create one: tapped, the create pop with the server's games (RoomCreatTeamPop).
     */
    private static PopupWindow createPop(State state) {
        State.Room room = state.addRoom(29, "五排开黑", GroupTestSupport.user(state, "13800000001").uid);
        fleetRoom = room;
        screen = RoomTestSupport.enterOnSocket(room);
        openFleetList(screen);
        assertTrue("the room's fleet list offers to create a fleet",
                HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.rl_no_team) != null));
        PopupWindow list = RoomTestSupport.latestPopup();
        HostSupport.findInWindows(R.id.rl_no_team).performClick();
        PopupWindow create = next(list, "the create pop opens");
        assertTrue("it shows the server's games", HostSupport.waitFor(() -> "王者荣耀".equals(text(create, R.id.tv_one))));
        assertEquals("和平精英", text(create, R.id.tv_two));
        return create;
    }

    @Test
    public void aGuestPublishesAFleetFromTheRoomsFleetList() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        PopupWindow create = createPop(state);
        int cid = fleetRoom.cid;
        assertEquals("the first area is preset", "QQ区", text(create, R.id.tv_area));

        create.getContentView().findViewById(R.id.rl_area).performClick();
        View areas = next(create, "the area list opens").getContentView();
        assertTrue(GroupTestSupport.shows(areas, "微信区"));
        RoomTestSupport.row(GroupTestSupport.text(areas, "微信区")).performClick();
        assertEquals("微信区", text(create, R.id.tv_area));

        ((EditText) create.getContentView().findViewById(R.id.et_dec)).setText("来两个上分的兄弟");
        create.getContentView().findViewById(R.id.btn_create_team).performClick();

        assertTrue("the server keeps his fleet", HostSupport.waitFor(() -> FleetEndpoints.published(state, cid).size() == 1));
        Map<?, ?> fleet = (Map<?, ?>) FleetEndpoints.published(state, cid).get(0);
        assertEquals(me, ((Number) fleet.get("uid")).intValue());
        assertEquals("上分", fleet.get("tag"));
        openFleetList(screen);
        assertTrue("the room's fleet list shows it", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p.isShowing() && GroupTestSupport.showsNow(p.getContentView(), "来两个上分的兄弟");
        }));
        View list = RoomTestSupport.latestPopup().getContentView();
        String nickname;
        synchronized (state) {
            nickname = state.users.get(me).nickname;
        }
        assertTrue(GroupTestSupport.showsNow(list, nickname));
        assertTrue(GroupTestSupport.showsNow(list, "微信区 - 青铜 - 1/5人"));
        assertTrue("its tab is the fleet's area", GroupTestSupport.showsNow(list, "全部")
                && GroupTestSupport.showsNow(list, "微信区"));
    }

    /**
     * A welcome fleet: its help (RoomWelcomeFleetHelpPop) says what it is; one whose diamonds fall short of its price is
     * offered the recharge and publishes none; with enough he confirms the price, pays it, and gets its seats.
     */
    @Test
    public void aWelcomeFleetIsPaidForInDiamonds() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        PopupWindow create = createPop(state);
        int cid = fleetRoom.cid;

        create.getContentView().findViewById(R.id.ivFleetHelp).performClick();
        PopupWindow help = next(create, "the help opens");
        assertTrue(GroupTestSupport.showsNow(help.getContentView(), "迎新车队：支付钻石创建"));
        help.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertFalse(help.isShowing());

        ((Switch) create.getContentView().findViewById(R.id.switchFleetSetting)).setChecked(true);
        assertEquals("5人迎新", text(create, R.id.tvFleetMode1));
        assertEquals("100", text(create, R.id.tvPriceNum));
        ((EditText) create.getContentView().findViewById(R.id.et_dec)).setText("欢迎新朋友上车");
        create.getContentView().findViewById(R.id.btn_create_team).performClick();
        next(create, "too few diamonds: the recharge is offered");
        assertTrue(create.isShowing());
        assertEquals(0, FleetEndpoints.published(state, cid).size());

        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 150);
        PopupWindow recharge = RoomTestSupport.latestPopup();
        create.getContentView().findViewById(R.id.btn_create_team).performClick();
        PopupWindow sure = next(recharge, "the price is asked");
        assertTrue(GroupTestSupport.showsNow(sure.getContentView(), "迎新车队需要支付100钻石创建"));
        sure.getContentView().findViewById(R.id.tv_queding).performClick();
        assertTrue("the server keeps the welcome fleet",
                HostSupport.waitFor(() -> FleetEndpoints.published(state, cid).size() == 1));
        assertEquals(5, ((Number) ((Map<?, ?>) FleetEndpoints.published(state, cid).get(0)).get("total")).intValue());
        State.User user;
        synchronized (state) {
            user = state.users.get(me);
        }
        assertTrue("the price is paid", get(user, "BASE_URL_Y_API/User/getYuWanye").contains("\"diamond\":50"));
    }

    /** A call of the user's app to the server (a plain connection, as Conscrypt is off): the answer's text. */
    private static String get(State.User user, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A party room's fleet list (BaseNewKingTeamListPop) shows a fleet its owner published before the guest came, and
     * the captains recommended to take an order.
     */
    @Test
    public void aPartyRoomsFleetListShowsItsFleets() throws IOException {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(30, "开黑派对", owner.uid);
        assertTrue(get(owner, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + room.cid).contains("\"error\":0"));
        assertTrue(FleetEndpoints.publish(state, owner.uid, Map.of("cid", room.cid, "typeid", 3, "areaid", 2,
                "areaidStr", "微信区", "levelidStr", "英勇黄金", "desc", "四缺一速来", "tagid", 3, "fleetnum", 5)) > 0);

        // three captains but the guest (the server's review grants the qualification: 老鹰 holds it, two more here)
        synchronized (state) {
            state.captains.add(GroupTestSupport.user(state, "13800000002").uid);
            state.captains.add(GroupTestSupport.user(state, "13800000003").uid);
        }

        openFleetList(RoomTestSupport.enter(room));
        // the list pop's window (the mic queue's pop, BaseBossQueuePop, opens over it as a fleet is listed)
        assertTrue("the room's fleet list shows the owner's fleet", HostSupport.waitFor(() -> {
            View fleets = HostSupport.findInWindows(R.id.rv_team_list);
            return fleets != null && GroupTestSupport.showsNow(fleets, "四缺一速来");
        }));
        View list = HostSupport.findInWindows(R.id.rv_team_list);
        assertNotNull("it is the party room's list", list.getRootView().findViewById(R.id.tvBackToTop));
        assertTrue(GroupTestSupport.showsNow(list, owner.nickname));
        assertTrue(GroupTestSupport.showsNow(list, "吃鸡"));
        assertTrue(GroupTestSupport.showsNow(list, "1/5"));
        // with under 4 fleets it recommends the captains to take an order (Captain/getOrderRec)
        assertTrue("the captains recommended", HostSupport.waitFor(() -> GroupTestSupport.showsNow(list, "推荐接单")
                && GroupTestSupport.showsNow(list, "老鹰") && GroupTestSupport.showsNow(list, "10点点币/局")));
        synchronized (state) {
            state.captains.remove(GroupTestSupport.user(state, "13800000002").uid);
            state.captains.remove(GroupTestSupport.user(state, "13800000003").uid);
        }
    }

    /**
     * A guest enters a 五排 room where its owner has published a fleet: he taps it in the room's fleet list and gets on
     * it over the room's socket (setfleet); the room's teams (typeid 17) show him on its second seat, after its leader.
     */
    @Test
    public void aGuestGetsOnAFleetFromTheFleetList() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(29, "五排开黑", owner.uid);
        assertTrue(get(owner, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + room.cid).contains("\"error\":0"));
        assertTrue(FleetEndpoints.publish(state, owner.uid, Map.of("cid", room.cid, "typeid", 1, "areaid", 1,
                "areaidStr", "QQ区", "levelidStr", "青铜", "desc", "差一个辅助", "tagid", 1, "fleetnum", 5)) > 0);
        screen = RoomTestSupport.enterOnSocket(room);
        openFleetList(screen);
        assertTrue("the room's fleet list shows the owner's fleet", HostSupport.waitFor(() -> {
            View fleets = HostSupport.findInWindows(R.id.rv_team_list);
            return fleets != null && GroupTestSupport.showsNow(fleets, "差一个辅助");
        }));

        RoomTestSupport.row(GroupTestSupport.text(HostSupport.findInWindows(R.id.rv_team_list), "差一个辅助")).performClick();

        assertTrue("the server has him in the fleet", HostSupport.waitFor(() ->
                ((List<?>) ((Map<?, ?>) FleetEndpoints.published(state, room.cid).get(0)).get("uids")).contains(me)));
        String nickname;
        synchronized (state) {
            nickname = state.users.get(me).nickname;
        }
        ViewGroup row = (ViewGroup) screen.findViewById(R.id.rl_team_people_five).getParent();
        assertTrue("he shows on its second seat", HostSupport.waitFor(() ->
                nickname.equals(((TextView) row.getChildAt(2).findViewById(R.id.name)).getText().toString())));
        assertEquals(owner.nickname, ((TextView) row.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    /** The guest's fleet in the room (both in it), with its owner on the fleet: its id. */
    private static int fleetWithTheOwnerOnIt(State state, int me, State.User owner, State.Room room) throws IOException {
        State.User guest;
        synchronized (state) {
            guest = state.users.get(me);
        }
        for (State.User u : List.of(guest, owner)) {
            assertTrue(get(u, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + room.cid).contains("\"error\":0"));
        }
        int fid = FleetEndpoints.publish(state, me, Map.of("cid", room.cid, "typeid", 1, "areaid", 1,
                "areaidStr", "QQ区", "levelidStr", "青铜", "desc", "开黑走起", "tagid", 1, "fleetnum", 5));
        assertTrue(FleetEndpoints.setFleet(state, owner.uid, room.cid, fid, owner.uid, 0));
        return fid;
    }

    /**
     * A guest leads a fleet in a 五排 room, and the room's owner is on it: the guest's 发车 sets it off (Chatroom/runFleet)
     * to a song room of his, with both in it, and his room screen closes to go there.
     */
    @Test
    public void aLeaderSetsOffWithHisFleet() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(29, "五排开黑", owner.uid);
        fleetWithTheOwnerOnIt(state, me, owner, room);
        screen = RoomTestSupport.enterOnSocket(room);
        View go = screen.findViewById(R.id.rl_fache);
        assertTrue("he may set off", HostSupport.waitFor(go::isShown));

        RoomTestSupport.tap(go);

        assertTrue("the fleet leaves the room", HostSupport.waitFor(() -> FleetEndpoints.published(state, room.cid).isEmpty()));
        State.Room fleetRoom;
        synchronized (state) {
            fleetRoom = state.rooms.get(Collections.max(state.rooms.keySet()));
        }
        assertEquals(5, fleetRoom.typeid);
        assertEquals("开黑走起", fleetRoom.title);
        assertTrue(fleetRoom.members.containsAll(List.of(me, owner.uid)));
        assertTrue("he leaves the room for it", HostSupport.waitFor(screen::isFinishing));
        // that room is his team until he dissolves it there (Chatroom/getFleetUsers): the class's next tests' guest has none
        State.User guest;
        synchronized (state) {
            guest = state.users.get(me);
        }
        assertTrue(get(guest, "BASE_URL_PAPI/Chatroom/dismiss?format=json&cid=" + fleetRoom.cid).contains("\"error\":0"));
    }

    /**
     * A leader whose fleet set off (Chatroom/runFleet) to a room of its own: the owner's team there is that room
     * (Chatroom/getFleetUsers); in it, his 解散 (Chatroom/dismiss) dissolves the fleet and takes him back to the 五排 room.
     */
    @Test
    public void aLeaderDissolvesTheRoomHisFleetSetOffTo() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(29, "五排开黑", owner.uid);
        State.User guest;
        synchronized (state) {
            guest = state.users.get(me);
        }
        int fid = fleetWithTheOwnerOnIt(state, me, owner, room);
        assertTrue(get(guest, "BASE_URL_PAPI/Chatroom/runFleet?format=json&cid=" + room.cid + "&fid=" + fid).contains("\"error\":0"));
        State.Room fleetRoom;
        synchronized (state) {
            fleetRoom = state.rooms.get(Collections.max(state.rooms.keySet()));
        }
        String team = "BASE_URL_PAPI/Chatroom/getFleetUsers?format=json&cid=" + room.cid;
        assertTrue("the owner's team is the fleet's room", get(owner, team).contains("\"channel\":\"" + fleetRoom.cid + "\""));
        screen = RoomTestSupport.enterOnSocket(fleetRoom);
        View dissolve = screen.findViewById(R.id.rl_jiesan);
        assertTrue("he may dissolve it", HostSupport.waitFor(dissolve::isShown));

        RoomTestSupport.tap(dissolve);

        assertTrue("he leaves the fleet's room", HostSupport.waitFor(screen::isFinishing));
        Intent back = RoomTestSupport.started(CommonChatRoomActivity.class);
        assertEquals("for the 五排 room", String.valueOf(room.cid), ((RoomExtraBean) back.getSerializableExtra("RoomExtraBean")).getChannelName());
        assertFalse("the owner's team is gone", get(owner, team).contains("\"channel\":\"" + fleetRoom.cid + "\""));
    }

    /**
     * A fleet's leader taps an empty seat of his fleet (the team row of Type29SeatView, which the room's team list,
     * socket typeid 17, fills): BaseInvitePop lists the users of the room in no fleet; his invitation is kept.
     */
    @Test
    public void aLeaderInvitesFromAnEmptySeatOfHisFleet() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        PopupWindow create = createPop(state);
        int cid = fleetRoom.cid;
        ((EditText) create.getContentView().findViewById(R.id.et_dec)).setText("五排上分来人");
        create.getContentView().findViewById(R.id.btn_create_team).performClick();
        assertTrue(HostSupport.waitFor(() -> FleetEndpoints.published(state, cid).size() == 1));
        int fid = ((Number) ((Map<?, ?>) FleetEndpoints.published(state, cid).get(0)).get("fid")).intValue();

        String nickname;
        synchronized (state) {
            nickname = state.users.get(me).nickname;
        }
        ViewGroup row = (ViewGroup) screen.findViewById(R.id.rl_team_people_five).getParent();
        assertTrue("he leads his fleet from its first seat", HostSupport.waitFor(() ->
                nickname.equals(((TextView) row.getChildAt(1).findViewById(R.id.name)).getText().toString())));
        assertEquals("点击上车", ((TextView) row.getChildAt(2).findViewById(R.id.name)).getText().toString());
        GroupTestSupport.settle();
        PopupWindow before = RoomTestSupport.latestPopup();
        row.getChildAt(2).performClick();
        View list = next(before, "the invite pop opens").getContentView();
        assertTrue("it offers the room's owner, in no fleet", GroupTestSupport.shows(list, owner.nickname));
        TextView button = RoomTestSupport.row(GroupTestSupport.text(list, owner.nickname)).findViewById(R.id.btn_invite);
        assertEquals("邀请", button.getText().toString());
        button.performClick();
        assertTrue("the server keeps the invitation", HostSupport.waitFor(() -> FleetEndpoints.invited(state, fid).contains(owner.uid)));
        assertTrue("the pop says so", HostSupport.waitFor(() -> GroupTestSupport.showsNow(list, "已邀请")));
    }

    /** A 爆炸猫 room (type 36) lists its fleets from its own list (Chatroom/getBombcatList): its owner's fleet shows. */
    @Test
    public void aBombCatRoomsFleetListShowsItsFleets() throws IOException {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(36, "爆炸猫", owner.uid);
        assertTrue(get(owner, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + room.cid).contains("\"error\":0"));
        assertTrue(FleetEndpoints.publish(state, owner.uid, Map.of("cid", room.cid, "typeid", 3, "areaid", 2,
                "areaidStr", "微信区", "levelidStr", "英勇黄金", "desc", "炸猫三缺一", "tagid", 3, "fleetnum", 4)) > 0);

        openFleetList(RoomTestSupport.enter(room));
        assertTrue("the room's fleet list shows the owner's fleet", HostSupport.waitFor(() -> {
            View fleets = HostSupport.findInWindows(R.id.rv_team_list);
            return fleets != null && GroupTestSupport.showsNow(fleets, "炸猫三缺一");
        }));
    }

    /**
     * The guest was on the owner's fleet in a game room (type 32) when it set off (Chatroom/runFleet): back in that
     * room, his team's floating view offers to leave it; leaving (Chatroom/quitAppTemp) takes him off the fleet, so the
     * room is his team no more (Chatroom/getFleetUsers).
     */
    @Test
    public void aMemberLeavesTheTeamHisFleetSetOffTo() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(32, "狼人杀", owner.uid);
        State.User guest;
        synchronized (state) {
            guest = state.users.get(me);
        }
        for (State.User u : List.of(guest, owner)) {
            assertTrue(get(u, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + room.cid).contains("\"error\":0"));
        }
        int fid = FleetEndpoints.publish(state, owner.uid, Map.of("cid", room.cid, "typeid", 1, "areaid", 1,
                "areaidStr", "QQ区", "levelidStr", "青铜", "desc", "一起开黑", "tagid", 1, "fleetnum", 5));
        assertTrue(FleetEndpoints.setFleet(state, me, room.cid, fid, me, 0));
        assertTrue(get(owner, "BASE_URL_PAPI/Chatroom/runFleet?format=json&cid=" + room.cid + "&fid=" + fid).contains("\"error\":0"));
        String team = "BASE_URL_PAPI/Chatroom/getFleetUsers?format=json&cid=" + room.cid;
        assertFalse("the fleet's room is his team", get(guest, team).contains("\"channel\":\"\""));

        screen = RoomTestSupport.enterOnSocket(room);
        assertTrue("his team's floating view offers to leave it", HostSupport.waitFor(() -> {
            View leave = HostSupport.findInWindows(R.id.rl_leave_room);
            return leave != null && leave.isShown();
        }));
        HostSupport.findInWindows(R.id.rl_leave_room).performClick();

        assertTrue("he has no team any more", HostSupport.waitFor(() -> {
            try {
                return get(guest, team).contains("\"channel\":\"\"");
            } catch (IOException e) {
                return false;
            }
        }));
    }

    /**
     * The patrol admin (巡查员, seeded) in a 狼人杀 room (typeid 32): the team bar's 1v1 button opens
     * BaseGameAdminUserTeamListPop, which lists the teams that set off from the room (Game/getFleetList).
     */
    @Test
    public void aPatrolAdminReviewsTheRoomsOneOnOneTeams() throws IOException {
        State state = server.state();
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.User member = GroupTestSupport.user(state, "13800000003");
        State.Room room = state.addRoom(32, "狼人杀", owner.uid);
        for (State.User u : List.of(member, owner)) {
            assertTrue(get(u, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + room.cid).contains("\"error\":0"));
        }
        int fid = FleetEndpoints.publish(state, owner.uid, Map.of("cid", room.cid, "typeid", 1, "areaid", 1,
                "areaidStr", "QQ区", "levelidStr", "青铜", "desc", "一起开黑", "tagid", 1, "fleetnum", 2));
        assertTrue(FleetEndpoints.setFleet(state, member.uid, room.cid, fid, member.uid, 0));
        assertTrue(get(owner, "BASE_URL_PAPI/Chatroom/runFleet?format=json&cid=" + room.cid + "&fid=" + fid).contains("\"error\":0"));
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signInAs(state, RoomTeamEndpoints.PATROL_PHONE);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, 0);
        RoomTestSupport.jump(room); // the room asks the server for his info first (个人资料更新中，请再次进入)
        int patrol = GroupTestSupport.user(state, RoomTeamEndpoints.PATROL_PHONE).uid;
        assertTrue(HostSupport.waitFor(() ->
                MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID) == patrol));

        screen = RoomTestSupport.enterOnSocket(room);
        View button = screen.findViewById(R.id.rlAdminUser1v1Button);
        assertTrue("the team bar offers him the 1v1 teams", HostSupport.waitFor(button::isShown));
        RoomTestSupport.tap(button);

        assertTrue("the pop lists the team that set off", HostSupport.waitFor(() ->
                RoomTestSupport.popupShows("小狼") && RoomTestSupport.popupShows("星河")));
    }
}
