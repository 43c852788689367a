package com.brarofen.yuewan.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.adapter.MultiItemHomeTypeAdapter;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.entity.HomeTeacherListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;
import stubserver.parts.HomeListsEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A host list page (TeacherNewPagerItemFragment): the rooms' hosts of Chatroom/getUserListV3, ten a page, a further
 * page on load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherNewPagerItemFragmentTest extends YuewanTestSupport {
    private ActivityController<FragmentActivity> controller;

    @After
    public void closeHost() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Eleven more open rooms, a signed-in user: the channels the server lists, fullest room first. */
    private static List<String> elevenMoreRoomsListed() {
        State state = server.state();
        for (int i = 1; i <= 11; i++) {
            state.addRoom(1, "主播房" + i, state.addUser("139000001" + (10 + i), "主播" + i).uid);
        }
        signIn(state.addUser("13900000150", "看主播的人"));
        List<String> channels = new ArrayList<>();
        for (State.Room room : HomeListsEndpoints.hostRooms(state)) {
            channels.add(String.valueOf(room.cid));
        }
        return channels;
    }

    private static List<String> channels(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((MultiItemHomeTypeAdapter<?>) list.getAdapter()).getDatas()) {
            out.add(((HomeTeacherListBean.HomeTeacherBean) row).getChannel());
        }
        return out;
    }

    @Test
    public void aLoadMoreAfterAFailedOneAsksForThePageThatFailed() throws IOException {
        List<String> listed = elevenMoreRoomsListed();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TeacherNewPagerItemFragment hosts = new TeacherNewPagerItemFragment(null, 2, 0, 0);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, hosts).commitNow();
        RecyclerView list = hosts.requireView().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = hosts.requireView().findViewById(R.id.sm_item_flush);
        assertTrue("the first page comes from the server", HostSupport.waitFor(() -> channels(list).size() == 10));

        // the server cannot be reached while the second page is asked for
        int port = server.port();
        server.stop();
        refresh.autoLoadMore();
        assertTrue("the failed load-more ends", HostSupport.waitFor(() -> refresh.getState() == RefreshState.None));

        server = StubServer.start(port);
        assertEquals("the same rooms on the server that answers again", listed, elevenMoreRoomsListed());
        refresh.autoLoadMore();
        assertTrue("the next load-more brings the second page",
                HostSupport.waitFor(() -> channels(list).size() > 10));
        assertEquals(listed.subList(0, channels(list).size()), channels(list));
    }

    /** A rotation brings the picks tab (tag 1) back as itself: its hosts under the hot title row. */
    @Test
    public void thePicksTabComesBackAsItselfAfterARotation() {
        elevenMoreRoomsListed();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TeacherNewPagerItemFragment(null, 1, 0, 0)).commitNow();
        GroupTestSupport.settle();
        controller.recreate();
        Fragment again = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = again.requireView().findViewById(R.id.recyclerview);
        assertTrue("the title row over the picked hosts", HostSupport.waitFor(() -> {
            List<?> rows = ((MultiItemHomeTypeAdapter<?>) list.getAdapter()).getDatas();
            return rows.size() == 11 && ((HomeTeacherListBean.HomeTeacherBean) rows.get(0)).getMuteType() == 2;
        }));
    }

    @Test
    public void aLoadMoreAfterOneTheServerRefusedAsksForThatPage() {
        List<String> listed = elevenMoreRoomsListed();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TeacherNewPagerItemFragment hosts = new TeacherNewPagerItemFragment(null, 2, 0, 0);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, hosts).commitNow();
        RecyclerView list = hosts.requireView().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = hosts.requireView().findViewById(R.id.sm_item_flush);
        assertTrue("the first page comes from the server", HostSupport.waitFor(() -> channels(list).size() == 10));

        // the session has ended when the second page is asked for: the server answers 请先登录
        String session = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=ended");
        refresh.autoLoadMore();
        assertTrue("the refused load-more ends", HostSupport.waitFor(() -> refresh.getState() == RefreshState.None));

        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, session);
        refresh.autoLoadMore();
        assertTrue("the next load-more brings the second page",
                HostSupport.waitFor(() -> channels(list).size() > 10));
        assertEquals(listed.subList(0, channels(list).size()), channels(list));
    }
}
