// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.HashSet;
import java.util.Set;

/**
 * The meeting engine. This stand-in has no media device and no server: it keeps the engine's
 * state (initialised, channel, local audio / video, screen sharing, subscriptions) and answers
 * join and leave with the callbacks the real engine gives, on the main thread. Nobody else joins.
 */
public abstract class NERtcEx {
    private static final NERtcEx INSTANCE = new NERtcEx() {
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private NERtcCallback callback;
    private NERtcStatsObserver statsObserver;
    private boolean initialized;
    private String channelName;
    private long uid;
    private long joinedAt;
    private boolean localAudio;
    private boolean localVideo;
    private boolean screenSharing;
    private boolean loopbackRecording;
    private final Set<Long> subStreamSubscribed = new HashSet<>();
    private final Set<Long> videoSubscribed = new HashSet<>();

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        if (context == null || appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("invalid appKey");
        }
        this.callback = callback;
        initialized = true;
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        initialized = false;
        channelName = null;
        callback = null;
        subStreamSubscribed.clear();
        videoSubscribed.clear();
    }

    public int joinChannel(String token, String channelName, long uid) {
        if (!initialized) {
            return 30005;
        }
        if (this.channelName != null) {
            return 30005;
        }
        this.channelName = channelName;
        this.uid = uid;
        joinedAt = SystemClock.elapsedRealtime();
        final NERtcCallback cb = callback;
        main.post(() -> {
            if (cb != null) {
                cb.onJoinChannel(0, Math.abs((long) channelName.hashCode()), 0, uid);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channelName == null) {
            return 30005;
        }
        channelName = null;
        screenSharing = false;
        subStreamSubscribed.clear();
        videoSubscribed.clear();
        final NERtcCallback cb = callback;
        main.post(() -> {
            if (cb != null) {
                cb.onLeaveChannel(0);
            }
        });
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        localAudio = enable;
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        localVideo = enable;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return config == null ? 30003 : 0;
    }

    public void setParameters(NERtcParameters parameters) {
    }

    public void setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
    }

    public int setupLocalVideoCanvas(NERtcTextureView view) {
        return 0;
    }

    public int setupLocalSubStreamVideoCanvas(NERtcTextureView view) {
        return 0;
    }

    public int setupRemoteVideoCanvas(NERtcTextureView view, long uid) {
        return 0;
    }

    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        return 0;
    }

    /** Either kind of video view, or null to detach. */
    public int setupRemoteSubStreamVideoCanvas(android.view.View view, long uid) {
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType type, boolean subscribe) {
        if (subscribe) {
            videoSubscribed.add(uid);
        } else {
            videoSubscribed.remove(uid);
        }
        return 0;
    }

    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        if (subscribe) {
            subStreamSubscribed.add(uid);
        } else {
            subStreamSubscribed.remove(uid);
        }
        return 0;
    }

    public int startScreenCapture(NERtcScreenConfig config, Intent mediaProjectionIntent, MediaProjection.Callback callback) {
        if (channelName == null || mediaProjectionIntent == null) {
            return 30005;
        }
        screenSharing = true;
        return 0;
    }

    public void stopScreenCapture() {
        screenSharing = false;
    }

    public int enableLoopbackRecording(boolean enable, Intent mediaProjectionIntent, MediaProjection.Callback callback) {
        if (enable && mediaProjectionIntent == null) {
            return 30003;
        }
        loopbackRecording = enable;
        return 0;
    }

    public int switchCamera() {
        return localVideo ? 0 : 30005;
    }
}
