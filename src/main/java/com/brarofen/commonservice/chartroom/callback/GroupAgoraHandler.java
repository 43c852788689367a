package com.brarofen.commonservice.chartroom.callback;

import com.brarofen.commonservice.chartroom.callback.bean.GroupAudioVolumeInfo;

import java.util.List;

/**
 * Abstract class with empty bodies, so subclasses override only the events they need; any callback
 * left alone does nothing.
 */
public abstract class GroupAgoraHandler {

    /**
     * 频道禁音
     * @param uid
     * @param muted
     */
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    /**
     * 音量回调
     * @param volumeInfo
     */
    public void onAudioVolumeIndication(List<GroupAudioVolumeInfo> volumeInfo) {

    }

    /**
     * 加入频道成功
     * @param channel
     * @param uid
     * @param elapsed
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    /**
     * 重连频道成功
     * @param channel
     * @param uid
     * @param elapsed
     */
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    /**
     * 错误信息返回
     * @param err
     */
    public void onError(int err) {

    }
}
