/*
 * Resumes a waiting coroutine from the SDK request callback: with the requested name on success,
 * or with an exception on failure.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.RequestCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UpdateTeamNameCallback(
    private val coroutine: Continuation<String>,
    private val teamName: String
): RequestCallback<Void?> {
    override fun onSuccess(result: Void?) {
        coroutine.resume(teamName)
    }

    override fun onFailed(code: Int) {
        // The SDK error code is dropped, so the caller sees only an IllegalArgumentException.
        coroutine.resumeWithException(IllegalArgumentException())
    }

    override fun onException(exception: Throwable) {
        coroutine.resumeWithException(exception)
    }
}
