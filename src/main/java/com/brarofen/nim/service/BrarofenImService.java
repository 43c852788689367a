/*
 * Declares the HTTP endpoints of the messaging module, which Retrofit turns into request-building
 * proxies at runtime: each method maps one relative path plus its annotated arguments to a GET or
 * POST request. Each request's Domain-Name header carries a base-URL key (BASE_URL_U,
 * BASE_URL_Y_API, BASE_URL_PAPI, BASE_URL_PAY, BASE_URL_USER, BASE_URL_GO_CENTER_SPACE_KILLER or
 * BASE_URL_GAME_SERVER) rather than a host, so a path is only complete once the client resolves
 * that key. Methods returning Observable need an RxJava call adapter and send their request when
 * subscribed; methods returning Call are run by the caller with execute or enqueue. Several paths
 * are declared more than once with different return types or call styles, so one server endpoint
 * can feed more than one response model. The interface holds no state, and any order between
 * calls, such as checking before sending, is up to the callers.
 */
package com.brarofen.nim.service;

import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.nim.bean.AnnounceBean;
import com.brarofen.nim.bean.AnnounceDataBean;
import com.brarofen.nim.bean.ArticleListBean;
import com.brarofen.nim.bean.BaseBean;
import com.brarofen.yuewan.entity.BindStatusListBean;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserArray;
import com.brarofen.nim.bean.CheckActivityBean;
import com.brarofen.nim.bean.CheckImChatBean;
import com.brarofen.nim.bean.CheckImChatBeanV4;
import com.brarofen.nim.bean.CheckMsgBean;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.bean.ImInviteCheackBean;
import com.brarofen.nim.bean.ImSettingUserInfoBean;
import com.brarofen.nim.bean.IsKnighthoodShowBean;
import com.brarofen.nim.bean.JoinUsersResp;
import com.brarofen.nim.bean.Login;
import com.brarofen.nim.bean.LoginBean;
import com.brarofen.nim.bean.MeetingDetailResp;
import com.brarofen.nim.bean.NamingInfoBean;
import com.brarofen.nim.bean.NimMsgChatBgClassifyBean;
import com.brarofen.nim.bean.NimMsgChatBgListBean;
import com.brarofen.nim.bean.NimMyTeamListBean;
import com.brarofen.nim.bean.NimRemarkBeans;
import com.brarofen.nim.bean.NimRemarkResultBean;
import com.brarofen.nim.bean.RePlayGiftResp;
import com.brarofen.nim.bean.SendWxInfoBean;
import com.brarofen.nim.bean.TeacherMainBean;
import com.brarofen.nim.bean.VipMsgInfo;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.nim.gift.bean.ConfessionInfoBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.nim.gift.bean.GoldProcessBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.nim.gift.bean.NewSendGiftSuccessBean;
import com.brarofen.nim.gift.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.nim.gift.bean.NimGroupBoxListBean;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.brarofen.nim.gift.bean.OpenGoldProcessBean;
import com.brarofen.yuewan.entity.PacketGiftBean;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.nim.gift.bean.UserZPackBean;
import com.brarofen.nim.gift.bean.VipGiftPackBean;
import com.brarofen.nim.ui.data.model.AnnouncementDetailResp;
import com.brarofen.nim.ui.data.model.BookMeetingResp;
import com.brarofen.nim.ui.data.model.CheckUserNewResp;
import com.brarofen.nim.ui.data.model.ContactSelectorResp;
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy;
import com.brarofen.nim.ui.data.model.CreateTeamResp;
import com.brarofen.nim.ui.data.model.DataList;
import com.brarofen.nim.ui.data.model.FriendUser;
import com.brarofen.nim.ui.data.model.OssTokenResp;
import com.brarofen.nim.ui.data.model.RedPacketDetailResp;
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem;
import com.brarofen.nim.ui.data.model.SystemMsgListResp;
import com.brarofen.nim.ui.data.model.TeamAnnounceListResp;
import com.brarofen.nim.ui.data.model.TeamEditInfoResp;
import com.brarofen.nim.ui.data.model.TeamFileAddResp;
import com.brarofen.nim.ui.data.model.TeamFileListResp;
import com.brarofen.nim.ui.data.model.TeamInfoResp;
import com.brarofen.nim.ui.data.model.TeamManagerData;
import com.brarofen.nim.ui.data.model.TeamMemberItem;
import com.brarofen.nim.ui.data.model.TeamMembersResp;
import com.brarofen.nim.ui.data.model.TeamMembersSearchResp;
import com.brarofen.nim.ui.data.model.TeamOpenRedPackageResp;
import com.brarofen.nim.ui.data.model.TeamSendRedInfoResp;
import com.brarofen.nim.ui.data.model.TeamSendRedResp;
import com.brarofen.nim.ui.data.model.TogetherPlayResp;
import com.brarofen.nim.ui.data.model.WolfFriendUsersBean;
import com.brarofen.nim.ui.data.model.WolfTogetherPlayResp;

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

public interface BrarofenImService {


    /**
     * Takes no arguments and reads a fixed path that already ends in .json, so no format query is
     * added.
     */
    @GET("api/announce.json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<AnnounceBean> anniunce();

    /**
     * Unlike anniunce, the format and app tag come from the caller and the body is parsed as a
     * list of entries rather than one wrapper object; apptag 0 goes out as apptag=0.
     */
    @GET("Netease/getAnnounce")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<List<AnnounceDataBean>> getAnniunce(@Query("format") String format, @Query("apptag") int apptag);

    /**
     * 用户登录资料
     *
     * @param format 返回数据格式
     */
    @GET("Netease/login")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<LoginBean> loginNetease(@Query("format") String format);

    /**
     * 用户退出
     */
    @GET("Netease/logout?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<ErrorMsgBean> logoutNetease();

    /**
     * 检测站内信内容
     *
     * @param text   聊天内容
     * @param uid    发送者用户uid
     * @param to_uid 接收者用户uid
     */
    @GET("Sensitive/check?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<CheckMsgBean> checkChatMsg(@Query("text") String text,
                                          @Query("from") String uid,
                                          @Query("uid") String to_uid,
                                          @Query("quick") int quick);

    /**
     * 黑名单 接口
     *
     * @param format 返回数据格式
     * @param uid    要操作的目标用户
     * @param status 操作类型
     */
    @POST("Netease/setBlack")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<ErrorMsgBean> setBlackU(@Query("format") String format,
                                       @Query("uid") int uid,
                                       @Query("typeid") int status);

    /**
     * 关注 接口
     */
    @GET("Attention/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> add_Attention(@Query("teacherid") String teacherid);

    /**
     * 取消关注接口
     */
    @GET("Attention/cencel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<CancelFollowResp>> cancelAttention(
            @Query("teacherid") String teacherid);

    /**
     * The only method here with the custom Timeout annotation, which carries a value of 3 in
     * seconds; the create-group check arrives as TeamEditInfoResp inside BaseResp.
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @GET("Im/checkCreateGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TeamEditInfoResp>> checkCreateTeam();

    /**
     * Pages the common helper questions of one group; page is passed through unchanged, so whether
     * numbering starts at 0 or 1 is the server's rule.
     */
    @GET("Helper/getNormalQuestionList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<ImHelperQuestResp>> refreshImHelperQuest(@Query("page") int page, @Query("group_id") String group_id);

    /**
     * The action_id argument goes out under the query key id, and the reply carries RespNoData, so
     * callers read only the BaseResp status and message.
     */
    @GET("Helper/getQuestionAnswer?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> getImHelperQuestAnswer(@Query("id") int action_id, @Query("group_id") String group_id);

    @POST("Im/groupDisableSendMsg?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setGroupDisableSendMsg(@Query("group_id") String group_id, @Query("type") int type);

    /**
     * Returns a Call rather than an Observable; a Call instance can run only once, so a retry
     * needs clone.
     */
    @GET("Im/groupInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamInfoResp>> fetchTeamInfo(@Query("group_id") String team_id);

    @FormUrlEncoded
    @POST("Im/setAnnouncement?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> createTeamAnnounceByServer(@Field("group_id") String team_id,
                                                          @Field("announcement") String content,
                                                          @Field("msg_announcement") String msg);

    /**
     * Same three-field form as the create call above, but keyed by announcement_id instead of the
     * group id, so it targets an announcement that already exists.
     */
    @FormUrlEncoded
    @POST("Im/updateAnnouncement?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> modifyAnnouncementByServer(@Field("announcement_id") String announcement_id,
                                                          @Field("announcement") String content,
                                                          @Field("msg_announcement") String msg);

    /**
     * The announcement id is a String here, as in the modify and delete calls, so the same value
     * can be passed to all three.
     */
    @GET("Im/getAnnouncementInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<AnnouncementDetailResp>> lookAnnounceDetail(@Query("announcement_id") String announcement_id);

    /**
     * First of four declarations of Im/groupUserList; this one returns an Observable, while the
     * three that follow are Calls parsed into other models. The type value picks which members the
     * server returns and is not checked on the client.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Im/groupUserList?format=json")
    Observable<BaseResp<TeamMembersResp>> getTeamMembers(@Query("group_id") String group_id,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit,
                                                         @Query("type") int type);

    /**
     * Call version of getTeamMembers with the same four query keys; the Java name team_id is sent
     * as group_id.
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamMembersResp>> fetchTeamMembersServer(@Query("group_id") String team_id,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit,
                                                           @Query("type") int type);

    /**
     * Adds a search term and parses into TeamMembersSearchResp; with a null search the key is
     * omitted and the request matches the plain list call.
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamMembersSearchResp>> fetchTeamMembersSearchServer(@Query("group_id") String team_id,
                                                                       @Query("page") int page,
                                                                       @Query("limit") int limit,
                                                                       @Query("type") int type,
                                                                       @Query("search") String search);

    /**
     * Same member-list request parsed as ContactSelectorResp, the model also returned by
     * fetchContactSelectors.
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ContactSelectorResp>> fetchTeamForRemoveServer(@Query("group_id") String team_id,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit,
                                                                 @Query("type") int type);

    /**
     * Reads contacts against a group id and parses them into the same ContactSelectorResp model as
     * fetchTeamForRemoveServer.
     */
    @GET("Im/contactList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ContactSelectorResp>> fetchContactSelectors(@Query("group_id") String team_id);

    /**
     * Same contactList path with an extra uid key, parsed into ContactSelectorRespCopy; a null uid
     * makes the query identical to fetchContactSelectors.
     */
    @GET("Im/contactList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ContactSelectorRespCopy>> fetchContactSearchUser(@Query("group_id") String team_id,
                                                                   @Query("uid") String uid);

    /**
     * members is one String, so several ids have to be joined by the caller before the call; the
     * reply wraps TeamMemberItem entries in DataList.
     */
    @GET("Im/addGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<DataList<TeamMemberItem>>> addMembersByServer(@Query("group_id") String team_id,
                                                                @Query("members") String members);

    /**
     * Group creation is a GET with every value in the query string, so the name, member list and
     * avatar value are all URL-encoded into the request line.
     */
    @GET("Im/createGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<CreateTeamResp>> createTeam(@Query("group_name") String group_name,
                                              @Query("members") String members,
                                              @Query("group_avatar") String group_avatar);

    /**
     * Pinning uses the lowercase attention path, unlike Attention/add above; paths are sent as
     * written. lyFriendCancelTop below undoes it for the same int uid.
     */
    @GET("attention/addTop?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> lyFriendAddTop(@Query("uid") int uid);

    /**
     * Reverses lyFriendAddTop using the same uid key.
     */
    @GET("attention/cancelTop?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> lyFriendCancelTop(@Query("uid") int uid);

    /**
     * One of two methods named getUserInfo; Java tells them apart by parameter list. This one
     * POSTs to BASE_URL_PAPI with uids, format and ver in the URL, and uids is a single String of
     * ids already joined by the caller.
     */
    @POST("Chatroom/getUserInfo")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids,
                                          @Query("format") String format,
                                          @Query("ver") String ver);

    /**
     * All four filters are ints sent as given; place, balance and rechargeType get no range check
     * here.
     */
    @GET("Recharge/payinfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform,
                                             @Query("place") int place,
                                             @Query("balance") int balance,
                                             @Query("rechargeType") int rechargeType);

    /**
     * Deletes a group file by its numeric id, the same id type used by checkFile and
     * checkTeamFile.
     */
    @GET("Im/delFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> deleteTeamFile(@Query("id") int id);

    /**
     * Pages the files of one group with page and limit passed straight through.
     */
    @GET("Im/getFileList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamFileListResp>> getTeamFileList(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * Java names differ from query keys: text is sent as kw, nextPage as page and pageSize as
     * limit, so renaming a parameter does not change the request but editing the annotation does.
     */
    @GET("Im/searchFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamFileListResp>> searchTeamFileList(@Query("group_id") String group_id, @Query("kw") String text, @Query("page") int nextPage, @Query("limit") int pageSize);

    /**
     * Form POST whose reply is TeamFileAddResp itself, not wrapped in BaseResp like the
     * neighbouring file calls.
     */
    @FormUrlEncoded
    @POST("Im/addFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TeamFileAddResp> addTeamFile(@Field("group_id") String group_id, @Field("content") String content);

    /**
     * Raw BaseResp return type, so the payload has no declared type; the same Im/checkFile path is
     * declared again as checkTeamFile returning a Call with RespNoData.
     */
    @GET("Im/checkFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> checkFile(@Query("id") int id);

    /**
     * The payload of BaseResp is the category list itself, a List of SystemMsgCategoryItem.
     */
    @GET("systemMessage/getTypes?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<List<SystemMsgCategoryItem>>> fetchSystemCategory();

    /**
     * The Java parameter limit goes out under the key pageSize, not limit as in most list calls
     * here.
     */
    @GET("systemMessage/getList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<SystemMsgListResp>> fetchSystemMsgList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int limit);

    /**
     * type, page, order and limit are ints sent as given; the sort meaning of order is set by the
     * server.
     */
    @GET("article/list?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ArticleListBean> getArticleList(@Query("type") int type,  @Query("page") int page, @Query("order") int order, @Query("limit") int limit);

    /**
     * Here format comes from the caller instead of being fixed in the path.
     */
    @GET("User/getBindList")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BindStatusListBean> getBindList(@Query("format") String format);

    /**
     * Sends one int score and reads a BaseBean reply.
     */
    @GET("User/setAppScore?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> setAppScore(@Query("score") int score);

    /**
     * Both payment calls use the BASE_URL_PAY key, a path ending in a slash and the same four
     * arguments; only the path and the response model differ.
     */
    @GET("aliapppay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayBean> aliapppay(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Same arguments as the payment call above, parsed into AlipayRecharge instead.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayRecharge> wxpay(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Asks about activities for one int cid.
     */
    @GET("check/getActivity?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckActivityBean> checkActivity(@Query("cid") int cid);

    /**
     * The gift record is identified by gift_user_id as a String.
     */
    @GET("gift/giftRebroadcast?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RePlayGiftResp>> getRePlayGiftInfo(@Query("gift_user_id") String gift_user_id);

    /**
     * Same Teacher/getGiftList path as getGiftList below, adding cid, platform and tid, and parsed
     * into the same GiftListBean.
     */
    @GET("Teacher/getGiftList")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GiftListBean> getBoxGiftList(@Query("format") String format, @Query("type") int type, @Query("mode") int mode, @Query("apiver") int apiver, @Query("cid") int cid,
            @Query("platform") int platform, @Query("tid") int tid);

    /**
     * Shorter form of getBoxGiftList; cid, platform and tid are then absent from the query.
     */
    @GET("Teacher/getGiftList")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GiftListBean> getGiftList(@Query("format") String format, @Query("type") int type, @Query("mode") int mode, @Query("apiver") int apiver);

    /**
     * The reply is ErrorMsgBean, so whether the pop-up may open is carried only in its status
     * fields.
     */
    @GET("Diamond/judgeCanAnswer")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> ifEnableOpenImPop(@Query("format") String format, @Query("giftuserid") int giftuserid);

    /**
     * Sends a gift to one or more receivers in one request; uids is a single joined String, and
     * anonymous, platform, actid, cid and tid are ints passed through.
     */
    @GET("Diamond/giftMore")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NewSendGiftSuccessBean> giftNewMore(@Query("format") String format, @Query("id") int id, @Query("num") int num, @Query("uids") String uids,
            @Query("anonymous") int anonymous, @Query("platform") int platform, @Query("actid") int actid, @Query("cid") int cid, @Query("tid") int tid);

    /**
     * Same path, key, arguments and OpenBoxBean reply as openGiftBoxIM below.
     */
    @GET("Treasure/buy?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenBoxBean> openGiftBox(@Query("format") String format, @Query("giftid") int giftid, @Query("num") int num, @Query("uids") String uids, @Query("platform") int platform);

    /**
     * Identical request to openGiftBox under a separate name.
     */
    @GET("Treasure/buy?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenBoxBean> openGiftBoxIM(@Query("format") String format, @Query("giftid") int giftid, @Query("num") int num, @Query("uids") String uids, @Query("platform") int platform);
    /**
     * Opens the pack with the given id and reports only success or error; getuserZPack reads pack
     * contents with the same id key.
     */
    @GET("usernew/useropenZPack")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> useropenZPack(@Query("format") String format, @Query("id") int id);
    /**
     * Reads pack contents for an int id, with format supplied by the caller.
     */
    @GET("usernew/getuserZPack")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<UserZPackBean> getuserZPack(@Query("format") String format,@Query("id") int id);

    /**
     * The Java parameter id goes out as giftid, and the receiver is one teacherid String rather
     * than a uids list as in giftNewMore.
     */
    @GET("Teacher/giveGift")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NewSendPacketGiftSuccessBean> giftPacketNewMore(@Query("format") String format, @Query("giftid") int id, @Query("num") int num, @Query("teacherid") String teacherid, @Query("anonymous") int anonymous, @Query("source") int source, @Query("actid") int actid, @Query("worth") int worth);

    /**
     * Reads the gifts the user holds, with mode, platform and tid passed through.
     */
    @GET("Teacher/haveGift")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<PacketGiftBean> getBoxPackage(@Query("format") String format, @Query("mode") int mode, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * Reads progress towards the gold box; openGoldBox takes the same platform and tid plus a cid.
     */
    @GET("Treasurev2/getGoldProcess?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GoldProcessBean> getGoldProcess(@Query("platform") int platform, @Query("tid") int tid);

    /**
     * Opens the gold box for the given cid, platform and tid, parsed into OpenGoldProcessBean.
     */
    @GET("Treasurev2/gold?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenGoldProcessBean> openGoldBox(@Query("cid") int cid, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * tid is a long here, while every other tid argument in this interface is an int.
     */
    @GET("Api/getTreasureGiftList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NimGroupBoxListBean> getTreasureGiftList(@Query("tid") long tid);

    /**
     * Reads the managers of one group; team_id is sent as group_id.
     */
    @GET("Im/getManagerList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamManagerData>> getManagerList(@Query("group_id") String team_id);

    /**
     * Deletes by the String announcement id, sent under the key announcement_id.
     */
    @GET("Im/delAnnouncement?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> deleteTeamAnnounce(@Query("announcement_id") String announce_id);

    /**
     * Sends a group red packet as a GET; num and money are ints passed as given, so the unit of
     * money and any zero or upper limit are set by the server, not here.
     */
    @GET("Im/sendRedPacket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamSendRedResp>> fetchTeamSendRedServer(@Query("group_id") String team_id,
                                                           @Query("num") int num,
                                                           @Query("money") int money,
                                                           @Query("desc") String desc,
                                                           @Query("background_id") int background_id);

    /**
     * Claims a packet by its token; checkGiveRedPacket and getRedPacketDetail take the same token
     * key.
     */
    @GET("Im/giveRedPacket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TeamOpenRedPackageResp>> openTeamSendRedInfo(@Query("token") String token);

    /**
     * Pages a group's announcements with page and limit passed through.
     */
    @GET("Im/getAnnouncementList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamAnnounceListResp>> getTeamAnnounceList(@Query("group_id") String team_id,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * Call form of Im/kickGroup; removeMemberFromTeamSingle sends the identical query as an
     * Observable.
     */
    @GET("Im/kickGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<DataList<TeamMemberItem>>> removeMemberFromTeam(@Query("group_id") String team_id,
                                                                  @Query("members") String members);

    /**
     * Observable form of removeMemberFromTeam with the same keys and DataList reply.
     */
    @GET("Im/kickGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<DataList<TeamMemberItem>>> removeMemberFromTeamSingle(@Query("group_id") String team_id,
                                                                              @Query("members") String members);

    /**
     * members is one joined String, as for adding and removing group members.
     */
    @GET("Im/addManager?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> addTeamManagerByServer(@Query("group_id") String team_id, @Query("members") String members);

    /**
     * Mirror of addTeamManagerByServer with the same two keys.
     */
    @GET("Im/removeManager?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> removeTeamManagerByServer(@Query("group_id") String team_id, @Query("members") String members);

    /**
     * Takes no arguments and reads VipMsgInfo.
     */
    @GET("Nobility/info?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<VipMsgInfo> getVipMsgInfo();

    /**
     * Reports a notification by int id and platform, reading only an ErrorMsgBean status.
     */
    @GET("Nobility/report?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> reportNimNotifyMsg(@Query("id") int id, @Query("platform") int platform);

    /**
     * Takes the same platform, uid and tid as vipGiftPackpay below; this one reads the pack, that
     * one pays for it.
     */
    @GET("Nobility/pack?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<VipGiftPackBean> getVipGiftPack(@Query("platform") int platform, @Query("uid") String uid, @Query("tid") int tid);

    /**
     * Same three arguments as getVipGiftPack, returning only an ErrorMsgBean status.
     */
    @GET("Nobility/packpay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> vipGiftPackpay(@Query("platform") int platform, @Query("uid") String uid, @Query("tid") int tid);

    /**
     * Paged by page alone; no limit key is sent, so page size is set by the server.
     */
    @GET("Im/myGroupList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimMyTeamListBean> getMyGroupList(@Query("page") int page);

    /**
     * Takes no arguments; setRemark below writes one entry.
     */
    @GET("Im/getRemarkList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimRemarkBeans> getRemarkList();

    /**
     * A null name is omitted from the query, leaving only uid.
     */
    @GET("Im/setRemark?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimRemarkResultBean> setRemark(@Query("uid") String uid, @Query("name") String name);

    /**
     * Leaves the group; the reply carries RespNoData.
     */
    @GET("Im/leaveGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> leaveGroupByServer(@Query("group_id") String team_id);

    /**
     * Removes the whole group rather than one member; same single key as leaveGroupByServer.
     */
    @GET("Im/removeGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> removeGroupByServer(@Query("group_id") String team_id);

    /**
     * Renames the group via a GET, so the new name is URL-encoded into the query.
     */
    @GET("Im/updateGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> updateGroupNameByServer(@Query("group_id") String team_id, @Query("group_name") String group_name);

    /**
     * The caller's nickname in the group goes out under the key remark.
     */
    @GET("Im/updateGroupNick?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> updateGroupMyNickByServer(@Query("group_id") String team_id, @Query("remark") String remark);

    /**
     * The friend lists use the BASE_URL_GO_CENTER_SPACE_KILLER key and send no format query; each
     * payload is a List of FriendUser.
     */
    @GET("app/getFriendList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Call<BaseResp<List<FriendUser>>> lyFriendList();

    /**
     * Same model as lyFriendList for the recent list.
     */
    @GET("app/getRecentList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Call<BaseResp<List<FriendUser>>> lyRecentFriendList();

    /**
     * isRefresh is an int passed as given; lyJavaFriendRecommendList below reads the same path
     * without it.
     */
    @GET("app/getRecommendList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Call<BaseResp<List<FriendUser>>> lyFriendRecommendList(@Query("isRefresh") int isRefresh);

    /**
     * Observable form of the recommend list that sends no isRefresh key at all.
     */
    @GET("app/getRecommendList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Observable<BaseResp<List<FriendUser>>> lyJavaFriendRecommendList();

    /**
     * The only method carrying the custom CookieJar annotation; json goes out as the form field
     * data in the body, while api goes out as the format query in the URL, alongside fixed Referer
     * and Content-Type headers.
     */
    @FormUrlEncoded
    @Headers({
            "Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"
    })
    @POST("api/method/editmobile")
    @CookieJar
    Observable<Login> editMobile(@Field("data") String json, @Query("format") String api);

    /**
     * The Java parameter api is sent as format.
     */
    @GET("User/getwx")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<SendWxInfoBean> getWxInfo(@Query("format") String api);

    /**
     * Form POST where even format travels as a body field; name is sent as type and content as
     * value, and a null add is left out of the body.
     */
    @FormUrlEncoded
    @Headers({
            "Domain-Name: BASE_URL_Y_API",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"
    })
    @POST("User/updateInfo")
    Observable<ErrorMsgBean> updateUserInfo(@Field("format") String api,
                                            @Field("type") String name,
                                            @Field("value") String content,
                                            @Field("add") String add);

    /**
     * Starts a meeting booked earlier, identified by meeting_id sent as id.
     */
    @GET("Meeting/startReserveMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> createVoiceMeeting(@Query("id") String meeting_id);

    /**
     * Sets an alarm for a booked meeting using the same id key as createVoiceMeeting.
     */
    @GET("Meeting/addReservedMeetingAlarm?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> alarmMeeting(@Query("id") String meeting_id);

    /**
     * Lists the users of one meeting, parsed into JoinUsersResp.
     */
    @GET("Meeting/getMeetingUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<JoinUsersResp>> getJoinMeetingUsers(@Query("id") String meeting_id);

    /**
     * Needs both group_id and the meeting id.
     */
    @GET("Meeting/getMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<MeetingDetailResp>> getMeetingInfo(@Query("group_id") String group_id, @Query("id") String meeting_id);

    /**
     * start_time and duration are Strings passed through unparsed, so their format must match what
     * the server expects; type is an int sent as given.
     */
    @GET("Meeting/createMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<BookMeetingResp>> handleMeetingServer(@Query("group_id") String group_id,
                                                        @Query("subject") String subject,
                                                        @Query("start_time") String start_time,
                                                        @Query("duration") String duration,
                                                        @Query("detail") String detail,
                                                        @Query("type") int type);

    /**
     * Raw BaseResp like checkFile, taking the same token key as openTeamSendRedInfo.
     */
    @GET("Im/checkGiveRedPacket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> checkGiveRedPacket(@Query("token") String token);

    /**
     * Call form of Im/checkFile with a RespNoData payload.
     */
    @GET("Im/checkFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> checkTeamFile(@Query("id") int id);

    /**
     * The Java parameter pageCount goes out under the key limit.
     */
    @GET("Im/getRedPacketLog?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RedPacketDetailResp>> getRedPacketDetail(@Query("token") String token,
                                                           @Query("page") int page,
                                                           @Query("limit") int pageCount);

    /**
     * Second getUserInfo overload: one cp_uid on the BASE_URL_Y_API key and another path.
     */
    @GET("Im/getUserInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ImSettingUserInfoBean> getUserInfo(@Query("cp_uid") String cp_uid);

    /**
     * is_group and is_share are int flags; share_uid is an int here but a String in
     * shareBackground.
     */
    @GET("Im/setBackground?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatBgBean> setChatBackground(
            @Query("background_id") int background_id,
            @Query("cp_uid") String cp_uid,
            @Query("is_group") int is_group,
            @Query("is_share") int is_share,
            @Query("share_uid") int share_uid);

    /**
     * Reads the background set for one chat partner.
     */
    @GET("Im/getUserBackground?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatBgBean> getUserBackground(@Query("cp_uid") String cp_uid);

    /**
     * Pages backgrounds of one type for a chat partner, with page and limit passed through.
     */
    @GET("Im/getBackgroundList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimMsgChatBgListBean> getBackgroundList(
            @Query("type") int type,
            @Query("page") int page,
            @Query("cp_uid") String cp_uid,
            @Query("limit") int limit);

    /**
     * Despite its name, reads Im/getRedPacketBackgroundList for one group, parsed into
     * TeamSendRedInfoResp.
     */
    @GET("Im/getRedPacketBackgroundList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TeamSendRedInfoResp>> getTeamSendRedInfo(@Query("group_id") String group_id);

    /**
     * Takes no arguments and reads the background categories.
     */
    @GET("Im/getBackgroundClassifyList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimMsgChatBgClassifyBean> getBackgroundClassifyList();

    /**
     * open is an int flag sent as given.
     */
    @GET("Im/setSwitch?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> setImSwitch(@Query("open") int open);

    /**
     * Parameter order differs from the query order in setChatBackground, and share_uid is a String
     * here.
     */
    @GET("Im/shareBackground?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> shareBackground(@Query("background_id") int background_id,
                                         @Query("is_group") int is_group,
                                         @Query("cp_uid") String cp_uid,
                                         @Query("share_uid") String share_uid);

    /**
     * Claims a grade reward using the int playvip, the same key checkKnighthoodTipShow sends.
     */
    @GET("usernew/receiveGradeReward?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> getKnighthoodGift(@Query("playvip") int playvip);

    /**
     * Reads whether the grade tip should show for the given playvip.
     */
    @GET("usernew/checkUserGrade?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<IsKnighthoodShowBean> checkKnighthoodTipShow(@Query("playvip") int playvip);

    /**
     * Takes no arguments; the reply is CheckUserNewResp inside BaseResp.
     */
    @GET("User/isComNew?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<CheckUserNewResp>> isComUserNew();

    /**
     * Sends an invite check for one uid, reading only an ErrorMsgBean status.
     */
    @GET("Check/imInvite?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> imTeamInvite(@Query("uid") String uid);

    /**
     * Five query values, all URL-encoded; text is placed in the URL, and chat_type is the only
     * int.
     */
    @GET("Check/imAuthV3?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ImAuthBean> imAuth(@Query("platform") String platform,
                                  @Query("uid") String uid,
                                  @Query("type") String type,
                                  @Query("text") String text,
                                  @Query("chat_type") int chat_type);

    /**
     * Reads the invite button state for one uid.
     */
    @GET("Check/imInviteBtn?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ImInviteCheackBean> checkImInviteBtn(@Query("uid") String uid);

    /**
     * Named V2 but reads Check/chatv3; uid is an int and the Java parameter type goes out as
     * platform.
     */
    @GET("Check/chatv3")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckImChatBean> checkImChatV2(@Query("format") String api,
                                              @Query("uid") int uid,
                                              @Query("platform") int type);

    /**
     * Same shape as checkImChatV2 but uid is a String and the reply is CheckImChatBeanV4.
     */
    @GET("Check/chatv4")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckImChatBeanV4> checkImChatV4(@Query("format") String api,
                                              @Query("uid") String uid,
                                              @Query("platform") int type);


    /**
     * invite_id, status and fleet_num are ints; token and platform are Strings passed through.
     */
    @GET("Newpersonguidance/accept_invite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> acceptInvite(@Query("format") String format,
                                          @Query("platform") String platform,
                                          @Query("invite_id") int invite_id,
                                          @Query("status") int status,
                                          @Query("fleet_num") int fleet_num,
                                          @Query("token") String token);

    /**
     * The Java parameter teacher_id goes out under the key ids.
     */
    @GET("Teacher/setNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setNaming(@Query("format") String format,
                                       @Query("ids") String teacher_id,
                                       @Query("content") String content);

    /**
     * Also sends teacher_id under ids, matching setNaming.
     */
    @GET("Teacher/cancelNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> cancelNaming(@Query("format") String format,
                                          @Query("ids") String teacher_id);

    /**
     * Unlike setNaming and cancelNaming, this one sends the key teacher_id.
     */
    @GET("Teacher/checkNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NamingInfoBean> checkNamingInfo(@Query("format") String format,
                                               @Query("teacher_id") String teacher_id);

    /**
     * Sends teacher_id under its own name, like checkNamingInfo.
     */
    @GET("Teacher/checkConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ConfessionInfoBean> checkConfessionV1(@Query("format") String format,
                                                     @Query("teacher_id") String teacher_id);

    /**
     * teacher_id goes out as teacherids; time is a String passed through unparsed.
     */
    @GET("Teacher/setMoreConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String format,
                                        @Query("teacherids") String teacher_id,
                                        @Query("time") String time,
                                        @Query("content") String content,
                                        @Query("platform") int platform,
                                        @Query("tid") int tid);

    /**
     * Here teacherid is an int, while addBiaoBai takes the id as a String.
     */
    @GET("Teacher/checkConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GuanMingInfoBean> getBiaoBaiInfo(@Query("format") String format,
                                                @Query("teacherid") int teacherid,
                                                @Query("platform") int platform,
                                                @Query("tid") int tid);

    /**
     * Call form of Oss/sts; getOssTokenObservable below reads the same path as an Observable.
     */
    @GET("Oss/sts?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Call<BaseResp<OssTokenResp>> getOssToken();

    /**
     * Observable form of getOssToken with the same path and payload.
     */
    @GET("Oss/sts?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<BaseResp<OssTokenResp>> getOssTokenObservable();

    /**
     * The int22 argument goes out under the query key int; teacherid, platform and tid are ints as
     * in getBiaoBaiInfo.
     */
    @GET("Teacher/cancelConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> removeBiaoBai(@Query("format") String format,
                                           @Query("teacherid") int teacherid,
                                           @Query("int") int int22,
                                           @Query("platform") int platform,
                                           @Query("tid") int tid);

    /**
     * uid and id are both Strings passed through.
     */
    @GET("Teacher/getMainInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TeacherMainBean> getMainInfo(@Query("uid") String uid, @Query("id") String id);


    /**
     * cid, fid, fleet_num and entrance_type are ints; token is a String passed through.
     */
    @GET("Fleet/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addTeamInPop(@Query("cid") int cid, @Query("fid") int fid, @Query("fleet_num") int fleet_num, @Query("token") String token, @Query("entrance_type") int entrance_type);

    /**
     * The game calls use the BASE_URL_GAME_SERVER key and send no format query.
     */
    @GET("ddlr/user/gameFriendUsers")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<WolfFriendUsersBean> gameFriendUsers();

    /**
     * Same WolfTogetherPlayResp model as gameTogetherLeaderList below.
     */
    @GET("togetherPlay/togetherList")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<WolfTogetherPlayResp> gameTogetherList();

    /**
     * Reads the leader list into the same model as gameTogetherList.
     */
    @GET("togetherPlay/togetherLeaderList")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<WolfTogetherPlayResp> gameTogetherLeaderList();

    /**
     * Takes no arguments and uses the BASE_URL_Y_API key, unlike the game-server lists above.
     */
    @GET("User/getGamePartnerList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TogetherPlayResp> getTogetherPlayList();
}
