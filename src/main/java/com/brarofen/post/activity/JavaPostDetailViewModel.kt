/*
 * Fetches a post's details and share info, and sends collect, delete, share-report and browse
 * requests, each in its own viewModelScope coroutine. Each call builds a GroupNetApiService from
 * CommonServiceFactory. Results are emitted as JavaPostDetailEven values on one shared flow, which
 * the screen collects. Share-report and browse emit nothing.
 */
package com.brarofen.post.activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupNetApiService

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class JavaPostDetailViewModel(application: Application) : AndroidViewModel(application) {
	/**
	 * This flow has no replay or buffer, so emit waits for collectors. Events emitted while
	 * nothing is collecting are lost, so the UI should subscribe before starting requests.
	 */
	private val javaPostDetailMutableFlow = MutableSharedFlow<JavaPostDetailEven>()
	val javaPostDetailFlow: SharedFlow<JavaPostDetailEven> = javaPostDetailMutableFlow.asSharedFlow()

	fun getJavaPostDetailInfo(postId: String) {
		viewModelScope.launch {
			try {
				val groupNetApiService =
					CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
				val postDetailBean = groupNetApiService.getJavaPostDetail(postId)
				// Success needs code 0 and non-null data. Anything else emits PostDetailFail with
				// the server message, which may be null.
				if (postDetailBean.code == 0 && postDetailBean.data != null) {
					postDetailBean.data?.run {

						// Post type is derived from the attachment count and the first attachment's file type
						this.postType = when {
							attachments == null -> 1
							attachments!!.isEmpty() -> 1
							attachments!!.size > 1 -> 3
							else -> {
								when {
									attachments!![0].fileType == 1 -> 2
									attachments!![0].fileType == 2 -> 4
									else -> 1
								}
							}
						}
					}
					// The whole response bean is emitted, with the postType just written into its
					// data.
					javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailSuccess(javaPostDetailBean = postDetailBean))
				} else {
					javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail(errorMsg = postDetailBean.message))

				}

			} catch (e: Exception) {
				// Any thrown exception becomes a failure event with a fixed message.
				javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail(errorMsg = "网络异常"))
			}
		}
	}

	fun getJavaShareInfo(mPostId: String) {
		viewModelScope.launch {
			try {
				val createCommonService =
					CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
				// A non-numeric id makes toLong throw, and the catch below turns that into a Toast
				// event.
				val shareInfo = createCommonService.getJavaShareInfo(mPostId.toLong())
				if (shareInfo.code == 0 && shareInfo.data != null) {
					javaPostDetailMutableFlow.emit(
						JavaPostDetailEven.PostShareInfoSuccess(
							javaShareInfo = shareInfo.data!!
						)
					)
				} else {
					// A null server message falls back to the same fixed text used when an
					// exception is thrown.
					javaPostDetailMutableFlow.emit(
						JavaPostDetailEven.Toast(
							message = shareInfo.message ?: "网络异常"
						)
					)

				}
			} catch (e: Exception) {
				e.printStackTrace()
				javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast("网络异常"))
			}
		}
	}
 fun postShareReport(mPostId: Long) {
		viewModelScope.launch {
			try {
				val createCommonService =
					CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
				// The response is not inspected, and no event is emitted.
				createCommonService.getShareReport(id = mPostId)
			} catch (e: Exception) {
				// Failures are ignored
			}
		}
	}

	fun addBrowse(mPostId: Long) {
		viewModelScope.launch {

			try {
				val commonService =
					CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
				commonService.addBrowse(postId = mPostId)
			} catch (e: Exception) {
				// Failures are ignored
			}
		}
	}
	fun postShareCollect(postId: Long, collect: Int) {
		viewModelScope.launch {
			try {
				val createCommonService =
					CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
				val shareInfo = createCommonService.shareJavaCollect(postId, collect)
				// Only code 0 counts as success. The event echoes the collect value back. On
				// failure, the message is picked by collect == 1 versus any other value.
				if (shareInfo.code == 0) {
					javaPostDetailMutableFlow.emit(
						JavaPostDetailEven.PostShareCollectSuccess(
							typeCollect = collect
						)
					)
				} else {
					javaPostDetailMutableFlow.emit(
						JavaPostDetailEven.Toast(
							message = if (collect == 1) "收藏失败" else "取消收藏失败"
						)
					)
				}
			} catch (e: Exception) {
				javaPostDetailMutableFlow.emit(
					JavaPostDetailEven.Toast(
						message = if (collect == 1) "收藏失败" else "取消收藏失败"
					)
				)
			}
		}
	}

	fun postDelete(postId: Long, type: Int) {
		viewModelScope.launch {
			try {
				val createCommonService =
					CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
				val shareInfo = createCommonService.shareJavaDelete(postId, type)
				// The event echoes type back. A non-zero code or an exception gives the same fixed
				// Toast text.
				if (shareInfo.code == 0) {
					javaPostDetailMutableFlow.emit(
						JavaPostDetailEven.PostShareDeleteSuccess(
							type = type
						)
					)
				} else {
					javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast(message = "删除失败"))
				}
			} catch (e: Exception) {
				javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast(message = "删除失败"))
			}
		}
	}

	/**
	 * Fields are var, so a collector can modify an event it receives.
	 */
	sealed class JavaPostDetailEven {
		data class Toast(var message: String) : JavaPostDetailEven()
		data class PostDetailFail(var errorMsg: String?) : JavaPostDetailEven()
		data class PostDetailSuccess(var javaPostDetailBean: JavaPostDetailBean) :
			JavaPostDetailEven()

		data class PostShareInfoSuccess(var javaShareInfo: SharedInfoBeanV2.DataBean) :
			JavaPostDetailEven()
		data class PostShareCollectSuccess(var typeCollect: Int) : JavaPostDetailEven()

		data class PostShareDeleteSuccess(var type: Int) : JavaPostDetailEven()

	}
}
