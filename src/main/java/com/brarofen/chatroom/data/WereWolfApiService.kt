/*
 * Declares the Retrofit endpoint that asks the server whether a werewolf room can be joined; the
 * suspend method returns the parsed bean, or null.
 */
package com.brarofen.chatroom.data

import com.brarofen.chatroom.bean.CanJoinGameRoomBean
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface WereWolfApiService {
    /**
     * 狼人杀检测是否可以加入房间
     */
    @GET("gamesource/canJoinRoomV2?format=json")
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    suspend fun isCanJoinWerewolfRoom(
        @Query("fid") fid: Int?,
        @Query("cid") cid: Int?,
        @Query("position") position: String
    ): CanJoinGameRoomBean?
}
