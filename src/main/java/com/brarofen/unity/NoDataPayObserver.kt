/*
 * Reports the result of a payment request that needs no client-side SDK step. A response code of 0
 * is sent to Unity as success, and anything else is sent as a failure carrying the server code and
 * message.
 */
package com.brarofen.unity

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult

class NoDataPayObserver(private val returnResult: ReturnResult) : CommonObserver<BaseResp<RespNoData>>() {
    override fun onNext(response: BaseResp<RespNoData>) {
        super.onNext(response)
        if (response.code == 0) {
            returnResult.data = CommonData(code = 0, message = "支付成功")
            UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
        } else {
            // A missing server message falls back to a fixed failure text.
            val msg = response.message ?: "支付失败"
            returnResult.data = CommonData(code = response.code, message = msg)
            UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Request errors report code -1 with fixed text rather than the exception message.
        returnResult.data = CommonData(code = -1, message = "支付失败")
        UnityRoomProcessHelper.nativeCallUnity?.invoke(GsonUtil.toJson(returnResult))
    }
}
