package com.brarofen.commonservice.chartroom.callback.bean;

/**
 * One speaker's volume in a group voice channel.
 */
public class GroupAudioVolumeInfo {
    public int uid;
    public int volume;
    /** voice activity: 1 = local voice detected */
    public int vad;
    public String channelId;

    public GroupAudioVolumeInfo(int uid, int volume, int vad, String channelId) {
        this.uid = uid;
        this.volume = volume;
        this.vad = vad;
        this.channelId = channelId;
    }

    public int getVolume() {
        return volume;
    }
}
