/*
 * Declares the suspend HTTP calls for hall lists, game and room info, fleet adding and search as a
 * Retrofit interface, which callers obtain through create(). Each call is a GET. Its fixed query
 * string sits in the path, and Retrofit appends the @Query arguments to it. A Domain-Name header
 * tags every request with one of four values. Some calls return a BaseResp wrapper and others
 * return their body type directly, so callers unwrap the results differently.
 */
package com.brarofen.commonlist.data

import com.brarofen.commonlist.data.model.GameInfoResp
import com.brarofen.commonlist.data.model.HallListActivitiesResp
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListLiveResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.data.model.RoomInfo
import com.brarofen.commonlist.txcsearch.entity.TxcSearchConfigBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResultBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResultRecBean
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CommonListNetworkApi {

    /**
     * The defaults only help Kotlin callers. A null areaTagType leaves that key out, because
     * Retrofit drops null query values. areaTagId is always sent, and it is 0 when not given.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Live/appIndex?format=json&isChatList=1")
    suspend fun getHallListLiveData(
        @Query("uids") uids: String,
        @Query("typeid") typeid: Int,
        @Query("page") page: Int,
        @Query("areaTagType") areaTagType: String? = null,
        @Query("areaTagId" ) areaTagId: Int=0
    ): BaseResp<HallListLiveResp>

    /**
     * This overloads the label_id variant below. Both hit the same path and differ only in which
     * query keys they send. A null navid or tagid is dropped from the URL.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getActivityList?format=json")
    suspend fun getHallListActivitiesData(
        @Query("navid") navid: Int?,
        @Query("tagid") tagid: Int?
    ): HallListActivitiesResp

    /**
     * With a null labId this request carries only the fixed format key.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getActivityList?format=json")
    suspend fun getHallListActivitiesData(
        @Query("label_id") labId: Int?
    ): HallListActivitiesResp

    /**
     * A null platform is omitted, which leaves the fixed format, live_ver and apiver keys plus any
     * non-null ids.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getAppNewListV3?format=json&live_ver=2&apiver=13")
    suspend fun getHallListCommonData(
        @Query("platform") platform: String?,
        @Query("navid") navid: Int?,
        @Query("tagid") tagid: Int?
    ): HallListItemResp

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getJCCAppList?format=json")
    suspend fun getJCCAppList(
        @Query("platform") platform: String?,
    ): HallListItemResp

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Live/JccAppIndex?format=json")
    suspend fun getJccAppIndex(
        @Query("page") page: Int
    ): BaseResp<HallListLiveResp>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeRoom?format=json")
    suspend fun getGameInfo(
        @Query("typeid") typeId: String,
        @Query("navid") navid: Int
    ): BaseResp<GameInfoResp>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/getTypeFleet?format=json")
    suspend fun getRoomInfo(
        @Query("navid") navid: Int?,
        @Query("typeid") typeId: String
    ): BaseResp<RoomInfo>

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeList?format=json&apiver=2")
    suspend fun getHomeTabGameEnterInfo(
        @Query("navid") navid: Int?,
        @Query("tagid") tagId: Int?
    ): BaseResp<List<HallListTopGameItem>>

    /**
     * A null cid, fid, fleetNum or token is dropped. entrance_type is a non-null Int, so it is
     * sent in every request.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add?format=json")
    suspend fun addFeet(
        @Query("cid") cid: Int?,
        @Query("fid") fid: Int?,
        @Query("fleet_num") fleetNum: Int?,
        @Query("token") token: String?,
        @Query("entrance_type") entrance_type: Int
    ): BaseResp<RespNoData>

    /**
     * This takes no arguments, so the request is just the path with no query string.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/search/recInfoList")
    suspend fun getTxcSearchRecInfoList(): TxcSearchResultRecBean

    /**
     * Every parameter is non-null, so all five keys go out on each call. searchAfter is sent
     * alongside page and pageSize rather than in place of them.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/search/common")
    suspend fun getTxcSearchResultList(
        @Query("searchInfoType") searchInfoType: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String,
        @Query("searchAfter") searchAfter: String,
    ): TxcSearchResultBean

    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/search/querySearchSettingConfig?format=json")
    suspend fun getTxcSearchSettingConfig(): TxcSearchConfigBean

    companion object {
        /**
         * Gets the implementation from CommonServiceFactory.getInstance(), so callers never build
         * Retrofit themselves.
         */
        fun create(): CommonListNetworkApi {
            return CommonServiceFactory.getInstance()
                .createCommonService(CommonListNetworkApi::class.java)
        }
    }
}
