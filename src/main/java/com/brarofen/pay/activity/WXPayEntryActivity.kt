/*
 * Receives WeChat SDK responses and turns them into IPayCallback calls. onCreate and onNewIntent
 * pass the launching intent to an IWXAPI built from PayManager's app ID. The SDK then calls
 * onResp, which maps the error code onto the callback held by WeChatCallbackSingleton and closes
 * the activity.
 */
package com.brarofen.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatCallbackSingleton

open class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an app ID from PayManager.init no API is created, so this intent is not handled
        // and onNewIntent later returns early.
        if(PayManager.getWeiXinAppId() != null) {
            api= WXAPIFactory.createWXAPI(this,PayManager.getWeiXinAppId())
            api?.handleIntent(intent, this)
        }
    }

    override fun onNewIntent( intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if(api==null)
            return
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}
    /**
     * Desc:成功状态为 0，取消状态为 -2，失败状态为 -1
     */
    override fun onResp(baseResp: BaseResp) {
        val code = baseResp.errCode
        // When no callback is stored, the response is dropped but the activity still finishes.
        val callback = WeChatCallbackSingleton.getInstance().payCallBack()
        callback?.apply {
            when (code) {
                PayManager.WE_CHAT_PAY_SUCCESS -> onSuccess()
                PayManager.WE_CHAT_PAY_ERROR -> onFailure(PayManager.WE_CHAT_PAY_ERROR, "错误")
                PayManager.WE_CHAT_PAY_CANCEL -> onFailure(PayManager.WE_CHAT_PAY_CANCEL, "用户取消")
                else -> {
                    //非微信支付类型的回调
                    if (baseResp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
                        // Other codes on non-pay responses report that WeChat pay was not used;
                        // a pay response with any other code reports failure with that code.
                        onFailure(-1, "没有使用微信支付")
                    } else {
                        onFailure(code, "错误")
                    }
                }
            }
        }
        // Finishes after every response, whether or not a callback ran, so the entry activity does
        // not stay open.
        finish()
    }
}
