package com.brarofen.yuewan.utils;

import android.text.TextUtils;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ChatUserArray;
import com.brarofen.yuewan.inter.GetUsersInter;
import com.brarofen.yuewan.service.YueWanService;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches users' info (Chatroom/getUserInfo) for the gift pops.
 */
public class UserInfoUtils {

    /**
     * uids is one uid or several joined by commas. With single the callback gets the first user,
     * otherwise the whole list; an empty uids, an error answer or a failed request gives
     * getUserInfoFailure.
     */
    public static void getUsersInfo(String uids, boolean single, GetUsersInter inter) {
        if (TextUtils.isEmpty(uids)) {
            if (inter != null) {
                inter.getUserInfoFailure();
            }
            return;
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getUserInfo(uids, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray array) {
                        super.onNext(array);
                        if (inter == null) {
                            return;
                        }
                        if (array == null || array.getError() != 0 || array.data == null || array.data.isEmpty()) {
                            inter.getUserInfoFailure();
                        } else if (single) {
                            inter.getUserInfoSuccess(array.data.get(0));
                        } else {
                            inter.getUserInfoSuccess(new ArrayList<>(array.data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (inter != null) {
                            inter.getUserInfoFailure();
                        }
                    }
                });
    }
}
