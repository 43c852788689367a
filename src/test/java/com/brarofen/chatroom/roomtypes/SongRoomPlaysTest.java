package com.brarofen.chatroom.roomtypes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.adapter.KtvSongRoomSongsOrderListAdapter;
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean;
import com.brarofen.chatroom.pop.popfragment.KtvDoubleSureDialogFragment;
import com.brarofen.chatroom.pop.popfragment.KtvSongRoomOrderFragment;
import com.brarofen.chatroom.pop.popfragment.KtvSongRoomSubLibraryFragment;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.parts.KtvSongRoomEndpoints;
import stubserver.parts.SongFleetEndpoints;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner of a song room (typeid 5) switches its play in the room menu's 房间设置 (BaseRoomIconSettingPop): the
 * server offers its plays, keeps the one chosen, and the room opens in that play from the next entry on.
 */
@RunWith(RobolectricTestRunner.class)
public class SongRoomPlaysTest extends RoomTestSupport.RoomTest {
    private ActivityController<CommonChatRoomActivity> again;

    @After
    public void closeTheRoomEnteredAgain() {
        if (again != null && !again.get().isDestroyed()) {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void theOwnerSwitchesHisSongRoomToKtv() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        synchronized (state) {
            room = state.addRoom(5, "我的歌房", me);
        }
        Activity screen = RoomTestSupport.enter(room);
        RoomTestSupport.menuItem(screen, R.id.tv_room_set).performClick();
        assertTrue("the settings offer the server's plays", HostSupport.waitFor(() -> RoomTestSupport.popupShows("K歌")));
        PopupWindow settings = RoomTestSupport.latestPopup();
        GroupTestSupport.text(settings.getContentView(), "K歌").performClick();
        settings.getContentView().findViewById(R.id.tv_queding).performClick();
        assertTrue("the server keeps the room's play", HostSupport.waitFor(() -> SongFleetEndpoints.live(state, room.cid) == 24));

        RoomTestSupport.leave();
        Activity ktvRoom = enterAgain(room);
        BaseSeatView seats = RoomTestSupport.seats(ktvRoom);
        assertEquals("the room opens as a KTV room", "Type1024SeatView", seats.getClass().getSimpleName());

        // 点歌 opens the song room's dialog (BaseKTVSongRoomDialogFragment) on its library (KtvSongRoomLibraryFragment),
        // whose tabs are the server's categories, each a page of its songs (KtvSongRoomSubLibraryFragment)
        ktvRoom.findViewById(R.id.tvSongSelect).performClick();
        View dialog = dialogView(ktvRoom, "BaseKTVSongRoomDialogFragment");
        assertTrue("the library shows the first category's songs", GroupTestSupport.shows(dialog, "后来"));
        assertTrue("and the categories", GroupTestSupport.showsNow(dialog, "怀旧"));
        Fragment songDialog = ((FragmentActivity) ktvRoom).getSupportFragmentManager().findFragmentByTag("BaseKTVSongRoomDialogFragment");
        View library = fragmentView(songDialog, KtvSongRoomSubLibraryFragment.class, "后来");
        // its search (yinsuda/searchSong, his room's library) lists the songs found in place of the tabs, until cleared
        TextView search = (TextView) GroupTestSupport.find(dialog, v -> v.getId() == R.id.etSongSrarch);
        search.setText("小幸");
        View box = search;
        while (box.findViewById(R.id.recyclerView) == null) {
            box = (View) box.getParent();
        }
        View found = box.findViewById(R.id.recyclerView);
        // (the list, shown in place of the tabs, lays out no rows in this test's dialog: its count is read, one of the
        // library's three songs)
        assertTrue("the songs found", HostSupport.waitFor(() -> found.getVisibility() == View.VISIBLE
                && ((RecyclerView) found).getAdapter().getItemCount() == 1));
        search.setText("");

        // 点歌: the server keeps the order and tells the room, whose 已点 page (KtvSongRoomOrderFragment) lists it
        RoomTestSupport.row(GroupTestSupport.text(library, "后来")).findViewById(R.id.tv_ktv_load).performClick();
        assertTrue("the server keeps the order", HostSupport.waitFor(() -> List.of("7001").equals(KtvSongRoomEndpoints.ordered(state, room.cid))));
        Fragment orders = fragment(songDialog, KtvSongRoomOrderFragment.class);
        View ordered = fragmentView(songDialog, KtvSongRoomOrderFragment.class, "后来");

        // its delete button asks first (KtvDoubleSureDialogFragment); 确认 takes the order back on the server
        RoomTestSupport.row(GroupTestSupport.text(ordered, "后来")).findViewById(R.id.ivDeleteOrderSong).performClick();
        GroupTestSupport.idle();
        Fragment ask = orders.getChildFragmentManager().findFragmentByTag("FragmentTransaction");
        assertTrue("the delete asks first", ask instanceof KtvDoubleSureDialogFragment && ask.getView() != null
                && GroupTestSupport.showsNow(ask.getView(), "确认将这首歌删除吗？"));
        ask.getView().findViewById(R.id.tv_quxiao).performClick();
        assertTrue("the server takes the order back", HostSupport.waitFor(() -> KtvSongRoomEndpoints.ordered(state, room.cid).isEmpty()));
        songDialog.getView().findViewById(R.id.iv_close).performClick();
        GroupTestSupport.idle();

        // the seat view's console button opens the mixer (BaseKTVRoomMixerDialogFragment) with the server's sound
        // effects; the owner's choice is kept on the server; 切歌 asks first (BaseSureKtvRoomTextPop)
        ktvRoom.findViewById(R.id.ivSongController).performClick();
        View mixer = dialogView(ktvRoom, "BaseKTVRoomMixerDialogFragment");
        assertTrue("the mixer shows the server's sound effects", GroupTestSupport.shows(mixer, "演唱会"));
        RoomTestSupport.row(GroupTestSupport.text(mixer, "演唱会")).performClick();
        assertTrue("the server keeps the owner's sound effect", HostSupport.waitFor(() -> KtvSongRoomEndpoints.sound(state, room.cid) == 3));
        mixer.findViewById(R.id.ivPlayNextSong).performClick();
        assertTrue("切歌 asks first", HostSupport.waitFor(() -> RoomTestSupport.popupShows("确认切歌吗？")));
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_quxiao).performClick();
        assertTrue("取消 closes the question", HostSupport.waitFor(() -> !RoomTestSupport.latestPopup().isShowing()));
    }

    /** An order the 已点 list (KtvSongRoomSongsOrderListAdapter) has, told again (event type 0), keeps its one row. */
    @Test
    public void anOrderToldAgainKeepsItsOneRow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KtvSongRoomSongsOrderListAdapter orders = new KtvSongRoomSongsOrderListAdapter(host, new Fragment(), 1);
        orders.setNewData(List.of(new KtvRoomSongOrderListBean(5, "7001", "后来", "刘若英")));
        orders.updateOrderSong(5, new KtvRoomSongOrderListBean(5, "7001", "后来", "刘若英", "", "", "", 2), false);
        assertEquals("one row for the order", 1, orders.getItemCount());
    }

    /** An order taken back (event type 2) leaves the 已点 list's shown rows, the others kept in place. */
    @Test
    public void anOrderTakenBackLeavesTheShownRows() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        KtvSongRoomSongsOrderListAdapter orders = new KtvSongRoomSongsOrderListAdapter(host.get(), new Fragment(), 1);
        RecyclerView list = new RecyclerView(host.get());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host.get()));
        list.setAdapter(orders);
        host.get().setContentView(list);
        orders.setNewData(List.of(new KtvRoomSongOrderListBean(5, "7001", "后来", "刘若英"),
                new KtvRoomSongOrderListBean(6, "7002", "小幸运", "田馥甄")));
        GroupTestSupport.idle();
        assertEquals(2, list.getChildCount());
        orders.updateOrderSong(5, new KtvRoomSongOrderListBean(5, "7001", "后来", "刘若英"), true);
        GroupTestSupport.idle();
        assertTrue("the taken-back row leaves", HostSupport.waitFor(() -> list.getChildCount() == 1));
        assertEquals("小幸运", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ktv_song_name)).getText().toString());
        host.pause().stop().destroy();
    }

    /** A rotation while the delete asks first rebuilds its question (KtvDoubleSureDialogFragment). */
    @Test
    public void theDeleteQuestionComesBackAfterARotation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new KtvDoubleSureDialogFragment("", "确认将这首歌删除吗？", "确认", "取消", false, null)
                .show(host.get().getSupportFragmentManager(), "FragmentTransaction");
        GroupTestSupport.idle();
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag("FragmentTransaction") instanceof KtvDoubleSureDialogFragment);
        host.pause().stop().destroy();
    }

    @Test
    public void aSungSongsScoreShowsInTheKtvRoomsRanks() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        synchronized (state) {
            // (another's room: the guest's own song room is the one the other test switches)
            room = state.addRoom(5, "他的歌房", GroupTestSupport.user(state, "13800000001").uid);
            room.live = 24;
        }
        // (entered from the room list, the room screen finds the room's play and opens anew in it)
        Activity ktvRoom = enterAgain(room);
        assertEquals("the room opens as a KTV room", "Type1024SeatView", RoomTestSupport.seats(ktvRoom).getClass().getSimpleName());
        // the singer's app orders 后来 and, singing it, reports its lines' scores by his order (the last of a line counts)
        call(state, me, "ktv/order", room.cid, "song_code", "7001");
        int order = Integer.parseInt(call(state, me, "ktv/orderList", room.cid).replaceAll("(?s).*\"order_id\":(\\d+).*", "$1"));
        call(state, me, "ktv/reportScore", room.cid, "order_id", order, "sentence_id", "1", "score", 30);
        call(state, me, "ktv/reportScore", room.cid, "order_id", order, "sentence_id", "1", "score", 40);
        call(state, me, "ktv/reportScore", room.cid, "order_id", order, "sentence_id", "2", "score", 50);

        // 排行 opens the ranks (HiSingingChartDialogFragment) on 今天: his best score of the song and how often he sang it
        ktvRoom.findViewById(R.id.tvSongCidRank).performClick();
        View ranks = dialogView(ktvRoom, "HiSingingChartDialogFragment");
        assertTrue("today's rank shows the song sung", GroupTestSupport.shows(ranks, "《后来》-刘若英"));
        View row = RoomTestSupport.row(GroupTestSupport.text(ranks, "《后来》-刘若英"));
        assertTrue("with its score", GroupTestSupport.showsNow(row, "90"));
        assertTrue("and its plays", GroupTestSupport.showsNow(row, "演唱1次"));
        // a row opens its song's rank (BasePopSingleSingingChart): the song's singers with their best scores
        String singer;
        synchronized (state) {
            singer = state.users.get(me).nickname;
        }
        row.performClick();
        assertTrue("the song's rank shows its singer", HostSupport.waitFor(() -> RoomTestSupport.popupShows("《后来》-刘若英")
                && RoomTestSupport.popupShows(singer) && RoomTestSupport.popupShows("90")));
        // yesterday's rank has no song: its page shows its empty state
        assertTrue("yesterday's rank is empty", HostSupport.waitFor(() -> GroupTestSupport.find(ranks, v -> v.isShown()
                && v instanceof TextView && ((TextView) v).getText().toString().equals("空空如也~")) != null));
    }

    @Test
    public void theOrdererSingsHisSongToItsEndAndItsSwitchGoesToTheNextOrder() throws Exception {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room;
        State.User other = GroupTestSupport.user(state, "13800000002");
        String myName;
        synchronized (state) {
            room = state.addRoom(5, "他的歌房", GroupTestSupport.user(state, "13800000001").uid);
            room.live = 24;
            room.members.add(other.uid);
            myName = state.users.get(me).nickname;
        }
        Activity ktvRoom = enterAgain(room);
        // he orders 后来 in the library (点歌); none is sung, so his song is: its name and its singer, and the ready
        // view (BaseKtvReadyView) shows him with his 切歌 button, as he is the one who sings
        ktvRoom.findViewById(R.id.tvSongSelect).performClick();
        dialogView(ktvRoom, "BaseKTVSongRoomDialogFragment");
        Fragment songDialog = ((FragmentActivity) ktvRoom).getSupportFragmentManager().findFragmentByTag("BaseKTVSongRoomDialogFragment");
        View library = fragmentView(songDialog, KtvSongRoomSubLibraryFragment.class, "后来");
        RoomTestSupport.row(GroupTestSupport.text(library, "后来")).findViewById(R.id.tv_ktv_load).performClick();
        View ready = ktvRoom.findViewById(R.id.clSongReady);
        assertTrue("his song is sung", HostSupport.waitFor(() -> GroupTestSupport.showsNow(ktvRoom, "后来-演唱者：" + myName)
                && ready.isShown() && GroupTestSupport.showsNow(ready, myName) && ready.findViewById(R.id.ivSongSwitch).isShown()));
        assertTrue("the ready view lies clear of the lyric and the seats, his picture clear of 开始演唱", !Rect.intersects(box(ready),
                box(ktvRoom.findViewById(R.id.songKrcView))) && !Rect.intersects(box(ready), box(ktvRoom.findViewById(R.id.flSingerContent)))
                && !Rect.intersects(box(ready.findViewById(R.id.ivCurrSinger)), box(ready.findViewById(R.id.tvSongPlay))));
        songDialog.getView().findViewById(R.id.iv_close).performClick();

        // another orders 小幸运; the singer's 切歌 (asked first) goes to it, whose singer is the other
        call(state, other.uid, "ktv/order", room.cid, "song_code", "7002");
        ready.findViewById(R.id.ivSongSwitch).performClick();
        assertTrue("切歌 asks first", HostSupport.waitFor(() -> RoomTestSupport.popupShows("确认切歌吗？")));
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_queding).performClick();
        assertTrue("the next order is sung", HostSupport.waitFor(() -> GroupTestSupport.showsNow(ktvRoom, "小幸运-演唱者：" + other.nickname)
                && !ready.findViewById(R.id.ivSongSwitch).isShown()));
        // he orders 童年; the other's player ends his song: the room shows its end (BaseKtvEndView) and sings the next
        call(state, me, "ktv/order", room.cid, "song_code", "7003");
        int order = Integer.parseInt(call(state, other.uid, "ktv/orderList", room.cid).replaceAll("(?s).*?\"order_id\":(\\d+).*", "$1"));
        call(state, other.uid, "ktv/end", room.cid, "order_id", order);
        View end = ktvRoom.findViewById(R.id.clSongEnd);
        assertTrue("the song's end shows and his song is sung", HostSupport.waitFor(() -> end.isShown()
                && GroupTestSupport.showsNow(end, "《小幸运》") && GroupTestSupport.showsNow(ktvRoom, "童年-演唱者：" + myName)));
        assertEquals("no line of it was scored: none of each grade (perfect to miss), 得分 0", "x0 x0 x0 x0 0", grades(end));
        // his song plays in his app (the Tencent chorus player, its music and lyric from the music cloud) while the
        // other orders again; its lyric's lines pass with its position, and at its end his app ends it (ktv/end): the
        // room shows its end and the next order is sung
        call(state, other.uid, "ktv/order", room.cid, "song_code", "7002");
        assertTrue("its second line is sung", RoomTestSupport.sings(ktvRoom.findViewById(R.id.songKrcView), 1));
        // as he sings, his app reports two lines of his song (ktv/reportScore), a perfect and a good one: the song panel
        // shows their sum
        int mine = Integer.parseInt(call(state, me, "ktv/orderList", room.cid).replaceAll("(?s).*?\"order_id\":(\\d+).*", "$1"));
        call(state, me, "ktv/reportScore", room.cid, "order_id", mine, "sentence_id", "1", "score", 95);
        call(state, me, "ktv/reportScore", room.cid, "order_id", mine, "sentence_id", "2", "score", 70);
        TextView score = ktvRoom.findViewById(R.id.tvSongScore);
        assertTrue("the song panel shows his score so far", HostSupport.waitFor(() -> score.isShown() && score.getText().toString().equals("165")));
        assertTrue("his song's end shows and the next order is sung", HostSupport.waitFor(() -> end.isShown()
                && GroupTestSupport.showsNow(end, "《童年》") && GroupTestSupport.showsNow(ktvRoom, "小幸运-演唱者：" + other.nickname)));
        assertEquals("its end shows each grade's lines and his score", "x1 x0 x1 x0 165", grades(end));
        assertEquals("the song sung leaves the orders", List.of("7002"), KtvSongRoomEndpoints.ordered(state, room.cid));
    }

    /** The answer of a call the app makes, made as the user (cid and the other parameters as the app sends them). */
    private static String call(State state, int uid, String path, int cid, Object... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl()).newBuilder(path).addQueryParameter("format", "json")
                .addQueryParameter("cid", String.valueOf(cid));
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        // a plain connection: OkHttp's platform, chosen once for the JVM, may be Conscrypt's, which the tests turn off
        HttpURLConnection c = (HttpURLConnection) url.build().url().openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + state.signIn(state.users.get(uid)));
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(path + " answers: " + answer, answer.contains("\"code\":0"));
            return answer;
        }
    }

    /** The fragment of this class under the parent (at any depth), once there is one. */
    private static Fragment fragment(Fragment parent, Class<? extends Fragment> cls) {
        Fragment[] found = new Fragment[1];
        assertTrue(cls.getSimpleName() + " is shown", HostSupport.waitFor(() -> (found[0] = find(parent, cls)) != null));
        return found[0];
    }

    private static Fragment find(Fragment parent, Class<? extends Fragment> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f, cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view of a fragment of this class under the parent, once one shows this text. */
    private static View fragmentView(Fragment parent, Class<? extends Fragment> cls, String shows) {
        View[] found = new View[1];
        assertTrue(cls.getSimpleName() + " shows " + shows, HostSupport.waitFor(() -> {
            Fragment f = find(parent, cls);
            if (f != null && f.getView() != null && GroupTestSupport.showsNow(f.getView(), shows)) {
                found[0] = f.getView();
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The end view's counts of lines of each grade (perfect to miss) and its score (得分), as shown. */
    private static String grades(View end) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tvScore1, R.id.tvScore2, R.id.tvScore3, R.id.tvScore4, R.id.tvTotalScore}) {
            shown.append(shown.length() == 0 ? "" : " ").append(((TextView) end.findViewById(id)).getText());
        }
        return shown.toString();
    }

    /** Where the view is drawn on the screen. */
    private static Rect box(View view) {
        Rect box = new Rect();
        view.getGlobalVisibleRect(box);
        return box;
    }

    /** Enters the room again from the room list: the room screen finds the room's play changed and opens anew in it. */
    private Activity enterAgain(State.Room room) {
        Activity first = RoomTestSupport.enter(room);
        Intent[] ktv = new Intent[1];
        assertTrue("the room opens anew in its play", HostSupport.waitFor(() -> {
            Intent i = RoomTestSupport.started(CommonChatRoomActivity.class);
            ktv[0] = i != null ? i : ktv[0];
            return ktv[0] != null;
        }));
        assertTrue("the first screen closes", first.isFinishing());
        again = Robolectric.buildActivity(CommonChatRoomActivity.class, ktv[0]).setup();
        GroupTestSupport.settle();
        return again.get();
    }

    /** The view of the dialog fragment shown under this tag, once it is shown. */
    private static View dialogView(Activity screen, String tag) {
        FragmentManager fm = ((FragmentActivity) screen).getSupportFragmentManager();
        assertTrue(tag + " opens", HostSupport.waitFor(() -> {
            Fragment f = fm.findFragmentByTag(tag);
            return f != null && f.getView() != null;
        }));
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }
}
