package com.brarofen.chatroom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.bean.KeepLifeStateBean;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.ChatRoomUtils;

/**
 * Keeps the app alive while the user is in a room and the app is in the background: a foreground
 * service whose notification names the room and opens it again. Once running it marks the room's
 * keep-alive state 2, so leaving the room can stop it.
 */
public class KeepAppLifeService extends Service {
    private static final String CHANNEL_ID = "room_keep_alive";
    private static final int NOTIFICATION_ID = 0x524f4f4d;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String roomName = intent != null ? intent.getStringExtra("roomName") : null;
        startForeground(NOTIFICATION_ID, buildNotification(roomName == null ? "" : roomName));
        KeepLifeStateBean bean = ChatRoomUtils.getKeepLifeStateBean();
        if (bean != null) {
            bean.setState(2);
        }
        return START_NOT_STICKY;
    }

    private Notification buildNotification(String roomName) {
        Intent open = new Intent(this, CommonChatRoomActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "语音房间", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(PlatformUtil.getAppIcon())
                .setContentTitle(roomName.isEmpty() ? "语音房间" : roomName)
                .setContentText("正在房间中，点击返回")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        KeepLifeStateBean bean = ChatRoomUtils.getKeepLifeStateBean();
        if (bean != null) {
            bean.setState(0);
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
