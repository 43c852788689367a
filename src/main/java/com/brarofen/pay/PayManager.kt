/*
 * Entry point for WeChat and Alipay payments and the result codes they report. init stores the
 * WeChat app ID, which WXPayEntryActivity reads back through getWeiXinAppId, so init must run
 * before WeChat results arrive. Each pay method creates a fresh payment object and hands it the
 * activity, payment data and callback.
 */
package com.brarofen.pay

import android.app.Activity

object PayManager {
    /**
     * 微信支付成功后返回的code
     */
    const val WE_CHAT_PAY_SUCCESS = 0
    /**
     * 微信支付失败后返回的code
     */
    const val WE_CHAT_PAY_ERROR = -1
    /**
     * 当前微信支付取消
     */
    const val WE_CHAT_PAY_CANCEL = -2
    /**
     * 未安装微信的错误码
     */
    const val WE_CHAT_UN_INSTALL = 9001
    /**
     * 当前微信版本不支持微信支付的 sdk
     */
    const val WE_CHAT_UN_SUPPORTED_SDK = 9002
    /**
     * 微信AppId 出错
     */
    const val WEI_CHAT_APP_ID_ERROR = 9003

    /**
     * 支付宝支付成功的返回码
     */
    const val ALI_PAY_SUCCESS = 1
    /**
     * 支付宝支付错误的返回码
     */
    const val ALI_PAY_ERROR = -3



    /**
     * 微信支付注册的 key
     */
    private var WE_CHAT_APP_ID: String? = null

    @JvmStatic
    fun init(weChatAppId: String) {
        // Stays null until this is called; a later call replaces the stored ID.
        WE_CHAT_APP_ID = weChatAppId

    }

    @JvmStatic
    fun getWeiXinAppId(): String? {
        return WE_CHAT_APP_ID
    }

    /**
     * 微信支付
     */
    @JvmStatic
    fun payWeChat(curActivity: Activity, payData: WeChatPayData, payCallback: IPayCallback) {
        WeChatPay().pay(curActivity, payData, payCallback)
    }

    /**
     * 支付宝支付
     */
    @JvmStatic
    fun payAli(curActivity: Activity, payData: String, payCallback: IPayCallback) {
        val pay = AliPay()
        pay.pay(curActivity, payData, payCallback)
    }
}
