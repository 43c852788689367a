/*
 * Turns a server WeChat order response into a payment attempt and reports the outcome to Unity as
 * the JSON of the shared ReturnResult. Code 0 hands the order data to PayManager.payWeChat, whose
 * callback fills in success or the SDK's error. Code 8 with data shows a recharge tips popup
 * instead of replying. Code 8 without data, other codes and request errors are reported straight
 * back.
 */
package com.brarofen.unity

import androidx.fragment.app.FragmentActivity
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.pop.BaseRoomRechargeTipsPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult

/**
 * The data field of returnResult is overwritten for each outcome, and the whole object is then
 * serialized.
 */
class WeChatPayObserver(
    val curActivity: FragmentActivity,
    private val returnResult: ReturnResult
) : CommonObserver<BaseResp<WeChatPayData>>() {
    override fun onNext(response: BaseResp<WeChatPayData>) {
        super.onNext(response)
        if (response.code == 0) {
            PayManager.payWeChat(
                curActivity,
                response.data,
                object : IPayCallback {
                    override fun onSuccess() {
                        returnResult.data = CommonData(code = 0, message = "支付成功")
                        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        returnResult.data =
                            CommonData(code = errorCode, message = message)
                        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }
                }
            )
        } else if (response.code == 8) {
            // The amount comes typed from WeChatPayData.money rather than from parsed JSON, and
            // null data falls through to a plain error reply.
            val weChatPayData = response.data
            if (weChatPayData != null) {
                // When the activity is finishing, no popup is shown and Unity gets no reply.
                if (!curActivity.isFinishing) {
                    val popupRoomRecharge = BaseRoomRechargeTipsPop(
                        curActivity
                    )
                    popupRoomRecharge.updateContent(response.message, weChatPayData.money)
                    popupRoomRecharge.showPopupWindow()
                }
            } else {
                returnResult.data = CommonData(code = response.code, message = response.message)
                UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
            }
        } else {
            returnResult.data = CommonData(code = response.code, message = response.message)
            UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Request errors use code -1 with the throwable's message, which may be null.
        returnResult.data = CommonData(code = -1, message = e.message)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
    }
}
