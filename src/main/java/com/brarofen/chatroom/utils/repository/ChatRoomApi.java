/*
 * Declares the Retrofit endpoints for chat-room features. Each method returns an RxJava
 * Observable, and the request runs when the caller subscribes. Every method carries a Domain-Name
 * header that names one of three base URL keys: BASE_URL_Y_API, BASE_URL_PAPI or
 * BASE_URL_ACTIVITY. The host is therefore chosen per call rather than fixed once. Most methods
 * also take the response format as a query string.
 */
package com.brarofen.chatroom.utils.repository;

import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.CheckCollet;
import com.brarofen.yuewan.entity.ErrorBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.NowStarMsgBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatRoomApi {//聊天室相关接口

    //获取 cid 排行榜数据
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    @GET("Activity/cidRank")
    Observable<ErrorMsgBean> getCidRank(@Query("format") String format, @Query("cid") String cid);

    //获取表情
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    @GET("Chatroom/getEmotion")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    //收藏频道
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    @GET("Chatroom/addCollect")
    Observable<ErrorBean> addCollect(@Query("format") String format, @Query("cid") String cid);

    /**
     * Has the same query shape as addCollect and undoes the collection of that cid.
     */
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    @GET("Chatroom/cancelCollect")
    Observable<ErrorBean> cancelCollect(@Query("format") String format, @Query("cid") String cid);

    /**
     * Asks whether this cid is already collected; the answer comes back as a CheckCollet body.
     */
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    @GET("Chatroom/checkCollect")
    Observable<CheckCollet> checkCollect(@Query("format") String format, @Query("cid") String cid);

    //根据用户id批量获取用户信息
    @POST("Chatroom/getUserInfo")
    @Headers({"Domain-Name:BASE_URL_PAPI"})
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids, @Query("format") String format);

    /**
     * Fixes format=json in the path, so unlike the other methods the caller passes only cid, and
     * as an int.
     */
    @GET("Chatroom/getFleetUsers?format=json")
    @Headers({"Domain-Name:BASE_URL_PAPI"})
    Observable<HasGoTeamBean> getHasGoTeam(@Query("cid") int cid);

    /**
     * The only method here routed to the BASE_URL_ACTIVITY key.
     */
    @GET("chatroomstar/nowStar")
    @Headers("Domain-Name:BASE_URL_ACTIVITY")
    Observable<NowStarMsgBean> getCidNowStar(@Query("format")String format,@Query("cid") String cid);

}
