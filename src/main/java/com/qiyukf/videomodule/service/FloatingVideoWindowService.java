/*
 * Shows a small overlay window with the remote party's video while the call runs outside the
 * meeting screen. onCreate adds the inflated layout to the WindowManager. onStartCommand then
 * binds the video view and wait hint, registers this service for commands 11087 and 11091 and
 * video callback 6, and installs an RTC callback. That callback keeps the remote video and
 * sub-stream flags in the shared meeting info, and the hint, in step with the remote user. Command
 * 11087 fetches a new token and switches rooms by leaving the channel and rejoining from
 * onLeaveChannel; any other received type ends the call and stops the service.
 */
package com.qiyukf.videomodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.DensityUtil2;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.callback.SubStreamVideoCallback;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;
import com.qiyukf.videomodule.types.HangupReason;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.ToastUtils2;

import org.json.JSONObject;

public class FloatingVideoWindowService extends Service implements OnReceiveListener {

    private static final String TAG = "FloatingVideoService";

    private WindowManager.LayoutParams wmParams;

    private WindowManager mWindowManager;

    private LayoutInflater inflater;

    /**
     * Root view of the overlay, added in initWindow and removed in onDestroy; it is nulled after
     * removal so a second onDestroy does not remove it again.
     */
    private View mFloatingLayout;

    /**
     * Both views are looked up in initFloating, so the RTC callbacks that call
     * updateHintVisibility rely on onStartCommand having run first.
     */
    private NERtcVideoView rctVideoView;

    private TextView remoteHint;

    /**
     * Set by changeRoom right after leaveChannel and consumed by onLeaveChannel, which rejoins
     * once and clears it, so only a leave caused by a room change leads to a rejoin.
     */
    boolean needChangeRoom;


    @Override
    public void onCreate() {
        super.onCreate();
        // The window is added here rather than in onStartCommand, so it is added once per service
        // instance even if the service is started more than once.
        initWindow();
    }

    @Override
    public void onReceive(int type, String data) {
        // Type 11087 requests a room change; every other type falls to the else branch and ends
        // the call.
        if (type == 11087) {
            VideoRequestCallback<JSONObject> changeRoomCallback = new VideoRequestCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject json) {
                    // The "result" field of the response becomes the new token and is stored
                    // before changeRoom runs.
                    String token = JsonUtils.getString(json,"result");
                    VideoUIKit.getInstance().getMainMeetingInfo().setToken(token);
                    // User id and room name come from the current meeting info, so only the token
                    // differs when the channel is rejoined.
                    changeRoom(token,VideoUIKit.getInstance().getMainMeetingInfo().getUserId(),VideoUIKit.getInstance().getMainMeetingInfo().getRoomName());
                }

                @Override
                public void onFailed(int errorCode) {
                    // A failed request ends the call the same way as a hang-up: leave the channel,
                    // release the video and stop this service, after a toast carrying the error
                    // code.
                    ToastUtils2.showToast("请求失败,请稍候重试: "+errorCode);
                    NERtcEx.getInstance().leaveChannel();
                    VideoManager.getInstance().releaseVideo();
                    stopSelf();
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtils2.showToast("请求错误,请稍候重试");
                    NERtcEx.getInstance().leaveChannel();
                    VideoManager.getInstance().releaseVideo();
                    stopSelf();
                }
            };
            // The raw command payload is passed on unchanged; the callback above runs when the
            // response arrives.
            VideoManager.getInstance().fetchChangeRoomInfo(data,changeRoomCallback);
        } else {
            // For 11091 the payload's "type" field is mapped with HangupReason.fromCode; a code
            // with no match gives null and no toast is shown.
            if(type == 11091){
                // Parse errors are caught and printed so the teardown below still runs.
                try {
                    JSONObject json = JsonUtils.parseJson(data);
                    int code = JsonUtils.getInt(json, "type");
                    HangupReason reason = HangupReason.fromCode(code);
                    if (reason != null) {
                        Toast.makeText(this, reason.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached for every type except 11087, including video callback 6 and 11091.
            NERtcEx.getInstance().leaveChannel();
            VideoManager.getInstance().releaseVideo();
            stopSelf();
        }
    }

    /**
     * Only leaves the channel and records the new credentials; the rejoin happens in
     * onLeaveChannel, which reads the token, room name and user id written here.
     */
    private void changeRoom(String token,long uid,String channelName){
        NERtcEx.getInstance().leaveChannel();
        needChangeRoom = true;
        VideoManager.getInstance().getMainMeetingInfo().setToken(token);
        VideoManager.getInstance().getMainMeetingInfo().setUserId(uid);
        VideoManager.getInstance().getMainMeetingInfo().setRoomName(channelName);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Views are bound before the callbacks are registered, so events that call
        // updateHintVisibility find remoteHint set.
        initFloating();
        // These three registrations are undone in onDestroy with the same arguments.
        VideoUIKit.getInstance().addVideoCallback(6, this,false);
        VideoUIKit.getInstance().addCmdCallback(11091, this);
        VideoUIKit.getInstance().addCmdCallback(11087,this);
        VideoManager.getInstance().setRtcCallback(new SubStreamVideoCallback() {
            @Override
            public void onLeaveChannel(int result) {
                // Rejoins only when the leave came from changeRoom; clearing the flag keeps later
                // leaves, such as a hang-up, from rejoining.
                if(needChangeRoom){
                    NERtcEx.getInstance().joinChannel(VideoManager.getInstance().getMainMeetingInfo().getToken(),
                            VideoManager.getInstance().getMainMeetingInfo().getRoomName(), VideoManager.getInstance().getMainMeetingInfo().getUserId());
                    needChangeRoom = false;
                }
            }

            @Override
            public void onUserSubStreamVideoStart(long uid, int maxProfile) {
                // The sub-stream is drawn into the same view as the main video, so whichever
                // stream started last is the one bound to rctVideoView.
                NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, true);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteSubStreamOn(true);
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(rctVideoView, uid);
                updateHintVisibility();
            }

            @Override
            public void onUserSubStreamVideoStop(long uuid) {
                NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uuid, false);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteSubStreamOn(false);
                // A null canvas detaches the view from this user's sub-stream.
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(null, uuid);
                updateHintVisibility();
            }

            @Override
            public void onUserJoined(long uuid, NERtcUserJoinExtraInfo userJoinExtraInfo) { }

            @Override
            public void onUserLeave(long uuid, int reason, NERtcUserLeaveExtraInfo userLeaveExtraInfo) { }

            @Override
            public void onUserAudioStart(long uuid) { }

            @Override
            public void onUserAudioStop(long uuid) { }

            @Override
            public void onDisconnect(int reason) { }

            @Override
            public void onJoinChannel(int result, long channelId, long elapsed, long uid) { }

            @Override
            public void onClientRoleChange(int oldRole, int newRole) { }

            @Override
            public void onUserJoined(long uid) {
                // The remote uid stored here is what initFloating uses to bind a canvas when the
                // window is next started.
                Log.i(TAG, "onUserJoined uid: "+uid);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteUid(uid);
            }

            @Override
            public void onUserLeave(long uid, int reason) {
                // Clearing both flags and unsubscribing both streams makes updateHintVisibility
                // show the wait hint again.
                VideoManager.getInstance().getMainMeetingInfo().setRemoteVideoOn(false);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteSubStreamOn(false);
                NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
                NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, false);
                updateHintVisibility();
            }

            @Override
            public void onUserVideoStart(long uuid,int maxProfile ) {
                NERtcEx.getInstance().subscribeRemoteVideoStream(uuid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteVideoOn(true);
                NERtcEx.getInstance().setupRemoteVideoCanvas(rctVideoView, uuid);
                updateHintVisibility();
            }

            @Override
            public void onUserVideoStop(long uuid) {
                // Only the flag is cleared here; the subscription and canvas are left, but the
                // hint reappears unless the sub-stream is on.
                VideoManager.getInstance().getMainMeetingInfo().setRemoteVideoOn(false);
                updateHintVisibility();
            }
        });

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same callbacks registered in onStartCommand so the singletons stop calling
        // into this destroyed service.
        VideoUIKit.getInstance().removeVideoCallback(6, this,false);
        VideoUIKit.getInstance().removeCmdCallback(11091, this);
        VideoUIKit.getInstance().removeCmdCallback(11087,this);
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        wmParams = getWindowLayoutParams();
        // With RIGHT|TOP gravity, x and y are offsets from the right and top edges: 10 dp in from
        // the right and 70 dp down from the top.
        wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
        wmParams.x = DensityUtil2.dip2px(this, 10);
        wmParams.y = DensityUtil2.dip2px(this, 70);

        inflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent because the WindowManager, not a view group, hosts the layout.
        mFloatingLayout = inflater.inflate(R.layout.ysf_float_window, null);
        //添加悬浮窗布局
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    /**
     * Also writes the new params into the wmParams field before returning them.
     */
    private WindowManager.LayoutParams getWindowLayoutParams() {
        wmParams = new WindowManager.LayoutParams();
        // Window type depends on API level: 26 and up use TYPE_APPLICATION_OVERLAY, 24 and below
        // use TYPE_TOAST, and API 25 alone gets TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input stays with the app underneath; not touch modal, so touches
        // outside the window pass through to it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    /**
     * 根据远端视频状态更新等待提示
     */
    private void updateHintVisibility() {
        // The hint hides if either stream is on; for example, main video off but sub-stream on
        // still hides it.
        if (VideoManager.getInstance().getMainMeetingInfo().isRemoteVideoOn() || VideoManager.getInstance().getMainMeetingInfo().isRemoteSubStreamOn()) {
            remoteHint.setVisibility(View.GONE);
        } else {
            remoteHint.setVisibility(View.VISIBLE);
        }
    }


    private void initFloating() {
        rctVideoView = (NERtcVideoView) mFloatingLayout.findViewById(R.id.rtc_float_user);
        remoteHint = (TextView) mFloatingLayout.findViewById(R.id.tv_float_wait_hint);
        String hint;
        // A custom remote wait hint from the meeting info is used only when the hints object
        // exists and the text is non-empty; otherwise the string resource is shown.
        if (VideoManager.getInstance().getMainMeetingInfo().getWaitHints() != null && !TextUtils.isEmpty(VideoManager.getInstance().getMainMeetingInfo().getWaitHints().getRemoteWaitHint())) {
            hint = VideoManager.getInstance().getMainMeetingInfo().getWaitHints().getRemoteWaitHint();
        } else {
            hint = getString(R.string.remote_meeting_wait_hint);
        }
        remoteHint.setText(hint);
        rctVideoView.setScalingType(1);
        // Binds whichever stream was live before the window opened, using the remote uid saved
        // earlier by onUserJoined.
        if (VideoManager.getInstance().getMainMeetingInfo().isRemoteSubStreamOn()) {
            NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(rctVideoView, VideoManager.getInstance().getMainMeetingInfo().getRemoteUid());
        } else {
            NERtcEx.getInstance().setupRemoteVideoCanvas(rctVideoView, VideoManager.getInstance().getMainMeetingInfo().getRemoteUid());
        }
        updateHintVisibility();
        // The whole layout acts as one click target that returns to the full video screen.
        mFloatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.getInstance().startVideoBack(FloatingVideoWindowService.this);
            }
        });

    }

}
