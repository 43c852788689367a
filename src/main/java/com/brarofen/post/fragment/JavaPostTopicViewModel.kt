/*
 * Loads pages of Java posts for a post type and target user through GroupNetApiService and
 * publishes each outcome as a success or failure event on a shared flow. Passing flushList as true
 * restarts from the first page by clearing the stored cursor; otherwise the cursor from the last
 * successful response continues the list. The flow has no replay, so events emitted while no
 * collector is active are lost.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostListBean
import com.brarofen.post.bean.JavaPostListTypeBean

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class JavaPostTopicViewModel : ViewModel() {

    private val javaPostTopicListMutableFlow = MutableSharedFlow<JavaPostTopicListEven>()
    val javaPostTopicListFlow: SharedFlow<JavaPostTopicListEven> = javaPostTopicListMutableFlow.asSharedFlow()
    /**
     * Paging cursor shared by every call; empty asks for the first page.
     */
    private var nextSearchAfter = ""

    /**
     * Each call launches its own coroutine, so overlapping calls read and overwrite the same
     * cursor in whatever order their responses arrive.
     */
    fun getJavaTopicPostList(flushList: Boolean, javaPostListTypeBean: JavaPostListTypeBean) {
        viewModelScope.launch {
            try {
                val postType = javaPostListTypeBean.postType
                val targetUserId = javaPostListTypeBean.targetUserId
                if (flushList) {
                    nextSearchAfter = ""
                }
                val response: JavaPostListBean =
                    CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                        .getJavaPostList(postType, targetUserId, 10, nextSearchAfter, "1")
                if (response.code == 0) {
                    val javaPostListData = ArrayList<JavaPostBean>()
                    // A missing cursor becomes empty, so the following call starts again from the
                    // first page.
                    nextSearchAfter = response.data?.base?.searchAfter ?: ""
                    response.data?.base?.list?.let { listData -> for (bean in listData) {javaPostListData.add(bean) } }
                    // When the response does not say, the list is treated as having no further
                    // pages.
                    val hasNext = response.data?.base?.hasNext ?: false
                    javaPostTopicListMutableFlow.emit(JavaPostTopicListEven.TopicListSuccess(flushList, hasNext,javaPostListData))
                } else {
                    // The cursor is left unchanged on failure, so a retry requests the same page.
                    javaPostTopicListMutableFlow.emit(JavaPostTopicListEven.TopicListFail(flushList, response.message))
                }
            } catch (e: Exception) {
                // Any exception, including parse failures, reports a fixed message; flushList is
                // carried along so the receiver can tell a failed refresh from a failed load of
                // more items.
                javaPostTopicListMutableFlow.emit(JavaPostTopicListEven.TopicListFail(flushList, "网络异常"))
            }
        }
    }


    sealed class JavaPostTopicListEven{

        data class TopicListSuccess(var flushList: Boolean,var hasNext: Boolean, var listData: MutableList<JavaPostBean>) : JavaPostTopicListEven()

        data class TopicListFail(var flushList: Boolean, var errorMsg: String) : JavaPostTopicListEven()

    }



}
