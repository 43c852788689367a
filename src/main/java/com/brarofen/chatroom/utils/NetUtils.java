/*
 * Sends reports and requests to the chat-room backend through ChatRoomService built by
 * CommonServiceFactory. Each call subscribes on the io scheduler and delivers on the Android main
 * thread to a CommonObserver. Results are dropped, stored in MMKV (user profile, review state, mp3
 * directory), or handed to the RoomDetailInter and CheckMiState callbacks. Several reports read
 * the current uid from MMKV, which flushUserInfo writes, so before that has stored one they send
 * 0. Two static fields hold a throttle timestamp for stream-state reports and a counter of remote
 * video stream events.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.yuewan.entity.AppVersionCheckBean;
import com.brarofen.yuewan.entity.DirMp3Bean;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.yuewan.entity.ErrorBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.group.bean.IndexInfoBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NetUtils {

    /**
     * Time in epoch milliseconds of the last stream-state send; it starts at 0, so the first call
     * always sends.
     */
    private static long lastScreenShareStreamReportTime;
    /**
     * Raised and reset by setRemoteVideoStreamCount and compared with 30 by
     * checkRemoteVideoStreamCount.
     */
    private static long receiveRemoteVideoStreamCount;

    /**
     * Sends one voice-time report per room entry in the RoomUtils map whose voice time is above 0,
     * with os "4", then empties the map.
     */
    public static void reportAllVoice() {
        try {
            // Uid 0 is sent when no current uid has been stored.
            int currentUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
            for (Integer key : RoomUtils.getMapReportVoice().keySet()) {
                int timeVoice = RoomUtils.getMapReportVoice().get(key).getTimeVoice();
                if (timeVoice > 0) {
                    timeVoice = RoomUtils.getMapReportVoice().get(key).getTimeVoice();
                    if (timeVoice > 0) {
                        String timeend = RoomUtils.getMapReportVoice().get(key).getTimeEnd();
                        String value = RoomUtils.getMapReportVoice().get(key).getValue();
                        reportVoiceTime(key, currentUid, timeVoice, timeend, value, "4");
                    }
                }
            }
        } catch (Exception e) {
        }
        // Clearing after the loop means each collected entry is sent at most once.
        RoomUtils.getMapReportVoice().clear();
    }

    /**
     * Fire-and-forget: the response and any error only reach the CommonObserver defaults.
     */
    public static void reportVoiceTime(int roomuid, int cuid, int seconds, String timesamp, String timestr, String os) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportCurrentVoice(roomuid, cuid, seconds, timesamp, timestr, os)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean baseBeanCommon) {
                        super.onNext(baseBeanCommon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    public static void reportVoice(int roomId, int uid, String volume) {
        // The path dot joins ids and volume with underscores, e.g.
        // "Even_Report_LocalVoice_12_34_80" for room 12, uid 34, volume "80".
        ApmDotHelper.dotUserPath("RoomModule","Even_Report_LocalVoice_" + roomId + "_" + uid + "_" + volume);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportVoice(roomId, uid, volume)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public static void reportRemoteVolume(int chanId, int uid, String level) {
        // Logged before the request, so the dot is recorded even if the request fails.
        ApmDotHelper.dotUserPath("RoomModule","Even_Report_RemoteVoice_" + chanId + "_" + uid + "_" + level);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportRemoteVolume(chanId, uid, level, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 上报网络质量
     */
    public static void reportNetworkQuality(int roomId, int txQuality, int rxQuality) {
        // The uid comes from MMKV, not from a parameter, so it is 0 until a uid has been stored.
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportNetworkQuality(roomId, uid, txQuality, rxQuality)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    public static void addOddsMac(String deviceMac) {
        // The MAC is saved locally before the request and stays saved whatever the server answers.
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, deviceMac);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).addOddsmac(deviceMac, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean commonErrorMsg) {
                        super.onNext(commonErrorMsg);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 检查是否过审
     */
    public static void checkMi() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).andCheck("json")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppVersionCheckBean>() {
                    @Override
                    public void onNext(AppVersionCheckBean commonCheckMi) {
                        super.onNext(commonCheckMi);
                        // The current version name is stored under "xiaomi_app_checked" only when
                        // error is 0, data is present and check is 0; any other reply leaves the
                        // earlier value in place.
                        if (commonCheckMi != null && commonCheckMi.getError() == 0 && commonCheckMi.getData() != null && commonCheckMi.getData().getCheck() == 0) {
                            MmkvDataUtils.getInstance().writeString("xiaomi_app_checked", AppUtil.getVersionName());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * 获取自己信息
     */
    public static void flushUserInfo() {
        // Fetches the user's own profile; nothing is returned to the caller, it only refreshes
        // MMKV.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getIndexInfo("json", "app", "android", 1, 2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IndexInfoBean>() {
                    @Override
                    public void onNext(IndexInfoBean indexUserInfoBean) {
                        super.onNext(indexUserInfoBean);
                        // When error is 0 the uid, creation time, avatar, VIP level and nickname
                        // are copied into MMKV, replacing earlier values.
                        if (indexUserInfoBean != null && indexUserInfoBean.getError() == 0) {
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, indexUserInfoBean.getData().getUid());
                            MmkvDataUtils.getInstance().writeLong(MmkvDataKey.DATAKEY_REGISTER_TIME, indexUserInfoBean.getData().getCreatetime());
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, indexUserInfoBean.getData().getAvatar());
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP, indexUserInfoBean.getData().getViplevel());
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, indexUserInfoBean.getData().getNickname());
                            // An isteacher of 1 is stored as true; every other value is stored as
                            // false.
                            boolean isteacher = indexUserInfoBean.getData().getIsteacher() == 1 ? true : false;
                            MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, isteacher);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取频道详情
     */
    public static void getRoomDetails(String roomId, RoomDetailInter roomDetailInter) {
        // Both callbacks are optional, and results arrive on the main thread through
        // RxUtil.io_main.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getWebRoomDetails(roomId, "json", ChatUtil.getPlatform(),6)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<WebRoomDetailsBean>() {
                    @Override
                    public void onNext(WebRoomDetailsBean info) {
                        super.onNext(info);
                        if (null != roomDetailInter) {
                            // success receives every bean that arrives, including one with a
                            // non-zero error, so callers must check it themselves.
                            roomDetailInter.success(info);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (null != roomDetailInter) {
                            // failure is called only when the request itself fails.
                            roomDetailInter.failure();
                        }
                    }
                });
    }

    /**
     * 获取MP3目录并保存
     */
    public static void getDirMp3() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getDIRMp3("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<DirMp3Bean>() {
                    @Override
                    public void onNext(DirMp3Bean commonMp3BgIamges) {
                        super.onNext(commonMp3BgIamges);
                        // A null or empty list leaves the stored path as it was; otherwise the
                        // list is joined into one string by PublicUtils and saved under
                        // CONFIGKEY_MP3_PATH. Request errors only reach the CommonObserver
                        // default.
                        if (commonMp3BgIamges.getData() != null && commonMp3BgIamges.getData().size() > 0) {
                            String imagesns = null;
                            imagesns = PublicUtils.getStrFromListByStr1(commonMp3BgIamges.getData());
                            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_MP3_PATH, imagesns);
                        }
                    }
                });
    }

    /**
     * 检测是否过审
     */
    public static void reCheckMiGameState(CheckMiState checkMiState) {
        // Unlike checkMi, this reports the outcome through CheckMiState.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).andCheck("json")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppVersionCheckBean>() {
                    @Override
                    public void onNext(AppVersionCheckBean commonCheckMi) {
                        super.onNext(commonCheckMi);
                        // A reply with a non-zero error or no data calls neither callback, so the
                        // caller gets no answer in that case.
                        if (commonCheckMi != null && commonCheckMi.getError() == 0 && commonCheckMi.getData() != null) {
                            // check 1 means cantJoin; any other check value stores the version
                            // name and calls canJoin.
                            if (commonCheckMi.getError() == 0 && commonCheckMi.getData() != null && commonCheckMi.getData().getCheck() == 1) {
                                if (checkMiState != null) {
                                    checkMiState.cantJoin();
                                }
                            } else {
                                MmkvDataUtils.getInstance().writeString("xiaomi_app_checked", AppUtil.getVersionName());
                                if (checkMiState != null) {
                                    checkMiState.canJoin();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (checkMiState != null) {
                            // A failed request is treated as not allowed to join.
                            checkMiState.cantJoin();
                        }
                    }
                });
    }

    public static void reportStreamState(int roomId) {
        long currentTimeMillis = System.currentTimeMillis();
        // At most one send per 10 seconds: calls at 0 s, 4 s and 11 s send at 0 s and 11 s. The
        // timestamp moves only when a request is sent, so a skipped call does not extend the wait.
        if (currentTimeMillis - lastScreenShareStreamReportTime >= 10 * 1000) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportStreamState(roomId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                    });
            lastScreenShareStreamReportTime = currentTimeMillis;
        }
    }

    public static boolean checkRemoteVideoStreamCount() {
        // True once 30 or more increments have happened since the last reset.
        return receiveRemoteVideoStreamCount >= 30;
    }

    public static void setRemoteVideoStreamCount(boolean isAdd) {
        // true adds one; false resets the count to 0.
        if (isAdd)
            receiveRemoteVideoStreamCount++;
        else
            receiveRemoteVideoStreamCount = 0;
    }

    /**
     * 新用户事件上报
     */
    public static void reportNewUserEven(String eventid) {
        // Sends only when the platform is "164" and the "isNewUserRecInRoom" flag in MMKV is true;
        // otherwise it returns before any request.
        if (!PlatformUtil.getPlatform().equals("164")) return;
        boolean newUserRec = MmkvDataUtils.getInstance().readBoolean("isNewUserRecInRoom", false);
        if (!newUserRec) return;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportTxcNewUserEven(eventid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean commonErrorMsg) {
                        super.onNext(commonErrorMsg);
                    }
                });
    }


    /**
     * Callback for getRoomDetails, invoked on the main thread.
     */
    public interface RoomDetailInter {
        void failure();

        void success(WebRoomDetailsBean info);
    }

    /**
     * Callback for reCheckMiGameState; a reply with a non-zero error or no data calls neither
     * method.
     */
    public interface CheckMiState {
        void cantJoin();

        void canJoin();
    }
}
