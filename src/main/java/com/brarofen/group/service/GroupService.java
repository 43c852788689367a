/*
 * Declares the HTTP endpoints the app uses for groups, posts, comments, message reminders, user
 * homes, game-info and music feeds, and several chat-room and lineup lookups. Retrofit builds each
 * call from a method's annotations, and the RxJava adapter returns an Observable that issues the
 * request when subscribed. The Domain-Name header on each method names a host key such as
 * BASE_URL_POST or BASE_URL_POST_WITH_GO. Many paths appear twice: once under an older host key,
 * often with a format query, and once as a WithGo twin under BASE_URL_POST_WITH_GO. The methods
 * share no state and need no call order.
 */
package com.brarofen.group.service;

import com.brarofen.android.entity.base.BaseListBean2;
import com.brarofen.group.bean.AchieveWall2Bean;
import com.brarofen.group.bean.ActivitiesItemBean;
import com.brarofen.group.bean.AppNewGangUpQuickBean;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.BaseBean2;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.group.bean.CommentListBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupBlackListBean;
import com.brarofen.group.bean.GroupCommonBean;
import com.brarofen.group.bean.GroupDetailsBean;
import com.brarofen.group.bean.GroupImNoticeTabModel;
import com.brarofen.group.bean.GroupManageInfo;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.bean.GroupPostListBean;
import com.brarofen.group.bean.GroupSearchBean;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupTypeAllBean;
import com.brarofen.group.bean.GroupUserGroupBean;
import com.brarofen.group.bean.HomeGroupBean;
import com.brarofen.group.bean.HomeHotsLabelListBean;
import com.brarofen.group.bean.HomeInfoBean;
import com.brarofen.group.bean.HomeRecFindPersonBean;
import com.brarofen.group.bean.HomeRecomendBean;
import com.brarofen.group.bean.HomeTabBean;
import com.brarofen.group.bean.IndexInfoBean;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.group.bean.JavaLikePostBean;
import com.brarofen.group.bean.LableTabsBean;
import com.brarofen.group.bean.MainMessageTipReadState;
import com.brarofen.group.bean.MainMessageTipsBean;
import com.brarofen.group.bean.MatchWolfKillBanerBean;
import com.brarofen.group.bean.NewSquareActivityBean;
import com.brarofen.group.bean.NewsInfoListBean;
import com.brarofen.group.bean.OssTokenBean;
import com.brarofen.group.bean.PostDetailBean;
import com.brarofen.group.bean.PostInfoDetailBean;
import com.brarofen.group.bean.PostInfoListBean;
import com.brarofen.group.bean.PostInfoMatchListBean;
import com.brarofen.group.bean.PostVideosListBean;
import com.brarofen.group.bean.RecommendIndexListBean;
import com.brarofen.group.bean.ReleaseDynamicBean;
import com.brarofen.group.bean.SecondCommentBean;
import com.brarofen.group.bean.ShareInfoBean;
import com.brarofen.group.bean.SharedInfoBeanV2;
import com.brarofen.group.bean.TeacherInfoBean;
import com.brarofen.group.bean.TopicDescBean;
import com.brarofen.group.bean.TwLabelItemBean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.bean.search.PostListBean;
import com.brarofen.post.bean.JavaPostCommentListBean;
import com.brarofen.post.bean.JavaPostReplyListBean;
import com.brarofen.post.bean.JavaReleaseCommentBean;
import com.brarofen.post.bean.JavaReleaseDynamicBean;
import com.brarofen.post.bean.JavaTxcHomeBannerBean;
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GroupService {

    /**
     * Both arguments go into the query string. For example, page 2 gives
     * group/home?format=<format>&page=2 on the BASE_URL_GROUP host.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("group/home")
    Observable<HomeGroupBean> groupHome(@Query("format") String format, @Query("page") int page);

    /**
     * The path already holds format=json, and Retrofit appends labelId after it. For example,
     * labelId 7 gives post/labelTabs?format=json&labelId=7.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/labelTabs?format=json")
    Observable<LableTabsBean> getLabelTabs(@Query("labelId") int labelId);

    /**
     * This overload adds labelType. For example, (1, 20, 3) gives
     * group/getLabels?type=1&groupId=20&labelType=3, while the two-argument form below never sends
     * labelType.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/getLabels")
    Observable<HomeTabBean> getRecommendLabelsWithGo(@Query("type") int type, @Query("groupId") int groupId, @Query("labelType") int labelType);

    /**
     * This form sends only type and groupId. Java picks it when the caller passes exactly two
     * ints.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/getLabels")
    Observable<HomeTabBean> getRecommendLabelsWithGo(@Query("type") int type, @Query("groupId") int groupId);

    /**
     * The Java parameter is named lableType, but the query key sent is labelType, the same key the
     * Go form uses. Unlike the Go form, this one also carries an explicit format value.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("labels/getLabels")
    Observable<HomeTabBean> getRecommendLabels(@Query("format") String format, @Query("type") int type, @Query("groupId") int groupId, @Query("labelType") int lableType);

    /**
     * This is the three-argument form of the call above; it omits labelType from the URL.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("labels/getLabels")
    Observable<HomeTabBean> getRecommendLabels(@Query("format") String format, @Query("type") int type, @Query("groupId") int groupId);

    /**
     * The group detail lookup goes to the BASE_URL_GROUP host and carries a format value.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("group/groupDetail")
    Observable<GroupDetailsBean> getGroupDetail(@Query("format") String format, @Query("groupId") int groupId);

    /**
     * The Go twin of getGroupDetail hits the same relative path under BASE_URL_POST_WITH_GO and
     * sends only groupId.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/groupDetail")
    Observable<GroupDetailsBean> getGroupDetailWithGo(@Query("groupId") int groupId);

    /**
     * Paging uses a String cursor rather than a page number, and the coordinates are Strings. A
     * null cursor, latitude or longitude leaves that key out of the URL, while groupId and type
     * are always present.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("group/groupPostList")
    Observable<GroupPostListBean> getGroupPostList(@Query("format") String format, @Query("groupId") int groupId, @Query("type") int type, @Query("pageCursor") String pageCursor, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * The Go twin drops format and both coordinates and keeps the cursor paging. A null pageCursor
     * is likewise omitted.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/groupPostList")
    Observable<GroupPostListBean> getGroupPostListWithGo(@Query("groupId") int groupId, @Query("type") int type, @Query("pageCursor") String pageCursor);

    /**
     * 极速组队相关
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add")
    Observable<AppNewGangUpQuickBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                                   @Query("fleet_num") int fleet_num, @Query("token") String token, @Query("from") String from,
                                                   @Query("entrance_type") int entrance_type);

    /**
     * This overload shares the Fleet/add path with the one above but sends no from or
     * entrance_type keys. It parses the reply as ErrorMsgBean instead of AppNewGangUpQuickBean.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Fleet/add")
    Observable<ErrorMsgBean> addTeamInPop(@Query("format") String format, @Query("cid") int cid, @Query("fid") int fid,
                                          @Query("fleet_num") int fleet_num, @Query("token") String token);

    /**
     * This call takes no filter, only format, so it returns the full set the server lists under
     * group/all.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("group/all")
    Observable<GroupTypeAllBean> getGroupTypeAll(@Query("format") String format);

    /**
     * The String pageCursor pages through sub-groups of groupId. A null cursor is omitted from the
     * URL.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("group/subGroup")
    Observable<GroupSubGroupBean> getGroupSubGroup(@Query("format") String format, @Query("groupId") int groupId, @Query("pageCursor") String pageCursor);

    /**
     * The userId is sent as a primitive int, so a zero id still appears as userId=0.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("group/userGroups")
    Observable<GroupUserGroupBean> getUserGroups(@Query("format") String format, @Query("userId") int userId);

    /**
     * This Go twin matches getUserGroups but without format.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/userGroups")
    Observable<GroupUserGroupBean> getUserGroupsWithGo(@Query("userId") int userId);

    /**
     * This is a POST whose only data is in the query string. Retrofit sends an empty request body
     * for it.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @POST("group/follow")
    Observable<ErrorMsgV2Bean> followGroup(@Query("format") String format, @Query("groupId") int groupId);

    /**
     * The Go twin uses GET rather than POST for the same group/follow path, so a caller switching
     * between them changes the HTTP verb as well as the host.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/follow")
    Observable<ErrorMsgV2Bean> followGroupWithGo(@Query("groupId") int groupId);

    /**
     * format travels in the URL, while groupId is a form field in the body. For example, groupId
     * 42 gives a body of groupId=42.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @FormUrlEncoded
    @POST("group/unfollow")
    Observable<ErrorMsgV2Bean> unFollowGroup(@Query("format") String format, @Field("groupId") int groupId);

    /**
     * This Go twin is a GET with groupId in the query, unlike the form-encoded POST above.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/unfollow")
    Observable<ErrorMsgV2Bean> unFollowGroupWithGo(@Query("groupId") int groupId);

    @Headers("Domain-Name: BASE_URL_GROUP")
    @FormUrlEncoded
    @POST("group/removeBrowse")
    Observable<ErrorMsgV2Bean> removeBrowse(@Field("format") String format);

    /**
     * The request is a POST to the user-center host, but format and userId are both query
     * parameters, so the body is empty.
     */
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    @POST("user/getHomeByUserId")
    Observable<HomeInfoBean> getHomeByUserId(@Query("format") String format, @Query("userId") int userId);

    /**
     * No user id is passed here, unlike getHomeByUserId. The server decides whose home to return
     * from the request alone.
     */
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    @POST("user/getMyHome")
    Observable<HomeInfoBean> getMyHome(@Query("format") String format);

    /**
     * Latitude and longitude are boxed Double, so passing null drops them from the URL.
     * releaseType is a String in this overload. All post data, including postContent, is encoded
     * into the query string.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/savePost")
    Observable<ReleaseDynamicBean> sendReleaseDynamic(@Query("format") String format, @Query("postContent") String postContent, @Query("bizId") String bizId,
                                                      @Query("groupId") int groupId, @Query("labelStr") String labelStr, @Query("latitude") Double latitude,
                                                      @Query("longitude") Double longitude, @Query("parentPostId") int parentPostId, @Query("releaseType") String releaseType,
                                                      @Query("attachmentCount") int attachmentCount);

    /**
     * The Go endpoint takes the whole post as a caller-built RequestBody, so the caller sets the
     * field names and media type.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("post/savePost")
    Observable<ReleaseDynamicBean> sendReleaseDynamicBodyWithGo(@Body RequestBody body);

    /**
     * This overload takes String coordinates and an int releaseType. Java chooses between it and
     * the Double overload by the static argument types, so calling with Double coordinates and a
     * String releaseType reaches the other one.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/savePost")
    Observable<ReleaseDynamicBean> sendReleaseDynamic(@Query("format") String format, @Query("postContent") String postContent, @Query("bizId") String bizId,
                                                      @Query("groupId") int groupId, @Query("labelStr") String labelStr, @Query("latitude") String latitude,
                                                      @Query("longitude") String longitude, @Query("parentPostId") int parentPostId, @Query("releaseType") int releaseType,
                                                      @Query("attachmentCount") int attachmentCount);

    /**
     * All three ids are primitive long and always sent, so a caller with no parent comment still
     * sends a value such as parentCommentId=0.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("comment/saveComment")
    Observable<SecondCommentBean> sendReplyComment(@Query("format") String format, @Query("commentContent") String commentContent,
                                                   @Query("postId") long postId, @Query("postCommentId") long postCommentId, @Query("parentCommentId") long parentCommentId,
                                                   @Query("bizId") String bizId, @Query("attachmentCount") int attachmentCount);

    /**
     * The shorter overload sends no postCommentId or attachmentCount keys at all, rather than
     * sending zeros.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("comment/saveComment")
    Observable<SecondCommentBean> sendReplyComment(@Query("format") String format, @Query("commentContent") String commentContent,
                                                   @Query("postId") long postId, @Query("parentCommentId") long parentCommentId, @Query("bizId") String bizId);

    /**
     * The Go twin takes the same seven arguments, format included, and differs only in its host
     * key.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("comment/saveComment")
    Observable<SecondCommentBean> sendReplyCommentWithGo(@Query("format") String format, @Query("commentContent") String commentContent,
                                                         @Query("postId") long postId, @Query("postCommentId") long postCommentId, @Query("parentCommentId") long parentCommentId,
                                                         @Query("bizId") String bizId, @Query("attachmentCount") int attachmentCount);

    /**
     * This POST is form-encoded with format as its single body field.
     */
    @Headers("Domain-Name: BASE_URL_ADMIN")
    @POST("api/recommend/indexlist")
    @FormUrlEncoded
    Observable<RecommendIndexListBean> getRecommendIndexlist(@Field("format") String format);

    /**
     * Every argument is a query key. price99 and apiver are primitive ints and always present.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("User/indexInfo")
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format, @Query("type") String type, @Query("app") String app, @Query("price99") int price99, @Query("apiver") int apiver);


    /**
     * 消息
     */

    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/remindList?format=json")
    Observable<BaseBean2<MainMessageTipsBean>> getImNoticeList(@Query("pageNo") int pageNo);


    /**
     * No parameters are declared, so the URL is fixed as post/remindTabs?format=json.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/remindTabs?format=json")
    Observable<BaseBean2<GroupImNoticeTabModel>> getImNoticeTabs();

    /**
     * This reminder list pages by pageNo and pageSize on the BASE_URL_JCC_TUXIAOCHAN host, while
     * getImNoticeList above sends only pageNo.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/jcc/post/remindList")
    Observable<BaseBean2<MainMessageTipsBean>> getImTxcNoticeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Both format and the long id go in the form body. For example, id 9001 gives
     * format=<value>&id=9001.
     */
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    @FormUrlEncoded
    @POST("user/setDDRemindRead")
    Observable<BaseBean2<MainMessageTipReadState>> updateMessageReadState(@Field("format") String format, @Field("id") long id);


    /**
     * Paging uses current and size as form fields rather than query keys.
     */
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    @FormUrlEncoded
    @POST("user/listMyDDCommentRemind")
    Observable<BaseBean2<MainMessageTipsBean>> mainMessageTipList(@Field("format") String format, @Field("current") int current, @Field("size") int size);

    /**
     * The request is a POST with query keys only and an empty body.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/myPostList")
    Observable<PostInfoListBean> getMyPostList(@Query("format") String format, @Query("current") int current, @Query("userId") int userId);

    /**
     * The Go twin uses GET and drops format.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/myPostList")
    Observable<PostInfoListBean> getMyPostListWithGo(@Query("current") int current, @Query("userId") int userId);

    /**
     * This uses the same Go path as getMyPostListWithGo, but the converter parses the reply into
     * InvitationListBean. Callers pick the method by the bean shape they need.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/myPostList")
    Observable<InvitationListBean> getNewMyPostListWithGo(@Query("current") int current, @Query("userId") int userId);


    /*
      我的帖子收藏列表和活动列表
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/myPostList")
    Observable<InvitationListBean> getNewMyPostList(@Query("format") String format, @Query("current") int current, @Query("userId") int userId);


    /**
     * This collect list pages by page number. The String coordinates are omitted when null.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/collectList")
    Observable<PostInfoListBean> getCollectList(@Query("format") String format, @Query("page") int page, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * This uses the same path and host as getCollectList but parses into InvitationListBean.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/collectList")
    Observable<InvitationListBean> getNewCollectList(@Query("format") String format, @Query("page") int page, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * This Go twin of getNewCollectList sends no format.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/collectList")
    Observable<InvitationListBean> getNewCollectListWithGo(@Query("page") int page, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * The browse history pages by current, not page, and is fetched with POST and query keys.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("browse/listBrowse")
    Observable<PostInfoListBean> getBrowseList(@Query("format") String format, @Query("current") int current, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * The emotion list is fetched from the BASE_URL_Y_API host. Annotation order does not matter
     * to Retrofit.
     */
    @GET("Chatroom/getEmotion")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    /**
     * format=json is fixed in the path, and id and type follow it. The id is a String, so a null
     * id is left out of the URL.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/getShareInfo?format=json")
    Observable<SharedInfoBeanV2> getFleetSharedInfo(@Query("id") String id, @Query("type") int type);

    /**
     * The Go twin sends the same id and type without the inline format.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/getShareInfo")
    Observable<SharedInfoBeanV2> getFleetSharedInfoWithGo(@Query("id") String id, @Query("type") int type);

    /**
     * For example, (3, 1, 20) gives achieve/wallv2?format=json&groupId=3&page=1&size=20.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("achieve/wallv2?format=json")
    Observable<AchieveWall2Bean> getAchieveWallData(@Query("groupId") int groupId, @Query("page") int page, @Query("size") int size);

    /**
     * The coordinates are primitive doubles, so 0.0 is sent rather than omitted. size is a long,
     * and the Java parameters labelId and subLabelId map to the keys firstLabelId and
     * secondLabelId.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postList")
    Observable<InvitationListBean> getPostListByLabelWithGo(@Query("firstLabelId") int labelId, @Query("pageCursor") String pageCursor, @Query("secondLabelId") int subLabelId,
                                                            @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("size") long size, @Query("ignoreBizType") int ignoreBizType);

    /**
     * This call takes no parameters; the response bean is the same type getTxcLabelList returns
     * from the BASE_URL_JCC_TUXIAOCHAN host.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/parentIdList")
    Observable<GroupParentIdListBean> getGroupParentIdList();

    /**
     * This token request goes to the BASE_URL_STS_SERVER host and carries only format.
     */
    @GET("upload/getOssToken")
    @Headers("Domain-Name: BASE_URL_STS_SERVER")
    Observable<OssTokenBean> getOssToken(@Query("format") String format);


    /**
     * The type value is passed through unchanged. This older endpoint and the Go one below take
     * identical arguments.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("comment/commentLike")
    Observable<ErrorMsgV2Bean> commentLike(@Query("format") String format, @Query("commentId") int commentId, @Query("type") int type);

    /**
     * The Go twin keeps the format argument, unlike most Go variants here.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("comment/commentLike")
    Observable<ErrorMsgV2Bean> commentLikeWithGo(@Query("format") String format, @Query("commentId") int commentId, @Query("type") int type);

    /**
     * This is a POST with postId and type in the query and an empty body.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/postLike")
    Observable<ErrorMsgV2Bean> postLike(@Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * The Go twin takes the same three arguments as postLike.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("post/postLike")
    Observable<ErrorMsgV2Bean> postLikeWithGo(@Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * The type argument travels alongside postId in the query, as in postLike.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/postCollect")
    Observable<ErrorMsgV2Bean> postCollect(@Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * The Go twin takes the same three arguments as postCollect.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("post/postCollect")
    Observable<ErrorMsgV2Bean> postCollectWithGo(@Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * labelId and labelType are primitive ints, so both are always sent even when the caller has
     * no label context.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/postDetail")
    Observable<PostInfoDetailBean> getPostDetail(@Query("format") String format, @Query("postId") int postId, @Query("labelId") int labelId, @Query("labelType") int labelType);

    /**
     * The Go twin keeps all four arguments, format included.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postDetail")
    Observable<PostInfoDetailBean> getPostDetailWithGo(@Query("format") String format, @Query("postId") int postId, @Query("labelId") int labelId, @Query("labelType") int labelType);

    /**
     * The Java parameter is named pageCrursor, but the query key is pageCursor. A null cursor is
     * omitted.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("comment/secondcommentList")
    Observable<CommentListBean> getSecondCommentList(@Query("format") String format, @Query("postId") int postId, @Query("pageCursor") String pageCrursor);

    /**
     * The Go twin adds a String remindId between postId and the cursor, and a null remindId is
     * omitted.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("comment/secondcommentList")
    Observable<CommentListBean> getSecondCommentListWithGo(@Query("format") String format, @Query("postId") int postId, @Query("remindId") String remindId, @Query("pageCursor") String pageCrursor);

    /**
     * follow is a primitive int and always present. The cursor and coordinates are Strings and are
     * dropped when null.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postListRecom")
    Observable<PostInfoListBean> postListRecomWithGo(@Query("pageCursor") String pageCursor, @Query("follow") int follow, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * This hits the same path as postListRecomWithGo but sends no follow key. It parses into
     * InvitationListBean.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postListRecom")
    Observable<InvitationListBean> postInvitationListRecomWithGo(@Query("pageCursor") String pageCursor, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * size is a String here, so a null size leaves the key out. current is an int and always sent
     * alongside the cursor.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/followList")
    Observable<InvitationListBean> getFollowPostListWithGo(@Query("pageCursor") String cursor, @Query("size") String size, @Query("current") int current);

    /**
     * The Go comment list adds remindId to the older getCommentList arguments. sortType is always
     * sent.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/commentList")
    Observable<CommentListBean> getCommentListWithGo(@Query("format") String format, @Query("postId") int postId, @Query("remindId") String remindId, @Query("pageCursor") String pageCursor, @Query("sortType") int sortType);

    /*
      获取回复列表
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/commentList")
    Observable<CommentListBean> getCommentList(@Query("format") String format, @Query("postId") int postId, @Query("pageCursor") String pageCursor, @Query("sortType") int sortType);

    /**
     * This is a two-argument overload; the four-argument one below adds coordinates.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postListPageByUserId")
    Observable<PostInfoListBean> getPostListByUserIdWithGo(@Query("current") int current, @Query("userId") int userId);


    /**
     * 获取话题介绍，第一个tab之前的信息
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/labelDetail?format=json")
    Observable<TopicDescBean> getTopicDesc(@Query("secondLabelId") int labelId);

    /**
     * The coordinates are boxed Double, so passing null sends the same URL as the two-argument
     * overload above.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postListPageByUserId")
    Observable<PostInfoListBean> getPostListByUserIdWithGo(@Query("current") int current, @Query("userId") int userId, @Query("latitude") Double latitude, @Query("longitude") Double longitude);


    /**
     * The post id is in the query, and the POST body is empty.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("post/blockPost")
    Observable<ErrorMsgV2Bean> setBlockPostWithGo(@Query("postId") int postId);

    /**
     * The Go share report is a GET, while postShareReport on BASE_URL_POST is a POST with the same
     * id, type and scope.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/shareReport")
    Observable<ErrorMsgV2Bean> postShareReportWithGO(@Query("id") String id, @Query("type") int type, @Query("scope") int scope);

    /**
     * apiver=1 is fixed in the path, and format is appended after it.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Square/getActivity?apiver=1")
    Observable<NewSquareActivityBean> getNewRecommendActivity(@Query("format") String format);

    /**
     * top is a primitive int and is always sent together with postId.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("post/postTop")
    Observable<ErrorMsgV2Bean> toppingPost(@Query("postId") int postId, @Query("top") int top);


    /**
     * This call uses its own host key, BASE_URL_GAME_INFO_LABEL, rather than BASE_URL_GAME_INFO.
     */
    @Headers("Domain-Name: BASE_URL_GAME_INFO_LABEL")
    @GET("gameinfo/labels")
    Observable<HomeHotsLabelListBean> getGameinfoLabels(@Query("format") String format, @Query("type") int type);

    /**
     * The Java labelType parameter is sent as tagType. maxPostId is a long and topPostSize an int,
     * and with the primitive coordinates they always appear in the URL.
     */
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    @GET("gameinfo/getPostsByType")
    Observable<NewsInfoListBean> getGameinfoList(@Query("format") String format, @Query("pageNo") int pageNo, @Query("tagType") int labelType,
                                                 @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("maxPostId") long maxPostId, @Query("topPostSize") int topPostSize);

    /**
     * This has the same shape as getGameinfoList, but the label goes out as subLabelId against
     * gameinfo/getPostsByLabel.
     */
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    @GET("gameinfo/getPostsByLabel")
    Observable<NewsInfoListBean> getGameinfoListByLabel(@Query("format") String format, @Query("pageNo") int pageNo, @Query("subLabelId") int labelId,
                                                        @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("maxPostId") long maxPostId, @Query("topPostSize") int topPostSize);

    /**
     * The reply is wrapped in BaseBean2 around PostDetailBean, unlike the flat beans of the other
     * detail calls.
     */
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    @GET("gameinfo/getPostDetail")
    Observable<BaseBean2<PostDetailBean>> getPostDetailByLabel(@Query("postId") int postId);

    /**
     * The id is appended after the inline format=json.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtwj/getIndexNavData?format=json")
    Observable<AppNewGangUpQuickBean> getIndexNavData(@Query("id") int id);

    /**
     * The activity list pages by a single page number.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroom/getSqureActivityList?format=json")
    Observable<ActivitiesItemBean> getActivitiesItems(@Query("page") int page);

    /**
     * The people search pages by a single page number.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtw/peopleSearch?format=json")
    Observable<HomeRecFindPersonBean> getPeopleSearch(@Query("page") int page);

    /**
     * No parameters are declared, so the URL is fixed.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtw/getIndexV1?format=json")
    Observable<HomeRecomendBean> getRecGetIndex();


    /**
     * The tab list comes from the BASE_URL_JCC_TUXIAOCHAN host but parses into the same
     * GroupParentIdListBean as getGroupParentIdList.
     */
    @GET("content-web/jcc/post/tabList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<GroupParentIdListBean> getTxcLabelList();

    /**
     * The caller builds the request body, so its content type is whatever that RequestBody
     * carries.
     */
    @POST("content-web/home/getResourceList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaTxcHomeBannerBean> getTxcJavaHomeBanner(@Body RequestBody body);

    /**
     * tagId is the only query key.
     */
    @GET("content-web/jcc/lineup/home/tagRecommend")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaTxcHomeSearchLineUpBean> getTxcJavaSearchLineUp(@Query("tagId") int tagId);


    /**
     * This uses the same path and host key as getCollectList but parses the reply as
     * NewsInfoListBean.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("post/collectList")
    Observable<NewsInfoListBean> getLolCollectList(@Query("format") String format, @Query("page") int page, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * lineupId is a long and always sent. pos is a String and dropped when null.
     */
    @GET("content-web/jcc/lineup/getSharePostInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<SharedInfoBeanV2> getLineupShareInfo(@Query("lineupId") long lineupId, @Query("pos") String pos);

    /**
     * 获取当前降临用户信息
     */
    @POST("Chatroom/getUserInfo")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<TeacherInfoBean> getItemUserInfo(@Query("uids") String uids, @Query("format") String format, @Query("typeid") int typeid, @Query("extend") String extend,
                                                @Query("ver") String ver);

    /**
     * 加入黑名单
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @POST("blacklist/addBlacklist")
    Observable<GroupCommonBean> addBlacklist(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 移除黑名单
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @POST("blacklist/removeBlacklist")
    Observable<GroupCommonBean> removeBlacklist(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 群管理者-编辑群资料
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @POST("groupManager/editGroupInfo")
    Observable<ErrorMsgV2Bean> editGroupInfo(@QueryMap HashMap<String, String> map);

    /**
     * 黑名单
     *
     * @param map
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @GET("blacklist/getBlacklist")
    Observable<GroupBlackListBean> getBlacklist(@QueryMap HashMap<String, Object> map);

    /**
     * 添加总管
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @POST("groupManager/addGeneralManager")
    Observable<GroupCommonBean> addGeneralManager(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 移除总管
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @POST("groupManager/removeGeneralManager")
    Observable<GroupCommonBean> removeGeneralManager(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 通过搜索获取群成员
     * type: 0 群管理员, 1 群总管, 2 群黑名单
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @GET("groupManager/searchUser")
    Observable<GroupSearchBean> searchSubmit(@Query("kw") String kw, @Query("groupId") int groupId, @Query("type") int type);

    /**
     * 群管理信息
     *
     * @param groupId 群id
     */
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    @POST("groupManager/getGroupInfo")
    Observable<GroupManageInfo> getGroupManageInfo(@Query("groupId") int groupId);

    /**
     * The post removal is a POST with format and postId as query keys.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/removePost")
    Observable<ErrorMsgV2Bean> removePost(@Query("format") String format, @Query("postId") int postId);

    /**
     * The Go twin keeps format.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("post/removePost")
    Observable<ErrorMsgV2Bean> removePostWithGo(@Query("format") String format, @Query("postId") int postId);

    /**
     * The comment id is an int query key.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("comment/removeComment")
    Observable<ErrorMsgV2Bean> removeComment(@Query("format") String format, @Query("commentId") int commentId);

    /**
     * The Go twin takes the same arguments as removeComment.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("comment/removeComment")
    Observable<ErrorMsgV2Bean> removeCommentWithGo(@Query("format") String format, @Query("commentId") int commentId);

    /**
     * format=json is fixed in the path. id, type and scope are appended as query keys on this
     * POST.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("post/shareReport?format=json")
    Observable<ErrorMsgV2Bean> postShareReport(@Query("id") String id, @Query("type") int type, @Query("scope") int scope);

    /**
     * No parameters are declared, so the URL is fixed.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @GET("match/wolfkill/banner")
    Observable<MatchWolfKillBanerBean> getMatchWolfKill();

    /**
     * The id comes before format in the argument list, but the query keys are sent by name, so the
     * order has no effect on the server.
     */
    @Headers("Domain-Name: BASE_URL_Y_API")
    @GET("Chatroom/getAppH5RoomListV2")
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int id, @Query("format") String format);

    /**
     * The share info is wrapped as BaseBean<ShareInfoBean>, unlike the SharedInfoBeanV2 returned
     * by the post-host share calls.
     */
    @GET("gameinfo/getShareInfo")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<BaseBean<ShareInfoBean>> getGameShareInfo(@Query("id") String id, @Query("type") int type);

    /**
     * The inline format=json is followed by cursor, label ids and primitive double coordinates. A
     * null pageCursor is the only value here that can be dropped.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("post/postList?format=json")
    Observable<PostInfoListBean> getPostList(@Query("pageCursor") String pageCursor, @Query("firstLabelId") int firstLabelId, @Query("secondLabelId") int secondLabelId,
                                             @Query("labelTabId") int labelTabId, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * No parameters are declared, so the POST carries only the inline format and an empty body.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("browse/deleteAllBrowse?format=json")
    Observable<ErrorMsgV2Bean> deleteAllBrowse();

    /**
     * The post id is appended after the inline format=json.
     */
    @Headers("Domain-Name: BASE_URL_POST")
    @POST("browse/addBrowse?format=json")
    Observable<ErrorMsgV2Bean> addPostBrowse(@Query("postId") int postId);

    /**
     * The Go twin sends postId without the inline format.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @POST("browse/addBrowse")
    Observable<ErrorMsgV2Bean> addPostBrowseWithGo(@Query("postId") int postId);

    /**
     * No parameters are declared. The reply parses into a BaseListBean2 of TwLabelItemBean.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @GET("chatroomtw/getLabels?format=json")
    Observable<BaseListBean2<TwLabelItemBean>> getBraroFenHomeTabData();


    /**
     * menuType is the only query key, and the reply type matches getBraroFenHomeTabData.
     */
    @Headers("Domain-Name: BASE_URL_GROUP")
    @GET("tw/getLabels")
    Observable<BaseListBean2<TwLabelItemBean>> getBraroFenDisCoverTabData(@Query("menuType") int menuType);


    /**
     * This is the Go counterpart of getBraroFenDisCoverTabData, served under a different path,
     * group/getTwLabels.
     */
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    @GET("group/getTwLabels")
    Observable<BaseListBean2<TwLabelItemBean>> getBraroFenDisCoverTabDataWithGo(@Query("menuType") int menuType);

    /**
     * Coordinates are Strings here, so null drops them. maxPostId and topPostSize are always sent.
     */
    @GET("gameinfo/getPostsForUser")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<NewsInfoListBean> getPostsForUser(@Query("format") String format, @Query("pageNo") int pageNo, @Query("userId") int userId, @Query("latitude") String latitude,
                                                 @Query("longitude") String longitude, @Query("maxPostId") long maxPostId, @Query("topPostSize") int topPostSize);

    /**
     * This hits the same path as getPostsForUser with only userId, as a String, and pageNo. It
     * parses into BaseBean<PostListBean>.
     */
    @GET("gameinfo/getPostsForUser")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<BaseBean<PostListBean>> getUserCenterPost(@Query("userId") String userId, @Query("pageNo") int pageNo);

    /**
     * This call uses the gameinfo/getMyHome path under the BASE_URL_USER_CENTER host key. A null
     * anotherUserId sends no query key.
     */
    @GET("gameinfo/getMyHome")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<BaseBean<UserCenterBean>> getUserCenter(@Query("anotherUserId") String anotherUserId);

    /**
     * This overload reads music/postList, while the one below, with an extra userId, reads
     * music/postListForUser.
     */
    @GET("music/postList")
    @Headers("Domain-Name: BASE_URL_MUSIC")
    Observable<NewsInfoListBean> getMusicPostList(@Query("format") String format, @Query("pageNo") int pageNo, @Query("latitude") double latitude,
                                                  @Query("longitude") double longitude, @Query("maxPostId") long maxPostId);

    /**
     * The trailing int userId is what makes Java choose this overload and its different path.
     */
    @GET("music/postListForUser")
    @Headers("Domain-Name: BASE_URL_MUSIC")
    Observable<NewsInfoListBean> getMusicPostList(@Query("format") String format, @Query("pageNo") int pageNo, @Query("latitude") double latitude,
                                                  @Query("longitude") double longitude, @Query("maxPostId") long maxPostId, @Query("userId") int userId);

    /**
     * 置顶
     */
    @POST("music/topPost")
    @Headers("Domain-Name: BASE_URL_MUSIC")
    Observable<ErrorMsgV2Bean> topPost(@Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * 按标签获取帖子
     */
    @GET("gameinfo/getPostsByLabel")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<PostInfoMatchListBean> getPostsByLabel(@Query("subLabelId") int subLabelId, @Query("pageNo") int pageNo, @Query("maxPostId") long maxPostId,
                                                      @Query("topPostSize") int topPostSize, @Query("labelType") int labelType);

    /**
     * followedUid and type are both primitive ints and always present.
     */
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    @POST("user/follow")
    Observable<ErrorMsgV2Bean> followUser(@Query("format") String format, @Query("followedUid") int followedUid, @Query("type") int type);

    /**
     * 评论点赞
     */
    @POST("content-web/jcc/comment/like")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaLikePostBean> postCommentLikeWithJava(@Query("commentId") String postId, @Query("type") int type);

    /**
     * java dd 点赞帖子
     */
    @POST("content-web/jcc/user/engagement/like")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaLikePostBean> postLikeWithJava(@Query("subjectType") int subjectType, @Query("type") int type, @Query("subjectId") String postId);

    /**
     * java  分享信息
     */
    @GET("content-web/jcc-content/postV2/getSharePostInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<SharedInfoBeanV2> getJavaShareInfo(@Query("id") long id);

    /**
     * java  收藏
     */
    @POST("postV2/postCollect")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> shareJavaCollect(@Query("postId") long postId, @Query("type") int type);

    /**
     * java  举报
     */
    @POST("postV2/shareReport")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> shareJavaReport(@Query("id") long id);


    /**
     * java  删除
     */
    @POST("postV2/removePost")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> shareJavaDelete(@Query("postId") long postId, @Query("type") int type);

    /**
     * format=json is fixed in the path of this POST. clientPostIds is a String, so null omits it
     * while page, type and postId are always sent.
     */
    @POST("postV2/commentList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaPostReplyListBean> getJavaPostReplyList(@Query("page") int page, @Query("type") int type, @Query("postId") int postId, @Query("clientPostIds") String clientPostIds);

    /**
     * java  dd 获取回复列表
     */
    @POST("content-web/jcc/comment/queryCommentInfoList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaPostCommentListBean> getJavaPostSecondCommentList(@Query("pageSize") int pageSize, @Query("page") int page, @Query("subjectId") String postId, @Query("subjectType") int subjectType, @Query("rootSubjectType") int rootSubjectType, @Query("lastId") String lastId);

    /**
     * java  dd 发布帖子
     */
    @POST("content-web/jcc/post/publish")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN", "Content-Type:application/json"})
    Observable<JavaReleaseDynamicBean> publishJavaPost(@Body RequestBody body);

    /**
     * java  dd 发布评论
     */
    @POST("content-web/jcc/comment/publishCommentV2")
    @Headers({"Domain-Name: BASE_URL_JCC_TUXIAOCHAN", "Content-Type:application/json"})
    Observable<JavaReleaseCommentBean> publishJavaCommentPost(@Body RequestBody body);



    /**
     * java  用户视频帖子
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("post/userVideoPosts?format=json")
    Observable<PostVideosListBean> postVideosListWithJava(@Query("postId") long postId);


    /**
     * java  阵容收藏
     */
    @POST("/content-web/jcc/lineup/collect")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> lineupCollect(@Query("lineupId") String lineupId, @Query("type") int type);


    /**
     * This Go twin of the Java video-post call sends postId without the inline format.
     */
    @GET("post/userVideoPosts")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostVideosListBean> postVideosListWithGo(@Query("postId") long postId);


    /**
     * The comment list is read from the BASE_URL_GAME_INFO host under the same post/commentList
     * path and arguments as getCommentList.
     */
    @GET("post/commentList")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<CommentListBean> getLolCommentList(@Query("format") String format, @Query("postId") int postId, @Query("pageCursor") String pageCursor, @Query("sortType") int sortType);


    /**
     * Every value, including postContent, postTitle and postSubject, is encoded into the query
     * string of this POST rather than a body. Null Strings are omitted, while the int fields are
     * always sent.
     */
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    @POST("gameinfo/publish")
    Observable<ReleaseDynamicBean> publishLolGameNews(@Query("format") String format, @Query("postContent") String postContent, @Query("bizId") String bizId,
                                                      @Query("labelStr") String labelStr, @Query("latitude") String latitude,
                                                      @Query("longitude") String longitude, @Query("parentPostId") int parentPostId, @Query("releaseType") int releaseType,
                                                      @Query("attachmentCount") int attachmentCount, @Query("postType") int postType, @Query("postTitle") String postTitle,
                                                      @Query("postMode") int postMode, @Query("postSubject") String postSubject);

    /**
     * The uid argument is sent under the query key teacherid, after the inline format=json.
     */
    @GET("Attention/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addAttention(@Query("teacherid") String uid);

    /**
     * This mirrors addAttention with the cancel path Attention/cencel and the same teacherid key.
     */
    @GET("Attention/cencel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> cancelAttention(@Query("teacherid") String uid);

}
