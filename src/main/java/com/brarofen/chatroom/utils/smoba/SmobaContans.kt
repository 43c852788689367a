/*
 * Holds the configuration for an external platform integration: identifiers, key strings, API
 * endpoint URLs and H5 page URLs. Every getter except smobaAppid reads the current network
 * environment from SwitchNetEnvUtil on each call. Each one returns the test value only when that
 * environment is NetEnv.TEST, and the production value otherwise. Results therefore follow a
 * runtime environment switch, and a value cached before a switch stays stale. platId, appName and
 * smobaAppid are the same in both environments.
 */
package com.brarofen.chatroom.utils.smoba

import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil

/**
 * Declared as a Kotlin object, so there is a single instance and members are read as
 * SmobaContans.member.
 */
object SmobaContans {
    val platId = "PLAT_ID_PLACEHOLDER"
    val appName = "wzry"

    /**
     * Any environment other than NetEnv.TEST falls through to the production key string.
     */
    fun smobaPrivateKey(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "TEST_PRIVATE_KEY_PLACEHOLDER"
        else
            "PRODUCT_PRIVATE_KEY_PLACEHOLDER"
    }


    /**
     * Picks between two key strings by the same environment check as smobaPrivateKey.
     */
    fun smobaPublicKey(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr7db5oCq9ieYl98+iCiYkJBGxUjVJeZLd5Zpc/LFLUqoo7tOEYLm7WbRcn0nrc3Z+/mo3Ca4tqThBX6L2yU706vW+ybGSKrcBkdtvxtdlit+wR/jxr57kysGpy16nFvZ+p/RLIIGXJxcTJA3RzRTwPfRrt4tGjHgetLnFcv0cX9xlE4GuQrqesj/xAqLsyLt6xDwNuBM90JHIcJaxh1prcEJLI5BdnRvGzpWBD4MNPTUuCx52xFKB9uA/XEX9i0z2Ba2KI6bNka4LPlRGlMtcyS/qo5OdOSc+saQtCw7sXHrsmELaRuHD6qFQSvKse9989NVR+rH7ZMQcR+3okIDyQIDAQAB"
        else
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlo792jAcD9latMxCa4/BKsblJMHS5STjVHiyytfX5X+SW44v8ec1OMLNSPl+vn6ndOk/vLO+huv8xb3B8lFDNd45jXbXzRSxnIpQmOcNYgonuuui+09OSVi4aa2WHawitwsWrv3H5qvfVZYCVLLvbQsoIiMyAjTe57KS3b5xCfJGh9bjyAp87RGeW4d70fR1hOhLSesPJ2OiaUc4KQgULYu2EO8hTW10p6N01gTbuzfmSFAzkaATyJmlC98iMyqJZllNxIKwBt5jla0HVM+1ckOeGeyyP7tUWdDCT87hy4l4B1rEwqV8UgrqDSjcU4eNbTBlp5guhqd8rbMuti1P4wIDAQAB"
    }

    fun smobaAppid(): String {
        return "APP_ID_PLACEHOLDER"
    }
    /**
     * Switches between the test and production secret by the same environment check.
     */
    fun smobaSecret(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "TEST_SECRET_PLACEHOLDER"
        else
            "PRODUCT_SECRET_PLACEHOLDER"
    }

    /**
     * The name suggests user info, but the endpoint it returns is GetExplatSecret.
     */
    fun getUserInfoServer(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "https://api-test.nes.smoba.qq.com/pvpesport.sgamenes.commcgi.commcgi/GetExplatSecret"
        else
            "https://api.nes.smoba.qq.com/pvpesport.sgamenes.commcgi.commcgi/GetExplatSecret"
    }

    /**
     * Returns an endpoint URL and performs no check itself; userUnbind and createGame follow the
     * same pattern.
     */
    fun checkUserBind(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "https://api-test.nes.smoba.qq.com/pvpesport.cgi.externalgame.externalgame/CheckBind"
        else
            "https://api.nes.smoba.qq.com/pvpesport.cgi.externalgame.externalgame/CheckBind"
    }

    fun userUnbind(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "https://api-test.nes.smoba.qq.com/tipmp.user.authinfo_cgi.authinfo_cgi/UnBindPlatUserInfo"
        else
            "https://api.nes.smoba.qq.com/tipmp.user.authinfo_cgi.authinfo_cgi/UnBindPlatUserInfo"
    }

    fun createGame(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "https://api-test.nes.smoba.qq.com/pvpesport.cgi.externalgame.externalgame/CreateGame"
        else
            "https://api.nes.smoba.qq.com/pvpesport.cgi.externalgame.externalgame/CreateGame"
    }


    // 绑定厅的URL
    fun bindH5Url(): String {
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "https://h5-test.nes.smoba.qq.com/pvpesport.web.user.develop/#/check-bind"
        else
            "https://h5.nes.smoba.qq.com/pvpesport.web.user/#/check-bind"
    }


    // 对战厅的URL
    fun gameNewH5Url(): String {
        // The returned URL ends with an empty childid query parameter, so callers must append the
        // id, which is not URL-encoded here.
        return if (SwitchNetEnvUtil.getCurNetEnv(NetEnv.PRODUCT) == NetEnv.TEST)
            "https://h5-test.nes.smoba.qq.com/pvpesport.next.user.develop/views/battle-room/room-quick?childid="
        else
            "https://h5.nes.smoba.qq.com/pvpesport.next.user/views/battle-room/room-quick?childid="
    }
}
