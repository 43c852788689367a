/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public com.netease.nimlib.sdk.uinfo.UserInfoProvider userInfoProvider;
    public com.netease.nimlib.sdk.msg.MessageNotifierCustomization messageNotifierCustomization;
    public String sdkStorageRootPath;
    public boolean asyncInitSDK;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public boolean sessionReadAck;
    public boolean disableAwake;
    public boolean animatedImageThumbnailEnabled;
    public boolean notifyStickTopSession;
    public ServerAddresses serverConfig;
}
