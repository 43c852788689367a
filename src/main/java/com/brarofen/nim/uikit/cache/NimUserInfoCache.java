package com.brarofen.nim.uikit.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.brarofen.nim.uikit.core.NimUIKitImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users' IM profiles (name, avatar) by account, filled from the IM service.
 */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> account2UserMap = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /**
     * The cached profile, else the one the IM service holds locally, else null.
     */
    public NimUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        NimUserInfo user = account2UserMap.get(account);
        if (user == null) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
            if (user != null) {
                account2UserMap.put(account, user);
            }
        }
        return user;
    }

    /**
     * Fetches the profiles of accounts, caches them, tells UserInfo observers, then the callback.
     */
    public void getUserInfoFromRemote(final List<String> accounts, final RequestCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> users) {
                List<String> changed = new ArrayList<>();
                for (NimUserInfo u : users) {
                    account2UserMap.put(u.getAccount(), u);
                    changed.add(u.getAccount());
                }
                if (!changed.isEmpty()) {
                    NimUIKitImpl.notifyUserInfoChanged(changed);
                }
                if (callback != null) {
                    callback.onSuccess(users);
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

    /**
     * The name to show for account: "你" for the signed-in account, else its name.
     */
    public String getUserDisplayNameYou(String account) {
        if (account != null && account.equals(NimUIKitImpl.getAccount())) {
            return "你";
        }
        return getUserName(account);
    }

    /**
     * The profile's name, or the account itself when no name is known.
     */
    public String getUserName(String account) {
        NimUserInfo user = getUserInfo(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    /** How many registrations (the IM's start, open chat screens) want the IM service's profile updates. */
    private int registrations;

    /** Profiles the IM service says changed: cached, and the UserInfo observers told. */
    private final Observer<List<NimUserInfo>> userInfoUpdateObserver = users -> {
        List<String> changed = new ArrayList<>();
        for (NimUserInfo u : users) {
            account2UserMap.put(u.getAccount(), u);
            changed.add(u.getAccount());
        }
        NimUIKitImpl.notifyUserInfoChanged(changed);
    };

    /**
     * The cache follows the IM service's profile updates while any registration (the IM's start, a chat screen)
     * stands, so a screen that unregisters does not stop them for the others.
     */
    public void registerObservers(boolean register) {
        registrations = Math.max(0, registrations + (register ? 1 : -1));
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, registrations > 0);
    }

    public void clear() {
        account2UserMap.clear();
    }
}
