/*
 * Adapts the SDK's RequestCallback to a suspended coroutine: success resumes it with the nickname
 * that was requested, and failures resume it with an exception.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.RequestCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UpdateInTeamMyNickNameCallback(
    private val coroutine: Continuation<String>,
    private val inTeamNickName: String,
) : RequestCallback<Void?> {
    override fun onSuccess(param: Void?) {
        coroutine.resume(inTeamNickName)
    }

    override fun onFailed(code: Int) {
        // The failure code is not carried in the thrown exception.
        coroutine.resumeWithException(IllegalArgumentException())
    }

    override fun onException(exception: Throwable) {
        coroutine.resumeWithException(exception)
    }
}
