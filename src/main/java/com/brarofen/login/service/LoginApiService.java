/*
 * Retrofit declarations for the login flow's HTTP calls, each returning an RxJava Observable that
 * the caller subscribes to. Every method carries a Domain-Name header naming a base-URL key
 * (BASE_URL_USER, BASE_URL_PASSPORT, BASE_URL_OPEN or BASE_URL_Y_API) to pick its host. Most form
 * posts send their whole payload as one 'data' field plus a 'format' query parameter. The sign-in
 * and account calls are also marked with @CookieJar.
 */
package com.brarofen.login.service;

import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.chatroom.bean.GtGetPhoneCodeBean;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.login.bean.BasicInfoRandomName;
import com.brarofen.login.bean.BasicInfoRandomSwitch;
import com.brarofen.login.bean.BasicInfoUploadBean;
import com.brarofen.login.bean.InfoDefaultAvatarBean;
import com.brarofen.login.bean.ShanYanNewLoginBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {

    /**
     * Password sign-in; the single 'data' form field carries the request, and the reply is parsed
     * as a Login.
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/method/login")
    @FormUrlEncoded
    Observable<Login> accountLogin(@Field("data") String data, @Query("format") String format);

    /**
     * 获取手机号验证码
     */
    @Headers({"Domain-Name: BASE_URL_PASSPORT", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @POST("Auth/requestCode")
    @FormUrlEncoded
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    /**
     * 获取geetest极验获取一次性使用的TGID
     */
    @Headers("Domain-Name: BASE_URL_USER")
    @GET("api/sendTGID.ashx")
    Observable<EmptyBean> gtGetTGID();

    /**
     * 获取geetest极验返回手机号验证码
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @POST("api/requestCode.ashx")
    @FormUrlEncoded
    Observable<GtGetPhoneCodeBean> gtRequestCode(@Field("data") String data, @Query("format") String format);

    /**
     * SMS-code sign-in. tgid goes out as an HTTP header, not in the form body, and Retrofit omits
     * that header when the value passed is null.
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/method/smslogin")
    @FormUrlEncoded
    Observable<Login> smsLogin(@Field("data") String data, @Query("format") String format, @Header("tgid") String tgid);

    /**
     * Phone registration, shaped like smsLogin, including the tgid header.
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/method/mobileregister")
    @FormUrlEncoded
    Observable<Login> registeAccount(@Field("data") String data, @Query("format") String format, @Header("tgid") String tgid);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL. The token is sent in the form body and data in the query string.
     * Only the Domain-Name header is declared here, with no Referer.
     */
    @Headers("Domain-Name: BASE_URL_USER")
    @CookieJar
    @POST("/api/method/flashlogin")
    @FormUrlEncoded
    Observable<ShanYanNewLoginBean> onkeyLogin(@Field("token") String token, @Query("data") String data);

    /**
     * format=json is fixed inside the path, so unlike the other posts this one takes no format
     * parameter; data and platform go in the query string.
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/method/flashbind?format=json")
    @FormUrlEncoded
    Observable<Login> oneLoginBind(@Field("token") String token, @Query("data") String data, @Query("platform") String platform);

    /**
     * Posts seven form fields, and the wire names differ from the parameter names: nickname is
     * sent as 'name', headimgurl as 'iconurl', and loginType as 'appname'. tgid travels as a
     * header.
     */
    @Headers({"Domain-Name: BASE_URL_OPEN", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/umeng/callback.ashx")
    @FormUrlEncoded
    Observable<Login> umengLogin(@Field("openid") String openid,
                                 @Field("token") String token,
                                 @Field("name") String nickname,
                                 @Field("iconurl") String headimgurl,
                                 @Field("appname") String loginType,
                                 @Field("unionid") String unionid,
                                 @Field("env") int env,
                                 @Query("format") String format,
                                 @Header("tgid") String tgid);


    /**
     * Not form-encoded: the Retrofit converter writes the BasicInfoUploadBean as the request body,
     * and the reply is wrapped in BaseResp.
     */
    @POST("user/basicInformationSave&format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<EmptyBean>> basicInformationSave(@Body BasicInfoUploadBean data);

    /**
     * 编辑手机号
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/method/editmobile")
    @FormUrlEncoded
    Observable<Login> editMobile(@Field("data") String data, @Query("format") String format);

    /**
     * 短信验证 (new-device verification, or binding a phone, with the SMS code)
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://app.example"})
    @CookieJar
    @POST("api/method/smsverify")
    @FormUrlEncoded
    Observable<Login> smsverify(@Field("data") String data, @Query("format") String format);

    /**
     * 获取随机名
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("user/getRandName")
    Observable<BaseResp<BasicInfoRandomName>> getRandName();


    /**
     * 获取默认头像列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("user/getHeadImgList")
    Observable<InfoDefaultAvatarBean> getHeadImgList();

    /**
     * Takes no parameters and, like getRandName, targets the BASE_URL_Y_API host; the flag comes
     * back inside BaseResp.
     */
    @GET("user/getRandNameSwitch")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<BasicInfoRandomSwitch>> getRandNameSwitch();

}
