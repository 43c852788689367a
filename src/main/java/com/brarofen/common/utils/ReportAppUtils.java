/*
 * Sends device identifiers to the backend through CommonService and reacts to the replies, using
 * static methods that share no fields. Each method wraps its work in a callback handed to
 * ReportUtils.prepareMac, collects identifiers inside that callback, and issues one request on an
 * IO thread, with results observed on the main thread. reportDouYin posts a channel-attribution
 * bundle and records success in MMKV. reportMac stores the MAC and binds it to the saved device
 * token. checkBlackMac stores the MAC and, when the server answers with an error code, shows a
 * toast and posts an event.
 */
package com.brarofen.common.utils;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.LocalAddressUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.CheckMacBean;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ReportAppUtils {

    /**
     * Collects identifiers inside the prepareMac callback and posts them with the caller's
     * IfReportChannel value; a successful reply sets the stored IfReportChannel flag to true.
     */
    public static void reportDouYin(int IfReportChannel) {
        ReportUtils.prepareMac(() -> {
            String imei0 = ReportUtils.getIMEI(0);
            String imei1 = ReportUtils.getIMEI(1);

            // Joins the two SIM IMEIs: with both present the result is "A,B", with only the first
            // it is "A,", with only the second it is "B", and with neither it stays an empty
            // string.
            String imeiList = "";
            if (!TextUtils.isEmpty(imei0)) {
                imeiList = imei0 + ",";
            }
            if (!TextUtils.isEmpty(imei1)) {
                imeiList = imeiList + imei1;
            }
            String androidID = ReportUtils.getAndroidID();
            String mac = ReportUtils.getMax();

            String gaid = DeviceUtils.getUmengOaid(AppContext.mAppContext);

            String udid = ReportUtils.getUDID();

            // Falls back to ReportUtils.getUUID when no UDID is available.
            if (TextUtils.isEmpty(udid)) {
                udid = ReportUtils.getUUID();
            }

            String cmc_version;
            cmc_version = AppUtil.getVersionCode(AppContext.mAppContext) + "";

            String channelCode = ReportUtils.getUMChannelCode();

            // A null or empty Hume channel is normalised to an empty string before sending; the
            // IPv6 address below gets the same treatment.
            String ad_reqid;
            ad_reqid = HumeSDK.getChannel(AppContext.mAppContext);
            if (TextUtils.isEmpty(ad_reqid)) {
                ad_reqid = "";
            }

            String newudid = MmkvConfigUtils.getInstance().readString("newudid");

            String ipv6 = LocalAddressUtil.getIpv6();
            if (TextUtils.isEmpty(ipv6)) {
                ipv6 = "";
            }


            // The argument list is positional, so its order must follow reportChannel's
            // parameters; androidID fills both the second and the last slot.
            CommonServiceFactory.getInstance()
                    .createService(CommonService.class)
                    .reportChannel("json",
                            imeiList,
                            androidID,
                            mac,
                            gaid,
                            udid,
                            PlatformUtil.getPacketName(),
                            cmc_version,
                            channelCode,
                            IfReportChannel,
                            ad_reqid,
                            newudid,
                            ipv6,
                            androidID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EmptyBean>() {

                        @Override
                        public void onNext(EmptyBean entity) {
                            super.onNext(entity);
                            // The flag is written only on a successful reply; on error it keeps
                            // whatever value it had.
                            MmkvConfigUtils.getInstance().writeBoolean("IfReportChannel", true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        });
    }


    /**
     * Reads a fresh MAC, caches it under MMKV_DEVICE_MAC_ADDRESS, then binds it with the stored
     * device token and platform; reply and error handling add nothing beyond CommonObserver.
     */
    public static void reportMac() {
        ReportUtils.prepareMac(() -> {
            String mac = DeviceUtils.getNewMac();
            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, mac);
            String token = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_DEVICE_TOKEN);
            CommonServiceFactory.getInstance()
                    .createService(CommonService.class)
                    .bindDevice(mac, 1, token, PlatformUtil.getPlatform())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EmptyBean>() {

                        @Override
                        public void onNext(EmptyBean response) {
                            super.onNext(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });


        });
    }

    /**
     * Reads and caches the MAC as reportMac does, then asks the server to check it, sending 1 when
     * Wi-Fi is connected and 0 otherwise.
     */
    public static void checkBlackMac() {
        ReportUtils.prepareMac(() -> {
            String mac = DeviceUtils.getNewMac();
            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, mac);
            CommonServiceFactory.getInstance()
                    .createService(CommonService.class)
                    .checkMac(mac, NetworkUtil.isWifiConnected(AppContext.mAppContext) ? 1 : 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<CheckMacBean>() {
                        @Override
                        public void onNext(CheckMacBean response) {
                            super.onNext(response);
                            // A null reply or error code 0 counts as a pass; any other code shows
                            // the server's message, or a fixed fallback text when that message is
                            // empty, and posts EvenTagBean 5004 on the default EventBus.
                            if (response != null && response.getError() != 0) {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(response.getError_msg()) ? "设备异常" : response.getError_msg());
                                EventBus.getDefault().post(new EvenTagBean(5004));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });


        });
    }


}
