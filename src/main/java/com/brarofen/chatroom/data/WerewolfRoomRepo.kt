/*
 * Wraps the can-join check in a Result for callers. The call runs on the IO dispatcher, and it
 * always sends position "room". A response with error 0 becomes Success(CanJoinResp). A null
 * response, a non-zero error or any thrown exception becomes Failure(NetAppException).
 */
package com.brarofen.chatroom.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
狼人业务repo
 */
object WerewolfRoomRepo {

    suspend fun isCanJoinWerewolfRoom(fid: Int?, cid: Int? = 0, verTypeid : Int = 0): Result<CanJoinResp> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val request = NetRequest.createService(WereWolfApiService::class.java)
                val response = request.isCanJoinWerewolfRoom(fid, cid, position = "room")
                // A null body has no error code to report, so it maps to a default
                // NetAppException.
                if (response == null ) {
                    Failure(NetAppException())
                } else {
                    // 具体错误
                    if (response.error == 0) {
                        // fid?:0 keeps the caller's fid as a non-null value next to the server's
                        // response.fid; for example, a null fid is stored as 0.
                        Success(
                            CanJoinResp(
                                verTypeid, response.fid, fid?:0, response.canJoin, response.error_msg,
                                response.data,response.is_u3d
                            )
                        )
                    } else {
                        // Carries the server's error code and error_msg so callers can show the
                        // reason.
                        Failure(
                            NetAppException(
                                null,
                                response.error,
                                response.error_msg
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Network or parsing errors never reach the caller as exceptions; they become
                // Failure.
                e.printStackTrace()
                Failure(NetAppException())
            }
        }
    }
}
