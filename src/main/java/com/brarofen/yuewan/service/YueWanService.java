/*
 * Declares the app's Retrofit HTTP endpoints as one interface: each abstract method maps one call
 * to a relative path, its query or form parameters, and a response bean that the configured
 * converter fills. create() obtains an implementation from CommonServiceFactory's shared instance,
 * and callers invoke methods on that object. Observable and Single methods send their request when
 * subscribed, and a new subscription sends it again; the three Call methods send nothing until
 * execute or enqueue, and each Call can run once. Apart from the two methods that take a Url
 * argument, every endpoint names its target through a Domain-Name header key such as
 * BASE_URL_Y_API, which the client built by that factory must resolve. Nothing in this interface
 * holds state between calls.
 */
package com.brarofen.yuewan.service;

import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.android.entity.base.BaseListBean1;
import com.brarofen.commonlist.entity.AppNewListBean;
import com.brarofen.common.bean.AppParaBean;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.EmulatorWhiteListBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.GetTGIDBean;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.common.bean.SocketResultMapBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.usercenter.setting.entity.login.VerficationBean;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.yuewan.entity.ActivityListBean;
import com.brarofen.yuewan.entity.AddDongTaiBean;
import com.brarofen.yuewan.entity.AddOrderBean;
import com.brarofen.yuewan.entity.AddUserInfoBean1;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.AppClassesListBean;
import com.brarofen.yuewan.entity.AppNewGangUpBean;
import com.brarofen.yuewan.entity.AppNewGangUpRefreshBean;
import com.brarofen.yuewan.entity.AppNewWolfHomePageBean;
import com.brarofen.yuewan.entity.AppTeacherListBean;
import com.brarofen.yuewan.entity.AppVersionCheckBean;
import com.brarofen.yuewan.entity.BalanceHistoryBean;
import com.brarofen.yuewan.entity.BindShenFenBean;
import com.brarofen.yuewan.entity.BindStatusListBean;
import com.brarofen.yuewan.entity.BuyClassBean;
import com.brarofen.yuewan.entity.ChannelChatBean;
import com.brarofen.yuewan.entity.ChatEmotionBean;
import com.brarofen.yuewan.entity.ChatUserArray;
import com.brarofen.yuewan.entity.CheckMacBean;
import com.brarofen.yuewan.entity.ClassPingListBean;
import com.brarofen.yuewan.entity.ClassVideoListBean;
import com.brarofen.yuewan.entity.ClassesDetailsBean;
import com.brarofen.yuewan.entity.CodeBean;
import com.brarofen.yuewan.entity.CodeEmptyBean;
import com.brarofen.yuewan.entity.Codes;
import com.brarofen.yuewan.entity.CommentInfoBean;
import com.brarofen.yuewan.entity.CommentListBean;
import com.brarofen.yuewan.entity.CoursePriceBean;
import com.brarofen.yuewan.entity.DemonInfoBean;
import com.brarofen.yuewan.entity.DevoteRankBean;
import com.brarofen.yuewan.entity.DianDanBean;
import com.brarofen.yuewan.entity.DirMp3Bean;
import com.brarofen.yuewan.entity.DressUpRedDot;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.FenQiBean;
import com.brarofen.yuewan.entity.Follow;
import com.brarofen.yuewan.entity.FuHaoBean;
import com.brarofen.yuewan.entity.GameBannerBean;
import com.brarofen.yuewan.entity.GameGZBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.yuewan.entity.HomeChatRoomLabelBean;
import com.brarofen.yuewan.entity.HomeHotDogBean;
import com.brarofen.yuewan.entity.HomePopTeamListBean;
import com.brarofen.yuewan.entity.HomeTeacherListBean;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.entity.HomeUserInfoBean;
import com.brarofen.yuewan.entity.HotRoomDataBean;
import com.brarofen.yuewan.entity.IfHasPrice99Bean;
import com.brarofen.yuewan.entity.IndexBaseData;
import com.brarofen.yuewan.entity.IndexDtidBean;
import com.brarofen.yuewan.entity.IndexInfoBean;
import com.brarofen.yuewan.entity.InviteCodeBean;
import com.brarofen.yuewan.entity.IsCompletes;
import com.brarofen.yuewan.entity.MainMessageTipReadState;
import com.brarofen.yuewan.entity.MainMessageTipsBean;
import com.brarofen.yuewan.entity.MainTaskInfo;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.entity.MapListV3Bean;
import com.brarofen.yuewan.entity.MatchResultBean;
import com.brarofen.yuewan.entity.MatchTabsBean;
import com.brarofen.yuewan.entity.MatchTopDataBean;
import com.brarofen.yuewan.entity.MessageUserInfoBean;
import com.brarofen.yuewan.entity.MyVideoListBean;
import com.brarofen.yuewan.entity.NewCardBean;
import com.brarofen.yuewan.entity.NewHomeBean;
import com.brarofen.yuewan.entity.NewOrderListBean;
import com.brarofen.yuewan.entity.NewUserBean;
import com.brarofen.yuewan.entity.OSSFileBean;
import com.brarofen.yuewan.entity.OnLineBean;
import com.brarofen.yuewan.entity.Online;
import com.brarofen.yuewan.entity.OrderDetails;
import com.brarofen.yuewan.entity.OrderDetailsBean;
import com.brarofen.yuewan.entity.OrderServiceListBean;
import com.brarofen.yuewan.entity.OrdersCenterBean;
import com.brarofen.yuewan.entity.PayInfo;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.yuewan.entity.PopApiBean;
import com.brarofen.yuewan.entity.Privacy;
import com.brarofen.yuewan.entity.PushBean;
import com.brarofen.yuewan.entity.QQQunBean;
import com.brarofen.yuewan.entity.ReDuBean;
import com.brarofen.yuewan.entity.RedEnvelopes;
import com.brarofen.yuewan.entity.ReortClickNavBean;
import com.brarofen.yuewan.entity.RiginalBean;
import com.brarofen.yuewan.entity.SeasonMineResp;
import com.brarofen.yuewan.entity.SeasonRankResp;
import com.brarofen.yuewan.entity.SelectServiceBean;
import com.brarofen.yuewan.entity.ShangZhuanBean;
import com.brarofen.usercenter.setting.entity.ShenFenInfoBean;
import com.brarofen.yuewan.entity.ShiPinBean;
import com.brarofen.yuewan.entity.Splash;
import com.brarofen.yuewan.entity.SquareBannerBean;
import com.brarofen.yuewan.entity.SquareBean;
import com.brarofen.yuewan.entity.StatusChongBean;
import com.brarofen.yuewan.entity.TeacherHomepageBean;
import com.brarofen.yuewan.entity.TeacherServiceListBean;
import com.brarofen.yuewan.entity.TeacherSpaceBean;
import com.brarofen.yuewan.entity.TeacherSpaceDetailsBean;
import com.brarofen.yuewan.entity.TrainingCampData;
import com.brarofen.yuewan.entity.TrainingClassesCenterBean;
import com.brarofen.yuewan.entity.TrainingTeacherListBean;
import com.brarofen.yuewan.entity.TrainingYuYueIdBean;
import com.brarofen.yuewan.entity.TrainingYueYuDetailBean;
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean;
import com.brarofen.yuewan.entity.UpHeaderPicBean;
import com.brarofen.yuewan.entity.VideoDetailsBean;
import com.brarofen.yuewan.entity.VideoDetailsUrlBean;
import com.brarofen.yuewan.entity.VipInfoBean;
import com.brarofen.yuewan.entity.WereWolfRoomBean;
import com.brarofen.yuewan.entity.Withdrawalsbean;
import com.brarofen.yuewan.entity.WolfCoinBoxData;
import com.brarofen.yuewan.entity.WolfFriendUsersBean;
import com.brarofen.yuewan.entity.WolfGameLoadingEntity;
import com.brarofen.yuewan.entity.WolfMusicRoomListBean;
import com.brarofen.yuewan.entity.WolfMyRoomTablesListBean;
import com.brarofen.yuewan.entity.WolfNoticeBean;
import com.brarofen.yuewan.entity.WolfOpenBoxData;
import com.brarofen.yuewan.entity.WolfRechargeModel;
import com.brarofen.yuewan.entity.WolfRoomTitleBean;
import com.brarofen.yuewan.entity.WolfTablesListBean;
import com.brarofen.yuewan.entity.WolfTogetherPlayResp;
import com.brarofen.yuewan.entity.YuEBean;
import com.brarofen.yuewan.entity.YuYueHistoryListBean;
import com.brarofen.yuewan.entity.ZuoQiListBean;
import com.brarofen.group.bean.TeacherInfoBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * API
 */
public interface YueWanService {

    /**
     * 创建APIService
     */
    static YueWanService create() {
        // Passes this interface's class to the factory singleton, which builds the implementation
        // for these annotated methods; whether repeated create() calls return one shared object is
        // up to the factory, so keep the returned service if reuse matters.
        return CommonServiceFactory.getInstance().createCommonService(YueWanService.class);
    }

    /**
     * topic 添加关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/add")
    Observable<ErrorBean> add_Attention(@Query("format") String format, @Query("teacherid") int id);

    /**
     * topic 取消关注
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/cencel")
    Observable<ErrorBean> cencel_Attention(@Query("format") String format, @Query("teacherid") int id);

    /**
     * topic 关注列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/appLists")
    Observable<Follow> appLists_attention(@Query("format") String format,
                                          @Query("page") int page, @Query("size") String size, @Query("ver") int ver);


    /**
     * topic 粉丝列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/fans")
    Observable<Follow> fansList_attention(@Query("format") String format,
                                          @Query("page") int page, @Query("size") String size, @Query("ver") int ver);


    /**
     * topic 详情评论相关数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/getCommentIndex")
    Observable<CommentInfoBean> getCommentInfo(
            @Query("format") String format, @Query("sid") int sid);

    /**
     * 上报首页引导进度
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("cp/reportGuide?format=json")
    Observable<BaseResp<RespNoData>> reportHomeGuide(
            @Query("page") String page, @Query("progress") int progress);

    /**
     * topic 评论列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/getCommentListApi")
    Observable<CommentListBean> getCommentList(
            @Query("format") String format, @Query("id") int id, @Query("page") int page,
            @Query("length") int length);

    /**
     * 老师服务列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/getServicesOrderNum")
    Observable<OrderServiceListBean> getOrderServiceList(
            @Query("format") String format);

    /**
     * Parses into ZuoQiListBean, the same type as getGuanMing, getZuoQi, getGuaJian, getCaiSe,
     * getQiPao and getTouXian, so one bean serves all seven list endpoints; apiver is an int and
     * is therefore sent on every request, even when it is 0.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("user/getUserWheatList")
    Observable<ZuoQiListBean> getUserWheatList(@Query("format") String format, @Query("apiver") int apiver);

    /**
     * 获取验证码
     *
     * @param token
     * @param mobile
     * @param type
     * @param platform
     */
    @POST("Auth/requestCode")
    @Headers({
            "Domain-Name: BASE_URL_PASSPORT"
    })
    Observable<VerficationBean> requestCode(@Query("token") String token,
                                            @Query("mobile") String mobile,
                                            @Query("type") String type,
                                            @Query("platform") String platform);

    /**
     * The path already holds format=json, so Retrofit appends the other values with '&': mac "ab"
     * and typeid 1 give odds/addOddsmac?format=json&mac=ab&typeid=1. A null mac is left out of the
     * URL, while typeid, being an int, is always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("odds/addOddsmac?format=json")
    Observable<ErrorMsgBean> addOddsmac(
            @Query("mac") String mac,
            @Query("typeid") int typeid
    );

    /**
     * 评论
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getAddCommentApi")
    Observable<Codes> getAddComment(
            @Query("format") String format,
            @Query("order") String order,
            @Query("decs") String decs,
            @Query("star") int star,
            @Query("type") int type
    );

    /**
     * 电单的数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("odds/getdiandan?format=json")
    Observable<DianDanBean> getOneOrderRechargeInfo(@Query("sid") int sid);

    /**
     * 获取余额
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getYuWanye")
    Observable<YuEBean> getYuE(@Query("format") String format);

    /**
     * 投诉
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Compliant/add")
    Observable<ErrorBean> complaintsCommit(@Query("format") String format, @Query("content") String content);

    /**
     * Unlike most calls here, this one posts a form body. id, content and user_score go in as form
     * fields, and the argument named type is sent under the key anonymous. Form encoding requires
     * at least one field, which these four satisfy, and null String fields are dropped from the
     * body.
     */
    @POST("mobileteach/?data=usersolocomment&format=json")
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<CodeBean> pingHistory(@Field("id") String id,
                                     @Field("content") String content,
                                     @Field("user_score") int user_score,
                                     @Field("anonymous") int type);

    /**
     * The argument named sid is sent under the key typeid, and limit goes out under its own name;
     * both are ints, so every request carries both keys.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Playteach/getPayRank")
    Observable<FuHaoBean> getPayRank(@Query("format") String format, @Query("typeid") int sid, @Query("limit") int limit);

    /**
     * 用户消费记录
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Order/payRecordV2?format=json")
    Observable<BalanceHistoryBean> getPayRecordList(@Query("type") int type, @Query("page") int page);


    /**
     * 全局语音聊天室数据
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("chatroom/getActivityList")
    Observable<ActivityListBean> getActivityList(@Query("format") String format, @Query("navid") int navid);

    /**
     * Sends only format to chatroom/cancelEditNav on the same domain key as editnav, which also
     * passes a navid to chatroom/editnav.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("chatroom/cancelEditNav")
    Observable<ErrorMsgBean> cancelEditNav(@Query("format") String format);

    /**
     * The video url travels as a query parameter of a GET, so Retrofit percent-encodes it into the
     * URL instead of putting it in a body; the reply is parsed into ShiPinBean.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("User/addVideo")
    Observable<ShiPinBean> uploadTeacherInfoVideo(@Query("format") String format, @Query("url") String url);

    /**
     * 绑定推送
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("/User/bindDevice?format=json")
    Observable<ErrorMsgBean> bindDevice(@Query("mac") String mac, @Query("typeid") int sid, @Query("device") String device, @Query("platform") String platform);

    /**
     * 删除用户视频
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("User/delVideo")
    Observable<ErrorBean> deleteVideo(@Query("format") String format);

    /**
     * 升级版本
     */
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("Api/andCheck")
    Observable<AppVersionCheckBean> andCheck(@Query("format") String format);

    /**
     * 获取应用参数
     */
    @Timeout(value = 2, unit = TimeUnit.SECONDS)
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("user/appPara?format=json")
    Observable<AppParaBean> getAppPara();

    /**
     * 游戏模块
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Playteach/getAppIndexBanner")
    Observable<GameBannerBean> getBannerGame(@Query("format") String format);

    /**
     * With the RxJava adapter, the Observable emits the parsed ErrorMsgBean once and then
     * completes; a non-2xx status or a parse failure reaches onError instead of onNext.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("Activity/rebateResult")
    Observable<ErrorMsgBean> ifAllowShowSuccess(@Query("format") String format);

    /**
     * 查找年轻模式
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/findYouth")
    Observable<ErrorMsgBean> findYouth(
            @Query("format") String format,
            @Query("name") String name,
            @Query("idcard") String idcard,
            @Query("mobile") String mobile
    );

    /**
     * 开启或者关闭 年轻模式
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/setYouth")
    Observable<ErrorMsgBean> setYouth(
            @Query("format") String format,
            @Query("open") int open,
            @Query("pwd") String pwd

    );

    /**
     * Targets the BASE_URL_U domain key, which getOSSToken, setBlackU and uploadFile also use and
     * no other method here does.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Netease/logout")
    Observable<ErrorMsgBean> logoutNetease(@Query("format") String format);

    /**
     * 校验下设备信息 是否和用户id信息匹配
     *
     * @param mac
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Api/auth?format=json")
    Observable<CheckMacBean> checkMac(@Query("mac") String mac);

    /**
     * topic 启动页数据
     *
     * @param format
     * @param ver
     * @param source
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Api/splash")
    Observable<Splash> splash_data(@Query("format") String format, @Query("ver") String ver, @Query("source") String source);

    /**
     * topic 广场数据接口
     *
     * @param format
     * @param page
     * @param uids
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Square/listsV2")
    Observable<SquareBean> getSquareListData(@Query("format") String format, @Query("page") int page, @Query("uids") String uids);


    /**
     * topic 广场顶部数据接口
     *
     * @param format
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Playteach/getBanner")
    Observable<SquareBannerBean> getBanner(@Query("format") String format);

    /**
     * 首页数据
     *
     * @param format
     * @param platform
     * @param apiver
     * @param isCover
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Index/index")
    Observable<NewHomeBean> getHomeDataV3(@Query("format") String format, @Query("apiver") String apiver,
                                          @Query("typeid") int platform, @Query("ver") String apiver_str, @Query("source") int source, @Query("refresh") int isCover);

    /**
     * 我的数据
     *
     * @param format
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/members")
    Observable<VipInfoBean> getVIPInfo(@Query("format") String format);

    /**
     * Takes no arguments, and format=json is fixed in the path, so the URL is the same on every
     * call and only the server's answer varies.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Lists/getPrice99?format=json")
    Observable<IfHasPrice99Bean> ifHasPrice99();

    /**
     * uuid and uuid2 are independent String parameters; passing null for either leaves that key
     * out of the query rather than sending an empty value.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Activity/appRebate")
    Observable<StatusChongBean> statusChongZhi(@Query("format") String format, @Query("uuid") String uuid, @Query("uuid2") String uuid2);

    /**
     * navid is appended after the fixed format=json, so navid 3 gives
     * Quickmatch/getMatch?format=json&navid=3.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Quickmatch/getMatch?format=json")
    Observable<MatchResultBean> getMatch(@Query("navid") int navid);

    /**
     * Carries the commonnet Timeout annotation with 5 seconds; andCheck (3 seconds) and getAppPara
     * (2 seconds) are the only other methods here that have one. uids is a single String, so a
     * list of ids must be joined into it before the call.
     */
    @Timeout(value = 5, unit = TimeUnit.SECONDS)
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Quickmatch/getUserList")
    Observable<MatchTopDataBean> getMatchUserList(@Query("format") String format, @Query("navid") int navid, @Query("uids") String uids);

    /**
     * Only format varies; getMatch and getMatchUserList on the same Quickmatch area also take a
     * navid.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Quickmatch/getNavv2")
    Observable<MatchTabsBean> getMatchNavv2(@Query("format") String format);

    /**
     * type is a String, while id, fromtype and verodds are ints and so always appear in the query;
     * verodds is also sent by the addOrder pair, mappV3List and both teacher index calls.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/newgetRecentOrderApi")
    Observable<OrderDetailsBean> mGetRecentOrderApi(@Query("format") String format,
                                                    @Query("type") String type, @Query("id") int id, @Query("fromtype") int fromtype, @Query("verodds") int verodds);


    /**
     * 申请提现
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getDrawData&format=json")
    Observable<Withdrawalsbean> getDrawData();

    /**
     * 获取需要的  信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/appExtInfo&format=json")
    Observable<AddUserInfoBean1> getUserExtInfo1();

    /**
     * 获取用户是否是新用户
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("User/isNew?format=json")
    Observable<NewUserBean> getUserIsNew();


    /**
     * 获取需要的  信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/buy?format=json")
    Observable<PopApiBean> getApiBuy(@Query("id") String id);


    /**
     * type=android is fixed in the path and format is appended after it, giving
     * Diamond/paylist?type=android&format= followed by the caller's value.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/paylist?type=android")
    Observable<DemonInfoBean> getDeiamondInfo(@Query("format") String format);

    /**
     * 下单
     *
     * @param id
     * @param version
     * @param date
     * @param hours
     * @param qq
     * @param desc
     * @param source
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/addOrderApi")
    Observable<AddOrderBean> addOrder(@Query("format") String format, @Query("id") int id, @Query("version") String version,
                                      @Query("date") String date, @Query("timestart") String hours, @Query("hours") int hours_old, @Query("qq") String qq,
                                      @Query("desc") String desc, @Query("source") int source, @Query("ucid") int ucid, @Query("chatroom_order") int chatroom_order, @Query("sid") int sid, @Query("verodds") int verodds);

    /**
     * 下单
     *
     * @param id
     * @param version
     * @param date
     * @param hours
     * @param qq
     * @param desc
     * @param source
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/addOrderApi")
    Observable<AddOrderBean> addOrderBy99(@Query("format") String format, @Query("id") int id, @Query("version") String version,
                                          @Query("date") String date, @Query("timestart") String hours, @Query("hours") int hours_old, @Query("qq") String qq,
                                          @Query("desc") String desc, @Query("source") int source, @Query("ucid") int ucid, @Query("chatroom_order") int chatroom_order, @Query("package") int packageid, @Query("verodds") int verodds);

    /**
     * Sends the order String with format; CodeEmptyBean is not used by any other method in this
     * interface.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getMakeOrderApi")
    Observable<CodeEmptyBean> getMakeOrder(@Query("format") String format, @Query("order") String order);


    /**
     * All three extra parameters are ints, so each request carries platform, place and balance
     * even when they are 0, for example Recharge/payinfo?format=json&platform=1&place=0&balance=0.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Recharge/payinfo?format=json")
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform, @Query("place") int place, @Query("balance") int balance);

    /**
     * 启动app模块
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/channel?format=json")
    Observable<GetTGIDBean> getUmengQuCookie(@Query("cid") String cid, @Query("uuid") String uuid, @Query("sub_channel") String sub_channel);

    /**
     * Returns SharedInfoBean, the same type as getShareContent, which reads Share/getContent by an
     * int id.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Activity/inviteShareInfo")
    Observable<SharedInfoBean> inviteShareInfo(@Query("format") String format, @Query("typeid") int typeid);

    /**
     * The parameter named name is sent under the key type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/checkInfo")
    Observable<IsCompletes> iscomplete(@Query("format") String format, @Query("type") String name);

    /**
     * platform comes before format here, the reverse of most methods; because their types differ,
     * passing them swapped does not compile.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Activity/getQq")
    Observable<QQQunBean> getQQQun(@Query("platform") int platform, @Query("format") String format);

    /**
     * 订单
     *
     * @param format
     * @param status
     * @param page
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getOrderApi")
    Observable<NewOrderListBean> getNewOrderList(@Query("format") String format, @Query("status") int status, @Query("page") int page);

    /**
     * 订单
     *
     * @param format
     * @param status
     * @param page
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getOrderApi")
    Observable<OrdersCenterBean> getOrdersList(@Query("format") String format, @Query("status") int status, @Query("page") int page);

    /**
     * The argument named typeid is sent as teacherid and type as version_id; TeacherInfoBean comes
     * from the group module's bean package, not the yuewan entity package.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/getTeacherInfo")
    Observable<TeacherInfoBean> getCVUserIndo(@Query("format") String format, @Query("teacherid") int typeid, @Query("version_id") String type);

    /**
     * Has no Domain-Name header. The Url argument is used as given: a full address replaces the
     * base URL, and a relative one resolves against it. Retrofit rejects a null Url argument with
     * an exception.
     */
    @GET
    Observable<VideoDetailsUrlBean> getVideoUrl(@Url String uploadUru);

    /**
     * 订单详情
     *
     * @param format
     * @param order
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getOrderDetailsApi")
    Observable<OrderDetails> getOrderDetailsApi(@Query("format") String format, @Query("order") String order);

    /**
     * Shares ReDuBean and the typeid/limit pair with getGiftRank; only the Playteach path differs.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Playteach/getOrderRank")
    Observable<ReDuBean> getReDuRank(@Query("format") String format, @Query("typeid") int typeid, @Query("limit") int limit);

    /**
     * 获取领取礼物的人员信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Playteach/getGiftRank")
    Observable<ReDuBean> getGiftRank(@Query("format") String format, @Query("typeid") int typeid, @Query("limit") int limit);

    /**
     * Parses the body straight into a List of DevoteRankBean with no wrapper bean, so the body
     * must deserialize directly into a list; the argument named vipRating is sent as limit.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/getDevoteRank")
    Observable<List<DevoteRankBean>> getDevoteRank_Teacher(@Query("format") String format, @Query("teacherid") int id, @Query("limit") int vipRating);

    /**
     * 财富
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/color")
    Observable<ErrorBean> buyCaiSe(@Query("format") String format, @Query("platform") int id, @Query("id") int vipRating);

    /**
     * 财富
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/pendant")
    Observable<ErrorBean> buyGuaJian(@Query("format") String format, @Query("platform") int id, @Query("id") int vipRating);

    /**
     * 财富
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/car")
    Observable<ErrorBean> buyZuoQi(@Query("format") String format, @Query("platform") int id, @Query("id") int vipRating);

    /**
     * 财富
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/bubble")
    Observable<ErrorBean> buyQiPao(@Query("format") String format, @Query("platform") int id, @Query("id") int vipRating);

    /**
     * 财富
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/medal")
    Observable<ErrorBean> buyTouXian(@Query("format") String format, @Query("platform") int id, @Query("id") int vipRating);

    /**
     * Reports a click for one teacherid. As with every Observable here, nothing is sent until
     * something subscribes, so a report that is never subscribed never reaches the server.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/appClick")
    Observable<ErrorBean> notifyServiceClickTeacher(@Query("format") String format, @Query("teacherid") int teacherid);

    /**
     * The data value chooses the operation behind the mobileplay/ path. Other methods fix data
     * inside the path string (selectService, getTeacherServiceList, getBindIDCardInfo,
     * bindIdCard), but here data, format and dtid all come from the caller.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileplay/")
    Observable<RiginalBean> mobilePlayInfo(@Query("data") String data,
                                           @Query("format") String format,
                                           @Query("dtid") int dtid
    );

    /**
     * 标签
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/reortClickNav")
    Observable<ReortClickNavBean> reortClickNav(@Query("format") String format, @Query("navid") int navid);


    /**
     * 标签
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getAppNavv3")
    Observable<HomeChatRoomLabelBean> getAppNav(@Query("format") String format, @Query("is_activity") int is_activity);


    /**
     * 标签
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getAppNavv4?format=json&is_activity=1")
    Observable<HomeChatRoomLabelBean> getAppNavV4();

    /**
     * Returns AppNewListBean from the commonlist module; every parameter except format is an int
     * and is always sent.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getAppNewListV3")
    Observable<AppNewListBean> getAppNewList(@Query("format") String format, @Query("platform") int platform, @Query("apiver") int apiver,
                                             @Query("navid") int navid, @Query("tagid") int tagid);

    /**
     * Sends only the path to the BASE_URL_GAME_SERVER key; getAppNewRecGangUpRefreshList reads the
     * sibling refreshHomeData path into its own bean.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/homeData")
    Observable<AppNewGangUpBean> getAppNewRecGangUpList();

    /**
     * Parses into AppNewGangUpRefreshBean, a separate type from the homeData bean, so the
     * refreshed data and the first load are parsed independently.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/refreshHomeData")
    Observable<AppNewGangUpRefreshBean> getAppNewRecGangUpRefreshList();

    /**
     * The element type is the nested AppNewGangUpBean.DataBean.HotUserBean inside BaseListBean1,
     * so changing that nested class affects both this list and the bean read by
     * getAppNewRecGangUpList.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/hotUser")
    Observable<BaseListBean1<AppNewGangUpBean.DataBean.HotUserBean>> getAppNewRecGangUpRecList();

    /**
     * hasTenType=0 and popWindow=1 are fixed in the path, and the argument named platform is
     * appended under the key type.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v2/homeData?hasTenType=0&popWindow=1")
    Observable<AppNewWolfHomePageBean> getAppNewWolfHomePageList(@Query("type") int platform);

    /**
     * 聊天室
     *
     * @param format
     * @param platform
     * @param apiver
     * @param navid
     * @param tagid
     * @param page
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getUserListV3")
    Observable<HomeTeacherListBean> getUserListV3(@Query("format") String format,
                                                  @Query("platform") int platform, @Query("apiver") int apiver,
                                                  @Query("navid") int navid, @Query("tagid") int tagid, @Query("page") int page);

    /**
     * 聊天室 跑马灯
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v2/notice?format=json")
    Observable<BaseBean2<WolfNoticeBean>> getWolfAppNotice();

    /**
     * The argument named apiver is sent as format, and the one named dtid is sent as ver. All
     * three values go in the query of a POST that declares no body, so Retrofit sends an empty
     * request body.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids, @Query("format") String apiver, @Query("ver") String dtid);

    /**
     * Uses the same path, domain key, query keys and bean as getUserInfo, so for the same
     * arguments the two build the same request.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfoByPapi(@Query("uids") String uids, @Query("format") String apiver, @Query("ver") String dtid);

    /**
     * The URL is fixed with format=json and takes no parameters, so each subscription fetches the
     * same list again.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getWolfRoomList?format=json")
    Observable<WolfMusicRoomListBean> getWolfRoomList();

    /**
     * Takes no arguments; the lowercase home/myList path on BASE_URL_Y_API is parsed into
     * HomeHotDogBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("home/myList?format=json")
    Observable<HomeHotDogBean> myUCenterHomeList();

    /**
     * 绑定身份证
     *
     * @param file1
     * @param file2
     * @param file3
     * @param name
     * @param idcard
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_API")
    @POST("mobileplay/?data=BindIDCard&format=json&apiver=1")
    Observable<BindShenFenBean> bindIdCard(@Field("file_text1") String file1,
                                           @Field("file_text2") String file2,
                                           @Field("file_text3") String file3,
                                           @Field("name") String name,
                                           @Field("idcard") String idcard);

    /**
     * note 表白相关接口数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/setMoreConfession")
    Observable<ErrorBean> addBiaoBai(
            @Query("format") String format, @Query("teacherids") String ids, @Query("time") String vipRating
            , @Query("content") String content, @Query("platform") int id, @Query("tid") int typeid
    );

    /**
     * 冠名
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/setNaming")
    Observable<ErrorMsgBean> addGuanMing(
            @Query("format") String format, @Query("teacherid") int ids, @Query("id") int vipRating
            , @Query("time") String time, @Query("content") String content, @Query("tname") String tname, @Query("platform") int id, @Query("tid") int typeid
    );

    /**
     * 取消表白相关接口数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/cancelConfession")
    Observable<ErrorBean> removeBiaoBai(@Query("format") String format, @Query("teacherid") int teacherId, @Query("int") int vipRating, @Query("platform") int id, @Query("tid") int typeid);

    /**
     * 获取cp空间的cp房间信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("cp/getCpFleet?format=json")
    Observable<UCenterCPRoomBean> getCPRoomInfo(@Query("uid") int uid);

    /**
     * 表白相关接口数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/checkConfession")
    Observable<GuanMingInfoBean> getBiaoBaiInfo(
            @Query("format") String format,
            @Query("teacherid") int teacherid,
            @Query("platform") int platform,
            @Query("tid") int typeid
    );

    /**
     * 冠名相关接口数据
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/checkNaming")
    Observable<GuanMingInfoBean> getGuanMingInfo(
            @Query("format") String format,
            @Query("teacherid") int teacherid,
            @Query("platform") int platform,
            @Query("tid") int typeid
    );

    /**
     * 红包历史
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Coupon/history")
    Observable<RedEnvelopes> mRedHistory(@Query("format") String format);

    /**
     * 获取红包代金券
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Coupon/lists")
    Observable<RedEnvelopes> mRedList(@Query("format") String format
            , @Query("gameid") String gameid
            , @Query("price") String price
            , @Query("type") int type);

    /**
     * 获取全部的红包代金券列表
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Coupon/lists")
    Observable<RedEnvelopes> mAllRedList(@Query("format") String format
            , @Query("price99") int price
            , @Query("type") int type);

    /**
     * Sends nine query parameters. dtid, page, refresh, sex, auto and price99 are ints and always
     * present, while homeuid and tagid are Strings that drop out of the URL when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Lists/appV151List")
    Observable<MapListBean> mappV15List(@Query("format") String format, @Query("dtid") int dtid
            , @Query("page") int page, @Query("refresh") int refresh, @Query("homeuid") String homeuid
            , @Query("sex") int sex, @Query("tagid") String tagid, @Query("auto") int auto
            , @Query("price99") int price99

    );

    /**
     * Sends eleven parameters in a fixed order. discount, typeid, gameid, sex, grading, price,
     * page and size are adjacent ints, so swapping two of them at a call site compiles and puts
     * values under the wrong keys; page 1 and size 20 appear as page=1&size=20.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Lists/appListV5")
    Observable<MapListV3Bean> mappV3List(
            @Query("format") String format,
            @Query("discount") int discount,
            @Query("typeid") int typeid,
            @Query("gameid") int gameid,
            @Query("sex") int sex,
            @Query("grading") int grading,
            @Query("price") int price,
            @Query("page") int page,
            @Query("size") int size,
            @Query("teacherids") String teacherIds,
            @Query("verodds") int verodds
    );

    /**
     * u3d的接口地址
     */
    @Headers("Domain-Name: BASE_URL_GAME_U3D")
    @GET("unity/getAvatarHot")
    Observable<BaseResp<DressUpRedDot>> getHomeDressUpHotDot();

    /**
     * u3d的接口地址
     */
    @Headers("Domain-Name: BASE_URL_GAME_U3D")
    @GET("unity/clickAvatarHot")
    Observable<BaseResp<RespNoData>> clickAvatarHot();

    /**
     * 游大厅
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/room/list/v3")
    Observable<WolfTablesListBean> getRoomList(@Query("itemType") int type, @Query("pageIndex") int index);

    /**
     * 游戏中心 信息
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("user/getUserGameInfo")
    Call<BaseResp<SeasonMineResp>> seasonRankMineServer();

    /**
     * 游戏中心 信息
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @GET("season/rank")
    Call<BaseResp<SeasonRankResp>> getSeasonRankListServer(@Query("rankId") int rankId);

    /**
     * 游戏主界面
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/user/gameFriendUsers")
    Observable<WolfFriendUsersBean> getGameFriendUsers();

    /**
     * 游戏主界面
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/room/list/search")
    Observable<BaseBean2<WolfTablesListBean.DataBean>> getSearchRoomList(@Query("roomId") int roomId);

    /**
     * 游戏主界面 小房间列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/room/list")
    Observable<WolfTablesListBean> getWolfTablesList(@Query("itemType") int type);

    /**
     * 游戏主界面 小房间列表
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("ddlr/home/room/list/banner")
    Observable<WolfRoomTitleBean> getRoomListTitle();

    /**
     * 获取房间信息接口
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/mateRoom")
    Observable<BaseBean2<WereWolfRoomBean>> findRandomWereWolfGame(@Query("gameType") int type);

    /**
     * The reply is a BaseResp wrapping WolfGameLoadingEntity, so callers reach the payload through
     * the wrapper.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("wolfKill/getLaunchScreen")
    Observable<BaseResp<WolfGameLoadingEntity>> getWolfGameLoadingInfo();

    /**
     * A POST with no parameters and no declared body, so Retrofit sends an empty request body to
     * coinBox/list.
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @POST("coinBox/list")
    Observable<BaseBean2<WolfCoinBoxData>> getWolfCoinBoxData();

    /**
     * type and useProp are ints placed in the URL of this POST, not in a body; the result wraps
     * WolfOpenBoxData in BaseBean2.
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @POST("coinBox/lotteryDrawByHome")
    Observable<BaseBean2<WolfOpenBoxData>> openWolfCoinBoxData(@Query("type") int type, @Query("useProp") int useProp);

    /**
     * 获取主界面新手任务
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("mission/main/get")
    Call<BaseResp<MainTaskInfo>> getMainTaskInfo();

    /**
     * 完成主界面新手任务
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("mission/main/takeRewards")
    Observable<BaseBean2<MainTaskInfo>> getGameTakeRewards(@Query("missionId") int id);

    /**
     * Sends only the path home/v3/popInvoke and parses the reply into EmptyBean.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v3/popInvoke")
    Observable<EmptyBean> getInvitePop();

    /**
     * Shares WolfRoomTitleBean with getRoomListTitle but reads roomList/banner instead of
     * ddlr/home/room/list/banner.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("roomList/banner")
    Observable<WolfRoomTitleBean> getFollowRoomTitle();

    /**
     * The argument named id is sent as page and the one named typeid as type.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attentionappv2/listsMore")
    Observable<GameGZBean> getGameGuanZhu1(@Query("format") String format, @Query("page") int id, @Query("type") int typeid);

    /**
     * 施舍接口
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/giveGift")
    Observable<CodeBean> mGiveGift(
            @Query("format") String format,
            @Query("giftid") int id,
            @Query("teacherid") int teacherId,
            @Query("num") int type,
            @Query("anonymous") int typeid,
            @Query("worth") int worth
    );

    /**
     * Sends only format; the reply uses GiftListBean, the same type as getGiftList_Teacher.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/haveGift")
    Observable<GiftListBean> mGetHaveGift(
            @Query("format") String format
    );

    /**
     * cid is a String here, as in addCollect and getUmengQuCookie, while addTeamInPop and
     * tjImJumpChatRoom send cid as an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Lists/IndexDtidList1")
    Observable<IndexDtidBean> mIndexDtidList(
            @Query("format") String format,
            @Query("cid") String cid
    );

    /**
     * Returns a raw BaseResp with no type argument, so the payload is untyped for callers; uid and
     * desc follow the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/descEdit?format=json")
    Observable<BaseResp> saveUserSampleProfile(
            @Query("uid") int uid,
            @Query("desc") String desc
    );


    /**
     * The parameter named log is sent under the key state.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/updateLocState")
    Observable<ErrorBean> setPrivacy(
            @Query("format") String format,
            @Query("state") String log
    );

    /**
     * Sends only format to Teacher/getLocState and parses into Privacy; setPrivacy writes a state
     * value to Teacher/updateLocState.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/getLocState")
    Observable<Privacy> getPrivacy(
            @Query("format") String format
    );

    /**
     * The parameter named format is sent under the key platform; mac and sub_umengcode follow it
     * after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/getTips?format=json")
    Observable<HomeTipsBean> getHomeTips(
            @Query("platform") String format,
            @Query("mac") String mac,
            @Query("sub_umengcode") String sub_umengcode
    );

    /**
     * 获取角色的 用户信息
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("User/getInfo")
    Observable<HomeUserInfoBean> getHomeUserInfo(
            @Query("format") String format
    );

    /**
     * 获取卡片详情页的数据信息
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("User/indexInfo")
    Observable<IndexInfoBean> getIndexInfo(
            @Query("format") String format,
            @Query("type") String type,
            @Query("app") String app,
            @Query("price99") int price99,
            @Query("apiver") int apver
    );

    /**
     * 获取最新卡片详情页的数据信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/getIndexBaseData?format=json")
    Observable<IndexBaseData> mGetIndexBaseData();

    /**
     * 获取卡片详情页的数据信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/getPartnerUser")
    Observable<NewCardBean> getCardsInfo(
            @Query("format") String type
    );

    /**
     * The argument named type is sent as format, and page, an int, is present on every request.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("song/list")
    Observable<MusicListBean> getMyMusicList(
            @Query("format") String type,
            @Query("page") int page
    );

    /**
     * 获取房间信息接口
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @GET("permanent/myRoomList")
    Observable<WolfMyRoomTablesListBean> getMyRoomList(@Query("pageIndex") int index);


    /**
     * type is sent as format, while id and status are ints and always present, so a status of 0 is
     * sent rather than omitted.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("user/changeNaming")
    Observable<ErrorBean> changeGuanMing(
            @Query("format") String type,
            @Query("id") int id,
            @Query("status") int status
    );

    /**
     * The argument named id is sent as apiver, and the reply is the ZuoQiListBean shared by the
     * list calls that follow.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("user/getNaming")
    Observable<ZuoQiListBean> getGuanMing(
            @Query("format") String type,
            @Query("apiver") int id
    );

    /**
     * Same shape as getGuanMing: format from type, apiver from id, ZuoQiListBean back; only the
     * User/getUserCarList path differs.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getUserCarList")
    Observable<ZuoQiListBean> getZuoQi(
            @Query("format") String type,
            @Query("apiver") int id
    );

    /**
     * Same shape as getZuoQi, reading User/getUserPendantList.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getUserPendantList")
    Observable<ZuoQiListBean> getGuaJian(
            @Query("format") String type,
            @Query("apiver") int id
    );

    /**
     * Same shape as getZuoQi, reading User/getUserColorList.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getUserColorList")
    Observable<ZuoQiListBean> getCaiSe(
            @Query("format") String type,
            @Query("apiver") int id
    );

    /**
     * Same shape as getZuoQi, reading User/getUserBubbleList.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getUserBubbleList")
    Observable<ZuoQiListBean> getQiPao(
            @Query("format") String type,
            @Query("apiver") int id
    );

    /**
     * Same shape as getZuoQi, reading User/getUserMedalList.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getUserMedalList")
    Observable<ZuoQiListBean> getTouXian(
            @Query("format") String type,
            @Query("apiver") int id
    );

    /**
     * Like changeGuanMing, this sends format (from type) with int id and status to its own path,
     * here User/wearCar, and gets an ErrorBean back.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/wearCar")
    Observable<ErrorBean> changeZuoQi(
            @Query("format") String type,
            @Query("id") int id,
            @Query("status") int status
    );

    /**
     * Same request shape as changeZuoQi, aimed at User/wearPendant.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/wearPendant")
    Observable<ErrorBean> changeGuaJian(
            @Query("format") String type,
            @Query("id") int id,
            @Query("status") int status
    );

    /**
     * Same request shape as changeZuoQi, aimed at User/wearColor.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/wearColor")
    Observable<ErrorBean> changeCaiSe(
            @Query("format") String type,
            @Query("id") int id,
            @Query("status") int status
    );

    /**
     * Unlike the fixed-path wear calls, this one adds a String typeid, sent under the key type, to
     * User/wear alongside id and status; a null typeid is dropped from the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/wear")
    Observable<ErrorBean> changeWear(
            @Query("format") String type,
            @Query("type") String typeid,
            @Query("id") int id,
            @Query("status") int status
    );

    /**
     * Same request shape as changeZuoQi, aimed at User/wearBubble.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/wearBubble")
    Observable<ErrorBean> changeQiPao(
            @Query("format") String type,
            @Query("id") int id,
            @Query("status") int status
    );

    /**
     * Same request shape as changeZuoQi, aimed at User/wearMedal.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/wearMedal")
    Observable<ErrorBean> changeTouXian(
            @Query("format") String type,
            @Query("id") int id,
            @Query("status") int status
    );


    /**
     * 获取聊天相关表情包设置信息
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getEmotion")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);


    /**
     * 首页gift 打赏礼物用到的信息
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/getGiftList")
    Observable<GiftListBean> getGiftList_Teacher(@Query("format") String format, @Query("teacherid") int teacherid, @Query("timesamp") String timesamp, @Query("type") int type);

    /**
     * ErrorBean is written out in full because the imported ErrorBean is
     * com.brarofen.common.bean.ErrorBean. This call parses into the entity-package class with the
     * same simple name, so swapping the import would change the return type of every other method
     * here.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/gift")
    Observable<com.brarofen.yuewan.entity.ErrorBean> mDiamondGift(
            @Query("format") String format,
            @Query("id") int id,
            @Query("num") int num,
            @Query("uid") int userid,
            @Query("anonymous") int anonymous,
            @Query("source") int source
    );

    /**
     * The argument named code is sent as popId.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("pop/up/confirm")
    Observable<BaseResp<RespNoData>> submitWolfInfoGuide(@Query("popId") int code);

    /**
     * 上传图片到oss接口
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Oss/sts")
    Observable<OSSFileBean> getOSSToken(@Query("format") String format);

    /**
     * Posts format, current and size as form fields to the BASE_URL_USER_CENTER key; current 1 and
     * size 20 are encoded into the body as current=1&size=20 after the format field.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    @POST("user/listMyDDCommentRemind")
    Observable<BaseBean2<MainMessageTipsBean>> mainMessageTipList(@Field("format") String format,
                                                                  @Field("current") int current,
                                                                  @Field("size") int size);

    /**
     * id is a long, the only long parameter in this interface, so ids beyond the int range reach
     * the form body unchanged.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_USER_CENTER"})
    @POST("user/setDDRemindRead")
    Observable<BaseBean2<MainMessageTipReadState>> updateMessageReadState(@Field("format") String format,
                                                                          @Field("id") long id);

    /**
     * cid is a String for this call and is percent-encoded into the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/addCollect")
    Observable<ErrorBean> addCollect(@Query("format") String format, @Query("cid") String cid);

    /**
     * type and tag are ints, while url and content are Strings that Retrofit percent-encodes into
     * the query of this GET.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Space/addplayspace")
    Observable<AddDongTaiBean> addDongtai(@Query("format") String format, @Query("type") int type, @Query("url") String url,
                                          @Query("content") String content, @Query("tag") int tag);

    /**
     * num and tid are ints and are sent on every request.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/addOrderNum")
    Observable<ErrorMsgBean> addOrderNum(@Query("format") String format, @Query("num") int num, @Query("tid") int tid);

    /**
     * pid=0 and format=json are fixed in the path, and aid, content, time and sign follow; a null
     * content or sign is left out of the URL.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("Singlebuy/commentCommit?pid=0&format=json")
    Observable<ErrorBean> addPing(@Query("aid") int aid, @Query("content") String content, @Query("time") int time,
                                  @Query("sign") String sign);

    /**
     * The argument fleetNum is sent under the key fleet_num, and token is a plain String query
     * value.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add")
    Observable<ErrorMsgBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                          @Query("fleet_num") int fleetNum, @Query("token") String token);

    /**
     * aid and cid, both ints, follow the fixed format=json on Singlebuy/score.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("Singlebuy/score?format=json")
    Observable<ErrorBean> addZan(@Query("aid") int aid, @Query("cid") int cid);

    /**
     * Uses the same path and domain key as aliapppay1 and aliapppay2 but sends no actid;
     * rechargeSuredVersion is an int and is always present.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("aliapppay/pay/")
    Observable<AlipayBean> aliapppay(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                     @Query("source") int source, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Adds actid between source and rechargeSuredVersion; aliapppay2 has the same signature and
     * builds the same request.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("aliapppay/pay/")
    Observable<AlipayBean> aliapppay1(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                      @Query("source") int source, @Query("actid") int actid, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Same path, parameters and bean as aliapppay1.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("aliapppay/pay/")
    Observable<AlipayBean> aliapppay2(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                      @Query("source") int source, @Query("actid") int actid, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * data=appCoursePrice and format=json are fixed, and aid is a String appended after them.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appCoursePrice&format=json")
    Observable<CoursePriceBean> appCoursePrice(@Query("aid") String aid);

    /**
     * device and platform go into the form body of the POST, while format=json stays in the path;
     * platform is an int field and always present.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("User/pushBind?format=json")
    Observable<PushBean> bindPush(@Field("device") String device, @Field("platform") int platform);

    /**
     * type, data and format are all fixed in the path, so the method takes no arguments.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?type=wx&data=appbuy&format=json")
    Observable<BuyClassBean> buyClass();

    /**
     * from=4 is fixed in the path and no format is sent; aid and typeid are appended after it.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yuepay/?from=4")
    Observable<ErrorBean> buyTrainingYuE(@Query("aid") String aid, @Query("typeid") int typeid);

    /**
     * Sends format, platform, type and id in that order; type is a String and id an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("diamond/chatAttr")
    Observable<ErrorBean> buyYue(@Query("format") String format, @Query("platform") int platform, @Query("type") String type,
                                 @Query("id") int id);

    /**
     * goodsId is in the query of a POST that declares no body; payByTicket sends the same goodsId
     * to the sibling recharge path.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("recharge/canPayedByTicket")
    Observable<BaseBean2<EmptyBean>> canPayedByTicket(@Query("goodsId") int goodsId);

    /**
     * status is an int and always sent; User/onlineinfo, read by getOnLineInfo, is a separate
     * path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/online")
    Observable<ErrorBean> changeOnLineInfo(@Query("format") String format, @Query("status") int status);

    /**
     * T=checkcookie is fixed in the path, and the cookie value is a query parameter that Retrofit
     * percent-encodes; setMobile instead sends its cookie as a Cookie header.
     */
    @Headers("Domain-Name: BASE_URL_USER")
    @GET("api/action.ashx?T=checkcookie")
    Observable<Codes> checkCookie(@Query("format") String format, @Query("cookie") String cookie);

    /**
     * This is one of four methods with the commonnet CookieJar annotation, the others being
     * editMobile, setMobile and smsLogin. All four post a single data form field with format in
     * the query, add a fixed Referer header and parse a Login; the explicit Content-Type header
     * repeats the form content type.
     */
    @CookieJar
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    @POST("api/method/checktel")
    Observable<Login> checkTel(@Field("data") String data, @Query("format") String format);

    /**
     * Takes no parameters, not even format.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/confirmNotify")
    Observable<EmptyBean> confirmNotify();

    /**
     * Both ids go in the query of this POST, and the result wraps WolfRechargeModel in BaseBean2.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("recharge/createOrder")
    Observable<BaseBean2<WolfRechargeModel>> createOrder(@Query("goodsId") int goodsId, @Query("gameAppId") int gameAppId);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Space/delplayspace?aid=7878&format=json")
    Observable<ErrorBean> deleteComment(@Query("aid") int aid);

    /**
     * Returns the raw ResponseBody. Without a streaming annotation Retrofit reads the whole body
     * into memory before emitting it, and the caller must close the body once it has read it. The
     * url is used as given, with no Domain-Name header.
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String url);

    /**
     * Follows the CookieJar form pattern of checkTel, posting to api/method/editmobile.
     */
    @CookieJar
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    @POST("api/method/editmobile")
    Observable<Login> editMobile(@Field("data") String data, @Query("format") String format);

    /**
     * navid is a String here, while getActivityList, reortClickNav and getMatch send navid as an
     * int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/editnav")
    Observable<ErrorMsgBean> editnav(@Query("format") String format, @Query("navid") String navid);

    /**
     * type, data and format are fixed, and aid is appended.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?type=wx&data=apprepayment&format=json")
    Observable<FenQiBean> fenqiPay(@Query("aid") String aid);

    /**
     * platform is an int and always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/getListV2")
    Observable<HomePopTeamListBean> flushTeamList(@Query("format") String format, @Query("platform") int platform);

    /**
     * Takes no parameters and parses into WolfTogetherPlayResp.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("togetherPlay/togetherList")
    Observable<WolfTogetherPlayResp> gameTogetherList();

    /**
     * page and length are ints and always sent, while place and order are Strings that are dropped
     * when null.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=herolist&format=json")
    Observable<AppClassesListBean> getAppClassesList(@Query("page") int page, @Query("length") int length,
                                                     @Query("place") String place, @Query("order") String order);

    /**
     * Same shape as getAppClassesList except that the last key is orderby instead of order.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appteacherlist&format=json")
    Observable<AppTeacherListBean> getAppTeacherList(@Query("page") int page, @Query("length") int length,
                                                     @Query("place") String place, @Query("orderby") String orderby);

    /**
     * data=BindIDCard is fixed, while format and apiver come from the caller; bindIdCard posts to
     * the same data value with format and apiver fixed in its path.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileplay/?data=BindIDCard")
    Observable<ShenFenInfoBean> getBindIDCardInfo(@Query("format") String format, @Query("apiver") String apiver);

    /**
     * Sends only format and parses into BindStatusListBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getBindList")
    Observable<BindStatusListBean> getBindList(@Query("format") String format);

    /**
     * Sends only format to the BASE_URL_PAPI key.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Api/getChannelChat")
    Observable<ChannelChatBean> getChannelChat(@Query("format") String format);

    /**
     * step=30 and format=json are fixed; aid and page are appended, so page 2 sends aid, then
     * page=2.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("Singlebuy/commentList?step=30&format=json")
    Observable<ClassPingListBean> getClassVideoList(@Query("aid") int aid, @Query("page") int page);

    /**
     * data, format and from are fixed, and cid is an int.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=midlolteach&format=json&from=app")
    Observable<ClassVideoListBean> getClasses(@Query("cid") int cid);

    /**
     * data, from and format are fixed, and the int id is appended.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=TXcourseinfo&from=app&format=json")
    Observable<ClassesDetailsBean> getClassesDetails(@Query("id") int id);

    /**
     * data, format and from are fixed, and the int aid is appended.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=txvideoinfo&format=json&from=app")
    Observable<VideoDetailsBean> getClassesVideoDetail(@Query("aid") int aid);

    /**
     * Sends only format to Api/dirMp3.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Api/dirMp3")
    Observable<DirMp3Bean> getDIRMp3(@Query("format") String format);

    /**
     * Same Chatroom/getUserInfo POST as getUserInfo, with typeid and extend added and the reply
     * read into MessageUserInfoBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/getUserInfo")
    Observable<MessageUserInfoBean> getItemUserInfo(@Query("uids") String uids, @Query("format") String format,
                                                    @Query("typeid") int typeid, @Query("extend") String extend, @Query("ver") String ver);

    /**
     * length=10 is fixed, so only page varies; page 2 sends page=2 alongside length=10.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appBuyedCourse&format=json&length=10")
    Observable<MyVideoListBean> getMyVideoList(@Query("page") int page);

    /**
     * Reads User/onlineinfo with only format; changeOnLineInfo writes a status to User/online.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/onlineinfo")
    Observable<Online> getOnLineInfo(@Query("format") String format);

    /**
     * orderid is a String and is percent-encoded into the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getOrderPayDetail")
    Observable<PayInfo> getOrderPayDetail(@Query("format") String format, @Query("orderid") String orderid);

    /**
     * The int id is appended after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Share/getContent?format=json")
    Observable<SharedInfoBean> getShareContent(@Query("id") int id);

    /**
     * Takes no parameters and parses into SocketResultMapBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Api/getBaseUrl?format=json")
    Observable<SocketResultMapBean> getSocketResul();

    /**
     * Every query value, ver included, is fixed in the path, so the request is the same whatever
     * the caller does.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileplay/?data=game_info&returntype=1&platform=app&ver=0.0.7&format=json")
    Observable<TeacherServiceListBean> getTeacherServiceList();

    /**
     * data is fixed, while format comes from the caller.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appIndexv2")
    Observable<TrainingCampData> getTrainingCampData(@Query("format") String format);

    /**
     * teacherid is a String here, as in the other training calls, and is appended after
     * format=json on the path that ends in a slash.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Lists/appTeachindex/?format=json")
    Observable<TrainingTeacherListBean> getTrainingTeacherDetailsList(@Query("teacherid") String teacherid);

    /**
     * teacherid is a String, while timestamp and typeid are ints and always present.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=newsolodata&format=json")
    Observable<TrainingYuYueIdBean> getTrainingYuYueId(@Query("teacherid") String teacherid, @Query("timestamp") int timestamp,
                                                       @Query("typeid") int typeid);

    /**
     * teacherid is a String appended after the fixed data and format.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appSoloInfo&format=json")
    Observable<TrainingYueYuDetailBean> getTrainingYueYuDetail(@Query("teacherid") String teacherid);

    /**
     * Parses a BaseResp wrapping EmulatorWhiteListBean from the common bean package.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("user/getUserLiveStatus")
    Observable<BaseResp<EmulatorWhiteListBean>> getUserLiveStatus();

    /**
     * Takes no arguments; the request is fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appbespeak&format=json")
    Observable<YuYueHistoryListBean> getYuYueList();

    /**
     * Sends every map entry as a query parameter on User/syncuserinfonew. Retrofit throws for a
     * null map, key or value. The result is typed Object, so callers get whatever the converter
     * builds for an untyped target; mSyncuserInfoNew uses the same path with typed arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/syncuserinfonew")
    Observable<Object> info(@QueryMap Map<String, String> params);

    /**
     * platform is a String here, as in bindDevice, while most methods send it as an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/inviteCode")
    Observable<InviteCodeBean> inviteCode(@Query("format") String format, @Query("code") String code,
                                          @Query("platform") String platform, @Query("mac") String mac);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Space/addComment?aid=1&comment=666&format=json")
    Observable<ErrorBean> mAddComment(@Query("aid") int aid, @Query("comment") String comment);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Space/Praise?aid=1&type=1&arcrank=0&format=json")
    Observable<ErrorBean> mAddPraise(@Query("type") int type, @Query("aid") int aid, @Query("arcrank") int arcrank);

    /**
     * Same path and parameters as mGetTeacherSpaceList; only the result bean differs, so pick the
     * method by which bean the caller reads.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Space/getTeacherSpaceList")
    Observable<TeacherSpaceDetailsBean> mGetTeacherSpaceDetails(@Query("format") String format, @Query("teacherid") int teacherid,
                                                                @Query("page") int page, @Query("id") int id);

    /**
     * Builds the same request as mGetTeacherSpaceDetails and reads it into TeacherSpaceBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Space/getTeacherSpaceList")
    Observable<TeacherSpaceBean> mGetTeacherSpaceList(@Query("format") String format, @Query("teacherid") int teacherid,
                                                      @Query("page") int page, @Query("id") int id);

    /**
     * Takes no parameters; format=json is fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/loginout?format=json")
    Observable<ErrorBean> mLogInout();

    /**
     * Takes eleven arguments; the mobile argument goes out under the key moblie as written, and
     * province, city and sex are ints that are always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/syncuserinfonew?format=json")
    Observable<ErrorMsgBean> mSyncuserInfoNew(@Query("qq") String qq, @Query("moblie") String mobile,
                                              @Query("nickname") String nickname, @Query("province") int province, @Query("city") int city,
                                              @Query("birthday") String birthday, @Query("teacher") String teacher, @Query("timeStart") String timeStart,
                                              @Query("timeEnd") String timeEnd, @Query("sex") int sex, @Query("idcard") String idcard);

    /**
     * Differs from mTeacherNewIndex only in its path suffix, TeacherIndex3.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/TeacherIndex3")
    Observable<TeacherHomepageBean> mTeacherIndex(@Query("format") String format, @Query("sid") int sid,
                                                  @Query("verodds") int verodds);

    /**
     * Same parameters and bean as mTeacherIndex, on the TeacherIndex4 path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Content/TeacherIndex4")
    Observable<TeacherHomepageBean> mTeacherNewIndex(@Query("format") String format, @Query("sid") int sid,
                                                     @Query("verodds") int verodds);

    /**
     * roomTypes is one String, so several types must be joined before the call; the three int
     * parameters follow.
     */
    @Headers("Domain-Name: BASE_URL_GAME_API")
    @GET("chat/homeMateRoomByGameTypes")
    Observable<BaseResp<HotRoomDataBean>> mateRoomByGameTypes(@Query("roomTypes") String roomTypes, @Query("mateType") int mateType,
                                                              @Query("mateCoinRoom") int mateCoinRoom, @Query("roomPlayers") int roomPlayers);

    /**
     * Takes no arguments; data and format are fixed.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appBuyed&format=json")
    Observable<TrainingClassesCenterBean> myClassCenter();

    /**
     * Uses the same Order/getOrderApi path as getNewOrderList and getOrdersList but sends only
     * data and returns Object, so the result is untyped.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Order/getOrderApi")
    Observable<Object> order(@Query("data") String data);

    /**
     * Sends goodsId in the query of a POST, the same way canPayedByTicket does.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("recharge/payByTicket")
    Observable<BaseBean2<EmptyBean>> payByTicket(@Query("goodsId") int goodsId);

    /**
     * type, data and format are fixed, and aid is appended.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?type=wx&data=bscancel&format=json")
    Observable<ErrorBean> quxiaoYuYue(@Query("aid") String aid);

    /**
     * Sends only format to User/refresh.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/refresh")
    Observable<ErrorBean> reflushOnLineInfo(@Query("format") String format);

    /**
     * Takes no parameters and parses into EmptyBean.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v3/clickChangeAvatarButton")
    Observable<EmptyBean> refreshHotDot();

    /**
     * data goes in the query of a POST that declares no body, and the result is typed Object.
     */
    @Headers("Domain-Name: BASE_URL_USER")
    @POST("api/method/register")
    Observable<Object> register(@Query("data") String data);

    /**
     * Sends only format; reortClickNav, on the same chatroom area, also sends a navid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/reortPullNav")
    Observable<ReortClickNavBean> reortPullNav(@Query("format") String format);

    /**
     * Returns BaseBean1, which no other method here uses.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/realChannel?format=json")
    Observable<BaseBean1> reportRealChannel();

    /**
     * Overloads requestCode by parameter list. This form posts a data form field with format in
     * the query, while the four-String form sends token, mobile, type and platform as query
     * values; Java picks the overload by argument count, and both reach Auth/requestCode.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_PASSPORT", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    @POST("Auth/requestCode")
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    /**
     * dtid is an int appended after the fixed data and format.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileplay/?data=se_service&format=json")
    Observable<SelectServiceBean> selectService(@Query("dtid") int dtid);

    /**
     * uid and typeid go in the query of a POST that declares no body.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @POST("Netease/setBlack")
    Observable<ErrorBean> setBlackU(@Query("format") String format, @Query("uid") int uid, @Query("typeid") int typeid);

    /**
     * Besides the data field, takes a cookie String sent as the Cookie header. Retrofit leaves out
     * a header whose value is null, so passing null adds no Cookie header from this parameter.
     */
    @CookieJar
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    @POST("api/method/setmobile")
    Observable<Login> setMobile(@Field("data") String data, @Query("format") String format, @Header("Cookie") String cookie);

    /**
     * Takes no arguments; data and format are fixed.
     */
    @Headers("Domain-Name: BASE_URL_API")
    @GET("mobileteach/?data=appCampIndex&format=json")
    Observable<ShangZhuanBean> shangZhuan();

    /**
     * tgid goes out as a request header of that name, and a null tgid leaves the header off.
     */
    @CookieJar
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    @POST("api/method/smslogin")
    Observable<Login> smsLogin(@Field("data") String data, @Query("format") String format, @Header("tgid") String tgid);

    /**
     * teacherid, typeid and platform are ints and are sent on every request.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/clickSquare")
    Observable<ErrorBean> statisticalSquare(@Query("format") String format, @Query("teacherid") int teacherid,
                                            @Query("typeid") int typeid, @Query("platform") int platform);

    /**
     * teacherid is a String here, while most teacher calls send it as an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/onlineinfo")
    Observable<OnLineBean> teachIfOnline(@Query("format") String format, @Query("teacherid") String teacherid);

    /**
     * typeid, value and platform are ints and always present, and the reply is EmptyBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/clickPlay")
    Observable<EmptyBean> tjClickPlay(@Query("format") String format, @Query("typeid") int typeid, @Query("value") int value,
                                      @Query("platform") int platform);

    /**
     * teacherid, platform and cid are ints and are sent on every request.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/imChatClick")
    Observable<EmptyBean> tjImJumpChatRoom(@Query("format") String format, @Query("teacherid") int teacherid,
                                           @Query("platform") int platform, @Query("cid") int cid);

    /**
     * A form POST: type, value and add are form fields, each omitted from the body when null,
     * while format=json stays in the path.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("User/updateInfo?format=json")
    Observable<ErrorMsgBean> updateUserInfo(@Field("type") String type, @Field("value") String value,
                                            @Field("add") String add);

    /**
     * The only method here that returns a Single, so it emits one UpHeaderPicBean or an error. The
     * RequestBody is sent as given, without conversion, so the caller builds the body and its
     * content type.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @POST("Avatar/upload?format=json")
    Single<UpHeaderPicBean> uploadFile(@Body RequestBody body);

    /**
     * wzInstall and hpInstall are sent as wz_install and hp_install, and version is a String
     * dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/new_user")
    Observable<ErrorMsgBean> uploadNewUser(@Query("format") String format, @Query("platform") int platform,
                                           @Query("wz_install") int wzInstall, @Query("hp_install") int hpInstall, @Query("version") String version);

    /**
     * The nickname is percent-encoded into the query of this GET.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/changeName")
    Observable<ErrorMsgBean> userRenameCard(@Query("format") String format, @Query("nickname") String nickname);

    /**
     * Uses the same domain key as the aliapppay calls but goes to wxpay/pay/, sends no source or
     * actid, and parses into AlipayRecharge.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("wxpay/pay/")
    Observable<AlipayRecharge> wxpay(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                     @Query("rechargeSuredVersion") int rechargeSuredVersion);


}
