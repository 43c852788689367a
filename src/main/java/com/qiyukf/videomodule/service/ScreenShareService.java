/*
 * Bound foreground service that hosts screen sharing. Binding promotes the service to the
 * foreground and returns a binder whose getService gives the caller this instance, which then
 * calls startScreenCapture, stopScreenCapture and enableLoopbackRecording; these pass straight
 * through to NERtcEx. onCreate registers the same commands as the floating window and installs an
 * RTC callback that only updates subscriptions and the shared meeting-info flags, with no view
 * involved. Command 11087 switches rooms by leaving and then rejoining from onLeaveChannel; any
 * other received type ends the call and stops the service. onDestroy drops the notification and
 * removes the registrations.
 */
package com.qiyukf.videomodule.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.activity.ScreenShareActivity;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.callback.SubStreamVideoCallback;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.ToastUtils2;

import org.json.JSONObject;

public class ScreenShareService extends Service implements OnReceiveListener {

    /**
     * One binder per service instance; every bind returns this same object.
     */
    private ScreenShareBinder mShareBinder = new ScreenShareBinder();

    private static final String TAG = "ScreenShareService";
    private static final String CHANNEL_ID = "视频客服屏幕共享通知";
    private static final int NOTIFICATION_ID = TAG.hashCode();
    private Notification mNotification;
    private NotificationManager notificationManager;

    /**
     * Set by changeRoom and cleared by onLeaveChannel after one rejoin, so only a room change
     * makes a leave rejoin.
     */
    private boolean needChangeRoom;

    @Override
    public void onCreate() {
        super.onCreate();
        VideoUIKit.getInstance().addVideoCallback(6, this,false);
        VideoUIKit.getInstance().addCmdCallback(11091, this);
        VideoUIKit.getInstance().addCmdCallback(11087,this);
        // Installed in onCreate, so RTC events reach this service from creation until another
        // callback is set.
        VideoManager.getInstance().setRtcCallback(new SubStreamVideoCallback() {
            @Override
            public void onUserJoined(long uid) {
                Log.i(TAG, "onUserJoined uid: "+uid);
                // Records the remote uid in the shared meeting info for screens that bind canvases
                // later.
                VideoManager.getInstance().getMainMeetingInfo().setRemoteUid(uid);
            }

            @Override
            public void onUserSubStreamVideoStart(long uid, int maxProfile) {
                // Subscribes and sets the flag but binds no canvas, since this service shows no
                // video itself.
                NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, true);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteSubStreamOn(true);;
            }

            @Override
            public void onUserSubStreamVideoStop(long uuid) {
                NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uuid, false);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteSubStreamOn(false);
                // A null canvas detaches any view that another screen had bound to this
                // sub-stream.
                NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(null, uuid);
            }

            @Override
            public void onUserJoined(long uuid, NERtcUserJoinExtraInfo userJoinExtraInfo) { }

            @Override
            public void onUserLeave(long uuid, int reason, NERtcUserLeaveExtraInfo userLeaveExtraInfo) { }

            @Override
            public void onDisconnect(int reason) { }

            @Override
            public void onUserAudioStart(long uuid) { }


            @Override
            public void onUserAudioStop(long uuid) { }

            @Override
            public void onJoinChannel(int result, long channelId, long elapsed, long uid) { }

            @Override
            public void onClientRoleChange(int oldRole, int newRole) { }

            @Override
            public void onUserLeave(long uid, int reason) {
                // Clears both stream flags and unsubscribes both the high main stream and the
                // sub-stream of the departing user.
                VideoManager.getInstance().getMainMeetingInfo().setRemoteVideoOn(false);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteSubStreamOn(false);
                NERtcEx.getInstance().subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, false);
                NERtcEx.getInstance().subscribeRemoteSubStreamVideo(uid, false);;
            }

            @Override
            public void onUserVideoStart(long uuid,int maxProfile ) {
                NERtcEx.getInstance().subscribeRemoteVideoStream(uuid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
                VideoManager.getInstance().getMainMeetingInfo().setRemoteVideoOn(true);
            }

            @Override
            public void onUserVideoStop(long uuid) {
                VideoManager.getInstance().getMainMeetingInfo().setRemoteVideoOn(false);
            }

            @Override
            public void onLeaveChannel(int result) {
                // Rejoins with the credentials changeRoom stored, then clears the flag so later
                // leaves do not rejoin.
                if(needChangeRoom){
                    NERtcEx.getInstance().joinChannel(VideoManager.getInstance().getMainMeetingInfo().getToken(),
                            VideoManager.getInstance().getMainMeetingInfo().getRoomName(), VideoManager.getInstance().getMainMeetingInfo().getUserId());
                    needChangeRoom = false;
                }
            }
        });
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Promotion happens at bind time, so the service is in the foreground before the caller
        // can start capture through the binder.
        startForeground();
        return mShareBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    private void startForeground() {
        createNotificationChannel();
        // On API 29 and up the media projection type is declared; if it is rejected with
        // IllegalArgumentException, the untyped call below is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                startForeground(NOTIFICATION_ID, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
                return;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                stopForeground(true);
            }
        }
        startForeground(NOTIFICATION_ID, getNotification());
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
            channel.setDescription(CHANNEL_ID);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Notification getNotification() {
        if (mNotification == null) {
            Notification.Builder builder;
            Intent activityIntent = new Intent(getApplicationContext(), ScreenShareActivity.class);
            // The launch intent carries no extras; FLAG_IMMUTABLE keeps other apps from changing
            // it.
            PendingIntent launchIntent = PendingIntent.getActivity(getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
            builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ysf_screen_share_float)
                    .setContentTitle("屏幕共享")
                    .setContentIntent(launchIntent)
                    .setContentText("点击返回屏幕共享");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
            }
            mNotification = builder.build();
        }
        return mNotification;
    }

    @Override
    public void onReceive(int type, String data) {
        // 11087 starts the room change; the callback handles the fetched token or tears the call
        // down on failure.
        if (type == 11087) {
            VideoRequestCallback<JSONObject> changeRoomCallback = new VideoRequestCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject json) {
                    // The "result" field of the response is taken as the new token; user id and
                    // room name stay as they are.
                    String token = JsonUtils.getString(json,"result");
                    VideoUIKit.getInstance().getMainMeetingInfo().setToken(token);
                    changeRoom(token,VideoUIKit.getInstance().getMainMeetingInfo().getUserId(),VideoUIKit.getInstance().getMainMeetingInfo().getRoomName());
                }

                @Override
                public void onFailed(int errorCode) {
                    // On a failed request, shows a toast with the error code, then leaves,
                    // releases video and stops the service.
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
            // The raw command payload goes to the fetch unchanged; changeRoomCallback runs when
            // the response arrives.
            VideoManager.getInstance().fetchChangeRoomInfo(data,changeRoomCallback);
        } else {
            // Every type other than 11087, including 11091 and video callback 6, ends the call
            // here without a toast.
            NERtcEx.getInstance().leaveChannel();
            VideoManager.getInstance().releaseVideo();
            stopSelf();
        }
    }

    /**
     * Only leaves and stores the new credentials; joining waits for onLeaveChannel, which reads
     * them back.
     */
    private void changeRoom(String token,long uid,String channelName){
        NERtcEx.getInstance().leaveChannel();
        needChangeRoom = true;
        VideoManager.getInstance().getMainMeetingInfo().setToken(token);
        VideoManager.getInstance().getMainMeetingInfo().setUserId(uid);
        VideoManager.getInstance().getMainMeetingInfo().setRoomName(channelName);
    }

    @Override
    public void onDestroy() {
        // The notification is removed before the callbacks are unregistered and the base class is
        // torn down.
        stopForeground(true);
        VideoUIKit.getInstance().removeVideoCallback(6, this,false);
        VideoUIKit.getInstance().removeCmdCallback(11091, this);
        VideoUIKit.getInstance().removeCmdCallback(11087,this);
        super.onDestroy();
    }

    /**
     * Lets a bound client reach the service instance directly, which works because client and
     * service share one process.
     */
    public class ScreenShareBinder extends Binder {
        public ScreenShareService getService() {
            return ScreenShareService.this;
        }
    }

    /**
     * Returns the engine's result code unchanged, so callers must check it themselves.
     */
    public int startScreenCapture(NERtcScreenConfig config, Intent mediaProjectionIntent, MediaProjection.Callback callback){
        return NERtcEx.getInstance().startScreenCapture(config,mediaProjectionIntent,callback);
    }

    public void stopScreenCapture(){
        NERtcEx.getInstance().stopScreenCapture();
    }

    /**
     * Same pass-through as startScreenCapture; enable selects whether loopback recording is turned
     * on or off.
     */
    public int enableLoopbackRecording(boolean enable,Intent mediaProjectionIntent, MediaProjection.Callback callback){
        return NERtcEx.getInstance().enableLoopbackRecording(enable,mediaProjectionIntent,callback);
    }

}
