package com.brarofen.common.utils.geetest;

import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.commonnet.interceptors.CookieJar;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The requests after a Geetest captcha: the one-off TGID, the SMS code, and the password login.
 */
public interface GeetestService {

    /**
     * 获取geetest极验获取一次性使用的TGID
     */
    @Headers("Domain-Name: BASE_URL_USER")
    @GET("api/sendTGID.ashx")
    Observable<EmptyBean> gtGetTGID();

    /**
     * 极验通过后获取手机号验证码
     */
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded"})
    @POST("api/requestCode.ashx?format=json")
    @FormUrlEncoded
    Observable<Login> gtRequestCode(@Field("data") String data, @Field("captcha_id") String captchaId,
                                    @Field("lot_number") String lotNumber, @Field("pass_token") String passToken,
                                    @Field("gen_time") String genTime, @Field("captcha_output") String captchaOutput);

    /**
     * 极验通过后账号密码登录
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded"})
    @POST("api/method/login?format=json")
    @FormUrlEncoded
    Observable<Login> accountLogin(@Field("data") String data, @Field("captcha_id") String captchaId,
                                   @Field("lot_number") String lotNumber, @Field("pass_token") String passToken,
                                   @Field("gen_time") String genTime, @Field("captcha_output") String captchaOutput);
}
