package com.brarofen.android.uitl.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.R;
import com.brarofen.commonui.preview.AudioData;
import com.brarofen.commonui.preview.ImageData;
import com.brarofen.commonui.preview.MediaType;
import com.brarofen.commonui.preview.PreviewMediaEntity;
import com.brarofen.commonui.preview.VideoData;
import com.brarofen.mediaplayer.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media viewer, as the search results' post rows open it (PreviewMediaActivity.launchActivity): a page per
 * picture, video (PreviewVideoFragment) or voice (PreviewAudioFragment), each played when its page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewMediaActivityTest {

    private static Activity launched() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the viewer was started", intent);
        Activity page = Robolectric.buildActivity(PreviewMediaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void opensAtTheTappedPictureAndCountsThem() {
        ArrayList<PreviewMediaEntity> media = new ArrayList<>();
        media.add(new PreviewMediaEntity(MediaType.Image, new ImageData("http://127.0.0.1/a.png")));
        media.add(new PreviewMediaEntity(MediaType.Image, new ImageData("http://127.0.0.1/b.png")));
        PreviewMediaActivity.launchActivity(1, media);
        Activity page = launched();
        ViewPager pager = page.findViewById(R.id.vpPreview);
        assertEquals("a page per picture", 2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) page.findViewById(R.id.tvNumber)).getText().toString());
    }

    @Test
    public void theVideoPlaysOnItsPageAndTheVoiceOnItsOwn() {
        // Robolectric's MediaPlayer plays only sources it has been told about
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///sdcard/clip.mp4"), new ShadowMediaPlayer.MediaInfo(10_000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///sdcard/voice.mp3"), new ShadowMediaPlayer.MediaInfo(61_000, 100));
        // a device's player answers a duration of 0 before it has a source (the voice page asks every 0.5 s);
        // Robolectric's answers only for a source it knows
        DataSource none = DataSource.toDataSource("file:///none");
        ShadowMediaPlayer.addMediaInfo(none, new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(none));
        ArrayList<PreviewMediaEntity> media = new ArrayList<>();
        media.add(new PreviewMediaEntity(MediaType.Video, null, new VideoData("", "/sdcard/clip.mp4", true)));
        media.add(new PreviewMediaEntity(MediaType.Audio, null, null, new AudioData("", "file:///sdcard/voice.mp3")));
        PreviewMediaActivity.launchActivity(0, media);
        PreviewMediaActivity page = (PreviewMediaActivity) launched();
        IjkVideoView video = page.findViewById(R.id.ijkPlayerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("the first page's video plays", IjkVideoView.STATE_PLAYING, video.getCurrentPlayState());

        ((ViewPager) page.findViewById(R.id.vpPreview)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("leaving the page stops the video", IjkVideoView.STATE_IDLE, video.getCurrentPlayState());
        assertEquals("2/2", ((TextView) page.findViewById(R.id.tvNumber)).getText().toString());
        assertTrue("the voice plays", FilesDetailsVoicePlayerUtils.getInstance().getState());
        assertEquals("file:///sdcard/voice.mp3", FilesDetailsVoicePlayerUtils.getInstance().getCurrentUrl());
        View voicePage = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PreviewAudioFragment).findFirst().get().getView();
        assertEquals("its length shows", "01:01", ((TextView) voicePage.findViewById(R.id.total_time)).getText().toString());

        voicePage.findViewById(R.id.iv_voice_bg).performClick();
        assertFalse("a tap pauses it", FilesDetailsVoicePlayerUtils.getInstance().getState());
        // the player is shared by the app (static): release it as closing the viewer does
        FilesDetailsVoicePlayerUtils.getInstance().stopMedia();
    }

    @Test
    public void theTappedVideoOpensPastAPictureWithoutAddress() {
        // the video page is built too and starts its clip, which Robolectric's MediaPlayer must know
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///sdcard/clip.mp4"), new ShadowMediaPlayer.MediaInfo(10_000, 100));
        ArrayList<PreviewMediaEntity> media = new ArrayList<>();
        media.add(new PreviewMediaEntity(MediaType.Image, new ImageData("")));
        media.add(new PreviewMediaEntity(MediaType.Video, null, new VideoData("", "/sdcard/clip.mp4", true)));
        media.add(new PreviewMediaEntity(MediaType.Image, new ImageData("http://127.0.0.1/b.png")));
        PreviewMediaActivity.launchActivity(1, media);
        Activity page = launched();
        assertFalse(page.isFinishing());
        assertEquals("the video's page shows, of the two with something to show", "1/2",
                ((TextView) page.findViewById(R.id.tvNumber)).getText().toString());
    }

    @Test
    public void nothingToShowCloses() {
        PreviewMediaActivity.launchActivity(0, new ArrayList<>());
        assertTrue(launched().isFinishing());
    }
}
