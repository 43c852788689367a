package com.brarofen.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.brarofen.mediaplayer.controller.StandardVideoController;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.mediaplayer.player.VideoViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video view as the post / preview screens set it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IjkVideoViewTest {

    private static final String URL = "file:///sdcard/video.mp4";

    @Before
    public void registerMedia() {
        // Robolectric's MediaPlayer plays only sources it has been told about
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10_000, 100));
    }

    private IjkVideoView newView(Activity activity) {
        IjkVideoView view = new IjkVideoView(activity);
        view.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(activity))
                .addToPlayerManager()
                .build());
        view.setVideoController(new StandardVideoController(activity));
        view.setUrl(URL);
        return view;
    }

    @Test
    public void startPreparesAndBecomesTheManagersPlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = newView(activity);
        activity.setContentView(view);
        assertEquals(IjkVideoView.STATE_IDLE, view.getCurrentPlayState());
        view.start();
        assertEquals(IjkVideoView.STATE_PREPARING, view.getCurrentPlayState());
        assertSame(view, VideoViewManager.instance().getCurrentVideoPlayer());
        VideoViewManager.instance().stopPlayback();
        assertEquals(IjkVideoView.STATE_IDLE, view.getCurrentPlayState());
        assertNull(VideoViewManager.instance().getCurrentVideoPlayer());
    }

    @Test
    public void aSecondPlayerReleasesTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView first = newView(activity);
        IjkVideoView second = newView(activity);
        first.start();
        second.start();
        assertEquals(IjkVideoView.STATE_IDLE, first.getCurrentPlayState());
        assertSame(second, VideoViewManager.instance().getCurrentVideoPlayer());
        second.release();
    }

    @Test
    public void preparedSourcePlaysToTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = newView(activity);
        activity.setContentView(view);
        final StringBuilder events = new StringBuilder();
        view.setVideoListener(new com.brarofen.mediaplayer.listener.VideoListener() {
            @Override public void onPrepared() { events.append("prepared,"); }
            @Override public void onVideoStarted() { }
            @Override public void onComplete() { events.append("complete,"); }
            @Override public void onError() { events.append("error,"); }
            @Override public void onInfo(int what, int extra) { }
            @Override public void onVideoPaused() { events.append("paused,"); }
        });
        view.start();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(IjkVideoView.STATE_PLAYING, view.getCurrentPlayState());
        view.pause();
        assertEquals(IjkVideoView.STATE_PAUSED, view.getCurrentPlayState());
        view.resume();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(11_000));
        assertEquals(IjkVideoView.STATE_PLAYBACK_COMPLETED, view.getCurrentPlayState());
        assertEquals("prepared,paused,complete,", events.toString());
        view.release();
    }

    @Test
    public void withoutUrlNothingStarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = new IjkVideoView(activity);
        view.start();
        assertEquals(IjkVideoView.STATE_IDLE, view.getCurrentPlayState());
    }

    @Test
    public void fullScreenMovesThePlayerAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = newView(activity);
        activity.setContentView(view);
        StandardVideoController controller = (StandardVideoController) view.getVideoController();
        final boolean[] told = new boolean[2];
        controller.setFullScreenChange(new FullScreenInter() {
            @Override
            public void fullScreen() {
                told[0] = true;
            }

            @Override
            public void closeFullScreen() {
                told[1] = true;
            }
        });
        controller.findViewById(R.id.fullscreen).performClick();
        assertTrue(view.isFullScreen() && told[0]);
        assertTrue(view.onBackPressed());
        assertFalse(view.isFullScreen());
        assertEquals(View.VISIBLE, controller.getThumb().getVisibility());
    }

    @Test
    public void muteSwitches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = newView(activity);
        view.setMute(true);
        assertTrue(view.isMute());
        view.setMute();
        assertFalse(view.isMute());
    }
}
