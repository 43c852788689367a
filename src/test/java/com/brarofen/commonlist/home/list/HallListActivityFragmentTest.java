package com.brarofen.commonlist.home.list;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 活动 (HallListActivityFragment, as the list service's obtainCommonListFragment hands it out for a room kind):
 * the entries of the stub server's chatroom/getActivityList - the rooms of that kind, the fuller first; a tap on a
 * room entry asks for the room (Chatroom/getAppH5RoomListV2) and enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class HallListActivityFragmentTest extends GroupTestSupport.ScreenTest {
    @Test
    public void theChatKindListsItsRoomsFullerFirst() {
        View root = GroupTestSupport.show(ARouterUtil.navigationCommonListService()
                .obtainCommonListFragment(RuntimeEnvironment.getApplication(), 1));
        assertTrue("entries (chatroom/getActivityList)", GroupTestSupport.lists(root, 1));
        RecyclerView list = (RecyclerView) GroupTestSupport.find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() == 2);
        assertTrue("the fuller room first", GroupTestSupport.shows(list.getChildAt(0), "深夜聊天室"));
        assertTrue(GroupTestSupport.shows(list.getChildAt(0), "2人正在玩"));
        assertTrue(GroupTestSupport.shows(list.getChildAt(1), "交友大厅"));
        assertFalse("another kind's room", GroupTestSupport.find(root, v -> v instanceof android.widget.TextView
                && ((android.widget.TextView) v).getText().toString().contains("狼人杀")) != null);
    }

    /** The plain-seat kind (0: a room type this build's room screen opens, RoomConditionUtils). */
    @Test
    public void aTapOnARoomEntryEntersThatRoom() {
        GroupTestSupport.signIn(server.state(), "13800000002");
        View root = GroupTestSupport.show(ARouterUtil.navigationCommonListService()
                .obtainCommonListFragment(RuntimeEnvironment.getApplication(), 0));
        assertTrue(GroupTestSupport.lists(root, 1));
        RecyclerView list = (RecyclerView) GroupTestSupport.find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0);
        assertTrue(GroupTestSupport.shows(list.getChildAt(0), "闲聊小屋"));

        Intent entered = RoomTestSupport.tapEnters(list.getChildAt(0));
        RoomExtraBean extra = (RoomExtraBean) entered.getSerializableExtra("RoomExtraBean");
        assertNotNull(extra);
        State.Room room = RoomTestSupport.room(server.state(), "闲聊小屋");
        assertEquals(String.valueOf(room.cid), extra.getChannelName());
        assertEquals(room.typeid, extra.getTypeId());
    }
}
