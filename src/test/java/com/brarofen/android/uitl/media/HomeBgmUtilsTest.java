package com.brarofen.android.uitl.media;

import com.brarofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home's background music: by default the track that the app's flavour names (FlavorDiffServiceImpl), looped;
 * a pause keeps the player, so the next start resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBgmUtilsTest {

    @Test
    public void playsTheFlavoursHomeTrackAndResumesAfterAPause() {
        // Robolectric's MediaPlayer plays what it is told about: note each source the app opens
        List<DataSource> opened = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(90_000, 0);
        });
        // a new player, not the app's shared one, so no other test's player is reused
        HomeBgmUtils bgm = new HomeBgmUtils();
        bgm.startBgmPlay();
        assertTrue(bgm.isPlaying());
        assertEquals(1, opened.size());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("the flavour's home track (a raw resource)",
                DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.bgm_home), opened.get(0));

        bgm.stopBgSoundPlay();
        assertFalse(bgm.isPlaying());
        bgm.startBgmPlay();
        assertTrue("the paused player goes on", bgm.isPlaying());
        assertEquals("no second player", 1, opened.size());
        bgm.stopBgSoundPlay();
    }
}
