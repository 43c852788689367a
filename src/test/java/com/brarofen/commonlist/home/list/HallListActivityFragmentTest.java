package com.brarofen.commonlist.home.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 活动 (HallListActivityFragment, as the list service's obtainCommonListFragment hands it out for a room kind):
 * the entries of the stub server's chatroom/getActivityList - the rooms of that kind, the fuller first.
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
}
