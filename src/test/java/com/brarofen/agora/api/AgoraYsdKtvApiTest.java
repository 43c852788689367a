package com.brarofen.agora.api;

import android.os.Looper;

import io.agora.mccex.IMusicContentCenterEx;
import io.agora.mediaplayer.Constants;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.audio.AudioFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Singing in a YSD KTV room (AgoraYsdKtvApi, as AudioHelper drives it): nothing runs before the KTV
 * session is initialized; a song given by file is loaded and sung (the player states reach the
 * room's handler and the play position moves); a song code whose files the content center does
 * not have fails to load; release ends the session once.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraYsdKtvApiTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void singASongByFile() throws Exception {
        AgoraYsdKtvApi api = AgoraYsdKtvApi.Companion.get();
        assertEquals(-2, api.play("none", 0));

        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = RuntimeEnvironment.getApplication();
        config.mAppId = "ktv-app";
        config.mEventHandler = new IRtcEngineEventHandler() {
        };
        RtcEngine engine = RtcEngine.create(config);
        IMusicContentCenterEx center = IMusicContentCenterEx.create(engine);
        assertEquals(1, api.initialize("ktv-app", center, engine, "room-88", 1001, "room-88_ex", "", 1, new NoFrames()));

        List<Constants.MediaPlayerState> states = new ArrayList<>();
        api.addKTVApiEventHandler(new YsdIKTVApiEventHandler() {
            @Override
            public void onMusicPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error, boolean isLocal) {
                states.add(state);
            }
        });

        File song = tmp.newFile("song.mp3");
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        YsdKTVLoadMusicConfiguration load = new YsdKTVLoadMusicConfiguration("s-1", false, 1001, KTVLoadMusicMode.LOAD_MUSIC_AND_LRC, false);
        assertEquals(1, api.loadMusic(song.getPath(), load));
        assertEquals(1, api.play(song.getPath(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, states.get(0));
        assertEquals(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, states.get(states.size() - 1));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(api.getPlayPosition() >= 1000);
        assertEquals(1, api.pauseSing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constants.MediaPlayerState.PLAYER_STATE_PAUSED, states.get(states.size() - 1));

        // a song code the content center has no files for
        List<YsdKTVLoadSongFailReason> failed = new ArrayList<>();
        api.loadMusic(42L, load, new YsdIMusicLoadStateListener() {
            @Override
            public void onMusicLoadProgress(long songCode, int percent, YsdMusicLoadStatus status, String msg, String lyricUrl) {
            }

            @Override
            public void onMusicLoadSuccess(long songCode, String lyricUrl, String pitchUrl) {
            }

            @Override
            public void onMusicLoadFail(long songCode, YsdKTVLoadSongFailReason reason) {
                failed.add(reason);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed.size());
        assertEquals(YsdKTVLoadSongFailReason.MUSIC_PRELOAD_FAIL, failed.get(0));

        assertEquals(1, api.release());
        assertEquals(-2, api.release());
    }

    private static class NoFrames implements IAudioFrameObserver {
        @Override
        public boolean onRecordFrame(AudioFrame audioFrame) {
            return true;
        }

        @Override
        public boolean onPlaybackFrame(AudioFrame audioFrame) {
            return true;
        }

        @Override
        public boolean onMixedFrame(AudioFrame audioFrame) {
            return true;
        }

        @Override
        public boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame) {
            return true;
        }

        @Override
        public int getObservedAudioFramePosition() {
            return POSITION_MIXED;
        }
    }
}
