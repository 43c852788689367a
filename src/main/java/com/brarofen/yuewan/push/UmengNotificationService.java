/*
 * Receives push message bodies from the SDK and hands the "body" JSON string to
 * MyNotificationService under the "UmengMsg" extra. On API 26 and later it uses
 * startForegroundService, which obliges that service to call startForeground promptly, as
 * showNotification does. Older versions use startService. Any exception while starting the service
 * is only printed.
 */
package com.brarofen.yuewan.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brarofen.common.utils.LogUtil;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            LogUtil.i("UmengNotificationService onMessage");
            String msg = intent.getStringExtra("body");
            // 交给 MyNotificationService 显示通知
            Intent t = new Intent();
            t.setClass(context, MyNotificationService.class);
            t.putExtra("UmengMsg", msg);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(t);
            } else {
                context.startService(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
