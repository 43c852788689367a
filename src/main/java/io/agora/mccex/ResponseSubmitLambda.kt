/*
 * Passes an HTTPS response body for the given request id to YsdSdkNative when invoked.
 */
package io.agora.mccex

import io.agora.mccex.internal.vendor.ysd.YsdSdkNative

class ResponseSubmitLambda(
    private val requestId: String,
    private val responseData: String
) {
    fun invokeSuspend() {
        YsdSdkNative.onHttpsResponse(requestId, responseData)
    }
}
