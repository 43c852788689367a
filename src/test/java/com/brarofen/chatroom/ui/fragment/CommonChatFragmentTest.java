package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.pop.BaseKtvMusicSongsPop;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * The room screen's view (CommonChatFragment) opens what the presenter asks for: the order button of a room whose
 * host assigns the seats, 点歌, and a newcomer's recommended player, each in a room entered as the room list does.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChatFragmentTest extends RoomTestSupport.RoomTest {

    @Test
    public void theOrderButtonOpensTheOrderQueue() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(0, "点单小屋", owner.uid);
        Activity screen = RoomTestSupport.enterOnSocket(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("the owner hosts the room", HostSupport.waitFor(() -> seats.getHostUid() == owner.uid));
        View order = screen.findViewById(R.id.rl_order);
        assertTrue("a guest is offered 点单", HostSupport.waitFor(order::isShown));

        RoomTestSupport.tap(order);
        assertTrue("the order queue opens", HostSupport.waitFor(() -> RoomTestSupport.popupShows("点单排队列表")));
    }

    @Test
    public void songChoosingOpensTheSongLibrary() {
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        View song = screen.findViewById(R.id.rl_put_song);
        assertTrue("a guest off the seats is offered 点歌", HostSupport.waitFor(song::isShown));

        RoomTestSupport.tap(song);
        View decor = screen.getWindow().getDecorView();
        assertTrue("the song library opens", HostSupport.waitFor(() -> GroupTestSupport.find(decor, v -> v instanceof BaseKtvMusicSongsPop) != null));
        assertTrue("on its 曲库 tab", GroupTestSupport.shows(decor, "曲库"));
    }

    @Test
    public void aNewcomerIsRecommendedAPlayerAndIgnoresHim() {
        State state = server.state();
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signIn(state, "13800000077");
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "闲聊小屋"));
        RoomTestSupport.seats(screen);

        assertTrue("the recommendation opens", HostSupport.waitFor(() -> RoomTestSupport.popupShows("已加入")));
        android.widget.PopupWindow pop = RoomTestSupport.latestPopup();
        pop.getContentView().findViewById(R.id.tv_ignore).performClick();
        assertTrue("the server keeps his answer", HostSupport.waitFor(() -> state.countReports("newcomer_invite") == 1));
        assertTrue("and the pop closes", HostSupport.waitFor(() -> !pop.isShowing()));
    }
}
