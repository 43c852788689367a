package com.brarofen.chatroom.pop.popfragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.Type56SeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.parts.RoomTypesEndpoints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chorus room's song dialog (BaseChorusSongsDialogFragment, from 选择歌曲 on the host seat of a chorus room,
 * typeid 56), as the room's owner, its host, opens it: its 曲库 page (KtvChorusSongsListFragment)
 * lists the library with the songs ordered marked, its 本厅唱过 page (KtvChorusSongsComFragment, type 2) the songs
 * the room has sung, and its 歌单 page (type 3) the songs ordered, as the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvChorusSongsComFragmentTest extends RoomTestSupport.RoomTest {

    /** The page of the dialog of this class (and, for KtvChorusSongsComFragment, this type): its view, once shown. */
    private static View page(Fragment dialog, Class<? extends Fragment> cls, int type) {
        View[] found = new View[1];
        assertTrue(cls.getSimpleName() + " is shown", HostSupport.waitFor(() -> {
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null
                        && (type < 0 || f.getArguments() != null && f.getArguments().getInt("type") == type)) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    @Test
    public void theDialogsPagesListTheLibraryTheSongsSungAndTheSongsOrdered() {
        State state = server.state();
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signIn(state, "13800000002");
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        // his own chorus room, which has sung 明天会更好 (5001) and has 朋友 (5002) ordered
        State.Room chorus = state.addRoom(RoomTypesEndpoints.CHORUS_ROOM, "我的合唱厅", me);
        synchronized (state) {
            state.chorusScores.put(chorus.cid, new LinkedHashMap<>(Map.of("5001", 86)));
            state.chorusOrders.put(chorus.cid, new ArrayList<>(List.of("5002")));
        }
        Type56SeatView seats = (Type56SeatView) RoomTestSupport.seats(RoomTestSupport.enterAnew(chorus));
        RoomTestSupport.tap(GroupTestSupport.text(seats, "选择歌曲"));
        FragmentActivity screen = (FragmentActivity) seats.getContext();
        Fragment[] dialog = new Fragment[1];
        assertTrue("the song dialog opens", HostSupport.waitFor(() -> {
            dialog[0] = screen.getSupportFragmentManager().findFragmentByTag(BaseChorusSongsDialogFragment.class.getSimpleName());
            return dialog[0] != null && dialog[0].getView() != null;
        }));
        assertTrue("its 歌单 tab counts the song ordered", GroupTestSupport.shows(dialog[0].getView(), "歌单(1)"));

        View library = page(dialog[0], KtvChorusSongsListFragment.class, -1);
        assertTrue("the library lists its songs", GroupTestSupport.shows(library, "明天会更好"));
        assertTrue("the song ordered is marked", GroupTestSupport.shows(RoomTestSupport.row(GroupTestSupport.text(library, "朋友")), "已点"));

        GroupTestSupport.text(dialog[0].getView(), "本厅唱过").performClick();
        View sung = page(dialog[0], KtvChorusSongsComFragment.class, 2);
        assertTrue("本厅唱过 lists the song the room sang", GroupTestSupport.shows(sung, "明天会更好"));
        assertFalse("only that one", GroupTestSupport.showsNow(sung, "朋友"));

        GroupTestSupport.text(dialog[0].getView(), "歌单(1)").performClick();
        View ordered = page(dialog[0], KtvChorusSongsComFragment.class, 3);
        assertTrue("歌单 lists the song ordered", GroupTestSupport.shows(ordered, "朋友"));
        assertFalse("only that one", GroupTestSupport.showsNow(ordered, "明天会更好"));
    }
}
