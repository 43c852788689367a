/*
 * Declares the Retrofit endpoints the chat room uses for room pets (feeding, renaming, lottery),
 * the room song library and order queue, chorus songs and ranks, song search, and game shop and
 * gift lists. Every method is a GET with format=json fixed in its path, and the remaining
 * arguments are appended as query parameters. The Domain-Name header names a base-URL key
 * (BASE_URL_Y_API, BASE_URL_PAPI, BASE_URL_ACTIVITY_API or BASE_URL_GAME_SERVER) rather than a
 * host. Return types decide how callers consume a method: Observable feeds RxJava chains, Call
 * must be enqueued or executed, and suspend methods are awaited in a coroutine.
 */
package com.brarofen.chatroom.service

import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.bean.KtvChorusRoomRank
import com.brarofen.chatroom.bean.KtvChorusSongRank
import com.brarofen.chatroom.bean.KtvChorusSongsList
import com.brarofen.chatroom.bean.KtvChorusUserList
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvRoomSongLibBean
import com.brarofen.chatroom.bean.KtvRoomSongLibData
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean
import com.brarofen.chatroom.bean.KtvRoomSongsTypes
import com.brarofen.chatroom.bean.KtvSongsChooseNum
import com.brarofen.chatroom.bean.KtvSongsTypes
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetExchangeData
import com.brarofen.chatroom.bean.RoomPetExchangeResult
import com.brarofen.chatroom.bean.RoomPetFeedingCheck
import com.brarofen.chatroom.bean.RoomPetFeedingType
import com.brarofen.chatroom.bean.RoomPetInfo
import com.brarofen.chatroom.bean.RoomPetOpenRecordItem
import com.brarofen.chatroom.bean.RoomPetRuleData
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.game.bean.ShopsInfoBean

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface KChatRoomCallApiService {

    /**
     * cid and num are sent unchanged; the body is EmptyBean, so callers get nothing beyond the
     * BaseResp wrapper.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/feeding?format=json")
    fun petFeeding(@Query("cid") cid: Int, @Query("num") num: Int): Observable<BaseResp<EmptyBean>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/feedingPayList?format=json")
    fun getFeedingPayList(@Query("cid") cid: Int): Observable<BaseResp<List<RoomPetFeedingType>>>

    /**
     * Takes the same cid and num as petFeeding, but the answer is a RoomPetFeedingCheck instead of
     * EmptyBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/checkFeedingCurrency?format=json")
    fun checkFeedingCurrency(@Query("cid") cid: Int, @Query("num") num: Int): Observable<BaseResp<RoomPetFeedingCheck>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/setFeedingPayTipsShow?format=json")
    fun setFeedingPayTipsShow(@Query("cid") cid: Int): Observable<BaseResp<EmptyBean>>

    /**
     * Returns a Call, unlike the Observable renaming methods below, so the caller enqueues or
     * executes it itself.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/checkCanRename?format=json")
    fun checkCanRename(@Query("cid") cid: Int): Call<BaseResp<EmptyBean>>

    /**
     * editPetName and editPetNameByPaid send identical queries and differ only in path; nameEdited
     * travels as an Int, not a Boolean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/rename?format=json")
    fun editPetName(@Query("cid") cid: Int, @Query("name") name: String, @Query("nameEdited") nameEdited: Int): Observable<BaseResp<EmptyBean>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/renameByPaid?format=json")
    fun editPetNameByPaid(@Query("cid") cid: Int, @Query("name") name: String, @Query("nameEdited") nameEdited: Int): Observable<BaseResp<EmptyBean>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getRule?format=json")
    fun getRule(@Query("cid") cid: Int, @Query("type") type: Int): Observable<BaseResp<RoomPetRuleData>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getPetInfo?format=json")
    fun getPetInfo(@Query("cid") cid: Int): Call<BaseResp<RoomPetInfo>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getExchangePayList?format=json")
    fun getExchangePayList(@Query("cid") cid: Int): Call<BaseResp<RoomPetExchangeData>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getPetLotteryPoolList?format=json")
    fun getPetLotteryPool(@Query("cid") cid: Int): Call<BaseResp<List<RoomPetAwards>>>

    /**
     * All four arguments are Int queries; getAll is not a Boolean, so whatever number the caller
     * passes is sent as it is.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/doLottery?format=json")
    fun doLottery(
        @Query("cid") cid: Int,
        @Query("dailyLevel") dailyLevel: Int,
        @Query("num") num: Int,
        @Query("getAll") getAll: Int
    ): Observable<BaseResp<RoomPetExchangeResult>>

    /**
     * The Kotlin parameter called name is sent as the dailyLevel query, the same query name
     * doLottery uses.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getChatroomLotteryLog?format=json")
    fun getChatroomLotteryLog(@Query("cid") cid: Int, @Query("dailyLevel") name: Int): Observable<BaseResp<List<RoomPetOpenRecordItem>>>


    /**
     * Interface members are open by default in Kotlin, so the open modifier on these declarations
     * changes nothing; page and sub_type are sent alongside cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/songList?format=json")
    open fun getKtvRoomSubSongList(
        @Query("cid") cid: Int,
        @Query("page") page: Int,
        @Query("sub_type") sub_type: Int
    ): Call<BaseResp<KtvRoomSongLibData>>

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/songTypeList?format=json")
    open fun getKtvRoomSongsType(@Query("cid") cid: Int): Call<BaseResp<KtvRoomSongsTypes>>

    /**
     * Ordering takes a String song_code, while removal and change below take an order_id instead.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/order?format=json")
    open fun ktvRoomOrderSong(@Query("cid") cid: Int, @Query("song_code") songCode: String): Call<BaseResp<RespNoData>>

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/del?format=json")
    open fun ktvRoomDeleteSong(@Query("cid") cid: Int, @Query("order_id") order_id: String): Call<BaseResp<RespNoData>>

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/orderList?format=json")
    open fun getKtvRoomSongOrderList(@Query("cid") cid: Int): Call<BaseResp<KtvRoomSongOrderBean>>

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/change?format=json")
    open fun ktvRoomChangeSong(@Query("cid") cid: Int, @Query("order_id") orderId: String): Call<BaseResp<RespNoData>>


    /**
     * Results come back as a MutableList, so callers can edit the parsed list in place.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("agora/searchSongYjx?format=json")
    open fun searchSongKtvRoomData(
        @Query("cid") cid: Int,
        @Query("kw") kw: String
    ): Call<BaseResp<MutableList<KtvRoomSongLibBean>>>

    /**
     * searchYsdSong and searchYsdKtvSong call the same path with the same kw; only the element
     * type the response is parsed into differs, KtvMusicSong versus KtvRoomSongLibBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/searchSong?format=json")
    open fun searchYsdSong(@Query("kw") kw: String): Call<BaseResp<MutableList<KtvMusicSong>>>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/searchSong?format=json")
    open fun searchYsdKtvSong(@Query("kw") kw: String): Call<BaseResp<MutableList<KtvRoomSongLibBean>>>

    /**
     * Unlike the two BASE_URL_Y_API searches, this and searchZegoSong also send the room cid with
     * kw.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchSongChorus?format=json")
    open fun searchSongChorus(@Query("cid") cid: Int, @Query("kw") kw: String): Call<BaseResp<MutableList<KtvMusicSong>>>

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/searchSong?format=json")
    fun searchZegoSong(@Query("cid") cid: Int,  @Query("kw") kw: String): Call<BaseResp<MutableList<KtvMusicSong>>>


    //-----------------------------合唱--------------------------------------------
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/choirList?format=json")
    fun getChorusUserList(@Query("cid") cid: Int): Call<BaseResp<KtvChorusUserList>>

    /**
     * All chorus calls target BASE_URL_ACTIVITY_API and return Call, except getOrderSongNum.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/playSongList?format=json")
    fun getPlaySongList(@Query("cid") cid: Int): Call<BaseResp<KtvChorusSongsList>>

    /**
     * Unlike getKtvRoomSubSongList, this list also takes type besides page and sub_type.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/songList?format=json")
    fun getSongList(@Query("cid") cid: Int, @Query("page") page: Int, @Query("type") type: Int, @Query("sub_type") sub_type: Int): Call<BaseResp<KtvChorusSongsList>>

    /**
     * Identifies the song by the same song_code string that orderSong and changeSong send.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/songRank?format=json")
    fun getChorusSongsRank(@Query("cid") cid: Int, @Query("song_code") songCode: String): Call<BaseResp<KtvChorusSongRank>>

    /**
     * getEndRank and getTotalRank share the KtvChorusRoomRank shape and differ only in path.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/endRank?format=json")
    fun getEndRank(@Query("cid") cid: Int): Call<BaseResp<KtvChorusRoomRank>>

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/totalRank?format=json")
    fun getTotalRank(@Query("cid") cid: Int): Call<BaseResp<KtvChorusRoomRank>>

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/orderSong?format=json")
    fun orderSong(@Query("cid") cid: Int, @Query("song_code") songCode: String): Call<BaseResp<RespNoData>>

    /**
     * The only chorus call that returns an Observable, for use in an RxJava chain.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/orderSongNum?format=json")
    fun getOrderSongNum(@Query("cid") cid: Int): Observable<BaseResp<KtvSongsChooseNum>>

    /**
     * Takes a song_code, whereas ktvRoomChangeSong takes an order_id.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/changeSong?format=json")
    fun changeSong(@Query("cid") cid: Int, @Query("song_code") songCode: String): Call<BaseResp<RespNoData>>

    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/songTypeList?format=json")
    fun getSongsType(@Query("cid") cid: Int): Call<BaseResp<KtvSongsTypes>>

/////////////////////////////////狼人杀接口////////////////////////////////////////////////////////////////////////////////////

    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("product/products?format=json")
    suspend fun getWolfShopsInfo(): ShopsInfoBean

    /**
     * Suspend methods return the parsed body directly, without BaseResp, and a non-2xx reply
     * surfaces as an exception thrown from the call; apiver defaults to 2 and is still sent when
     * callers omit it.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/giftLists?format=json")
    suspend fun getNewGiftListTabs(@Query("navid") navid:Int, @Query("platform")platform:Int,@Query("cid") cid:Int,@Query("tid")  tid:Int,@Query("apiver") apiver:Int = 2): GiftTabsBean

    /**
     * Parameter order is mode, platform, tid, cid, navid, not the navid-first order of
     * getNewGiftListTabs, so positional calls must follow this one.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/haveGift?format=json")
    suspend fun getNewGiftPackets(@Query("mode")  mode:Int,@Query("platform")  platform:Int,@Query("tid")  tid:Int, @Query("cid") cid:Int,@Query("navid") navid:Int): PacketGiftBean
}
