package com.brarofen.nim.uikit.core;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.brarofen.nim.ui.team.TeamMessageActivity;
import com.brarofen.nim.uikit.cache.DataCacheManager;
import com.brarofen.nim.uikit.custom.DefaultUserInfoProvider;
import com.brarofen.nim.uikit.plugin.CustomPushContentProvider;
import com.brarofen.nim.uikit.plugin.OnlineStateChangeListener;
import com.brarofen.nim.uikit.plugin.OnlineStateContentProvider;
import com.brarofen.nim.uikit.session.RecentCustomization;
import com.brarofen.nim.uikit.session.SessionEventListener;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The chat kit's state: context, signed-in account, user info provider, online-state listeners and
 * the customisations the app installs.
 */
public final class NimUIKitImpl {

    private static Context context;

    private static String account;

    private static UserInfoProvider userInfoProvider;

    private static OnlineStateContentProvider onlineStateContentProvider;

    private static CustomPushContentProvider customPushContentProvider;

    private static RecentCustomization recentCustomization;

    private static SessionEventListener sessionListener;

    private static final List<OnlineStateChangeListener> onlineStateChangeListeners = new ArrayList<>();

    private NimUIKitImpl() {
    }

    public static void init(Context context) {
        NimUIKitImpl.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (userInfoProvider == null) {
            userInfoProvider = new DefaultUserInfoProvider(NimUIKitImpl.context);
        }
    }

    /**
     * Signs in to the IM service; on success the account is kept and the caches are built.
     */
    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                DataCacheManager.buildDataCache();
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void logout() {
        account = null;
        DataCacheManager.clearDataCache();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Avatar of the signed-in account, or null when it is unknown.
     */
    public static String getAvatar() {
        UserInfo info = account == null || userInfoProvider == null ? null : userInfoProvider.getUserInfo(account);
        return info == null ? null : info.getAvatar();
    }

    public static void notifyUserInfoChanged(List<String> accounts) {
        UserInfoHelper.notifyChanged(accounts);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    /**
     * Online state is shown only when the app installed a provider for its text.
     */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static void addOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        if (!onlineStateChangeListeners.contains(listener)) {
            onlineStateChangeListeners.add(listener);
        }
    }

    public static void removeOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.remove(listener);
    }

    public static void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeListener l : new ArrayList<>(onlineStateChangeListeners)) {
            l.onlineStateChange(accounts);
        }
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    /**
     * Opens the team chat of teamId.
     */
    public static void startTeamSession(Context context, String teamId, Team team) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra("account", teamId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
