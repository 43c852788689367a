package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room's online users (XPopChatUserList, from the room's user-list button): its user tab counts and lists the
 * users the server has in the room; tapping one opens that user's card.
 */
@RunWith(RobolectricTestRunner.class)
public class XPopChatUserListTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Test
    public void theUserTabListsWhoIsInTheRoomAndOpensTheirCard() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterAsGuest(state); // 小狼 hosts the room
        int inRoom;
        synchronized (state) {
            inRoom = room.members.size();
        }

        screen.findViewById(R.id.fl_room_user_list).performClick();
        View decor = screen.getWindow().getDecorView();
        TextView count = decor.findViewById(R.id.tv_tab_yonghu_num);
        assertNotNull("the users pop opens", count);
        assertTrue("the user tab counts the room's users",
                HostSupport.waitFor(() -> count.getText().toString().equals("(" + inRoom + ")")));
        decor.findViewById(R.id.rl_tab_yonghu).performClick();
        View users = decor.findViewById(R.id.rv_user_list);
        assertTrue("the list shows them", GroupTestSupport.lists(users, inRoom));

        RoomTestSupport.row(GroupTestSupport.text(users, "小狼")).performClick();
        assertNotNull("the host's card opens", GroupTestSupport.text(decor, "ID"));
    }
}
