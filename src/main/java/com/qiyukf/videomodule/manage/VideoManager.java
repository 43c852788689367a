/*
 * Process-wide singleton that launches the meeting screen and owns the RTC SDK lifecycle for a
 * video session. startVideo and startVideoBack open MainMeetingActivity with the meeting info.
 * initNERtc stores that info and calls setUpNERtc, which configures and initializes NERtcEx once
 * and relays selected SDK events to the current SubStreamVideoCallback. releaseVideo tears the SDK
 * down and resets the flags, so the next setup initializes again. fetchChangeRoomInfo handles a
 * room-change message by updating VideoUIKit's room, session and user ids before it requests a new
 * token.
 */
package com.qiyukf.videomodule.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Toast;

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.activity.MainMeetingActivity;
import com.qiyukf.videomodule.callback.SubStreamVideoCallback;
import com.qiyukf.videomodule.info.MeetingInfo;
import com.qiyukf.videomodule.util.JsonUtils;

import org.json.JSONObject;

/**
 * 视频的管理器，会话过程中有用
 */

public class VideoManager {

    /**
     * Created on demand by getInstance and never cleared here, so state such as meetingInfo and
     * the audio settings survives releaseVideo.
     */
    private static VideoManager instance;
    //视频房间信息对象
    private MeetingInfo meetingInfo;
    //会话视频是否初始化完成
    private boolean sdkInitialized = false;
    //是否交换本端和对端画面的显示
    private boolean reversedLocalAndRemote = false;
    //会话过程中监听对象
    private SubStreamVideoCallback rtcCallback = null;
    // 视频房间是否打开
    private boolean videoMeetingOpened = false;
    //音频场景设置
    private int audioProfile = -1;
    /**
     * A value of -1 in either field means unset. setUpNERtc applies the pair only when both are
     * set and only while it is initializing, so changes made after initialization take effect only
     * after releaseVideo and a new setup.
     */
    private int audioScenario = -1;

    /**
     * Swaps the listener without reinitializing. The SDK adapter re-reads this field on every
     * event, so a later call redirects events and null silences them.
     */
    public void setRtcCallback(SubStreamVideoCallback rtcCallback) {
        this.rtcCallback = rtcCallback;
    }

    /**
     * Returns the info stored by initNERtc, or null before its first call.
     */
    public MeetingInfo getMainMeetingInfo() {
        return meetingInfo;
    }

    /**
     * After this call, setUpNERtc will initialize the SDK again. meetingInfo, audioProfile and
     * audioScenario are left as they are. The listener is cleared, so any event the adapter
     * receives afterwards is dropped.
     */
    public void releaseVideo() {
        NERtcEx.getInstance().release();
        sdkInitialized = false;
        videoMeetingOpened = false;
        rtcCallback = null;
        reversedLocalAndRemote = false;
    }

    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                instance = new VideoManager();
            }
        }
        return instance;
    }

    public void setAudioProfile(int audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setAudioScenario(int audioScenario) {
        this.audioScenario = audioScenario;
    }

    /**
     * Nothing in this class reads the flag; the only write apart from the setter is releaseVideo
     * resetting it to false.
     */
    public boolean isRevserLocalAndRemote() {
        return reversedLocalAndRemote;
    }

    public void setRevserLocalAndRemote(boolean revserLocalAndRemote) {
        this.reversedLocalAndRemote = revserLocalAndRemote;
    }

    /**
     * If the meeting is marked opened, this shows a toast and returns without launching. Otherwise
     * the info goes into the "main_meeting_info" extra, so it must stay Serializable. No new-task
     * flag is set here, so the context should be an Activity.
     */
    public void startVideo(Context context, MeetingInfo meetingInfo) {
        if (videoMeetingOpened) {
            Toast.makeText(context, context.getResources().getString(R.string.ysf_video_opening), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, MainMeetingActivity.class);
        intent.putExtra("main_meeting_info", meetingInfo);
        //启动目标 activity
        context.startActivity(intent);
    }

    /**
     * Reopens the meeting screen with the stored info and "backFromFloat" set.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Unlike startVideo, it
     * does not check videoMeetingOpened.
     */
    public void startVideoBack(Context context) {
        Intent intent = new Intent(context, MainMeetingActivity.class);
        intent.putExtra("main_meeting_info", VideoManager.getInstance().getMainMeetingInfo());
        intent.putExtra("backFromFloat", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isVideoMeetingOpened() {
        return videoMeetingOpened;
    }

    public void setVideoMeetingOpened(boolean videoMeetingOpened) {
        this.videoMeetingOpened = videoMeetingOpened;
    }

    /**
     * 获取token
     */
    public void fetchChangeRoomInfo(String message, VideoRequestCallback<JSONObject> callback) {
        // The message is a JSON string with "roomName" and "sessionid". The room name is written
        // first because getToken reads it from VideoUIKit's main meeting info. The session id must
        // be stored before the uid is derived from it and the request is sent.
        try {
            JSONObject jsonObject = JsonUtils.parseJson(message);
            String roomName = JsonUtils.getString(jsonObject, "roomName");
            VideoUIKit.getInstance().getMainMeetingInfo().setRoomName(roomName);
            VideoUIKit.getInstance().setSessionId(JsonUtils.getString(jsonObject, "sessionid"));
            // The uid is "9" followed by the session id, parsed as a long, so session id "12345"
            // gives 912345; the string form is what is sent as the uid. A session id that is not
            // all digits, or is too long for a long, throws NumberFormatException. The catch below
            // only prints it, so the callback is never called.
            String userId = "9" + VideoUIKit.getInstance().getSessionId();
            VideoUIKit.getInstance().setUserId(Long.parseLong(userId));
            Log.e("getToken: ", "uid: " + userId);
           VideoHttpClient.getToken(userId, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the info before setup, replacing any earlier info even when the SDK is already
     * initialized and setUpNERtc skips its work.
     */
    public void initNERtc(Context context, MeetingInfo meetingInfo, SubStreamVideoCallback rtcCallback) {
        this.meetingInfo = meetingInfo;
        setUpNERtc(context, meetingInfo.getAppKey(), rtcCallback);
    }

    public void setUpNERtc(Context context, String appKey, SubStreamVideoCallback rtcCallback) {
        // While the SDK is initialized, repeated calls do nothing, and that includes not
        // installing the listener passed here; setRtcCallback is the way to change it.
        if (!sdkInitialized) {
            this.rtcCallback = rtcCallback;
            com.netease.lava.nertc.sdk.NERtcParameters parameters = new com.netease.lava.nertc.sdk.NERtcParameters();
            // Turns on server-side recording of audio and video through SDK parameters, which are
            // applied before init.
            parameters.setBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO, true);
            parameters.setBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO, true);
            NERtcEx.getInstance().setParameters(parameters);
            NERtcOption neRtcOption = new NERtcOption();
            if (audioProfile != -1 && audioScenario != -1) {
                NERtcEx.getInstance().setAudioProfile(audioProfile, audioScenario);
            }
            neRtcOption.logLevel = 2;
            // The adapter forwards join, leave, user join and leave, audio start and stop, video
            // and sub-stream video start and stop, disconnect and role-change events. The other
            // overrides have empty bodies and drop their events. Each forward re-reads rtcCallback
            // and skips it when it is null.
            com.netease.lava.nertc.sdk.AbsNERtcCallbackEx neRtcCallbackEx = new AbsNERtcCallbackEx() {
                @Override
                public void onJoinChannel(int result, long channelId, long elapsed,
                                          long l) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onJoinChannel(result, channelId, elapsed, l);
                }

                @Override
                public void onLeaveChannel(int result) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onLeaveChannel(result);
                }

                @Override
                public void onUserJoined(long uid) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserJoined(uid);
                }

                @Override
                public void onReJoinChannel(int result, long cid) {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onUserLeave(long uid, int reason) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserLeave(uid, reason);
                }

                @Override
                public void onUserAudioStart(long uid) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserAudioStart(uid);
                }

                @Override
                public void onUserAudioStop(long uid) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserAudioStop(uid);
                }

                @Override
                public void onFirstVideoDataReceived(long uid) {

                }

                @Override
                public void onFirstVideoFrameDecoded(long uid, int width, int height) {

                }

                @Override
                public void onUserVideoStart(long uid, int maxProfile) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserVideoStart(uid, maxProfile);
                }

                @Override
                public void onUserVideoStop(long uid) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserVideoStop(uid);
                }

                @Override
                public void onFirstAudioDataReceived(long uid) {

                }

                @Override
                public void onUserVideoMute(long uid, boolean muted) {

                }

                @Override
                public void onUserAudioMute(long uid, boolean muted) {

                }

                @Override
                public void onDisconnect(int reason) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onDisconnect(reason);
                }

                @Override
                public void onAudioDeviceChanged(int deviceType) {

                }

                @Override
                public void onAudioDeviceStateChange(int deviceType, int deviceState) {

                }

                @Override
                public void onConnectionTypeChanged(int newConnectionType) {

                }

                @Override
                public void onLastmileQuality(int quality) {

                }

                @Override
                public void onLastmileProbeResult(LastmileProbeResult probeResult) {

                }

                @Override
                public void onLocalAudioVolumeIndication(int volume) {

                }

                @Override
                public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] audioVolumes, int totalVolume) {

                }

                @Override
                public void onLocalAudioVolumeIndication(int volume, boolean vad) {

                }

                @Override
                public void onRecvSEIMsg(long uid, String msg) {

                }

                @Override
                public void onUserSubStreamVideoStart(long uid, int maxProfile) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserSubStreamVideoStart(uid, maxProfile);

                }

                @Override
                public void onUserSubStreamVideoStop(long uid) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onUserSubStreamVideoStop(uid);
                }

                @Override
                public void onFirstVideoFrameDecoded(
                        NERtcVideoStreamType nertcVideoStreamType, long uid, int i,
                        int i1) {
                }

                @Override
                public void onFirstVideoDataReceived(
                        com.netease.lava.nertc.sdk.video.NERtcVideoStreamType streamType,
                        long uid) {

                }

                // This stream-typed overload and the stop overload below do nothing. Only the
                // overloads taking just uid, or uid and maxProfile, forward video start and stop
                // to the listener.
                @Override
                public void onUserVideoStart(
                        long uid,
                        com.netease.lava.nertc.sdk.video.NERtcVideoStreamType streamType,
                        int maxProfile) {

                }

                @Override
                public void onUserVideoStop(
                        long uid,
                        com.netease.lava.nertc.sdk.video.NERtcVideoStreamType streamType) {

                }

                @Override
                public void onFirstAudioFrameDecoded(long uid) {

                }

                @Override
                public void onAudioMixingStateChanged(int reason) {

                }

                @Override
                public void onAudioMixingTimestampUpdate(long timestampMS) {

                }


                @Override
                public void onMediaRelayStatesChange(int state, String channelName) {

                }

                @Override
                public void onMediaRelayReceiveEvent(int event, int fromCode, String channelName) {

                }

                @Override
                public void onClientRoleChange(int oldRole, int newRole) {
                    if (VideoManager.this.rtcCallback != null)
                        VideoManager.this.rtcCallback.onClientRoleChange(oldRole, newRole);
                }

                @Override
                public void onUserVideoMute(NERtcVideoStreamType streamType, long uid, boolean muted) {

                }

                @Override
                public void onLocalPublishFallbackToAudioOnly(boolean islive,
                                                              NERtcVideoStreamType streamType) {

                }

                @Override
                public void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean islive,
                                                                 NERtcVideoStreamType streamType) {

                }

                @Override
                public void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state) {

                }

                @Override
                public void onConnectionStateChanged(int state, int reason) {

                }

                @Override
                public void onVideoDeviceStageChange(int i) {

                }

                @Override
                public void onCameraFocusChanged(Rect rect) {

                }

                @Override
                public void onCameraExposureChanged(Rect rect) {

                }

                @Override
                public void onMediaRightChange(boolean b, boolean b1) {

                }

                @Override
                public void onReconnectingStart() {

                }

                @Override
                public void onLiveStreamState(String s, String s1, int i) {

                }

                @Override
                public void onUserVideoProfileUpdate(long l, int i) {

                }

                @Override
                public void onVirtualBackgroundSourceEnabled(boolean b, int i) {

                }

                @Override
                public void onWarning(int i) {

                }

                @Override
                public void onAudioEffectFinished(int i) {

                }

                @Override
                public void onAudioRecording(int i, String s) {

                }

                @Override
                public void onUserSubStreamAudioStart(long uid) {

                }

                @Override
                public void onUserSubStreamAudioStop(long uid) {

                }

                @Override
                public void onUserSubStreamAudioMute(long uid, boolean muted) {

                }

            };
            try {
                // The application context is passed so the SDK does not keep a reference to the
                // caller's context.
                NERtcEx.getInstance().init(context.getApplicationContext(), appKey, neRtcCallbackEx, neRtcOption);
                sdkInitialized = true;
            } catch (Exception e) {
                // After a first init failure, the SDK is released and init is retried once with
                // the same arguments. If that also throws, a toast is shown and sdkInitialized
                // stays false, so the next setUpNERtc call starts over.
                NERtcEx.getInstance().release();
                sdkInitialized = false;
                try {
                    NERtcEx.getInstance().init(context.getApplicationContext(), appKey, neRtcCallbackEx, neRtcOption);
                    sdkInitialized = true;
                } catch (Exception e1) {
                    Toast.makeText(context, "SDK初始化失败", Toast.LENGTH_LONG).show();
                    sdkInitialized = false;
                }
            }
        }
    }

}
