/*
 * Gathers into one base class the callbacks for room membership, errors, volume levels, raw audio
 * frames, media playback, music downloads and lyrics, stream messages and screen capture, so a
 * subclass can override just the events it cares about.
 */
package com.brarofen.chatroom.utils.agora;

import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;

import io.agora.mccex.constants.MccExStateReason;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * Audio engine callback adapter; every callback is a no-op by default so subclasses override only what they need.
 */
public abstract class AudioHandlerAbstract {

    /**
     * The voice_type argument, shared with onError and the volume and playing-progress callbacks,
     * is not read in this class; each override decides how to branch on it.
     */
    public void onWarning(int voice_type, int warn) {}

    public void onError(int voice_type, int err) {}

    public void onJoinSuccess() {}

    public void onRejoinSuccess() {}

    public void onLeave() {}

    public void onUserOffline(int uid) {}

    /**
     * totalVolume is separate from the per-speaker list, so an override still gets it when the
     * list is empty.
     */
    public void onAudioVolumeIndication(int voice_type,
                                        List<AudioVolumeBean> audioVolumeBeanList,
                                        int totalVolume) {}

    /**
     * Reading the frame with relative gets in an override advances the buffer's position.
     */
    public void onMixOrRemoteFrame(ByteBuffer frame) {}

    public void onDownloadProgressUpdate(String songCode, float progress) {}

    public void onMediaPlayerPlayingProgress(int  voice_type, long millisecond) {}

    /**
     * The format fields describe the buffer's layout; for example, 480 samples per channel at 2
     * bytes per sample with 2 channels gives 1920 bytes.
     */
    public void onRecordFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels,
                              int samplesPerSec, ByteBuffer buffer, long renderTimeMs) {}

    public void onAudioEffectFinished(int soundId) {}

    public void onUserMuteAudio (int uid, boolean muted){}

    public void onPlayerSyncRecvSEI(int id, String source, byte[] sei) {}

    public void onRemoteVideoStats(int width) {}

    public void onLocalAudioStateChanged(int state, int error) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onLocalVideoStats(int width, int sourceType) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onConnectionStateChanged(int state, int reason) {}

    /**
     * soundLevelList is a HashMap, so an override sees its keys in no fixed order.
     */
    public void onAutoMixerSoundLevelUpdate(int uid, HashMap<String, Float> soundLevelList) {}

    public void onAudioMetadataReceived(int uid, byte[] metaBytes) {}

    public void onLocalVideoStateChanged(int videoType) {}

    public void onUserSubStreamAvailable(int uid, boolean available) {}

    public void onRequestAudioFileInfo(TwAudioFileInfo info, int err) {}

    public void onStreamMessage(int userId, int streamId, byte[] bytes) {}

    public void onScreenCaptureStarted(){}

    public void onScreenCaptureStopped(int reason){}

    /**
     * songCode is a long here but a String in onDownloadProgressUpdate, so code matching the two
     * must convert one of them.
     */
    public void onLyricResult(String requestId, long songCode, String lyricUrl, int offset, int duration,
                              MccExStateReason state) {}

    public void onAudioMixingStateChanged(int id, int mixId, int state, int error) {}
}
