package com.brarofen.chatroom.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * The room's team status bar (CommonChatTeamStatusView): the host of a song room in the 小队 play (live 16) asks for a
 * match with its 匹配 (warband/teamup), and a guest of a play 25 room whose team the game matches (jccpk/match).
 * Matches are the game's match service's, which finds no team on the stand-in, and they are told so.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamStatusBarTest extends RoomTestSupport.RoomTest {
    private ActivityController<CommonChatRoomActivity> again;

    @After
    public void closeTheRoomEnteredAgain() {
        if (again != null && !again.get().isDestroyed()) {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void aGuestOfAGameMatchedTeamAsksForAMatch() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        // the seeded song room in play 25 whose team the game matches (its details' groudType 2)
        Activity first = RoomTestSupport.enter(RoomTestSupport.room(state, "5号房玩法25·匹配队伍"));
        Intent[] inPlay = new Intent[1];
        assertTrue("the room opens anew in its play", HostSupport.waitFor(() -> {
            Intent i = RoomTestSupport.started(CommonChatRoomActivity.class);
            inPlay[0] = i != null ? i : inPlay[0];
            return inPlay[0] != null;
        }));
        assertTrue(first.isFinishing());
        again = Robolectric.buildActivity(CommonChatRoomActivity.class, inPlay[0]).setup();
        GroupTestSupport.settle();

        View match = again.get().findViewById(R.id.fl_team_match);
        assertTrue("he is offered 匹配", HostSupport.waitFor(() -> match.getVisibility() == View.VISIBLE));
        match.performClick();
        assertTrue("he is told no team is found", HostSupport.waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && GroupTestSupport.showsNow(toast.getView(), "暂时没有可匹配的队伍，请稍后再试");
        }));
    }

    @Test
    public void theHostOfASquadPlayAsksForAMatch() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        synchronized (state) {
            room = state.addRoom(5, "我的小队房", me);
            room.live = 16;
        }
        // entered from a room list (no play), the room screen opens anew in the room's play
        Activity first = RoomTestSupport.enter(room);
        Intent[] inPlay = new Intent[1];
        assertTrue("the room opens anew in its play", HostSupport.waitFor(() -> {
            Intent i = RoomTestSupport.started(CommonChatRoomActivity.class);
            inPlay[0] = i != null ? i : inPlay[0];
            return inPlay[0] != null;
        }));
        assertTrue(first.isFinishing());
        again = Robolectric.buildActivity(CommonChatRoomActivity.class, inPlay[0]).setup();
        GroupTestSupport.settle();

        View match = again.get().findViewById(R.id.fl_team_match);
        assertTrue("the host is offered 匹配", HostSupport.waitFor(() -> match.getVisibility() == View.VISIBLE));
        match.performClick();
        assertTrue("he is told no team is found", HostSupport.waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && GroupTestSupport.showsNow(toast.getView(), "暂时没有可匹配的小队，请稍后再试");
        }));
    }
}
