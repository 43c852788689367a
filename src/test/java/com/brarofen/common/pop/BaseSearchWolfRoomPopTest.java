package com.brarofen.common.pop;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.R;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The table search of the werewolf room list (BaseSearchWolfRoomPop, as WolfRoomsListActivity's search icon shows it):
 * the tables come from the server's search (roomList/search), a keyword narrows them, and confirm hands the chosen
 * table on to be joined unless the server says it cannot be played.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSearchWolfRoomPopTest extends YuewanTestSupport {
    private final List<String> joined = new ArrayList<>();

    /** Signs in a new user and shows the search over the room list, once its first (empty) search has answered. */
    private BaseSearchWolfRoomPop openSearch(String phone) {
        signIn(server.state().addUser(phone, "找桌的人"));
        BaseSearchWolfRoomPop pop = new BaseSearchWolfRoomPop(GroupTestSupport.screen(), false,
                (roomId, cid) -> joined.add(roomId + "/" + cid));
        pop.showPopupWindow();
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        assertTrue("the empty search lists the tables", waitFor(() -> list.getAdapter().getItemCount() > 0));
        return pop;
    }

    private static boolean lists(BaseSearchWolfRoomPop pop, int rows) {
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        return waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void aKeywordFindsTheTableAndConfirmJoinsIt() {
        State state = server.state();
        State.Room table = state.addRoom(3, "月夜狼人局", state.addUser("13900000031", "桌主").uid);
        BaseSearchWolfRoomPop pop = openSearch("13900000032");
        ((EditText) pop.findViewById(R.id.et_input)).setText("月夜");
        assertTrue("only the matching table is listed", lists(pop, 1));
        pop.findViewById(R.id.tv_queding).performClick();
        assertEquals("[" + table.cid + "/" + table.cid + "]", joined.toString());
    }

    @Test
    public void aFullTableIsNotJoined() {
        State state = server.state();
        State.Room table = state.addRoom(3, "满员的星空局", state.addUser("13900000033", "桌主").uid);
        synchronized (state) {
            for (int seat = 2; seat <= 9; seat++) {
                table.members.add(state.addUser("1390000004" + seat, "玩家" + seat).uid);
            }
        }
        BaseSearchWolfRoomPop pop = openSearch("13900000034");
        ((EditText) pop.findViewById(R.id.et_input)).setText("星空");
        assertTrue(lists(pop, 1));
        pop.findViewById(R.id.tv_queding).performClick();
        assertTrue("a full table is not handed on", joined.isEmpty());
        assertTrue("the search stays open", pop.isShowing());
    }
}
