/*
 * Holds one loaded post for an HTML post detail screen and exposes it to the view as StateFlows.
 * setHtmlPostData stores the post bean and fills htmlContent and uiState; the public actions then
 * read that stored bean and the current uiState flags, call the server through RxJava or a
 * coroutine, and patch uiState on success instead of reloading the post. Share info is one-shot: a
 * successful share request puts it in shareInfo, and the view clears it with sharePopShown. Every
 * public action except postShareCollect and updateCommentCount returns early until a non-null post
 * has been stored.
 */
package com.brarofen.post.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.JavaLikePostBean
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.JavaEventPostViewClick
import com.brarofen.post.bean.JavaPostBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class JavaPostDetailHtmlViewModel : ViewModel() {

    /**
     * The post last passed to setHtmlPostData; it is null before that call and whenever the
     * response carried no data.
     */
    private var javaPostBean: JavaPostBean? = null
    /**
     * Single screen state that the actions change with copy(), so each update replaces only the
     * fields it names.
     */
    private val _uiState = MutableStateFlow(JavaPostHtmlUiState())
    val uiState: StateFlow<JavaPostHtmlUiState> = _uiState.asStateFlow()

    // HTML内容
    private val _htmlContent = MutableStateFlow<String?>(null)
    val htmlContent: StateFlow<String?> = _htmlContent.asStateFlow()


    // 分享信息
    private val _shareInfo = MutableStateFlow<SharedInfoBeanV2.DataBean?>(null)
    val shareInfo: StateFlow<SharedInfoBeanV2.DataBean?> = _shareInfo.asStateFlow()

    // H5链接
    private val _htmlHeroUrl = MutableStateFlow<String?>(null)
    val htmlHeroUrl: StateFlow<String?> = _htmlHeroUrl.asStateFlow()

    private val _collection = MutableStateFlow<Boolean?>(null)
    val collection: StateFlow<Boolean?> = _collection.asStateFlow()

    /**
     * If data is null, nothing changes and the previous state stays. Flags compare with 1, so any
     * other value reads as false.
     */
    fun setHtmlPostData(javaPostDetailBean: JavaPostDetailBean) {
        // The stored bean is replaced even when data is null, so later actions return early while
        // htmlContent and uiState keep their earlier values.
        javaPostBean = javaPostDetailBean.data
        javaPostBean?.let {
            _htmlContent.value = it.postContent
            _uiState.update { ustate ->
                ustate.copy(
                    postTime = it.showTime,
                    postTitle = it.postTitle,
                    username = it.userInfo?.nickName,
                    userAvatar = it.userInfo?.headImg,
                    isFollow = (it.userInfo?.isFollow == 1),
                    isLike = (it.isLike == 1),
                    isFavs = (it.isFavs == 1),
                    likeCount = it.likeCount,
                    commentCount = it.commentCount.toString(),
                    shareCount = it.shareCount.toString(),
                    favsCount = it.favoriteCount
                )
            }
        }
    }

    /**
     * 点赞
     */
    private fun likePost(position: Int, obj: Int, postId: String, actionType: Int) {
        if (javaPostBean == null) return
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .postLikeWithJava(1, actionType, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaLikePostBean?>() {
                override fun onNext(javaLikePostBean: JavaLikePostBean) {
                    super.onNext(javaLikePostBean)
                    // Only code 0 changes state. actionType 1 marks the post liked and raises the
                    // count, for example 10 to 11; actionType 2 clears the flag and lowers it by
                    // one.
                    if (javaLikePostBean.code == 0) {
                        if (actionType == 1) {
                            _uiState.update { it.copy(isLike = true, likeCount = it.likeCount + 1) }
                        } else if (actionType == 2) {
                            _uiState.update { it.copy(isLike = false, likeCount = it.likeCount - 1) }

                        }
                    } else {
                        // Falls back to a fixed message when the server sent none.
                        BaseToastUtils.getInstance().showToast(javaLikePostBean.message ?: "点赞失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 关注用户
     *
     * @param uid      被关注UID
     * @param position 帖子位置
     */
    private fun followUser(uid: Int, position: Int, item: JavaPostBean) {
        // The follow flag is captured before the request, so the callback flips it relative to the
        // state at tap time, and the same value chooses between follow and unfollow.
        val wasFollowUser = _uiState.value.isFollow
        // The public followUser passes 0 when the post has no user info, so such posts send no
        // request.
        if (uid <= 0) {
            return
        }
        val groupService = CommonServiceFactory.getInstance()
            .createService(GroupService::class.java)
        val observable: Observable<ErrorMsgBean>
        observable =
            if (!wasFollowUser) groupService.addAttention(uid.toString()) else groupService.cancelAttention(
                uid.toString()
            )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean?>() {
                override fun onNext(errorMsgV2Bean: ErrorMsgBean) {
                    super.onNext(errorMsgV2Bean)
                    // On success the screen flag is flipped and an event describing the post is
                    // posted on the default EventBus, with the post id as both postId and itemID
                    // and the caller's position.
                    if (errorMsgV2Bean.error == 0) { // 关注 or 取消关注成功
                        _uiState.update { it.copy(isFollow = !wasFollowUser) }
                        val javaPostEvenBean = JavaPostEvenBean()
                        javaPostEvenBean.evenCode = 70001
                        javaPostEvenBean.evenType = 0
                        javaPostEvenBean.postId = item.postCommentId
                        javaPostEvenBean.itemID = item.postCommentId
                        javaPostEvenBean.itemPostType = 1
                        javaPostEvenBean.itemPosition = position
                        // item is the stored post when called from the public followUser, so this
                        // also changes the cached bean: 0 becomes 1 and any other value becomes 0,
                        // before the bean is serialized into itemJson.
                        item.userInfo?.apply {
                            isFollow = (if (item.userInfo?.isFollow == 0) 1 else 0)
                        }
                        javaPostEvenBean.itemJson = GsonUtil.toJson(item)
                        EventBus.getDefault().post(javaPostEvenBean)
                    } else {
                        // When unfollowing, error 4 is not shown to the user; any other error
                        // shows the server's message.
                        if (wasFollowUser && 4 == errorMsgV2Bean.error) {
                        } else {
                            BaseToastUtils.getInstance().showToast(errorMsgV2Bean.error_msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 请求分享信息获取接口，并弹出分享框
     */
    fun getShareInfoAndShowSharePop() {
        val postBean = javaPostBean ?: return
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getJavaShareInfo(postBean.postCommentId.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2?>() {
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    // The popup is triggered only when both the error is 0 and data is present;
                    // otherwise the server message or a fixed fallback is shown.
                    if (sharedInfoBean.error == 0 && sharedInfoBean.data != null) {
                        showSharePop(sharedInfoBean.data)
                    } else {
                        val errorMsg = sharedInfoBean.error_msg
                        BaseToastUtils.getInstance()
                            .showToast(if (errorMsg == null) "分享信息获取失败" else errorMsg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 删除帖子
     *
     * @param postId 帖子id
     */
    private fun deletePost(postId: String) {
        // Deleting only shows a toast for the result; neither the stored post nor uiState is
        // changed.
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .removePostWithGo("json", postId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean?>() {
                override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
                    super.onNext(errorMsgV2Bean)
                    BaseToastUtils.getInstance()
                        .showToast(if (errorMsgV2Bean.code == 0) "删除成功" else "删除失败")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }


    fun likePost(position: Int) {
        val postBean = javaPostBean ?: return
        // Toggles from the current screen flag: a liked post sends 2 to unlike, an unliked one
        // sends 1.
        val actionType = if (_uiState.value.isLike) 2 else 1
        likePost(position, 1, postBean.postCommentId, actionType)
    }

    fun collectPost(position: Int) {
        val postBean = javaPostBean ?: return
        // Same toggle for collecting: isFavs true sends 2, false sends 1.
        val actionType = if (_uiState.value.isFavs) 2 else 1
        postShareCollect(postBean.postCommentId.toLong(), actionType, postBean)
    }

    fun followUser(position: Int) {
        val postBean = javaPostBean ?: return
        // A missing user id becomes 0, which the private followUser rejects.
        followUser(postBean.userInfo?.userId ?: 0, position, postBean)
    }
    fun deletePost() {
        val postBean = javaPostBean ?: return
        deletePost(postBean.postCommentId)
    }

    /**
     * Runs in viewModelScope, so the request is cancelled with the view model. Any thrown
     * Exception is caught and shown as a collect or uncollect failure based on collect.
     */
    fun postShareCollect(postId: Long, collect: Int, postBean: JavaPostBean?) {
        viewModelScope.launch {
            try {
                val service: GroupNetApiService =
                    CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                val response = service.shareJavaCollect(postId, collect)
                // A non-zero code leaves the stored bean and uiState unchanged.
                if (response.code != 0){
                    BaseToastUtils.getInstance().showToast(if (collect == 1) "收藏失败" else "取消收藏失败")
                }else {
                    // The postBean argument only gates the update; the fields changed are those of
                    // the stored javaPostBean, whose isFavs becomes 1 for collect 1 and 0 for any
                    // other value.
                    if (postBean != null) javaPostBean?.apply {
                        isFavs = if (collect == 1) 1 else 0
                        // The count is adjusted locally, for example a collect on 3 favourites
                        // shows 4, and an uncollect shows 2.
                        if (isFavs==1) { // 手动更新收藏状态
                            _uiState.apply {
                                update {
                                        _uiState.value.copy(
                                            isFavs = true,
                                            favsCount = _uiState.value.favsCount + 1
                                    )
                                }
                            }
                        } else {
                            _uiState.apply {

                                update {
                                    _uiState.value.copy(
                                        isFavs = false,
                                        favsCount = _uiState.value.favsCount - 1
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Chooses the failure message from the requested action, matching the
                // non-zero-code branch above.
                if(collect == 1) {
                    BaseToastUtils.getInstance().showToast("收藏失败")
                }else{
                    BaseToastUtils.getInstance().showToast("取消收藏失败")
                }
            }
        }
    }

    /**
     * 显示分享弹窗 sharePop
     * @param shareInfo DataBean
     */
    private fun showSharePop(shareInfo: SharedInfoBeanV2.DataBean) {
        // Setting the flow is what shows the popup: the view observes shareInfo and opens the
        // share dialog for a non-null value.
        _shareInfo.value = shareInfo
    }

    // 分享弹窗已显示，清空状态
    fun sharePopShown() {
        // StateFlow keeps and replays its latest value, so without this reset a view that collects
        // again would open the popup a second time.
        _shareInfo.value = null
    }

    /**
     * Returns 0 when no post or user info is loaded.
     */
    fun getUserId(): Int {
        return javaPostBean?.userInfo?.userId ?: 0
    }
    fun getUserName(): String? {
        return javaPostBean?.userInfo?.nickName
    }

    /**
     * Posts a click event for the stored post on the default EventBus for a listener to handle;
     * nothing is sent before a post is loaded.
     */
    fun openSoftKeyboard() {
        val item = javaPostBean ?: return
        val postBean = JavaEventPostViewClick(
            1, 0,
            item, item.postCommentId
        )
        EventBus.getDefault().post(postBean)
    }
    /**
     * Only the displayed comment count changes, for example 7 becomes "7"; the stored bean keeps
     * its old count.
     */
    fun updateCommentCount(count: Int) {
        _uiState.apply {
            update {
                _uiState.value.copy(
                    commentCount = count.toString()
                )
            }
        }
    }
}
