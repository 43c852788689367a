/*
 * Turns a push message JSON string, received in the "UmengMsg" extra, into a foreground
 * notification. onStartCommand parses it into a UMessage and reports the previously shown message
 * as dismissed. showNotification then clears the app's notifications, builds the new one, and
 * promotes the service to the foreground with it. A tap or a swipe-away is sent as a broadcast to
 * NotificationBroadcast, which stops this service once it has handled the event. The static
 * oldMessage carries the last shown message from one start to the next.
 */
package com.brarofen.yuewan.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brarofen.common.R;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    private static final String TAG = UmengNotificationService.class.getName();
    /**
     * Last message shown, kept static so it outlives a single start. It is reported as dismissed
     * when a newer push replaces it.
     */
    public static UMessage oldMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no message, so it goes straight to the default handling.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        String UmengMsg = intent.getStringExtra("UmengMsg");
        // An empty string shows nothing, and malformed JSON is printed rather than rethrown, so
        // neither produces a notification.
        if (UmengMsg != null) {
            try {
                if (!TextUtils.isEmpty(UmengMsg)) {
                    UMessage message = new UMessage(new JSONObject(UmengMsg));
                    if (oldMessage != null) {
                        // The old message is reported dismissed here because cancelAll in
                        // showNotification removes it without the user ever swiping it away.
                        UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
                    }
                    // 处理消息
                    showNotification(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage msg) {
        //以前台服务显示通知，通知id随机生成
        try {
            // The notification id is random and seeded from nanoTime, so it can be negative or
            // zero. Zero is remapped before startForeground.
            Random random = new Random(System.nanoTime());
            int NotifyId = random.nextInt();
            oldMessage = msg;
            Notification notification = null;
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Clears every notification the app has posted, so only the newest push stays visible.
            manager.cancelAll();
            Notification.Builder builder = new Notification.Builder(this);
            // On Android O and later, the channel id is the package name. Creating the channel
            // again with that same id each time keeps a single channel named "消息" rather than
            // adding new ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                builder.setContentTitle(msg.title)
                        .setContentText(msg.text).setTicker(msg.ticker)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon_first).setDefaults(
                        Notification.DEFAULT_ALL).setAutoCancel(true).setChannelId(getPackageName()).setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
                NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), "消息", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                PendingIntent clickPendingIntent = getClickPendingIntent(this, msg);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(this, msg);
                notification = builder.build();
                // The dismiss and click intents are set on the built notification's public fields,
                // not through the builder. Both branches do this identically.
                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = clickPendingIntent;
                manager.createNotificationChannel(notificationChannel);

            } else {
                builder.setContentTitle(msg.title)
                        .setContentText(msg.text).setTicker(msg.ticker)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon_first)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(
                                Notification.DEFAULT_ALL).setAutoCancel(true).setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
                PendingIntent clickPendingIntent = getClickPendingIntent(this, msg);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(this, msg);
                notification = builder.build();
                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = clickPendingIntent;

            }

            // startForeground rejects id 0, so a random 0 is replaced by 1. Any exception while
            // building or showing the notification is only printed.
            startForeground(NotifyId == 0 ? 1 : NotifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a broadcast to NotificationBroadcast carrying the raw message JSON and ACTION_CLICK.
     * The request code is the current millisecond count cast to int. FLAG_CANCEL_CURRENT replaces
     * any earlier pending intent that matches on both intent and request code.
     */
    public PendingIntent getClickPendingIntent(
            Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    //当可清除推送，被清除了的时候出发
    public PendingIntent getDismissPendingIntent(
            Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS);
        // The dismiss intent differs from the click intent only in extras, which intent matching
        // ignores. Adding 1 to the request code keeps the two distinct. With equal codes, the
        // later call would cancel and replace the click intent, and both actions would report a
        // dismissal.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Passing true also removes the foreground notification. Any exception here is
            // ignored.
            stopForeground(true);
        } catch (Exception e) {
        }
    }

}
