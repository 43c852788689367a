/*
 * Stand-in for the Umeng push SDK (com.umeng.message.UmengMessageService), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no message arrives from a cloud; an Intent started at this
 * service (its "body" extra holding the message JSON) is handed to onMessage.
 */
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** A service that receives push messages: each start intent goes to onMessage. */
public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
