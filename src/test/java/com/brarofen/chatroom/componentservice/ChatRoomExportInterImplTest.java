package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Intent;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chat-room component service (ChatRoomExportInterImpl, ARouter's /common_chat_room/ChatRoomServiceImpl) that the
 * other parts ask to enter rooms: from inside a room, canEnterChatRoom enters only a room other than the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomExportInterImplTest extends RoomTestSupport.RoomTest {

    private static String join(State.Room room) {
        return "{\"typeid\":" + room.typeid + ",\"channel_name\":\"" + room.cid + "\",\"ifShowAnimation\":true}";
    }

    @Test
    public void fromInsideARoomOnlyAnotherRoomIsEntered() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room here = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enter(here);
        ChatRoomService service = ARouterUtil.navigationChatRoomService();
        assertTrue("ARouter hands out the room part's service", service instanceof ChatRoomExportInterImpl);

        RoomTestSupport.started(CommonChatRoomActivity.class);
        service.canEnterChatRoom(screen, join(here), here.cid);
        GroupTestSupport.settle();
        assertNull("the room shown is not entered again", RoomTestSupport.started(CommonChatRoomActivity.class));

        State.Room next = state.addRoom(0, "隔壁小屋", me);
        service.canEnterChatRoom(screen, join(next), next.cid);
        // started() empties the queue: what it found is kept, since waitFor asks once more at its end
        Intent[] entered = new Intent[1];
        assertTrue("another room is entered", HostSupport.waitFor(() -> (entered[0] = entered[0] != null ? entered[0]
                : RoomTestSupport.started(CommonChatRoomActivity.class)) != null));
    }
}
