package com.brarofen.nim.pop;

import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An invitation to team up (the P2P chat's 邀请组队, Check/imInvite): the server sends it through the IM, and the
 * invited user's app shows it as a card over the screen it is on (BaseFloatPop, queued by FloatPopManger): who
 * invites, to which room; 同意 takes it on the server (Newpersonguidance/accept_invite: into the inviter's room)
 * and closes the card.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFloatPopTest extends ImTestSupport {
    @Test
    public void anInvitationShowsAndIsTaken() throws IOException {
        HostSupport.routerContext();
        onInternet();
        signIn(third);
        imSignIn();
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, String.valueOf(me.uid));
        Robolectric.buildActivity(P2PMessageActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        // me, in its room, invites third from their chat
        assertTrue(request(me, false, "Check/imInvite", "uid", String.valueOf(third.uid)).contains("\"error\":0"));
        assertTrue("the invitation shows", HostSupport.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.join_inv_uname) != null
                    && laidOutAndShows(pop.getContentView(), me.nickname);
        }));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = pop.getContentView();
        assertTrue("to the inviter's room", laidOutAndShows(card, "深夜聊天室"));

        card.findViewById(R.id.like_button).performClick();
        State.Room room = roomTitled("深夜聊天室");
        assertTrue("the server has third in the inviter's room", HostSupport.waitFor(() -> {
            synchronized (server.state()) {
                return room.members.contains(third.uid);
            }
        }));
        assertTrue("and the card closes", HostSupport.waitFor(() -> !pop.isShowing()));
    }

    /** The seeded room with this title. */
    private static State.Room roomTitled(String title) {
        synchronized (server.state()) {
            for (State.Room r : server.state().rooms.values()) {
                if (title.equals(r.title)) {
                    return r;
                }
            }
        }
        throw new AssertionError("no room " + title);
    }
}
