/*
 * Static helpers that send requests through the YueWanService built by CommonServiceFactory,
 * subscribing on the IO scheduler and handling results on the Android main thread. Several calls
 * ignore the response beyond CommonObserver's own handling, while others store results in the MMKV
 * config (tgid, newudid, device mac, report flag) so later calls can skip work. Cancelling
 * declarations chains a lookup and a removal per id, and the order lookup shows a dialog and
 * reports back through DianDanInter.
 */
package com.brarofen.yuewan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.GetTGIDBean;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.DianDanBean;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NetUtils {
    /**
     * Callback for getOneOrderRechargeInfo; per request one of its methods runs, on the main
     * thread, after the loading dialog is closed.
     */
    public interface DianDanInter {
        void success(DianDanBean info);
        void failure();
    }

    /**
     * Sends kind and type with a fixed "json" format and a fixed last argument of 4; the response
     * is passed to CommonObserver and not inspected, so the caller never learns of failure.
     */
    public static void statisticalSquare(int kind, int type) {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .statisticalSquare("json", kind, type, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {

                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 取消表白
     */
    public static void quxiaoBiao(List<Integer> teacherIds, int tuid, int utype) {
        // Each id starts its own request chain; the chains may run concurrently and finish in any
        // order, and an empty list sends nothing.
        for (int i = 0; i < teacherIds.size(); i++) {
            final int tId = teacherIds.get(i);
            CommonServiceFactory.getInstance().createService(YueWanService.class)
                    .getBiaoBaiInfo("json", tId, tuid, utype)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<GuanMingInfoBean>() {
                        @Override
                        public void onNext(GuanMingInfoBean guanMingInfoBean) {
                            super.onNext(guanMingInfoBean);
                            // Removal happens only when the lookup returns error code 0; the
                            // teacher id and record id sent to removeBiaoBai come from the lookup
                            // response rather than tId, while tuid and utype are this method's own
                            // arguments.
                            if (guanMingInfoBean != null && guanMingInfoBean.getError() == 0) {
                                //移除宣言
                                CommonServiceFactory.getInstance().createService(YueWanService.class)
                                        .removeBiaoBai("json", guanMingInfoBean.getTeacherid(), guanMingInfoBean.getId(), tuid, utype)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver<ErrorBean>() {
                                            @Override
                                            public void onNext(ErrorBean bean) {
                                                super.onNext(bean);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * The mac is written to MMKV before the request, so it stays stored even if binding fails; the
     * response is not checked.
     */
    public static void addOddsMac(String mac) {
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, mac);
        String token = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_DEVICE_TOKEN);
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .bindDevice(mac, 1, token, PlatformUtil.getPlatform())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取TGID
     */
    public static void getTGID() {
        String readTGID = MmkvConfigUtils.getInstance().readString("tgid");
        // A stored tgid ends the method, so requests are made only until one succeeds; an empty
        // channel code or udid also returns without a request, leaving a later call to try again.
        if (TextUtils.isEmpty(readTGID)) {
            String channelCode = ReportUtils.getUMChannelCode();
            if (!TextUtils.isEmpty(channelCode)) {
                String udid = ReportUtils.getUDID();
                if (!TextUtils.isEmpty(udid)) {
                    // The udid is saved under "newudid" before the request, whatever its outcome.
                    MmkvConfigUtils.getInstance().writeString("newudid", udid);
                    String madeChannel = HumeSDK.getChannel(AppContext.mAppContext);
                    // A null or empty Hume channel becomes "" so the request always carries a
                    // non-null third argument.
                    if (TextUtils.isEmpty(madeChannel)) {
                        madeChannel = "";
                    }
                    CommonServiceFactory.getInstance().createService(YueWanService.class)
                            .getUmengQuCookie(channelCode, udid, madeChannel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<GetTGIDBean>() {
                                @Override
                                public void onNext(GetTGIDBean bean) {
                                    super.onNext(bean);
                                    // The tgid is stored only when error is 0 and data holds a
                                    // non-empty tgid; any other response leaves storage unchanged,
                                    // so the next getTGID call retries.
                                    if (bean != null && bean.getError() == 0 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getTgid())) {
                                        MmkvConfigUtils.getInstance().writeString("tgid", bean.getData().getTgid());
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            }
        }
    }

    /**
     * 上报真实渠道
     */
    public static void reportRealChannel() {
        // The "report_real_channel" flag makes the report one-shot: it is set only after a
        // response with error 0, so an error or non-zero code lets a later call report again.
        boolean report = MmkvConfigUtils.getInstance().readBoolean("report_real_channel");
        if (!report) {
            String channelCode = ReportUtils.getUMChannelCode();
            if (!TextUtils.isEmpty(channelCode)) {
                // The request runs only when ReportUtils.prepareMac invokes this lambda;
                // reportRealChannel itself takes no arguments.
                ReportUtils.prepareMac(() ->
                        CommonServiceFactory.getInstance().createService(YueWanService.class)
                                .reportRealChannel()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver<BaseBean1>() {
                                    @Override
                                    public void onNext(BaseBean1 bean) {
                                        super.onNext(bean);
                                        if (bean.error == 0) {
                                            MmkvConfigUtils.getInstance().writeBoolean("report_real_channel", true);
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));
            }
        }
    }

    public static void getOneOrderRechargeInfo(Context context, int orderId, DianDanInter callback) {
        // The dialog opened here is closed in both onNext and onError before the callback runs.
        CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getOneOrderRechargeInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<DianDanBean>() {
                    @Override
                    public void onNext(DianDanBean info) {
                        super.onNext(info);
                        CommonDialog.cancelDialog();
                        if (info != null) {
                            // Here error code 1, not 0, counts as success; a null body or any
                            // other code, for example 0, goes to failure.
                            if (info.getError() == 1) {
                                callback.success(info);
                            } else {
                                callback.failure();
                            }
                        } else {
                            callback.failure();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        callback.failure();
                    }
                });
    }
}
