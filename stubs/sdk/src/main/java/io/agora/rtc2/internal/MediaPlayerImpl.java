// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2.internal;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import io.agora.mediaplayer.Constants.MediaPlayerError;
import io.agora.mediaplayer.Constants.MediaPlayerState;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerAudioFrameObserver;
import io.agora.mediaplayer.IMediaPlayerCustomDataProvider;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.IMediaPlayerVideoFrameObserver;
import io.agora.mediaplayer.data.MediaPlayerSource;
import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.rtc2.SpatialAudioParams;
import io.agora.rtc2.audio.IAudioSpectrumObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The engine's media player (RtcEngineImpl.createMediaPlayer). No sound is played: it opens a local file or an
 * address, takes its length from the file (MediaLength), and on the main thread tells its observers what the SDK's
 * player tells: opening, open completed (then playing, if the source asked to play at once), playing, its position
 * every POSITION_INTERVAL_MS while it plays (onPositionChanged), paused, stopped, and at its end playback completed
 * and all loops completed. Time is the app's clock (SystemClock). Members the app does not call answer -4 (not
 * supported), as the SDK does for what a build lacks.
 */
public class MediaPlayerImpl implements IMediaPlayer {
    private static final int ERR_OK = 0;
    private static final int ERR_FAILED = -1;
    private static final int ERR_NOT_SUPPORTED = -4;
    /** How often a playing player tells its position. */
    static final long POSITION_INTERVAL_MS = 100;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IMediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::tick;

    private volatile MediaPlayerState state = MediaPlayerState.PLAYER_STATE_IDLE;
    private String src = "";
    /** Bumped by each open and stop: a length read for an older open is dropped. */
    private int opening;
    private long duration;
    private long positionAtStart;
    private long startedAt;
    private int loopsLeft;
    private int loopCount;
    private int playoutVolume = 100;
    private int publishVolume = 100;
    private boolean muted;

    @Override
    public int open(String url, long startPos) {
        return openSource(url, startPos, false);
    }

    @Override
    public int open(Uri fd, long startPos) {
        return openSource(fd == null ? null : fd.toString(), startPos, false);
    }

    @Override
    public int openWithMediaSource(MediaPlayerSource source) {
        return source == null ? ERR_FAILED : openSource(source.getUrl(), source.getStartPos(), source.isAutoPlay());
    }

    private int openSource(String url, long startPos, boolean autoPlay) {
        if (url == null || url.isEmpty()) {
            return ERR_FAILED;
        }
        main.removeCallbacks(tick);
        final int open = ++opening;
        src = url;
        duration = 0;
        positionAtStart = Math.max(0, startPos);
        setState(MediaPlayerState.PLAYER_STATE_OPENING, MediaPlayerError.PLAYER_ERROR_NONE);
        new Thread(() -> {
            long length = MediaLength.of(url);
            main.post(() -> {
                if (open != opening) {
                    return;
                }
                if (length == MediaLength.NOT_FOUND) {
                    setState(MediaPlayerState.PLAYER_STATE_FAILED, MediaPlayerError.PLAYER_ERROR_URL_NOT_FOUND);
                    return;
                }
                duration = length;
                positionAtStart = duration > 0 ? Math.min(positionAtStart, duration) : positionAtStart;
                setState(MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, MediaPlayerError.PLAYER_ERROR_NONE);
                if (autoPlay) {
                    play();
                }
            });
        }, "MediaPlayerImpl-open").start();
        return ERR_OK;
    }

    @Override
    public int play() {
        if (state != MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED && state != MediaPlayerState.PLAYER_STATE_PAUSED
                && state != MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
            return state == MediaPlayerState.PLAYER_STATE_PLAYING ? ERR_OK : ERR_FAILED;
        }
        if (state == MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED) {
            positionAtStart = 0;
        }
        if (state != MediaPlayerState.PLAYER_STATE_PAUSED) {
            loopsLeft = loopCount;
        }
        startedAt = SystemClock.elapsedRealtime();
        setState(MediaPlayerState.PLAYER_STATE_PLAYING, MediaPlayerError.PLAYER_ERROR_NONE);
        main.removeCallbacks(tick);
        main.post(tick);
        return ERR_OK;
    }

    @Override
    public int pause() {
        if (state != MediaPlayerState.PLAYER_STATE_PLAYING) {
            return ERR_FAILED;
        }
        positionAtStart = getPlayPosition();
        main.removeCallbacks(tick);
        setState(MediaPlayerState.PLAYER_STATE_PAUSED, MediaPlayerError.PLAYER_ERROR_NONE);
        return ERR_OK;
    }

    @Override
    public int resume() {
        return state == MediaPlayerState.PLAYER_STATE_PAUSED ? play() : ERR_FAILED;
    }

    @Override
    public int stop() {
        opening++;
        main.removeCallbacks(tick);
        positionAtStart = 0;
        duration = 0;
        src = "";
        if (state != MediaPlayerState.PLAYER_STATE_IDLE && state != MediaPlayerState.PLAYER_STATE_STOPPED) {
            setState(MediaPlayerState.PLAYER_STATE_STOPPED, MediaPlayerError.PLAYER_ERROR_NONE);
        }
        return ERR_OK;
    }

    @Override
    public int seek(long newPos) {
        if (state != MediaPlayerState.PLAYER_STATE_PLAYING && state != MediaPlayerState.PLAYER_STATE_PAUSED
                && state != MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
            return ERR_FAILED;
        }
        positionAtStart = Math.max(0, duration > 0 ? Math.min(newPos, duration) : newPos);
        startedAt = SystemClock.elapsedRealtime();
        return ERR_OK;
    }

    @Override
    public long getPlayPosition() {
        if (state != MediaPlayerState.PLAYER_STATE_PLAYING) {
            return positionAtStart;
        }
        long pos = positionAtStart + SystemClock.elapsedRealtime() - startedAt;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public MediaPlayerState getState() {
        return state;
    }

    @Override
    public String getPlaySrc() {
        return src;
    }

    @Override
    public int getMediaPlayerId() {
        return id;
    }

    /** While playing: tells the position, and at the end starts the next loop or tells the end. */
    private void tick() {
        if (state != MediaPlayerState.PLAYER_STATE_PLAYING) {
            return;
        }
        long pos = getPlayPosition();
        for (IMediaPlayerObserver o : observers) {
            o.onPositionChanged(pos, System.currentTimeMillis());
        }
        if (duration > 0 && pos >= duration) {
            if (loopsLeft != 0) {
                if (loopsLeft > 0) {
                    loopsLeft--;
                }
                tell(MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED, MediaPlayerError.PLAYER_ERROR_NONE);
                positionAtStart = 0;
                startedAt = SystemClock.elapsedRealtime();
            } else {
                positionAtStart = duration;
                tell(MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED, MediaPlayerError.PLAYER_ERROR_NONE);
                setState(MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED, MediaPlayerError.PLAYER_ERROR_NONE);
                return;
            }
        }
        long next = POSITION_INTERVAL_MS;
        if (duration > 0) {
            next = Math.max(1, Math.min(next, duration - getPlayPosition()));
        }
        main.postDelayed(tick, next);
    }

    private void setState(MediaPlayerState newState, MediaPlayerError error) {
        state = newState;
        tell(newState, error);
    }

    /** Tells the observers a state, posted on the main thread as the SDK tells it from its own. */
    private void tell(MediaPlayerState s, MediaPlayerError error) {
        main.post(() -> {
            for (IMediaPlayerObserver o : observers) {
                o.onPlayerStateChanged(s, error);
            }
        });
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        if (observer == null) {
            return ERR_FAILED;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return ERR_OK;
    }

    @Override
    public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
        observers.remove(observer);
        return ERR_OK;
    }

    @Override
    public int destroy() {
        stop();
        observers.clear();
        return ERR_OK;
    }

    @Override
    public int setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return ERR_OK;
    }

    @Override
    public int adjustPlayoutVolume(int volume) {
        playoutVolume = volume;
        return ERR_OK;
    }

    @Override
    public int getPlayoutVolume() {
        return playoutVolume;
    }

    @Override
    public int adjustPublishSignalVolume(int volume) {
        publishVolume = volume;
        return ERR_OK;
    }

    @Override
    public int getPublishSignalVolume() {
        return publishVolume;
    }

    @Override
    public int mute(boolean muted) {
        this.muted = muted;
        return ERR_OK;
    }

    @Override
    public boolean getMute() {
        return muted;
    }

    /** The original or accompaniment track: this player plays no sound, so either is taken. */
    @Override
    public int selectAudioTrack(int index) {
        return index < 0 ? ERR_FAILED : ERR_OK;
    }

    @Override
    public int setAudioDualMonoMode(int mode) {
        return ERR_OK;
    }

    @Override
    public int setAudioPitch(int pitch) {
        return ERR_OK;
    }

    @Override
    public int setPlayerOption(String key, int value) {
        return ERR_OK;
    }

    @Override
    public int setPlayerOptionString(String key, String value) {
        return ERR_OK;
    }

    // ---- not called by the app ----

    @Override
    public int enableAutoSwitchAgoraCDN(boolean enable) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int getAgoraCDNLineCount() {
        return 0;
    }

    @Override
    public int getCurrentAgoraCDNIndex() {
        return 0;
    }

    @Override
    public int getStreamCount() {
        return 0;
    }

    @Override
    public MediaStreamInfo getStreamInfo(int index) {
        return null;
    }

    @Override
    public int openWithAgoraCDNSrc(String src, long startPos) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int openWithCustomSource(long startPos, IMediaPlayerCustomDataProvider provider) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int playPreloadedSrc(String src) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int preloadSrc(String src, long startPos) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int registerAudioFrameObserver(IMediaPlayerAudioFrameObserver observer, int mode) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int registerMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer, int intervalInMS) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int registerVideoFrameObserver(IMediaPlayerVideoFrameObserver observer) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int renewAgoraCDNSrcToken(String src, long token) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int selectInternalSubtitle(int index) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int selectMultiAudioTrack(int playoutTrackIdx, int publishTrackIdx) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int setExternalSubtitle(String url) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int setPlaybackSpeed(int speed) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int setRenderMode(int mode) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int setSpatialAudioParams(SpatialAudioParams params) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int setView(View view) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int switchAgoraCDNLineByIndex(int index) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int switchAgoraCDNSrc(String src, boolean syncPts) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int switchSrc(String src, boolean syncPts) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int takeScreenshot(String filename) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int unloadSrc(String src) {
        return ERR_NOT_SUPPORTED;
    }

    @Override
    public int unregisterMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer) {
        return ERR_NOT_SUPPORTED;
    }
}
