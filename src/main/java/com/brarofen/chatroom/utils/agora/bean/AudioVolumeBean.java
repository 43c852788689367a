/*
 * Serializable value for one speaker's volume report, holding the user id, volume, voice activity
 * flag, voice pitch and channel name, with public fields plus matching accessors.
 */
package com.brarofen.chatroom.utils.agora.bean;

import java.io.Serializable;

public class AudioVolumeBean implements Serializable {

    public int uid; // 用户 ID
    public int volume = 0; // 音量
    public int vad = 1; // 语音活动状态 0 非本地用户说话，1 本地用户正在说话
    /**
     * Stays 0.0 unless the four-argument constructor or setVoicePitch sets it.
     */
    public double voicePitch;
    /**
     * No constructor or accessor sets this, so callers assign the field directly.
     */
    public String channelName;

    /**
     * Leaves volume at 0 and vad at 1 from the field defaults.
     */
    public AudioVolumeBean() {
    }

    public AudioVolumeBean(int uid, int volume, int vad) {
        this.uid = uid;
        this.volume = volume;
        this.vad = vad;
    }

    public AudioVolumeBean(int uid, int volume, int vad, double voicePitch) {
        this.uid = uid;
        this.volume = volume;
        this.vad = vad;
        this.voicePitch = voicePitch;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVad() {
        return vad;
    }

    public void setVad(int vad) {
        this.vad = vad;
    }

    public double getVoicePitch() {
        return voicePitch;
    }

    public void setVoicePitch(double voicePitch) {
        this.voicePitch = voicePitch;
    }
}
