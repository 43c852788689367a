/*
 * Declares the Retrofit endpoints for the werewolf game's home pages, match-making, load screens,
 * room lists and hot-panel tabs. create() builds the proxy through the shared
 * CommonServiceFactory. Each method returns an unexecuted Call wrapping a BaseResp, so nothing
 * goes over the network until the caller executes or enqueues it. Every endpoint carries a
 * Domain-Name header with one of three keys: BASE_URL_Y_API, BASE_URL_GAME_SERVER or
 * BASE_URL_GAME_API. Several paths embed fixed query strings such as format=json, and Retrofit
 * appends any @Query parameters after them. For the POST endpoints here, every argument still
 * travels in the URL query, not in a body.
 */
package com.brarofen.yuewan.service

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.BloodTowerPageBean
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.entity.GameMatchResultBean
import com.brarofen.yuewan.entity.HomeResourceBean
import com.brarofen.yuewan.entity.HotPanelListBean
import com.brarofen.yuewan.entity.HotPanelTabBean
import com.brarofen.yuewan.entity.NewWolfHomeData
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.entity.ServerExamineBean
import com.brarofen.yuewan.entity.UnityPreLoadingBean
import com.brarofen.yuewan.entity.WolfHomeData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getWatchWarList and getHotPanelRoomList both POST to roomList/rooms. They differ only in the
 * parameters they send, so a change to that path affects both screens.
 */
interface WolfCallApiService {

    companion object {

        /**
         * Each call asks the factory singleton for a service of this interface. Callers that want
         * one shared instance should keep the result.
         */
        fun create(): WolfCallApiService {

            // The interface class is passed so Retrofit can read the annotations below and
            // generate the implementation.
            return CommonServiceFactory.getInstance()
                .createService(WolfCallApiService::class.java)
        }
    }


    /**
     * 狼人杀-游戏检测
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gamesource/getCheckInfo?format=json")
    fun checkWolfServerExamine(): Call<BaseResp<ServerExamineBean>>


    /**
     * 狼人杀-首页数据
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("home/v3/homeData?format=json&popWindow=1")
    fun getWolfHomePage(): Call<BaseResp<WolfHomeData>>

    /**
     * 狼人杀-ks首页数据
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("home/v3/homeDataKs")
    fun getNewWolfHomeData(): Call<BaseResp<NewWolfHomeData>>

    /**
     * 狼人杀-获取首页资源
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v3/getHomeResources")
    fun homeResourcesInfo(): Call<BaseResp<HomeResourceBean>>

    /**
     * 首页：匹配游戏
     *
     * 狼人杀匹配房间选择
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @POST("chat/mateRoomByGameTypes")
    fun matchWolfGameTabByGameType(
        @Query("roomTypes") roomTypes: Int?,
        @Query("mateType") mateType: Int?,
        @Query("mateCoinRoom") mateCoinRoom: Int?
    ): Call<BaseResp<GameMatchResultBean>>

    /**
     * 预加载游戏启动画面
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @GET("chat/getLoadTheme")
    fun preloadUnityThemeLoading(
        @Query("gameTypeId") gameTypeId: String? = null,
        @Query("gameArea") gameArea: String? = null
    ): Call<BaseResp<UnityPreLoadingBean>>


    /**
     * 获取血战塔页面数据
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v4/xrzlHomeData")
    fun getBloodTowerPageData(): Call<BaseResp<BloodTowerPageBean>>

    /**
     * 首页 - 新找房 - 顶部 tab 列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("roomList/bannerV2")
    fun getFindRoomPageTopTab(): Call<BaseResp<List<FindRoomTabIndexInfo>>>

    /**
     * 首页 - 新找房 - 房间列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("roomList/roomsV2")
    fun getWatchWarListV2(
        @Query("itemType") bannerType: Int,
        @Query("conditionTypes") conditionTypes: String = "",
        @Query("pageIndex") pageIndex: Int = 1,
    ): Call<BaseResp<RoomListData>>

    /**
     * 狼人杀 - 游戏名人堂
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("home/v3/homeDataBeyondStyle?format=json")
    fun getWolfHomeEijiPage(): Call<BaseResp<WolfHomeData>>

    /**
     * 热门面板 - 列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("gameType/list")
    fun getHotPanelList(
        @Query("itemType") itemType: Int
    ): Call<BaseResp<HotPanelListBean>>

    /**
     * 热门面板 - 顶部 tab 列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("gameType/banner")
    fun getHotPanelTab(): Call<BaseResp<HotPanelTabBean>>

    /**
     * 狼人杀-首页数据-优化版
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("home/v4/homeData?format=json&type=0&hasTenType=0")
    fun getWolfHomePage2(): Call<BaseResp<WolfHomeData>>

    /**
     * 狼人杀 - 观战房间列表 (itemType picks the list). special is 1 only for the home page's
     * special recommendation (GameWolfHotPannelPop); the name is taken from that caller.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("roomList/rooms")
    fun getWatchWarList(
        @Query("itemType") itemType: Int,
        @Query("pageIndex") pageIndex: Int = 1,
        @Query("special") special: Int = 0,
    ): Call<BaseResp<RoomListData>>

    /**
     * 热门面板 - 房间列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("roomList/rooms")
    fun getHotPanelRoomList(
        @Query("itemType") itemType: Int?,
        @Query("pageIndex") page: Int?,
    ): Call<BaseResp<RoomListData>>


}
