/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getSignature();

    String getBirthday();

    String getMobile();

    String getEmail();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
