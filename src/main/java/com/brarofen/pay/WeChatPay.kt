package com.brarofen.pay

import android.app.Activity
import android.text.TextUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends a signed order to WeChat. The answer comes back through WXPayEntryActivity, which hands it
 * to the callback stored in WeChatCallbackSingleton.
 */
internal class WeChatPay {
    fun pay(curActivity: Activity, payData: WeChatPayData, payCallback: IPayCallback) {
        val appId = if (TextUtils.isEmpty(payData.appid)) PayManager.getWeiXinAppId() else payData.appid
        if (TextUtils.isEmpty(appId)) {
            payCallback.onFailure(PayManager.WEI_CHAT_APP_ID_ERROR, "微信AppId错误")
            return
        }
        val api = WXAPIFactory.createWXAPI(curActivity.applicationContext, appId, true)
        if (!api.isWXAppInstalled) {
            payCallback.onFailure(PayManager.WE_CHAT_UN_INSTALL, "未安装微信")
            return
        }
        if (api.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            payCallback.onFailure(PayManager.WE_CHAT_UN_SUPPORTED_SDK, "当前微信版本不支持支付")
            return
        }
        api.registerApp(appId)
        WeChatCallbackSingleton.getInstance().setPayCallBack(payCallback)
        val req = PayReq().apply {
            this.appId = appId
            partnerId = payData.partnerid
            prepayId = payData.prepayid
            packageValue = payData.packageX
            nonceStr = payData.noncestr
            timeStamp = payData.timestamp
            sign = payData.sign
        }
        if (!api.sendReq(req)) {
            WeChatCallbackSingleton.getInstance().setPayCallBack(null)
            payCallback.onFailure(PayManager.WE_CHAT_PAY_ERROR, "错误")
        }
    }
}
