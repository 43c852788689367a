/*
 * Keeps the video call in the foreground with an ongoing notification that reopens
 * MainMeetingActivity. onCreate registers the service for video callback 6 and command 11091, and
 * any event received there simply stops it. onStartCommand promotes it with startForeground,
 * creating the notification channel and building the notification the first time. onDestroy
 * removes both registrations.
 */
package com.qiyukf.videomodule.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.activity.MainMeetingActivity;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;

public class MainVideoService extends Service implements OnReceiveListener {
    private static final String TAG = "QIYUVideoService";
    private static final String CHANNEL_ID = "视频客服通知";
    /**
     * Derived from the TAG string's hash, so the id stays the same on every run.
     */
    private static final int NOTIFICATION_ID = TAG.hashCode();
    private Notification mNotification;
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        VideoUIKit.getInstance().addVideoCallback(6, this,false);
        VideoUIKit.getInstance().addCmdCallback(11091, this);
    }

    @Override
    public void onReceive(int type, String data) {
        // Type and payload are ignored; any delivered event ends the service.
        stopSelf();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any failure to enter the foreground is caught and printed so onStartCommand still
        // returns normally.
        try{
            startForeground();
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoUIKit.getInstance().removeVideoCallback(6, this,false);
        VideoUIKit.getInstance().removeCmdCallback(11091, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForeground() {
        createNotificationChannel();
        // On API 30 and up the call declares media playback, camera and microphone types; if that
        // is rejected with IllegalArgumentException, the untyped call below is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                startForeground(NOTIFICATION_ID, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                        | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                        | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                return;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                stopForeground(true);
            }
        }
        // Used below API 30 and as the fallback after a rejected typed call.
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
        // Built once and cached, so the meeting info put in the extras is the one current at the
        // first call.
        if (mNotification == null) {
            Notification.Builder builder;
            Intent activityIntent = new Intent(getApplicationContext(), MainMeetingActivity.class);
            activityIntent.putExtra("main_meeting_info",VideoManager.getInstance().getMainMeetingInfo());
            // Marks the launch as a return to an ongoing meeting, so the activity can tell it
            // apart from a fresh start.
            activityIntent.putExtra("backFromFloat",true);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
            // request code 0, and FLAG_IMMUTABLE stops other apps from changing it.
            PendingIntent launchIntent = PendingIntent.getActivity(getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ysf_video_float)
                    .setContentTitle("视频客服")
                    .setContentIntent(launchIntent)
                    .setContentText("点击返回视频客服");
            // The channel id is set only on API 26 and up, matching where
            // createNotificationChannel creates it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
            }
            mNotification = builder.build();
        }
        return mNotification;
    }
}
