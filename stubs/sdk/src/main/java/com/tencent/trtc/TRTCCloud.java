// Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The TRTC engine. This stand-in has no media device and no server: it keeps the engine's state
 * (room, role, local audio, mute flags, volumes, screen sharing) and answers enter / exit / role
 * switch with the callbacks the real engine gives, on the main thread. Nobody else is in the room.
 */
public abstract class TRTCCloud {
    private static TRTCCloud sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final List<TRTCCloud> subClouds = new CopyOnWriteArrayList<>();
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private String roomId;
    private String userId;
    private int role = TRTCCloudDef.TRTCRoleAudience;
    private boolean localAudio;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Set<String> mutedRemoteAudio = new HashSet<>();
    private final Set<String> mutedRemoteVideo = new HashSet<>();
    private int captureVolume = 100;
    private int playoutVolume = 100;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private int systemVolumeType;
    private boolean screenCapturing;
    private boolean systemAudioLoopback;
    private boolean autoRecvAudio = true;
    private boolean autoRecvVideo = true;

    protected TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud() {
            };
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.main.removeCallbacksAndMessages(null);
            sInstance.listeners.clear();
            sInstance = null;
        }
    }

    public TRTCCloud createSubCloud() {
        TRTCCloud sub = new TRTCCloud() {
        };
        subClouds.add(sub);
        return sub;
    }

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setListener(TRTCCloudListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public String callExperimentalAPI(String jsonStr) {
        return "";
    }

    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        if (param == null || (param.strRoomId == null && param.roomId == 0)) {
            post(l -> l.onError(-3316, "invalid room", null));
            return;
        }
        roomId = param.strRoomId != null ? param.strRoomId : String.valueOf(param.roomId);
        userId = param.userId;
        role = param.role;
        post(l -> l.onEnterRoom(0));
    }

    public void exitRoom() {
        if (roomId == null) {
            return;
        }
        roomId = null;
        localAudio = false;
        screenCapturing = false;
        post(l -> l.onExitRoom(0));
    }

    public void switchRole(int newRole) {
        role = newRole;
        if (newRole == TRTCCloudDef.TRTCRoleAudience) {
            localAudio = false;
        }
        post(l -> l.onSwitchRole(roomId == null ? -1 : 0, roomId == null ? "not in room" : ""));
    }

    public void setRemoteAudioParallelParams(TRTCCloudDef.TRTCAudioParallelParams params) {
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
        this.autoRecvAudio = autoRecvAudio;
        this.autoRecvVideo = autoRecvVideo;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteAudio.add(userId);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
        if (mute) {
            mutedRemoteVideo.add(userId + "#" + streamType);
        } else {
            mutedRemoteVideo.remove(userId + "#" + streamType);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
        allRemoteVideoMuted = mute;
    }

    public void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public int getAudioCaptureVolume() {
        return captureVolume;
    }

    public void setAudioPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    public int getAudioPlayoutVolume() {
        return playoutVolume;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    public void enableAudioVolumeEvaluation(boolean enable, TRTCCloudDef.TRTCAudioVolumeEvaluateParams params) {
    }

    public void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams, TRTCCloudDef.TRTCScreenShareParams shareParams) {
        screenCapturing = true;
        post(TRTCCloudListener::onScreenCaptureStarted);
    }

    public void stopScreenCapture() {
        if (!screenCapturing) {
            return;
        }
        screenCapturing = false;
        post(l -> l.onScreenCaptureStopped(0));
    }

    public void setSubStreamEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void startSystemAudioLoopback() {
        systemAudioLoopback = true;
    }

    public void stopSystemAudioLoopback() {
        systemAudioLoopback = false;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    String currentRoomId() {
        return roomId;
    }

    private interface Call {
        void on(TRTCCloudListener l);
    }

    private void post(Call call) {
        main.post(() -> {
            for (TRTCCloudListener l : listeners) {
                call.on(l);
            }
        });
    }
}
