/*
 * Fetches score tabs, score lists, keyword search results and the scoring permission from
 * GroupNetApiService inside viewModelScope coroutines, and reports the outcomes as
 * JavaScoreListEven values on one shared flow. Each request builds its service, treats code 0 as
 * success and emits a success or fail event. The permission request is the exception: its failures
 * show a toast and emit nothing. The flow keeps no replay, so only collectors that are already
 * active receive an event, and collection should start before any request is made.
 */
package com.brarofen.post.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.TxcHomeTabInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class JavaScoreListViewModel(application: Application) : AndroidViewModel(application) {

	/**
	 * A default MutableSharedFlow has no replay and no buffer, so emit waits for every current
	 * collector to take the event, and an event emitted while nothing collects is lost.
	 */
	private val javaScoreListMutableFlow: MutableSharedFlow<JavaScoreListEven> =
		MutableSharedFlow()
	val javaScoreListFlow = javaScoreListMutableFlow.asSharedFlow()

	//获取评分标签列表
	fun getJavaScoreTabList() {
		viewModelScope.launch {
			try {
				val service = CommonServiceFactory.getInstance()
					.createCommonService(GroupNetApiService::class.java)
				val requestData = service.getScoreTab()
				// Success needs code 0 and a non-null tabInfos. Code 0 with missing data also
				// becomes ScoreTabFail, using the server message or an empty string.
				if (requestData.code == 0 && requestData.data !=null && requestData.data?.tabInfos !=null) {
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreTabSuccess(tabs = requestData.data!!.tabInfos!!))
				}else{
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreTabFail(errorMsg = requestData.message?:""))
				}
			}catch (e:Exception){
				// Any thrown exception, such as a failed call or a parsing error, maps to a fixed
				// network-error message.
				javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreTabFail(errorMsg = "网络异常"))
			}
		}
	}


	//获取评分列表
	fun getJavaScoreList(tabId:Int,current:Int,sortBy:Int){
		viewModelScope.launch {
			try {
				val service = CommonServiceFactory.getInstance()
					.createCommonService(GroupNetApiService::class.java)
				val requestData = service.getRateList(tabId,current,sortBy)
				// Only code 0 counts as success. A null data or base still yields an empty list, a
				// count of 0 and isMore false.
				if (requestData.code == 0 ) {
					val list = ArrayList<JavaPostBean>()
					// Each post is tagged postType 12 and given the rateInfoBeans entry with the
					// same postCommentId. If several entries match, the last one wins. A post with
					// no match keeps whatever score it already had.
					requestData.data?.base?.list?.forEach {
						it.postType = 12
						requestData.data?.base?.rateInfoBeans?.forEach {rateInfo->
							if(it.postCommentId == rateInfo.postCommentId){
								it.score = rateInfo
							}
						}
						list.add(it)
					}
					val count = requestData.data?.base?.count ?:0
					val isMore = requestData.data?.base?.hasNext ?:false
					// An empty keyWords marks this as a plain list result rather than a search.
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreListSuccess(listData = list, keyWords = "", scoreCount = count, isMore = isMore))
				}else{
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreListFail(errorMsg = requestData.message, keyWords = ""))
				}
			}catch (e:Exception){
				javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreListFail(errorMsg = "网络异常", keyWords = ""))
			}
		}
	}


	//搜索评分列表
	fun searchScoreList(tabId:Int,current:Int,keyWords:String){
		viewModelScope.launch {
			try {
				val service = CommonServiceFactory.getInstance()
					.createCommonService(GroupNetApiService::class.java)
				// Posts are merged with their scores the same way as in getJavaScoreList. The
				// event carries keyWords so the UI can tell search results apart, and scoreCount
				// is always 0 here.
				val requestData = service.searchScoreList(tabId,current,keyWords)
				if (requestData.code == 0 ) {
					val list = ArrayList<JavaPostBean>()
					requestData.data?.base?.list?.forEach {
						it.postType = 12
						requestData.data?.base?.rateInfoBeans?.forEach {rateInfo->
							if(it.postCommentId == rateInfo.postCommentId){
								it.score = rateInfo
							}
						}
						list.add(it)
					}
					val isMore = requestData.data?.base?.hasNext ?:false
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreListSuccess(listData = list, keyWords = keyWords, scoreCount = 0, isMore = isMore))
				}else{
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreListFail(errorMsg = requestData.message, keyWords = keyWords))
				}
			}catch (e:Exception){
				javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreListFail(errorMsg = "网络异常", keyWords = keyWords))
			}
		}
	}



	//请求评分权限
	fun reqAuthority(){
		viewModelScope.launch {
			try {
				val service = CommonServiceFactory.getInstance()
					.createCommonService(GroupNetApiService::class.java)
				val requestData = service.getAuthority()
				// A collector only hears about success. A non-zero code or an exception shows a
				// toast instead.
				if (requestData.code == 0){
					javaScoreListMutableFlow.emit(JavaScoreListEven.ScoreAuthoritySuccess(hasAuthority = requestData.data,errorMsg = requestData.message))
				}else{
					BaseToastUtils.getInstance().showToast(requestData.message?:"")
				}
			}catch (e:Exception){
				BaseToastUtils.getInstance().showToast("网络异常")
			}
		}
	}

	/** 评分列表事件*/
	sealed class JavaScoreListEven {
		/**
		 * The ScoreList events carry keyWords, which is empty for plain lists, so one collector
		 * can route both list and search results.
		 */
		data class ScoreTabSuccess(var tabs: List<TxcHomeTabInfo>) : JavaScoreListEven()
		data class ScoreTabFail(var errorMsg: String) : JavaScoreListEven()
		data class ScoreListSuccess(var listData: List<JavaPostBean>,val keyWords:String,val scoreCount:Int,val isMore:Boolean) :
			JavaScoreListEven()

		data class ScoreListFail(var errorMsg: String,val keyWords:String) : JavaScoreListEven()
		data class ScoreAuthoritySuccess(var hasAuthority:Boolean,var errorMsg:String):JavaScoreListEven()
	}
}
