package com.brarofen.chatroom.seatview;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.RoomSocket;
import stubserver.parts.StandInMusic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A song king PK room (typeid 42, Type42SeatView): a guest sits on a singer's seat (3) and picks a song he has
 * downloaded (the picked song's list posts it); the server lets him sing it (Agora/setSongPlay) and his song plays in
 * the room, its lyrics' view playing until the song's end. His song chooser lists the song library, finds its songs by a word and fetches one.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SongKingTest extends RoomTestSupport.RoomTest {

    @Test
    public void aSingerPlaysHisSong() throws Exception {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(42, "歌王争霸", GroupTestSupport.user(state, "13800000001").uid);
        // he comes from a Tencent room (the KTV song room's channel): his song's end is still heard in this room
        KtvMusicPlayer.getInstance().setCurrentRoomChannel("trtc_" + room.cid);
        android.app.Activity screen = RoomTestSupport.enterOnSocket(room);
        View seats = RoomTestSupport.seats(screen);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(me, 3, room.cid, 0)));
        assertTrue("he may pick songs", HostSupport.waitFor(() -> seats.findViewById(R.id.fl_songs_chooser).getVisibility() == View.VISIBLE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File song = new File(KtvMusicDownLoadManager.resourceRoot, "5001");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), StandInMusic.wav()); // the song's music as the server serves it
        KtvMusicItem music = new KtvMusicItem();
        music.song_code = "5001";
        music.duration = 290;
        EventBus.getDefault().post(music);
        View lyrics = seats.findViewById(R.id.song_krc_view);
        assertTrue("his song plays", HostSupport.waitFor(() -> lyrics.findViewById(R.id.ilActive).getVisibility() == View.VISIBLE
                && lyrics.findViewById(R.id.ilIDLE).getVisibility() == View.GONE));
        // its music (a few seconds) ends: the mixing tells its end, and his lyrics' view is idle again
        assertTrue("his song ends", HostSupport.waitFor(() -> lyrics.findViewById(R.id.ilIDLE).getVisibility() == View.VISIBLE
                && lyrics.findViewById(R.id.ilActive).getVisibility() == View.GONE));

        // his song chooser: the library (Agora/getSongList), and a search of it (Agora/searchSong)
        RoomTestSupport.tap(seats.findViewById(R.id.fl_songs_chooser));
        View window = screen.getWindow().getDecorView();
        assertTrue("the library", HostSupport.waitFor(() -> GroupTestSupport.showsNow(window, "后来")
                && GroupTestSupport.showsNow(window, "小幸运")));
        ((android.widget.EditText) GroupTestSupport.find(window, v -> v.getId() == R.id.et_ktv_music_srarch)).setText("小幸");
        assertTrue("the songs found", HostSupport.waitFor(() -> GroupTestSupport.showsNow(window, "小幸运")
                && !GroupTestSupport.showsNow(window, "后来")));
        // 加载 fetches its lyric and file (Agora/getSongInfo) into the song store (KtvMusicDatabase): its row then reads 已加载
        View row = RoomTestSupport.row(GroupTestSupport.text(window, "小幸运"));
        RoomTestSupport.tap(row.findViewById(R.id.tv_ktv_load));
        assertTrue("the song fetched", HostSupport.waitFor(() -> new File(KtvMusicDownLoadManager.resourceRoot, "7002.xml").exists()
                && new File(KtvMusicDownLoadManager.resourceRoot, "7002").length() == StandInMusic.wav().length));
        assertTrue("the song loaded", HostSupport.waitFor(() -> "已加载".contentEquals(((android.widget.TextView) RoomTestSupport
                .row(GroupTestSupport.text(window, "小幸运")).findViewById(R.id.tv_ktv_load)).getText())));
        KtvMusicPlayer.getInstance().reset();
    }

    /** A guest votes for the singer on seat 3 (diamond/songVote): the room is told, and the singer's seat shows his vote. */
    @Test
    public void aGuestVotesForASinger() throws Exception {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(42, "歌王争霸", GroupTestSupport.user(state, "13800000001").uid);
        View seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        // a singer enters (his own session) and sits on seat 3
        State.User singer = GroupTestSupport.user(state, "13800000003");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "BASE_URL_PAPI/Agora/appv2info?channel=" + room.cid).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + state.signIn(singer));
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        assertNull(RoomSeatEndpoints.setWheat(state, singer.uid, room.cid, 3, 1));
        RoomSocket.seatsToRoom(state, room.cid);
        TextView score = seats.findViewById(R.id.tv_host_three_score);
        TextView ranking = seats.findViewById(R.id.tv_ranking_three);
        // his vote button answers once the room's stage and the singer are in
        assertTrue("his vote counts on the singer's seat", HostSupport.waitFor(() -> {
            if (!"1".contentEquals(score.getText())) {
                seats.findViewById(R.id.fl_vote_three).performClick();
                return false;
            }
            return ranking.getVisibility() == View.VISIBLE && "第1名".contentEquals(ranking.getText());
        }));
    }
}
