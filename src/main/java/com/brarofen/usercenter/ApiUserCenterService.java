/*
 * Declares a Retrofit interface of HTTP endpoints for user-center features: profile and home data,
 * wallet and recharge, shop purchases, follows, identity checks, account binding, game records and
 * gift walls. getService asks CommonServiceFactory's shared instance for an implementation. Every
 * abstract method then maps its Java arguments onto a request path, query string, form fields or
 * body. Each request carries a Domain-Name header whose value names a base-URL key; Retrofit only
 * sends it as a header, so any host choice made from it belongs to the client the factory builds.
 * Many endpoints appear twice with the same path and parameters, once returning an RxJava
 * Observable and once a Retrofit Call.
 */
package com.brarofen.usercenter;

import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.mine.entity.AlipayBean;
import com.brarofen.usercenter.mine.entity.AlipayRecharge;
import com.brarofen.usercenter.mine.entity.BaseBean;
import com.brarofen.usercenter.mine.entity.CertifyCheckBean;
import com.brarofen.usercenter.mine.entity.CheckBindBean;
import com.brarofen.usercenter.mine.entity.CheckHomePageBean;
import com.brarofen.usercenter.mine.entity.DemonInfoBean;
import com.brarofen.usercenter.mine.entity.DiamondRechargeData;
import com.brarofen.usercenter.mine.entity.EnvWhiteBean;
import com.brarofen.usercenter.mine.entity.ErrorBean;
import com.brarofen.usercenter.mine.entity.ErrorMsgBean;
import com.brarofen.usercenter.mine.entity.GameSelectedLabelBean;
import com.brarofen.usercenter.mine.entity.IndexInfoBean;
import com.brarofen.usercenter.mine.entity.IndexUserInfoBean;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;
import com.brarofen.usercenter.mine.entity.IsCompletes;
import com.brarofen.usercenter.mine.entity.MessageHintBean;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.usercenter.mine.entity.NewCardBean;
import com.brarofen.usercenter.mine.entity.OssTokenBean;
import com.brarofen.usercenter.mine.entity.PayPopListBean;
import com.brarofen.usercenter.mine.entity.ShiPinBean;
import com.brarofen.usercenter.mine.entity.TeacherServiceListBean;
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean;
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean;
import com.brarofen.usercenter.mine.entity.UCenterPetRoomBean;
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity;
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity;
import com.brarofen.usercenter.mine.entity.UserBalanceEntity;
import com.brarofen.usercenter.mine.entity.UserGameInfoBean;
import com.brarofen.usercenter.mine.entity.UserProfileEntity;
import com.brarofen.usercenter.mine.entity.Withdrawalsbean;
import com.brarofen.usercenter.mine.entity.YouthShowPicBean;
import com.brarofen.usercenter.mine.entity.YuEBean;
import com.brarofen.usercenter.mine.entity.ZuoQiListBean;
import com.brarofen.usercenter.mine.follow.MineRoomFollowEntity;
import com.brarofen.usercenter.mine.follow.MineUserFollowEntity;
import com.brarofen.usercenter.mine.follow.Page;
import com.brarofen.usercenter.mine.game.BindGameData;
import com.brarofen.usercenter.mine.game.GameEditEntity;
import com.brarofen.usercenter.mine.label.AddUserLabelEntity;
import com.brarofen.usercenter.mine.leyuan.bean.LYCertifyCheckResp;
import com.brarofen.usercenter.mine.leyuan.bean.LYPersonPageResp;
import com.brarofen.usercenter.mine.wolf.bean.LYKillRecordResp;
import com.brarofen.usercenter.mine.wolf.bean.UserWolfGameInfoBean;
import com.brarofen.usercenter.mine.wolf.bean.WardAchieveEntity;
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity;
import com.brarofen.usercenter.mine.wolf.bean.WerewolfReviewResp;
import com.brarofen.usercenter.setting.bindaccount.data.model.BindStatusSourceEntity;
import com.brarofen.usercenter.setting.bindaccount.data.model.CheckCertifyResp;
import com.brarofen.usercenter.setting.bindaccount.data.model.GetPhoneMsgCodeEntity;
import com.brarofen.usercenter.setting.bindaccount.data.model.MobileEntity;
import com.brarofen.usercenter.setting.develop.SvgaItem;
import com.brarofen.usercenter.setting.develop.TabLayoutItemData;
import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;
import com.brarofen.usercenter.setting.entity.AppVersionsEntity;
import com.brarofen.usercenter.setting.entity.BalanceHistoryBean;
import com.brarofen.usercenter.setting.entity.Base2Bean;
import com.brarofen.usercenter.setting.entity.BasicInfoBean;
import com.brarofen.usercenter.setting.entity.BasicInfoUploadBean;
import com.brarofen.usercenter.setting.entity.BindShenFenBean;
import com.brarofen.usercenter.setting.entity.BindStatusListBean;
import com.brarofen.usercenter.setting.entity.ChangeNameBean;
import com.brarofen.usercenter.setting.entity.Code;
import com.brarofen.usercenter.setting.entity.Codes;
import com.brarofen.usercenter.setting.entity.HomeTipsBean;
import com.brarofen.usercenter.setting.entity.LoginDevicesBean;
import com.brarofen.usercenter.setting.entity.PhoneCodeBean;
import com.brarofen.usercenter.setting.entity.PhoneNumber;
import com.brarofen.usercenter.setting.entity.QQQunBean;
import com.brarofen.usercenter.setting.entity.RiginalBean;
import com.brarofen.usercenter.setting.entity.SelectServiceBean;
import com.brarofen.usercenter.setting.entity.ShenFenInfoBean;
import com.brarofen.usercenter.setting.entity.ThirdAccountBindingBean;
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean;
import com.brarofen.usercenter.setting.entity.login.Login;
import com.brarofen.usercenter.setting.entity.login.VerficationBean;
import com.brarofen.usercenter.setting.findaccount.data.AccountRetrievalResp;
import com.brarofen.usercenter.setting.findaccount.data.FindAccountTokenResp;
import com.brarofen.usercenter.shop.entity.CommonShopIndexData;
import com.brarofen.usercenter.shop.entity.GoldRecharge;
import com.brarofen.usercenter.shop.entity.GoodsSendSearchUserData;
import com.brarofen.usercenter.shop.entity.GoodsSendUserData;
import com.brarofen.usercenter.shop.entity.RecommendListData;
import com.brarofen.usercenter.shop.entity.ShoppingServiceDataResp;
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData;
import com.brarofen.usercenter.shop.entity.SubShoppingServiceDataResp;
import com.brarofen.usercenter.userhome.entity.AchieveData;
import com.brarofen.usercenter.userhome.entity.AchieveTabsData;
import com.brarofen.usercenter.userhome.entity.GiftWallAllEntity;
import com.brarofen.usercenter.userhome.entity.GiftWallEntity;
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData;
import com.brarofen.usercenter.userhome.entity.GiftWallSuitEntity;
import com.brarofen.usercenter.userhome.entity.GroupInfosEntity;
import com.brarofen.usercenter.userhome.entity.GuardItemBean;
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity;
import com.brarofen.usercenter.userhome.entity.UserMaterialEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiUserCenterService {

    /**
     * Returns whatever CommonServiceFactory.getInstance().createService yields for this interface.
     * Nothing is cached here, so whether repeated calls share one proxy depends on that factory.
     */
    static ApiUserCenterService getService() {
        return CommonServiceFactory.getInstance().createService(ApiUserCenterService.class);
    }

    /**
     * 主页 Home
     */
    @GET("home/myList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UCenterHomeListBean> myUCenterHomeList();

    /**
     * Sends the same request as myUCenterHomeList but returns a Retrofit Call whose body is read
     * as BaseResp wrapping only the DataBean part. A Call can be executed once; clone it to send
     * the request again.
     */
    @GET("home/myList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<UCenterHomeListBean.DataBean>> myUcLeYuanHomeList();

    /**
     * Takes no arguments, so the request is only the fixed path and query string; nothing in it
     * names a user or room.
     */
    @GET("pet/getRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UCenterPetRoomBean> getPetRoomInfo();

    /**
     * CP分队信息
     */
    @GET("cp/getCpFleet?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<UCenterCPRoomBean> getCPRoomInfo(@Query("uid") int uid);


    /**
     * 用户信息
     */
    @GET("User/getYuWanye")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YuEBean> getYuE(@Query("format") String format);

    /**
     * Parsed directly into AddUserInfoBean1 with no BaseResp wrapper, unlike the appInfo calls
     * below it.
     */
    @GET("User/appExtInfo&format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<AddUserInfoBean1> getUserExtInfo1();

    /**
     * Observable form of the appInfo request. getAppInfoForViewModel sends the identical GET and
     * differs only in returning a Call, so a change to the path or header has to be made in both.
     */
    @GET("User/appInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UserProfileEntity>> getAppInfo();

    /**
     * Call twin of getAppInfo. The caller decides when it runs: execute blocks the calling thread,
     * while enqueue reports through a callback.
     */
    @GET("User/appInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<UserProfileEntity>> getAppInfoForViewModel();

    /**
     * Uses the BASE_URL_PAPI key instead of BASE_URL_Y_API, which the diamond and recharge calls
     * further down use.
     */
    @GET("Teacher/getMoney?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<UserBalanceEntity> getCurUserBalance();

    //版本更新
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("Api/appUpgradeV2?format=json")
    Observable<BaseResp<AppVersionsEntity>> checkAppVersions();

    //清除足迹
    @GET("User/footprintDel?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp> clearUserTrack();


    /**
     * 主页多/弹窗信息
     */
    @GET("User/indexInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<IndexUserInfoBean>> getIndexUserInfo(@Query("type") String type,
                                                            @Query("app") String app,
                                                            @Query("price99") int price99,
                                                            @Query("apiver") int apiver);

    @GET("User/indexInfo")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format,
                                           @Query("type") String type,
                                           @Query("app") String app,
                                           @Query("price99") int price99,
                                           @Query("apiver") int apiver);

    /**
     * Both arguments are plain query strings. A null type drops the parameter instead of sending
     * an empty value.
     */
    @GET("User/checkInfo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<IsCompletes> iscomplete(@Query("format") String format,
                                       @Query("type") String type);

    @GET("User/inviteCode")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<InviteCodeBean> inviteCode(@Query("format") String format,
                                          @Query("code") String code,
                                          @Query("platform") String platform,
                                          @Query("mac") String mac);

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("user/basicInformationSave&format=json")
    Observable<BaseResp> basicInformationSave(@Body BasicInfoUploadBean basicInfoUploadBean);

    /**
     * Reads from the same user/basicInformation path that basicInformationSave posts to. from is
     * its only argument and is omitted when null.
     */
    @GET("user/basicInformation&format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<BasicInfoBean>> getUserBasicInformation(@Query("from") String from);


    /**
     * 个性装扮 Profile
     */
    //坐骑
    @GET("user/getUserWearAttr")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ZuoQiListBean> getUserWearAttr(@Query("format") String format,
                                              @Query("type") String type,
                                              @Query("apiver") int apiver);

    /**
     * A GET with no arguments. The rename itself goes through userRenameCard, which targets
     * Teacher/changeName instead of user/changeName.
     */
    @GET("user/changeName?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<ChangeNameBean>> userGetChangeName();

    /**
     * The new nickname travels in the query string of a GET, so it is percent-encoded and visible
     * in the URL. A null nickname omits the parameter rather than sending an empty one.
     */
    @GET("Teacher/changeName?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> userRenameCard(@Query("nickname") String nickname);

    @GET("user/wear")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> changeWear(@Query("format") String format,
                                     @Query("type") String type,
                                     @Query("id") int userWearId,
                                     @Query("status") int status);

    //提示信息
    @GET("api/getTips?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<HomeTipsBean> getHomeTips(@Query("platform") String platform,
                                         @Query("mac") String mac,
                                         @Query("sub_umengcode") String sub_umengcode);

    /**
     * 钱包 券
     */
    @GET("Diamond/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<DemonInfoBean> getDiamondInfo();

    /**
     * Same payinfo path as getDiamondInfo, but it adds rechargeType and reads
     * DemonInfoBean.DataBean inside BaseResp. Both calls have to follow the server if the response
     * shape changes.
     */
    @GET("Diamond/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<DemonInfoBean.DataBean>> getDeiamondKtInfo(@Query("rechargeType") int rechargeType);

    /**
     * Both values are ints in the query string. money=600 with rechargeType=1 produces
     * Diamond/recharge?format=json&money=600&rechargeType=1. This interface sets no unit or range
     * for money.
     */
    @GET("Diamond/recharge?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> diamondrRecharge(
            @Query("money") int money,
            @Query("rechargeType") int rechargeType);

    /**
     * platform is an int here, while inviteCode and getHomeTips take it as a String. Either way
     * the server receives decimal text, for example platform=2.
     */
    @GET("diamond/chatAttr")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> buyYue(@Query("format") String format,
                                 @Query("platform") int platform,
                                 @Query("type") String type,
                                 @Query("id") int id);

    /**
     * 充值弹窗
     */
    @GET("Recharge/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<PayPopListBean> getPayPopList(@Query("platform") int platform,
                                             @Query("place") int place,
                                             @Query("balance") int balance);

    /**
     * Call twin of getPayPopList with the same three int queries. A balance of 0 is still sent as
     * balance=0, because primitives cannot be null and so are never omitted.
     */
    @GET("Recharge/payinfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<PayPopListBean.DataBean>> getRechargeList(@Query("platform") int platform,
                                             @Query("place") int place,
                                             @Query("balance") int balance);
    /**
     * 支付宝支付
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppay(@Query("format") String format,
                                     @Query("aid") String aid,
                                     @Query("typeid") int typeid,
                                     @Query("source") int source,
                                     @Query("rechargeSuredVersion") int rechargeSuredVersion
    );

    /**
     * 提现
     */
    // 证件绑册
    @GET("mobileplay/?data=BindIDCard")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<ShenFenInfoBean> getBindIDCardInfo(@Query("format") String format,
                                                  @Query("apiver") String apiver);

    /**
     * Takes no arguments and reads the reply straight into Withdrawalsbean.
     */
    @GET("User/getDrawData&format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Withdrawalsbean> getDrawData();

    /**
     * Unbinds through a GET that carries code in the query string. The raw BaseResp return leaves
     * the data part untyped.
     */
    @GET("User/unbindBank?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp> unbindBank(@Query("code") String code);

    /**
     * Both values are sent exactly as given. Whether the first page is 0 or 1 is settled between
     * callers and the server, not here.
     */
    @GET("Order/payRecordV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BalanceHistoryBean> getPayRecordList(@Query("type") int type, @Query("page") int page);

    /**
     * uid is a String while id is an int. A null uid or type is left out of the URL; id is always
     * sent.
     */
    @GET("shop/getInfoV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SubShoppingServiceData>> getSendShopInfo(
            @Query("type") String type,
            @Query("id") int id,
            @Query("uid") String uid
    );

    /**
     * A single GET with no parameters that returns the shop navigation data as a Call.
     */
    @GET("shop/getNavList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<CommonShopIndexData>> getCommonShopIndex();

    /**
     * The Java parameter gameId is sent as gameid. kw is percent-encoded, so search text with
     * spaces or non-ASCII characters arrives intact.
     */
    @GET("search/byType?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<GoodsSendSearchUserData>> searchShopSendUserList(
            @Query("type") String type,
            @Query("kw") String kw,
            @Query("gameid") String gameId,
            @Query("page") int page);



    /**
     * Only the page number varies. Calling it with increasing page values reads the list one page
     * at a time.
     */
    @GET("shop/getFriendList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<GoodsSendUserData>> getShopSendUserList(@Query("page") int page);

    /**
     * Reads shop/index with no parameters. getShopRecommend reads the separate shop/indexV2 path.
     */
    @GET("shop/index?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<ShoppingServiceDataResp>> getShopInfo();

    /**
     * type and navid both go into the query. getShopInfoByTypeV2 sends the same two values to
     * indexByTypeV2 but declares its data as a List rather than one wrapper object.
     */
    @GET("shop/indexByType?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<SubShoppingServiceDataResp>> getShopInfoByType(@Query("type") String type, @Query("navid") String navid);

    /**
     * The data is declared as a List of SubShoppingServiceData, so the converter expects an array
     * inside the BaseResp envelope.
     */
    @GET("shop/indexByTypeV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<SubShoppingServiceData>>> getShopInfoByTypeV2(@Query("type") String type, @Query("navid") String navid);

    /**
     * Takes no arguments. Recommendation data comes from shop/indexV2 as a Call.
     */
    @GET("shop/indexV2?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RecommendListData>> getShopRecommend();


    //    购买
    @GET("shop/buy")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SubShoppingServiceData>> shopBuy(@Query("format") String format,
                                                         @Query("type") String type,
                                                         @Query("buyType") int buyType,
                                                         @Query("id") int id,
                                                         @Query("num") int num,
                                                         @Query("money") int money,
                                                         @Query("uid") String uid,
                                                         @Query("msg") String msg
    );

    /**
     * Has the same eight query parameters as shopBuy, in the same order, but targets shop/buyV2.
     * format is an argument here, so a caller passing null sends no format at all.
     */
    @GET("shop/buyV2")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<SubShoppingServiceData>> shopBuyV2(@Query("format") String format,
                                                           @Query("type") String type,
                                                           @Query("buyType") int buyType,
                                                           @Query("id") int id,
                                                           @Query("num") int num,
                                                           @Query("money") int money,
                                                           @Query("uid") String uid,
                                                           @Query("msg") String msg
    );

    /**
     * money and price are both ints. The request is a GET, so the whole purchase is expressed in
     * the URL.
     */
    @GET("shop/buyCoins")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> buyCoins(@Query("format") String format,
                                              @Query("money") int money,
                                              @Query("price") int price);

    /**
     * Call form of buyCoins with the identical path and parameters.
     */
    @GET("shop/buyCoins")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> buyCoinsKt(@Query("format") String format,
                                              @Query("money") int money,
                                              @Query("price") int price);

    /**
     * Call form of getGoldRechargeList. Both take format as an argument instead of fixing it in
     * the path.
     */
    @GET("shop/coinsList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<GoldRecharge>> getGoldRechargeListKt(@Query("format") String format);

    /**
     * Observable form of the coinsList request. A null format leaves the URL as plain
     * shop/coinsList.
     */
    @GET("shop/coinsList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<GoldRecharge>> getGoldRechargeList(@Query("format") String format);

    // QQ群列表
    @GET("Activity/getQq")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<QQQunBean> getQQQun(@Query("platform") int platform,
                                   @Query("format") String format);


    /**
     * The cert_name and cert_no values go into the query string of a GET, so they appear in the
     * URL. return_url is passed as one more query value and is percent-encoded where needed.
     */
    @GET("Face/accountRetrieval?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<AccountRetrievalResp>> userIdCardVerify(
            @Query("mac") String mac,
            @Query("cert_name") String cert_name,
            @Query("cert_no") String cert_no,
            @Query("return_url") String return_url);

    /**
     * Takes no arguments. It reads Face/certifyCheckV1 into CheckCertifyResp, while certifyCheck
     * further down reads Face/certifyCheck into CertifyCheckBean.
     */
    @GET("Face/certifyCheckV1?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<CheckCertifyResp>> checkCertify();

    /**
     * Shares the Face/accountRetrieval path prefix with userIdCardVerify, adding a Callback
     * suffix. certify_id and uid are sent as strings exactly as the caller formats them.
     */
    @GET("Face/accountRetrievalCallback?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<FindAccountTokenResp>> checkUserAliCertify(
            @Query("certify_id") String certify_id,
            @Query("uid") String uid
    );

    //粉丝列表
    @GET("attention/getFansList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<Page<MineUserFollowEntity>>> loadFansUserData(
            @Query("page") int page,
            @Query("size") int size
    );

    //关注用户列表
    @POST("Attentionappv2/attentionUser?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<Page<MineUserFollowEntity>>> loadFollowUserData(
            @Query("page") int page,
            @Query("limit") int limit
    );

    //关注房间列表
    @POST("Attentionappv2/attentionRoom?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<Page<MineRoomFollowEntity>>> loadFollowRoomData(
            @Query("page") int page,
            @Query("limit") int limit
    );

    //用户关注
    @GET("Attention/add?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> followUser(
            @Query("teacherid") int teacherId
    );

    //取消关注
    @GET("Attention/cencel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> cancelFollowUser(
            @Query("teacherid") int teacherId
    );

    //房间关注
    @GET("Chatroom/addCollect?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> followRoom(
            @Query("cid") int roomId
    );

    //房间取消关注
    @GET("Chatroom/cancelCollect?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> unFollowRoom(
            @Query("cid") int roomId
    );



    /**
     * navid is a String query value. A null navid omits it.
     */
    @GET("usernew/getUserGameList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<BindGameData>> fetchBindGameList(
            @Query("navid") String navid);


    /**
     * Unlike the usernew calls around it, this one goes to BASE_URL_PAPI and returns an
     * Observable.
     */
    @GET("chatroom/getWindowNav?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<GameSelectedLabelBean> getWindowNav();

    /**
     * bindId is sent as id. The data is declared as a List of RespNoData, so the converter expects
     * an array, which may be empty, rather than an object.
     */
    @GET("usernew/deleteUserGame?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<RespNoData>>> deleteBindGameAccount(
            @Query("id") int bindId
    );

    /**
     * navid and bindId together pick the entry to edit, with bindId going out as id.
     */
    @GET("usernew/getUserGameInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<GameEditEntity>>> getEditGameData(
            @Query("navid") String navid,
            @Query("id") int bindId
    );

    /**
     * Each entry in params becomes its own query parameter. Retrofit rejects a null map, null key
     * or null value with an IllegalArgumentException, so callers must leave absent fields out of
     * the map rather than putting null.
     */
    @GET("usernew/addOrEditUserGame?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<List<RespNoData>>> saveBindGameServer(
            @QueryMap Map<String, String> params
    );

    /**
     * 坐骑
     */
    @GET("user/getUserWearAttr?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<ZuoQiListBean.DataBean>> fetchUserWearAttr(@Query("type") String type, @Query("apiver") int apiver);


    /**
     * 添加标签
     */
    @FormUrlEncoded
    @POST("user/gameLabelSave?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> submitUserLabel(
            @Field("label_id") String labelId
    );

    /**
     * Passes format explicitly. getUserWolfGameInfo reaches the same user/getUserGameInfo path on
     * BASE_URL_GAME_SERVER with format=json fixed, whereas a null here sends no format.
     */
    @GET("user/getUserGameInfo")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Observable<UserGameInfoBean> getUserGameInfo(@Query("format") String format);

    //    游戏成就
    @GET("user/achievements")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<WardAchieveEntity>> getGameAchievements(@Query("pageNo") int pageNo
    );

    /**
     * 查看狼人杀对战记录
     */
    @GET("werewolfKill/outComeByUserId")
    @Headers({"Domain-Name: BASE_URL_GAME_API"})
    Call<BaseResp<WardRecordEntity>> fetchWolfWarRecordsData(@Query("userId") int userId, @Query("pageCursor") int page);

    /**
     * Same path and host as getUserGameInfo, but this reads the reply as
     * BaseResp<UserWolfGameInfoBean> through a Call instead of a bare UserGameInfoBean.
     */
    @GET("user/getUserGameInfo?format=json")
    @Headers({"Domain-Name: BASE_URL_GAME_SERVER"})
    Call<BaseResp<UserWolfGameInfoBean>> getUserWolfGameInfo();

    /**
     * gameId and roomId are Strings, so the ids are sent exactly as the caller formats them. Both
     * go to BASE_URL_GAME_API, like fetchWolfWarRecordsData.
     */
    @GET("werewolfKill/gameReplyAndReview")
    @Headers({"Domain-Name: BASE_URL_GAME_API"})
    Call<BaseResp<WerewolfReviewResp>> getWerewolfReviewGameServer(
            @Query("gameId") String gameId,
            @Query("roomId") String roomId);

    /**
     * Differs from aliapppay only by actid, which sits between source and rechargeSuredVersion.
     * Parameter order sets URL order: format "json", aid "a1", typeid 3, source 1, actid 0 and
     * version 2 give
     * aliapppay/pay/?format=json&aid=a1&typeid=3&source=1&actid=0&rechargeSuredVersion=2.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayBean> aliapppay1(@Query("format") String format,
                                      @Query("aid") String aid,
                                      @Query("typeid") int typeid,
                                      @Query("source") int source,
                                      @Query("actid") int actid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion
    );

    /**
     * Takes the same five parameters as aliapppay but targets wxpay/pay/ and reads the reply as
     * AlipayRecharge.
     */
    @GET("wxpay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayRecharge> wxpay(@Query("format") String format,
                                     @Query("aid") String aid,
                                     @Query("typeid") int typeid,
                                     @Query("source") int source,
                                     @Query("rechargeSuredVersion") int rechargeSuredVersion
    );


    /**
     * Declares the response data as a plain String inside BaseResp, while aliapppay and aliapppay1
     * parse an AlipayBean. The caller receives that data as text.
     */
    @GET("aliapppay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Call<BaseResp<String>> aliappPayKt(
            @Query("format") String format,
            @Query("aid") String aid,
            @Query("typeid") int typeid,
            @Query("source") int source,
            @Query("actid") int actid,
            @Query("rechargeSuredVersion") int rechargeSuredVersion
    );

    /**
     * Call form of wxpay1, including actid. The body is read as BaseResp wrapping
     * AlipayRecharge.DataBean instead of the whole AlipayRecharge.
     */
    @GET("wxpay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Call<BaseResp<AlipayRecharge.DataBean>> wxPayKt(@Query("format") String format,
                                     @Query("aid") String aid,
                                     @Query("typeid") int typeid,
                                     @Query("source") int source,
                                     @Query("actid") int actid,
                                     @Query("rechargeSuredVersion") int rechargeSuredVersion
    );




    /**
     * Observable form with actid; wxpay sends the same request without it.
     */
    @GET("wxpay/pay/")
    @Headers({"Domain-Name: BASE_URL_PAY"})
    Observable<AlipayRecharge> wxpay1(@Query("format") String format,
                                      @Query("aid") String aid,
                                      @Query("typeid") int typeid,
                                      @Query("source") int source,
                                      @Query("actid") int actid,
                                      @Query("rechargeSuredVersion") int rechargeSuredVersion
    );

    /**
     * Besides Domain-Name, this adds a fixed Content-Type and Referer header to every call. The
     * only variable input is data, sent as a query parameter.
     */
    @GET("api/method/authqrcode?format=json")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Observable<BaseBean<RespNoData>> authqrcode(@Query("data") String data);






    //音乐列表接口
    @GET("song/del")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> delMusic(@Query("format") String format,
                                   @Query("id") int id
    );

    //音乐列表接口
    @GET("song/edit")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> editMusic(@Query("format") String format,
                                    @Query("id") int id,
                                    @Query("song_id") int song_id
    );

    /**
     * name is percent-encoded into the query, so titles with spaces or non-ASCII text can be
     * passed as typed.
     */
    @GET("song/search")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<MusicListBean> searchMusicList(@Query("format") String format, @Query("name") String name);

    /**
     * page is sent as given. No size is passed, so the server decides how many songs a page holds.
     */
    @GET("song/list")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<MusicListBean> getMyMusicList(@Query("format") String format, @Query("page") int page);

    //音乐列表接口
    @GET("song/add")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> addMusic(@Query("format") String format, @Query("name") String name);

    //青少年模式弹窗
    @GET("Activity/getYoungPic?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YouthShowPicBean> getYouthPic();

    //青少年模式文章
    @GET("Activity/getYoungArticle?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<YouthShowPicBean> getYoungArticle();

    //配置青少年密码
    @GET("User/setYouth")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> setYouth(@Query("format") String format,
                                                   @Query("open") int open,
                                                   @Query("pwd") String pwd);

    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/updateInfo?format=json")
    Observable<BaseResp<RespNoData>> updateUserInfo(@Field("type") String type,
                                                             @Field("value") String value,
                                                             @Field("add") String add);

    /**
     * The same form POST as updateUserInfo, returned as a Call. The field names in both methods
     * have to change together.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/updateInfo?format=json")
    Call<BaseResp<RespNoData>> updateUserInfoForViewModel(@Field("type") String type,
                                                             @Field("value") String value,
                                                             @Field("add") String add);

    /**
     * 删除、上传用户图片 视频
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/delPhoto?format=json")
    Call<BaseResp<RespNoData>> deleteUserProfilePhotoForViewModel(@FieldMap Map<String, Object> fields);

    /**
     * Each map entry becomes a form field, with values converted to text (by default through
     * toString). A null map, key or value makes Retrofit throw IllegalArgumentException before
     * anything is sent.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/delPhoto?format=json")
    Observable<BaseResp<RespNoData>> deleteUserProfilePhoto(@FieldMap Map<String, Object> fields);

    /**
     * The caller builds the whole RequestBody, for example a multipart body holding the photo.
     * Retrofit passes it through unchanged, so the content type is whatever that body declares.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/uploadPhoto?format=json")
    Call<BaseResp<UploadUserPhotoEntity>> uploadUserProfilePhotoForViewModel(@Body RequestBody body);

    /**
     * Observable twin of uploadUserProfilePhotoForViewModel; it follows the same RequestBody
     * rules.
     */
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/uploadPhoto?format=json")
    Observable<BaseResp<UploadUserPhotoEntity>> uploadUserProfilePhoto(@Body RequestBody body);

    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/delVideo?format=json")
    Observable<BaseResp<RespNoData>> deleteVideo();

    /**
     * Sends only a url string as a query parameter, not any file content.
     */
    @GET("User/addVideo")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ShiPinBean> uploadTeacherInfoVideo(@Query("format") String format, @Query("url") String url);

    /**
     * 编辑个人资料
     */

    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/updateAllInfo")
    Call<BaseResp<RespNoData>> editUserProfileDataForViewModel(@FieldMap Map<String, Object> fields);

    /**
     * Observable twin of editUserProfileDataForViewModel. The path has no format=json query, so no
     * format is sent unless the map holds one.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @POST("User/updateAllInfo")
    Observable<BaseResp<RespNoData>> editUserProfileData(@FieldMap Map<String, Object> fields);


    /**
     * Avatar uploads go to BASE_URL_U, while profile photo uploads go to BASE_URL_Y_API. The
     * caller-built RequestBody is sent as is.
     */
    @Headers({"Domain-Name: BASE_URL_U"})
    @POST("Avatar/upload?format=json")
    Observable<BaseResp<UploadUserAvatarEntity>> uploadUserAvatar(@Body RequestBody body);

    /**
     * Call twin of uploadUserAvatar, with the same path, header and body handling.
     */
    @Headers({"Domain-Name: BASE_URL_U"})
    @POST("Avatar/upload?format=json")
    Call<BaseResp<UploadUserAvatarEntity>> uploadUserAvatarForViewModel(@Body RequestBody body);

    //OSS临时凭证
    @GET("Oss/sts?format=json")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<BaseResp<OssTokenBean>> getOssToken();

    /**
     * 个人介绍
     */
    @GET("Content/descEdit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> saveUserSampleProfile(@Query("uid") int uid,
                                                    @Query("desc") String desc
    );

    /**
     * Sends the same descEdit GET as saveUserSampleProfile and savePersonalBriefProfile. The three
     * differ only in return type, and in all of them the desc text travels in the URL.
     */
    @GET("Content/descEdit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> saveUserSampleProfileForViewModel(@Query("uid") int uid,
                                                                  @Query("desc") String desc
    );


    /**
     * Returns a raw BaseResp, so the data part is untyped, while saveUserSampleProfileForViewModel
     * fixes it to RespNoData.
     */
    @GET("Content/descEdit?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp> savePersonalBriefProfile(@Query("uid") int uid,
                                                 @Query("desc") String desc
    );


    /**
     * 认证相关
     */
    //检测证件认证
    @GET("Card/check?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Call<BaseResp<LYCertifyCheckResp>> aliyCardCheck(@Query("ver") int ver);

    //检测证件认证
    @GET("Card/check?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<CertifyCheckBean> cardCheck(@Query("ver") int ver);

    //实名认证初始化接口
    @GET("Face/{verifyType}?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<WXCertifyInitBean> getCertifyInit(@Path("verifyType") String verifyType,
                                                 @Query("platform") String platform,
                                                 @Query("certname") String certname,
                                                 @Query("certno") String certno,
                                                 @Query("returnurl") String returnurl,
                                                 @Query("type") int type,
                                                 @Query("mac") String mac
    );

    //检测人脸认证
    @GET("Face/certifyCheck?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CertifyCheckBean> certifyCheck();

    //查询认证结果
    @GET("Face/certifyCallback?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<Code> wxCertifyCallback(@Query("certifyid") String certifyid);

    /**
     * The data=se_service selector is fixed in the path; only dtid varies.
     */
    @GET("mobileplay/?data=se_service&format=json")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<SelectServiceBean> selectService(@Query("dtid") int dtid);


    //系统消息
    @GET("user/appMsg?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<MessageHintBean> messageHint();

    /**
     * General form of the mobileplay endpoint: data, format and dtid all come from the caller. The
     * Java parameter discount is sent under the key dtid.
     */
    @GET("mobileplay/")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<RiginalBean> mobilePlayInfo(@Query("data") String data,
                                           @Query("format") String format,
                                           @Query("dtid") int discount
    );

    /**
     * Every query value is fixed in the path, so each call sends the identical URL.
     */
    @GET("mobileplay/?data=game_info&returntype=1&platform=app&ver=0.0.7&format=json")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<TeacherServiceListBean> getTeacherServiceList();

    /**
     * Overload of getTeacherServiceList that appends inner after the fixed query string, for
     * example ...&format=json&inner=1.
     */
    @GET("mobileplay/?data=game_info&returntype=1&platform=app&ver=0.0.7&format=json")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<TeacherServiceListBean> getTeacherServiceList(@Query("inner") int inner);

    /**
     * format is supplied by the caller, whereas getCardsInfoForViewModel fixes format=json in the
     * path. Both read NewCardBean inside BaseResp.
     */
    @GET("Teacher/getPartnerUser")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<NewCardBean>> getCardsInfo(@Query("format") String format);

    /**
     * Call form of getCardsInfo with format fixed to json.
     */
    @GET("Teacher/getPartnerUser?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<NewCardBean>> getCardsInfoForViewModel();

    //修改手机号
    @CookieJar
    @FormUrlEncoded
    @POST("api/method/editmobile")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Observable<Login> editMobile(@Field("data") String data,
                                 @Query("format") String format);

    /**
     * Unlike every other api/method call here, this GET carries only the Domain-Name header, with
     * no Referer or Content-Type. It returns a BaseBean2 wrapper rather than BaseResp.
     */
    @Headers({"Domain-Name: BASE_URL_USER"})
    @GET("api/method/userextinfo")
    Observable<BaseBean2<PhoneNumber.DataBean>> obtainUserInfo();

    //重置手机号
    @CookieJar
    @FormUrlEncoded
    @POST("api/method/resetmobile?format=json")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Call<BaseResp<RespNoData>> unLoginBindNewPhoneNumber(@Field("data") String data);

    //验证码请求
    @FormUrlEncoded
    @POST("Auth/requestCode")
    @Headers({"Domain-Name: BASE_URL_PASSPORT",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Observable<PhoneCodeBean> requestCode(@Field("data") String data, @Query("format") String format);

    //验证码请求
    @POST("Auth/requestCode")
    @Headers({"Domain-Name: BASE_URL_PASSPORT"})
    Observable<VerficationBean> requestCode(@Query("token") String token,
                                            @Query("mobile") String mobile,
                                            @Query("type") String type,
                                            @Query("platform") String platform
    );

    /**
     * The whole payload travels in one data form field, with format=json fixed in the path. The
     * reply is parsed straight into GetPhoneMsgCodeEntity rather than BaseResp.
     */
    @FormUrlEncoded
    @POST("Auth/requestCode?format=json")
    @Headers({"Domain-Name: BASE_URL_PASSPORT"})
    Call<GetPhoneMsgCodeEntity> getPhoneMsgCode(@Field("data") String data);

    //注销网易
    @GET("Netease/logout")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<BaseResp<RespNoData>> logoutNetease(@Query("format") String format);

    //网易拉黑
    @POST("Netease/setBlack")
    @Headers({"Domain-Name: BASE_URL_U"})
    Observable<ErrorBean> setBlackU(
            @Query("format") String format,
            @Query("uid") int uid,
            @Query("typeid") int typeid
    );

    /**
     * 第三方账号绑定
     * */

    //第三方绑定
    @FormUrlEncoded
    @POST("api/umeng/callback.ashx")
    @Headers({"Domain-Name: BASE_URL_OPEN"})
    Observable<Base2Bean<ThirdAccountBindingBean>> thirdAccountBinding(@FieldMap Map<String, String> map);

    /**
     * Call counterpart of thirdAccountBinding. Each map entry becomes a form field, and a null key
     * or value makes Retrofit throw IllegalArgumentException before any request is made.
     */
    @FormUrlEncoded
    @POST("api/umeng/callback.ashx")
    @Headers({"Domain-Name: BASE_URL_OPEN"})
    Call<BaseResp<ThirdAccountBindingBean>> thirdPlatformBinding(@FieldMap Map<String, String> map);

    /**
     * Sends the same bind/bind.aspx GET as continueThirdPlatformBinding but without the CookieJar
     * annotation. The map entries become query parameters.
     */
    @GET("bind/bind.aspx")
    @Headers({"Domain-Name: BASE_URL_USER"})
    Observable<Base2Bean> thirdAccountBinding2(@QueryMap Map<String, String> map);

    //继续第三方绑定
    @CookieJar
    @GET("bind/bind.aspx")
    @Headers({"Domain-Name: BASE_URL_USER"})
    Call<BaseResp> continueThirdPlatformBinding(@QueryMap Map<String, String> map);

    /**
     * 账号绑定
     */

    //校验当前手机号
    @CookieJar
    @FormUrlEncoded
    @POST("api/method/checktel?format=json")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Call<BaseResp> usePhoneMsgCodeCheckCurPhoneNumber(@Field("data") String data);

    //校验新手机号
    @CookieJar
    @FormUrlEncoded
    @POST("api/method/setmobile?format=json")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Call<BaseResp> usePhoneMsgCodeCheckNewPhoneNumber(@Field("data") String data);

    //解绑三方校验
    @CookieJar
    @FormUrlEncoded
    @POST("api/method/unbindopen?format=json")
    @Headers({"Domain-Name: BASE_URL_USER",
            "Content-Type:application/x-www-form-urlencoded",
            "Referer: https://y.app.example"})
    Call<BaseResp> usePhoneMsgCodeCheckUnbindThirdPlatform(@Field("data") String data);


    //    提现实名绑定
    @POST("teacher/BindIDCard?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    @FormUrlEncoded
    Observable<BaseResp<RespNoData>> bindWithdrawIdCard(@Field("typeid") int typeid,
                                                        @Field("file_text1") String file_text1,
                                                        @Field("file_text2") String file_text2,
                                                        @Field("file_text3") String file_text3
    );

    //查询实名信息
    @GET("Teacher/BindIDCard?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ShenFenInfoBean> queryWithdrawIdCardInfo();

    //绑定银行卡
    @FormUrlEncoded
    @POST("playteach/")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<Codes> bindBlank(
            @Field("format") String format,
            @Field("data") String data,
            @Field("paytype") int paytype,
            @Field("bank_id") String bank_id,
            @Field("bank_name") String bank_name,
            @Field("bank_from") int bank_from,
            @Field("bank_area") String bank_area,
            @Field("checkcode") String checkcode
    );

    //验证码发送
    @GET("playteach/?data=getcode&format=json&paytype=3")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<Codes> obtainSmsCode();

    //绑定身份证
    @FormUrlEncoded
    @POST("mobileplay/?data=BindIDCard&format=json&apiver=1")
    @Headers({"Domain-Name: BASE_URL_API"})
    Observable<BindShenFenBean> bindIdCard(@Field("file_text1") String file_text1,
                                           @Field("file_text2") String file_text2,
                                           @Field("file_text3") String file_text3,
                                           @Field("name") String name,
                                           @Field("idcard") String idcard
    );

    //找回青少年模式
    @GET("User/findYouth")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> findYouth(@Query("format") String format,
                                               @Query("name") String name,
                                               @Query("idcard") String idcard,
                                               @Query("mobile") String mobile
    );

    //守护列表
    @GET("user/getUserEuDemon?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<GuardItemBean> getUserEuDemon(@Query("uid") int uid, @Query("page") int page);


    /**
     * 用户家族
     */
    @GET("group/userGroups?format=json")
    @Headers({"Domain-Name: BASE_URL_GROUP"})
    Observable<GroupInfosEntity> getUserGroups(@Query("userId") int userId);

    /**
     * Performs the same userGroups lookup as getUserGroups but targets BASE_URL_POST_WITH_GO,
     * without format=json in the path. userId is the only parameter.
     */
    @GET("group/userGroups")
    @Headers({"Domain-Name: BASE_URL_POST_WITH_GO"})
    Observable<GroupInfosEntity> getUserGroupsWithGo(@Query("userId") int userId);

    //用户主页
    @GET("user/getHomePage?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<UserHomeInfoEntity>> getUserHomeInfo(@Query("uid") int uid);



    /**
     * 编辑导航
     */
    @GET("chatroom/editnav?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<ErrorMsgBean> editnav(@Query("navid") String navid);

    /**
     * IM开关
     */
    @GET("Im/setSwitch?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<ErrorBean> setImSwitch(@Query("open") int open);


    /**
     * 同步用户信息
     */
    @GET("User/syncuserinfonew")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<RespNoData>> mSyncuserInfoNew(@Query("format") String author, @Query("qq") String qq,
                                                           @Query("wx") String wx,
                                                           @Query("moblie") String moblie,
                                                           @Query("nickname") String nickn,
                                                           @Query("province") String province,
                                                           @Query("city") String city,
                                                           @Query("birthday") String birth,
                                                           @Query("teacher") String teacher,
                                                           @Query("timeStart") String timeStart,
                                                           @Query("timeEnd") String timeEnd,
                                                           @Query("sex") String sex);

    //设备登录查询
    @GET("user/logonDeviceList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<LoginDevicesBean> obtainLoginDeviceList(@Query("mac") String mac);

    //设备注销
    @GET("user/logonDeviceDel?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> logonDeviceDel(@Query("mac") String mac, @Query("device") String device);

    //红点已读上报
    @GET("reddot/read?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp> reportRed(@Query("typeid") int typeid);


    //查询是否绑定
    @GET("User/checkBind?format=json")
    @Headers({"Domain-Name: BASE_URL_PAPI"})
    Observable<CheckBindBean> checkBind(@Query("typeid") String format);


    /**
     * The Java parameter reachargeCode is sent under the key rechargeType, the same key
     * getDeiamondKtInfo and diamondrRecharge use.
     */
    @GET("Recharge/getActivityData?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<DiamondRechargeData>> getActivityData(@Query("rechargeType") int reachargeCode);

    /**
     * 主页查询
     */
    @GET("User/checkHomepage?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<CheckHomePageBean> checkHomePage(@Query("uid") int uid);

    //查询绑定列表
    @GET("User/getBindList")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BindStatusListBean> getBindList(@Query("format") String format);

    /**
     * Call counterpart of getBindList with format fixed to json. The reply is read as
     * BaseResp<BindStatusSourceEntity> instead of BindStatusListBean.
     */
    @GET("User/getBindList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<BindStatusSourceEntity>> getBindAccountStatus();

    /**
     * Takes no arguments and parses the reply directly into EnvWhiteBean.
     */
    @GET("User/getEnvWhite?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<EnvWhiteBean> getEnvWhite();

    /**
     * 关闭资格
     */
    @GET("Teacher/closeQualification?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> closeCaptainQualification(@Query("code") String code);

    /**
     * 获取关闭资格短信验证码
     */
    @GET("Teacher/getSmsCode?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<RespNoData>> getCloseQualificationMsgCode();

    /**
     * Takes no arguments and returns the number wrapped as MobileEntity. Among the three Teacher
     * calls here, only closeCaptainQualification needs a code argument.
     */
    @GET("Teacher/getUserMobile?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<MobileEntity>> getCloseQualificationPhoneNumber();

    /**
     * 个人主页
     */
    @GET("app/personalPage")
    @Headers({"Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER"})
    Call<BaseResp<LYPersonPageResp>> getPersonalPage();

    /**
     * 游戏成就
     */
    @GET("achievements/list")
    @Headers({"Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER"})
    Call<BaseResp<WardAchieveEntity>> getLeyuanGameAchievements(@Query("pageNo") int pageNo);

    /**
     * 查看对战记录
     */
    @GET("app/myStats")
    @Headers({"Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER"})
    Call<BaseResp<LYKillRecordResp>> fetchLyKillWarRecordsData(@Query("userId") int userId, @Query("pageCursor") int page);

    /**
     * 礼物墙
     */

    @GET("gift_wall/giftData?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<GiftWallSingleData>> getSingleGiftData(@Query("uid") int uid,
                                                               @Query("gift_id") int gift_id);

    /**
     * rowsPerPage goes out as limit. sort_field and sort_type are plain ints whose meanings the
     * server sets, and all five values are always sent because none can be null.
     */
    @GET("gift_wall/giftList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Call<BaseResp<GiftWallAllEntity>> getUserGiftAllList(@Query("uid") int uid,
                                                         @Query("page") int page,
                                                         @Query("sort_field") int sort_field,
                                                         @Query("limit") int rowsPerPage,
                                                         @Query("sort_type") int sort_type);

    /**
     * Unlike the gift_wall calls, this reads user/giftListV1 on BASE_URL_Y_API and filters by
     * date_type instead of sort fields. rowsPerPage again maps to limit.
     */
    @GET("user/giftListV1?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<GiftWallEntity>> getUserGiftList(@Query("uid") int uid,
                                                   @Query("page") int page,
                                                   @Query("limit") int rowsPerPage,
                                                   @Query("date_type") int date_type);

    /**
     * Mirrors getUserGiftAllList parameter for parameter but reads suitList. uid 5, page 1,
     * sort_field 0, rowsPerPage 20 and sort_type 1 give
     * gift_wall/suitList?format=json&uid=5&page=1&sort_field=0&limit=20&sort_type=1.
     */
    @GET("gift_wall/suitList?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Call<BaseResp<GiftWallSuitEntity>> getUserGiftSuitList(@Query("uid") int uid,
                                                           @Query("page") int page,
                                                           @Query("sort_field") int sort_field,
                                                           @Query("limit") int rowsPerPage,
                                                           @Query("sort_type") int sort_type);

    /**
     * Changes server state through a GET. suit_id is the only input, and the response carries no
     * data.
     */
    @GET("gift_wall/receiveSuitAward?format=json")
    @Headers({"Domain-Name: BASE_URL_ACTIVITY"})
    Observable<BaseResp<RespNoData>> receiveSuitAward(@Query("suit_id") int suit_id);


    /**
     * 用户标签列表
     */
    @GET("user/gameLabelList?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<AddUserLabelEntity>> getUserLabel();

    /**
     * 用户成就 tab数据
     */
    @GET("achieve/type?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<AchieveTabsData>> getAchievesTab();

    /**
     * 成就列表
     */
    @GET("achieve/list?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Call<BaseResp<AchieveData>> getAchievesList(@Query("uid") int uid,@Query("type_id") int type_id);

    /**
     * 资料素材
     */
    @GET("user/getUserMaterial?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<UserMaterialEntity>> getUserMaterial (@Query("uid") int uid);

    //SVGA
    @GET("teacher/getAllGifts?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<List<SvgaItem>>> obtainSvgaData();

    /**
     * Uses the same appVirtualProp path as obtainSvgaCategoryData and searchSvga, but sends no
     * tab, page or search, so the server sees only format=json.
     */
    @GET("teacher/appVirtualProp?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<TabLayoutItemData>> obtainSvgaCategory();

    /**
     * All three ints are always sent. tab_id 2, page 1 and limit 20 make the URL end in
     * ?format=json&tab_id=2&page=1&limit=20.
     */
    @GET("teacher/appVirtualProp?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<TabLayoutItemData>> obtainSvgaCategoryData(
            @Query("tab_id") int tab_id,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Places search between tab_id and page. A null search is omitted, which makes the request
     * identical to obtainSvgaCategoryData with the same three ints.
     */
    @GET("teacher/appVirtualProp?format=json")
    @Headers({"Domain-Name: BASE_URL_Y_API"})
    Observable<BaseResp<TabLayoutItemData>> searchSvga(
            @Query("tab_id") int tab_id,
            @Query("search") String search,
            @Query("page") int page,
            @Query("limit") int limit
    );
}
