package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.geetest.captcha.GTCaptcha4Client
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.usercenter.Event
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.setting.bindaccount.data.GT4ListenerAdapter
import com.brarofen.usercenter.setting.event.GeeTestResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs the GeeTest captcha for an SMS code request. A passed captcha is put on EventBus as an event
 * carrying the captcha's result and the phone number (GeeTestResult unless the caller names
 * another), and the view model listening for that event then asks for the code; a failed or
 * cancelled captcha sends nothing.
 */
object GeeTestRepository {

    suspend fun geeTestStart(
        geeTestUtil: GTCaptcha4Client,
        phoneNumber: String,
        resultEvent: (String, String) -> Event = ::GeeTestResult
    ) {
        val result = suspendCancellableCoroutine<String?> { cont ->
            geeTestUtil.init(GeetestUtils.CAPTCHA_ID)
                .addOnSuccessListener(object : GT4ListenerAdapter() {
                    override fun onSuccess(acc: Boolean, msg: String) {
                        if (cont.isActive) cont.resume(if (acc) msg else null)
                    }
                })
                .addOnFailureListener { if (cont.isActive) cont.resume(null) }
                .verifyWithCaptcha()
        }
        if (result != null) {
            EventBus.produceEvent(resultEvent(result, phoneNumber))
        }
    }
}
