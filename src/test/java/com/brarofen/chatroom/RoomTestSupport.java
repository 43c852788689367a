package com.brarofen.chatroom;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the room's tests share: the seeded rooms and entering one the way the room list does. */
public final class RoomTestSupport {
    private RoomTestSupport() {
    }

    /** The seeded room with this title. */
    public static State.Room room(State state, String title) {
        synchronized (state) {
            for (State.Room r : state.rooms.values()) {
                if (title.equals(r.title)) {
                    return r;
                }
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Asks for the room as the home's room list does (the room component service's
     * jumpChatRoomActivity with the list item's typeid and channel), after dropping the screens asked
     * for earlier.
     */
    public static void jump(State.Room room) {
        started(CommonChatRoomActivity.class);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(list, null,
                "{\"typeid\":" + room.typeid + ",\"channel_name\":\"" + room.cid + "\",\"ifShowAnimation\":true}");
    }

    /**
     * The screens asked for since the queue was last emptied (emptying it): the last one of this class, or null.
     * Other screens may be asked for meanwhile (a sign-in's home screen), so the queue's head is not enough.
     */
    public static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Enters the room as the home's room list does (jump) and returns the room screen. */
    public static Activity enter(State.Room room) {
        jump(room);
        Intent started = started(CommonChatRoomActivity.class);
        assertNotNull("the room screen is started", started);
        return GroupTestSupport.open(started);
    }
}
