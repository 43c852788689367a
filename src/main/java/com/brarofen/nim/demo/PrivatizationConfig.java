/*
 * Chooses the IM SDK connection settings from the current platform and network environment.
 * getServerAddresses returns a full server set only for platform "114". getAppKey picks one of
 * three keys. NimSDKOptionConfig applies whichever values are non-null or non-empty.
 */
package com.brarofen.nim.demo;

import com.netease.nimlib.sdk.ServerAddresses;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

class PrivatizationConfig {

    /**
     * 私有化服务地址
     */
    static ServerAddresses getServerAddresses() {
        // Any other platform returns null, which leaves the SDK on its built-in servers.
        if("114".equals(PlatformUtil.getPlatform())){
            ServerAddresses serverAddresses = new ServerAddresses();
            serverAddresses.defaultLink = "link-sg.netease.im:7000";
            serverAddresses.lbs = "https://lbs.netease.im/lbs/conf.jsp";
            serverAddresses.nosSupportHttps = true;
            serverAddresses.nosUpload = "nosup-hz1.127.net";
            serverAddresses.nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}";
            serverAddresses.nosUploadLbs = "http://wannos.127.net/lbs";
            serverAddresses.nosUploadDefaultLink = "https://nosup-hz1.127.net";
            return serverAddresses;
        }
        return null;
    }

    static String getAppKey() {
        // Platform "124" is checked first and ignores the network environment.
        if("124".equals(PlatformUtil.getPlatform())){
            return "YOUR_NIM_APP_KEY_PLATFORM_124";
        }
        NetEnv curNetEnv = SwitchNetEnvUtil.getCurNetEnv();
        // && binds tighter than ||, so the test key is chosen when the environment is TEST, or
        // when "initNimSdkDebug" is true and the environment is DEFAULT. For example, the flag set
        // to false with TEST still yields the test key.
        if (MmkvConfigUtils.getInstance().readBoolean("initNimSdkDebug",false) && curNetEnv == NetEnv.DEFAULT || curNetEnv == NetEnv.TEST){
            //测试服
            return "YOUR_NIM_APP_KEY_TEST";
        }
        //正式服
        return "YOUR_NIM_APP_KEY_RELEASE";
    }
}
