package com.brarofen.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask

/**
 * Pays an order string signed by the server through Alipay's PayTask, off the main thread as the
 * SDK requires, and reports on the main thread: resultStatus 9000 is success, anything else fails
 * with ALI_PAY_ERROR and Alipay's memo.
 */
internal class AliPay {
    fun pay(curActivity: Activity, payData: String, payCallback: IPayCallback) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val result: Map<String, String>? = PayTask(curActivity).payV2(payData, true)
            val status = result?.get("resultStatus")
            mainHandler.post {
                if (status == "9000") {
                    payCallback.onSuccess()
                } else {
                    payCallback.onFailure(PayManager.ALI_PAY_ERROR, result?.get("memo") ?: "支付失败")
                }
            }
        }.start()
    }
}
