/*
 * Declares Retrofit suspend calls for the Netease login and logout paths, the qykefu user info and
 * the user-grade check. Each call sends a Domain-Name header naming a base-URL key. create()
 * builds the implementation through CommonServiceFactory.
 */
package com.brarofen.nim.service

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.bean.IsKnighthoodShowBean
import com.brarofen.nim.bean.LoginBean
import com.brarofen.nim.qiyukf.model.UserInfo
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ImNetApiService {
    //用户登录到云信服务器
    @GET("Netease/login?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    suspend fun loginIm(): LoginBean

    /**
     * 获取七鱼数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("qykefu/userinfo?format=json")
    suspend fun getUserInfo(): BaseResp<UserInfo>

    /**
     *注销登录云信
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Netease/logout?format=json")
    suspend fun logOutIm(): BaseResp<RespNoData>


    /**
     * playvip is sent as a query parameter next to format=json. Like loginIm, the response is
     * decoded straight into its bean instead of a BaseResp wrapper.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/checkUserGrade?format=json")
    suspend fun checkKnighthoodTip(@Query("playvip")playvip: Int): IsKnighthoodShowBean

    companion object {
        fun create(): ImNetApiService {
            return CommonServiceFactory.getInstance().createCommonService(ImNetApiService::class.java)
        }
    }
}
