/*
 * Loads one post's detail from GroupNetApiService, works out a numeric post type from its
 * attachments, and publishes the result as events on a shared flow for the screen to collect.
 * getJavaPostDetailInfo ends each request with a success event or a failure event carrying a
 * message. addBrowse sends a browse record and ignores the outcome. Both run in viewModelScope, so
 * clearing the ViewModel cancels any pending request.
 */
package com.brarofen.post.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * j帖子-详情 viewmodel
 */
class JavaPostTopicDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is dropped and
     * never delivered later.
     */
    private val javaPostDetailMutableFlow = MutableSharedFlow<JavaPostDetailEven>()

    val javaPostDetailFlow = javaPostDetailMutableFlow.asSharedFlow()

    fun getJavaPostDetailInfo(postId: String) {
        viewModelScope.launch {
            // A failed request is caught on its own and reported with a fixed message;
            // return@launch stops the coroutine before the bean is used.
            val javaPostDetailBean: JavaPostDetailBean = try {
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).getJavaPostDetail(postId)
            } catch (e: Exception) {
                javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail("网络异常"))
                return@launch
            }
            try {
                val javaPostDetailData = javaPostDetailBean.data
                // Success requires code 0 and non-null data; otherwise the server's message is
                // passed on, and it may be null.
                if (javaPostDetailBean.code == 0 && javaPostDetailData != null) {
                    //根据附件数量和首个附件的 fileType 设置帖子类型
                    var postType = 0
                    val attachmentList = javaPostDetailData.attachments
                    // No attachments gives 1, two or more give 3, and a single one gives 2 for
                    // fileType 1, 4 for fileType 2, and 1 otherwise.
                    if (attachmentList.isNullOrEmpty()) {
                        postType = 1
                    } else {
                        if (attachmentList.size > 1) {
                            postType = 3
                        } else {
                            val attachmentBean = attachmentList[0]
                            if (attachmentBean.fileType == 1) {
                                postType = 2
                            } else if (attachmentBean.fileType == 2) {
                                postType = 4
                            } else {
                                postType = 1
                            }
                        }
                    }
                    // The type is written into the bean's data before emitting, so the success
                    // event carries it.
                    javaPostDetailData.postType = postType
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailSuccess(javaPostDetailBean))
                } else {
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail(javaPostDetailBean.message))
                }
            } catch (e: Exception) {
                javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail("网络异常"))
            }
        }
    }

    /**
     * Any error is swallowed, so callers get no result and no failure signal.
     */
    fun addBrowse(mPostId: Long) {  //浏览
        viewModelScope.launch {
            try {
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).addBrowse(mPostId)
            } catch (e: Exception) {
            }
        }
    }

    sealed class JavaPostDetailEven {
        data class PostDetailSuccess(var javaPostDetailBean: JavaPostDetailBean) : JavaPostDetailEven()
        data class Toast(var message: String) : JavaPostDetailEven()
        data class PostDetailFail(var errorMsg: String?) : JavaPostDetailEven()
    }

}
