/*
 * Declares one Retrofit endpoint that fetches a gift list from the BASE_URL_PAPI host, sending
 * format, type, mode, apiver and cid all as query parameters; the request runs once the returned
 * Observable is subscribed.
 */
package com.brarofen.chatroom.utils.repository;

import com.brarofen.yuewan.entity.GiftListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface TeacherApi {

    @GET("Teacher/getGiftList")
    @Headers({"Domain-Name:BASE_URL_PAPI"})
    Observable<GiftListBean> getBoxGiftList(@Query("format") String format,
                                             @Query("type") int type,
                                            @Query("mode") int mode,
                                            @Query("apiver") int apiver,
                                            @Query("cid") int cid);

}
