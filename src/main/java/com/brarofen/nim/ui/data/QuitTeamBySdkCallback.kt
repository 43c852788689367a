/*
 * Adapts the NIM SDK quit-team callback to a coroutine that resumes with true on success.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.RequestCallback
import kotlin.Result
import kotlin.coroutines.Continuation

class QuitTeamBySdkCallback(private val coroutine: Continuation<Boolean>): RequestCallback<Void> {
    override fun onSuccess(result: Void?) {
        coroutine.resumeWith(Result.success(true))
    }

    /**
     * Neither failure codes nor exceptions resume the coroutine exceptionally; both give false.
     */
    override fun onFailed(code: Int) {
        coroutine.resumeWith(Result.success(false))
    }

    override fun onException(exception: Throwable) {
        coroutine.resumeWith(Result.success(false))
    }
}
