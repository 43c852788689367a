package com.brarofen.chatroom.roomtypes;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ktvmusic.lrcview.TwKaraokeView;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.popfragment.BaseChorusSongsDialogFragment;
import com.brarofen.chatroom.pop.popfragment.ChorusRoomRankDialogFragment;
import com.brarofen.chatroom.pop.popfragment.ChorusSongsListRankFragment;
import com.brarofen.chatroom.pop.popfragment.ChorusSongsRankDialogFragment;
import com.brarofen.chatroom.pop.popfragment.ChorusUserListDialogFragment;
import com.brarofen.chatroom.pop.popfragment.ChorusVolumnDialogFragment;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type56SeatView;
import com.brarofen.chatroom.views.room.musicroom.NewLrcControlView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import io.agora.rtc2.Constants;

import stubserver.State;
import stubserver.parts.RoomTypesEndpoints;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chorus room (typeid 56, Type56SeatView; the stub's 合唱团, RoomTypesEndpoints.addChorusRoom: 星河 in its choir, one
 * song sung with 86 points), entered as the hall's room list does: its seat view's singer count opens the choir, its board button the song boards, and on
 * the host seat its 选择歌曲 the song library. The room's socket (its TLS on the JDK's own engines, Conscrypt off) brings the
 * stages of the songs ordered.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChorusRoomTest extends RoomTestSupport.RoomTest {

    /** The chorus room 合唱团 (RoomTypesEndpoints.addChorusRoom). */
    private static State.Room chorus;

    @BeforeClass
    public static void addTheChorusRoom() {
        chorus = RoomTypesEndpoints.addChorusRoom(server.state());
    }

    /** The app signs a user in (a new account); the user's id. */
    private static int signIn() {
        HostSupport.routerContext();
        GroupTestSupport.device();
        GroupTestSupport.signIn(server.state(), "13800000002");
        return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    /** Enters the room as the hall's room list does (it opens anew in its Tencent channel), on its socket; its seat view. */
    static Type56SeatView enter(State.Room room) {
        Type56SeatView seats = (Type56SeatView) RoomTestSupport.seats(RoomTestSupport.enterAnew(room));
        // its seats (chat/getWheatList) come after its chorus (chorus/baseData): its dialogs ask for the seats' cid
        assertTrue("the room's seats come", HostSupport.waitFor(() -> seats.getCid() == room.cid));
        return seats;
    }

    /** A guest enters the chorus room 合唱团 (领唱 hosts); its seat view, once it shows the choir's size. */
    private static Type56SeatView enterChorus() {
        signIn();
        Type56SeatView seats = enter(chorus);
        assertTrue("the seat view shows the choir's size", GroupTestSupport.shows(seats, "1人合唱"));
        return seats;
    }

    /** Taps the seat view's button; the dialog fragment of this class it opens. */
    static <T extends Fragment> T open(View seats, View button, Class<T> type) {
        RoomTestSupport.tap(button);
        return shown(seats, type);
    }

    /** The dialog fragment of this class the room screen shows, once it is there. */
    private static <T extends Fragment> T shown(View inRoom, Class<T> type) {
        FragmentActivity screen = (FragmentActivity) inRoom.getContext();
        Fragment[] found = new Fragment[1];
        assertTrue("the room shows " + type.getSimpleName(), HostSupport.waitFor(() -> {
            found[0] = screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return found[0] != null && found[0].getView() != null;
        }));
        return type.cast(found[0]);
    }

    @Test
    public void theSingerCountListsTheChoir() {
        Type56SeatView seats = enterChorus();
        // the choir's seats are its Group's views, from position 4 (Type56SeatView.initView): 星河 sings on the first
        View first = seats.findViewById(R.id.chorusView1);
        int singer = server.state().userByPhone("13800000003").uid;
        assertTrue("星河 on the choir's first seat", HostSupport.waitFor(() -> first.isShown() && Integer.valueOf(singer).equals(first.getTag())));
        ChorusUserListDialogFragment choir = open(seats, seats.findViewById(R.id.tvSingerNum), ChorusUserListDialogFragment.class);
        assertTrue("the choir lists 星河", GroupTestSupport.shows(choir.getView(), "星河"));
    }

    @Test
    public void theChoirAskedAgainListsEachSingerOnce() {
        Type56SeatView seats = enterChorus();
        ChorusUserListDialogFragment choir = open(seats, seats.findViewById(R.id.tvSingerNum), ChorusUserListDialogFragment.class);
        assertTrue("the choir lists 星河", GroupTestSupport.shows(choir.getView(), "星河"));
        State state = server.state();
        int joined;
        synchronized (state) {
            joined = state.addUser("13800009931", "晚风").uid;
            state.choirs.get(chorus.cid).add(joined);
        }
        try {
            // asked again (as the re-created dialog does) while its view model still holds the choir
            choir.initData();
            assertTrue("the choir lists 晚风", GroupTestSupport.shows(choir.getView(), "晚风"));
            assertEquals("each singer once", 2,
                    ((androidx.recyclerview.widget.RecyclerView) choir.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            synchronized (state) {
                state.choirs.get(chorus.cid).remove(Integer.valueOf(joined));
            }
        }
    }

    /** The user's own chorus room (a new one), entered: on its host seat the user leads the chorus and picks its songs. */
    static State.Room hostsOwnRoom() {
        return server.state().addRoom(RoomTypesEndpoints.CHORUS_ROOM, "我的合唱厅", signIn());
    }

    @Test
    public void theLeadSingersVolumeButtonShowsTheSongVolume() {
        Type56SeatView seats = enter(hostsOwnRoom());
        View volume = seats.findViewById(R.id.ivAudiovudiom);
        assertTrue("the lead singer has the volume button", HostSupport.waitFor(volume::isShown));
        ChorusVolumnDialogFragment dialog = open(seats, volume, ChorusVolumnDialogFragment.class);
        // the song's volume as last set (room_voice_song), 80 at first
        assertEquals("80", ((TextView) dialog.getView().findViewById(R.id.tvVolumn)).getText().toString());
    }

    /** He orders 朋友 in his own room: the room's socket readies it to be sung next (stage 2, typeid 33 type 108). */
    @Test
    public void theHostOrdersASongFromTheLibrary() {
        State.Room room = hostsOwnRoom();
        Type56SeatView seats = enter(room);
        BaseChorusSongsDialogFragment songs = open(seats, GroupTestSupport.text(seats, "选择歌曲"), BaseChorusSongsDialogFragment.class);
        // the library's first category (经典) lists 朋友, not ordered yet
        View row = RoomTestSupport.row(GroupTestSupport.text(songs.getView(), "朋友"));
        TextView order = row.findViewById(R.id.tv_ktv_load);
        assertEquals("点歌", order.getText().toString());
        RoomTestSupport.tap(order);
        assertTrue("the song list tab counts the order", GroupTestSupport.shows(songs.getView(), "歌单(1)"));
        synchronized (server.state()) {
            assertEquals(List.of("5002"), server.state().chorusOrders.get(room.cid));
        }
        assertTrue("the room readies it", GroupTestSupport.shows(seats, "下一首:朋友"));
        // the library's search (yinsuda/searchSong, his room's library): its songs by a word, in place of the tabs
        View search = GroupTestSupport.find(songs.getView(), v -> v.getId() == R.id.etSongSrarch);
        ((TextView) search).setText("明天");
        View box = search;
        while (box.findViewById(R.id.recyclerView) == null) {
            box = (View) box.getParent();
        }
        View found = box.findViewById(R.id.recyclerView);
        assertTrue("the songs found", HostSupport.waitFor(() -> found.getVisibility() == View.VISIBLE
                && GroupTestSupport.showsNow(found, "明天会更好") && !GroupTestSupport.showsNow(found, "朋友")));
    }

    /** With two songs ordered, his 切歌 on the second in the 歌单 tab (chorus/changeSong) readies it in place of the first. */
    @Test
    public void theHostSwitchesToTheOtherSongOrdered() {
        Type56SeatView seats = enter(hostsOwnRoom());
        BaseChorusSongsDialogFragment songs = open(seats, GroupTestSupport.text(seats, "选择歌曲"), BaseChorusSongsDialogFragment.class);
        // one after the other: two orders at once reach the server in either order
        RoomTestSupport.tap(RoomTestSupport.row(GroupTestSupport.text(songs.getView(), "朋友")).findViewById(R.id.tv_ktv_load));
        assertTrue("the room readies the first", GroupTestSupport.shows(seats, "下一首:朋友"));
        RoomTestSupport.tap(RoomTestSupport.row(GroupTestSupport.text(songs.getView(), "明天会更好")).findViewById(R.id.tv_ktv_load));
        RoomTestSupport.tap(GroupTestSupport.text(songs.getView(), "歌单(2)"));
        View[] change = new View[1];
        assertTrue("the song list offers 切歌 to the second", HostSupport.waitFor(() -> (change[0] = GroupTestSupport.find(songs.getView(),
                v -> v instanceof TextView && "切歌".equals(((TextView) v).getText().toString())
                        && GroupTestSupport.showsNow(RoomTestSupport.row(v), "明天会更好"))) != null));

        RoomTestSupport.tap(change[0]);

        TextView song = seats.findViewById(R.id.tvSongName);
        assertTrue("the room readies the second", HostSupport.waitFor(() -> "明天会更好".equals(song.getText().toString())));
    }

    /**
     * A guest enters the Agora chorus rooms (the seeded 49; 52, which first fetches its song library's token): he is in
     * the room's voice (its KTV module started) and the chorus, waiting for a song, says so (chorus/baseData).
     */
    @Test
    public void theAgoraChorusRoomsTakeTheGuestInAndWaitForASong() {
        signIn();
        for (int kind : new int[]{49, 52}) {
            BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enter(RoomTestSupport.room(server.state(), kind + "号房·麦位+合唱")));
            assertTrue(kind + " waits for a song", GroupTestSupport.shows(seats, kind == 49 ? "合唱即将开始" : "唱歌请戴耳机避免回音"));
            assertEquals(kind + ": in the room's voice", Constants.CONNECTION_STATE_CONNECTED, RTCAgoraApi.getConnectionState());
            RoomTestSupport.leave();
        }
    }

    /** In his own Agora chorus room (49, Type49SeatView) he orders 朋友: the room readies it, its lyric shows; his search finds a song. */
    @Test
    public void theAgoraChorusRoomDownloadsTheLyricOfTheSongOrdered() {
        State.Room room = server.state().addRoom(49, "我的合唱房", signIn());
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        BaseChorusSongsDialogFragment songs = open(seats, GroupTestSupport.text(seats, "选择歌曲"), BaseChorusSongsDialogFragment.class);
        RoomTestSupport.tap(RoomTestSupport.row(GroupTestSupport.text(songs.getView(), "朋友")).findViewById(R.id.tv_ktv_load));
        assertTrue("the room readies it", GroupTestSupport.shows(seats, "朋友"));
        // its lyric downloaded (song_info's lyric_url), the lyric view holds its lines, the first the song's name
        TwKaraokeView lyric = ((NewLrcControlView) seats.findViewById(R.id.songLrcView)).getKaraokeView();
        assertTrue("the lyric shows", HostSupport.waitFor(() -> lyric.getLyricsData() != null && "朋友".equals(lyric.getLyricsData().lines.get(0).content)));
        // the library's search (Agora/searchSongChorus: room 49 is neither Zego's nor an Ysd chorus) finds its song by name
        View search = GroupTestSupport.find(songs.getView(), v -> v.getId() == R.id.etSongSrarch);
        ((TextView) search).setText("明天");
        View box = search;
        while (box.findViewById(R.id.recyclerView) == null) {
            box = (View) box.getParent();
        }
        View found = box.findViewById(R.id.recyclerView);
        assertTrue("the songs found", HostSupport.waitFor(() -> found.getVisibility() == View.VISIBLE
                && GroupTestSupport.showsNow(found, "明天会更好") && !GroupTestSupport.showsNow(found, "朋友")));
    }

    /**
     * In his own Ysd chorus room (55, Type55SeatView) he orders 让我们荡起双桨 (the 童谣 tab): the room readies it, sings it
     * (its lyric's view in place of the countdown) and, with no tap, ends it when its music has played (stage 4: the next
     * chorus announced). The song's name tells this room's stages from those of the other tests' rooms, which the app
     * still hears.
     */
    @Test
    public void theYsdChorusRoomSingsTheSongOrderedToItsEnd() {
        State.Room room = server.state().addRoom(55, "我的声网合唱房", signIn());
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        BaseChorusSongsDialogFragment songs = open(seats, GroupTestSupport.text(seats, "选择歌曲"), BaseChorusSongsDialogFragment.class);
        RoomTestSupport.tap(GroupTestSupport.text(songs.getView(), "童谣"));
        RoomTestSupport.tap(RoomTestSupport.row(GroupTestSupport.text(songs.getView(), "让我们荡起双桨")).findViewById(R.id.tv_ktv_load));
        assertTrue("the room readies it", GroupTestSupport.shows(seats, "下一首:让我们荡起双桨"));
        View lyric = seats.findViewById(R.id.songKrcView);
        TextView tip = seats.findViewById(R.id.tvReadyTimer);
        TextView song = seats.findViewById(R.id.tvSongName);
        assertTrue("it is sung", HostSupport.waitFor(() -> lyric.isShown() && !tip.isShown()
                && "让我们荡起双桨".equals(song.getText().toString())));
        // stage 4, when its music (the stand-in's length) has played
        assertTrue("it ends by itself", HostSupport.waitFor(() -> tip.isShown() && "合唱即将开始".equals(tip.getText().toString())
                && "让我们荡起双桨".equals(song.getText().toString())));
        synchronized (server.state()) {
            assertEquals("the song ordered is sung", List.of(), server.state().chorusOrders.get(room.cid));
        }
    }

    @Test
    public void theBoardRanksTheRoomOnTheSongItSang() {
        Type56SeatView seats = enterChorus();
        ChorusSongsRankDialogFragment boards = open(seats, seats.findViewById(R.id.tvSongCidRank), ChorusSongsRankDialogFragment.class);
        // the song board's tab of the one song sung, and the room's place on it (ChorusSongsRankFragment)
        assertTrue("its one page is the songs' board (ChorusSongsListRankFragment)", boards.getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof ChorusSongsListRankFragment));
        assertTrue("the board has the song's tab", GroupTestSupport.shows(boards.getView(), "明天会更好"));
        assertTrue("the room scores its best on it", GroupTestSupport.shows(boards.getView(), "86 分"));
    }

    /** A rotation while the room's end-of-song board shows (ChorusRoomRankDialogFragment) rebuilds it, and it still closes after its time. */
    @Test
    public void theRoomBoardComesBackAfterARotationAndClosesInTime() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ChorusRoomRankDialogFragment(host.get(), 7, 10L).showDialog(host.get(), "ChorusRoomRankDialogFragment");
        GroupTestSupport.idle();
        host.recreate();
        Fragment board = host.get().getSupportFragmentManager().findFragmentByTag("ChorusRoomRankDialogFragment");
        assertTrue(board instanceof ChorusRoomRankDialogFragment);
        assertEquals("the board of the same room", 7, ((ChorusRoomRankDialogFragment) board).getCid());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull("closed after its 10 s", host.get().getSupportFragmentManager().findFragmentByTag("ChorusRoomRankDialogFragment"));
        host.pause().stop().destroy();
    }
}
