/*
 * Fetches chat user profiles from the IM service, optionally trying the room's joined-user map
 * first, and converts a profile into the socket message form. getUsersInfo reports through
 * GetUsersInter. A cache hit or a cache-miss fetch delivers one ChatUserInfo. A non-cache fetch
 * delivers the whole list after registering each user with RoomUsersHelp. An empty id, an error
 * code, empty data or a network error gives failure. Every request carries the app's version name
 * from getLocalVersionName, and the static isupdate flag is shared state that
 * convertChatUserInfoToSocketUserInfo consumes and resets.
 */
package com.brarofen.nim.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.bean.ChatUserArray;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.nim.bean.SocketUserInfo;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UsersInfoUtils {

    /**
     * Pending value copied into the next SocketUserInfo converted with isUpdate true; that
     * conversion sets it back to -1, so -1 means nothing is pending.
     */
    public static int isupdate = -1;//是否刷新用户信息
    public static int itemListSize = 0;//房间用户列表总数

    /**
     * Requests run on the io scheduler and results are observed on AndroidSchedulers.mainThread(),
     * so network-path callbacks arrive on the main thread. isCache only decides whether the
     * joined-user map is checked first.
     */
    public static void getUsersInfo(Context context, String userId, boolean isCache, final GetUsersInter getUsersInter) {
        if (isCache && (!TextUtils.isEmpty(userId))) {
            ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(userId);
            if (userInfo != null) {
                getUsersInter.getUserInfoSuccess(userInfo);
            } else {
                // Cache miss: only the first record of the response is delivered, and it is not
                // registered with RoomUsersHelp.
                CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getUserInfo(userId, "json",getLocalVersionName(context)).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray imUserArray) {
                        super.onNext(imUserArray);
                        // A non-zero error code, missing data or an empty list all count as
                        // failure.
                        if (imUserArray.getError() == 0 && imUserArray != null && imUserArray.data != null && imUserArray.data.size() > 0) {
                            ChatUserInfo userInfo = imUserArray.data.get(0);
                            if (userInfo != null) {
                                getUsersInter.getUserInfoSuccess(userInfo);
                            } else {
                                getUsersInter.getUserInfoFailure();
                            }
                        } else {
                            getUsersInter.getUserInfoFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUsersInter.getUserInfoFailure();
                    }

                });
            }
        } else if (!TextUtils.isEmpty(userId)) {
            CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).getUserInfo(userId, "json",getLocalVersionName(context)).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatUserArray>() {
                @Override
                public void onNext(ChatUserArray imUserArray) {
                    super.onNext(imUserArray);
                    if (imUserArray.getError() == 0 && imUserArray != null && imUserArray.data != null && imUserArray.data.size() > 0) {
                        List<ChatUserInfo> userList = new ArrayList<ChatUserInfo>();
                        for (ChatUserInfo userInfo : imUserArray.data) {
                            // Unlike the cache-miss branch, this path registers every returned
                            // user with RoomUsersHelp and delivers the full list rather than the
                            // first entry.
                            RoomUsersHelp.getInstance().addUserInfo(userInfo);
                            userList.add(userInfo);
                        }
                        if (userList.size() > 0) {
                            getUsersInter.getUserInfoSuccess(userList);
                        } else {
                            getUsersInter.getUserInfoFailure();
                        }
                    } else {
                        getUsersInter.getUserInfoFailure();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getUsersInter.getUserInfoFailure();
                }
            });
        } else {
            // A null or empty userId fails at once without any request.
            getUsersInter.getUserInfoFailure();
        }
    }

    /**
     * Returns the package's versionName, or an empty string when the lookup throws
     * NameNotFoundException; the value is sent as the third argument of each getUserInfo request.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 类型转换
     */
    public static SocketUserInfo convertChatUserInfoToSocketUserInfo(ChatUserInfo chatUserInfo, boolean isUpdate) {
        SocketUserInfo socketUserInfo = new SocketUserInfo();
        // A null source yields null, so callers must check the result.
        if (chatUserInfo == null) return null;
        socketUserInfo.setUid(chatUserInfo.getUid());//用户ID
        socketUserInfo.setNickname(chatUserInfo.getNickname());//用户名称
        socketUserInfo.setViplevel(chatUserInfo.getViplevel());//vip等级
        socketUserInfo.setVipuid(chatUserInfo.getVipuid());//勇士vid
        socketUserInfo.setTeacher(chatUserInfo.getTeacher());//红v等级
        socketUserInfo.setMedal(chatUserInfo.getMedal());//用戶勇士等级
        socketUserInfo.setVipicon(chatUserInfo.getVipicon());//勇士icon
        socketUserInfo.setColor(chatUserInfo.getColor());//昵称颜色
        socketUserInfo.setPendant(chatUserInfo.getPendant());//飘浮物
        socketUserInfo.setBubble(chatUserInfo.getBubble());//气泡
        socketUserInfo.setBubble_app(chatUserInfo.getBubble_app());
        socketUserInfo.setPlatforms(chatUserInfo.getPlatforms());
        socketUserInfo.setGuard(chatUserInfo.getGuard());//守護信息
        socketUserInfo.setAvatar(chatUserInfo.getAvatar());//头像
        socketUserInfo.setSex(chatUserInfo.getSex());//性别
        // A missing or empty time is replaced with the current time from TimeUtil.getNowTime().
        socketUserInfo.setTime(TextUtils.isEmpty(chatUserInfo.getTime()) ? TimeUtil.getNowTime() : chatUserInfo.getTime());
        // Only a conversion with isUpdate true carries the pending isupdate value, and it resets
        // the flag so the value is used once; e.g. with isupdate 1 this result gets 1 and the next
        // such call gets -1.
        if (isUpdate) {
            socketUserInfo.setIsupdate(isupdate);
            isupdate = -1;
        } else {
            socketUserInfo.setIsupdate(-1);
        }
        return socketUserInfo;
    }

}
