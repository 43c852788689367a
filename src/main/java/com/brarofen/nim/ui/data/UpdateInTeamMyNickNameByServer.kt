/*
 * Asks the IM server to set the caller's nickname in one team and returns the outcome as a Result.
 * A body code of 0 becomes Success with the body data. Any other code, or a status outside 2xx,
 * becomes a Failure. Exceptions thrown while awaiting or reading the body are also wrapped as
 * Failure.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import retrofit2.HttpException

suspend fun updateInTeamMyNickNameByServer(teamId: String, inTeamNickName: String): Result<RespNoData> {
    val call = IMServer.getIMApiService().updateGroupMyNickByServer(teamId, inTeamNickName)
    return try {
        // This rethrows network errors and HTTP errors once awaitWithRetry gives up; the outer
        // catch wraps them.
        val response = call.awaitWithRetry()
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) throw HttpException(response)
                // An empty body throws here, and the inner catch turns that into a Failure.
                val resp = response.body()!!
                if (resp.code == 0) Success(resp.data)
                else Failure(NetAppException(null, resp.code, resp.message))
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
