package com.brarofen.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;

/**
 * User info for the IM service's notifications and the chat kit, read from NimUserInfoCache; an
 * unknown account is fetched so a later call finds it.
 */
public class DefaultUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public DefaultUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        UserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        if (user == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(java.util.Collections.singletonList(account), null);
        }
        return user;
    }
}
