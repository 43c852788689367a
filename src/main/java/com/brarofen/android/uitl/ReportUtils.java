/*
 * Supplies device and channel identifiers for reporting, plus a callback that waits for an OAID
 * before reporting starts. Channel code, UDID and UUID values are cached in MMKV under fixed keys,
 * so after the first non-empty result every call returns the stored value. Each identifier falls
 * back in order: the stored value, then a value derived from the Android ID or telephony device
 * ID, then a random UUID or "0". Device lookups go to DeviceUtils with the application context
 * from AppContext. The OAID waits post to mHandler, so prepareMac and prepareOaid can call back
 * later.
 */
package com.brarofen.android.uitl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.aop.privacy.TelephonyManagerHook;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class ReportUtils {

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * every delayed callback runs on that thread.
     */
    private static Handler mHandler = new Handler();

    /**
     * 等待OAID就绪后回调（最多等待2秒，支持OAID时再等3秒）
     */
    public static void prepareMac(PrepareMacSuccess prepareMacSuccess) {
        // If the OAID is already present the callback runs at once; otherwise it is checked again
        // after 2000 ms.
        if (!TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
            prepareMacSuccess.prepareMacSuccess();
        } else {
            mHandler.postDelayed(() -> {
                if (!TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
                    prepareMacSuccess.prepareMacSuccess();
                } else {
                    // When the OAID is still empty but supported, the callback runs after 3000 ms
                    // more without checking again. On every path the callback runs exactly once.
                    if (DeviceUtils.supportOaid()) {
                        mHandler.postDelayed(() -> {
                            prepareMacSuccess.prepareMacSuccess();
                        }, 3000);
                    } else {
                        prepareMacSuccess.prepareMacSuccess();
                    }
                }
            }, 2000);
        }
    }
    /**
     * 等待OAID就绪后回调，等待时间由参数指定
     */
    public static void prepareOaid(PrepareMacSuccess prepareMacSuccess, int next, int delay_time) {
        // Same flow as prepareMac with caller-chosen delays, e.g. next=1000 and delay_time=500
        // call back within about 1500 ms.
        if (!TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
            prepareMacSuccess.prepareMacSuccess();
        } else {
            mHandler.postDelayed(() -> {
                if (!TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
                    prepareMacSuccess.prepareMacSuccess();
                } else {
                    if (DeviceUtils.supportOaid()) {
                        mHandler.postDelayed(() -> {
                            prepareMacSuccess.prepareMacSuccess();
                        }, delay_time);
                    } else {
                        prepareMacSuccess.prepareMacSuccess();
                    }
                }
            }, next);
        }
    }


    public interface PrepareMacSuccess {
        void prepareMacSuccess();
    }

    /**
     * 渠道号
     */
    public static String getUMChannelCode() {
        // When the stored code is empty, the channel reader's result, or "0" if that is empty too,
        // is written back, so the reader is consulted only once.
        String channel = MmkvDataUtils.getInstance().readString("STR_UMENG_CODE");
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelReaderUtil.getChannel(AppContext.mAppContext);
            if (TextUtils.isEmpty(channel)) {
                channel = "0";
            }
            MmkvDataUtils.getInstance().writeString("STR_UMENG_CODE", channel);
        }
        return channel;
    }

    public static String getIMEI(int card) {
        return DeviceUtils.getIMEI(AppContext.mAppContext, card);
    }

    /**
     * 设备唯一标识 UDID
     */
    public static String getUDID() {
        String udid = MmkvDataUtils.getInstance().readString("STR_UDID");
        if (TextUtils.isEmpty(udid)) {
            // A name-based UUID of the Android ID is used; otherwise the telephony device ID is
            // the source.
            String androidId = getAndroidID();
            try {
                // Only when the Android ID is missing or equals this fixed value is the telephony
                // device ID used instead.
                if (androidId == null || "9774d56d682e549c".equals(androidId)) {
                    // Without READ_PHONE_STATE, udid stays empty and nothing is stored, so the
                    // next call tries again.
                    if (ContextCompat.checkSelfPermission(AppContext.mAppContext, Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        String deviceId = TelephonyManagerHook.getDeviceId((TelephonyManager)
                                AppContext.mAppContext.getSystemService(Context.TELEPHONY_SERVICE));
                        UUID uuid;
                        if (deviceId != null) {
                            // nameUUIDFromBytes gives the same UUID for the same device ID each
                            // time. A random UUID is used only when the device ID is null, and it
                            // is then stored.
                            uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        udid = uuid.toString();
                    }
                } else {
                    udid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                }
            } catch (UnsupportedEncodingException e) {
            }
            if (!TextUtils.isEmpty(udid)) {
                MmkvDataUtils.getInstance().writeString("STR_UDID", udid);
            }
        }
        // Never returns null; an empty string means no identifier could be derived.
        return !TextUtils.isEmpty(udid) ? udid : "";
    }

    /**
     * androidId
     */
    public static String getAndroidID() {
        return DeviceUtils.getANDROIDID(AppContext.mAppContext);
    }

    public static String getUUID() {
        String uuid = MmkvDataUtils.getInstance().readString("STR_UUID");
        if (TextUtils.isEmpty(uuid)) {
            // The Android-ID-based value is preferred, and the random app UUID is used only when
            // no Android ID is available.
            uuid = getDeviceUUid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = getAppUUid();
            }
            // getAppUUid never returns an empty string, so a value is always stored here.
            MmkvDataUtils.getInstance().writeString("STR_UUID", uuid);
        }
        return uuid;
    }

    private static String getDeviceUUid() {
        String deviceUuid = MmkvDataUtils.getInstance().readString("STR_DEVICE_UUID");
        if (TextUtils.isEmpty(deviceUuid)) {
            String androidId = getAndroidID();
            if (TextUtils.isEmpty(androidId)) {
                return "";
            }
            // Both halves come from the same hash code. For a hashCode of 1, new UUID(1, 1L << 32)
            // gives "00000000-0000-0001-0000-000100000000".
            deviceUuid = new UUID(androidId.hashCode(), ((long) androidId.hashCode()) << 32).toString();
            MmkvDataUtils.getInstance().writeString("STR_DEVICE_UUID", deviceUuid);
        }
        return deviceUuid;
    }

    private static String getAppUUid() {
        String appUuid = MmkvDataUtils.getInstance().readString("STR_APP_UUID");
        if (TextUtils.isEmpty(appUuid)) {
            // The random UUID is stored, so it stays fixed until the stored value is cleared.
            appUuid = UUID.randomUUID().toString();
            MmkvDataUtils.getInstance().writeString("STR_APP_UUID", appUuid);
        }
        return appUuid;
    }

    public static String getMax() {
        return DeviceUtils.getMax(AppContext.mAppContext);
    }

    private static String getMacDefault() {
        return DeviceUtils.getMacDefault(AppContext.mAppContext);
    }

    private static String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }

    private static String getMacFromHardware() {
        return DeviceUtils.getMacFromHardware();
    }


    /**
     * 是否可以上报
     *
     * @return true   可以上报
     */
    public static boolean isAppCanReport() {
        // True only when the platform string equals one of these eight values; getPlatform is
        // called again for each comparison.
        return "4".equals(PlatformUtil.getPlatform()) || "24".equals(PlatformUtil.getPlatform())
                || "104".equals(PlatformUtil.getPlatform()) || "124".equals(PlatformUtil.getPlatform())
                || "144".equals(PlatformUtil.getPlatform()) || "154".equals(PlatformUtil.getPlatform())
                || "164".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform());
    }
}
