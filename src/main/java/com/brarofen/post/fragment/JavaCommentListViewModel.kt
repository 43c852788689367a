/*
 * Loads one page of comments for a subject from GroupNetApiService and reports the outcome as
 * events on a shared flow that observers collect. getJavaPostList runs the request in
 * viewModelScope and emits either a failure event or a success event with the page's items.
 * currentPage keeps the last page that loaded successfully and chooses the page to request next.
 * The flow has no replay, so an event emitted while nothing is collecting is dropped.
 */
package com.brarofen.post.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostCommentBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 描述  评论列表数据
 */
class JavaCommentListViewModel(application: Application) : AndroidViewModel(application) {

    private val javaPostListMutableFlow: MutableSharedFlow<JavaCommentListEven> =
        MutableSharedFlow()
    val javaCommentListFlow: SharedFlow<JavaCommentListEven> =
        javaPostListMutableFlow.asSharedFlow()

    /**
     * Sealed, so a `when` over these events can cover every case without an else branch.
     */
    sealed class JavaCommentListEven {
        data class CommentListFail(
            val flushList: Boolean,  // 是否刷新列表 还是 加载更多
            var errorMsg: String
        ) : JavaCommentListEven()

        data class PostListSuccess(
            val flushList: Boolean,
            val isMore: Boolean,
            var listData: List<JavaPostCommentBean>,
            var lastId: String
        ) : JavaCommentListEven()

        data class Toast(var message: String) : JavaCommentListEven()

    }


    /**
     * Last page that loaded successfully. It starts at 1 and is changed only after a success
     * event.
     */
    var currentPage = 1

    /***
     * 获取评论列表的数据
     * @param flushList true 刷新列表 false加载更多
     */
    fun getJavaPostList(flushList: Boolean, postIds: String, pageCursor: String, subjectId: Int, subjectType: Int) {
        viewModelScope.launch {
            // A refresh always asks for page 1. A load-more asks for the page after the last
            // success: after page 3, it asks for 4.
            val nextPage = if (flushList) 1 else currentPage + 1
            try {
                // Requests 20 items per page.
                val result = CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java).queryJavaCommentInfoList(
                        20,
                        nextPage,
                        subjectId,
                        subjectType,
                        subjectType,
                        pageCursor,
                    )
                // A nonzero code is a failure. The server message is passed on with flushList so
                // the caller knows whether a refresh or a load-more failed, and currentPage stays
                // the same.
                if (result.code != 0) {
                    javaPostListMutableFlow.emit(
                        JavaCommentListEven.CommentListFail(
                            flushList, result.message
                        )
                    )
                    return@launch
                }
                val resultList = ArrayList<JavaPostCommentBean>()
                result.data?.list?.run {
                    for (item in this) {
                        resultList.add(item)
                    }
                }

                // A refresh that returns nothing gets one placeholder bean with commentType 1, so
                // the refreshed list is never empty.
                if (flushList && resultList.size == 0) {
                    val initEmpty = JavaPostCommentBean()
                    initEmpty.commentType = 1
                    resultList.add(initEmpty)
                }
                // When data is missing, this reports no further pages.
                val isMore = result.data?.hasNext ?: false
                val lastId = result.data?.lastId ?: ""
                javaPostListMutableFlow.emit(
                    JavaCommentListEven.PostListSuccess(
                        flushList,
                        isMore,
                        resultList,
                        lastId
                    )
                )
                // Set only after the success event is emitted. Any exception in the block,
                // including from emit, reaches the catch below, which reports a fixed
                // network-error message and leaves the page unchanged.
                currentPage = nextPage
            } catch (e: Exception) {
                // 请求失败
                javaPostListMutableFlow.emit(
                    JavaCommentListEven.CommentListFail(
                        flushList,
                        "网络异常"
                    )
                )
            }
        }
    }

}
