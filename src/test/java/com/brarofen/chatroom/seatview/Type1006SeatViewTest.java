package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;
import com.brarofen.chatroom.ktvmusic.lrcview.bean.LrcData;
import com.brarofen.chatroom.ktvmusic.lrcview.bean.LrcEntryData;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.views.room.musicroom.LrcControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The KTV room (type 1006): while the singer's song plays, dragging its lyrics up two lines moves the song on to
 * that line's time.
 */
@RunWith(RobolectricTestRunner.class)
public class Type1006SeatViewTest {

    @Test
    public void theSingerDragsTheLyricsAndTheSongFollows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Type1006SeatView seat = new Type1006SeatView(activity);
        activity.setContentView(seat);

        // the room's voice engine, and the singer's downloaded song playing in the room's channel
        AudioHelper.getInstance().initRTC(activity.getApplicationContext());
        KtvMusicPlayer player = KtvMusicPlayer.getInstance();
        player.setCurrentRoomChannel("room-1006");
        player.init();
        File song = new File(KtvMusicDownLoadManager.resourceRoot, "song-1006");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        KtvMusicItem music = new KtvMusicItem();
        music.song_code = "song-1006";
        player.open(music);
        shadowOf(Looper.getMainLooper()).idle();

        LrcControlView lyrics = seat.findViewById(R.id.song_lrc_view);
        LrcData lrc = new LrcData(LrcData.Type.Default);
        lrc.entrys = Arrays.asList(new LrcEntryData(0, "第一句"), new LrcEntryData(10_000, "第二句"), new LrcEntryData(20_000, "第三句"));
        lyrics.getLrcView().setLrcData(lrc);

        // 14dp lines 4dp apart: a drag of two lines
        float twoLines = 2 * 18 * activity.getResources().getDisplayMetrics().density;
        drag(lyrics.getLrcView(), 100, 100 - twoLines);
        assertEquals(20_000, RTCAgoraApi.getAudioMixingCurrentPosition());
        player.reset();
    }

    /**
     * The KTV room's and the singing PK room's (type 42) seat views each hand the song player their callback; once
     * the room's screen is gone, the player holds it no more.
     */
    @Test
    public void aClosedSongRoomLeavesThePlayerNoCallback() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            java.lang.reflect.Field callback = KtvMusicPlayer.class.getDeclaredField("callback");
            callback.setAccessible(true);
            for (int kind = 0; kind < 2; kind++) {
                BaseSeatView seat = kind == 0 ? new Type1006SeatView(controller.get()) : new Type42SeatView(controller.get());
                assertNotNull(seat.getClass().getSimpleName() + " hears the player", callback.get(KtvMusicPlayer.getInstance()));
                seat.onDestroyView();
                assertNull(seat.getClass().getSimpleName() + " is let go", callback.get(KtvMusicPlayer.getInstance()));
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
