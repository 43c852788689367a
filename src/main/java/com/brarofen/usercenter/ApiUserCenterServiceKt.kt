/*
 * Declares the Retrofit endpoints behind the user center: profile and index data, follow and
 * unfollow, footprint lists and their deletion, certification items, login and SMS codes, payment
 * orders, balance and face-certification setup. Callers get an implementation from create(), which
 * hands this interface to the shared CommonServiceFactory. Suspend methods return the parsed body
 * straight to a coroutine caller, while methods returning Call leave executing or enqueueing to
 * the caller. Every endpoint tags its request with a Domain-Name header that names a base-URL key,
 * and its path stays relative. Many paths fix format=json in the query, but the Alipay and WeChat
 * pay calls take format as one of the same eight query values; they differ only in path and result
 * type.
 */
package com.brarofen.usercenter

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.interceptors.CookieJar
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.mine.entity.AlipayBean
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.CateData
import com.brarofen.usercenter.mine.entity.IndexInfoBean
import com.brarofen.usercenter.mine.entity.TxcFootPrintRoomItem
import com.brarofen.usercenter.mine.entity.TxcTogetherItem
import com.brarofen.usercenter.mine.entity.TxcUcenterBean
import com.brarofen.usercenter.mine.entity.TxcUserInfo
import com.brarofen.usercenter.mine.entity.UserBalanceEntity
import com.brarofen.usercenter.mine.entity.UserGameInfoBean
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiUserCenterServiceKt {

    companion object {
        /**
         * Asks the CommonServiceFactory singleton to build an implementation for this interface's
         * class, so any client setup comes from that factory.
         */
        fun create(): ApiUserCenterServiceKt {
            return CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterServiceKt::class.java)
        }
    }

    /**
     * 用户中心
     */
    @GET("user/getJCCMyPageData?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    suspend fun getTxcUcenterBean(): TxcUcenterBean

    /**
     * 用户中心
     *
     * @param uid    用户uid
     */
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    @GET("user/getJccUserInfo?format=json")
    fun getMineHomeInfo(@Query("uid") uid: Int?): Call<BaseResp<TxcUserInfo>>


    /**
     * 取消关注
     *
     * @param teacherid 对方uid
     */
    @GET("Attention/cencel?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    fun cancelFollowUser(@Query("teacherid") teacherid: Int): Call<BaseResp<RespNoData>>

    /**
     * 删除帖子浏览记录
     */
    @GET("postV2/deleteAllBrowse")
    @Headers(value = ["Domain-Name:BASE_URL_JCC_TUXIAOCHAN"])
    fun clearPostFootprint(): Call<BaseResp<RespNoData>>

    /**
     * 删除足迹接口
     */
    @GET("User/footprintDel?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_PAPI"])
    fun deleteFootprintRoomData(): Call<BaseResp<RespNoData>>

    /**
     * Pairs by path with getTogetherItemData, because both call MyGamePartnerData endpoints under
     * BASE_URL_Y_API. The room footprint list and its deletion use BASE_URL_PAPI instead.
     */
    @GET("User/delMyGamePartnerData?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    fun deleteFootprintTogetherData(): Call<BaseResp<RespNoData>>

    /**
     * The page number is passed through unchanged, and each response carries that page of room
     * footprints as a list.
     */
    @GET("User/footprintList?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_PAPI"])
    fun getFootprintRoomItemData(@Query("page") page: Int): Call<BaseResp<List<TxcFootPrintRoomItem>>>


    /**
     * 关注用户
     *
     * @param teacherid 对方uid
     */
    @GET("Attention/add?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    fun followUser(@Query("teacherid") teacherid: Int): Call<BaseResp<RespNoData>>

    /**
     * Takes no page argument, unlike getFootprintRoomItemData, so every call asks for the same
     * list.
     */
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    @GET("user/getMyGamePartnerData?format=json")
    fun getTogetherItemData(): Call<BaseResp<List<TxcTogetherItem>>>

    /**
     * 所有认证项
     */
    @GET("User/getAllCert?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    suspend fun userCenterCert(): BaseResp<CateData>

    /**
     * 用户游戏信息
     */
    @GET("user/getUserGameInfo?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_GAME_SERVER"])
    suspend fun getWolfBoardInfo(): BaseResp<UserGameInfoBean.DataBean>

    /**
     * 用户的首页信息
     */
    @GET("User/indexInfo?format=json&type=app&app=android&price99=1&apiver=2")
    @Headers("Domain-Name:BASE_URL_PAPI")
    suspend fun getIndexInfo(): BaseResp<IndexInfoBean.DataBean>

    /**
     * 获取极验TGID
     */
    @CookieJar
    @Headers(value = ["Domain-Name:BASE_URL_USER"])
    @GET("api/sendTGID.ashx")
    suspend fun getGeeTestTGid(): RespNoData

    /**
     * A form POST that sends the request data plus five captcha-result fields, all as strings. It
     * sets the form Content-Type and a Referer header explicitly and carries the CookieJar
     * annotation, as getGeeTestTGid does. The result is typed BaseResp<*>, so a caller can read
     * the status fields but gets no typed payload.
     */
    @Headers(value = ["Domain-Name:BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://web.app.example"])
    @FormUrlEncoded
    @POST("api/requestCode.ashx?format=json")
    @CookieJar
    suspend fun getPhoneMsgCode(
        @Field("data") data: String,
        @Field("captcha_id") captcha_id: String,
        @Field("lot_number") lot_number: String,
        @Field("pass_token") pass_token: String,
        @Field("gen_time") gen_time: String,
        @Field("captcha_output") captcha_output: String
    ): BaseResp<*>

    /**
     * 账号密码登录
     *
     * @param data
     */
    @CookieJar
    @Headers(value = ["Domain-Name:BASE_URL_USER"])
    @FormUrlEncoded
    @POST("api/method/loginv2?format=json")
    fun accPwdLogin(@Field("data") data: String): Call<BaseResp<*>>

    /**
     * 支付宝支付
     */
    @Headers(value = ["Domain-Name:BASE_URL_PAY"])
    @GET("aliapppay/pay/")
    suspend fun aliAppPay(
        @Query("format") format: String,
        @Query("aid") aid: String,
        @Query("typeid") typeid: Int,
        @Query("source") source: Int,
        @Query("rechargePackage") rechargePackage: Int,
        @Query("actid") actid: String,
        @Query("rechargeType") rechargeType: Int,
        @Query("rechargeSuredVersion") rechargeSuredVersion: Int
    ): AlipayBean

    /**
     * 微信支付
     */

    @Headers(value = ["Domain-Name:BASE_URL_PAY"])
    @GET("wxpay/pay/")
    suspend fun wxpayKt(
        @Query("format") format: String,
        @Query("aid") aid: String,
        @Query("typeid") typeid: Int,
        @Query("source") source: Int,
        @Query("rechargePackage") rechargePackage: Int,
        @Query("actid") actid: String,
        @Query("rechargeType") rechargeType: Int,
        @Query("rechargeSuredVersion") rechargeSuredVersion: Int
    ): AlipayRecharge


    /**
     * 主播中心的-我的-账户余额
     * */
    @GET("Teacher/getMoney?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_PAPI"])
    suspend fun getUserDimondKt() : UserBalanceEntity

    /**
     * The payload type is nullable, so a BaseResp can arrive with no DataBean in it. Callers must
     * check the data before reading certification details from it.
     */
    @GET("Face/certifyInit?format=json")
    @Headers(value = ["Domain-Name:BASE_URL_Y_API"])
    suspend fun getCertifyInit(
        @Query("platform") platform: String,
        @Query("certname") certname: String,
        @Query("certno") certno: String,
        @Query("returnurl") returnurl: String,
        @Query("type") type: Int,
        @Query("mac") mac: String
    ): BaseResp<WXCertifyInitBean.DataBean?>

}
