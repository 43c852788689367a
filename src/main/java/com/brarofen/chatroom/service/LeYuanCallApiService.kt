/*
 * Declares the Retrofit endpoints for the game lounge: room tabs and paged room lists, rank lists,
 * the personal page, home data, a random room match and search by room ID. Every method returns a
 * Call wrapping BaseResp, so callers enqueue or execute it, and each Domain-Name header names a
 * base-URL key rather than a host.
 */
package com.brarofen.chatroom.service

import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp
import com.brarofen.chatroom.bean.FollowUpTabResp
import com.brarofen.chatroom.bean.LeyuanGameRankList
import com.brarofen.chatroom.bean.LyGameRoomBean
import com.brarofen.chatroom.bean.SearchRoomResp
import com.brarofen.chatroom.bean.WolfHomeData
import com.brarofen.chatroom.bean.ly.LYPersonPageResp
import com.brarofen.commonnet.model.BaseResp

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LeYuanCallApiService {

    /**
     * pageNo pages through the rooms of one typeId.
     */
    @Headers("Domain-Name: BASE_URL_GO_MATCH_SPACE_KILLER")
    @GET("match/app/roomList")
    fun fetchFollowUpRoomListItemData(
        @Query("typeId") typeId: Int,
        @Query("pageNo") pageNo: Int
    ): Call<BaseResp<List<FollowUpRoomListItemDataResp>>>

    @Headers("Domain-Name: BASE_URL_GO_MATCH_SPACE_KILLER")
    @GET("match/app/roomTabs")
    fun fetchFollowUpTab(): Call<BaseResp<List<FollowUpTabResp>>>

    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("app/rankList?format=json")
    fun getLeyuanRankList(@Query("type") typeId: Int): Call<BaseResp<LeyuanGameRankList>>

    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("app/personalPage")
    fun getPersonalPage(): Call<BaseResp<LYPersonPageResp>>

    /**
     * The only POST here, and it sends no body or parameters.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("home/v3/homeData?format=json")
    fun getWolfHomePage(): Call<BaseResp<WolfHomeData>>

    /**
     * All three queries are Strings, including cid, which the chat-room service sends as Int;
     * gameTypeIds and roomIds each go out as one string the caller formats.
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @GET("chat/getRandomMateRoom")
    fun getWolfKill(
        @Query("cid") cid: String,
        @Query("gameTypeIds") gameTypeIds: String,
        @Query("roomIds") roomIds: String
    ): Call<BaseResp<LyGameRoomBean>>

    @Headers("Domain-Name: BASE_URL_GO_MATCH_SPACE_KILLER")
    @GET("match/app/searchRoom")
    fun searchLyRoom(@Query("roomId") roomId: Int): Call<BaseResp<SearchRoomResp>>
}
