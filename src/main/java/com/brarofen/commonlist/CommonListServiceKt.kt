/*
 * Declares the Retrofit requests for room filter tabs, paged room lists, and adding or removing a
 * follow by id. Each request carries a Domain-Name header. The companion builds the implementation
 * through the shared service factory, so callers get an instance from create().
 */
package com.brarofen.commonlist

import com.brarofen.commonlist.entity.RoomListData
import com.brarofen.commonlist.entity.TabFilterData
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Filter and list requests return a Call for the caller to execute or enqueue, and follow requests
 * return an RxJava Observable; every body type is a nullable BaseResp. When callers omit arguments
 * to getWatchWarListV2, it sends an empty conditionTypes and pageIndex 1.
 */
interface CommonListServiceKt {
    /**
     * 直播/聊天室/视频追加筛选列表
     */
    @GET("roomList/bannerJoinRoomSearchV2")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    fun getFollowRoomConditional(): Call<BaseResp<TabFilterData?>?>

    /**
     * 直播/聊天室/视频追加筛选列表数据接口
     */
    @POST("roomList/roomsV2")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    fun getWatchWarListV2(
        @Query("itemType") itemType: Int,
        @Query("conditionTypes") conditionTypes: String? = "",
        @Query("pageIndex") index: Int = 1
    ): Call<BaseResp<RoomListData?>?>

    /**
     * 关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/add?format=json")
    fun addAttention(@Query("teacherid") followId: Int): Observable<BaseResp<RespNoData?>?>


    /**
     * 取消关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/cencel?format=json")
    fun cancelAttention(@Query("teacherid") followId: Int): Observable<BaseResp<RespNoData?>?>

    companion object {
        fun create(): CommonListServiceKt {
            // The cast narrows the factory's result to this interface type.
            return CommonServiceFactory.getInstance().createService(CommonListServiceKt::class.java)
                    as CommonListServiceKt
        }
    }
}
