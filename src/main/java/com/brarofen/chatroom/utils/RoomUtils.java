package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.IsNewUserBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.pop.BaseCommonSocketH5Pop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Room helpers: user info lookups cached in RoomUsersHelp's joined-users map, the per-room voice
 * report map, merging pushed room details, and a few room requests.
 */
public class RoomUtils {

    /**
     * Voice time recorded per room id until it is reported (see NetUtils.reportAllVoice).
     */
    private static final Map<Integer, VoiceMapBean> mapReportVoice = new HashMap<>();

    public interface PushNewcomerRecommendationInter {
        void push(NewcomerRecommendationBean bean);
    }

    /** Whether the channel-600 Douyin pop has been shown in this run of the app (it shows once). */
    public static boolean ifHasShowDouyinH5Pop;

    public static Map<Integer, VoiceMapBean> getMapReportVoice() {
        return mapReportVoice;
    }

    /**
     * Fetches the user and puts it into the joined-users map, keeping an entry already there.
     */
    public static void saveUsersInfo(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        requestUsers(uid, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> retListInfos) {
                for (ChatUserInfo info : retListInfos) {
                    RoomUsersHelp.getInstance().addUserInfo(info);
                }
            }
        });
    }

    /**
     * uids is one uid or several joined by commas. With single, a cached user is answered at once
     * and the callback gets getUserInfoSuccess(ChatUserInfo); otherwise the users are fetched and
     * the callback gets the list.
     */
    public static void getUsersInfo(String uids, boolean single, GetUsersInter inter) {
        getUsersInfoV2(uids, single, false, inter);
    }

    /**
     * As getUsersInfo; with refresh the cache is skipped and the fetched user replaces the cached
     * one.
     */
    public static void getUsersInfoV2(String uids, boolean single, boolean refresh, GetUsersInter inter) {
        if (TextUtils.isEmpty(uids)) {
            if (inter != null) {
                inter.getUserInfoFailure();
            }
            return;
        }
        if (single && !refresh) {
            ChatUserInfo cached = RoomUsersHelp.getInstance().getUsersJoinedMap().get(uids);
            if (cached != null) {
                if (inter != null) {
                    inter.getUserInfoSuccess(cached);
                }
                return;
            }
        }
        requestUsers(uids, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> list) {
                for (ChatUserInfo info : list) {
                    if (refresh) {
                        RoomUsersHelp.getInstance().replaceUserInfo(info);
                    } else {
                        RoomUsersHelp.getInstance().addUserInfo(info);
                    }
                }
                if (inter == null) {
                    return;
                }
                if (single) {
                    if (list.isEmpty()) {
                        inter.getUserInfoFailure();
                    } else {
                        inter.getUserInfoSuccess(list.get(0));
                    }
                } else {
                    inter.getUserInfoSuccess(list);
                }
            }

            @Override
            public void getUserInfoFailure() {
                if (inter != null) {
                    inter.getUserInfoFailure();
                }
            }
        });
    }

    private static void requestUsers(String uids, GetUsersInter back) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getUserInfo(uids, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray array) {
                        super.onNext(array);
                        if (array != null && array.getError() == 0 && array.data != null) {
                            back.getUserInfoSuccess(new ArrayList<>(array.data));
                        } else {
                            back.getUserInfoFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        back.getUserInfoFailure();
                    }
                });
    }

    /**
     * Recipients of an up/down-seat message: with the Cocos room mute on (type 51, or type 5 with
     * live 17 or 18) a game team member sends only to the game team; everyone else sends to all ("").
     */
    public static String getToUids(int typeId, int live, int currentUid, boolean cocosRoomMute) {
        boolean gameRoom = typeId == 51 || (typeId == 5 && (live == 17 || live == 18));
        if (gameRoom && cocosRoomMute && RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(currentUid)) {
            return RoomListEvenBusUtils.getInstanse().getGameTableUids();
        }
        return "";
    }

    /**
     * Writes every field of the pushed json over the old room data json and returns the result.
     */
    public static String insertNewData(String newJson, String oldJson) throws Exception {
        JSONObject oldObject = TextUtils.isEmpty(oldJson) ? new JSONObject() : new JSONObject(oldJson);
        JSONObject newObject = new JSONObject(newJson);
        Iterator<String> keys = newObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            oldObject.put(key, newObject.get(key));
        }
        return oldObject.toString();
    }

    /**
     * Asks the server whether the app is under review; only when it is not is the H5 page shown.
     */
    public static void isAppInCheck(Context context, String url) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).isAppInCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IsNewUserBean>() {
                    @Override
                    public void onNext(IsNewUserBean bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getError() == 0 && bean.getData() != null
                                && bean.getData().getIscheck() == 0 && context instanceof Activity
                                && !((Activity) context).isFinishing()) {
                            new BaseCommonSocketH5Pop((Activity) context, url, new H5OtherOperateBean());
                        }
                    }
                });
    }

    /**
     * True while the rebuilt room screen (rebuildroom) is the live room.
     */
    public static boolean userRebuildRoomLayout() {
        return AppManager.getAppManager().activityClassIsLive(com.brarofen.rebuildroom.activity.CommonChatRoomActivity.class);
    }

    /**
     * True when the screen is taller than 16:9, leaving room to size the player to the video.
     */
    public static boolean isAppRatioRight() {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = Math.max(dm.widthPixels, dm.heightPixels);
        return w > 0 && h * 9 > w * 16;
    }

    /**
     * Answers a newcomer's team invitation (status 2 ignores it).
     */
    public static void inviteJoinTeam(int uid, int inviteid, int status) {
        int platform;
        try {
            platform = Integer.parseInt(PlatformUtil.getPlatform());
        } catch (NumberFormatException e) {
            platform = 0;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .inviteJoinTeam(uid, inviteid, status, "json", platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    /**
     * Fetches the newcomer recommendation and hands it on when the server has one.
     */
    public static void getNewcomerRecommendationInter(PushNewcomerRecommendationInter inter) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .newcomerRecommendation("json", PlatformUtil.getPlatform())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewcomerRecommendationBean>() {
                    @Override
                    public void onNext(NewcomerRecommendationBean bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getError() == 0 && bean.getData() != null && inter != null) {
                            inter.push(bean);
                        }
                    }
                });
    }
}
