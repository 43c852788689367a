/*
 * Singleton that reports a chat-room success event to the app's statistics helper, but only for
 * users the server marks as new. addGoTeamLog calls getUserIsNew on the io scheduler. On the main
 * thread it records two events, one tagged with the given cid and one with the uid read from MMKV
 * under currentUid.
 */
package com.brarofen.yuewan.utils;

import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.statistics.AppStatisticsHelp;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.NewUserBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppStatisticsUploadUtils {
    private static AppStatisticsUploadUtils sInstance;
    private int mCid;
    private AppStatisticsUploadUtils(){
    }

    /**
     * Double-checked creation under the class lock: the first caller builds the instance and later
     * callers reuse it.
     */
    public static AppStatisticsUploadUtils getInstance() {
        if (sInstance == null) {
            synchronized (AppStatisticsUploadUtils.class) {
                if (sInstance == null) sInstance= new AppStatisticsUploadUtils();
            }
        }
        return sInstance;
    }

    public void addGoTeamLog(final int cid) {
        mCid = cid;
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .getUserIsNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewUserBean>() {
                    @Override
                    public void onNext(NewUserBean baseBean) {
                        super.onNext(baseBean);
                        // All three checks must pass: no error, data present, and getNewX equal to
                        // 1. Any other response records nothing.
                        if (baseBean != null && baseBean.getError() == 0
                                &&baseBean.getData()!=null&& baseBean.getData().getNewX() == 1) {
                            // The event uses the cid captured by this call, e.g. cid 42 gives
                            // "_ACT_CID,cid=42", so overlapping calls each report their own value.
                            AppStatisticsHelp.statisticsEven("app_chatroom_driveSuccess","_ACT_CID,cid="+cid);
                            AppStatisticsHelp.statisticsEven("app_chatroom_driveSuccess","_NUM_UID,uid="+MmkvDataUtils.getInstance().readInt("currentUid"));
                        }
                        // mCid is reset to 0 after every response and on error, whatever the
                        // outcome.
                        mCid = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCid = 0;
                    }
                });
    }
}
