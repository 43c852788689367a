/*
 * Fetches phone info for one-key login by turning the OneKeyLogin listener callback into a
 * suspending call and bounding it with a caller-given timeout on the main scope. The caller gets
 * the result through an optional callback, which receives null on timeout or failure.
 */
package com.brarofen.common.utils

import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object OneKeyUtils {
    const val ONE_LOGIN_KEY = "YOUR_ONE_LOGIN_KEY"

    private val mainScope = MainScope()

    /**
     * @param timeout 倒计时 毫秒数 预登陆获取号码
     */
    @JvmStatic
    @JvmOverloads
    fun flushPhoneInfo(
        timeout: Int,
        onResultCallback: ((GetPhoneInfo?) -> Unit)? = null
    ) {
        mainScope.launch {
            // The timeout is in milliseconds. For example, 3000 gives up after 3 s and yields
            // null, and a non-positive value yields null at once.
            val phoneInfo = withTimeoutOrNull(timeout.toLong()){
                try {
                    getPhoneInfo()
                } catch (e: Exception) {
                    null
                }
            }
            // Runs on the main scope's dispatcher, so the callback is invoked on the main thread.
            onResultCallback?.invoke(phoneInfo)
        }
    }

    private suspend fun getPhoneInfo() = suspendCancellableCoroutine<GetPhoneInfo?> { continuation ->
        OneKeyLogin.setTimeOutForPreLogin(10)
        OneKeyLogin.getPhoneInfo(object : OneKeyLogin.GetPhoneInfoListener {
            override fun onSuccess(getPhoneInfo: GetPhoneInfo?) {
                continuation.resume(getPhoneInfo)
            }

            override fun onFailure(code: Int, result: String?) {
                // The code and message are dropped; the exception only signals failure to the
                // catch in flushPhoneInfo.
                continuation.resumeWithException(NullPointerException())
            }

        })
    }

}
