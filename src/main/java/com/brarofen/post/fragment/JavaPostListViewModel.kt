/*
 * Loads pages of posts from the group network service and reports each result to observers as an
 * event on a shared flow. Every loader launches a coroutine in viewModelScope, calls the service,
 * sets a display type on each returned post and emits PostListSuccess or PostListFail. The general
 * and topic loaders page with a server cursor held in one shared field, while the my-comment
 * loader pages by page number. Passing flushList as true restarts paging from the first page.
 */
package com.brarofen.post.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostListTypeBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class JavaPostListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Events for the UI; flushList in the success and fail events tells the observer whether the
     * list was restarted or a further page was requested.
     */
    sealed class JavaPostListEven{
        data class Toast(var message: String) : JavaPostListEven()

        data class PostListSuccess(val flushList: Boolean, val isMore: Boolean, var listData: List<JavaPostBean>) : JavaPostListEven()
        data class PostListFail(val flushList: Boolean, var errorMsg: String) : JavaPostListEven()
    }

    /**
     * Cursor for the next page, taken from the last successful response. Both cursor loaders read
     * and write it, so calling one changes the cursor the other sends next.
     */
    private var nextSearchAfter = ""

    /**
     * Created with no replay and no extra buffer, so emit suspends until current collectors take
     * the event, and an event emitted with no collector is dropped.
     */
    private val javaPostListMutableFlow = MutableSharedFlow<JavaPostListEven>()
    val javaPostListFlow = javaPostListMutableFlow.asSharedFlow()

    /**
     * Requests 10 posts of the given type for the target user, continuing from nextSearchAfter
     * unless flushList restarts paging.
     */
    fun getJavaPostList(flushList: Boolean, javaPostListTypeBean: JavaPostListTypeBean) {
        viewModelScope.launch {
            try {
                val postType = javaPostListTypeBean.postType
                val targetUserId = javaPostListTypeBean.targetUserId
                // Clear the cursor before the request so a refresh asks for the first page and not
                // the one after the previous load.
                if (flushList) {
                    nextSearchAfter = ""
                }
                var javaPostListBean = CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java)
                    .getJavaPostList(postType, targetUserId, 10, nextSearchAfter, "1")
                if (javaPostListBean.code == 0) {
                    val list : MutableList<JavaPostBean> = mutableListOf()
                    // The cursor is stored as soon as the response succeeds; a missing base or
                    // searchAfter leaves it empty.
                    nextSearchAfter = javaPostListBean.data?.base?.searchAfter ?: ""
                    // Display type from attachments: none -> 1, several -> 3, single of file type 1 -> 2, of file type 2 -> 4
                    javaPostListBean.data?.base?.list?.forEach{
                        when {
                            it.attachments.isNullOrEmpty() -> {
                                it.postType = 1
                            }
                            // The non-null assertions hold because the first branch already took
                            // null or empty attachment lists. For example, two attachments give 3
                            // whatever their file types.
                            it.attachments!!.size > 1 -> {
                                it.postType = 3
                            }
                            it.attachments!![0].fileType == 1 -> {
                                it.postType = 2
                            }
                            it.attachments!![0].fileType == 2 -> {
                                it.postType = 4
                            }
                            else -> {
                                it.postType = 1
                            }
                        }
                        list.add(it)
                    }
                    // On refresh, insert the pinned posts at the top and the topic block at the server-given position
                    if (flushList) {
                        // Pinned posts are inserted first, so topicPosition counts that pinned
                        // entry. With 10 posts, pinned posts present and topicPosition 3, the
                        // pinned block is at index 0, the posts are at 1 to 10, and the topic
                        // block goes to index 3, after two posts. A position beyond the list size
                        // makes add throw, and the catch below reports that as a failure.
                        var topicPosition = javaPostListBean.data?.topicPosition?: 0
                        if (!javaPostListBean.data?.top.isNullOrEmpty()) {
                            val javaPostBean = JavaPostBean()
                            javaPostBean.postType = 11
                            javaPostBean.topList = javaPostListBean.data?.top
                            list.add(0, javaPostBean)
                        }
                        if (!javaPostListBean.data?.topic.isNullOrEmpty()) {
                            val javaPostBean = JavaPostBean()
                            javaPostBean.postType = 12
                            javaPostBean.topicList = javaPostListBean.data?.topic
                            list.add(topicPosition, javaPostBean)
                        }
                    }
                    // A missing hasNext is treated as the last page.
                    val isMore = javaPostListBean.data?.base?.hasNext?:false
                    javaPostListMutableFlow.emit(JavaPostListEven.PostListSuccess(flushList, isMore, list))
                } else {
                    javaPostListMutableFlow.emit(JavaPostListEven.PostListFail(flushList, javaPostListBean.message))
                }
            } catch (e: Exception) {
                // Any exception, whether from the request or from building the list, produces the
                // same fixed message. flushList is kept so the observer knows which load failed.
                javaPostListMutableFlow.emit(JavaPostListEven.PostListFail(flushList, "网络异常"))
            }
        }
    }

    /**
     * Same cursor paging as getJavaPostList, filtered by the label list. This response holds
     * searchAfter, list and hasNext directly in data and adds no pinned or topic blocks.
     */
    fun getJavaTopicPostList(flushList: Boolean, javaPostListTypeBean: JavaPostListTypeBean) {
        viewModelScope.launch {
            try {
                val postType = javaPostListTypeBean.postType
                val targetUserId = javaPostListTypeBean.targetUserId
                // A null label list is sent as an empty string.
                val labelList = javaPostListTypeBean.labelList ?: ""
                if (flushList) {
                    nextSearchAfter = ""
                }
                var javaTopicPostListBean = CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java)
                    .getJavaTopicPostList(postType, targetUserId, 10, nextSearchAfter, labelList)
                if (javaTopicPostListBean.code == 0) {
                    val list : MutableList<JavaPostBean> = mutableListOf()

                    nextSearchAfter = javaTopicPostListBean.data?.searchAfter ?: ""
                    // Display type from attachments: none -> 1, several -> 3, single of file type 1 -> 2, of file type 2 -> 4
                    javaTopicPostListBean.data?.list?.forEach{
                        when {
                            it.attachments.isNullOrEmpty() -> {
                                it.postType = 1
                            }
                            it.attachments!!.size > 1 -> {
                                it.postType = 3
                            }
                            it.attachments!![0].fileType == 1 -> {
                                it.postType = 2
                            }
                            it.attachments!![0].fileType == 2 -> {
                                it.postType = 4
                            }
                            else -> {
                                it.postType = 1
                            }
                        }
                        list.add(it)
                    }

                    val isMore = javaTopicPostListBean.data?.hasNext ?: false
                    javaPostListMutableFlow.emit(JavaPostListEven.PostListSuccess(flushList, isMore, list))
                } else {
                    javaPostListMutableFlow.emit(JavaPostListEven.PostListFail(flushList, javaTopicPostListBean.message))
                }
            } catch (e: Exception) {
                javaPostListMutableFlow.emit(JavaPostListEven.PostListFail(flushList, "网络异常"))
            }
        }

    }

    /**
     * Last page number loaded successfully by getJavaMinePostList; it is separate from the cursor
     * used by the other two loaders.
     */
    var currentPage = 1
    fun getJavaMinePostList(flushList: Boolean) {
        viewModelScope.launch {
            try {
                // A refresh asks for page 1; otherwise it asks for the page after currentPage, for
                // example page 3 when currentPage is 2.
                val nextPage = if (flushList) {
                    1
                } else {
                    currentPage + 1
                }
                val myCommentList = CommonServiceFactory.getInstance().createCommonService(
                    GroupNetApiService::class.java).getMyCommentList(nextPage)
                if (myCommentList.code == 0) {
                    val list : MutableList<JavaPostBean> = mutableListOf()
                    myCommentList.data?.base?.list?.forEach {
                        // Every item gets display type 11, the same type getJavaPostList gives its
                        // pinned block.
                        it.postType = 11
                        list.add(it)
                    }
                    val isMore = myCommentList.data?.base?.hasNext?: false
                    javaPostListMutableFlow.emit(JavaPostListEven.PostListSuccess(flushList, isMore, list))
                    // The page number advances only after a successful response. After a failure,
                    // the next load asks for the same page again.
                    currentPage = nextPage
                } else {
                    javaPostListMutableFlow.emit(JavaPostListEven.PostListFail(flushList, myCommentList.message))
                }
            } catch (e: Exception) {
                javaPostListMutableFlow.emit(JavaPostListEven.PostListFail(flushList, "网络异常"))
            }
        }
    }


}
