/*
 * Builds the IM SDK options. getSDKOptions fills in storage, startup, thumbnail, user-info and
 * sync settings. It then hands notification setup to initStatusBarNotificationConfig and server
 * selection to configServerAddress. The notification step loads the app's default style, which is
 * also stored in DemoCache, merges it into the user's saved settings and writes the result back to
 * PushUserPreferences. A static notifier customization rewrites notification text for two sender
 * nicknames using a "content" field from the attachment JSON. Resources and the package name come
 * from DemoCache.getContext(), not from the context passed in.
 */
package com.brarofen.nim.demo;

import android.app.Application;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.R;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.event.PushUserPreferences;
import com.brarofen.nim.uikit.custom.DefaultUserInfoProvider;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderThumbBase;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NimSDKOptionConfig {

    /**
     * Shared by every SDKOptions built here. Returning null from any of its methods leaves that
     * text to the SDK.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // nick must be non-null because equals is called on it. For the order-message sender,
            // the attachment's JSON "content" string becomes the notification text. A missing
            // attachment, empty JSON, empty content or unparsable JSON all yield the fixed
            // order-message text.
            if(nick.equals("订单消息")) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    String text = attachment.toJson(true);
                    if (TextUtils.isEmpty(text)) {
                        return "你有一条订单消息";
                    }
                    String output = "你有一条订单消息";
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        // getString throws JSONException when "content" is absent, so that case
                        // also ends in the catch branch with the default text.
                        String content = jsonObject.getString("content");
                        if (TextUtils.isEmpty(content)) {
                            return output;
                        } else {
                            return content;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "你有一条订单消息";
                    }
                } else {
                    return "你有一条订单消息";
                }
            }else if(nick.equals("系统消息")) {
                // Same steps as the order branch, with the system-message default text.
                MsgAttachment attachment = message.getAttachment();
                if(attachment != null) {
                    String text = attachment.toJson(true);
                    if (TextUtils.isEmpty(text)) {
                        return "你有一条系统消息";
                    }
                    String output = "你有一条系统消息";
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        String content = jsonObject.getString("content");
                        if (TextUtils.isEmpty(content)) {
                            return output;
                        } else {
                            return content;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "你有一条系统消息";
                    }
                }else{
                    return "你有一条系统消息";
                }
            }
            return null; // 使用SDK默认通知
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            // Ticker text is fixed for each of the two senders and ignores the message content.
            if(nick.equals("订单消息")) {
                return "你有一条订单消息";
            }else if(nick.equals("系统消息")){
                return "你有一条系统消息";
            }
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String s, IMMessage iMMessage) {
            // Returning null keeps the SDK's own recall tip.
            return null;
        }

    };

    /**
     * mainClass becomes the notification entrance. The context is used only to find the cache
     * directory.
     */
    public static SDKOptions getSDKOptions(Class mainClass, Application context) {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        initStatusBarNotificationConfig(options, mainClass);

        // SDK存储根目录。
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";

        // 异步初始化SDK
        options.asyncInitSDK = true;

        //数据库解密key
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        //是否预加载附件
        options.preloadAttach = true;

        //缩略图最大边长
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new DefaultUserInfoProvider(DemoCache.getContext());

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 在线多端同步未读数
        options.sessionReadAck = true;

        //不需要app启动自启动的
        options.disableAwake = true;

        // 是否支持动图缩略
        options.animatedImageThumbnailEnabled = true;

        //是否启用消息离线置顶
        options.notifyStickTopSession = true;

        // 配置私有化服务地址
        configServerAddress(options);

        return options;
    }

    private static String getAppCacheDir(Application context) {
        String storageRootPath = null;
        try {
            // getExternalCacheDir can return null when external storage is unavailable, so it is
            // checked before resolving the canonical path. An IOException from that resolution is
            // only logged.
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null directory and a failed resolution both leave storageRootPath empty and select
        // this fallback. For example, with no external cache the result is the external storage
        // root, "/" and the package name, and getSDKOptions then appends "/nim".
        if (TextUtils.isEmpty(storageRootPath)) {
            // 外部缓存目录不可用时，使用外部存储下以包名命名的目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }
        return storageRootPath;
    }


    /**
     * 配置私有化服务地址
     */
    private static void configServerAddress(SDKOptions options) {
        String appKey = PrivatizationConfig.getAppKey();
        // The app key is replaced only when PrivatizationConfig returns a non-empty one.
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }

        ServerAddresses serverAddresses = PrivatizationConfig.getServerAddresses();
        // A null server set leaves options.serverConfig untouched, so the SDK keeps its built-in
        // servers.
        if (serverAddresses != null) {
            options.serverConfig = serverAddresses;
        }
    }

    /**
     * 配置状态栏通知，优先使用用户保存的设置
     */
    private static void initStatusBarNotificationConfig(SDKOptions options, Class mainClass) {
        // load 应用的状态栏配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig(mainClass);
        // load 用户的 StatusBarNotificationConfig 设置项
        StatusBarNotificationConfig userConfig = PushUserPreferences.getStatusConfig();
        // With no saved settings, the app defaults are used as they are. Otherwise the other saved
        // fields are kept, but entrance, folding and color always come from the defaults, so a new
        // mainClass or theme color takes effect.
        if (userConfig == null) {
            userConfig = config;
        } else {
            // 用应用的配置覆盖入口、折叠和颜色
            userConfig.notificationEntrance = config.notificationEntrance;
            // loadStatusBarNotificationConfig never sets notificationFolded, so this copies the
            // default value of StatusBarNotificationConfig itself.
            userConfig.notificationFolded = config.notificationFolded;
            userConfig.notificationColor = config.notificationColor;
        }

        // 保存一份到本地
        PushUserPreferences.setStatusConfig(userConfig);
        // The object saved above is the one handed to the SDK, so later reads of the stored
        // settings match what the SDK uses.
        options.statusBarNotificationConfig = userConfig;
    }

    // 加载应用默认的状态栏通知配置
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig(Class mainClass) {
        StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
        notificationConfig.notificationEntrance = mainClass;
        notificationConfig.notificationColor = DemoCache.getContext().getResources().getColor(R.color.nim_bg_3a9efb); // 统一图标颜色
        // Green LED that is on for 1000 ms and off for 1500 ms in each blink cycle.
        notificationConfig.ledARGB = Color.GREEN;
        notificationConfig.ledOnMs = 1000;
        notificationConfig.ledOffMs = 1500;
        DemoCache.setNotificationConfig(notificationConfig); // 保存开发者默认的通知栏提示样式
        return notificationConfig;
    }
}
