package com.brarofen.nim.uikit.uinfo;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.core.NimUIKitImpl;

import java.util.List;

/**
 * Chat titles and the profile-change observers.
 */
public class UserInfoHelper {

    private static final UserInfoObservable observable = new UserInfoObservable();

    /**
     * The title of a chat: "我的电脑" for a chat with oneself, the user's name for P2P, the team's
     * name (or id) for a team.
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (id != null && id.equals(NimUIKitImpl.getAccount())) {
                return "我的电脑";
            }
            return NimUserInfoCache.getInstance().getUserName(id);
        } else if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            return team == null || team.getName() == null ? id : team.getName();
        }
        return id;
    }

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        observable.registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        observable.registerObserver(observer, false);
    }

    public static void notifyChanged(List<String> accounts) {
        observable.notifyUserInfoChanged(accounts);
    }
}
