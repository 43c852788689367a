// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/** The extended callbacks, all empty. */
public abstract class AbsNERtcCallbackEx implements NERtcCallback {
    public void onReJoinChannel(int result, long channelId) {
    }

    public void onReconnectingStart() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionTypeChanged(int newConnectionType) {
    }

    public void onError(int code) {
    }

    public void onWarning(int code) {
    }

    public void onUserAudioMute(long uid, boolean muted) {
    }

    public void onUserVideoMute(long uid, boolean muted) {
    }

    public void onUserVideoMute(NERtcVideoStreamType streamType, long uid, boolean muted) {
    }

    public void onUserSubStreamAudioStart(long uid) {
    }

    public void onUserSubStreamAudioStop(long uid) {
    }

    public void onUserSubStreamAudioMute(long uid, boolean muted) {
    }

    public void onUserSubStreamVideoStart(long uid, int maxProfile) {
    }

    public void onUserSubStreamVideoStop(long uid) {
    }

    public void onFirstAudioDataReceived(long uid) {
    }

    public void onFirstVideoDataReceived(long uid) {
    }

    public void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long uid) {
    }

    public void onFirstAudioFrameDecoded(long uid) {
    }

    public void onFirstVideoFrameDecoded(long uid, int width, int height) {
    }

    public void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long uid, int width, int height) {
    }

    public void onLocalAudioVolumeIndication(int volume) {
    }

    public void onLocalAudioVolumeIndication(int volume, boolean vad) {
    }

    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume) {
    }

    public void onAudioDeviceChanged(int selected) {
    }

    public void onAudioDeviceStateChange(int deviceType, int deviceState) {
    }

    public void onAudioMixingStateChanged(int reason) {
    }

    public void onAudioMixingTimestampUpdate(long timestampMs) {
    }

    public void onAudioEffectFinished(int effectId) {
    }

    public void onAudioRecording(int code, String filePath) {
    }

    public void onCameraFocusChanged(Rect rect) {
    }

    public void onCameraExposureChanged(Rect rect) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onLiveStreamState(String taskId, String pushUrl, int liveState) {
    }

    public void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType) {
    }

    public void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType) {
    }

    public void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state) {
    }

    public void onMediaRelayStatesChange(int state, String channelName) {
    }

    public void onMediaRelayReceiveEvent(int event, int code, String channelName) {
    }

    public void onMediaRightChange(boolean isAudioBannedByServer, boolean isVideoBannedByServer) {
    }

    public void onRecvSEIMsg(long uid, String seiMsg) {
    }

    public void onUserVideoStart(long uid, NERtcVideoStreamType streamType, int maxProfile) {
    }

    public void onUserVideoStop(long uid, NERtcVideoStreamType streamType) {
    }

    public void onUserVideoProfileUpdate(long uid, int maxProfile) {
    }

    public void onVideoDeviceStageChange(int deviceState) {
    }

    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {
    }
}
