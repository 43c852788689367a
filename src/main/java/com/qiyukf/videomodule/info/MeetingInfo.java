/*
 * Serializable settings for one video session: room name, user and app identifiers, channel token,
 * audio and video switches, resolution, wait-screen texts and the remote agent's stream state.
 * VideoManager puts it into the intent extra "main_meeting_info" and keeps it as its main meeting
 * info. VideoHttpClient reads the room name for the token request and stores the returned token
 * here. Fields without a private modifier are package-private, so other classes in this package
 * can read and write them without going through the setters.
 */
package com.qiyukf.videomodule.info;

import com.qiyukf.videomodule.types.VideoRatio;

import java.io.Serializable;

public final class MeetingInfo implements Serializable {

    //视频房间名
    String roomName;
    long userId;
    /**
     * Passed by VideoManager.initNERtc as the app key when the RTC SDK is initialized.
     */
    String appKey;
    //会话频道token
    private String token;
    private long startTime;
    //会话呼入后的界面参数
    WaitHints waitHints = new WaitHints();
    //是否启用音频，默认true
    boolean audioEnabled = true;
    //是否启用视频，默认true
    boolean videoEnabled = true;
    //视频分辨率
    VideoRatio videoRatio = VideoRatio.RATIO_720;
    //录制录屏
    boolean recording = false;
    //镜像
    boolean mirrored;
    //静音
    boolean muted = false;
    //远端（客服）的 uid，及其视频、屏幕共享是否打开
    long remoteUid;
    /**
     * These two flags are plain state that changes only through their setters; nothing in this
     * class derives them from RTC events.
     */
    boolean remoteVideoOn;
    boolean remoteSubStreamOn;

    public final String getRoomName() {
        return roomName;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final WaitHints getWaitHints() {
        return waitHints;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final boolean isAudioEnabled() {
        return audioEnabled;
    }

    public final void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public final boolean isVideoEnabled() {
        return videoEnabled;
    }

    public final void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public final VideoRatio getVideoRatio() {
        return videoRatio;
    }

    public final void setVideoRatio(VideoRatio videoRatio) {
        this.videoRatio = videoRatio;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final boolean isMirrored() {
        return recording;
    }

    public final void setRecording(boolean record) {
        this.recording = record;
    }

    public final boolean isMuted() {
        return this.mirrored;
    }

    public final void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public final String getToken() {
        return token;
    }

    /**
     * Written by VideoHttpClient.getTokenAndProtocol with the "result" field of the token reply,
     * once that request succeeds.
     */
    public final void setToken(String token) {
        this.token = token;
    }

    public final boolean isRecording() {
        return muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final long getRemoteUid() {
        return remoteUid;
    }

    public final void setRemoteUid(long remoteUid) {
        this.remoteUid = remoteUid;
    }

    public final boolean isRemoteVideoOn() {
        return remoteVideoOn;
    }

    public final void setRemoteVideoOn(boolean remoteVideoOn) {
        this.remoteVideoOn = remoteVideoOn;
    }

    public final boolean isRemoteSubStreamOn() {
        return remoteSubStreamOn;
    }

    public final void setRemoteSubStreamOn(boolean remoteSubStreamOn) {
        this.remoteSubStreamOn = remoteSubStreamOn;
    }
}
