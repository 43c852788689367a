/*
 * OkHttp interceptor that copies each outgoing request and stamps it with client identity headers
 * before passing it on. The values come from device utilities, channel SDKs and MMKV stores. The
 * User-Agent header is replaced, and the other headers are appended. If gathering values throws,
 * the error is printed and the request still proceeds with whatever headers were added before the
 * failure.
 */
package com.brarofen.common.net;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP请求header拦截器
 */
public class HeaderInterceptor implements Interceptor {
    private static final String USER_AGENT_HEADER_NAME = "User-Agent";
    private static final String userAgentHeaderValue = "Android Device";
    private static final String APP_PLATFORM = "platform";
    private static final String APP_VERSION_NAME = "appcode";
    private static final String USER_ID = "userid";
    private static final String PHONE_VERSION_CODE = "systemcode";//移动设备的操作系统版本
    private static final String PHONE_MODEL = "phonemodel";//移动设备的品牌和型号
    private static final String SUB_CHANNEL = "subchannel";//渠道商
    private static final String U_MEN_CODE = "umengcode";//友盟渠道
    private static final String CLIENT_MAC = "clientmac";//设备Mac地址
    private static final String SESSION_ID = "sessionid";//sessionId
    private static final String NEW_CLIENT_MAC = "newclientmac";//新的mac地址
    private static final String SM_DEVICE_ID = "smdeviceid";//数美deviceId

    //TGID 标识
    private static final String TGID = "tgid";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A builder over the original request, so the chain's request object itself is not
        // modified.
        Request.Builder builder = chain.request().newBuilder();
        try {
            String clientMac = DeviceUtils.getMac(DeviceUtils.getUmengOaid(AppContext.mAppContext));
            String newMac = DeviceUtils.getNewMac();
            //渠道号
            String umengCode = AppUtil.getUMChannelCode();
            String channel = "";
            // The channel source depends on the stored code: 5014 reads from HumeSDK, 5300 from
            // ChannelReaderUtil, and 5200 or 5600 from TurboHelper. Any other code, or null,
            // leaves the channel empty.
            if ("5014".equals(umengCode)) {
                channel = HumeSDK.getChannel(AppContext.mAppContext);
            } else if ("5300".equals(umengCode)) {
                channel = ChannelReaderUtil.getChannel(AppContext.mAppContext);
            } else if ("5200".equals(umengCode) || "5600".equals(umengCode)) {
                channel = TurboHelper.getChannel(AppContext.mAppContext);
            }

            //TGID
            String tGID = MmkvConfigUtils.getInstance().readString(TGID);

            // A brand of "X" and a model of "Y" produce "X Y". A null part appears as the text
            // "null".
            String deviceModel = SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel();
            // Only User-Agent is removed first. The other headers use addHeader, so a name already
            // on the request ends up with two values. Values go through orEmpty because OkHttp
            // rejects null header values. The user id falls back to -1 when no uid is stored.
            builder.removeHeader(USER_AGENT_HEADER_NAME)
                .addHeader(USER_AGENT_HEADER_NAME, userAgentHeaderValue)
                .addHeader(APP_PLATFORM, orEmpty(PlatformUtil.getPlatform()))
                .addHeader(APP_VERSION_NAME, orEmpty(AppUtil.getVersionName()))
                .addHeader(PHONE_VERSION_CODE, orEmpty(SystemUtil.getSystemVersion()))
                .addHeader(PHONE_MODEL, deviceModel)
                .addHeader(USER_ID, MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1) + "")
                .addHeader(U_MEN_CODE, orEmpty(umengCode))
                .addHeader(CLIENT_MAC, orEmpty(clientMac))
                .addHeader(NEW_CLIENT_MAC, orEmpty(newMac))
                .addHeader(SUB_CHANNEL, !TextUtils.isEmpty(channel) ? channel : "")
                .addHeader(SM_DEVICE_ID, orEmpty(CommonConfigUtils.shuMeiDeviceId))    //smid
                .addHeader(SESSION_ID, orEmpty(MmkvConfigUtils.getInstance().getSessionId())); //sessionId

            // The tgid header is sent only when a non-empty value is stored; otherwise it is
            // absent rather than empty.
            if (!TextUtils.isEmpty(tGID)) {
                builder.addHeader(TGID, tGID);
            }

            //在header中带上保存的cookie
            String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            // The stored cookie string is sent as-is, and only when non-empty.
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("Cookie", cookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a caught exception, so header gathering never blocks a request.
        return chain.proceed(builder.build());
    }

    private static String orEmpty(String value) {
        // Maps null to "" and leaves every other string unchanged, including empty ones.
        return value == null ? "" : value;
    }
}
