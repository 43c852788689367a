/*
 * Declares a Retrofit service with two form-encoded login POST calls. Each is a suspend function
 * that returns a parsed bean. Callers get an instance from the shared service factory through
 * create().
 */
package com.brarofen.login.service

import com.brarofen.common.bean.login.Login
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.interceptors.CookieJar
import com.brarofen.login.bean.ShanYanNewLoginBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginNetApiService {

    /**
     * The token goes in the form body, while data goes in the URL query string.
     */
    @CookieJar
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_USER")
    @POST("/api/method/flashlogin")
    suspend fun oneKeyLogin(@Field("token") token: String?,
                    @Query("data") data: String?): ShanYanNewLoginBean

    /**
     * Unlike oneKeyLogin, the path has no leading slash and fixes format=json in the query, and
     * tgid travels as a request header.
     */
    @CookieJar
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example")
    @POST("api/method/smslogin?format=json")
    suspend fun smsLogin(@Field("data") data: String?, @Header("tgid") tgid: String?): Login

    companion object {
        fun create(): LoginNetApiService =
            CommonServiceFactory.getInstance().createService(LoginNetApiService::class.java)
    }
}
