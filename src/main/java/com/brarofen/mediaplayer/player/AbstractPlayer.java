package com.brarofen.mediaplayer.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.brarofen.mediaplayer.listener.PlayerEventListener;

import java.util.Map;

/**
 * A media player that an IjkVideoView drives; reports its events to the bound listener.
 */
public abstract class AbstractPlayer {

    protected PlayerEventListener mPlayerEventListener;

    public void bindVideoView(PlayerEventListener playerEventListener) {
        mPlayerEventListener = playerEventListener;
    }

    public abstract void initPlayer();

    /** Player options set after {@link #initPlayer()}; none by default. */
    public void setOptions() {
    }

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void prepareAsync();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setVolume(float v1, float v2);

    public abstract void setLooping(boolean isLooping);

    public abstract void setEnableMediaCodec(boolean isEnable);

    public abstract void setSpeed(float speed);

    public abstract long getTcpSpeed();
}
