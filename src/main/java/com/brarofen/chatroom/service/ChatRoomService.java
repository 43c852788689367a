/*
 * Declares, as a Retrofit service interface, the HTTP requests the chat room client sends for
 * gifts, payments, captain tasks, games, KTV and background music, meetings, reports and similar
 * features. Retrofit builds the implementation from the annotations, so each method is one
 * request. Its verb, relative path, fixed query text and headers come from the annotations, and
 * its arguments fill the query string, form body, JSON body, headers or whole URL. Most endpoints
 * also send a Domain-Name header naming a key such as BASE_URL_Y_API, so the host a relative path
 * reaches depends on how that key and the base URL are resolved at request time. Methods returning
 * Observable need an RxJava call adapter and start their request on each subscription, while Call
 * methods must be executed or enqueued once. Several names are overloaded, and the argument list
 * alone decides which path or parameter set a call uses.
 */
package com.brarofen.chatroom.service;

import com.brarofen.chatroom.WolfHomePageBean;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AllWheatEmojiBean;
import com.brarofen.chatroom.bean.AmnestyInfoBean;
import com.brarofen.yuewan.entity.AppVersionCheckBean;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.AttentionStatusBean;
import com.brarofen.chatroom.bean.AuctionUpdateBean;
import com.brarofen.chatroom.bean.AudioEffectResp;
import com.brarofen.chatroom.bean.AwardListBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.BlindBoxResListBean;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.CaptainNewcomerTaskRemindBean;
import com.brarofen.chatroom.bean.CaptainScoreRank;
import com.brarofen.chatroom.bean.CaptainSongBean;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.nim.bean.CheckActivityBean;
import com.brarofen.chatroom.bean.CheckStartSingBean;
import com.brarofen.chatroom.bean.CheckUserVerified;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.nim.gift.bean.ConfessionInfoBean;
import com.brarofen.chatroom.bean.ConfessionListData;
import com.brarofen.chatroom.bean.CreatTeamInfoBean;
import com.brarofen.chatroom.bean.DNFPublishInfoBean;
import com.brarofen.yuewan.entity.DianDanBean;
import com.brarofen.yuewan.entity.DirMp3Bean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.DownLoadVideosGift;
import com.brarofen.chatroom.bean.DrawLikesStatusBean;
import com.brarofen.chatroom.bean.EmotionMenuBean;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.EnterGameInfo;
import com.brarofen.yuewan.entity.ErrorBean;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.common.bean.FaceRiskCertifyInitBean;
import com.brarofen.chatroom.bean.FleetGamesData;
import com.brarofen.chatroom.bean.FlowerListBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameLyUserReturnBean;
import com.brarofen.chatroom.bean.GameOfflineBuildParamBean;
import com.brarofen.chatroom.bean.GamePhpBean;
import com.brarofen.chatroom.bean.GamePhpCreateBean;
import com.brarofen.chatroom.bean.GameRedNumBean;
import com.brarofen.chatroom.bean.GameSelfBuildParamBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.GameSquareWheatData;
import com.brarofen.chatroom.bean.GameUndercoverBuildBean;
import com.brarofen.chatroom.bean.GameUserReturnBean;
import com.brarofen.chatroom.bean.GankGiftBean;
import com.brarofen.chatroom.bean.GankUserBean;
import com.brarofen.chatroom.bean.GetGuardNumBean;
import com.brarofen.chatroom.bean.GetMoneyBean;
import com.brarofen.chatroom.bean.GetRedEnvelopeBean;
import com.brarofen.chatroom.bean.GiftBabaBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.chatroom.bean.GiftTabsBean;
import com.brarofen.chatroom.bean.GiftUserBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.nim.gift.bean.GoldProcessBean;
import com.brarofen.chatroom.bean.GtGetPhoneCodeBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.HiSingingChartSongRankBean;
import com.brarofen.chatroom.bean.HistoryBean;
import com.brarofen.group.bean.IndexInfoBean;
import com.brarofen.chatroom.bean.IsAwardBean;
import com.brarofen.chatroom.bean.IsNewUserBean;
import com.brarofen.chatroom.bean.IsVipFleetBean;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.JiFenBean;
import com.brarofen.chatroom.bean.KingTeamAudioMsgLikeResult;
import com.brarofen.chatroom.bean.KingTeamFloatRewardData;
import com.brarofen.chatroom.bean.KingTeamFloatRewardResultData;
import com.brarofen.chatroom.bean.KtvMusicSongInfo;
import com.brarofen.chatroom.bean.KtvMusicSongInfoBean;
import com.brarofen.chatroom.bean.KtvMusicSongListBean;
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean;
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean;
import com.brarofen.chatroom.bean.KtvSongProgress;
import com.brarofen.nim.bean.Login;
import com.brarofen.chatroom.bean.MagicTreasureInfo;
import com.brarofen.chatroom.bean.MatchEventData;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.nim.bean.NamingInfoBean;
import com.brarofen.chatroom.bean.NationalGameSupportTeamBean;
import com.brarofen.chatroom.bean.NewPersonTaskBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.NowStarMsgBean;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.brarofen.nim.gift.bean.OpenGoldProcessBean;
import com.brarofen.chatroom.bean.OpenTaskBean;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.OssTokenBean;
import com.brarofen.yuewan.entity.PayPopListBean;
import com.brarofen.chatroom.bean.PcFleetListBean;
import com.brarofen.chatroom.bean.PetDonateResp;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.chatroom.bean.PkSkillDevoteListBean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.PlayInfoBean;
import com.brarofen.chatroom.bean.PopInviteBean;
import com.brarofen.chatroom.bean.PresideInfoBean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.QuickJoinTableBean;
import com.brarofen.chatroom.bean.RebroadcastNumBean;
import com.brarofen.chatroom.bean.RechargeListData;
import com.brarofen.chatroom.bean.ReplayGiftBean;
import com.brarofen.chatroom.bean.ReportCodes;
import com.brarofen.chatroom.bean.RoomAppScroeRewardsBean;
import com.brarofen.chatroom.bean.RoomBindGameListBean;
import com.brarofen.chatroom.bean.RoomGameBean;
import com.brarofen.chatroom.bean.RoomIconBean;
import com.brarofen.chatroom.bean.RoomInfoByFidBean;
import com.brarofen.chatroom.bean.RoomPetLuckStrikeData;
import com.brarofen.chatroom.bean.RoomPetRanking;
import com.brarofen.chatroom.bean.RoomTipsBean;
import com.brarofen.chatroom.bean.SaibaoGameStatus;
import com.brarofen.chatroom.bean.ScreenShareApplyData;
import com.brarofen.chatroom.bean.SendRedBean;
import com.brarofen.chatroom.bean.SetPlayInfoBean;
import com.brarofen.chatroom.bean.ShareCodeBean;
import com.brarofen.chatroom.bean.SharedChatRoomBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.bean.StateBean;
import com.brarofen.chatroom.bean.SummaryTaskBean;
import com.brarofen.chatroom.bean.SwitchPetResp;
import com.brarofen.chatroom.bean.TaskHistoryBean;
import com.brarofen.chatroom.bean.TaskMoneyBean;
import com.brarofen.chatroom.bean.TaskNewUserBean;
import com.brarofen.chatroom.bean.TaskTypeBean;
import com.brarofen.chatroom.bean.Team1016ListBean;
import com.brarofen.chatroom.bean.TeamInviteBean;
import com.brarofen.chatroom.bean.Timestamp;
import com.brarofen.chatroom.bean.TrumpetBalanceResp;
import com.brarofen.chatroom.bean.TrumpetBuyWay;
import com.brarofen.yuewan.entity.UCenterCPRoomBean;
import com.brarofen.chatroom.bean.UserBalanceInfoBean;
import com.brarofen.chatroom.bean.UserCardTimeBean;
import com.brarofen.chatroom.bean.UserScoreBean;
import com.brarofen.nim.gift.bean.UserZPackBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.nim.gift.bean.VipGiftPackBean;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.WelcomeFleetMoneyCheck;
import com.brarofen.chatroom.bean.WolfGameTypeBean;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.bean.YsdMusicUserBean;
import com.brarofen.yuewan.entity.YuEBean;
import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData;
import com.brarofen.chatroom.bean.activityroom.SpeedContestantsData;
import com.brarofen.chatroom.bean.activityroom.SpeedInitiateTeamData;
import com.brarofen.chatroom.bean.activityroom.SpeedRankData;
import com.brarofen.chatroom.bean.activityroom.SpeedRecommendData;
import com.brarofen.chatroom.bean.message.ChatHistoryMessageBean;
import com.brarofen.chatroom.bean.message.OpenRedBean;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.chatroom.bean.socket.GlobalSocketBean;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.bean.socket.RunGameLiveBean;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.Element;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type108Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type117KtvData;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.WheatAvatrBean;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.pop.CheckPetBuyPermissionResp;
import com.brarofen.chatroom.seatview.gameseat.bean.QuestionAnswerResult;
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeQuestion;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetRecCustomTagResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagDataResp;
import com.brarofen.chatroom.utils.smoba.SmobaRespBean;
import com.brarofen.chatroom.utils.smoba.SmobaUserExtplatData;
import com.brarofen.cocos.bean.CocosRechargeModel;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.game.bean.GameEnterBean;
import com.brarofen.game.bean.GameSignListBean;
import com.brarofen.game.bean.GameSignListNewBean;
import com.brarofen.game.bean.GameSignSuccessBean;
import com.brarofen.game.bean.LYDailyTaskListResp;
import com.brarofen.game.bean.LYReceiverPrizeResp;
import com.brarofen.game.bean.MagicHistoryBean;
import com.brarofen.game.bean.WolfGameLoadingEntity;
import com.brarofen.im.meeting.bean.MeetingInfoBean;
import com.brarofen.im.meeting.bean.MeetingUserCountBean;
import com.brarofen.im.meeting.bean.MeetingUserListBean;
import com.brarofen.im.meeting.bean.MeetingWheatStatusBean;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.Observable;

import java.util.HashMap;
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
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ChatRoomService {

    @Headers({"Domain-Name: BASE_URL_PASSPORT", "Content-Type:application/x-www-form-urlencoded", "Referer: https://web.example"})
    @FormUrlEncoded
    @POST("Auth/requestCode")
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    // Content-type:application/x-www-form-urlencoded 表示以表单提交
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://web.example"})
    @FormUrlEncoded
    @POST("api/method/setmobile")
    Observable<Login> setMobile(@Field("data") String data, @Field("tp") String tp,
                                @Query("format") String format, @Header("tgid") String tgid,
                                @Header("Cookie") String cookie);

    @CookieJar
    @GET("api/sendTGID.ashx")
    @Headers("Domain-Name: BASE_URL_USER")
    Observable<EmptyBean> gtGetTGID();

    /**
     * format=json is fixed in the path, so no format argument is taken. The six form fields are
     * written in parameter order, and any null one is dropped from the body, so a complete form
     * needs data and all five captcha values set.
     */
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://web.example"})
    @FormUrlEncoded
    @POST("api/requestCode.ashx?format=json")
    Observable<GtGetPhoneCodeBean> gtRequestCode(@Field("data") String data,
                                               @Field("captcha_id") String captcha_id,
                                               @Field("lot_number") String lot_number,
                                               @Field("pass_token") String pass_token,
                                               @Field("gen_time") String gen_time,
                                               @Field("captcha_output") String captcha_output);


    /**
     * The three Strings are omitted from the query when null, but apiver is a primitive int and is
     * sent on every call; passing 0 produces apiver=0, not a missing parameter.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/appv2info")
    Observable<WebRoomDetailsBean> getWebRoomDetails(@Query("channel") String channel,
                                                     @Query("format") String format,
                                                     @Query("platforms") String platforms,
                                                     @Query("apiver") int apiver);

    /**
     * format=json is fixed in the path, so only the two ints are appended after it: id=5 and
     * typeid=2 give ?format=json&id=5&typeid=2. addYingXin below takes the same pair on a
     * different path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/checkTipsQueue?format=json")
    Observable<YingXinInfo> getYingXinInfo(@Query("id") int id, @Query("typeid") int typeid);

    /**
     * Same id and typeid pair as getYingXinInfo, but a different path and an ErrorMsgBean reply,
     * so the path alone tells the check and the add apart.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/addTipsQueue?format=json")
    Observable<ErrorMsgBean> addYingXin(@Query("id") int id, @Query("typeid") int typeid);

    /**
     * teacherid is a String; passing null drops it, which leaves a request carrying only the fixed
     * format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Attention/add?format=json")
    Observable<ErrorMsgBean> attentionPerson(@Query("teacherid") String teacherid);

    /**
     * Returns a Call, not an Observable: the caller must execute or enqueue it, and a Call runs
     * only once, so a retry needs clone(). Its four query names match switchPetBuyPet below, in
     * the same order.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/editCheck?format=json")
    Call<BaseResp<CheckPetBuyPermissionResp>> checkPetBuyPermission(@Query("cid") int cid, @Query("petId") int petId, @Query("moneyType") String moneyType, @Query("money") int money);

    /**
     * Same cid, petId, moneyType and money query names as checkPetBuyPermission; moneyType is the
     * only String, so it is the only one that disappears when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/buyPay?format=json")
    Observable<BaseResp<RespNoData>> switchPetBuyPet(@Query("cid") int cid, @Query("petId") int petId, @Query("moneyType") String moneyType, @Query("money") int money);

    /**
     * Argument order differs from switchPetBuyPet: money comes first and cid third. Both are ints,
     * so swapping them still compiles and sends each value under the other name; isCrowdNotice is
     * an extra int always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/crowdPay?format=json")
    Observable<BaseResp<PetDonateResp>> switchPetDonate(@Query("money") int money, @Query("moneyType") String moneyType, @Query("cid") int cid, @Query("petId") int petId, @Query("isCrowdNotice") int isCrowdNotice);

    /**
     * Call-based like checkPetBuyPermission, so it runs once per Call instance; level is sent as a
     * plain int next to cid and petId.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/wear?format=json")
    Call<BaseResp<RespNoData>> setCurShowPet(@Query("cid") int cid, @Query("petId") int petId, @Query("level") int level);

    /**
     * Call-based; cid alone selects the list, and the reply data is read as SwitchPetResp inside
     * BaseResp.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("PetChange/getList?format=json")
    Call<BaseResp<SwitchPetResp>> getSwitchPetData(@Query("cid") int cid);

    /**
     * typeid and navid are Strings here rather than ints, so a null one is left out of the query
     * instead of being sent as 0.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Gamesource/gameTypeRoom?format=json")
    Observable<BaseResp<EnterGameInfo>> getGameEnterInfo(@Query("typeid") String typeid, @Query("navid") String navid);

    /**
     * The Java parameter id is sent under the query name uid, after format and cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("diamond/songVote")
    Observable<BaseBean> songKingVote(@Query("format") String format, @Query("cid") int cid, @Query("uid") int id);

    /**
     * format and id form the whole query; getuserZPack below sends the same pair to its sibling
     * path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/useropenZPack")
    Observable<ErrorMsgBean> useropenZPack(@Query("format") String format, @Query("id") int id);

    /**
     * Same format and id pair as useropenZPack, but the reply parses into UserZPackBean instead of
     * ErrorMsgBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/getuserZPack")
    Observable<UserZPackBean> getuserZPack(@Query("format") String format, @Query("id") int id);

    // 语音消息上报
    @Headers("Domain-Name: BASE_URL_YAPI_REPORT")
    @GET("Voicesendlog/addVoicelog?format=json")
    Observable<ErrorBean> reportCurrentVoice(@Query("cid") int cid, @Query("uid") int uid, @Query("time") int time, @Query("timesamp") String timesamp, @Query("value") String value, @Query("platform") String platform);

    /**
     * The Java parameter named cid is sent under the query name fid, and format is a caller
     * argument here rather than being fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @GET("Chatroom/checkScoreFleet")
    Observable<ErrorMsgBean> getIfCanJoinTeam(@Query("fid") int cid, @Query("format") String format);

    /**
     * Takes no arguments; format=json is fixed in the path, and the reply is read through
     * BaseBean1 with OssTokenBean as its payload.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Oss/sts?format=json")
    Observable<BaseBean1<OssTokenBean>> getOssToken();

    /**
     * The Java parameter teacherids is sent as uid. time is an int, so a 0 is sent literally
     * rather than omitted.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Agora/ban")
    Observable<ErrorMsgBean> jinyanInRoom(@Query("format") String format,
                                          @Query("uid") int teacherids,
                                          @Query("typeid") int typeid,
                                          @Query("cid") int cid,
                                          @Query("time") int time);

    /**
     * channel is a String and uid an int; a null channel leaves only format and uid in the query.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @GET("Agora/kicking")
    Observable<ErrorMsgBean> kickingOutRoom(@Query("format") String format,
                                            @Query("channel") String channel,
                                            @Query("uid") int uid);

    /**
     * content is free text placed in the query string; Retrofit URL-encodes query values, so
     * spaces and non-ASCII characters are percent-encoded instead of breaking the URL.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Nobility/naming")
    Observable<ErrorMsgBean> addRoomGuanMing(@Query("format") String format,
                                             @Query("uid") int uid,
                                             @Query("platform") int platform,
                                             @Query("cid") int cid,
                                             @Query("content") String content);

    @Timeout(unit = TimeUnit.SECONDS, value = 6)
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("User/getInfo?format=json&apiver=1")
    Observable<IsNewUserBean> isAppInCheck();

    /**
     * price99 and apiver are primitive ints and appear on every call, while a null format, type or
     * app is omitted.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("User/indexInfo")
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format,
                                           @Query("type") String type, @Query("app") String app,
                                           @Query("price99") int price99, @Query("apiver") int apiver);

    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Api/andCheck")
    Observable<AppVersionCheckBean> andCheck(@Query("format") String format);

    /**
     * Sends typeid after the fixed format=json; buyOneEmoji below takes a single emojiId instead.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("playface/buyAllSetEmoji?format=json")
    Observable<ErrorMsgBean> buyAllEmoji(@Query("typeid") int typeid);

    /**
     * emojiId is a primitive int, so it is present in every request, even when 0.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("playface/buyEmoji?format=json")
    Observable<ErrorMsgBean> buyOneEmoji(@Query("emojiId") int emojiId);

    /**
     * cid is an int here, while doAllWheatEmoji below takes it as a String; for the same numeric
     * value both produce the same digits in the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom/getAllWheatEmojiList?format=json")
    Observable<AllWheatEmojiBean> getAllWheatEmojiList(@Query("cid") int cid);

    /**
     * Both arguments are Strings, so either can be null and is then left out of the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom/doAllWheatEmoji?format=json")
    Observable<ErrorMsgBean> doAllWheatEmoji(@Query("cid") String cid,
                                             @Query("emojiId") String emojiId);

    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("app/oldUserReturn")
    Observable<GameLyUserReturnBean> gameLyUserReturn();

    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @Headers("Domain-Name: BASE_URL_CENTER_WEREWOLVES2")
    @GET("sign_in/gift_list")
    Observable<GameSignListBean> getGameSignInfo(@Query("gift_type") int gift_type);

    /**
     * Same gift_type argument and timeout as getGameSignInfo, with the reply read into
     * GameSignListNewBean instead.
     */
    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @Headers("Domain-Name: BASE_URL_CENTER_WEREWOLVES2")
    @GET("sign_in/gift_list_v2")
    Observable<GameSignListNewBean> getGameSignInfo2(@Query("gift_type") int gift_type);

    @Headers("Domain-Name: BASE_URL_CENTER_WEREWOLVES2")
    @FormUrlEncoded
    @POST("sign_in/gift_give")
    Observable<GameSignSuccessBean> gameSigned(@Field("gift_type") int gift_type);

    // 获取贡献榜
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getRankList?format=json")
    Observable<BaseResp<RoomPetRanking>> getPetRankList(@Query("cid") int cid, @Query("type") int type);

    /**
     * cid is the only argument; the reply is a BaseListBean1 whose items are
     * RoomPetLuckStrikeData.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getChatroomLotteryCriticalLog?format=json")
    Observable<BaseListBean1<RoomPetLuckStrikeData>> getChatroomLotteryCriticalLog(@Query("cid") int cid);

    // 排行榜获奖入口
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pet/getChatroomRankAward?format=json")
    Observable<ErrorMsgBean> getChatroomRankAward(@Query("cid") int cid);

    /**
     * cid selects the room, and the payload comes wrapped in BaseBean1 as VideoStreamBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("live/tvRoomInfo?format=json")
    Observable<BaseBean1<VideoStreamBean>> getVideoStreamStatus(@Query("cid") int cid);

    /**
     * format is passed by the caller here instead of being fixed in the path, and fid is always
     * sent as an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getChannelFid")
    Observable<ChannelFidBean> getChannelFid(@Query("format") String format, @Query("fid") int fid);

    /**
     * format is the only parameter; a null format sends the path with no query at all.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Api/dirMp3")
    Observable<DirMp3Bean> getDIRMp3(@Query("format") String format);

    /**
     * cid and uid are ints and always present; format is the caller's String and omitted when
     * null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/holding")
    Observable<ErrorMsgBean> getIfCanBao(@Query("format") String format,
                                         @Query("cid") int cid,
                                         @Query("uid") int uid);

    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/checkPublish")
    Observable<ErrorMsgBean> checkPublish(@Query("format") String format,
                                         @Query("cid") int cid);

    /**
     * The Java parameter cid is sent under the query name id.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getInfo")
    Observable<ItemChatRoomInfoBean> getRoomInfo(@Query("id") int cid, @Query("format") String format);

    /**
     * Besides the query, activityName is sent as an Activity-Name request header; a null value
     * leaves that header out. As in getRoomInfo, cid is sent under the name id.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getAppH5RoomListV2")
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int cid, @Query("format") String format, @Header("Activity-Name") String activityName);

    /**
     * format is the only query argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getOrderRoom")
    Observable<BaoRoomListBean> getBaoRoomList(@Query("format") String format);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids,
                                          @Query("format") String format,
                                          @Query("ver") String ver);

    /**
     * packId is sent as id and moneyId as uid, so the wire names differ from the Java names.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/captainGiveZPack")
    Observable<ErrorMsgBean> captainGiveZPack(@Query("format") String format,
                                              @Query("id") int packId,
                                              @Query("uid") int moneyId);

    /**
     * format, cid and uid are all query parameters; the two ints are always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/deduct")
    Observable<ErrorMsgBean> captainDeduct(@Query("format") String format,
                                           @Query("cid") int cid,
                                           @Query("uid") int uid);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/douyinRecharge")
    Observable<DouyinH5Bean> getDouyinH5Pop(@Query("format") String format);

    /**
     * Takes only format; openTask and getHistory below share the Captain path prefix and the same
     * format argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/give")
    Observable<ErrorMsgBean> receiveTask(@Query("format") String format);

    /**
     * Same single format argument as receiveTask, with the reply read as OpenTaskBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/prize")
    Observable<OpenTaskBean> openTask(@Query("format") String format);

    /**
     * limit is an int and is always appended after format.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/history")
    Observable<HistoryBean> getHistory(@Query("format") String format,@Query("limit") int limit);

    /**
     * ver is an int here, sent with cid and format.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captainsign/doSignnew")
    Observable<ErrorMsgBean> doTeacherSignNew(@Query("format") String format,
                                           @Query("cid") int cid,
                                           @Query("ver") int ver);

    /**
     * Same format and cid pair as getCaptainSignState, and both replies parse into CaptainBean, so
     * only the path tells them apart.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("captain/popnotice")
    Observable<CaptainBean> getCaptainSignNotice(@Query("format") String format,
                                                 @Query("cid") int cid);

    /**
     * Shares arguments and reply type with getCaptainSignNotice; only the path differs.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("captain/getsignstate")
    Observable<CaptainBean> getCaptainSignState(@Query("format") String format,
                                                @Query("cid") int cid);

    /**
     * Three-argument overload of getCaptainInfo, sent to Captain/info; adding a platform argument
     * switches to the infonew path below.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/info")
    Observable<CaptainBean> getCaptainInfo(@Query("format") String format,
                                           @Query("cid") int cid,
                                           @Query("ver") int ver);

    /**
     * Four-argument overload that targets Captain/infonew and adds platform. Java picks the
     * overload from the argument list, so passing platform changes the path as well as the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/infonew")
    Observable<CaptainBean> getCaptainInfo(@Query("format") String format,
                                           @Query("cid") int cid,
                                           @Query("ver") int ver,
                                           @Query("platform") int platform);

    /**
     * ver is appended after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("captain/getAwardList?format=json")
    Observable<AwardListBean> getAwardList(@Query("ver") int ver);

    /**
     * No arguments; format=json is fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/getAppScoreRewards?format=json")
    Observable<RoomAppScroeRewardsBean> getAppScoreRewards();

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getGuardGifts")
    Observable<GankGiftBean> getGuardGifts(@Query("format") String format);

    /**
     * platform, uid and tid are all ints; babapay below adds cid to the same trio.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Nobility/baba?format=json")
    Observable<GiftBabaBean> getBabaGift(@Query("platform") int platform, @Query("uid") int uid, @Query("tid") int tid);

    /**
     * Same platform, uid and tid as getBabaGift plus cid, which sits between uid and tid in the
     * argument list, so positional ints must be passed in this order.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Nobility/babapay?format=json")
    Observable<ErrorMsgBean> babapay(@Query("platform") int platform, @Query("uid") int uid, @Query("cid") int cid, @Query("tid") int tid);

    /**
     * Twelve-argument overload: rid is sent as giftid, uid as teacherid, anonymousNum as anonymous
     * and activityId as actid. The overload below adds remind on the same path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/giveGift")
    Observable<NewSendPacketGiftSuccessBean> giftPacketNewMore(@Query("format") String format,
                                                               @Query("giftid") int rid,
                                                               @Query("num") int num,
                                                               @Query("teacherid") String uid,
                                                               @Query("anonymous") int anonymousNum,
                                                               @Query("platform") int platform,
                                                               @Query("actid") int activityId,
                                                               @Query("cid") int cid,
                                                               @Query("worth") int worth,
                                                               @Query("tid") int tid,
                                                               @Query("is_whole_wheat") int is_whole_wheat,
                                                               @Query("group_id") String groupId);
    /**
     * Thirteen-argument overload that appends remind; otherwise the query matches the
     * twelve-argument form, so callers choose the overload by whether they pass remind.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/giveGift")
    Observable<NewSendPacketGiftSuccessBean> giftPacketNewMore(@Query("format") String format,
                                                               @Query("giftid") int rid,
                                                               @Query("num") int num,
                                                               @Query("teacherid") String uid,
                                                               @Query("anonymous") int anonymousNum,
                                                               @Query("platform") int platform,
                                                               @Query("actid") int activityId,
                                                               @Query("cid") int cid,
                                                               @Query("worth") int worth,
                                                               @Query("tid") int tid,
                                                               @Query("is_whole_wheat") int is_whole_wheat,
                                                               @Query("group_id") String groupId,
                                                               @Query("remind") int remind);
    // 送礼物
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Diamond/giftMore")
    Observable<NewSendGiftSuccessBean> giftNewMore(@Query("format") String format,
                                                   @Query("id") int rid,
                                                   @Query("num") int num,
                                                   @Query("uids") String uid,
                                                   @Query("anonymous") int anonymousNum,
                                                   @Query("platform") int platform,
                                                   @Query("actid") int activityId,
                                                   @Query("cid") int cid,
                                                   @Query("tid") int tid,
                                                   @Query("is_whole_wheat") int is_whole_wheat,
                                                   @Query("group_id") String groupId);

    /**
     * This overload fixes pay_confirm=1 in the path and adds remind and pay_sure, so every
     * thirteen-argument call carries pay_confirm=1 while the eleven-argument form carries none. As
     * in that form, rid is sent as id and uid as uids.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Diamond/giftMore?pay_confirm=1")
    Observable<NewSendGiftSuccessBean> giftNewMore(@Query("format") String format,
                                                   @Query("id") int rid,
                                                   @Query("num") int num,
                                                   @Query("uids") String uid,
                                                   @Query("anonymous") int anonymousNum,
                                                   @Query("platform") int platform,
                                                   @Query("actid") int activityId,
                                                   @Query("cid") int cid,
                                                   @Query("tid") int tid,
                                                   @Query("is_whole_wheat") int is_whole_wheat,
                                                   @Query("group_id") String groupId,
                                                   @Query("remind") int remind,
                                                   @Query("pay_sure") int pay_sure);

    /**
     * Every map entry becomes a query parameter with its key sent exactly as given. Retrofit
     * rejects a null key or value with an IllegalArgumentException when the request is built. A
     * format entry in the map would be added as a second format next to the fixed one.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Diamond/giftMore?format=json")
    Observable<NewSendGiftSuccessBean> sendNormalGift(@QueryMap Map<String, String> giftParams);

    /**
     * Same map rules as sendNormalGift. This is the path giftPacketNewMore uses, and map keys are
     * not renamed, so they must be wire names such as giftid rather than Java names such as rid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/giveGift?format=json")
    Observable<NewSendPacketGiftSuccessBean> sendPacketGift(@QueryMap Map<String, String> giftParams);

    /**
     * Eleven-argument overload; rid is sent as giftid and uid as uids. imuid and groupId are
     * Strings, so a null one is left out.
     */
    @GET("Treasure/buy?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenBoxBean> openGiftBox(@Query("format") String format,
                                                @Query("giftid") int rid,
                                                @Query("num") int num,
                                                @Query("uids") String uid,
                                                @Query("platform") int platform,
                                                @Query("cid") int cid,
                                                @Query("tid") int tid,
                                                @Query("is_whole_wheat") int is_whole_wheat,
                                                @Query("apiver") int apiver,
                                                @Query("group_id") String groupId,
                                                @Query("imuid") String imuid);

    /**
     * Adds pay_confirm and pay_sure as query arguments on the same path; unlike giftNewMore,
     * pay_confirm here is the caller's value, not fixed to 1.
     */
    @GET("Treasure/buy?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenBoxBean> openGiftBox(@Query("format") String format,
                                                @Query("giftid") int rid,
                                                @Query("num") int num,
                                                @Query("uids") String uid,
                                                @Query("platform") int platform,
                                                @Query("cid") int cid,
                                                @Query("tid") int tid,
                                                @Query("is_whole_wheat") int is_whole_wheat,
                                                @Query("apiver") int apiver,
                                                @Query("group_id") String groupId,
                                                @Query("imuid") String imuid,
                                                @Query("pay_confirm") int pay_confirm,
                                                @Query("pay_sure") int pay_sure);

    /**
     * Shares the first eleven arguments with openGiftBox and adds worth and is_buy; it takes no
     * pay_confirm or pay_sure.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("treasure/blindBox?format=json")
    Observable<OpenBoxBean> openBlindBox(@Query("format") String format,
                                  @Query("giftid") int rid,
                                  @Query("num") int num,
                                  @Query("uids") String uid,
                                  @Query("platform") int platform,
                                  @Query("cid") int cid,
                                  @Query("tid") int tid,
                                  @Query("is_whole_wheat") int is_whole_wheat,
                                  @Query("apiver") int apiver,
                                  @Query("group_id") String groupId,
                                  @Query("imuid") String imuid,
                                  @Query("worth") int worth,
                                  @Query("is_buy") int is_buy);

    /**
     * format is the only parameter.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("User/isPayapp")
    Observable<PlayAppBean> isPayapp(@Query("format") String format);

    /**
     * Form POST with the single field img; a null img leaves an empty form body.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @FormUrlEncoded
    @POST("Sports/success&format=json")
    Observable<ErrorMsgBean> successYunDing(@Field("img") String img);

    /**
     * Form fields are sent under the names shown, including reson. teacherid and dtid are ints and
     * always written, while typeid and images are Strings and dropped from the body when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @FormUrlEncoded
    @POST("Teacher/tipoff?format=json")
    Observable<ReportCodes> reportInfo(@Field("teacherid") int teacherid,
                                       @Field("reson") String reson,
                                       @Field("dtid") int dtid,
                                       @Field("typeid") String typeid,
                                       @Field("images") String images);

    /**
     * teacher_id is a String here; the two neighbouring naming calls send their String under ids
     * instead.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/checkNamingV1")
    Observable<NamingInfoBean> checkNamingInfo(@Query("format") String format, @Query("teacher_id") String teacher_id);

    /**
     * ids is a String; passing null leaves only format in the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/cancelNamingV1")
    Observable<ErrorMsgBean> cancelNaming(@Query("format") String format, @Query("ids") String ids);

    /**
     * content goes in the query string and is URL-encoded together with ids.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/setNamingV1")
    Observable<ErrorMsgBean> setNaming(@Query("format") String format, @Query("ids") String ids, @Query("content") String content);

    /**
     * The Java names differ from the wire names: apiVer is sent as type and giftType as mode,
     * while apiver is a separate argument. For example, arguments (fmt, 2, 5, 3, …) produce
     * type=2, mode=5 and apiver=3.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/getGiftList")
    Observable<GiftListBean> getBoxGiftList(@Query("format") String format,
                                 @Query("type") int apiVer,
                                 @Query("mode") int giftType,
                                 @Query("apiver") int apiver,
                                 @Query("cid") int cid,
                                 @Query("platform") int platform,
                                 @Query("tid") int tid);

    // 表白信息
    @GET("Teacher/checkConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ConfessionInfoBean> getBiaoBaiInfo(@Query("format") String format,
                                                  @Query("teacherid") int teacherid,
                                                  @Query("platform") int platform,
                                                  @Query("tid") int tid);

    /**
     * The Java parameter info is sent under the query name int. teacherid, platform and tid are
     * ints and are sent on every call.
     */
    @GET("Teacher/cancelConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorBean> removeBiaoBai(@Query("format") String format,
                                        @Query("teacherid") int teacherid,
                                        @Query("int") int info,
                                        @Query("platform") int platform,
                                        @Query("tid") int tid);

    // 多人表白
    @GET("Teacher/setMoreConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String format,
                                           @Query("teacherids") String teacherids,
                                           @Query("time") String time,
                                           @Query("content") String content,
                                           @Query("platform") int platform,
                                           @Query("tid") int tid,
                                           @Query("tag_id") int tag_id);

    /**
     * The Java teacherid is a String sent as teacher_id, unlike getBiaoBaiInfo, which sends an int
     * under teacherid.
     */
    @GET("Teacher/checkConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ConfessionInfoBean> checkConfessionV1(@Query("format") String format,
                                                  @Query("teacher_id") String teacherid);

    /**
     * The Java teacherid is sent under the query name ids.
     */
    @GET("Teacher/cancelConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> cancelConfession(@Query("format") String format,
                                              @Query("ids") String teacherid);

    // 获取老爷列表
    @GET("Chatroom/getGuardRank?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GankUserBean> getGuardRankList(@Query("hostuid") int hostuid,
                                              @Query("cid") int cid,
                                              @Query("page") int page);

    /**
     * cid is the only argument besides the fixed format=json.
     */
    @GET("chatroomGuard/pushGuardList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> getRoomGuardList(@Query("cid") int cid);

    // 获取天王数量
    @GET("chatroom/getGuardNum?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GetGuardNumBean> getGuardNum(@Query("cid") int cid,
                                            @Query("hostuid") int hostuid);

    // 贡献榜
    @GET("Chatroom/giftCidRank")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<FlowerListBean> getFlowerList(@Query("cid") int cid,
                                             @Query("day") int giftId,
                                             @Query("limit") int page,
                                             @Query("format") String format,
                                             @Query("type") String type);

    // 贡献榜
    @GET("Chatroom/giftCidRank?type=custom")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<FlowerListBean> getFlowerList(@Query("cid") int cid,
                                             @Query("day") int giftId,
                                             @Query("limit") int page,
                                             @Query("format") String format);

    /**
     * All four arguments are ints and are always sent, so rechargeType=0 appears in the query
     * rather than being omitted.
     */
    @GET("Recharge/payinfo?format=json")
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform,
                                             @Query("place") int place,
                                             @Query("balance") int balance,
                                             @Query("rechargeType") int rechargeType);

    /**
     * platform is a String here, so it is omitted when null, while uid and cid are ints.
     */
    @GET("Activity/getUserCard")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<UserCardTimeBean> getUserDetailsTime(@Query("format") String format,
                                                    @Query("uid") int uid,
                                                    @Query("platform") String platform,
                                                    @Query("cid") int cid);

    /**
     * position is a String and dropped when null; fid and cid are always sent.
     */
    @GET("gamesource/canJoinRoomV2?format=json")
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    Observable<QuickJoinTableBean> canJoinGame(@Query("fid") int fid,
                                                           @Query("cid") int cid,
                                                           @Query("position") String position);

    /**
     * limit is an int sent after format and cid.
     */
    @GET("Usermusic/getGiftUser")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GiftUserBean> getGiftUser(@Query("format") String format,
                                         @Query("cid") int cid,
                                         @Query("limit") int limit);

    /**
     * cid is appended after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getPublishInfoV4?format=json")
    Observable<CreatTeamInfoBean> getCreatTeamInfo(@Query("cid") int cid);

    /**
     * format is passed by the caller, and cid follows it.
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @GET("Chatroom/getFleetListApi")
    Observable<PcFleetListBean> getPcFleetList(@Query("format") String format,
                                               @Query("cid") int cid);


    /**
     * format is the only argument.
     */
    @GET("User/getYuWanye")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<YuEBean> getYuE(@Query("format") String format);

    /**
     * The reply's data is the nested WebRoomDetailsBean.RecordConfig type wrapped in BaseResp.
     */
    @GET("sing/startSing?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<WebRoomDetailsBean.RecordConfig>> startSing(@Query("cid") int cid);

    /**
     * img_id, cid and type_id are all ints, so none of them can be left out of the query.
     */
    @GET("playface/afterSend?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendPlayfaceAfter(@Query("img_id") int img_id, @Query("cid") int cid, @Query("type_id") int type_id);

    // 获取收藏页签滑块数据
    @GET("playface/showmenu")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<EmotionMenuBean> getCollectEmotionMenu(@Query("format") String format, @Query("newVersion") int newVersion);

    // 获取收藏页签列表数据
    @GET("playface/getlistbytype")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CollectEmotionBean> getCollectEmotionByType(@Query("format") String format, @Query("type_id") int type_id);

    // 收藏页签收藏操作
    @GET("playface/add")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addCollectEmotion(@Query("format") String format, @Query("url") String url);

    // 收藏页签置顶操作
    @GET("playface/top")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setCollectEmotionTop(@Query("format") String format, @Query("id") int id);

    // 收藏页签删除表情操作
    @GET("playface/del")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> collectEmotionDel(@Query("format") String format, @Query("id") int id);

    @GET("https://report.example/v.gif")
    @Headers("Domain-Name: ")
    Call<ResponseBody> reportFullGiftEvens(@Query("type") String type,
                                           @Query("giftid") String giftid,
                                           @Query("cid") String roomId,
                                           @Query("uid") String uidFrom,
                                           @Query("teacherid") String uidTo,
                                           @Query("selfuid") String selfUid,
                                           @Query("msg") String msg);

    /**
     * No arguments; the path carries format=json. getMatchGameInfo further down hits the same path
     * but reads the reply as a List inside BaseResp.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("Game/getGameTypeList?format=json")
    Observable<WolfGameTypeBean> getGameTypeList();

    /**
     * cache=1 is fixed in the path; format and token are Strings and are omitted when null.
     */
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    @GET("chat/getPublishList?cache=1")
    Observable<PublishListBean> getPublishList(@Query("cid") int cid, @Query("format")String format,@Query("token") String token);

    /**
     * Same cid, format and token arguments as getPublishList, on a different path and without
     * cache=1.
     */
    @Headers({"Domain-Name: BASE_URL_YLOCAL"})
    @GET("Chatroom/getKillList")
    Observable<PublishListBean> getGamePublishList(@Query("cid") int cid, @Query("format")String format,@Query("token") String token);

    /**
     * cid is the only argument, and the payload is FleetGamesData inside BaseResp. The
     * getSongFleetInfo overload that takes a String goes to Chatroom/getSongFleetInfo instead.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @GET("chatroom/getSongFleetInfo?format=json")
    Observable<BaseResp<FleetGamesData>> getSongFleetInfo(@Query("cid") int cid);

    /**
     * Each meeting call returns a Call that runs once; this one sends both id and group_id.
     */
    @GET("Meeting/getMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<MeetingInfoBean>> getMeetingInfo(@Query("id") String id, @Query("group_id") String group_id);

    /**
     * Only id is sent; unlike getMeetingInfo and leaveMeeting, no group_id is part of this
     * request.
     */
    @GET("Meeting/finishMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<EmptyBean>> finishMeeting(@Query("id") String id);

    /**
     * Takes id and group_id like getMeetingInfo.
     */
    @GET("Meeting/leaveMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<EmptyBean>> leaveMeeting(@Query("id") String id, @Query("group_id") String group_id);

    /**
     * id alone selects the user list.
     */
    @GET("Meeting/getMeetingUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<MeetingUserListBean>> getMeetingUserList(@Query("id") String id);

    /**
     * status is a String, so a null status is omitted rather than sent.
     */
    @GET("Meeting/setMeetingSpeakingStatus?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<EmptyBean>> setMeetingSpeakingStatus(@Query("id") String id, @Query("group_id") String group_id, @Query("status") String status);

    /**
     * action is an int and always present, unlike the String status of setMeetingSpeakingStatus.
     */
    @GET("Meeting/setMeetingWheatStatus?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<MeetingWheatStatusBean>> setMeetingWheatStatus(@Query("id") String id, @Query("group_id") String group_id, @Query("action") int action);

    /**
     * Only group_id is sent; no meeting id goes with it.
     */
    @GET("Meeting/getMeetingUserCount?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<MeetingUserCountBean>> getMeetingUserCount(@Query("group_id") String group_id);

    /**
     * Four-argument overload of openGoldBox; the six-argument one adds pay_confirm and pay_sure on
     * the same path.
     */
    @GET("Treasurev2/gold?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenGoldProcessBean> openGoldBox(@Query("cid") int cid, @Query("platform") int platform, @Query("tid") int tid, @Query("imuid") String imuid);

    /**
     * pay_confirm and pay_sure are ints, so both appear on every call of this overload.
     */
    @GET("Treasurev2/gold?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenGoldProcessBean> openGoldBox(@Query("cid") int cid, @Query("platform") int platform, @Query("tid") int tid, @Query("imuid") String imuid, @Query("pay_confirm") int pay_confirm, @Query("pay_sure") int pay_sure);

    /**
     * platform and tid are the only arguments.
     */
    @GET("Treasurev2/getGoldProcess?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GoldProcessBean> getGoldProcess(@Query("platform") int platform, @Query("tid") int tid);

    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Same shape as downloadFile, with the same reading of the whole body into memory.
     */
    @GET
    Observable<ResponseBody> downloadImage(@Url String fileUrl);

    /**
     * uids is a single String value placed after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gamesource/checkInGames?format=json")
    Observable<QuickJoinTableBean> checkInGames(@Query("uids") String uids);

    /**
     * cid and game_type are both Strings, so null ones are dropped.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gamesource/getQuickFidv2?format=json")
    Observable<QuickJoinTableBean> getQuickFidv2(@Query("cid") String cid,  @Query("game_type") String game_type);

    // 发起竞拍
    @GET("Auction/start?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1> hostAuctionStartAction(@Query("cid") int cid);

    // 提交内容接口
    @GET("Auction/update?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<AuctionUpdateBean> setActionContent(@Query("id") int id,
                                                   @Query("cid") int cid,
                                     @Query("content") String content);

    // 竞拍结束接口
    @GET("Auction/end?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1> hostAuctionEndAction(@Query("cid") int cid);

    /**
     * from is an int, sent after format and cid.
     */
    @GET("Activitymanagement/activity")
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    Observable<ChatRoomActivitysBean> getChatRoomActivitys(@Query("format") String format,
                                                         @Query("cid") int cid,
                                                         @Query("from") int from);

    /**
     * hasTenType=0 is fixed in the path, and the method has no arguments.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("home/v2/homeData?hasTenType=0")
    Observable<WolfHomePageBean> getAppNewWolfHomePageList();

    /**
     * uid is a String, appended after the fixed format parameter.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("Teacher/getMainInfo?format=json")
    Observable<AttentionStatusBean> getAttentionStatus(@Query("uid") String uid);

    /**
     * Form POST with one answers field, returned as a Call that can run once.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("howToPlay/submit")
    Call<BaseResp<RespNoData>> submitWolfDanUpgradeAnswers(@Field("answers") String answers);

    /**
     * A Call whose payload is a List of WolfDanUpgradeQuestion; roomNum and roomType are ints.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("howToPlay/tests")
    Call<BaseResp<List<WolfDanUpgradeQuestion>>> getDanUpgradeQuestions(@Query("roomNum") int roomNum, @Query("roomType") int roomType);

    /**
     * Same two room ints as getDanUpgradeQuestions, but passed in the opposite order, roomType
     * first.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("howToPlay/showPop")
    Observable<EmptyBean> showPopReport(@Query("roomType") int roomType, @Query("roomNum") int roomNum);

    /**
     * ispass is sent as an int form field.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("howToPlay/result")
    Call<BaseResp<RespNoData>> submitNineAnswer(@Field("ispass") int ispass);

    /**
     * No arguments; the payload is a String inside BaseResp.
     */
    @GET("permanent/resume")
    @Headers("Domain-Name: BASE_URL_GAME_API")
    Observable<BaseResp<String>> getResume();

    /**
     * pgameId is the only argument.
     */
    @GET("match/luxuryRoom/questionMark")
    @Headers("Domain-Name: BASE_URL_GO_MATCH_SPACE_KILLER")
    Observable<BaseResp<String>> getGoResume(@Query("pgameId") int pgameId);

    /**
     * No arguments; pubgCheckBind below adds cid and shares the reply type.
     */
    @GET("pubg/unbind?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<SaibaoGameStatus>> pubgSwitchBind();

    /**
     * cid is the only argument.
     */
    @GET("pubg/checkBind?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<SaibaoGameStatus>> pubgCheckBind(@Query("cid") int cid);

    @GET
    Observable<SmobaRespBean> unBindSmoba(@Url String url);

    /**
     * cid and gametype are ints and always sent.
     */
    @GET("chatroom/getSaibaoGameStatus?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseResp<SaibaoGameStatus>> getSaibaoGameStatus(@Query("cid") int cid, @Query("gametype") int gametype);

    /**
     * giftUserId is sent as gift_user_id.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gift/giftRebroadcast?format=json")
    Observable<ReplayGiftBean> replayGift(@Query("gift_user_id") int giftUserId);

    /**
     * Here the same id is sent in camel case as giftUserId, alongside rebroadcastId, token,
     * timestamp, type and reason.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gift/giftRebroadcastFailReport?format=json")
    Observable<ErrorMsgBean> giftRebroadcastFailReport(@Query("token") String token,
                                                       @Query("timestamp") int timestamp,
                                                       @Query("type") int type,
                                                       @Query("giftUserId") int giftUserId,
                                                       @Query("rebroadcastId") int rebroadcastId,
                                               @Query("reason") String reason);

    // 获取欢迎车队信息
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getWelcomeFleetPayInfo?format=json")
    Observable<BaseBean1<WelcomeFleetMoneyCheck>> getWelcomeFleetPayInfo(@Query("mode") int mode);

    /**
     * id is the only argument; BaseResp is used without a type argument.
     */
    @GET("Chatroomwxcode/sendWxCode?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> sendWxCode(@Query("id") int id);

    /**
     * type is the only argument.
     */
    @GET("api/riskShowNodity?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<EmptyBean> riskShowNodity(@Query("type") int type);

    /**
     * page is an int sent after format.
     */
    @GET("playface/getlist")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CollectEmotionBean> getCollectEmotion(@Query("format") String format,
                                                     @Query("page") int page);

    /**
     * fid, cid and uid are ints and all sent; the reply is a BaseListBean1 without a type
     * argument.
     */
    @GET("userinvite/sendInvite?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseListBean1> actionInvite(@Query("fid") int fid,
                                           @Query("cid") int cid,
                                           @Query("uid") int uid);

    /**
     * limit is an int sent after format.
     */
    @GET("Chatroom/getTeamRank")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<JiFenBean> getTeamRank(@Query("format") String format,
                                      @Query("limit") int limit);

    /**
     * Same path as diamondrRecharge below; here money is an int, so 6 is sent as money=6.
     */
    @GET("Diamond/recharge?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> ddCoinPay(@Query("money") int money);

    /**
     * money is a float, which Retrofit turns into text with toString, so 6f becomes money=6.0
     * where ddCoinPay would send money=6; rechargeType is added as well.
     */
    @GET("Diamond/recharge?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> diamondrRecharge(@Query("money") float money, @Query("rechargeType") int rechargeType);

    /**
     * token is a String; null leaves only format.
     */
    @GET("Diamond/giveRed")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<OpenRedBean> openRed(@Query("format") String format,
                                    @Query("token") String token);


    /**
     * The payload is a list of AtUserBean items in BaseListBean1.
     */
    @GET("Chatroom/getRoomUsers?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseListBean1<AtUserBean>> getRoomUsers(@Query("cid") int cid);

    /**
     * uid is a String here, and the items come back as Strings.
     */
    @GET("usernew/getCaptainGear?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseListBean1<String>> getStartDriveTime(@Query("uid") String uid);

    /**
     * Six-field form POST. The eight-field addRecordLog overload below posts to
     * v1.userlog/addRecordLog instead, so the argument list decides the path.
     */
    @FormUrlEncoded
    @POST("Smcheck/reportAudio?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addRecordLog(@Field("cid") int cid,
                                          @Field("uid") int uid,
                                          @Field("logid") int logid,
                                          @Field("typeId") int typeId,
                                          @Field("file_url") String file_url,
                                          @Field("extend") String extend);

    /**
     * mac is a String and dropped when null; cid and tid are always sent.
     */
    @GET("odds/getpaidan?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<DianDanBean> getDianDanByOrder(@Query("cid") int cid, @Query("tid") int tid, @Query("mac") String mac);

    /**
     * isFirst is an int sent with cid.
     */
    @GET("odds/getdiandan?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<DianDanBean> getDianDanByRecepter(@Query("cid") int cid, @Query("isFirst") int isFirst);

    /**
     * format is the only argument.
     */
    @GET("Chatroom/getEmotion")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    @Timeout(unit = TimeUnit.SECONDS, value = 5)
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Api/getSocToken?format=json")
    Observable<BaseResp<GlobalSocketBean>> getConnectGlobalSocketPort();

    // 统计MAC地址
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("odds/addOddsmac?format=json")
    Observable<ErrorMsgBean> addOddsmac(@Query("mac") String mac,
                                        @Query("typeid") int typeid);

    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @GET("chat/getWheatList?format=json&typeid=1&init=1")
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    Observable<WheatListBean> getWheatList(@Query("cid") int cid, @Query("roomtype") int roomtype);

    /**
     * uid and cid are ints; format is the caller's String.
     */
    @GET("userinvite/sendWheatInvite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> sendWheatInvite(@Query("format") String format,
                                            @Query("uid") int uid,
                                            @Query("cid") int cid
    );

    /**
     *开启屏幕分享
     */
    @GET("sharescreen/apply?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean1<ScreenShareApplyData>> applyShareScreen(@Query("id") int id,
                                                         @Query("devicesScore") int devicesScore);
    /**
     *老板同意屏幕分享
     */
    @GET("sharescreen/agree?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> agreeShareScreen(@Query("id") int id,
                                          @Query("uid") int uid);
    /**
     * 老板拒绝屏幕分享
     */
    @GET("sharescreen/cancel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> cancelShareScreen(@Query("id") int id,
                                           @Query("uid") int uid);
    /**
     * 开始屏幕分享
     */
    @GET("sharescreen/openShare?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> openShareScreen(@Query("id") int id);
    /**
     * 屏幕分享 禁言/取消禁言
     */
    @GET("sharescreen/mute?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> shareScreenMute(@Query("id") int id,
                                         @Query("uid") int uid,
                                         @Query("type") int type);
    /**
     * 关闭分享屏幕
     */
    @GET("sharescreen/closeShare?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> closeShareScreen(@Query("id") int id,
                                          @Query("uid") int uid);
    /**
     * 上报推流状态
     */
    @GET("sharescreen/reportStreamState?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> reportStreamState(@Query("id") int id);
    /**
     * 获取当前屏幕分享信息
     */
    @GET("sharescreen/getApplyList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> getShareScreenList(@Query("id") int id);

    /**
     * fid is the only argument.
     */
    @GET("gamesource/getRoomInfoByfid?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<RoomInfoByFidBean> getRoomInfoByfid(@Query("fid") int fid);

    // 上报音量接口
    @GET("vol-report.gif")
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    Observable<EmptyBean> reportVoice(@Query("cid") int cid,
                                      @Query("uid") int uid,
                                      @Query("volume") String volume);

    // 上报音量接口--- 用来上报远端音量信息
    @GET("vol-report-v2.gif")
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    Observable<EmptyBean> reportRemoteVolume(@Query("cid") int cid,
                                             @Query("uid") int uid,
                                             @Query("volume") String volume,
                                             @Query("apiver") int apiver);

    // 上报网络质量
    @GET("net-report.gif")
    @Headers("Domain-Name: BASE_URL_VOL_REPORT")
    Observable<EmptyBean> reportNetworkQuality(@Query("cid") int cid,
                                             @Query("uid") int uid,
                                             @Query("uplinkNetworkQuality") int uplinkNetworkQuality,
                                             @Query("downlinkNetworkQuality") int downlinkNetworkQuality);

    /**
     * No arguments.
     */
    @GET("gamesource/checkUserCert?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckUserVerified> checkUserVerified();

    @POST("gamesource/build?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API", "Content-Type: application/json;charset=UTF-8"})
    Observable<GameSelfBuildRoomBean> buildGameWhosUndercoverRoom(@Body GameUndercoverBuildBean buildParam);

    /**
     * preload and buildTypeId are ints and always sent.
     */
    @GET("buildRoom/getInfoV2?format=json")
    @Headers("Domain-Name: BASE_URL_GAME_API")
    Observable<GameSelfCreateBean> getGameNewCreateInfo(@Query("preload")int preload,@Query("buildTypeId") int buildTypeId);

    /**
     * Posts a GameOfflineBuildParamBean as the body, with the same Content-Type override as the
     * other build calls.
     */
    @Headers({"Domain-Name: BASE_URL_GAME_API", "Content-Type: application/json;charset=UTF-8"})
    @POST("buildRoom/buildOffline?format=json")
    Observable<GameSelfBuildRoomBean> buildOffline(@Body GameOfflineBuildParamBean buildParam);

    /**
     * Same path as buildGameWhosUndercoverRoom, with a GamePhpBean body and the same reply type.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API", "Content-Type: application/json;charset=UTF-8"})
    @POST("gamesource/build?format=json")
    Observable<GameSelfBuildRoomBean> buildPhpGameRoom(@Body GamePhpBean offlineBuildParam);

    /**
     * The body is a GameSelfBuildParamBean; all four build calls parse into GameSelfBuildRoomBean.
     */
    @Headers({"Domain-Name: BASE_URL_GAME_API", "Content-Type: application/json;charset=UTF-8"})
    @POST("buildRoom/buildV2?format=json")
    Observable<GameSelfBuildRoomBean> buildGameRoom(@Body GameSelfBuildParamBean buildParam);

    /**
     * Six int query arguments, each always present.
     */
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    @GET("Teacher/giftLists?format=json")
    Observable<GiftTabsBean> getGiftTabs(@Query("navid") int navId, @Query("platform") int platform, @Query("cid") int cid, @Query("tid") int tid, @Query("apiver") int apiver, @Query("isRing") int isRing);

    /**
     * Twelve form fields on the same path as the eight-field addRecordLog below. The extra four
     * are desk_id, start_time, end_time and action_type; all are Strings and dropped when null.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("v1.userlog/addRecordLog?format=json")
    Observable<ErrorMsgBean> addGameRecordLog(@Field("cid") int cid,
                                              @Field("pcid") int pcid,
                                              @Field("uid") int uid,
                                              @Field("seat") int seat,
                                              @Field("file_url") String file_url,
                                              @Field("extend") String extend,
                                              @Field("report_type") int report_type,
                                              @Field("match_id") String match_id,
                                              @Field("desk_id") String desk_id,
                                              @Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                              @Field("action_type") String action_type);

    /**
     * Eight-field overload of addRecordLog; the six-field one above posts to Smcheck/reportAudio,
     * so changing the argument list changes the endpoint.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("v1.userlog/addRecordLog?format=json")
    Observable<ErrorMsgBean> addRecordLog(@Field("cid") int cid,
                                          @Field("pcid") int pcid,
                                          @Field("uid") int uid,
                                          @Field("seat") int seat,
                                          @Field("file_url") String file_url,
                                          @Field("extend") String extend,
                                          @Field("report_type") int report_type,
                                          @Field("match_id") String match_id);

    /**
     * Call-based; songCode and playlistId are Strings and dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/addSongToPlaylist?format=json")
    Call<BaseResp<RespNoData>> addSongToPlaylist(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    /**
     * Mixes ints with one String token; the ints are always sent.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add")
    Observable<ErrorMsgBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                          @Query("fleet_num") int fleet_num, @Query("token") String token,
                                          @Query("entrance_type") int entrance_type);

    /**
     * aid is a String; the reply parses into AlipayBean.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("aliapppay/pay/")
    Observable<AlipayBean> aliapppay1(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Adds the extends parameter, named extendsParam in Java because extends is a reserved word.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("aliapppay/pay/")
    Observable<AlipayBean> aliapppayGame(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                         @Query("extends") String extendsParam, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * id and type are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("activity.hokhero/audiohandle?format=json")
    Observable<BaseResp<KingTeamAudioMsgLikeResult>> audiohandle(@Query("id") int id, @Query("type") int type);

    /**
     * format and id are the only arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/receivePack")
    Observable<ErrorMsgBean> buyNewcomerGiftPack(@Query("format") String format, @Query("id") int id);

    /**
     * content is free text in the URL-encoded query; trumpetType, payType and cid are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("trumpet/buyTrumpetAndPostMessage?format=json")
    Observable<BaseResp<RespNoData>> buyOrCommitTrumpet(@Query("trumpetType") int trumpetType, @Query("payType") int payType,
                                                        @Query("content") String content, @Query("cid") int cid);

    /**
     * goodsId is the only argument; the Call runs once.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("recharge/payByTicket?format=json")
    Call<BaseResp<EmptyBean>> buyProductByBalance(@Query("goodsId") int goodsId);

    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("product/buyProduct?format=json")
    Call<BaseResp<EmptyBean>> buyProductUserDimond(@Query("productId") String productId, @Query("productId") int value1,
                                                   @Query("productId") int value2, @Query("productId") int value3);

    /**
     * cid is a String here, unlike most cid parameters.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/cancelCollect")
    Observable<ErrorBean> cancelCollect(@Query("format") String format, @Query("cid") String cid);

    /**
     * cid is the only argument after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("captain/song?format=json")
    Observable<CaptainSongBean> captainSong(@Query("cid") int cid);

    /**
     * cid is the only argument after the fixed format=json.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("check/getActivity?format=json")
    Observable<CheckActivityBean> checkActivity(@Query("cid") int cid);

    /**
     * No arguments; the payload is SmobaRespBean inside BaseResp.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("saibao/checkUserBind?format=json")
    Observable<BaseResp<SmobaRespBean>> checkSaibaoUserBind();

    /**
     * cid and tcid are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/checkSongRoom?format=json")
    Observable<BaseBean> checkSongRoom(@Query("cid") int cid, @Query("tcid") int tcid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("sing/checkStartSing?format=json")
    Observable<BaseResp<CheckStartSingBean>> checkStartSing(@Query("cid") int cid);

    /**
     * Same path and arguments as aliapppayGame; only the method name differs.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("aliapppay/pay/")
    Observable<AlipayBean> cocosAliapppay(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                          @Query("extends") String extendsParam, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Same shape as wxpayGame further down, also parsing into AlipayRecharge. wechatPay hits the
     * same path but parses into BaseResp of WeChatPayData.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("wxpay/pay/")
    Observable<AlipayRecharge> cocosWxpay(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                          @Query("extends") String extendsParam, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * All four arguments are ints; the payload is QuestionAnswerResult inside BaseBean1.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/commitAnswer?format=json")
    Observable<BaseBean1<QuestionAnswerResult>> commitAnswer(@Query("cid") int cid, @Query("base_id") int base_id,
                                                             @Query("number") int number, @Query("answer") int answer);

    /**
     * position_x and position_y are ints, so only whole-number positions can be sent.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/commitElementPosition")
    Observable<BaseBean1<Element>> commitElementPosition(@Query("format") String format, @Query("cid") int cid,
                                                         @Query("position_x") int position_x, @Query("position_y") int position_y);

    /**
     * guess_type is an int sent with cid, base_id and number.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/guess?format=json")
    Observable<ErrorMsgBean> commitGuess(@Query("cid") int cid, @Query("base_id") int base_id, @Query("number") int number,
                                         @Query("guess_type") int guess_type);

    /**
     * answer is a String; suid and giftuserid are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("diamond/trueWordsWriteBack")
    Observable<BaseBean1> commitWhiteLieAns(@Query("format") String format, @Query("suid") int suid,
                                            @Query("answer") String answer, @Query("giftuserid") int giftuserid);

    /**
     * countdown is an int sent with cid; the reply uses BaseResp without a type argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom.pk/endV2?format=json")
    Observable<BaseResp> confirmEnd58Pk(@Query("cid") int cid, @Query("countdown") int countdown);

    /**
     * cid is the only argument, on the end path rather than endV2.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom.pk/end?format=json")
    Observable<BaseResp> confirmEndPk(@Query("cid") int cid);

    /**
     * team_id is an int sent with cid.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom.pk/like?format=json")
    Observable<BaseResp> confirmLikeUp58Pk(@Query("cid") int cid, @Query("team_id") int team_id);

    /**
     * id is a String here.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("pk/confirm?format=json")
    Observable<BaseResp> confirmPositionPk(@Query("cid") int cid, @Query("id") String id);

    /**
     * conf is a String, URL-encoded in the query.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/createGame?format=json")
    Observable<ErrorMsgBean> createGame(@Query("cid") int cid, @Query("gameId") int gameId, @Query("conf") String conf);

    /**
     * name is URL-encoded in the query.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/createPlaylist?format=json")
    Call<BaseResp<RespNoData>> createPlaylist(@Query("name") String name);

    /**
     * goodsId is the only argument; the payload is CocosRechargeModel.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("recharge/createOrder?format=json")
    Call<BaseResp<CocosRechargeModel>> createProductOrder(@Query("goodsId") int goodsId);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("game/createSystmeFleet?format=json")
    Observable<ErrorMsgBean> createSystmeFleet();

    /**
     * id is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/delPlaylist?format=json")
    Call<BaseResp<RespNoData>> delPlaylist(@Query("id") String id);

    /**
     * Takes the same songCode and playlistId pair as addSongToPlaylist.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/delSongInPlaylist?format=json")
    Call<BaseResp<RespNoData>> delSongInPlaylist(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    /**
     * port, type and welcome_sure are ints and always sent.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/dismiss?format=json")
    Observable<ErrorMsgBean> dismissFleet(@Query("cid") int cid, @Query("port") int port, @Query("type") int type,
                                          @Query("welcome_sure") int welcome_sure);

    /**
     * fid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/dismissWelcomeFleet?format=json")
    Observable<ErrorMsgBean> dismissWelcomeFleet(@Query("fid") int fid);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Api/videoList")
    Observable<DownLoadVideosGift> downloadVideosGift(@Query("format") String format);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.barrage/draw?format=json")
    Observable<BaseResp<KingTeamFloatRewardResultData>> drawRewardResult(@Query("cid") int cid);

    /**
     * A POST with query arguments only, so Retrofit sends an empty body.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Drawsomething/endGameClient")
    Observable<ErrorMsgBean> endGameClient(@Query("format") String format, @Query("cid") int cid);

    /**
     * Ten query arguments in mixed types: cid, gameArea and position are Strings and omitted when
     * null, while the seven ints are always sent, so joinType=0 still appears.
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @GET("gamesource/runGame?format=json")
    Observable<BaseResp<GameEnterBean>> enterGameCheck(@Query("fid") int fid, @Query("gameType") int gameType,
                                                       @Query("navid") int navid, @Query("cid") String cid,
                                                       @Query("gameArea") String gameArea, @Query("joinType") int joinType,
                                                       @Query("playersType") int playersType, @Query("position") String position,
                                                       @Query("ver") int ver, @Query("entranceType") int entranceType);

    /**
     * position_order is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("pk/exchange?format=json")
    Observable<BaseResp> exchangePositionPk(@Query("cid") int cid, @Query("position_order") int position_order);

    /**
     * No arguments; faceRiskCertifyInitByName sends name and idCard to the same path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Face/riskCertifyInit?format=json")
    Observable<FaceRiskCertifyInitBean> faceRiskCertifyInit();

    /**
     * Both arguments are Strings, so passing null for both produces the same request as
     * faceRiskCertifyInit.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Face/riskCertifyInit?format=json")
    Observable<FaceRiskCertifyInitBean> faceRiskCertifyInitByName(@Query("name") String name, @Query("idCard") String idCard);

    /**
     * fid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/fleetInvite?format=json")
    Observable<BaseResp<TeamInviteBean>> fleetInvite(@Query("fid") int fid);

    /**
     * The warband and golden endpoints come in parallel sets that take only cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("warband/teamup?format=json")
    Observable<BaseResp<RespNoData>> game2TeamMatch(@Query("cid") int cid);

    /**
     * Only cid, on the golden path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/leaveteam?format=json")
    Observable<BaseResp<RespNoData>> game3LeaveTeam(@Query("cid") int cid);

    /**
     * Only cid, on the golden path; game2TeamMatch is its warband counterpart.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/teamup?format=json")
    Observable<BaseResp<RespNoData>> game3TeamMatch(@Query("cid") int cid);

    /**
     * Only cid; gamePrepare below is its counterpart on the truth path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/cancelPrepare?format=json")
    Observable<ErrorMsgBean> gameCancelPrepare(@Query("cid") int cid);

    /**
     * Only cid, on the warband path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("warband/leaveteam?format=json")
    Observable<BaseResp<RespNoData>> gameLeaveTeam(@Query("cid") int cid);

    /**
     * Only cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/prepare?format=json")
    Observable<ErrorMsgBean> gamePrepare(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gamesource/reconnect?format=json")
    Observable<QuickJoinTableBean> gameReconnect(@Query("cid") int cid);

    /**
     * event_id is an int; gameTeamUnMatch below takes only cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/match?format=json")
    Observable<BaseResp<RespNoData>> gameTeamMatch(@Query("cid") int cid, @Query("event_id") int event_id);

    /**
     * Only cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/unmatch?format=json")
    Observable<BaseResp<RespNoData>> gameTeamUnMatch(@Query("cid") int cid);

    @Timeout(unit = TimeUnit.SECONDS, value = 3)
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @POST("home/v2/isReturn")
    Observable<GameUserReturnBean> gameUserReturn();

    /**
     * platform is a String here.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Game/werewolfInvite")
    Observable<ErrorMsgBean> gameWerewolfInvite(@Query("format") String format, @Query("uid") int uid, @Query("cid") int cid,
                                                @Query("platform") String platform);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/getAward?format=json")
    Observable<BaseResp<RespNoData>> get520Award(@Query("cid") int cid);

    /**
     * The payload is a List of AdminUserTeamResp inside BaseResp.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Game/getFleetList?format=json")
    Observable<BaseResp<List<AdminUserTeamResp>>> getAdminUser1v1TeamList(@Query("cid") int cid);

    /**
     * is_final is an int sent with cid, base_id and game_id.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/getAward?format=json")
    Observable<ErrorMsgBean> getAward(@Query("cid") int cid, @Query("base_id") int base_id, @Query("game_id") int game_id,
                                      @Query("is_final") int is_final);

    /**
     * Call-based twin of getSongInfoYjx: same path and arguments, with the reply parsed as
     * KtvMusicSongInfo inside BaseResp instead of KtvMusicSongInfoBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/getSongInfoYjx?format=json")
    Call<BaseResp<KtvMusicSongInfo>> getBgmSongInfoYjx(@Query("song_code") String song_code, @Query("token") String token,
                                                       @Query("lyric_type") int lyric_type);

    /**
     * gift_id is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("gift/blindBoxImgList?format=json")
    Observable<BaseResp<BlindBoxResListBean>> getBlindBoxImgList(@Query("gift_id") int gift_id);

    /**
     * trumpetType is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("trumpet/getPayType?format=json")
    Observable<BaseResp<TrumpetBuyWay>> getBuyTrumpetWay(@Query("trumpetType") int trumpetType);

    /**
     * uid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("cp/getCpFleet?format=json")
    Observable<UCenterCPRoomBean> getCPRoomInfo(@Query("uid") int uid);

    /**
     * ver=1, limit=20, type=week and prev=0 are fixed in the path, so only cid varies.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("captain/getScoreRank?format=json&ver=1&limit=20&type=week&prev=0")
    Observable<BaseBean1<CaptainScoreRank>> getCaptainScoreRank(@Query("cid") int cid);

    /**
     * No arguments; type, ver and prev are fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("captain/getUserScore?format=json&type=week&ver=1&prev=0")
    Observable<UserScoreBean> getCaptainUserScore();

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getPublishBombCatInfo?format=json")
    Observable<GameCatBoomCreatBean> getCatBoomGameCreatInfo(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/baseData?format=json")
    Observable<BaseResp<TypeId33Type108Data>> getChorusBaseData(@Query("cid") int cid);

    /**
     * cid is a String here.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("chatroomstar/nowStar")
    Observable<NowStarMsgBean> getCidNowStar(@Query("format") String format, @Query("cid") String cid);

    /**
     * Same reply type as getLiveState, on a different path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("video/getGameState?format=json")
    Observable<BaseBean1<CompetitionScheduleBean>> getCompetitionSchedule(@Query("cid") int cid);

    /**
     * apiver=1 is fixed in the path while format is an argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Teacher/getConfessionList?apiver=1")
    Observable<BaseBean1<ConfessionListData>> getConfessionList(@Query("format") String format, @Query("cid") int cid,
                                                                @Query("confession_id") int confession_id, @Query("page") int page);

    /**
     * No arguments; returns a Call.
     */
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("dailyTask/userList")
    Call<BaseResp<LYDailyTaskListResp>> getDailyTask();

    /**
     * type and taskId are ints.
     */
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    @GET("dailyTask/receivePrize")
    Call<BaseResp<LYReceiverPrizeResp>> getDailyTaskReceivePrize(@Query("type") int type, @Query("taskId") int taskId);

    /**
     * rechargeType is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/payinfo?format=json")
    Observable<BaseResp<RechargeListData>> getDeiamondKtInfo(@Query("rechargeType") int rechargeType);

    /**
     * Same cid and team_id pair and reply type as getSkillList.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom.pk/getDevoteList?format=json")
    Observable<BaseResp<PkSkillDevoteListBean>> getDevoteList(@Query("cid") int cid, @Query("team_id") int team_id);

    /**
     * format is an argument here.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/getElementData")
    Observable<BaseBean1<TypeId33Type102Data>> getElementData(@Query("format") String format, @Query("cid") int cid);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("saibao/getExplatSecret?format=json")
    Observable<BaseBean1<SmobaUserExtplatData>> getExplatSecret();

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/getFleetInviteBackUserList?format=json")
    Observable<BaseListBean1<PopInviteBean>> getFleetInviteBackUserList(@Query("cid") int cid);

    /**
     * fid and platform are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getShareInfo?format=json")
    Observable<SharedInfoBean> getFleetSharedInfo(@Query("fid") int fid, @Query("platform") int platform);

    /**
     * Same cid, format and token arguments as getPublishList.
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @GET("Chatroom/getBombcatList")
    Observable<PublishListBean> getGameCatBoomPublishList(@Query("cid") int cid, @Query("format") String format,
                                                          @Query("token") String token);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/teamUserList?format=json")
    Observable<BaseResp<SpeedContestantsData>> getGameContestantsList(@Query("cid") int cid);

    /**
     * freeCardTypeid=2 is fixed in the path; id and cid are appended.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("nobility/getGiveGiftInfo?format=json&freeCardTypeid=2")
    Observable<BaseResp<AmnestyInfoBean>> getGiveGiftInfo(@Query("id") int id, @Query("cid") int cid);

    /**
     * ftype is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getFleetUsers?format=json")
    Observable<HasGoTeamBean> getHasGoTeam(@Query("cid") int cid, @Query("ftype") int ftype);

    /**
     * The four song rank calls differ only by path and take cid as a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/mySongRank?format=json")
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingMySongRank(@Query("cid") String cid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/todaySongRank?format=json")
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingTodaySongRank(@Query("cid") String cid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/totalSongRank?format=json")
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingTotalSongRank(@Query("cid") String cid);

    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/yesterdaySongRank?format=json")
    Call<BaseResp<HiSingingChartSongRankBean>> getHiSingingYesterdaySongRank(@Query("cid") String cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/baseData?format=json")
    Observable<BaseResp<TypeId33Type117KtvData>> getKtvBaseData(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/orderList?format=json")
    Observable<BaseResp<KtvRoomSongOrderBean>> getKtvRoomSongOrderList(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/soundConsole?format=json")
    Observable<BaseResp<KtvRoomSoundConsoleBean>> getKtvRoomSoundConsole(@Query("cid") int cid);

    /**
     * Same reply type as getCompetitionSchedule.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("live/getLiveState?format=json")
    Observable<BaseBean1<CompetitionScheduleBean>> getLiveState(@Query("cid") int cid);

    /**
     * giftid, page and step are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("TreasureV3/getRecord?format=json")
    Observable<MagicHistoryBean> getMagicHistory(@Query("giftid") int giftid, @Query("page") int page, @Query("step") int step);

    /**
     * apiver=1 is fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("TreasureV3/getInfo?format=json&apiver=1")
    Observable<BaseResp<MagicTreasureInfo>> getMagicTreasureInfo(@Query("giftid") int giftid);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getMatchEventList?format=json")
    Observable<BaseResp<MatchEventData>> getMatchEventList();

    /**
     * Same path as getGameTypeList, but it returns a Call whose payload is read as a List of
     * WolfGameTypeBean.DataBean inside BaseResp.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Game/getGameTypeList?format=json")
    Call<BaseResp<List<WolfGameTypeBean.DataBean>>> getMatchGameInfo();

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Teacher/getMoney")
    Observable<GetMoneyBean> getMoney(@Query("format") String format);

    /**
     * Observable form of getPlaylist: same path and no arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getPlaylist?format=json")
    Observable<BaseResp<List<BgmNetMySongTypeResp>>> getMySongPlaylist();

    /**
     * No arguments; reportNotifyPop returns the same StateBean payload.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/getNoShowBuildInviteTips?format=json")
    Observable<BaseResp<StateBean>> getNoShowBuildInviteTips();

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/getOnWheatPendant?format=json")
    Observable<BaseBean1<TypeId33Type155.DataBean>> getOnWheatPendant(@Query("cid") int cid);

    /**
     * typeid is an int.
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @GET("Chatroom/getOrderList")
    Observable<MikePersonsListBean> getOrderList(@Query("format") String format, @Query("cid") int cid,
                                                 @Query("typeid") int typeid);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/getOrderRec")
    Observable<OrderRecBean> getOrderRec(@Query("format") String format, @Query("cid") int cid);

    /**
     * Form POST in which format travels as a form field rather than in the query; singer_uid is a
     * String and dropped when null.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("song/all")
    Observable<BaseBean1<RoomSongBean>> getOrderSongAllData(@Field("format") String format, @Field("cid") int cid,
                                                            @Field("singer_uid") String singer_uid, @Field("page") int page,
                                                            @Field("size") int size, @Field("from") int from);

    /**
     * cid and fid are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Share/getPassCode?format=json")
    Observable<BaseResp<ShareCodeBean>> getPassCode(@Query("cid") int cid, @Query("fid") int fid);

    /**
     * cid is a boxed Integer, so passing null leaves cid out altogether instead of sending 0.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/virtualCard?format=json")
    Observable<BaseResp<AudioEffectResp>> getPersonSound(@Query("cid") Integer cid);

    /**
     * position is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gamesource/getInfoV2?format=json")
    Observable<GamePhpCreateBean> getPhpCreatGameInfo(@Query("cid") int cid, @Query("position") String position);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Gift/getPlayInfo")
    Observable<PlayInfoBean> getPlayInfo(@Query("format") String format, @Query("cid") int cid);

    /**
     * Call form of getMySongPlaylist.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getPlaylist?format=json")
    Call<BaseResp<List<BgmNetMySongTypeResp>>> getPlaylist();

    /**
     * Same path as getPlaylist with songCode and cid added; passing null for both produces the
     * same request as getPlaylist.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getPlaylist?format=json")
    Call<BaseResp<List<BgmNetMySongTypeResp>>> getPlaylistBySongCode(@Query("songCode") String songCode,
                                                                     @Query("cid") String cid);

    /**
     * playlistId is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getPlaylistDetail?format=json")
    Call<BaseResp<List<BgmNetSongsResp>>> getPlaylistDetail(@Query("playlistId") String playlistId);

    /**
     * ver=1 is fixed in the path.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Preside/info?format=json&ver=1")
    Observable<PresideInfoBean> getPresideInfo(@Query("cid") int cid, @Query("platform") int platform);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("pubg/getExplatData?format=json")
    Observable<BaseResp<SaibaoGameStatus>> getPubgExplatData();

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/getPublishInfo?format=json")
    Observable<DNFPublishInfoBean> getPublishInfoDNF(@Query("cid") int cid);

    /**
     * gift_user_id is in snake case, as in replayGift.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("gift/getRebroadcastNum?format=json")
    Observable<RebroadcastNumBean> getRebroadcastNum(@Query("gift_user_id") int gift_user_id);

    /**
     * cid is a String and first an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chat/getChatv2")
    Observable<ChatHistoryMessageBean> getRecentChatList(@Query("format") String format, @Query("cid") String cid,
                                                         @Query("first") int first);

    /**
     * cid and tabId are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getRecommendAndCustomTabSongs?format=json")
    Call<BaseResp<List<BgmNetSongsResp>>> getRecommendAndCustomTabSongs(@Query("cid") String cid,
                                                                        @Query("tabId") String tabId);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getRecommendAndCustomTabs?format=json")
    Observable<BaseResp<List<BgmNetRecCustomTagResp>>> getRecommendAndCustomTabs();

    /**
     * cid is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getRecommendSongs?format=json")
    Observable<BaseResp<List<BgmNetSongsResp>>> getRecommendSongsObservable(@Query("cid") String cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v3.barrage/baseData?format=json")
    Observable<BaseResp<KingTeamFloatRewardData>> getRewardBaseData(@Query("cid") int cid);

    /**
     * The payload is a List of RoomGameBean inside BaseBean1.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/gameList?format=json")
    Observable<BaseBean1<List<RoomGameBean>>> getRoomGameList(@Query("cid") int cid);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("api/getRoomTipsV2")
    Observable<RoomTipsBean> getRoomTips(@Query("format") String format, @Query("cid") int cid);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getChatUserList")
    Observable<SocketGetUserListBean> getRoomUserListBySocket(@Query("format") String format, @Query("cid") int cid);

    /**
     * id is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Share/getContent?format=json")
    Observable<SharedInfoBean> getShareContent(@Query("id") int id);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("share/getShareRoom?format=json")
    Observable<SharedChatRoomBean> getShareRoom(@Query("cid") int cid);

    /**
     * cid is the only argument; BaseResp has no type argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/checkClockIn?format=json")
    Observable<BaseResp> getSingerSignInState(@Query("cid") int cid);

    /**
     * Both arguments are Strings.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/singleSongRank?format=json")
    Observable<BaseResp<HiSingingChartSongRankBean>> getSingleSongRank(@Query("cid") String cid,
                                                                       @Query("song_code") String song_code);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom.pk/getSkillList?format=json")
    Observable<BaseResp<PkSkillDevoteListBean>> getSkillList(@Query("cid") int cid, @Query("team_id") int team_id);

    @POST
    Observable<SmobaRespBean> getSmobaServer(@Url String url, @HeaderMap HashMap<String, String> headers,
                                             @Body RequestBody body);

    /**
     * String overload of getSongFleetInfo on a path spelled with a capital C; its reply is
     * RoomIconBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getSongFleetInfo")
    Observable<BaseResp<RoomIconBean>> getSongFleetInfo(@Query("format") String format);

    /**
     * lyric_type is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/getSongInfo?format=json")
    Observable<KtvMusicSongInfoBean> getSongInfo(@Query("song_code") String song_code, @Query("token") String token,
                                                 @Query("lyric_type") int lyric_type);

    /**
     * Observable twin of getBgmSongInfoYjx.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/getSongInfoYjx?format=json")
    Observable<KtvMusicSongInfoBean> getSongInfoYjx(@Query("song_code") String song_code, @Query("token") String token,
                                                    @Query("lyric_type") int lyric_type);

    /**
     * page is an int; getSongListYjx, getYsdSongList and getZegoSongList take the same format and
     * page pair on other paths.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/getSongList")
    Observable<KtvMusicSongListBean> getSongList(@Query("format") String format, @Query("page") int page);

    /**
     * type, id and refresh are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getSongListByType?format=json")
    Call<BaseResp<List<BgmNetSongsResp>>> getSongListByType(@Query("type") String type, @Query("id") String id,
                                                            @Query("refresh") String refresh);

    /**
     * format and page only.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/getSongListYjx")
    Observable<KtvMusicSongListBean> getSongListYjx(@Query("format") String format, @Query("page") int page);

    /**
     * cid and song_code only.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/songProgress?format=json")
    Observable<BaseResp<KtvSongProgress>> getSongProgress(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getSongTags?format=json")
    Call<BaseResp<List<BgmNetTagDataResp>>> getSongTags();

    /**
     * kw is URL-encoded; the other song search calls also take a single kw.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchSong?format=json")
    Observable<KtvMusicSongListBean> getSongTargetList(@Query("kw") String kw);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getSongTypeList?format=json")
    Call<BaseResp<List<BgmNetSongsTypeResp>>> getSongTypeList();

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/baseData?format=json")
    Observable<BaseResp<ActivitySpeedBaseData>> getSpeedBaseData(@Query("cid") int cid);

    /**
     * limit is an int.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/getRankList?format=json")
    Observable<BaseResp<SpeedRankData>> getSpeedRankList(@Query("cid") int cid, @Query("limit") int limit);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/recommendList?format=json")
    Observable<BaseResp<SpeedRecommendData>> getSpeedRecommendList(@Query("cid") int cid);

    /**
     * ver is an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroomcaptain/taskShow5")
    Observable<TaskMoneyBean> getTaskMoney(@Query("format") String format, @Query("cid") int cid, @Query("ver") int ver);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/tasks")
    Observable<TaskNewUserBean> getTaskNewpersion(@Query("format") String format);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/checkTrainer?format=json")
    Observable<TaskTypeBean> getTaskType(@Query("cid") int cid);

    /**
     * golden and warband again form a pair taking only cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/getwheat?format=json")
    Observable<BaseResp<GameSquareWheatData>> getTeamGame3Wheat(@Query("cid") int cid);

    /**
     * Only cid.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("warband/getwheat?format=json")
    Observable<BaseResp<Team1016ListBean>> getTeamWheat(@Query("cid") int cid);

    /**
     * song_id is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/getTencentToken?format=json")
    Observable<YsdMusicUserBean> getTencentToken(@Query("cid") int cid, @Query("song_id") String song_id);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("api/getTimestamp?format=json")
    Observable<BaseResp<Timestamp>> getTimestamp();

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/getWorkBgm?format=json")
    Observable<BaseResp<BgmNetSongsResp>> getTopSongInfo();

    /**
     * A Call whose payload is UserBalanceInfoBean.DataBean.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("wallet/info?format=json")
    Call<BaseResp<UserBalanceInfoBean.DataBean>> getUserBalanceInfo();

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/getUserGameAllList?format=json")
    Observable<RoomBindGameListBean> getUserGameAllList();

    /**
     * uid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/getZPack?format=json")
    Observable<BaseBean1<CaptainNewcomerTaskRemindBean>> getUserNewPacket(@Query("uid") int uid);

    /**
     * Same platform, uid and tid as vipGiftPackpay.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Nobility/pack?format=json")
    Observable<VipGiftPackBean> getVipGiftPack(@Query("platform") int platform, @Query("uid") int uid, @Query("tid") int tid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom/getBlessProgress?format=json")
    Observable<BaseBean1<TypeId33Type42.DataBean>> getWeddingBlessProgress(@Query("cid") int cid);

    /**
     * token is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom/giveWeddingAward?format=json")
    Observable<BaseBean1<GetRedEnvelopeBean>> getWeddingRedEnvelope(@Query("token") String token);

    @Timeout(unit = TimeUnit.SECONDS, value = 2)
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("questionnaire/getWelcomeFleetLeaveQuestionnaire?format=json")
    Observable<QuestionnaireBean> getWelcomeFleetLeaveQuestionnaire(@Query("cid") int cid);

    /**
     * tplId is an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("wheatavatar/getWheatAvatar?format=json")
    Observable<BaseResp<List<WheatAvatrBean>>> getWheatAvatar(@Query("cid") int cid, @Query("tplId") int tplId);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("diamond/getQuestionList")
    Observable<BaseListBean1<String>> getWhiteLieQuestionList(@Query("format") String format);

    /**
     * Same cid, format and token arguments as getPublishList.
     */
    @Headers("Domain-Name: BASE_URL_YLOCAL")
    @GET("Chatroom/getUcList")
    Observable<PublishListBean> getWhosUndercoverPublishList(@Query("cid") int cid, @Query("format") String format,
                                                             @Query("token") String token);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("wolfKill/getLaunchScreen")
    Observable<BaseResp<WolfGameLoadingEntity>> getWolfGameLoadingInfo();

    /**
     * format and page only.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/getSongList")
    Observable<KtvMusicSongListBean> getYsdSongList(@Query("format") String format, @Query("page") int page);

    /**
     * No arguments.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/getUserToken?format=json")
    Observable<YsdMusicUserBean> getYsdUserToken();

    /**
     * format and page only.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/getZegoSongList")
    Observable<KtvMusicSongListBean> getZegoSongList(@Query("format") String format, @Query("page") int page);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/giveRedPacket?format=json")
    Observable<BaseResp<GameRedNumBean>> giveRedPacket(@Query("cid") int cid);

    /**
     * invite_uid is a String; invite_type is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Game/groupOperating?format=json")
    Observable<ErrorMsgBean> groupInviteOperating(@Query("invite_uid") String invite_uid, @Query("cid") int cid,
                                                  @Query("invite_type") int invite_type);

    /**
     * cid and number are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wedding/guessLip?format=json")
    Observable<BaseBean> guessLip(@Query("cid") int cid, @Query("number") int number);

    /**
     * platform is a String here and status an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/code")
    Observable<ErrorMsgBean> guidanceNewPersonTask(@Query("format") String format, @Query("platform") String platform,
                                                   @Query("status") int status);

    /**
     * A Call with BaseResp lacking a type argument.
     */
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    @GET("recharge/canPayedByTicket?format=json")
    Call<BaseResp> hasEnoughBalance(@Query("goodsId") int goodsId);

    /**
     * Five arguments in the order uid, inviteid, status, format, platform, so format is not first
     * here.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/invite")
    Observable<ErrorMsgBean> inviteJoinTeam(@Query("uid") int uid, @Query("inviteid") int inviteid, @Query("status") int status,
                                            @Query("format") String format, @Query("platform") int platform);

    /**
     * typeid is an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Activity/inviteShareInfo")
    Observable<SharedInfoBean> inviteShareInfo(@Query("format") String format, @Query("typeid") int typeid);

    /**
     * test is an int sent with the fixed format.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("captain/isaward?format=json")
    Observable<IsAwardBean> isAward(@Query("test") int test);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/isVipFleet?format=json")
    Observable<IsVipFleetBean> isVipFleet(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("jccpk/match?format=json")
    Observable<BaseResp<RespNoData>> jccTeamMatch(@Query("cid") int cid);

    /**
     * Same cid and song_code as quitChorus and reportDownload.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/join?format=json")
    Observable<BaseResp<EmptyBean>> joinChorus(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * Same format, cid and reply type as joinKingMatch, on another path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/promoted")
    Observable<BaseBean1<WebRoomDetailsBean.DataBean>> joinJccPromoted(@Query("format") String format, @Query("cid") int cid);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v1.king/joinmatch")
    Observable<BaseBean1<WebRoomDetailsBean.DataBean>> joinKingMatch(@Query("format") String format, @Query("cid") int cid);

    /**
     * id and group_id are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Meeting/joinMeeting?format=json")
    Observable<ErrorMsgBean> joinMeeting(@Query("id") String id, @Query("group_id") String group_id);

    /**
     * format and platform are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/enroll")
    Observable<ErrorMsgBean> joinNewPersonTask(@Query("format") String format, @Query("platform") String platform);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v1.king/leave?format=json")
    Observable<ErrorMsgBean> kingGameRoomLeave(@Query("cid") int cid);

    /**
     * room_type is an int, while cap_uid and uid are Strings; meteRoomByTeamRoomId sends room_id
     * instead to the same path.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Game/meteRoomByTeam?format=json")
    Observable<ErrorCodeMessageBean> meteRoomByTeamMatch(@Query("room_type") int room_type, @Query("cap_uid") String cap_uid,
                                                         @Query("uid") String uid);

    /**
     * Only the first query name differs from meteRoomByTeamMatch.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Game/meteRoomByTeam?format=json")
    Observable<ErrorCodeMessageBean> meteRoomByTeamRoomId(@Query("room_id") int room_id, @Query("cap_uid") String cap_uid,
                                                          @Query("uid") String uid);

    /**
     * Same path as sendGameCountdown, parsed into BaseResp instead of ErrorMsgBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/countdown?format=json")
    Observable<BaseResp<RespNoData>> msg2GameEnd(@Query("cid") int cid);

    /**
     * format and platform are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/user")
    Observable<NewcomerRecommendationBean> newcomerRecommendation(@Query("format") String format,
                                                                  @Query("platform") String platform);

    /**
     * cid and fid are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/getUserList?format=json")
    Observable<BaseListBean1<PopInviteBean>> obtainInviteList(@Query("cid") int cid, @Query("fid") int fid);

    /**
     * Form POST with format as a field.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("song/order")
    Observable<BaseBean1> orderSongRequest(@Field("format") String format, @Field("song_id") String song_id,
                                           @Field("cid") int cid, @Field("from") int from);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("warband/prepare?format=json")
    Observable<BaseResp<RespNoData>> prepareTeamGame(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("golden/prepare?format=json")
    Observable<BaseResp<RespNoData>> prepareTeamGame3(@Query("cid") int cid);

    /**
     * channel is a String; welcome_sure is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/quitAppTemp?format=json")
    Observable<ErrorMsgBean> quitAppTemp(@Query("channel") String channel, @Query("welcome_sure") int welcome_sure);

    /**
     * cid and song_code only.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/quit?format=json")
    Observable<BaseResp<EmptyBean>> quitChorus(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * typeid is a String here.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("welcome/receiveTaskReward")
    Observable<NewPersonTaskBean> receiveTaskReward(@Query("format") String format, @Query("typeid") String typeid);

    /**
     * money is a String here, unlike the int and float money of the recharge calls.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wallet/setRechargeSuredFlag?format=json")
    Observable<ErrorMsgBean> rechargeSureFlag(@Query("format") String format, @Query("money") String money);

    /**
     * name and playlistId are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/renamePlaylist?format=json")
    Call<BaseResp<RespNoData>> renamePlaylist(@Query("name") String name, @Query("playlistId") String playlistId);

    /**
     * Ten arguments, nine of them Strings; any null one is left out, while actid is an int and
     * always present.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Api/activate")
    Observable<EmptyBean> reportChannel(@Query("format") String format, @Query("imei") String imei,
                                        @Query("android_id") String android_id, @Query("mac") String mac,
                                        @Query("oaid") String oaid, @Query("uuid") String uuid,
                                        @Query("pkg") String pkg, @Query("ver") String ver,
                                        @Query("channel") String channel, @Query("actid") int actid);

    /**
     * cid and song_code only.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportDownload?format=json")
    Observable<BaseResp<EmptyBean>> reportDownload(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * Six arguments; songCode is a String and the rest are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("minigame/reportGuessSongScore")
    Observable<ErrorMsgBean> reportGuessSongScore(@Query("format") String format, @Query("cid") int cid,
                                                  @Query("playId") int playId, @Query("score") int score,
                                                  @Query("songCode") String songCode, @Query("lineIndex") int lineIndex);

    /**
     * cid and song_code only.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportHandClap?format=json")
    Observable<ErrorMsgBean> reportHandClap(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * fid, type and gameid are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/reportKillInvite?format=json")
    Observable<BaseBean> reportKillInvite(@Query("fid") int fid, @Query("type") int type, @Query("gameid") int gameid);

    /**
     * Same cid and song_code pair as reportDownload, on ktv/download.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/download?format=json")
    Observable<BaseResp<EmptyBean>> reportKtvDownload(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * sentence_id is a String.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportScore?format=json")
    Observable<ErrorMsgBean> reportKtvScore(@Query("cid") int cid, @Query("order_id") int order_id,
                                            @Query("sentence_id") String sentence_id, @Query("score") int score);

    /**
     * cid, order_id and volume are ints.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportVolume?format=json")
    Observable<ErrorMsgBean> reportKtvVolume(@Query("cid") int cid, @Query("order_id") int order_id, @Query("volume") int volume);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("dot/reportLeaveRoom?format=json")
    Observable<ErrorMsgBean> reportLeaveRoom(@Query("cid") int cid);

    /**
     * sessionid is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/msgRecall?format=json")
    Observable<EmptyBean> reportMsgRecall(@Query("cid") int cid, @Query("sessionid") String sessionid);

    /**
     * state is an int.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/reportNoShowBuildInviteTips?format=json")
    Observable<BaseResp<StateBean>> reportNotifyPop(@Query("state") int state);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/reportPack")
    Observable<ErrorBean> reportPack(@Query("format") String format);

    /**
     * cid and order_id are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/end?format=json")
    Observable<ErrorMsgBean> reportPlayEnd(@Query("cid") int cid, @Query("order_id") int order_id);

    /**
     * progress is an int.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportProgress?format=json")
    Observable<ErrorMsgBean> reportProgress(@Query("cid") int cid, @Query("order_id") int order_id, @Query("progress") int progress);

    /**
     * vid is a long, so values beyond the int range are sent in full.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Compliant/report?format=json")
    Observable<ErrorMsgBean> reportRoomOrUser(@Query("content") String content, @Query("tagid") int tagid,
                                              @Query("typeid") int typeid, @Query("vid") long vid,
                                              @Query("images") String images, @Query("cid") int cid);

    /**
     * sentence_id is a String.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportScore?format=json")
    Observable<ErrorMsgBean> reportScore(@Query("cid") int cid, @Query("song_code") String song_code,
                                         @Query("sentence_id") String sentence_id, @Query("score") int score);

    /**
     * file is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/uploadSongRecord?format=json")
    Observable<BaseResp> reportSingerSignInInfo(@Query("cid") int cid, @Query("file") String file);

    /**
     * typeid is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("tips/recInRoom?format=json")
    Observable<ErrorMsgBean> reportTxcNewUserEven(@Query("typeid") String typeid);

    /**
     * Four-argument reportVolume on the nationalgame path; the three-argument one below goes to
     * the chorus path with a String song_code, so the argument list picks the endpoint.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/reportVolume?format=json")
    Observable<ErrorMsgBean> reportVolume(@Query("cid") int cid, @Query("base_id") int base_id, @Query("team_id") int team_id,
                                          @Query("volume") int volume);

    /**
     * cid and volume are ints.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("chorus/reportVolume?format=json")
    Observable<ErrorMsgBean> reportVolume(@Query("cid") int cid, @Query("song_code") String song_code, @Query("volume") int volume);

    /**
     * cid, roleid, local_type and remote_type are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Report/volume?format=json")
    Observable<ErrorBean> reportVolumeVoice(@Query("cid") int cid, @Query("roleid") int roleid, @Query("local_type") int local_type,
                                            @Query("remote_type") int remote_type);

    /**
     * switchValue is sent as switch, a name Java cannot use for a parameter because switch is
     * reserved.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY_API")
    @GET("ktv/reportWheat?format=json")
    Observable<ErrorMsgBean> reportWheat(@Query("cid") int cid, @Query("switch") int switchValue);

    /**
     * cid, uid, type and tryAgain are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/setOutGame?format=json")
    Observable<BaseBean1> requestPrepareGame(@Query("cid") int cid, @Query("uid") int uid, @Query("type") int type,
                                             @Query("tryAgain") int tryAgain);

    /**
     * cid and uid only.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/refresnWords?format=json")
    Observable<BaseBean1> requestRefreshWords(@Query("cid") int cid, @Query("uid") int uid);

    /**
     * wordIndex is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/wordSelection?format=json")
    Observable<BaseBean1> requestSelectWord(@Query("cid") int cid, @Query("wordIndex") int wordIndex);

    /**
     * type is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/startGame?format=json")
    Observable<BaseBean1> requestStartGame(@Query("cid") int cid, @Query("type") int type);

    /**
     * likeUid is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/like?format=json")
    Observable<BaseBean1> requestWhiteBoardLike(@Query("cid") int cid, @Query("likeUid") int likeUid);

    /**
     * Same cid and likeUid as requestWhiteBoardLike, with the reply read as DrawLikesStatusBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Drawsomething/likeStatus?format=json")
    Observable<DrawLikesStatusBean> requestWhiteBoardLikeStatus(@Query("cid") int cid, @Query("likeUid") int likeUid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getChannelTime?format=json")
    Observable<VipRoomCountStatusRoomBean> resumeVipCountdownStatus(@Query("cid") int cid);

    /**
     * cid, fid and port are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runFleet?format=json")
    Observable<GoRunFleetBean> runFleet(@Query("cid") int cid, @Query("fid") int fid, @Query("port") int port);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/runFleetAgain?format=json")
    Observable<BaseBean> runFleetAgain(@Query("cid") int cid);

    /**
     * desc is a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runGameLive")
    Observable<RunGameLiveBean> runGameLive(@Query("format") String format, @Query("cid") int cid, @Query("areaid") int areaid,
                                            @Query("tagid") int tagid, @Query("bgid") int bgid, @Query("desc") String desc);

    /**
     * Same path as runGameLive with typeid appended.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/runGameLive")
    Observable<RunGameLiveBean> runGameLive30(@Query("format") String format, @Query("cid") int cid, @Query("areaid") int areaid,
                                              @Query("tagid") int tagid, @Query("bgid") int bgid, @Query("desc") String desc,
                                              @Query("typeid") int typeid);

    /**
     * page and limit are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/search?format=json")
    Call<BaseResp<BgmNetSearchResp>> searchSongList(@Query("keyword") String keyword, @Query("page") int page,
                                                    @Query("limit") int limit);

    /**
     * kw is a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchSongYjx?format=json")
    Observable<KtvMusicSongListBean> searchSongListYjx(@Query("kw") String kw);

    /**
     * kw is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("yinsuda/searchSong?format=json")
    Observable<KtvMusicSongListBean> searchYsdSong(@Query("kw") String kw);

    /**
     * kw is a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/searchZegoSong?format=json")
    Observable<KtvMusicSongListBean> searchZegoSong(@Query("kw") String kw);

    /**
     * cid and game_id are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/selectGame?format=json")
    Observable<ErrorMsgBean> selectGame(@Query("cid") int cid, @Query("game_id") int game_id);

    /**
     * cid and uid are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/sendFleetInviteBack?format=json")
    Observable<ErrorMsgBean> sendFleetInviteBack(@Query("cid") int cid, @Query("uid") int uid);

    /**
     * Same path as msg2GameEnd, with the reply read as ErrorMsgBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/countdown?format=json")
    Observable<ErrorMsgBean> sendGameCountdown(@Query("cid") int cid);

    /**
     * uids is a String, and format comes last here.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/sendPublishReward")
    Observable<ErrorMsgBean> sendPublishReward(@Query("fid") int fid, @Query("uids") String uids,
                                               @Query("format") String format);

    /**
     * All six arguments are Strings, including diamond and num, so each is dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Diamond/sendRed")
    Observable<SendRedBean> sendRed(@Query("format") String format, @Query("typeid") String typeid, @Query("cid") String cid,
                                    @Query("diamond") String diamond, @Query("num") String num, @Query("desc") String desc);

    /**
     * cp_uid is a String.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/initiateTeam?format=json")
    Observable<BaseResp<SpeedInitiateTeamData>> sendSpeedInitiateTeam(@Query("cid") int cid, @Query("cp_uid") String cp_uid,
                                                                      @Query("type") int type);

    /**
     * cid and volume are ints.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/reportVolume?format=json")
    Observable<BaseResp<RespNoData>> sendSpeedReportVolume(@Query("cid") int cid, @Query("volume") int volume);

    /**
     * word is a String.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/reportWord?format=json")
    Observable<BaseResp<RespNoData>> sendSpeedReportWord(@Query("cid") int cid, @Query("word") String word);

    /**
     * id and operate are ints.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/teamOperate?format=json")
    Observable<BaseResp<RespNoData>> sendSpeedTeamOperate(@Query("id") int id, @Query("operate") int operate);

    /**
     * Same path as giftNewMore, but with only cid and truth_gift.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Diamond/giftMore?format=json")
    Observable<BaseResp<RespNoData>> sendTruthGift(@Query("cid") int cid, @Query("truth_gift") int truth_gift);

    /**
     * token is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("usernew/sendUserGame?format=json")
    Observable<BaseBean> sendUserGame(@Query("id") int id, @Query("cid") int cid, @Query("token") String token);

    /**
     * format, uid and cid only.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("userinvite/sendfleetInvite")
    Observable<ErrorMsgBean> sendfleetInvite(@Query("format") String format, @Query("uid") int uid, @Query("cid") int cid);

    /**
     * cid is the only argument; setParticipateGame is its counterpart.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/canceljoin?format=json")
    Observable<ErrorMsgBean> setCancelParticipateGame(@Query("cid") int cid);

    /**
     * cid and id are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wedding/setCoupleWheat?format=json")
    Observable<BaseBean> setCoupleWheat(@Query("cid") int cid, @Query("id") int id);

    /**
     * cid and uid are ints.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/setFailUser?format=json")
    Observable<ErrorMsgBean> setFailUser(@Query("cid") int cid, @Query("uid") int uid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/gameEnd?format=json")
    Observable<ErrorMsgBean> setGameEnd(@Query("cid") int cid);

    /**
     * switchValue is sent as switch.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/setOriginalSwitch?format=json")
    Observable<BaseResp<RespNoData>> setKtvRoomOriginalSwitch(@Query("cid") int cid, @Query("switch") int switchValue);

    /**
     * sound_id is a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/setPersonSound?format=json")
    Observable<BaseResp<RespNoData>> setKtvRoomPersonSound(@Query("cid") int cid, @Query("sound_id") String sound_id);

    /**
     * switchValue is sent as switch.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/setScoreSwitch?format=json")
    Observable<BaseResp<RespNoData>> setKtvRoomScoreSwitch(@Query("cid") int cid, @Query("switch") int switchValue);

    /**
     * sound_id is a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/setSound?format=json")
    Observable<BaseResp<RespNoData>> setKtvRoomSound(@Query("cid") int cid, @Query("sound_id") String sound_id);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/join?format=json")
    Observable<ErrorMsgBean> setParticipateGame(@Query("cid") int cid);

    /**
     * typeid is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Gift/setPlay")
    Observable<SetPlayInfoBean> setPlayInfo(@Query("format") String format, @Query("cid") int cid, @Query("typeid") int typeid);

    /**
     * status is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/setPunishStatus?format=json")
    Observable<BaseResp<RespNoData>> setPunishStatus(@Query("cid") int cid, @Query("status") int status);

    /**
     * Form POST to chatroom/setSongFleetInfo with format in the path. The other overload takes a
     * String format first, posts to Chatroom/setSongFleetInfo and sends table_type instead of
     * room_live_game.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("chatroom/setSongFleetInfo?format=json")
    Observable<BaseResp<RespNoData>> setSongFleetInfo(@Field("cid") int cid, @Field("id") int id,
                                                      @Field("room_title") String room_title, @Field("room_icon") String room_icon,
                                                      @Field("room_live") int room_live, @Field("room_live_game") int room_live_game);

    /**
     * format is sent as a form field here.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Chatroom/setSongFleetInfo")
    Observable<ErrorMsgBean> setSongFleetInfo(@Field("format") String format, @Field("id") int id,
                                              @Field("room_title") String room_title, @Field("room_icon") String room_icon,
                                              @Field("room_live") int room_live, @Field("table_type") int table_type);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("songpk/button")
    Observable<BaseBean> setSongPk(@Query("format") String format, @Query("cid") int cid);

    /**
     * song_code is a String.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Agora/setSongPlay?format=json")
    Observable<BaseBean> setSongPlay(@Query("cid") int cid, @Query("song_code") String song_code);

    /**
     * tagIds is a String.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/setSongTagsUser?format=json")
    Call<BaseResp<RespNoData>> setSongTagsUser(@Query("tagIds") String tagIds);

    /**
     * format and cid only.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("songking/button")
    Observable<BaseBean> setSongking(@Query("format") String format, @Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("nationalgame/button?format=json")
    Observable<ErrorMsgBean> setStartGame(@Query("cid") int cid);

    /**
     * team_id is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("diamond/supportTeam?format=json")
    Observable<BaseBean1<NationalGameSupportTeamBean>> setSupportTeamGame(@Query("cid") int cid,
                                                                         @Query("team_id") int team_id);

    /**
     * Same songCode and playlistId pair as addSongToPlaylist.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("bgm/setWorkBgm?format=json")
    Call<BaseResp<RespNoData>> setWorkBgm(@Query("songCode") String songCode, @Query("playlistId") String playlistId);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/showNumber?format=json")
    Observable<ErrorMsgBean> showNumber(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/clockIn?format=json")
    Observable<BaseResp> singerSignInAction(@Query("cid") int cid);

    /**
     * order_id is an int.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("ktv/change?format=json")
    Observable<ErrorMsgBean> songChange(@Query("cid") int cid, @Query("order_id") int order_id);

    /**
     * kw is a String.
     */
    @Headers("Domain-Name: BASE_URL_ACTIVITY")
    @GET("speed/searchUser?format=json")
    Observable<BaseResp<SpeedRecommendData>> speedInviteSearch(@Query("kw") String kw, @Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("truth/startGame?format=json")
    Observable<ErrorMsgBean> startGame(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("Chatroom/startgame?format=json")
    Observable<BaseResp<RespNoData>> startTeamGame(@Query("cid") int cid);

    @Timeout(unit = TimeUnit.SECONDS, value = 4)
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("questionnaire/submitWelcomeFleetLeaveQuestionnaire?format=json")
    Observable<EmptyBean> submitWelcomeFleetLeaveQuestionnaire(@Query("question_id") int question_id,
                                                               @Query("option_ids") String option_ids,
                                                               @Query("custom_text") String custom_text);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Captain/summary")
    Observable<SummaryTaskBean> summaryTask(@Query("format") String format);

    /**
     * format is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Newpersonguidance/history")
    Observable<TaskHistoryBean> taskHistory(@Query("format") String format);

    /**
     * global is an int; the other three arguments are Strings.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Face/riskCertifyCallback?format=json")
    Observable<ErrorMsgBean> tencentRiskCertifyCallback(@Query("orderNo") String orderNo, @Query("global") int global,
                                                        @Query("riskErrorNo") String riskErrorNo,
                                                        @Query("riskErrorMsg") String riskErrorMsg);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("trumpet/getAllBalanceWithBroadcast?format=json")
    Observable<BaseResp<TrumpetBalanceResp>> trumpetBalance(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("v1.active/userDailyActivityFlushSocket?format=json")
    Observable<ErrorMsgBean> userDailyActivityFlushSocket(@Query("cid") int cid);

    /**
     * platform, uid and tid are ints.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Nobility/packpay?format=json")
    Observable<ErrorMsgBean> vipGiftPackpay(@Query("platform") int platform, @Query("uid") int uid, @Query("tid") int tid);

    /**
     * Same path and arguments as wxpayGame, but the reply is BaseResp of WeChatPayData.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("wxpay/pay/")
    Observable<BaseResp<WeChatPayData>> wechatPay(@Query("format") String format, @Query("aid") String aid,
                                                  @Query("typeid") int typeid, @Query("extends") String extendsParam,
                                                  @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("chatroom/bless?format=json")
    Observable<BaseBean1> weddingBlessing(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wedding/finish?format=json")
    Observable<BaseBean> weddingFinish(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wedding/nextStage?format=json")
    Observable<BaseBean> weddingNextStage(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wedding/clearWheat?format=json")
    Observable<BaseBean> weddingRoomClearWheat(@Query("cid") int cid);

    /**
     * cid is the only argument.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("wedding/nextStep?format=json")
    Observable<NextStepBean> weddingRoomNextStep(@Query("cid") int cid);

    /**
     * wxpay1 and wxpayGame mirror aliapppay1 and aliapppayGame on the wxpay path.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("wxpay/pay/")
    Observable<AlipayRecharge> wxpay1(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Adds extends, named extendsParam in Java.
     */
    @Headers("Domain-Name: BASE_URL_PAY")
    @GET("wxpay/pay/")
    Observable<AlipayRecharge> wxpayGame(@Query("format") String format, @Query("aid") String aid, @Query("typeid") int typeid,
                                         @Query("extends") String extendsParam, @Query("rechargeSuredVersion") int rechargeSuredVersion);
}
