/*
 * Retrofit endpoints: two raw report posts and three RxJava calls returning BaseResp. Each carries
 * a Domain-Name header naming a base-URL key, so calls with the same relative path, like the two
 * report posts, differ only by that key.
 */
package com.brarofen.android.network;

import com.brarofen.android.entity.OssTokenBean;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaseCommonService {

    /**
     * Returns a plain Call of the raw body, so the caller runs it and reads the body itself; p is
     * sent as one form field.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_REPORT")
    @POST("report")
    Call<ResponseBody> reportEvens2(@Field("p") String p);

    /**
     * Identical to reportEvens2 except for the BASE_URL_DD_REPORT key.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_DD_REPORT")
    @POST("report")
    Call<ResponseBody> reportEvens3(@Field("p") String p);

    /**
     * 获取阿里oss Token
     *
     * @return
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Oss/stsLog?format=json")
    Observable<BaseResp<OssTokenBean>> getOssToken();


    /**
     * 用户实名认证
     *
     * @return
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Card/set?format=json")
    Observable<BaseResp<RespNoData>> goUserVerify(@Query("name") String name,
                                                  @Query("idcard") String cardNumber);


    /**
     * 移动端分享上报接口
     *
     * @param type
     * @param tag
     * @return
     */
    @Headers("Domain-Name: BASE_URL_Y")
    @GET("share/addShareRoom?format=json")
    Observable<BaseResp> addShareRoom(@Query("cid") int type,
                                      @Query("title") String title,
                                      @Query("desc") String tag);

}
