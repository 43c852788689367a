/*
 * Stand-in for the Aliyun player SDK's AliPlayerFactory (com.aliyun.player), used because no reachable registry
 * serves the Aliyun player. The player plays with Android's own MediaPlayer; the SDK's alpha-mask rendering is not
 * rebuilt (the mode is kept, the frames are shown as they are).
 */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new MediaAliPlayer();
    }

    private static final class MediaAliPlayer implements AliPlayer {
        private final MediaPlayer mp = new MediaPlayer();
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private AlphaRenderMode alphaRenderMode = AlphaRenderMode.RENDER_MODE_ALPHA_NONE;
        private String uri;
        private String traceId;
        private CacheConfig cacheConfig;

        @Override
        public void setDataSource(UrlSource source) {
            uri = source == null ? null : source.getUri();
        }

        @Override
        public void prepare() {
            try {
                mp.reset();
                mp.setDataSource(uri);
                mp.prepareAsync();
            } catch (Exception e) {
                errorListenerCall(new ErrorInfo(-1, String.valueOf(e.getMessage())));
            }
        }

        private OnErrorListener errorListener;

        private void errorListenerCall(ErrorInfo info) {
            if (errorListener != null) {
                errorListener.onError(info);
            }
        }

        @Override
        public void start() {
            mp.start();
        }

        @Override
        public void pause() {
            mp.pause();
        }

        @Override
        public void stop() {
            mp.stop();
        }

        @Override
        public void setLoop(boolean loop) {
            mp.setLooping(loop);
        }

        @Override
        public boolean isLoop() {
            return mp.isLooping();
        }

        @Override
        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        @Override
        public void setCacheConfig(CacheConfig config) {
            // MediaPlayer streams without the SDK's disk cache; the settings are kept as given
            cacheConfig = config;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            mp.setOnInfoListener(listener == null ? null : (p, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    listener.onRenderingStart();
                }
                return false;
            });
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            mp.setOnVideoSizeChangedListener(listener == null ? null : (p, width, height) -> listener.onVideoSizeChanged(width, height));
        }

        @Override
        public void reset() {
            mp.reset();
        }

        @Override
        public void release() {
            mp.release();
        }

        @Override
        public void setSurface(Surface surface) {
            mp.setSurface(surface);
        }

        @Override
        public void surfaceChanged() {
            // MediaPlayer follows the surface's size by itself
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            scaleMode = mode;
        }

        @Override
        public void setAlphaRenderMode(AlphaRenderMode mode) {
            alphaRenderMode = mode;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            mp.setOnPreparedListener(listener == null ? null : p -> listener.onPrepared());
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            mp.setOnCompletionListener(listener == null ? null : p -> listener.onCompletion());
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
            mp.setOnErrorListener(listener == null ? null : (p, what, extra) -> {
                listener.onError(new ErrorInfo(what, "what=" + what + " extra=" + extra));
                return true;
            });
        }
    }
}
