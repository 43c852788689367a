/*
 * Bridges the NIM SDK callback for a team lookup to a suspended coroutine by resuming the held
 * continuation exactly once per callback, either with the team or with an error.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.model.Team
import kotlin.coroutines.Continuation

/**
 * 获取群信息
 */
class FetchTeamInfoBySdkCallback(private val coroutine: Continuation<Team>): RequestCallback<Team> {
    override fun onSuccess(param: Team?) {
        // A null team is treated as a failure and is never passed on as a null result.
        param?.let { team ->
            coroutine.resumeWith(Result.success(team))
        }?: coroutine.resumeWith(Result.failure(IllegalArgumentException()))
    }
    override fun onFailed(code: Int) {
        // The SDK error code is dropped, so callers see only an IllegalArgumentException.
        coroutine.resumeWith(Result.failure(IllegalArgumentException()))
    }

    override fun onException(exception: Throwable) {
        coroutine.resumeWith(Result.failure(exception))
    }
}
