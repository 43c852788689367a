/*
 * Sets up Umeng push in two steps: preInit registers the app key and channel, then init completes
 * setup with the phone device type and message secret. Only in the main process does init go on to
 * install the push handlers. The handlers are chained onto one UMPushManager builder and passed on
 * by the final build call. Custom messages are tracked as clicks, every notification comes from
 * the default builder, and a successful registration logs the device token.
 */
package com.brarofen.umen;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.brarofen.umen.push.PushConstants;
import com.brarofen.umen.push.UMPushManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class PushHelper {

  private static final String TAG = PushHelper.class.getSimpleName();

  /**
   * 预初始化U-Push
   */
  public static void preInit(Context context) {
    // Passes only the app key and channel; the message secret is supplied later by init.
    UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
  }

  /**
   * 初始化U-Push，主进程中再进行推送设置
   */
  public static void init(final Context context) {
    UMConfigure.init(
        context, PushConstants.APP_KEY, PushConstants.CHANNEL,
        UMConfigure.DEVICE_TYPE_PHONE,
        PushConstants.MESSAGE_SECRET);

    // Handlers are installed only in the main process; other processes stop after
    // UMConfigure.init.
    if (UMUtils.isMainProgress(context)) {
      pushSetting(context);
    }
  }

  private static void pushSetting(Context context) {
    //获取消息推送代理并设置回调
    UMPushManager.build(context).setPushMsgNotificationClickHandler(new UmengNotificationClickHandler() {
      @Override
      public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
      }
    }).setPushMsgHandler(new UmengMessageHandler() {
      @Override
      public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // new Handler() binds to the calling thread's Looper, so the click tracking runs later on
        // that thread.
        new Handler().post(new Runnable() {
          @Override
          public void run() {
            UTrack.getInstance(context).trackMsgClick(msg);
          }
        });
      }

      @Override
      public Notification getNotification(Context context, UMessage msg) {
        // Builder id 1 and every other id both fall back to the default notification from the
        // superclass.
        switch (msg.builder_id) {
          case 1:
            return super.getNotification(context, msg);
          default:
            return super.getNotification(context, msg);
        }
      }
    }).setPushRegisterCallback(new UPushRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        Log.d("deviceToken", deviceToken);
      }

      @Override
      public void onFailure(String s, String s1) {
      }
    }).build();
  }
}
