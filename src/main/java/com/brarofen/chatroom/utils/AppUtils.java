/*
 * Static helpers that request a phone verification code and build device identifiers.
 * verificationCode RSA-encrypts the request, Base64-encodes it, and sends it on an IO thread. It
 * reports to a callback on the main thread. getUDID and getUUID each derive a UUID string from the
 * Android ID in their own way. getUUID is never empty, since it falls back to a random UUID stored
 * under PREF_KEY_UUID.
 */
package com.brarofen.chatroom.utils;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.bean.GetCodeBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.common.aop.privacy.SettingsSecureHook;
import com.brarofen.common.aop.privacy.TelephonyManagerHook;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.util.UUID;

/**
 * Description:项目常用的静态方法
 */
public class AppUtils {

    /**
     * Each outcome reaches the callback: verificationsuccess with the session id when error is 0.
     * Otherwise verificationfails gets the server's code and message, or -1 and a fixed message
     * when the response is null, the request errors, or building the request throws.
     */
    public static void verificationCode(final VerificationCodeBack verificationCodeBack, String phoneNumber, String type) {
        try {
            // 先拼接需要加密的原文
            String source = "||brarofen|" + new GetCodeBean("", phoneNumber, type, "4").toString();
            String destination = "";
            PublicKey publicKey = RSAUtils.loadPublicKey(Urls.LOGIN_KEY);
            byte[] RSADatas = RSAUtils.encryptData(source.getBytes(), publicKey);
            destination = Base64Utils.encode(RSADatas);
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .requestCode(destination, "json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PhoneCodeBean>() {
                        @Override
                        public void onNext(PhoneCodeBean phoneCodeBean) {
                            super.onNext(phoneCodeBean);
                            if (phoneCodeBean != null && phoneCodeBean.getError() == 0) {
                                verificationCodeBack.verificationsuccess(phoneCodeBean.getSessionid());
                            } else {
                                // A null response gives code -1; a blank error_msg is replaced by
                                // the fixed failure text, so error 1001 with an empty message
                                // reports (1001, fixed text).
                                verificationCodeBack.verificationfails(phoneCodeBean != null ? phoneCodeBean.getError() : -1, phoneCodeBean == null || TextUtils.isEmpty(phoneCodeBean.getError_msg()) ? "验证码获取失败" : phoneCodeBean.getError_msg()
                                );
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            verificationCodeBack.verificationfails(-1, "验证码获取失败");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            verificationCodeBack.verificationfails(-1, "验证码获取失败");
        }
    }

    public static String getUDID(Context mContext){
        String ANDROID_ID = SettingsSecureHook.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An Android ID equal to this constant is treated as not unique and falls through to the
        // device ID path.
        final String ANDROID_NON_UNIQUE_ID = "9774d56d682e549c";
        UUID uuid = null;
        final String androidId = ANDROID_ID;
        try {
            if (androidId != null && !ANDROID_NON_UNIQUE_ID.equals(androidId)) {
                // nameUUIDFromBytes gives a name-based (MD5, version 3) UUID, so the same Android
                // ID always maps to the same result.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                // androidId为已知的重复值时，改用DeviceId生成
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == 0){
                    final String deviceId = TelephonyManagerHook.getDeviceId(((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)));
                    // A null device ID yields a random UUID, which differs on every call.
                    uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                }
            }
            if (uuid != null) {
                return uuid.toString();
            }
        } catch (UnsupportedEncodingException e) {
        }
        return "";
    }

    /**
     * 根据Android_ID生成设备uuid，为空时使用本地保存的随机uuid
     *
     * @param context
     */
    public static String getUUID(Context context) {
        String uuid = getDeviceUUid(context);
        if (TextUtils.isEmpty(uuid)) {
            uuid = getAppUUid();
        }
        return uuid;
    }

    /**
     * Reads the stored UUID, or creates and stores one on first use, so later calls return the
     * stored value.
     */
    private static String getAppUUid() {
        String temp = MmkvDataUtils.getInstance().readString("PREF_KEY_UUID");
        if (TextUtils.isEmpty(temp)) {
            temp = UUID.randomUUID().toString();
            MmkvDataUtils.getInstance().writeString("PREF_KEY_UUID", temp);
        }
        return temp;
    }

    private static String getDeviceUUid(Context context) {
        String androidId = getAndroidID(context);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        UUID uuid;
        // The most significant bits are the Android ID's hashCode sign-extended to 64 bits, and
        // the least significant bits are the same hash shifted left 32, with the low 32 bits zero.
        // A hash of 1 gives 00000000-0000-0001-0000-000100000000. Different IDs with equal hashes
        // give equal results.
        uuid = new UUID(androidId.hashCode(), ((long) androidId.hashCode() << 32));
        return uuid.toString();
    }

    /**
     * 获取Android_ID
     *
     * @param context
     */
    public static String getAndroidID(Context context) {
        return DeviceUtils.getANDROIDID(context);
    }


    /**
     * Responses and request errors are delivered on the main thread, but a failure while building
     * the request calls verificationfails on the caller's thread.
     */
    public interface VerificationCodeBack {
        void verificationsuccess(String sessionid);

        void verificationfails(int code, String error_msg);
    }
}
