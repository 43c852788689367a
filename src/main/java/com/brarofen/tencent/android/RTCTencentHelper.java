/*
 * Fans out Tencent TRTC SDK callbacks to any number of registered TencentEventHandler objects.
 * initRTCEngine creates the engine through RTCTencentEngineApi and passes it three anonymous
 * listeners: a TRTCCloudListener for room and media events, a TXMusicPlayObserver and a
 * TXMusicPlayerListener for music playback. Each listener turns SDK events into calls on this
 * object's own overridden methods. Each of those methods loops over handlerMap, calling the same
 * method on every non-null handler and swallowing each handler's exceptions, so one failing
 * handler does not stop the rest. Most of them also write a log line. All music events reach
 * handlers as integer state codes through onAudioMixingStateChanged.
 */
package com.brarofen.tencent.android;

import android.os.Bundle;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.brarofen.android.core.AppContext;
import com.brarofen.tencent.api.RTCTencentEngineApi;
import com.brarofen.tencent.utils.TencentLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 腾讯TRTC SDK回调监听
 */
public class RTCTencentHelper extends TencentEventHandler {
    /**
     * 日志名称
     */
    public static String ANDROID_RTC_TENCENT_HELPER = "android_sdk_rtc_tencent_helper";
    /**
     * The singleton is created eagerly when the class loads, so getInstance normally returns this
     * object without entering its lazy branch.
     */
    private static RTCTencentHelper instance = new RTCTencentHelper();
    /**
     * Registered handlers keyed by a caller-chosen integer. HashMap iteration order is
     * unspecified, so handlers are notified in no fixed order. A null value may be stored and is
     * skipped during dispatch.
     */
    private Map<Integer, TencentEventHandler> handlerMap = new HashMap<>();

    /**
     * 获取RTC的单例对象
     *
     * @return 对象
     */
    public static RTCTencentHelper getInstance() {
        // Double-checked creation under the class lock, reached only if the field is null.
        if (instance == null) {
            synchronized (RTCTencentHelper.class) {
                if (instance == null) {
                    instance = new RTCTencentHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK
     */
    public void initRTCEngine(boolean isAudio) {
        // Passes the application context, the audio-only flag and the three listeners. Events
        // start reaching handlers only after this call, and a handler registered later sees only
        // the events that follow its registration.
        RTCTencentEngineApi.createEngine(AppContext.mApplication, isAudio, new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                super.onEnterRoom(elapsed);
                // A negative elapsed value marks a failed room entry, and it is forwarded as the
                // error code: elapsed -1 becomes onError(-1). Zero or more is the entry time and
                // counts as success.
                if (elapsed < 0) {
                    RTCTencentHelper.this.onError((int) elapsed);
                } else {
                    RTCTencentHelper.this.onJoinRoomSuccess();
                }
            }

            @Override
            public void onExitRoom(int i) {
                super.onExitRoom(i);
                // The SDK exit reason is passed to handlers unchanged through onLeaveRoom.
                RTCTencentHelper.this.onLeaveRoom(i);
            }

            @Override
            public void onRemoteUserLeaveRoom(String s, int i) {
                super.onRemoteUserLeaveRoom(s, i);
                // The leave reason i is dropped, so handlers receive only the user id through
                // onUserOffline.
                RTCTencentHelper.this.onUserOffline(s);
            }

            // Role switches, room switches, cross-room connect and disconnect, and warnings only
            // reach the base listener. No handler is notified of them.
            @Override
            public void onSwitchRole(int i, String s) {
                super.onSwitchRole(i, s);
            }

            @Override
            public void onUserSubStreamAvailable(String s, boolean b) {
                super.onUserSubStreamAvailable(s, b);
                RTCTencentHelper.this.onUserSubStreamAvailable(s, b);
            }

            @Override
            public void onUserVideoAvailable(String s, boolean b) {
                super.onUserVideoAvailable(s, b);
                RTCTencentHelper.this.onUserVideoAvailable(s, b);
            }

            @Override
            public void onSwitchRoom(int i, String s) {
                super.onSwitchRoom(i, s);
            }

            @Override
            public void onConnectOtherRoom(String s, int i, String s1) {
                super.onConnectOtherRoom(s, i, s1);
            }

            @Override
            public void onDisConnectOtherRoom(int i, String s) {
                super.onDisConnectOtherRoom(i, s);
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                // Only the numeric code is forwarded. The message and extra bundle are not passed
                // to handlers.
                RTCTencentHelper.this.onError(errCode);
            }

            @Override
            public void onWarning(int i, String s, Bundle bundle) {
                super.onWarning(i, s, bundle);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfoList, int totalLevel) {
                super.onUserVoiceVolume(trtcVolumeInfoList, totalLevel);
                RTCTencentHelper.this.onUserVoiceVolume(trtcVolumeInfoList, totalLevel);
            }

            @Override
            public void onScreenCaptureStarted() {
                super.onScreenCaptureStarted();
                RTCTencentHelper.this.onScreenCaptureStarted();
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                super.onSendFirstLocalVideoFrame(streamType);
                RTCTencentHelper.this.onSendFirstLocalVideoFrame(streamType);
            }

            @Override
            public void onStatistics(TRTCStatistics trtcStatistics) {
                super.onStatistics(trtcStatistics);
                RTCTencentHelper.this.onStatistics(trtcStatistics);
            }

            @Override
            public void onScreenCaptureStopped(int reason) {
                super.onScreenCaptureStopped(reason);
                RTCTencentHelper.this.onScreenCaptureStopped(reason);
            }
        }, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int id, int errCode) {
                // A start with error code 0 reports state 1. Any other code reports state 4
                // together with that code, for example onStart(id, -2) gives
                // onAudioMixingStateChanged(4, -2).
                if (errCode == 0) {
                    onAudioMixingStateChanged(1, errCode);
                } else {
                    onAudioMixingStateChanged(4, errCode);
                }
            }

            // Playback progress from this observer is ignored.
            @Override
            public void onPlayProgress(int id, long curPtsMS, long durationMS) {
            }

            @Override
            public void onComplete(int id, int errCode) {
                // Completion maps to 3 when errCode is 0, otherwise to 4, using the same codes as
                // the player listener below so handlers see one scheme.
                if (errCode == 0) {
                    onAudioMixingStateChanged(3, errCode);
                } else {
                    onAudioMixingStateChanged(4, errCode);
                }
            }
        }, new TXMusicPlayer.TXMusicPlayerListener() {

            @Override
            public void onStateChanged(TXMusicPlayer player, TXMusicPlayer.TXMusicPlayerState state) {
                // Player states map to codes PLAYING 1, PAUSED 2, FINISHED 3, FAILED 4, STOPPED 5
                // and PRELOADED 10, always with error code 0. Any other state sends no
                // notification.
                if (state == TXMusicPlayer.TXMusicPlayerState.PLAYING) {
                    onAudioMixingStateChanged(1, 0);
                } else if (state == TXMusicPlayer.TXMusicPlayerState.PAUSED) {
                    onAudioMixingStateChanged(2, 0);
                } else if (state == TXMusicPlayer.TXMusicPlayerState.STOPPED) {
                    onAudioMixingStateChanged(5, 0);
                } else if (state == TXMusicPlayer.TXMusicPlayerState.FINISHED) {
                    onAudioMixingStateChanged(3, 0);
                } else if (state == TXMusicPlayer.TXMusicPlayerState.FAILED) {
                    onAudioMixingStateChanged(4, 0);
                } else if (state == TXMusicPlayer.TXMusicPlayerState.PRELOADED) {
                    onAudioMixingStateChanged(10, 0);
                }
            }

            // Loading progress, play position and the scoring callbacks are ignored.
            @Override
            public void onLoadingProgress(TXMusicPlayer player, float progress) {
            }

            @Override
            public void onPlayProgress(TXMusicPlayer player, long pos) {
            }

            @Override
            public void onStartScore(TXMusicPlayer player, String id, boolean enableScore) {
            }

            @Override
            public void onScoreUpdated(TXMusicPlayer player, String lyrics, int curSentenceScore, int totalScore) {
            }
        });
    }

    /**
     * 注册接受通知handler
     *
     * @param handlerKey   handlerKey,
     * @param eventHandler TencentEventHandler
     */
    public void setIRtcEngineEventHandler(int handlerKey, TencentEventHandler eventHandler) {
        // Any handler already stored under this key is replaced, so each key holds at most one
        // handler.
        handlerMap.remove(handlerKey);
        handlerMap.put(handlerKey, eventHandler);
    }

    /**
     * 移除接受通知handler
     *
     * @param handlerKey handlerKey
     */
    public void unSetIRtcEngineEventHandler(int handlerKey) {
        // Removing a key that was never registered has no effect.
        handlerMap.remove(handlerKey);
    }

    @Override
    public void onJoinRoomSuccess() {
        // The base class is notified first, then every handler, and the log line is written only
        // after the loop finishes.
        super.onJoinRoomSuccess();
        // The outer try catches failures from iteration or logging. The inner try isolates each
        // handler, so an exception in one does not skip the others.
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onJoinRoomSuccess();
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onJoinRoomSuccess()");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onLeaveRoom(int reason) {
        try {
            // Unlike the other dispatch methods, this one iterates over a copy of the values, so a
            // handler may register or unregister during the callback without disturbing the loop.
            // It also does not call the base implementation.
            for (TencentEventHandler eventHandler : new ArrayList<>(handlerMap.values())) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onLeaveRoom(reason);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onLeaveRoom(" + reason + ")");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onError(int error) {
        // The base implementation runs before handlers are notified, as in onJoinRoomSuccess.
        super.onError(error);
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onError(error);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onError(" + error + ")");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfoList, int totalLevel) {
        // Same fan-out as the others but with no log line. The list and total level are passed as
        // received.
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserVoiceVolume(trtcVolumeInfoList, totalLevel);
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        try {
            // Receives codes from both music listeners as well as any direct caller.
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onAudioMixingStateChanged(state, errorCode);
                    } catch (Exception ignore) {
                    }
                }
            }
            // The log records only the state, not the error code.
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onAudioMixingStateChanged(" + state + ")");
        } catch (Exception ignore) {

        }
    }

    /**
     * 获取本地音频最大音量
     *
     * @return 获取本地音频最大音量
     */
    public int getLocalAudioMaxVolume() {
        // Read straight from the engine API with no caching here.
        return RTCTencentEngineApi.getLocalAudioMaxVolume();
    }

    /**
     * 获取远端音频最大音量
     *
     * @return 获取远端音频最大音量
     */
    public int getRemoteAudioMaxVolume() {
        // Read straight from the engine API, like the local value.
        return RTCTencentEngineApi.getRemoteAudioMaxVolume();
    }

    @Override
    public void onUserVideoAvailable(String uid, boolean isAvailable) {
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserVideoAvailable(uid, isAvailable);
                    } catch (Exception ignore) {
                    }
                }
            }
            // The log includes the user id but not the availability flag.
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onUserVideoAvailable(" + uid + ")");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onUserSubStreamAvailable(String uid, boolean isAvailable) {
        try {
            // Reached from the SDK's sub-stream callback with the same user id and flag.
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserSubStreamAvailable(uid, isAvailable);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onUserSubStreamAvailable(" + uid + ")");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onUserOffline(String uid) {
        try {
            // Reached from onRemoteUserLeaveRoom, so handlers learn only which user left.
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onUserOffline(uid);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onUserOffline(" + uid + ")");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onScreenCaptureStarted() {
        try {
            // No argument is passed to handlers, and the log line is a fixed string.
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        eventHandler.onScreenCaptureStarted();
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onScreenCaptureStarted");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        // The stop reason goes to handlers but is not written to the log.
                        eventHandler.onScreenCaptureStopped(reason);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onScreenCaptureStopped");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        // The stream type goes to handlers but is not written to the log.
                        eventHandler.onSendFirstLocalVideoFrame(streamType);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onSendFirstLocalVideoFrame");
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onStatistics(com.tencent.trtc.TRTCStatistics trtcStatistics) {
        try {
            for (TencentEventHandler eventHandler : handlerMap.values()) {
                if (eventHandler != null) {
                    try {
                        // The same statistics object is handed to every handler in turn, and the
                        // log line carries none of its contents.
                        eventHandler.onStatistics(trtcStatistics);
                    } catch (Exception ignore) {
                    }
                }
            }
            TencentLogUtils.getInstance().writeLog(ANDROID_RTC_TENCENT_HELPER, "onStatistics");
        } catch (Exception ignore) {

        }
    }
}
