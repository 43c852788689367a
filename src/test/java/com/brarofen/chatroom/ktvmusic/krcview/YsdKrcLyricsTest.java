package com.brarofen.chatroom.ktvmusic.krcview;

import android.app.Activity;

import com.brarofen.chatroom.views.room.newmusicroom.YsdKrcControlView;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The YSD karaoke lyrics of a KTV seat (Type1006/Type42SeatView with YsdKrcControlView): the song's
 * KRC lyric and pitch file are read, the lyrics follow the play position, and a finished line is
 * scored from the sung pitch against the song's reference pitch.
 */
@RunWith(RobolectricTestRunner.class)
public class YsdKrcLyricsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lyricFollowsPlayAndLinesAreScored() throws Exception {
        File krc = tmp.newFile("song.krc");
        Files.write(krc.toPath(), ("[ti:Song]\n[ar:Singer]\n"
                + "[1000,2000]<0,500,0>第<500,1500,0>一句\n"
                + "[3000,2000]<0,2000,0>第二句\n"
                + "[5000,1500]<0,1500,0>第三句\n").getBytes(StandardCharsets.UTF_8));
        File pitch = tmp.newFile("song.pitch");
        Files.write(pitch.toPath(), "{\"pitchDatas\":[{\"startTime\":1000,\"duration\":2000,\"pitch\":50}]}".getBytes(StandardCharsets.UTF_8));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YsdKrcControlView seatLyrics = new YsdKrcControlView(activity);
        TwKrcKaraokeView karaoke = seatLyrics.getKaraokeView();

        // as the seat does when the song's lyric is ready
        LyricModel lyric = TwKrcKaraokeView.parseLyricData(krc, pitch);
        karaoke.setLyricData(lyric, false);
        seatLyrics.onPlayStatus();
        assertEquals(3, lyric.lines.size());
        assertEquals("第一句", lyric.lines.get(0).content);

        List<int[]> finished = new ArrayList<>();
        karaoke.setKaraokeEvent(new TwKrcKaraokeEvent() {
            @Override
            public void onLineFinished(TwKrcKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int totalScore, int index) {
                finished.add(new int[]{index, score, cumulativeScore, totalScore});
            }
        });

        karaoke.setProgress(500);
        assertEquals(-1, seatLyrics.getLrcView().currentLine());
        // sung on the reference pitch, then two steps off: (100 + 50) / 2
        karaoke.setPitch(50f, 1500);
        karaoke.setPitch(52f, 2500);
        karaoke.setProgress(3500);
        assertEquals(1, seatLyrics.getLrcView().currentLine());
        assertEquals(1, finished.size());
        assertEquals(0, finished.get(0)[0]);
        assertEquals(75, finished.get(0)[1]);
        assertEquals(75, finished.get(0)[2]);
        assertEquals(300, finished.get(0)[3]);

        // no reference pitch for the second line: it scores 0
        karaoke.setPitch(60f, 4000);
        karaoke.setProgress(5200);
        assertEquals(2, finished.size());
        assertEquals(0, finished.get(1)[1]);
        assertEquals(75, finished.get(1)[2]);

        seatLyrics.resetMusic();
        assertNull(karaoke.getLyricData());
        assertEquals(-1, seatLyrics.getLrcView().currentLine());
    }
}
