/*
 * Fetches user profiles from the remote user-info endpoint and reports the outcome through a
 * GetUsersInter callback. Each request is built by the common service factory, runs on the RxJava
 * io scheduler and is delivered on the Android main thread. Single mode hands back the first
 * returned profile, and list mode hands back all of them. Every failure path, including network
 * errors and empty results, ends in getUserInfoFailure. The app's version name from
 * getLocalVersionName is sent with each request.
 */
package com.brarofen.commonlist.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.entity.ChatUserArray;
import com.brarofen.commonlist.entity.ChatUserInfo;
import com.brarofen.commonlist.entity.GetUsersInter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UsersInfoUtils {

    /**
     * A null or empty uids reports failure at once without any network call; otherwise uids is
     * passed unchanged as the query value.
     */
    public static void getUsersInfo(Context context, String uids, boolean isSingle, GetUsersInter getUsersInter) {
        // Only a non-empty uids takes the single path. With isSingle true and uids empty, control
        // falls to the else branch, whose empty check reports failure.
        if (isSingle && !TextUtils.isEmpty(uids)) {
            CommonServiceFactory.getInstance().createCommonService(CommonListService.class)
                    .getUserInfo(uids, "json", getLocalVersionName(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ChatUserArray>() {
                        @Override
                        public void onNext(ChatUserArray userArray) {
                            super.onNext(userArray);
                            // Error code 0 with a non-empty data list counts as success; any other
                            // code, or an empty list, is reported as failure.
                            if (userArray.getError() == 0 && userArray != null && userArray.data != null && userArray.data.size() > 0) {
                                // Only the first entry is delivered, even when the server returned
                                // several profiles.
                                ChatUserInfo userInfo = userArray.data.get(0);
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
                            // Network and parsing errors go to the same failure callback, so
                            // callers get one failure signal for every kind of problem.
                            getUsersInter.getUserInfoFailure();
                        }
                    });
        } else {
            if (!TextUtils.isEmpty(uids)) {
                CommonServiceFactory.getInstance().createCommonService(CommonListService.class)
                        .getUserInfo(uids, "json", getLocalVersionName(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ChatUserArray>() {
                            @Override
                            public void onNext(ChatUserArray userArray) {
                                super.onNext(userArray);
                                if (userArray.getError() == 0 && userArray != null && userArray.data != null && userArray.data.size() > 0) {
                                    // Copies data into a fresh list, so the callback receives its
                                    // own list rather than the response's. Unlike the single path,
                                    // null entries are copied as they are.
                                    List<ChatUserInfo> chatUserInfos = new ArrayList<>();
                                    for (ChatUserInfo userInfo : userArray.data) {
                                        chatUserInfos.add(userInfo);
                                    }
                                    if (chatUserInfos.size() > 0) {
                                        getUsersInter.getUserInfoSuccess(chatUserInfos);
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
                getUsersInter.getUserInfoFailure();
            }
        }

    }

    /**
     * Reads the versionName of this app's package. If the lookup throws NameNotFoundException, the
     * stack trace is printed and the initial empty value is returned.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
