/*
 * Declares Retrofit endpoints for common features, ranging from music and device checks to
 * reporting, room search, app parameters and image download. All but one return RxJava
 * Observables, so each request is made only when it is subscribed. reportEvens2 returns a Call,
 * which must be executed or enqueued. Every method except downloadImage carries a Domain-Name
 * header whose value is a base-URL key such as BASE_URL_Y_API. Some methods fix format=json in the
 * path, while others take format as a parameter.
 */
package com.brarofen.common;

import com.brarofen.common.bean.AppParaBean;
import com.brarofen.common.bean.CanJoinGameRoomBean;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.common.bean.CheckMacBean;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.ErrorMsgV2Bean;
import com.brarofen.common.bean.FaceRiskCertifyInitBean;
import com.brarofen.common.bean.IsNewUserBean;
import com.brarofen.common.bean.ItemChatRoomInfoBean;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.common.bean.RoomLiveInfoBean;
import com.brarofen.common.bean.TeacherInfoBean;
import com.brarofen.common.bean.UserInfoOfQiYu;
import com.brarofen.common.bean.WolfNewSearchRoomListBean;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonService {
    //修改音乐
    @GET("song/edit")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ErrorBean> editMusic(@Query("format") String format, @Query("id") int songId, @Query("song_id") int musicId);

    //删除音乐
    @GET("song/del")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ErrorBean> delMusic(@Query("format") String format, @Query("id") int songId);

    //搜索当前可添加音乐
    @GET("song/search")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<MusicListBean> searchMusicList(@Query("format") String format, @Query("name") String musicName);

    //添加
    @GET("song/add")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ErrorBean> addMusic(@Query("format") String format, @Query("name") String musicName);

    /**
     * 绑定设备的接口
     */
    @GET("/User/bindDevice?format=json")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<EmptyBean> bindDevice(@Query("mac") String mac, @Query("typeid") int typeId,
                                     @Query("device") String device, @Query("platform") String platform);

    /**
     * 判断用户是否是新用户
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 6)
    @GET("User/getInfo?format=json&apiver=2")
    @Headers({"Domain-Name:BASE_URL_PAPI"})
    Observable<IsNewUserBean> checkIsNewUser();

    /**
     * 获取游戏内嵌h5列表
     */
    @GET("Chatroom/getAppH5RoomListV2")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int gameId, @Query("format") String format);


    /**
     * 根据用户uids获取信息
     */
    @Headers({"Domain-Name:BASE_URL_PAPI"})
    @POST("Chatroom/getUserInfo")
    Observable<TeacherInfoBean> getItemUserInfo(@Query("uids") String uids, @Query("format") String format,
                                                   @Query("typeid") int typeid, @Query("extend") String extend,
                                                   @Query("ver") String ver);


    /**
     * 聊天室获取自定义表情数据
     */
    @GET("Chatroom/getEmotion")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);


    /**
     * 获取游戏内嵌h5直播间信息
     */
    @GET("live/tvRoomInfo?format=json")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<RoomLiveInfoBean> getLiveRoomInfo(@Query("cid") int cid, @Query("video_typeid") int typeid);

    /**
     * 游戏列表账号状态判断接口
     */
    @GET("gamesource/canJoinRoomV2?format=json")
    @Headers({"Domain-Name:BASE_URL_YLOCAL"})
    Observable<CanJoinGameRoomBean> getIfCanJoinRoom(@Query("fid") int fid);

    /**
     * Mac校验
     */
    @GET("Api/auth?format=json")
    @Headers({"Domain-Name:BASE_URL_PAPI"})
    Observable<CheckMacBean> checkMac(@Query("mac") String mac, @Query("wifi") int wifi);


    /**
     * 关注用户
     */
    @Headers({"Domain-Name:BASE_URL_USER_CENTER"})
    @POST("user/follow")
    Observable<ErrorMsgV2Bean> followUser(@Query("format") String format, @Query("followedUid") int uid, @Query("type") int type);


    /**
     * 上报渠道激活信息
     */
    @GET("Api/activate")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<EmptyBean> reportChannel(@Query("format") String format, @Query("imei") String imei,
                                        @Query("android_id") String androidId, @Query("mac") String mac,
                                        @Query("oaid") String oaid, @Query("uuid") String uuid, @Query("pkg") String pkg,
                                        @Query("ver") String ver, @Query("channel") String channel, @Query("actid") int actid,
                                        @Query("sub_channel") String sub_channel, @Query("and_uuid") String and_uuid,
                                        @Query("ipv6") String ipv6, @Query("adv_android_id") String adv_android_id
    );

    /**
     * 上报抖音充值事件
     */
    @GET("Api/xtClick?format=json")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ErrorBean> reportDouyinRechargeEvent();

    /**
     * 发送注册事件给抖音
     */
    @GET("Api/toutiaoGame?format=json")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ErrorBean> reportDouyinRegisterEvent(@Query("android_id") String android_id, @Query("package_name") String package_name, @Query("oaid") String oaid, @Query("apiver") int apiver);


    /**
     * 上报Udid
     */
    @GET("Report/chLog")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<ErrorBean> reportUdid(@Query("uuid") String uuid);




    /**
     * 腾讯风控：初始化认证
     */
    @GET("Face/riskCertifyInit?format=json")
    @Headers("Domain-Name:BASE_URL_Y_API")
    Observable<FaceRiskCertifyInitBean> faceRiskCertifyInitByUid(@Query("uid") String uid);

    /**
     * 腾讯风控：上报状态信息
     */
    @GET("Face/riskCertifyCallback?format=json")
    @Headers("Domain-Name:BASE_URL_Y_API")
    Observable<ErrorBean> tencentRiskCertifyCallback(@Query("uid") String uid,
                                                     @Query("orderNo") String orderNo,
                                                     @Query("global") int global,
                                                     @Query("riskErrorNo") String riskErrorNo,
                                                     @Query("riskErrorMsg") String riskErrorMsg);


    /**
     * 获取七鱼用户信息
     */
    @GET("qykefu/userinfo?format=json")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<BaseResp<UserInfoOfQiYu>> userBanned(@Query("token") String token, @Query("ver") String ver);


    /**
     * 新游戏搜索接口
     */
    @GET("roomList/search")
    @Headers("Domain-Name:BASE_URL_GAME_SERVER")
    Observable<BaseResp<List<WolfNewSearchRoomListBean>>> getNewRoomListSearch(@Query("kw") String kw);

    /**
     * 获取页面的参数
     */
    @Timeout(unit = TimeUnit.SECONDS,value = 5)
    @GET("user/appPara?format=json")
    @Headers({"Domain-Name:BASE_URL_Y_API"})
    Observable<AppParaBean> getAppPara();

    /**
     * 下载图片
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    /**
     * This is the only form-encoded call: data is sent in the request body as the URL-encoded
     * field p. It returns a Call instead of an Observable, so nothing is sent until execute or
     * enqueue is called. The caller receives the raw ResponseBody, which must be closed after
     * reading.
     */
    @FormUrlEncoded
    @POST("report")
    @Headers("Domain-Name:BASE_URL_REPORT")
    Call<ResponseBody> reportEvens2(@Field("p") String data);
}
