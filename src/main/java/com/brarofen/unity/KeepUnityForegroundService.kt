/*
 * Keeps the app running in the foreground with an ongoing notification while a game session lasts.
 * The companion starts the service with the call that matches the OS version, or stops it through
 * the global application context. onCreate creates the notification channel on Android O and
 * above, then promotes the service to the foreground. Tapping the notification opens the app's
 * launch activity. The service ends when stopped explicitly or when its task is removed.
 */
package com.brarofen.unity

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.PlatformUtil

class KeepUnityForegroundService : Service() {

    companion object {

        private const val notificationId = "keep_unity"
        private const val notificationName = "游戏中"

        @JvmStatic
        fun startForegroundService(context: Context) {
            val intent = Intent(context, KeepUnityForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun stopService() {
            val intent = Intent(AppContext.mAppContext, KeepUnityForegroundService::class.java)
            AppContext.mAppContext!!.stopService(intent)
        }

    }

    /**
     * Launch intent of this package, looked up again on each getPendingIntent call. It is null if
     * the package has no launcher activity.
     */
    private var msgIntent: Intent? = null

    private var notificationManager: NotificationManager? = null

    override fun onCreate() {
        super.onCreate()
        startForeground()
    }

    private fun startForeground() {
        notificationManager = getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the setChannelId call in getNotification, or notifications
            // on O and above have no channel.
            @SuppressLint("WrongConstant")
            val channel = NotificationChannel(
                notificationId, notificationName,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(false)
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, null)
            notificationManager?.createNotificationChannel(channel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The notification id must be non-zero, and both branches use the same id. From Q on,
            // the type passed here must also be declared for this service in the manifest.
            startForeground(4, getNotification(),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }else{
            startForeground(4, getNotification())
        }

    }


    private fun getNotification(): Notification {

        val notification = Notification.Builder(this)
            .setSmallIcon(PlatformUtil.getAppIcon())
            .setContentTitle(PlatformUtil.getAppName())
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, PlatformUtil.getAppIcon()))
            .setContentIntent(getPendingIntent())
            .setContentText(notificationName)

        // setChannelId exists only from O on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(notificationId)
        }

        return notification.build()
    }


    private fun getPendingIntent(): PendingIntent {
        msgIntent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)
        // From S on, a PendingIntent must state its mutability, hence FLAG_IMMUTABLE. With request
        // code 1 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused and its
        // extras are replaced.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(applicationContext, 1, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(
                applicationContext,
                1,
                msgIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pendingIntent
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(1)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Stops the service when the app is swiped out of recents, so the notification does not
        // outlive the task.
        stopSelf()
    }


    override fun onBind(intent: Intent?): IBinder? = null

}
