// Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/** TRTC callbacks; every method is empty so listeners override only what they use. */
public abstract class TRTCCloudListener {

    /** Raw audio frames (never delivered by this stand-in: no audio device). */
    public interface TRTCAudioFrameListener {
        void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame);

        void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame);

        void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame, String userId);

        void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame);

        void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame);

        void onVoiceEarMonitorAudioFrame(TRTCCloudDef.TRTCAudioFrame audioFrame);
    }

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onSwitchRoom(int errCode, String errMsg) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    public void onScreenCaptureStarted() {
    }

    public void onScreenCaptureStopped(int reason) {
    }

    public void onSendFirstLocalVideoFrame(int streamType) {
    }
}
