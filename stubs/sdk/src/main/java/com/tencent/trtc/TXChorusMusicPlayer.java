// Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.tencent.trtc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The chorus (KTV) player. Copyrighted music comes from Tencent's music cloud, which is not
 * reachable here: loading a song reports that it cannot be loaded, and playing keeps only the
 * player's state (role, track, volumes, position).
 */
public class TXChorusMusicPlayer {

    public enum TXChorusRole {
        TXChorusRoleLeadSinger, TXChorusRoleBackSinger, TXChorusRoleAnchor, TXChorusRoleAudience
    }

    public enum TXChorusMusicTrack {
        TXChorusOriginalSong, TXChorusAccompaniment
    }

    public enum TXChorusError {
        TXChorusErrorMusicLoadFailed, TXChorusErrorNotInRoom, TXChorusErrorInvalidState
    }

    public static class TXChorusCopyrightedMusicParams {
        public String musicId;
        public String playToken;
        public String copyrightedLicenseKey;
        public String copyrightedLicenseUrl;
    }

    public static class TXLyricCharacter {
        public long startTimeMs;
        public long durationMs;
        public String utf8Character;
    }

    public static class TXLyricLine {
        public long startTimeMs;
        public long durationMs;
        public List<TXLyricCharacter> characterArray = new ArrayList<>();
    }

    public static class TXReferencePitch {
        public long startTimeMs;
        public long durationMs;
        public int referencePitch;
    }

    public interface ITXChorusPlayerListener {
        void onChorusStarted();

        void onChorusPaused();

        void onChorusResumed();

        void onChorusStopped();

        void onChorusError(TXChorusError error, String errMsg);

        void onChorusMusicLoadProgress(String musicId, float progress);

        void onChorusRequireLoadMusic(String musicId);

        void onChorusMusicLoadSucceed(String musicId, List<TXLyricLine> lyrics, List<TXReferencePitch> pitches);

        void onMusicProgressUpdated(long progressMs, long durationMs);

        void onVoicePitchUpdated(int pitch, boolean hasPitch, long progressMs);

        void onVoiceScoreUpdated(int currentScore, int averageScore, int currentLine);

        void shouldDecryptAudioData(ByteBuffer audioData);

        void onNetworkQualityUpdated(int userId, int upQuality, int downQuality);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TRTCCloud cloud;
    private final String roomId;
    private final ITXChorusPlayerListener listener;
    private TXChorusRole role = TXChorusRole.TXChorusRoleAudience;
    private TXChorusMusicTrack track = TXChorusMusicTrack.TXChorusOriginalSong;
    private String loadedMusicId;
    private boolean playing;
    private long startedAt;
    private long pausedAt = -1;
    private int playoutVolume = 100;
    private int publishVolume = 100;

    private TXChorusMusicPlayer(TRTCCloud cloud, String roomId, ITXChorusPlayerListener listener) {
        this.cloud = cloud;
        this.roomId = roomId;
        this.listener = listener;
    }

    public static TXChorusMusicPlayer create(TRTCCloud cloud, String roomId, ITXChorusPlayerListener listener) {
        return new TXChorusMusicPlayer(cloud, roomId, listener);
    }

    public void setChorusRole(TXChorusRole role, TRTCCloudDef.TRTCParams params) {
        this.role = role;
    }

    public void loadMusic(TXChorusCopyrightedMusicParams params) {
        final String id = params == null ? null : params.musicId;
        main.post(() -> {
            if (listener != null) {
                listener.onChorusError(TXChorusError.TXChorusErrorMusicLoadFailed,
                        "music cloud not reachable: " + id);
            }
        });
    }

    public void start() {
        if (loadedMusicId == null) {
            main.post(() -> {
                if (listener != null) {
                    listener.onChorusError(TXChorusError.TXChorusErrorInvalidState, "no music loaded");
                }
            });
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        pausedAt = -1;
        main.post(() -> {
            if (listener != null) {
                listener.onChorusStarted();
            }
        });
    }

    public void pause() {
        if (playing && pausedAt < 0) {
            pausedAt = SystemClock.elapsedRealtime() - startedAt;
            main.post(() -> {
                if (listener != null) {
                    listener.onChorusPaused();
                }
            });
        }
    }

    public void resume() {
        if (playing && pausedAt >= 0) {
            startedAt = SystemClock.elapsedRealtime() - pausedAt;
            pausedAt = -1;
            main.post(() -> {
                if (listener != null) {
                    listener.onChorusResumed();
                }
            });
        }
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        main.post(() -> {
            if (listener != null) {
                listener.onChorusStopped();
            }
        });
    }

    public void seek(long positionMs) {
        if (pausedAt >= 0) {
            pausedAt = positionMs;
        } else {
            startedAt = SystemClock.elapsedRealtime() - positionMs;
        }
    }

    public void switchMusicTrack(TXChorusMusicTrack track) {
        this.track = track;
    }

    public void setPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    public void setPublishVolume(int volume) {
        publishVolume = volume;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        playing = false;
    }
}
