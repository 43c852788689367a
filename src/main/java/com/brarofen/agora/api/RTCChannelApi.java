/*
 * Keeps one RtcConnection per channel id in a shared static map and routes join, role, mute,
 * volume, leave and state calls to the engine's per-connection (Ex) methods through that map.
 * Connections are built on demand: joinChannel uses the uid it is given and stores it as the
 * helper's current uid, and most other calls then look up or create the connection with that
 * current uid. Leaving removes entries from the map, and a static audio flag follows the last
 * successful local mute result, role change to audience or leave. Methods return the engine's
 * code, -1 when an exception is caught, or -2 when no current uid is set.
 */
package com.brarofen.agora.api;

import android.text.TextUtils;

import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.agora.utils.AgoraLogUtils;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.LeaveChannelOptions;
import io.agora.rtc2.RtcConnection;

import java.util.HashMap;
import java.util.Iterator;

/**
 * RTC 频道管理
 */
public class RTCChannelApi {

    /**
     * Maps channel id to its connection; entries are added on first lookup and removed only by the
     * leave methods, so a lookup for a channel never joined still leaves an entry behind.
     */
    public static HashMap<String, RtcConnection> rtcConnectionMaps = new HashMap<>();

    /**
     * True after a successful unmute of local audio; reset by a successful mute, a switch to the
     * audience role and the leave methods other than leaveAllRtcChannelExceptSomeone.
     */
    public static boolean hasChannelOpenLicaoAudio = false;

    /**
     * Returns null while the helper's current uid is 0, so callers must join first; otherwise
     * returns the cached connection for cid or creates one with the current uid. A cached entry is
     * returned as it is, even if it was built with a different uid.
     */
    public static RtcConnection getRtcConnection(String cid) {
        if (RTCAgoraHelper.getInstance().getCurrUid() == 0) return null;
        // Re-creates the map if it was set to null, since the field is public and assignable.
        if (rtcConnectionMaps == null) {
            rtcConnectionMaps = new HashMap<>();
        }
        RtcConnection rtcConnection = rtcConnectionMaps.get(cid);
        if (rtcConnection == null) {
            rtcConnection = new RtcConnection(cid, RTCAgoraHelper.getInstance().getCurrUid());
            rtcConnectionMaps.put(cid, rtcConnection);
        }
        return rtcConnection;
    }

    /**
     * Same cache lookup, but with an explicit uid and no check for uid 0, so it works before any
     * current uid exists; used by the join methods and the uid-taking mute.
     */
    private static RtcConnection getRtcConnection(String cid, int uid) {
        if (rtcConnectionMaps == null) {
            rtcConnectionMaps = new HashMap<>();
        }
        RtcConnection rtcConnection = rtcConnectionMaps.get(cid);
        if (rtcConnection == null) {
            rtcConnection = new RtcConnection(cid, uid);
            rtcConnectionMaps.put(cid, rtcConnection);
        }
        return rtcConnection;
    }

    /**
     * Joins with caller-built media options; the connection is created or reused with the given
     * uid before the engine is called.
     */
    public static int joinChannel(String cid, String token, int uid, ChannelMediaOptions mediaOptions, IRtcEngineEventHandler eventHandler) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "joinSubChannel(" + cid + "——" + uid + ")");
            RtcConnection rtcConnection = getRtcConnection(cid, uid);
            // 将uid变量设置为本地推流用户的uid值
            RTCAgoraHelper.getInstance().setCurrUid(uid);
            // The engine's return code is passed back; if anything above throws, -1 is returned
            // and the current uid may already have been changed.
            result = RTCAgoraApi.getRtcEngine().joinChannelEx(token, rtcConnection, mediaOptions, eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same join, but builds the options from four flags and always joins as a broadcaster,
     * whatever is asked of audio and video.
     */
    public static int joinChannel(String cid, String token, int uid, boolean subAudio, boolean subVideo, boolean openMic, boolean openCam, IRtcEngineEventHandler eventHandler) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "joinSubChannel(" + cid + "——" + uid + ")");
            RtcConnection rtcConnection = getRtcConnection(cid, uid);
            // 创建频道媒体选项
            ChannelMediaOptions options = new ChannelMediaOptions();
            // 自动订阅频道内所有音频流
            options.autoSubscribeAudio = subAudio;
            // 自动订阅频道内所有视频流
            options.autoSubscribeVideo = subVideo;
            // 发布麦克风采集的音频
            options.publishMicrophoneTrack = openMic;
            // 发布摄像头采集的视频
            options.publishCameraTrack = openCam;
            options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
            // 将uid变量设置为本地推流用户的uid值
            RTCAgoraHelper.getInstance().setCurrUid(uid);
            result = RTCAgoraApi.getRtcEngine().joinChannelEx(token, rtcConnection, options, eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does not call the engine: it logs, returns 1 and, for the audience role, only clears the
     * audio flag.
     */
    public static int setClientRole(String cid, int role) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setClientRole(" + role + ")");
            result = 1;
            if (role == Constants.CLIENT_ROLE_AUDIENCE) {
                hasChannelOpenLicaoAudio = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pushes new options onto a joined connection: live-broadcasting profile, microphone
     * publishing and audio auto-subscribe always on, plus the given role.
     */
    public static int setClientRoleForCocosWeb(String cid, int role) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setClientRoleEx(" + role + ")");
            ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
            mediaOptions.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;// 频道场景
            mediaOptions.publishMicrophoneTrack = true;// 开启向频道发送本地音频
            mediaOptions.autoSubscribeAudio = true;// 自动订阅所有音频流
            mediaOptions.clientRoleType = role;// 直播场景下的用户角色
            // If no current uid is set this gives null and the engine call receives it; any
            // exception leaves the result at -1.
            RtcConnection rtcConnection = getRtcConnection(cid);
            RTCAgoraApi.getRtcEngine().updateChannelMediaOptionsEx(mediaOptions, rtcConnection);
            if (role == Constants.CLIENT_ROLE_AUDIENCE) {
                hasChannelOpenLicaoAudio = false;
            }
            // Result is 1 whatever the engine returned from the update.
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mutes or unmutes local audio on the connection found with the current uid.
     */
    public static int muteLocalAudioStream(String cid, boolean muted) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "muteLocalAudioStreamEx(" + muted + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().muteLocalAudioStreamEx(muted, rtcConnection);
            // The flag changes only on success: muted=false with result 0 sets it true, muted=true
            // with result 0 sets it false, and a nonzero result leaves it as it was.
            if (result == 0) {
                hasChannelOpenLicaoAudio = !muted;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as the overload above, but the connection is found or created with the given uid, so it
     * never returns -2.
     */
    public static int muteLocalAudioStream(String cid, int uid, boolean muted) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "muteLocalAudioStreamEx(" + muted + ")");
            RtcConnection rtcConnection = getRtcConnection(cid, uid);
            result = RTCAgoraApi.getRtcEngine().muteLocalAudioStreamEx(muted, rtcConnection);
            if (result == 0) {
                hasChannelOpenLicaoAudio = !muted;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Leaves one channel; the map entry and audio flag are dropped only when the engine returns 0,
     * so after a failure the entry stays for a retry.
     */
    public static int leaveChannel(String cid) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "leaveChannel()");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().leaveChannelEx(rtcConnection);
            if (result == 0 && rtcConnectionMaps != null) {
                rtcConnectionMaps.remove(cid);
                hasChannelOpenLicaoAudio = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as leaveChannel but passes leave options to the engine.
     */
    public static int leaveChannelOptions(String cid, LeaveChannelOptions options) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "leaveChannel()");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().leaveChannelEx(rtcConnection, options);
            if (result == 0 && rtcConnectionMaps != null) {
                rtcConnectionMaps.remove(cid);
                hasChannelOpenLicaoAudio = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Leaves every mapped channel, then empties the map and clears the flag regardless of each
     * engine result; nothing is caught here.
     */
    public static void leaveAllRtcChannel() {
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "leaveAllRtcChannel()");
        if (rtcConnectionMaps.size() <= 0) return;
        for (String channelId : rtcConnectionMaps.keySet()) {
            // The public lookup is used, so each connection comes from the map while a current uid
            // is set; with uid 0 the engine gets null.
            RtcConnection rtcConnection = getRtcConnection(channelId);
            RTCAgoraApi.getRtcEngine().leaveChannelEx(rtcConnection);
        }
        rtcConnectionMaps.clear();
        hasChannelOpenLicaoAudio = false;
    }

    /**
     * Same as leaveAllRtcChannel, passing the given leave options to each engine call.
     */
    public static void leaveAllRtcChannelOptions(LeaveChannelOptions options) {
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "leaveAllRtcChannel()");
        if (rtcConnectionMaps.size() <= 0) return;
        for (String channelId : rtcConnectionMaps.keySet()) {
            RtcConnection rtcConnection = getRtcConnection(channelId);
            RTCAgoraApi.getRtcEngine().leaveChannelEx(rtcConnection, options);
        }
        rtcConnectionMaps.clear();
        hasChannelOpenLicaoAudio = false;
    }

    /**
     * Leaves every channel whose id differs from cid and keeps cid's connection; the audio flag is
     * not touched.
     */
    public static void leaveAllRtcChannelExceptSomeone(String cid) {
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "leaveAllRtcChannelExceptSomeone()");
            if (rtcConnectionMaps.size() > 0) {
                // An explicit iterator is used so entries can be removed while walking the key
                // set; removing through the map would throw ConcurrentModificationException.
                Iterator<String> iterator = rtcConnectionMaps.keySet().iterator();
                while (iterator.hasNext()) {
                    String channelId = iterator.next();
                    // TextUtils.equals treats two nulls as equal, so a null cid keeps only a null
                    // key.
                    if (!TextUtils.equals(channelId, cid)) {
                        RtcConnection rtcConnection = getRtcConnection(channelId);
                        RTCAgoraApi.getRtcEngine().leaveChannelEx(rtcConnection);
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mutes or unmutes all remote audio on the channel; a negative engine code causes exactly one
     * more identical call, and that second code is returned.
     */
    public static int muteAllRemoteAudioStreams(String cid, boolean muted) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "muteAllRemoteAudioStreamsEx(" + muted + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().muteAllRemoteAudioStreamsEx(muted, rtcConnection);
            if (result < 0) {
                result = RTCAgoraApi.getRtcEngine().muteAllRemoteAudioStreamsEx(muted, rtcConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Turns on volume reports for this channel; interval, smooth and vad go to the engine
     * unchanged.
     */
    public static int enableAudioVolumeIndication(String cid, int interval, int smooth, boolean vad) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "enableAudioVolumeIndicationEx(" + interval + "," + smooth + "," + vad + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().enableAudioVolumeIndicationEx(interval, smooth, vad, rtcConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mutes one remote user's audio on the channel, with the same single repeat on a negative code
     * as muteAllRemoteAudioStreams.
     */
    public static int muteRemoteAudioStream(String cid, int uid, boolean muted) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API,  "muteRemoteAudioStreamEx(" + uid + "," + muted + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().muteRemoteAudioStreamEx(uid, muted, rtcConnection);
            if (result < 0) {
                result = RTCAgoraApi.getRtcEngine().muteRemoteAudioStreamEx(uid, muted, rtcConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the engine's connection state for the channel, or -2 before any current uid exists;
     * a channel not yet mapped gets a new connection first.
     */
    public static int getChannelConnectionState(String cid) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getChannelConnectionStateEx(" + cid + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            if (rtcConnection == null) return -2;
            result = RTCAgoraApi.getRtcEngine().getConnectionStateEx(rtcConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets the stereo pan and gain of a remote user; unlike most methods there is no -2 return,
     * and the lookup result goes straight to the engine.
     */
    public static int setRemoteVoicePosition(String cid, int uid, double pan, double gain) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setRemoteVoicePositionEx(" + cid + "," + uid + "," + pan + "," + gain + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            result = RTCAgoraApi.getRtcEngine().setRemoteVoicePositionEx(uid, pan, gain, rtcConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets the local recording volume for this channel only, with no -2 return, so a null lookup
     * reaches the engine.
     */
    public static int adjustRecordingSignalVolume(String cid, int volume) {
        int result = -1;
        try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "adjustRecordingSignalVolumeEx(" + cid + "," + volume + ")");
            RtcConnection rtcConnection = getRtcConnection(cid);
            result = RTCAgoraApi.getRtcEngine().adjustRecordingSignalVolumeEx(volume, rtcConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
