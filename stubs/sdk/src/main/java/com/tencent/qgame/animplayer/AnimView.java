// Stand-in for Tencent VAP (com.tencent.qgame.animplayer.AnimView), used because no reachable registry
// serves it. VAP is a video-animation renderer (alpha MP4 decoded with MediaCodec + OpenGL); renderers are
// not rebuilt here. This view draws nothing: startPlay checks the source, then reports onVideoStart and
// onVideoComplete on the main thread (onFailed for a missing file), so the app's play/remove flows finish.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AnimView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private boolean mute;
    private boolean version1;
    private final Map<String, String> textResources = new HashMap<>();
    private final Map<String, String> imageUrls = new HashMap<>();
    private boolean running;
    private int playId;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.animListener = listener;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void enableVersion1(boolean enable) {
        this.version1 = enable;
    }

    /** Texts drawn into the video's named text slots. */
    public void setFetchTextResource(Map<String, String> texts) {
        textResources.clear();
        if (texts != null) textResources.putAll(texts);
    }

    /** Images (by url) drawn into the video's named image slots. */
    public void setFetchImageResourceFromNetUrls(Map<String, String> urls) {
        imageUrls.clear();
        if (urls != null) imageUrls.putAll(urls);
    }

    public void startPlay(File file) {
        startPlay(file, -1f, -1f);
    }

    /** Plays a file; positionX/positionY place the video's centre (-1 = fill the view). */
    public void startPlay(File file, float positionX, float positionY) {
        AnimConfig config = new AnimConfig();
        config.source = file == null ? null : file.getAbsolutePath();
        play(file != null && file.isFile(), config);
    }

    public void startPlay(AssetManager assets, String assetsPath) {
        boolean ok = false;
        try (InputStream in = assets.open(assetsPath)) {
            ok = true;
        } catch (IOException | RuntimeException ignored) {
        }
        AnimConfig config = new AnimConfig();
        config.source = assetsPath;
        play(ok, config);
    }

    private void play(boolean sourceOk, AnimConfig config) {
        final int id = ++playId;
        if (!sourceOk) {
            mainHandler.post(() -> {
                if (id == playId && animListener != null) animListener.onFailed(10007, "file not found: " + config.source);
            });
            return;
        }
        running = true;
        mainHandler.post(() -> {
            if (id != playId) return;
            if (animListener != null) {
                animListener.onVideoStart();
                animListener.onVideoRender(0, config);
            }
            running = false;
            if (animListener != null) {
                animListener.onVideoComplete();
                animListener.onAnimationEnd(this);
            }
        });
    }

    public boolean isRunning() {
        return running;
    }

    public void stopPlay() {
        // A stopped play reports nothing more; the listener hears onVideoDestroy when a play was running.
        playId++;
        if (running) {
            running = false;
            if (animListener != null) animListener.onVideoDestroy();
        }
    }

    public void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
