package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

import java.io.InputStream;
import java.net.URL;

import stubserver.State;
import stubserver.parts.RoomLeftoverEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * A song room in the Saibao play (live 15, Type1015SeatView): its bind button tells whether the user bound his Saibao
 * account (saibao/checkUserBind). He binds it on Saibao's page, which the app opens in the phone's browser (the
 * stand-in's saibao/bind); once bound, the button asks whether to bind anew (换绑).
 */
@RunWith(RobolectricTestRunner.class)
public class SaibaoBindTest extends RoomTestSupport.RoomTest {
    private ActivityController<CommonChatRoomActivity> again;

    @After
    public void closeTheRoomEnteredAgain() {
        if (again != null && !again.get().isDestroyed()) {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void aBoundUserIsOfferedToBindAnew() throws Exception {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        synchronized (state) {
            room = state.addRoom(5, "赛宝开黑", me);
            room.live = 15;
        }
        try (InputStream page = new URL(server.baseUrl() + "saibao/bind?extplat_data=" + me).openStream()) {
            page.readAllBytes();
        }
        assertTrue(RoomLeftoverEndpoints.saibaoBound(state, me));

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

        // the bind button (fl_team_bind; this layout keeps its label apart): a bound user's tap asks to bind anew
        View bind = RoomTestSupport.seats(again.get()).findViewById(R.id.fl_team_bind);
        assertTrue("the bound user is asked whether to bind anew", HostSupport.waitFor(() -> {
            if (bind.isShown() && !RoomTestSupport.popupShows("确定要换绑吗")) {
                bind.performClick();
            }
            return RoomTestSupport.popupShows("确定要换绑吗");
        }));
    }
}
