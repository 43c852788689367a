/*
 * Declares the Retrofit HTTP endpoints behind list, search, music, room, live, follow, group,
 * post, confession, naming and payment screens; nothing here holds state, and each method only
 * describes one request. Every method sends a "Domain-Name" header whose value names the base URL
 * key for that request. Five methods return a Retrofit Call, which the caller executes or enqueues
 * itself; the rest return an RxJava Observable, which issues the request when subscribed. Some
 * responses are wrapped in BaseResp or BaseBean1, while others are parsed straight into their
 * bean.
 */
package com.brarofen.commonlist;

import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.android.entity.base.BaseListBean1;
import com.brarofen.yuewan.entity.AppNewGangUpBean;
import com.brarofen.group.bean.AppNewGangUpQuickBean;
import com.brarofen.commonlist.entity.ChatUserArray;
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean;
import com.brarofen.commonlist.entity.ClReortClickNavBean;
import com.brarofen.commonlist.entity.EnterGameInfo;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.commonlist.entity.GameSelectedLabelBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.commonlist.entity.GuardItemBean;
import com.brarofen.commonlist.entity.HomeLiveDataEntity;
import com.brarofen.commonlist.entity.HomeTabEnterItem;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.commonlist.entity.RoomLiveInfoBean;
import com.brarofen.commonlist.entity.WolfTableItemDataSource;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.commonlist.fragment.fans.bean.GameGZBean;
import com.brarofen.commonlist.fragment.music.entity.GroupInfosEntity;
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntity;
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntityListPage;
import com.brarofen.commonlist.fragment.music.entity.MostInSingerEntityListPage;
import com.brarofen.commonlist.fragment.music.entity.MusicHomeAllEntity;
import com.brarofen.commonlist.fragment.music.entity.UserMaterialEntity;
import com.brarofen.commonlist.search.entity.PostShareEntity;
import com.brarofen.commonlist.search.entity.PostVideoWrapEntity;
import com.brarofen.commonlist.search.entity.SearchEntity;
import com.brarofen.commonlist.search.entity.SearchRecRespEntity;
import com.brarofen.commonlist.search.entity.SearchRespTypeEntity;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonListService {
    /**
     * 获取网狼桌
     *
     * @param pageIndex 页码
     * @return 布局和对应数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getRoomList?format=json")
    Call<BaseResp<List<WolfTableItemDataSource>>> flushSubWolfTableList(@Query("pageIndex") int pageIndex,
                                                                          @Query("navid") int navid,
                                                                          @Query("tagid") int tagid);

    /**
     * 获取热门在唱歌手
     *
     * @param pageIndex 页码
     * @return 列表
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroommusic/getUserList?format=json")
    Call<BaseResp<MostInSingerEntityListPage>> changeMostInSingers(@Query("page") int pageIndex);

    /**
     * 获取音乐首页数据
     *
     * @return 音乐首页的实体类
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroommusic/getIndex?format=json")
    Call<BaseResp<MusicHomeAllEntity>> getAllMusicHomeData();

    /**
     * 加载热门房间
     *
     * @param pageIndex 页码
     * @return 列表
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroommusic/getfleetList?format=json")
    Call<BaseResp<HotRoomItemEntityListPage>> loadMoreHotRoomList(@Query("page") int pageIndex);

    /**
     * 快速进入房间
     *
     * @param cid 分类id
     * @return 一个房间的实体类
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroommusic/getIndexNavData?format=json")
    Call<BaseResp<HotRoomItemEntity>> quickFindChatRoom(@Query("id") int cid);

    /**
     * 搜索热门标签
     *
     * @return 标签列表
     */
    @Headers("Domain-Name: BASE_URL_MUSIC")
    @GET("music/searchLabels?format=json")
    Observable<BaseResp<List<SearchEntity>>> getMusicSearchLabels();

    /**
     * 热门搜索
     *
     * @return 热门关键字列表
     */
    @Headers("Domain-Name: BASE_URL_MUSIC")
    @GET("music/searchHome?format=json")
    Observable<BaseResp<SearchRecRespEntity>> getMusicsearchHome();

    /**
     * 获取推荐搜索数据
     *
     * @return 搜索关键字
     */
    @Headers("Domain-Name: BASE_URL_MUSIC")
    @GET("music/searchByType?format=json")
    Observable<BaseResp<SearchRespTypeEntity>> getMusicSearchRecommendDataByType(@Query("kw") String label,
                                                                                 @Query("type") int type);

    /**
     * 分类搜索
     *
     * @param label 参数
     * @param type  类型
     * @param page  页码
     * @return 当前的搜索结果
     */
    @Headers("Domain-Name: BASE_URL_MUSIC")
    @GET("music/searchByType?format=json")
    Observable<BaseResp<SearchRecRespEntity>> getMusicSearchRecommendDataByType(@Query("kw") String label,
                                                                                @Query("type") int type,
                                                                                @Query("pageNo") int page);

    /**
     * 获取推荐搜索数据
     *
     * @return 搜索关键字
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("search/all?format=json")
    Observable<BaseResp<SearchRespTypeEntity>> getSearchRecommendDataByType(@Query("kw") String label);

    /**
     * 分类搜索
     *
     * @param label 参数
     * @param type  类型
     * @param page  页码
     * @return 当前的搜索结果
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("search/byType?format=json")
    Observable<BaseResp<SearchRecRespEntity>> getSearchDataByType(@Query("kw") String label,
                                                                  @Query("type") int type,
                                                                  @Query("page") int page);

    /**
     * 根据类型获取房间列表
     *
     * @param id     类型id
     * @param format 格式
     * @return 列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getAppH5RoomListV2")
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int id, @Query("format") String format);

    /**
     * 添加动态浏览
     *
     * @param postId postId
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("browse/addBrowse?format=json")
    Observable<BaseResp<RespNoData>> addPostBrowse(@Query("postId") int postId);

    /**
     * 删除评论
     *
     * @param commentId 评论id
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("comment/removeComment?format=json")
    Observable<BaseResp<RespNoData>> removeComment(@Query("commentId") int commentId);

    /**
     * 获取视频列表
     *
     * @param last 最后一个视频的id
     * @return 列表
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/userVideoPosts?format=json")
    Observable<BaseResp<PostVideoWrapEntity>> postVideosList(@Query("postId") long last);

    /**
     * 帖子点赞
     *
     * @param postIdInt postId
     * @param type      类型
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/postLike?format=json")
    Observable<BaseResp<RespNoData>> postLike(@Query("postId") int postIdInt, @Query("type") int type);

    /**
     * 获取直播房间信息
     *
     * @param id room id
     * @return 房间信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("live/tvRoomInfo?format=json")
    Observable<RoomLiveInfoBean> getLiveRoomInfo(@Query("cid") int id, @Query("video_typeid") int live_Type);

    /**
     * 获取冠名信息
     *
     * @param format 格式化的类型
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/checkNaming")
    Observable<GuanMingInfoBean> getGuanMingInfo(@Query("format") String format,
                                                 @Query("teacherid") int telentId,
                                                 @Query("platform") int platform,
                                                 @Query("tid") int activityId);

    /**
     * 获取配置的房间信息
     *
     * @return 服务数据
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 10)
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getAppNavv4?format=json&is_activity=1&apiver=2")
    Observable<ClHomeChatRoomLabelBean> getAppNavV4();

    /**
     * 获取直播列表
     *
     * @param typeid 直播id
     * @return 列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Live/appIndex?format=json")
    Observable<BaseBean1<HomeLiveDataEntity>> getMainHomeLiveData(@Query("typeid") int typeid);

    /**
     * 添加表白信息
     *
     * @param format     format
     * @param teacherIds 艺人id
     * @param time       时间
     * @param content    内容
     * @param platform   来源
     * @param tid        活动id
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/setMoreConfession")
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String format,
                                        @Query("teacherids") String teacherIds,
                                        @Query("time") String time,
                                        @Query("content") String content,
                                        @Query("platform") int platform,
                                        @Query("tid") int tid);

    /**
     * 获取表白信息
     *
     * @param format     格式化
     * @param teacherids 艺人id
     * @param platform   来源
     * @param tid        活动id
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/checkConfession")
    Observable<GuanMingInfoBean> getBiaoBaiInfo(@Query("format") String format,
                                                @Query("teacherid") int teacherids,
                                                @Query("platform") int platform,
                                                @Query("tid") int tid);

    /**
     * 取消表白
     *
     * @param format     format
     * @param teacherId  艺人id
     * @param tid        int 参数
     * @param activityId 来源
     * @param tid1       活动id
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/cancelConfession")
    Observable<ErrorMsgBean> removeBiaoBai(@Query("format") String format,
                                           @Query("teacherid") int teacherId,
                                           @Query("int") int tid,
                                           @Query("platform") int activityId, @Query("tid") int tid1);

    /**
     * 移除发表的帖子
     *
     * @param postId 帖子id
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/removePost?format=json")
    Observable<BaseResp<RespNoData>> removePost(@Query("postId") int postId);

    /**
     * 分享上报
     *
     * @param fromUserId         id
     * @param postId             类型
     * @param reportScopeToScope 分享范围
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/shareReport?format=json")
    Observable<BaseResp<RespNoData>> postShareReport(@Query("id") int fromUserId,
                                                     @Query("type") int postId,
                                                     @Query("scope") int reportScopeToScope);

    /**
     * 获取守护列表
     *
     * @param uid      用户id
     * @param pageSize 页码
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("user/getUserEuDemon?format=json")
    Observable<GuardItemBean> getUserEuDemon(@Query("uid") int uid, @Query("page") int pageSize);

    /**
     * 获取动态分享内容
     *
     * @param postId 动态id
     * @param type   类型
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/getShareInfo?format=json")
    Observable<BaseResp<PostShareEntity>> getFleetSharedInfo(@Query("id") int postId, @Query("type") int type);

    /**
     * 加入车队
     *
     * @param format    格式化
     * @param videoType cid
     * @param fleetId   车队id
     * @param fleetNum  车队编号
     * @param token     token
     * @param from      从哪里申请
     * @param channel   入口类型
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add")
    Observable<AppNewGangUpQuickBean> addTeamInPop(@Query("format") String format,
                                                   @Query("cid") int videoType,
                                                   @Query("fid") int fleetId,
                                                   @Query("fleet_num") int fleetNum,
                                                   @Query("token") String token, @Query("from")
                                                           String from, @Query("entrance_type") int channel);

    /**
     * 开黑首页推荐数据
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtwj/getIndex?format=json")
    Observable<AppNewGangUpBean> getAppNewRecGangUpList();

    /**
     * 开黑推荐
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtwj/getIndexRec?format=json")
    Observable<BaseListBean1<AppNewGangUpBean.DataBean.RecommendBean>> getAppNewRecGangUpRecList(@Query("page") int
                                                                                                         page, @Query
                                                                                                         ("uids") String
                                                                                                         uids);

    /**
     * 开黑快捷请求
     *
     * @return 列表
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtwj/getIndexNavData?format=json")
    Observable<AppNewGangUpQuickBean> getIndexNavData(@Query("id") int typeId);

    /**
     * 添加冠名
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/setNaming")
    Observable<ErrorMsgBean> addGuanMing(@Query("format") String format,
                                         @Query("teacherid") int teacherid,
                                         @Query("id") int navid, @Query("time") String time, @Query("content") String
                                                 content, @Query("tname") String tname, @Query("platform") int platform,
                                         @Query("tid") int tid);


    /**
     * 获取游戏入口信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeRoom?format=json")
    Observable<BaseResp<EnterGameInfo>> getGameEnterInfo(@Query("typeid") String typeid, @Query("navid") String navid);

    /**
     * 首页的游戏tab数据
     *
     * @return 游戏tab项目
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeList?format=json")
    Observable<BaseResp<List<HomeTabEnterItem>>> getHomeTabGameEnterInfo(@Query("navid") String navid);

    /**
     * 获取搜索的标签
     *
     * @param navid 关键字
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("search/labels?format=json")
    Observable<BaseResp<List<SearchEntity>>> getSearchLabels(@Query("kw") String navid);

    /**
     * 获取搜索首页推荐数据
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("search/home?format=json")
    Observable<BaseResp<SearchRecRespEntity>> getSearchRecommendData();

    /**
     * 编辑导航
     */
    @GET("chatroom/editnav")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> editnav(@Query("format") String format, @Query("navid") String navid);

    /**
     * 取消编辑导航
     */
    @GET("chatroom/cancelEditNav")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> cancelEditNav(@Query("format") String format);

    /**
     * 记录提示点击日志
     */
    @FormUrlEncoded
    @POST("api/addTipsClickLog")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addTipsClickLog(@Field("format") String format, @Field("content") String content);

    /**
     * 添加关注
     */
    @GET("Attention/add")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> add_Attention(@Query("format") String format, @Query("teacherid") int teacherid);

    /**
     * 取消关注
     */
    @GET("Attention/cencel")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> cencel_Attention(@Query("format") String format, @Query("teacherid") int teacherid);

    /**
     * 关注列表
     */
    @GET("Attention/appLists")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<Follow> appLists_attention(@Query("format") String format, @Query("page") int num, @Query("size") String
            size, @Query("ver") int ver);

    /**
     * 粉丝列表
     */
    @GET("Attention/fans")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<Follow> fansList_attention(@Query("format") String format, @Query("page") int num, @Query("size") String
            size, @Query("ver") int ver);

    /**
     * 窗口导航数据
     */
    @GET("chatroom/getWindowNav?nav_ver=2")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GameSelectedLabelBean> getWindowNav(@Query("format") String format);

    /**
     * 关注游戏
     */
    @GET("Attentionappv2/listsMore")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GameGZBean> getGameGuanZhu(@Query("format") String format, @Query("page") int id, @Query("type") int type);

    /**
     * 获取搜索首页推荐数据
     */
    @GET("search/home?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<SearchRecRespEntity>> getSearchRecommendDataForGo();

    /**
     * 获取推荐搜索数据
     */
    @GET("search/all?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<SearchRespTypeEntity>> getSearchRecommendDataByTypeForGo(@Query("kw") String navid);

    /**
     * 分类搜索
     *
     * @param label 参数
     * @param type  类型
     * @param page  页码
     * @return 当前的搜索结果
     */
    @GET("search/byType?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<SearchRecRespEntity>> getSearchDataByTypeForGo(@Query("kw") String label,
                                                                       @Query("type") int type,
                                                                       @Query("page") int page);

    /**
     * 获取搜索的标签
     *
     * @param navid 关键字
     */
    @GET("search/labels?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<List<SearchEntity>>> getSearchLabelsForGo(@Query("kw") String navid);

    /**
     * 获取不同界面下的充值列表
     */
    @GET("Recharge/payinfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform, @Query("place") int place, @Query("balance") int balance);

    /**
     * 获取用户信息
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids, @Query("format") String format, @Query("ver") String ver);

    /**
     * 获取用户的小组信息
     */
    @GET("group/userGroups?format=json")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<GroupInfosEntity> getUserGroups(@Query("userId") int userId);

    /**
     * 关注用户
     */
    @POST("user/follow")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<BaseResp<RespNoData>> followUser(@Query("followedUid") int uid, @Query("type") int type);

    /**
     * 移除发表的音乐帖子
     *
     * @param postId 帖子id
     */
    @Headers("Domain-Name: BASE_URL_MUSIC")
    @POST("post/removePost?format=json")
    Observable<BaseResp<RespNoData>> removeMusicPost(@Query("postId") int postId);

    /**
     * 关注小组
     */
    @GET("group/follow?format=json")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<BaseResp<RespNoData>> followGroupWithGo(@Query("groupId") int groupId);

    /**
     * 关注小组
     */
    @POST("group/follow?format=json")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<BaseResp<RespNoData>> followGroup(@Query("groupId") int groupId);

    /**
     * 取消关注小组
     */
    @GET("group/unfollow")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<BaseResp<RespNoData>> unFollowGroupWithGo(@Query("groupId") int groupId);

    /**
     * 取消关注小组
     */
    @FormUrlEncoded
    @POST("group/unfollow?format=json")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<BaseResp<RespNoData>> unFollowGroup(@Field("groupId") int groupId);

    /**
     * 获取用户资料
     */
    @GET("user/getUserMaterial?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<UserMaterialEntity>> getUserMaterial(@Query("uid") int uid);

    /**
     * 阵容热度
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @POST("content-web/jcc/lineup/hot")
    Observable<BaseResp<RespNoData>> getHeroHot(@Query("lineupId") String id);

    /**
     * 上报导航点击
     */
    @GET("chatroom/reortClickNav")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ClReortClickNavBean> reortClickNav(@Query("format") String format, @Query("navid") int navid);

    /**
     * 上报导航拉取
     */
    @GET("chatroom/reortPullNav")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ClReortClickNavBean> reortPullNav(@Query("format") String format);
}
