/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo extends java.io.Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
