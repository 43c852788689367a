package com.brarofen.chatroom.ui.lyhome.rank;

import com.brarofen.host.ServerTestSupport;
import com.brarofen.host.HostSupport;

import stubserver.State;

import static com.brarofen.host.HostSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The leyuan rank screen (GameLeyuanRankActivity, its week/season pages) against the stub API server:
 * the week page lists the users in the order and with the scores the server computed; opened by the chat-room
 * service for a signed-in user, its rank page (GameLeyuanRankListFragment) shows his own row below each list
 * (GameLeyuanRankFragment, week and season).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLeyuanRankActivityTest extends ServerTestSupport {
    /** A device has an ANDROID_ID (the app's request headers read it); Robolectric's has none. */
    @Before
    public void deviceId() {
        HostSupport.deviceId();
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    /** The shown rank lists that hold rows. */
    private static List<RecyclerView> filledLists(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.recyclerView, found);
        List<RecyclerView> lists = new ArrayList<>();
        for (View v : found) {
            RecyclerView list = (RecyclerView) v;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                lists.add(list);
            }
        }
        return lists;
    }

    /** The row view the list's adapter makes for a position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void weekPageListsTheServersRanking() {
        Activity activity = Robolectric.buildActivity(GameLeyuanRankActivity.class).setup().get();
        assertTrue("a rank list gets rows", waitFor(() -> !filledLists(activity).isEmpty()));
        RecyclerView list = filledLists(activity).get(0);

        // Seeded state (10 a room owned, 1 a room sat in, owners sit in their rooms): 小狼 owns the seeded
        // rooms of each kind, three more, and sits in one other; 阿月 owns one and is in three (13).
        int owned = 0;
        for (State.Room room : server.state().rooms.values()) {
            owned += room.ownerUid == server.state().userByPhone("13800000001").uid ? 1 : 0;
        }
        assertEquals(server.state().users.size(), list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("小狼", ((TextView) first.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(String.valueOf(owned * 11 + 1), ((TextView) first.findViewById(R.id.tvScore)).getText().toString());
        View second = row(list, 1);
        assertEquals("阿月", ((TextView) second.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("13", ((TextView) second.findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void theSignedInUsersOwnRowIsShownBelowBothLists() {
        HostSupport.routerContext();
        GroupTestSupport.signInAs(server.state(), "13800000002");
        RoomTestSupport.started(GameLeyuanRankActivity.class);
        ARouterUtil.navigationChatRoomService().startGameLeyuanRankActivity();
        FragmentActivity rank = (FragmentActivity) GroupTestSupport.open(RoomTestSupport.started(GameLeyuanRankActivity.class));

        GameLeyuanRankListFragment page = (GameLeyuanRankListFragment) rank.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> lists = page.getChildFragmentManager().getFragments();
        assertEquals("week and season", 2, lists.size());
        for (Fragment list : lists) {
            assertTrue(list instanceof GameLeyuanRankFragment);
            View self = list.getView().findViewById(R.id.flUserInfoSelf);
            TextView name = self.findViewById(R.id.tvUserName);
            assertTrue("his own row", waitFor(() -> "阿月".equals(name.getText().toString())));
            assertEquals("his rank", "2", ((TextView) self.findViewById(R.id.tvRank)).getText().toString());
            assertEquals("his score", "13", ((TextView) self.findViewById(R.id.tvScore)).getText().toString());
        }
    }
}
