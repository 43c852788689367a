/*
 * Declares the HTTP endpoints of the group and post screens as one Retrofit interface. Each method
 * maps to a single request, and its Domain-Name header names which backend it is meant for.
 * Parameters become query strings, except for one raw body. Results come back in three styles:
 * suspend functions return the decoded body directly, some methods return RxJava Observables, and
 * one returns a Retrofit Call. Callers get an instance from create() and never implement the
 * interface themselves.
 */
package com.brarofen.group.service

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.fragment.group.wolf.competition.CompetitionItem
import com.brarofen.group.fragment.group.wolf.competition.CompetitionLyItem
import com.brarofen.group.fragment.group.wolf.competition.CompetitionLyResp
import com.brarofen.group.fragment.group.wolf.competition.CompetitionResp
import com.brarofen.group.fragment.group.wolf.competition.CompetitionThreeItemResp
import com.brarofen.post.bean.HallListItemResp
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.bean.JavaHomeHotsLabelListBean
import com.brarofen.post.bean.JavaLineUpLikeBean
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaPostCommentListBean
import com.brarofen.post.bean.JavaPostListBean
import com.brarofen.post.bean.JavaPostScoreAuthorityBean
import com.brarofen.post.bean.JavaPostScoreResultBean
import com.brarofen.post.bean.JavaPostScoreTabBean
import com.brarofen.post.bean.JavaTopicPostListBean
import com.brarofen.post.bean.JavaTxcHomeBannerBean
import com.brarofen.post.bean.JavaTxcHomeLineUpBean
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.JavaTxcLineUpTagListBean
import com.brarofen.post.bean.JavaTxcLineupListBean
import com.brarofen.post.bean.JavaTxcLineupVideoBean
import com.brarofen.post.bean.JavaTxcSearchTagLineUpBean
import com.brarofen.post.bean.JccEquipment

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method sends a fixed Domain-Name header whose value is a key such as BASE_URL_GAME_SERVER.
 * The interface only sets this header, so any mapping from that key to a host happens outside it.
 * Suspend methods throw on a non-2xx status or a decoding failure instead of returning an error
 * object.
 */
interface GroupNetApiService {

    /**
     * Sends postId and type as query parameters on a POST with no body. The reply is the BaseResp
     * envelope, so the caller must inspect it for a business-level failure even after a 2xx
     * status.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("postV2/postCollect")
    suspend fun shareJavaCollect(@Query("postId") postId    : Long,@Query("type") type:Int): BaseResp<ErrorMsgV2Bean>

    /**
     * Same request shape as shareJavaCollect, sent to the removePost path.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("postV2/removePost")
    suspend fun shareJavaDelete(@Query("postId") postId    : Long,@Query("type") type:Int): BaseResp<ErrorMsgV2Bean>

    /**
     * A GET with a single postId; the reply envelope carries only ErrorMsgV2Bean.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("postV2/addBrowse")
    suspend fun addBrowse(@Query("postId") postId    : Long): BaseResp<ErrorMsgV2Bean>

    /**
     * All six parameters are non-null, so each is always sent, lastId even when it is empty. The
     * response is decoded straight into JavaPostCommentListBean, without the BaseResp wrapper.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/jcc/comment/queryCommentInfoList")
    suspend fun queryJavaCommentInfoList(
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int,
        @Query("subjectId") subjectId: Int,
        @Query("subjectType") subjectType: Int,
        @Query("rootSubjectType") rootSubjectType: Int,
        @Query("lastId") lastId: String
    ): JavaPostCommentListBean

    /**
     * 赛事信息
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("match/getMatchBanner")
    suspend fun getCompetitionPageData(): BaseResp<CompetitionResp>

    /**
     * 天梯-挑战赛
     * 男爵赛
     */
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("app/getRaceBanner")
    suspend fun getRaceBanner(): BaseResp<CompetitionLyResp>

    /**
     * 天梯-挑战赛
     * 男爵赛
     */
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("app/getRaceHistory")
    suspend fun getRaceHistory(
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<MutableList<CompetitionLyItem>>


    /**
     * 天梯-挑战赛
     * 男爵赛
     */
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("app/getRaceSchedule")
    suspend fun getRaceScheduleData(
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<MutableList<CompetitionLyItem>>

    /**
     * Retrofit leaves out a query parameter whose value is null. With id = null and pageNo = 1,
     * for example, only pageNo and pageSize reach the server.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("match/getMatchSchedule")
    suspend fun getCompetitionScheduleData(
        @Query("id") id: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<MutableList<CompetitionItem>>

    /**
     * Mirrors getCompetitionScheduleData on the history path. The nullable id, pageNo and pageSize
     * follow the same omit-when-null rule.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("match/getMatchHistory")
    suspend fun getCompetitionHistory(
        @Query("id") id: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<MutableList<CompetitionItem>>


    /**
     * The labelType query written in the path is kept, and subLabelId and pageNo are appended
     * after it. The Kotlin parameter id is sent under the name subLabelId.
     */
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    @GET("gameinfo/getPostsByLabel?labelType=2")
    suspend fun getCompetitionAnnounce(
        @Query("subLabelId") id: Int?,
        @Query("pageNo") pageNo: Int?
    ): BaseResp<CompetitionThreeItemResp>

    /**
     * Only pageNo and pageSize are sent. Either one is dropped from the URL when null.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/spaceKillMatchPost")
    suspend fun getSpaceKillMatchPost(
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): BaseResp<CompetitionThreeItemResp>

    /**
     * The path already carries format=json, so areaTagType and areaTagId are added after it in the
     * same query string. The result is a bare HallListItemResp.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Index/getJccIndexFleetData?format=json")
    suspend fun getJccIndexFleetTagData(
        @Query("areaTagType") areaTagType: String,
        @Query("areaTagId") areaTagId: Int
    ): HallListItemResp

    /**
     * Takes no arguments; the only query is the format=json written in the path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Index/getJccIndexData?format=json")
    suspend fun getJccIndexData(): HallListItemResp

    /**
     * Not a suspend function. The Observable needs an RxJava call adapter on the Retrofit
     * instance, and it is cold, so each subscription fires a new POST.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("jcc/getHeroById")
    fun getHeroById(
        @Query("format") format: String,
        @Query("heroId") heroId: String,
        @Query("season") season: Int
    ): io.reactivex.Observable<BaseResp<HeroDetailItem>>


    /**
     * The caller supplies format explicitly here, unlike the endpoints that hard-code format=json
     * in the path.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/getEquipmentInfo")
    fun getEquipmentInfo(
        @Query("format") format: String,
        @Query("id") id: String
    ): io.reactivex.Observable<BaseResp<JccEquipment>>


    /**
     * Returns a Call that does nothing until execute() or enqueue() is called. A Call can run only
     * once; a repeat needs clone().
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/home/queryConfigTagList")
    fun getGameinfoLabels(
        @Query("tagType") type: Int
    ): Call<BaseResp<MutableList<JavaHomeHotsLabelListBean>>>

    /**
     * The Observable emits ErrorMsgV2Bean directly, without the BaseResp envelope the other
     * Observables use.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/jcc/lineup/hot")
    fun getHeroHot(
        @Query("lineupId") lineupId: String
    ): io.reactivex.Observable<ErrorMsgV2Bean>

    /**
     * Takes no parameters and returns the bean unwrapped.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("rate/getAuthority")
    suspend fun getAuthority(
    ): JavaPostScoreAuthorityBean

    /**
     * A POST with no body parameter. format=json travels only in the path query.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("rate/getTabList?format=json")
    suspend fun getScoreTab(
    ): BaseResp<JavaPostScoreTabBean>


    /**
     * Each subscription sends one rate request carrying postId and starCount. Subscribing twice
     * rates twice.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("rate/rate")
    fun postScore(
        @Query("postId") postId: String,
        @Query("starCount") starCount: Int,
    ): io.reactivex.Observable<BaseResp<JavaPostScoreResultBean>>


    /**
     * The Kotlin parameter sortBy is sent as the order query, and current is sent alongside tabId.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("rate/getRateList?format=json")
    suspend fun getRateList(
        @Query("tabId") tabId: Int,
        @Query("current") current: Int,
        @Query("order") sortBy: Int
    ): JavaPostListBean

    /**
     * keyWords is non-null, so it is always sent, URL-encoded by Retrofit.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("rate/search")
    suspend fun searchScoreList(
        @Query("tabId") tabId: Int,
        @Query("current") current: Int,
        @Query("keyWords") keyWords: String
    ): JavaPostListBean

    /**
     * The only endpoint with a request body. The caller builds the okhttp3 RequestBody, including
     * its media type, and Retrofit sends it unchanged.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/home/getResourceList")
    suspend fun getTxcJavaHomeBanner(@Body body: okhttp3.RequestBody): JavaTxcHomeBannerBean

    /**
     * A plain GET with no parameters.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/home/queryLineupSeasonTagList")
    suspend fun getJccLineupSeasonTagList(): JavaLineUpSeasonTagResp

    /**
     * tagId is the only input; the bean is returned unwrapped.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/lineup/home/tagRecommend")
    suspend fun getTxcJavaSearchLineUp(@Query("tagId") tagId: Int): JavaTxcHomeSearchLineUpBean

    /**
     * Sends page and pageSize, both required.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/lineup/home/pageList")
    suspend fun getHomeLineupData(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): JavaTxcHomeLineUpBean

    /**
     * The leading slash resolves this path from the host root, so any path segment in the base URL
     * is not kept. The Kotlin parameter named type is sent as the page query.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("/content-web/jcc/lineup/collectList?format=json")
    suspend fun getLineupCollectList(
        @Query("page") type: Int
    ): JavaTxcLineupListBean

    /**
     * All five values are non-null Strings or Ints, so every key is present on each request.
     * seasonTag is sent under the name seasonLabel.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/lineup/home/searchLineupList")
    suspend fun getTagLineupData(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String,
        @Query("searchAfter") searchAfter: String,
        @Query("seasonLabel") seasonTag: String
    ): JavaTxcSearchTagLineUpBean

    /**
     * scene is the single query; the tag list comes back unwrapped.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/home/getLineupSearchTagList")
    suspend fun getLineupSearchTagList(@Query("scene") scene: String): JavaTxcLineUpTagListBean

    /**
     * The Kotlin parameter lineupId is sent as excludeLineupId.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/video/list")
    suspend fun getLineupVideoData(
        @Query("excludeLineupId") lineupId: String,
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String
    ): JavaTxcLineupVideoBean

    /**
     * Only page is sent; there is no page size parameter.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("postV2/myCommentList")
    suspend fun getMyCommentList(
        @Query("page") page: Int
    ): JavaPostListBean


    /**
     * postId is sent under the query name id, after the format=json fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/post/detail?format=json")
    suspend fun getJavaPostDetail(@Query("id") postId: String): JavaPostDetailBean

    /**
     * The envelope's data is typed as the nested SharedInfoBeanV2.DataBean, not the outer
     * SharedInfoBeanV2.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc-content/postV2/getSharePostInfo")
    suspend fun getJavaShareInfo(@Query("id") id: Long): BaseResp<SharedInfoBeanV2.DataBean>

    /**
     * The same id is sent as in getJavaShareInfo, and only the envelope status comes back.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("postV2/shareReport")
    suspend fun getShareReport(@Query("id") id: Long): BaseResp<ErrorMsgV2Bean>

    /**
     * lineupId is nullable; a null value drops the parameter and leaves only format=json.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/lineup/detailInfo?format=json")
    suspend fun getLineupDetail(@Query("lineupId") lineupId: String?): LineupDetailBean

    /**
     * Each of the five parameters is always sent, since none is nullable.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/post/list2?format=json")
    suspend fun getJavaPostList(
        @Query("listType") listType: Int,
        @Query("targetUserId") targetUserId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String,
        @Query("version") version: String
    ): JavaPostListBean

    //查看指定话题列表
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/post/topicTagList?format=json")
    suspend fun getJavaTopicPostList(
        @Query("listType") listType: Int,
        @Query("targetUserId") targetUserId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchAfter") searchAfter: String,
        @Query("labelList") labelList: String
    ): JavaTopicPostListBean



    /**
     * Hits the same postV2/postCollect path as shareJavaCollect, but with an Int postId, an
     * explicit format, and an Observable result. Ids beyond the Int range can only go through the
     * Long version.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("postV2/postCollect")
    fun postCollect(
        @Query("format") format: String,
        @Query("postId") postId: Int,
        @Query("type") type: Int
    ): io.reactivex.Observable<ErrorMsgV2Bean>


    /**
     * A GET that returns a cold Observable; the like request goes out on subscription.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("jcc/lineupLike")
    fun lineupLike(
        @Query("uuid") uuid: Int,
        @Query("type") type: Int
    ): io.reactivex.Observable<BaseResp<JavaLineUpLikeBean>>

    /**
     * Gives callers one entry point for obtaining the service, so they need not pass the class
     * literal themselves.
     */
    companion object {
        // Retrofit proxy for this interface, built by the shared service factory
        fun create(): GroupNetApiService {
            // Hands the interface's Class to the factory's singleton. The returned object is
            // whatever createService produces for it.
            return CommonServiceFactory.getInstance().createService(GroupNetApiService::class.java)
        }
    }

}
