/*
 * Passes the host's video requests to the VideoUIKit singleton. It initialises that singleton and
 * copies call parameters from a JSON object into it. It then either fetches a token and starts the
 * meeting directly or opens the answer-and-dial screen. Incoming commands update its receive flag
 * before they are forwarded.
 */
package com.qiyukf.videomodule.videoService;

import android.content.Context;

import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.basemodule.interfaces.VideoService;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.ToastUtils2;
import com.qiyukf.videomodule.activity.AnswerAndDialingActivity;
import com.qiyukf.videomodule.types.Direction;
import com.qiyukf.videomodule.manage.VideoHttpClient;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;

import org.json.JSONObject;

public class VideoServiceImpl implements VideoService {

    @Override
    public boolean isSupportVideo(Context context, String appKey, String appSecret, int resolution, String sessionId) {
        // Uses the application context so the singleton keeps no reference to the caller's
        // Activity; returns true once init returns.
        VideoUIKit.getInstance().init(context.getApplicationContext(), appKey, appSecret, resolution, sessionId);
        return true;
    }

    @Override
    public void openAnswerAndDialing(Context context, final JSONObject jsonObject) {
        // All call parameters go onto the shared singleton before the branch, so the direct start
        // and the activity read the same values; the call number arrives as an int and is stored
        // as its decimal string.
        VideoUIKit.getInstance().setRoomId(JsonUtils.getString(jsonObject, "VIDEO_ROOM_ID"));
        VideoUIKit.getInstance().setCameraSwitch(JsonUtils.getInt(jsonObject, "VIDEO_CAMERA_SWITCH"));
        VideoUIKit.getInstance().setMicrophoneSwitch(JsonUtils.getInt(jsonObject, "VIDEO_MICROPHONE_SWITCH"));
        VideoUIKit.getInstance().setSessionId(JsonUtils.getString(jsonObject, "VIDEO_SESSION_ID"));
        VideoUIKit.getInstance().setResolution(JsonUtils.getInt(jsonObject, "VIDEO_RESOLUTION"));
        VideoUIKit.getInstance().setCallNumber(String.valueOf(JsonUtils.getInt(jsonObject, "VIDEO_CALL_NUMBER")));
        VideoUIKit.getInstance().setVideoDirection(Direction.Out);

        // When this flag is true the answer screen is skipped: a token is fetched and the meeting
        // starts directly.
        boolean isCall = JsonUtils.getBoolean(jsonObject, "VIDEO_IS_CALL");
        if (isCall) {
            VideoUIKit.getInstance().setStaffAvatar(JsonUtils.getString(jsonObject, "VIDEO_STAFF_AVATAR"));
            VideoUIKit.getInstance().setStaffName(JsonUtils.getString(jsonObject, "VIDEO_STAFF_NAME"));
            VideoUIKit.getInstance().setUserName(JsonUtils.getString(jsonObject, "VIDEO_USER_NAME"));

            //主动生成一个只属于自己的账号
            String userIdStr = "9" + VideoUIKit.getInstance().getSessionId();
            VideoUIKit.getInstance().setUserId(Long.parseLong(userIdStr));
            //请求token
            VideoHttpClient.getToken(userIdStr, new VideoRequestCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject t) {
                    // The token comes from the response's result field and is stored on the
                    // meeting info before that same object is passed to startVideo.
                    String appToken = JsonUtils.getString(t, "result");
                    VideoUIKit.getInstance().getMainMeetingInfo().setToken(appToken);
                    VideoManager.getInstance().startVideo(context, VideoUIKit.getInstance().getMainMeetingInfo());
                }

                @Override
                public void onFailed(int code) {
                    // A failure only shows a toast and no video is started.
                    ToastUtils2.showToast("请求失败,请稍候重试: " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtils2.showToast("请求错误,请稍候重试");
                }
            });
        } else {
            AnswerAndDialingActivity.startActivity(context);
        }
    }

    @Override
    public void receiveCmd(int command, String sessionId) {
        // The positive and negated command values set and clear the receive flag; every command,
        // these two included, is then forwarded to parseReceiveCmd.
        if (command == 11075) {
            VideoUIKit.getInstance().setReceiveVideo(true);
        } else if (command == -11075) {
            VideoUIKit.getInstance().setReceiveVideo(false);
        }
        VideoUIKit.getInstance().parseReceiveCmd(command, sessionId);
    }

    @Override
    public int getVideoVersion() {
        return 7;
    }
}
