/*
 * Maps an integer login type to a newly built LoginStrategy on every call; any value without a
 * branch here, such as 100, yields null, so callers must handle a missing strategy.
 */
package com.brarofen.gamesdk.logic.login

/**
 * 描述：登陆的类型工厂
 */
internal object LoginStrategyFactory {

    const val DIAN_DIAN_LOGIN = 100
    const val DIAN_DIAN_SMS_LOGIN = 200
    const val QQ_LOGIN = 300
    const val WEI_XIN_LOGIN = 400

    /**
     * 获取登录的Strategy对象
     * @param loginType 登录方式
     * @return 返回Strategy对象
     */
    internal fun getLoginStrategy(loginType: Int): LoginStrategy? {
        return when (loginType) {
            DIAN_DIAN_SMS_LOGIN -> DianDianSmsLogin()   // 电电游戏账户短信登录
            QQ_LOGIN -> QQLogin()       // QQ登录
            WEI_XIN_LOGIN -> WeiXinLogin()      // 微信登录
            else -> null
        }
    }
}
