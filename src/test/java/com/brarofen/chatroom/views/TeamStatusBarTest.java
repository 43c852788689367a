package com.brarofen.chatroom.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubserver.Json;
import stubserver.State;
import stubserver.parts.RoomSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The room's team status bar (CommonChatTeamStatusView): its 匹配 in a song room's team plays. The host of a play 16
 * room (小队) asks for a match (warband/teamup): alone, no team is found; once another play 16 host asks, the two
 * match, his room's socket tells him his team waits for its game, and his room reads the matched squads (none ready
 * yet; his, once he readies it), until the other leaves the match. A guest of a play 25 room whose team the game
 * matches asks (jccpk/match), and the host of a play 15 room offered the organiser's match events asks for one
 * (getMatchEventList, Chatroom/match): alone, no team. A radio room (typeid 19) offers its guest to create a team.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeamStatusBarTest extends RoomTestSupport.RoomTest {
    private ActivityController<CommonChatRoomActivity> again;

    @After
    public void closeTheRoomEnteredAgain() {
        if (again != null && !again.get().isDestroyed()) {
            again.pause().stop().destroy();
        }
    }

    /** Enters the room from a room list (no play known): the room screen that opens anew in the room's play. */
    private Activity enterInItsPlay(State.Room room) {
        Activity first = RoomTestSupport.enter(room);
        Intent[] inPlay = new Intent[1];
        assertTrue("the room opens anew in its play", HostSupport.waitFor(() -> {
            Intent i = RoomTestSupport.started(CommonChatRoomActivity.class);
            inPlay[0] = i != null ? i : inPlay[0];
            return inPlay[0] != null;
        }));
        assertTrue(first.isFinishing());
        Activity screen = RoomTestSupport.onSocket(() -> {
            again = Robolectric.buildActivity(CommonChatRoomActivity.class, inPlay[0]).setup();
            return again.get();
        });
        GroupTestSupport.settle();
        return screen;
    }

    /** Taps the room's 匹配, once it is offered. */
    private static void tapMatch(Activity screen) {
        View match = screen.findViewById(R.id.fl_team_match);
        assertTrue("匹配 is offered", HostSupport.waitFor(() -> match.getVisibility() == View.VISIBLE));
        match.performClick();
    }

    /** Whether the latest toast shows this text. */
    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && GroupTestSupport.showsNow(toast.getView(), text);
    }

    @Test
    public void aGuestOfAGameMatchedTeamAsksForAMatch() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        // the seeded song room in play 25 whose team the game matches (its details' groudType 2)
        tapMatch(enterInItsPlay(RoomTestSupport.room(state, "5号房玩法25·匹配队伍")));
        assertTrue("he is told no team is found", HostSupport.waitFor(() -> toastShows("暂时没有可匹配的队伍，请稍后再试")));
    }

    @Test
    public void theHostsOfTwoSquadsMatchEachOther() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        State.Room theirs;
        State.User other = GroupTestSupport.user(state, "13800000003");
        synchronized (state) {
            room = state.addRoom(5, "我的小队房", me);
            room.live = 16;
            theirs = state.addRoom(5, "星河的小队房", other.uid);
            theirs.live = 16;
        }
        Activity screen = enterInItsPlay(room);
        tapMatch(screen);
        assertTrue("alone, he is told no team is found", HostSupport.waitFor(() -> toastShows("暂时没有可匹配的小队，请稍后再试")));

        // the other squad's host, in his room, asks (his own session): the two squads match
        call(other, "Agora/appv2info?channel=" + theirs.cid);
        call(other, "warband/teamup?cid=" + theirs.cid);
        View seats = RoomTestSupport.seats(screen);
        assertTrue("his room shows his team waiting for its game", HostSupport.waitFor(() -> GroupTestSupport.find(seats,
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith("等待倒计时")) != null));
        // the matched squads (warband/getwheat): none is ready yet
        assertTrue("his team's readiness", HostSupport.waitFor(() -> GroupTestSupport.find(seats,
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith("已准备(0/")) != null));
        // he readies his squad (开始, warband/prepare): his room reads its teams anew
        View ready = seats.findViewById(R.id.ivTeamReady);
        assertTrue("the captain may ready his squad", HostSupport.waitFor(ready::isShown));
        ready.performClick();
        assertTrue("his squad is ready", HostSupport.waitFor(() -> GroupTestSupport.find(seats,
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith("已准备(1/")) != null));

        // the other squad leaves the match (warband/leaveteam): his room is back on its seats, offered 匹配 again
        call(other, "warband/leaveteam?cid=" + theirs.cid);
        View match = screen.findViewById(R.id.fl_team_match);
        assertTrue("back on his seats", HostSupport.waitFor(() -> !ready.isShown() && match.getVisibility() == View.VISIBLE));
    }

    @Test
    public void theHostOfTheEventsRoomAsksForAnEvent() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        synchronized (state) {
            room = state.addRoom(5, "我的赛事房", me);
            room.live = 15;
            // offered the organiser's events, as the seeded play 15 room is
            state.matchEventRooms.add(room.cid);
        }
        tapMatch(enterInItsPlay(room));
        assertTrue("the events", HostSupport.waitFor(() -> RoomTestSupport.popupShows("王者荣耀 5v5 排位赛")));
        GroupTestSupport.text(RoomTestSupport.latestPopup().getContentView(), "王者荣耀 5v5 排位赛").performClick();
        assertTrue("alone, he is told no team is found", HostSupport.waitFor(() -> toastShows("暂时没有可匹配的队伍，请稍后再试")));
    }

    @Test
    public void aRadioRoomOffersToCreateATeam() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        // the seeded radio room (typeid 19): its room state (Type19State) shows the bar's 创建 (create a team) as the room
        // sets up, and no later team message of the room shows it
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "19号房·四个麦位"));
        View create = screen.findViewById(R.id.rl_shangfen);
        assertTrue("he is offered to create a team", HostSupport.waitFor(() -> create.getVisibility() == View.VISIBLE));
    }

    /**
     * The bar's main task (MainTaskView; the room socket's typeid 33 type 130) shows a task its delay after it comes: a
     * task the room takes back (has_task false) before its delay is over is not shown, and the next task is.
     */
    @Test
    public void aMainTaskTakenBackBeforeItsDelayIsNotShown() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterOnSocket(room);
        View task = screen.findViewById(R.id.mainTaskView);
        RoomSocket.messageToRoom(state, room.cid, mainTask(room.cid, Json.obj("has_task", false)));
        assertTrue("no task: the bar hides it", HostSupport.waitFor(() -> task.getVisibility() == View.GONE));
        RoomSocket.messageToRoom(state, room.cid, mainTask(room.cid, Json.obj("has_task", true, "delay", 2, "title", "旧任务")));
        RoomSocket.messageToRoom(state, room.cid, mainTask(room.cid, Json.obj("has_task", false)));
        RoomSocket.messageToRoom(state, room.cid, mainTask(room.cid, Json.obj("has_task", true, "delay", 4, "title", "新任务")));
        assertTrue("the next task is shown", HostSupport.waitFor(() -> task.getVisibility() == View.VISIBLE));
        assertEquals("新任务", ((TextView) task.findViewById(R.id.tvTaskContent)).getText().toString());
    }

    /** The room socket's main task message of this room. */
    private static Map<String, Object> mainTask(int cid, Map<String, Object> data) {
        return Json.obj("typeid", 33, "type", 130, "cid", cid, "data", data);
    }

    /** A request of another user (his own session) to the server. */
    private static void call(State.User user, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "BASE_URL_PAPI/" + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
