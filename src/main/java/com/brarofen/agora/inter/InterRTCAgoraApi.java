/*
 * Declares the operations the app uses on an Agora RTC engine: creating it with a Context and
 * event handler, joining and leaving channels, muting local and remote audio, routing to the
 * speakerphone, volume indication, audio profiles and roles, and playing, pausing and querying an
 * audio-mixing file. Every method returns an int status except create, resumeAudioMixing,
 * setChannelProfile, setClientRole and setAudioProfile, which return nothing.
 */
package com.brarofen.agora.inter;

import android.content.Context;

import io.agora.rtc2.IRtcEngineEventHandler;

public interface InterRTCAgoraApi {
    void create(Context context, IRtcEngineEventHandler eventHandler);

    int setParameters(String parameters);

    int adjustAudioMixingVolume(int volumn);

    int muteLocalAudioStream(boolean mute);

    int muteRemoteAudioStream(int uid, boolean mute);

    int setDefaultMuteAllRemoteAudioStreams(boolean mute);

    /**
     * The token comes first, then the channel name, then optional extra info and an optional
     * numeric user id.
     */
    int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    int setEnableSpeakerphone(boolean enabled);

    int enableAudio();

    int disableAudio();

    int leaveChannel();

    int enableAudioVolumeIndication(int interval, int smooth, boolean report_vad);

    /**
     * The loopback and replace flags and the cycle count are handed to the mixing call unchanged.
     */
    int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    void resumeAudioMixing();

    int pauseAudioMixing();

    int getAudioMixingDuration();

    int getAudioMixingCurrentPosition();

    void setChannelProfile(int profile);

    void setClientRole(int role);

    void setAudioProfile(int profile, int scenario);
}
