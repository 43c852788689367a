/*
 * Turns the server's Alipay order response into a payment attempt and reports the outcome to Unity
 * as the JSON of the shared ReturnResult. On error 0, the order data goes to PayManager.payAli and
 * the SDK callback fills in the result. On error 8, a recharge tips popup is shown instead and
 * Unity gets no reply. Any other error code, or a request error, is reported straight back.
 */
package com.brarofen.unity

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.yuewan.entity.AlipayBean
import com.brarofen.chatroom.pop.BaseRoomRechargeTipsPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult
import org.json.JSONObject

/**
 * The ReturnResult passed in is mutated: each outcome overwrites its data field before the whole
 * object is serialized, so its other fields are sent unchanged.
 */
class AliPayObserver(
    private val curActivity: FragmentActivity,
    private val returnResult: ReturnResult
) : CommonObserver<AlipayBean>() {
    override fun onNext(response: AlipayBean) {
        super.onNext(response)
        if (response.error == 0) {
            PayManager.payAli(
                curActivity,
                response.data!!,
                object : IPayCallback {
                    override fun onSuccess() {
                        returnResult.data = CommonData(code = 0, message = "支付成功")
                        // nativeCallUnity is nullable, so if no Unity bridge is set the result is
                        // silently dropped.
                        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        returnResult.data =
                            CommonData(code = errorCode, message = message)
                        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
                    }
                }
            )
        } else if (response.error == 8) {
            var money = ""
            // money stays empty when data is blank or is not a JSON object, and the popup is still
            // shown with that empty amount.
            if (!TextUtils.isEmpty(response.data)) {
                try {
                    val dataJson = JSONObject(response.data)
                    money = dataJson.optString("money")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // When the activity is finishing, no popup is shown and nothing is sent to Unity
            // either.
            if (!curActivity.isFinishing) {
                val popupRoomRecharge = BaseRoomRechargeTipsPop(curActivity)
                popupRoomRecharge.updateContent(response.error_msg, money)
                popupRoomRecharge.showPopupWindow()
            }
        } else {
            returnResult.data = CommonData(code = response.error, message = response.error_msg)
            UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Request failures report code -1 with the throwable's message, which may be null.
        returnResult.data = CommonData(code = -1, message = e.message)
        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
    }
}
