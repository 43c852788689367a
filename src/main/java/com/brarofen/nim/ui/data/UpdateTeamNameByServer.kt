/*
 * Sends a team rename to the IM server and maps the reply to a Result. A body code of 0 gives
 * Success. A nonzero code keeps that code and its message in the Failure. A status outside 2xx, or
 * any exception, also ends as Failure.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import retrofit2.HttpException

suspend fun updateTeamNameByServer(teamId: String, teamName: String): Result<RespNoData> {
    val call = IMServer.getIMApiService().updateGroupNameByServer(teamId, teamName)
    return try {
        val response = call.awaitWithRetry()
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) throw HttpException(response)
                // A null body makes the !! throw, and the inner catch reports it as a Failure.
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
