/*
 * Bridges the NIM SDK callback for a member query to a suspended coroutine. The coroutine resumes
 * once, with either the member list or an exception.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.model.TeamMember
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class QueryMemberListBySdkCallback(private val continuation: Continuation<List<TeamMember>>): RequestCallback<List<TeamMember>> {
    override fun onSuccess(result: List<TeamMember>) {
        continuation.resumeWith(Result.success(result))
    }

    /**
     * The SDK error code is not passed on; the coroutine resumes with a bare
     * IllegalArgumentException.
     */
    override fun onFailed(code: Int) {
        continuation.resumeWithException(IllegalArgumentException())
    }

    override fun onException(exception: Throwable) {
        continuation.resumeWithException(exception)
    }
}
