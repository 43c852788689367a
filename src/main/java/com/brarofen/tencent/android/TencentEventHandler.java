package com.brarofen.tencent.android;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * Callbacks of the Tencent (TRTC) voice engine as the app hands them on: RTCTencentHelper
 * receives the engine's events and passes each to the handlers registered with it. Every method
 * does nothing here; a handler overrides the ones it needs.
 */
public abstract class TencentEventHandler {

    public void onJoinRoomSuccess() {
    }

    public void onLeaveRoom(int reason) {
    }

    public void onError(int error) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> trtcVolumeInfoList, int totalLevel) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onUserVideoAvailable(String uid, boolean isAvailable) {
    }

    public void onUserSubStreamAvailable(String uid, boolean isAvailable) {
    }

    public void onUserOffline(String uid) {
    }

    public void onScreenCaptureStarted() {
    }

    public void onScreenCaptureStopped(int reason) {
    }

    public void onSendFirstLocalVideoFrame(int streamType) {
    }

    public void onStatistics(TRTCStatistics trtcStatistics) {
    }
}
