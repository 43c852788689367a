package com.brarofen.yuewan.ui.fragmentkotlin;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home's first tab (WolfHomeFragment): its 热门派对 row lists the chat rooms with people in them, fullest first; a tap enters the room. */
@RunWith(RobolectricTestRunner.class)
public class WolfHomeFragmentTest extends YuewanTestSupport {
    @Test
    public void theHotPartyRowListsTheFullestChatRoomFirstAndATapEntersIt() {
        State state = server.state();
        State.User owner = state.addUser("13900000040", "房主");
        State.Room full = state.addRoom(0, "满员派对", owner.uid); // a plain-seat room, a kind the room screen opens
        synchronized (state) {
            for (State.User u : state.users.values()) {
                full.members.add(u.uid);
            }
        }
        GroupTestSupport.device();
        GroupTestSupport.signIn(state, "13800000001"); // the app's own sign-in: entering a room needs the uid it keeps

        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        RecyclerView row = home.findViewById(R.id.recycleHostLiving);
        assertTrue("the row fills from the home data", HostSupport.waitFor(() -> row.getAdapter() != null
                && row.getAdapter().getItemCount() > 0 && row.getChildCount() > 0));
        assertTrue(GroupTestSupport.shows(row.getChildAt(0), "满员派对"));

        Intent entered = RoomTestSupport.tapEnters(row.getChildAt(0));
        RoomExtraBean extra = (RoomExtraBean) entered.getSerializableExtra("RoomExtraBean");
        assertNotNull(extra);
        assertEquals(String.valueOf(full.cid), extra.getChannelName());
    }
}
