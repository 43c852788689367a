// Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.tencent.trtc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc2.internal.MediaLength;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chorus (KTV) player. Copyrighted music comes from Tencent's music cloud, an outside service:
 * here the stand-in API server (Java property stub.server, domain key TXMUSIC) serves a song by
 * its id, its music (id.mp3, whose length MediaLength reads) and its lyric (id.xml, sentences of
 * timed tones). Loading a song tells its progress and its success with its lyric lines (or an
 * error for a song the server has not); playing tells its start, its position every 100 ms on the
 * main looper's clock and, at the song's end, that it stopped, as the SDK does. It holds one music:
 * a start asked before it is loaded plays it once loaded; a new load, or taking or leaving the lead
 * singer's role, drops the one held (the role, a load under way too). Track and volumes are only kept.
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

    /** The stub server's domain key of the music cloud. */
    private static final String DOMAIN_KEY = "TXMUSIC";
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final Pattern SENTENCE = Pattern.compile("<sentence>(.*?)</sentence>", Pattern.DOTALL);
    private static final Pattern TONE = Pattern.compile(
            "<tone begin=\"([0-9.]+)\" end=\"([0-9.]+)\"[^>]*>\\s*<word>(.*?)</word>", Pattern.DOTALL);

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final TRTCCloud cloud;
    private final String roomId;
    private final ITXChorusPlayerListener listener;
    private TXChorusRole role = TXChorusRole.TXChorusRoleAudience;
    private TXChorusMusicTrack track = TXChorusMusicTrack.TXChorusOriginalSong;
    private String loadedMusicId;
    private long duration;
    private int loading;
    private boolean playing;
    private boolean startWanted;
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
        // the lead singer plays the music: taking or leaving that role drops the music held and a load under way (as the
        // app drops its song)
        if (role != this.role && (role == TXChorusRole.TXChorusRoleLeadSinger || this.role == TXChorusRole.TXChorusRoleLeadSinger)) {
            loading++;
            unload();
            startWanted = false;
        }
        this.role = role;
    }

    /** Drops the music held, ending its play with no word (a load under way still tells its end). */
    private void unload() {
        loadedMusicId = null;
        playing = false;
        main.removeCallbacks(tick);
    }

    public void loadMusic(TXChorusCopyrightedMusicParams params) {
        final String id = params == null ? null : params.musicId;
        final String base = System.getProperty("stub.server");
        final int load = ++loading;
        // the player holds one music: the one it held goes with this load
        unload();
        main.post(() -> {
            if (load == loading && listener != null) {
                listener.onChorusMusicLoadProgress(id, 0f);
            }
        });
        new Thread(() -> {
            String song = base == null || id == null ? null : base.replaceAll("/+$", "") + "/" + DOMAIN_KEY + "/" + id;
            long length = song == null ? MediaLength.NOT_FOUND : MediaLength.of(song + ".mp3");
            List<TXLyricLine> lyrics = length == MediaLength.NOT_FOUND ? null : lyrics(song + ".xml");
            main.post(() -> {
                if (load != loading || listener == null) {
                    return;
                }
                if (lyrics == null) {
                    listener.onChorusError(TXChorusError.TXChorusErrorMusicLoadFailed, "music cloud has no song " + id);
                    return;
                }
                loadedMusicId = id;
                duration = length;
                listener.onChorusMusicLoadProgress(id, 1f);
                listener.onChorusMusicLoadSucceed(id, lyrics, new ArrayList<>());
                if (startWanted && !playing) {
                    start();
                }
            });
        }, "TXChorusMusicPlayer-load").start();
    }

    /** The lyric at this address as lines (one character per tone, its word), or null when it is not there. */
    private static List<TXLyricLine> lyrics(String address) {
        String xml;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            c.setConnectTimeout(5_000);
            c.setReadTimeout(5_000);
            try {
                if (c.getResponseCode() != 200) {
                    return null;
                }
                try (InputStream in = c.getInputStream()) {
                    xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                c.disconnect();
            }
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
        List<TXLyricLine> lines = new ArrayList<>();
        Matcher sentence = SENTENCE.matcher(xml);
        while (sentence.find()) {
            TXLyricLine line = new TXLyricLine();
            Matcher tone = TONE.matcher(sentence.group(1));
            long end = 0;
            while (tone.find()) {
                TXLyricCharacter c = new TXLyricCharacter();
                c.startTimeMs = (long) (Double.parseDouble(tone.group(1)) * 1000);
                c.durationMs = (long) (Double.parseDouble(tone.group(2)) * 1000) - c.startTimeMs;
                c.utf8Character = tone.group(3);
                if (line.characterArray.isEmpty()) {
                    line.startTimeMs = c.startTimeMs;
                }
                line.characterArray.add(c);
                end = c.startTimeMs + c.durationMs;
            }
            if (!line.characterArray.isEmpty()) {
                line.durationMs = end - line.startTimeMs;
                lines.add(line);
            }
        }
        return lines;
    }

    public void start() {
        if (loadedMusicId == null) {
            // asked before its music is there (the app starts a song whose load it has asked): it plays once loaded
            startWanted = true;
            return;
        }
        startWanted = false;
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        pausedAt = -1;
        main.removeCallbacks(tick);
        main.post(() -> {
            if (listener != null) {
                listener.onChorusStarted();
            }
        });
        main.post(tick);
    }

    /** While playing: tells the position, and at the song's end that the chorus stopped. */
    private void tick() {
        if (!playing || pausedAt >= 0) {
            return;
        }
        long position = Math.min(SystemClock.elapsedRealtime() - startedAt, duration);
        if (listener != null) {
            listener.onMusicProgressUpdated(position, duration);
        }
        if (position >= duration) {
            playing = false;
            if (listener != null) {
                listener.onChorusStopped();
            }
            return;
        }
        main.postDelayed(tick, Math.min(PROGRESS_INTERVAL_MS, duration - position));
    }

    public void pause() {
        if (playing && pausedAt < 0) {
            pausedAt = SystemClock.elapsedRealtime() - startedAt;
            main.removeCallbacks(tick);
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
            main.post(tick);
        }
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        main.removeCallbacks(tick);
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
        loading++;
        startWanted = false;
        main.removeCallbacksAndMessages(null);
        playing = false;
    }
}
