package com.brarofen.nim.demo.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.plugin.LoginSyncDataStatusObserver;

/**
 * Signs out of IM: the chat kit's account and caches, the IM service, the sync state.
 */
public class LogoutHelper {

    public static void logout() {
        NimUIKit.logout();
        DemoCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        NIMClient.getService(AuthService.class).logout();
    }
}
