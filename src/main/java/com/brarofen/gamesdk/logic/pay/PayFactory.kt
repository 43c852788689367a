package com.brarofen.gamesdk.logic.pay

import android.app.Activity
import com.google.gson.Gson
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData

/**
 * Picks the payment for a pre-pay order's payType: 1 Alipay (result is the signed order string),
 * 2 WeChat (result is the order as JSON); both go through the app's PayManager.
 */
internal object PayFactory {

    const val ALI_PAY = 1
    const val WE_CHAT_PAY = 2

    fun getPay(payType: Int): Pay = Pay(payType)

    class Pay(private val payType: Int) {
        fun pay(curActivity: Activity, result: String?, payCallback: IPayCallback) {
            if (result.isNullOrEmpty()) {
                payCallback.onFailure(PayManager.WE_CHAT_PAY_ERROR, "订单信息错误")
                return
            }
            when (payType) {
                ALI_PAY -> PayManager.payAli(curActivity, result, payCallback)
                WE_CHAT_PAY -> PayManager.payWeChat(curActivity, Gson().fromJson(result, WeChatPayData::class.java), payCallback)
                else -> payCallback.onFailure(PayManager.WE_CHAT_PAY_ERROR, "不支持的支付方式")
            }
        }
    }
}
