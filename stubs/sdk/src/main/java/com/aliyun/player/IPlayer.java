/*
 * Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.player), used because no reachable registry serves the
 * Aliyun player: the player's controls, its modes and its listeners.
 */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

public interface IPlayer {
    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    /** Where a video with an alpha mask carries it. */
    enum AlphaRenderMode {
        RENDER_MODE_ALPHA_NONE, RENDER_MODE_ALPHA_AT_RIGHT, RENDER_MODE_ALPHA_AT_LEFT, RENDER_MODE_ALPHA_AT_TOP,
        RENDER_MODE_ALPHA_AT_BOTTOM
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    /** The first frame is on the surface. */
    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void setLoop(boolean loop);

    boolean isLoop();

    /** Names the playback in the player's logs. */
    void setTraceId(String traceId);

    void setCacheConfig(CacheConfig config);

    void reset();

    void release();

    void setSurface(Surface surface);

    void surfaceChanged();

    void setScaleMode(ScaleMode mode);

    void setAlphaRenderMode(AlphaRenderMode mode);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
}
