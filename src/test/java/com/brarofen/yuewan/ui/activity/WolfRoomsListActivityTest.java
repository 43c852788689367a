package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.findroom.FindRoomListAdapter;
import com.brarofen.yuewan.entity.WolfTablesListBean;
import com.brarofen.yuewan.ui.fragment.FollowRankListFragment;
import com.brarofen.yuewan.ui.fragment.WolfFollowRoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.brarofen.yuewan.YuewanTestSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 房间列表 (/yuewan/rooms_list, opened from the werewolf home): a tab per list the server offers; the first, 游戏房间,
 * lists the tables with a free seat, those where someone the user follows sits first under 好友在玩 (a row for the
 * friend, leading to their table), then 全部房间.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfRoomsListActivityTest extends YuewanTestSupport {
    @Test
    public void joinTabListsTheFriendsTablesFirst() {
        State state = server.state();
        State.Room friendsTable = null;
        State.User friend;
        State.User me = state.addUser("13900000010", "找房的人");
        State.User stranger = state.addUser("13900000011", "陌生人");
        State.Room otherTable = state.addRoom(3, "狼人杀 新桌", stranger.uid);
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == 3 && room != otherTable) {
                    friendsTable = room;
                }
            }
            friend = state.users.get(friendsTable.members.iterator().next());
            state.follow(me.uid, friend.uid);
        }
        signIn(me);

        ModelYue.routerToRoomsList();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        assertEquals(WolfRoomsListActivity.class.getName(), next.getComponent().getClassName());
        WolfRoomsListActivity screen = Robolectric.buildActivity(WolfRoomsListActivity.class, next).setup().visible().get();

        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertTrue("the tabs come from the server", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        FindRoomListAdapter[] adapter = new FindRoomListAdapter[1];
        assertTrue("the first tab lists the tables", HostSupport.waitFor(() -> {
            // the first page's own fragment: the pager keeps all four pages, each loading its list
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
            if (f instanceof WolfFollowRoomFragment && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.rvCommonList);
                if (rv.getAdapter() instanceof FindRoomListAdapter && !((FindRoomListAdapter) rv.getAdapter()).getData().isEmpty()) {
                    adapter[0] = (FindRoomListAdapter) rv.getAdapter();
                    return true;
                }
            }
            return false;
        }));
        List<String> rows = new ArrayList<>();
        for (WolfTablesListBean.DataBean row : adapter[0].getData()) {
            rows.add(row.getItemType() == -1 ? row.getRoomTitle() : String.valueOf(row.getCid()));
        }
        assertEquals(List.of("好友在玩", String.valueOf(friendsTable.cid), "全部房间", String.valueOf(otherTable.cid)), rows);
        WolfTablesListBean.DataBean friendRow = adapter[0].getData().get(1);
        assertEquals("the friend's row names the friend", friend.nickname, friendRow.nickName);
        assertEquals("and follows them into their table", friendsTable.cid, friendRow.roomId);
    }

    /** 我的关注: the tables whose owner I follow, then those I follow myself (Chatroom/addCollect, a room's 收藏). */
    @Test
    public void followTabOffersACreateRowThenTheRecommendedAndFollowedTables() throws java.io.IOException {
        State state = server.state();
        State.User me = state.addUser("13900000012", "关注房主的人");
        State.User owner = state.addUser("13900000013", "开桌的人");
        State.Room followed = state.addRoom(3, "狼人杀 关注桌", owner.uid);
        State.Room collected = state.addRoom(3, "狼人杀 收藏桌", state.addUser("13900000017", "收藏桌房主").uid);
        state.follow(me.uid, owner.uid);
        collect(state.signIn(me), collected.cid);
        try {
            followTab(me, followed, collected);
        } finally {
            // the rank test of this class counts every table's followers
            collect(state.signIn(me), -collected.cid);
        }
    }

    private void followTab(State.User me, State.Room followed, State.Room collected) {
        signIn(me);

        ModelYue.routerToRoomsList();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WolfRoomsListActivity screen = Robolectric.buildActivity(WolfRoomsListActivity.class, next).setup().visible().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertTrue(HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(2); // 我的关注
        List<String> rows = new ArrayList<>();
        assertTrue("我的关注 lists its sections", HostSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof WolfFollowRoomFragment && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rvCommonList);
                    if (rv.getAdapter() instanceof FindRoomListAdapter) {
                        List<WolfTablesListBean.DataBean> data = ((FindRoomListAdapter) rv.getAdapter()).getData();
                        if (!data.isEmpty() && data.get(0).getItemType() == 2) {
                            rows.clear();
                            for (WolfTablesListBean.DataBean row : data) {
                                rows.add(row.getItemType() == 2 ? "create" : row.getItemType() == -1 ? row.getRoomTitle() : String.valueOf(row.getCid()));
                            }
                            return rv.getChildCount() > 0;
                        }
                    }
                }
            }
            return false;
        }));
        assertEquals("no table of my own: the create row first", "create", rows.get(0));
        assertEquals("热门推荐", rows.get(1));
        assertEquals("我的关注", rows.get(rows.size() - 3));
        assertEquals("the table of the owner I follow", String.valueOf(followed.cid), rows.get(rows.size() - 2));
        assertEquals("the table I follow", String.valueOf(collected.cid), rows.get(rows.size() - 1));
    }

    @Test
    public void rankTabPutsTheMostFollowedTableFirstAndShowsMyOwn() throws java.io.IOException {
        State state = server.state();
        State.User me = state.addUser("13900000014", "看榜的人");
        State.User first = state.addUser("13900000015", "人气房主");
        State.User second = state.addUser("13900000016", "次席房主");
        State.Room popular = state.addRoom(3, "狼人杀 人气桌", first.uid);
        State.Room runnerUp = state.addRoom(3, "狼人杀 次席桌", second.uid);
        State.Room mine = state.addRoom(3, "狼人杀 我的桌", me.uid);
        try {
            rankTab(state, me, first, second, popular, runnerUp);
        } finally {
            // the other tests of this class list every open table: these leave with this test
            synchronized (state) {
                for (State.Room room : List.of(popular, runnerUp, mine)) {
                    state.rooms.remove(room.cid);
                }
            }
        }
    }

    private void rankTab(State state, State.User me, State.User first, State.User second, State.Room popular, State.Room runnerUp)
            throws java.io.IOException {
        collect(state.signIn(first), popular.cid);
        collect(state.signIn(second), popular.cid);
        collect(state.signIn(first), runnerUp.cid);
        signIn(me);

        ModelYue.routerToRoomsList();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WolfRoomsListActivity screen = Robolectric.buildActivity(WolfRoomsListActivity.class, next).setup().visible().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertTrue(HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(3); // 关注榜
        View[] board = new View[1];
        assertTrue("关注榜 lists the followed tables", HostSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof FollowRankListFragment && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rvCommonList);
                    if (rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() >= 2) {
                        board[0] = f.getView();
                        return true;
                    }
                }
            }
            return false;
        }));
        RecyclerView rv = board[0].findViewById(R.id.rvCommonList);
        assertEquals("人气房主", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("2", ((TextView) rv.getChildAt(0).findViewById(R.id.tvScore)).getText().toString());
        assertEquals("次席房主", ((TextView) rv.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals("my own table, which no one follows", View.VISIBLE, board[0].findViewById(R.id.layoutCurRank).getVisibility());
        assertEquals("未上榜", ((TextView) board[0].findViewById(R.id.tvNoRank)).getText().toString());
    }

    @Test
    public void rankTabHidesNotRankedOnceMyTableIsFollowed() throws java.io.IOException {
        State state = server.state();
        State.User me = state.addUser("13900000017", "上榜的人");
        State.User fan = state.addUser("13900000018", "关注者");
        State.Room mine = state.addRoom(3, "狼人杀 将上榜的桌", me.uid);
        try {
            signIn(me);
            ModelYue.routerToRoomsList();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            WolfRoomsListActivity screen = Robolectric.buildActivity(WolfRoomsListActivity.class, next).setup().visible().get();
            ViewPager pager = screen.findViewById(R.id.viewPager);
            assertTrue(HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
            pager.setCurrentItem(3); // 关注榜
            View[] board = new View[1];
            assertTrue("no one follows my table yet", HostSupport.waitFor(() -> {
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (f instanceof FollowRankListFragment && f.getView() != null
                            && f.getView().findViewById(R.id.tvNoRank).getVisibility() == View.VISIBLE) {
                        board[0] = f.getView();
                        return true;
                    }
                }
                return false;
            }));
            collect(state.signIn(fan), mine.cid);
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) board[0].findViewById(R.id.srl_refresh)).autoRefresh();
            assertTrue("the refresh brings my table's follower", HostSupport.waitFor(() ->
                    "1".contentEquals(((TextView) board[0].findViewById(R.id.tvScore)).getText())));
            assertEquals("未上榜 goes once my table has a place", View.GONE, board[0].findViewById(R.id.tvNoRank).getVisibility());
        } finally {
            synchronized (state) {
                state.rooms.remove(mine.cid);
            }
        }
    }

    /** The user follows a room (a negative cid: stops following it) the way a room screen does it: through the server's own call. */
    private static void collect(String token, int cid) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "BASE_URL_Y_API/Chatroom/" + (cid > 0 ? "addCollect" : "cancelCollect") + "?cid=" + Math.abs(cid)).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + token);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
