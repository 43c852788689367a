/*
 * Holds the process-wide state of a video call and sends incoming commands to listeners. init
 * stores the context, looks up the UnicornService, sets up the toast and preference helpers, and
 * registers the internal receiver for commands 11079 and 11094. Any call that registers a command
 * hands the whole command set to that service, so init must run before it. parseReceiveCmd filters
 * each incoming command by the receiveVideo flag and then calls every listener stored for it. The
 * internal receiver copies the command payloads into the shared MeetingInfo and, for 11094,
 * fetches a token and opens the answer screen.
 */
package com.qiyukf.videomodule.manage;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.qiyukf.basemodule.ServiceHelper;
import com.qiyukf.basemodule.interfaces.UnicornService;
import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.activity.AnswerAndDialingActivity;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.info.MeetingInfo;
import com.qiyukf.videomodule.types.Direction;
import com.qiyukf.videomodule.types.VideoRatio;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.PreferenceHelper;
import com.qiyukf.videomodule.util.ToastUtils2;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class VideoUIKit {

    /**
     * Eager singleton: every caller, the listeners below included, shares this one instance and
     * its MeetingInfo.
     */
    private static final VideoUIKit instance = new VideoUIKit();

    private Context context;

    private UnicornService unicornService;

    private String sessionId;

    private String staffImId;

    private String callNumber;

    private String device;


    private String protocolUrl;

    private String qyAppkey;

    /**
     * One MeetingInfo for the whole process. The command handlers and the setters below all write
     * into it, so a value from an earlier call stays until something overwrites it.
     */
    private MeetingInfo meetingInfo = new MeetingInfo();

    private Direction videoDirection;

    /**
     * Listeners for each command number. A list may hold the same listener more than once, and
     * that listener is then called once per entry.
     */
    private SparseArray<List<OnReceiveListener>> cmdCallbacks = new SparseArray<>();

    /**
     * The whole of this set is handed to UnicornService.receiveRegisterCmds each time it changes.
     * A command enters it only when added with registerCmds true.
     */
    private HashSet<Integer> registeredCmds = new HashSet<>();

    /**
     * Stays false until setReceiveVideo(true) is called. While it is false, 11079 and 11094 never
     * reach cmdReceiver.
     */
    private boolean receiveVideo = false;


    /**
     * Handles only commands 11079 and 11094; any other command is ignored. Both store "roomName"
     * as the meeting's room (the video channel the token is asked for), so the later of the two wins.
     */
    private final OnReceiveListener cmdReceiver = new OnReceiveListener() {

        @Override
        public void onReceive(int cmd, String message) {
            Log.e("UIkit onReceive: ", message);
            JSONObject json = JsonUtils.parseJson(message);
            switch (cmd) {
                case 11079:
                    // The session id kept here is what a later 11094 turns into the user id.
                    setSessionId(JsonUtils.getString(json, "sessionid"));
                    getMainMeetingInfo().setRoomName(JsonUtils.getString(json, "roomName"));
                    setStaffImId(JsonUtils.getString(json, "staffImid"));
                    JSONObject videoConfig = JsonUtils.getJsonObject(json, "videoConfig");
                    // These values come from the nested videoConfig object. setCameraSwitch,
                    // setMicrophoneSwitch and setResolution show how each number maps.
                    setCameraSwitch(JsonUtils.getInt(videoConfig, "cameraSwitch"));
                    setMicrophoneSwitch(JsonUtils.getInt(videoConfig, "microphoneSwitch"));
                    setResolution(JsonUtils.getInt(videoConfig, "xResolution"));
                    break;
                case 11094:
                    getMainMeetingInfo().setRoomName(JsonUtils.getString(json, "roomName"));
                    JSONObject userInfo = JsonUtils.getJsonObject(json, "userInfoV2");
                    getMainMeetingInfo().getWaitHints().setUserName(JsonUtils.getString(userInfo, "name"));
                    JSONObject staffInfo = JsonUtils.getJsonObject(json, "staffInfoV2");
                    getMainMeetingInfo().getWaitHints().setStaffName(JsonUtils.getString(staffInfo, "name"));
                    getMainMeetingInfo().getWaitHints().setStaffAvatar(JsonUtils.getString(staffInfo, "avatar"));
                    // An 11094 marks the call as incoming before the token request starts.
                    getInstance().setVideoDirection(Direction.In);
                    // The uid is the digit 9 put in front of the stored session id. For example,
                    // session "12345" gives "912345" and user id 912345. parseLong throws if the
                    // result is not a decimal number that fits in a long.
                    String uid = "9" + getInstance().getSessionId();
                    getInstance().setUserId(Long.parseLong(uid));
                    Log.e("getToken: ", "uid: " + uid);
                    VideoHttpClient.getTokenAndProtocol(uid, new VideoRequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean obj) {
                            // Opens the answer screen with the context passed to init, so init
                            // must have run first.
                            AnswerAndDialingActivity.startActivity(context);
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils2.showToast("请求失败,请稍候重试: " + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtils2.showToast("请求错误,请稍候重试");
                        }
                    });
                    break;
            }
        }
    };

    private VideoUIKit() {
    }

    public static VideoUIKit getInstance() {
        return instance;
    }

    public void setStaffName(String staffName) {
        this.meetingInfo.getWaitHints().setStaffName(staffName);
    }

    public void setUserName(String userName) {
        this.meetingInfo.getWaitHints().setUserName(userName);
    }

    public void setStaffAvatar(String staffAvatar) {
        this.meetingInfo.getWaitHints().setStaffAvatar(staffAvatar);
    }

    public Context getContext() {
        return context;
    }

    /**
     * A second call replaces the context, service and keys. The get(...) checks stop cmdReceiver
     * from being added again, which would make it handle each command twice.
     */
    public void init(Context context, String qyAppkey, String foreignId, int appType, String device) {
        this.context = context;
        unicornService = ServiceHelper.getService(UnicornService.class);
        ToastUtils2.init(this.context);
        PreferenceHelper.init(this.context, qyAppkey);
        if (cmdCallbacks.get(11079) == null) {
            this.addCmdCallback(11079, cmdReceiver);
        }
        if (cmdCallbacks.get(11094) == null) {
            this.addCmdCallback(11094, cmdReceiver);
        }
        this.qyAppkey = qyAppkey;
        this.foreignId = foreignId;
        // appType 1 and 2 each pick their own app key. Any other value, such as 0, takes the
        // default key.
        if (appType == 1) {
            meetingInfo.setAppKey("YOUR_APP_KEY_1");
        } else if (appType == 2) {
            meetingInfo.setAppKey("YOUR_APP_KEY_2");
        } else {
            meetingInfo.setAppKey("YOUR_APP_KEY_DEFAULT");
        }
        this.device = device;
    }

    public void setRoomId(String roomId) {
        meetingInfo.setRoomName(roomId);
    }

    public void setUserId(long userId) {
        meetingInfo.setUserId(userId);
    }

    /**
     * Only 1 turns video on. 0 or any other number turns it off.
     */
    public void setCameraSwitch(int videoSwitch) {
        meetingInfo.setVideoEnabled(videoSwitch == 1);
    }

    /**
     * Same rule as the camera: only 1 enables audio.
     */
    public void setMicrophoneSwitch(int audioSwitch) {
        meetingInfo.setAudioEnabled(audioSwitch == 1);
    }

    public UnicornService getUnicornService() {
        return unicornService;
    }

    public MeetingInfo getMainMeetingInfo() {
        return meetingInfo;
    }

    public void parseReceiveCmd(int cmd, String message) {
        // Unless video reception is enabled, only commands 6, 11091 and -2 are dispatched
        if (!receiveVideo && cmd != 6 && cmd != 11091 && cmd != -2) {
            return;
        }
        // Iterating from the end calls the most recently added listener first. A listener that
        // removes itself during its call does not cause the next one to be skipped.
        List<OnReceiveListener> callbacks = cmdCallbacks.get(cmd);
        if (callbacks != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                callbacks.get(i).onReceive(cmd, message);
            }
        }
    }

    public void setReceiveVideo(boolean receiveVideo) {
        this.receiveVideo = receiveVideo;
    }

    public void addCmdCallback(int cmd, OnReceiveListener receiver) {
        addVideoCallback(cmd, receiver, true);
    }

    /**
     * The list for a command is created on its first add. With registerCmds true, the command
     * joins registeredCmds and the whole set is sent again, which needs the unicornService from
     * init. With false, the listener is only stored locally and the service is not told about the
     * command.
     */
    public void addVideoCallback(int cmd, OnReceiveListener receiver, boolean registerCmds) {
        List<OnReceiveListener> receivers = cmdCallbacks.get(cmd);
        if (receivers == null) {
            receivers = new LinkedList<>();
            receivers.add(receiver);
            cmdCallbacks.append(cmd, receivers);
        } else {
            receivers.add(receiver);
        }
        if (registerCmds) {
            registeredCmds.add(cmd);
            getInstance().getUnicornService().receiveRegisterCmds(registeredCmds);
        }
    }

    public void removeCmdCallback(int cmd, OnReceiveListener receiver) {
        removeVideoCallback(cmd, receiver, true);
    }

    /**
     * list.remove drops only the first matching entry. When a command has no listeners left, its
     * entry and its registration are both removed and the set is re-sent, whatever registerCmds
     * says. While listeners remain, nothing is re-sent.
     */
    public void removeVideoCallback(int cmd, OnReceiveListener receiver, boolean registerCmds) {
        List<OnReceiveListener> list = cmdCallbacks.get(cmd);
        if (list == null) {
            return;
        }
        list.remove(receiver);
        if (list.isEmpty()) {
            cmdCallbacks.remove(cmd);
            registeredCmds.remove(cmd);
            getInstance().getUnicornService().receiveRegisterCmds(registeredCmds);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String foreignId;

    public String getDevice() {
        return this.device;
    }

    /**
     * Maps the horizontal pixel count to a ratio: 640 gives 480, 1280 gives 720 and 1920 gives
     * 1080. Any other width, such as 0 or 960, falls back to 720.
     */
    public void setResolution(int resolution) {
        switch (resolution) {
            case 1280:
                meetingInfo.setVideoRatio(VideoRatio.RATIO_720);
                break;
            case 640:
                meetingInfo.setVideoRatio(VideoRatio.RATIO_480);
                break;
            case 1920:
                meetingInfo.setVideoRatio(VideoRatio.RATIO_1080);
                break;
            default:
                meetingInfo.setVideoRatio(VideoRatio.RATIO_720);
                break;
        }
    }

    public String getQYAppkey() {
        return qyAppkey;
    }

    public void setQYAppkey(String qyAppkey) {
        this.qyAppkey = qyAppkey;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public Direction getVideoDirection() {
        return videoDirection;
    }

    public void setVideoDirection(Direction videoDirection) {
        this.videoDirection = videoDirection;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getStaffImId() {
        return staffImId;
    }

    public void setStaffImId(String staffImId) {
        this.staffImId = staffImId;
    }

    public String getForeignId() {
        return this.foreignId;
    }
}
