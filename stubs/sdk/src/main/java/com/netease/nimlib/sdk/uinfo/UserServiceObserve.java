/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; profiles are kept by
 * com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserServiceObserve {
    /** Profiles (name, avatar, ...) that changed in the cloud. */
    void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register);
}
