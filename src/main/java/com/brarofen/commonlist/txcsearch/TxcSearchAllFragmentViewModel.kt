/*
 * Loads recommended entries and paged keyword search results from the common list network API and
 * publishes each outcome as a TxcSearchAllEven on a shared flow. Each request runs in
 * viewModelScope, and every outcome, including a caught exception, ends in exactly one emitted
 * event. Search state (searchAfter, hasNext) is kept between calls so the next getTxcSearchList
 * call continues from the last response.
 */
package com.brarofen.commonlist.txcsearch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResult
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResultData
import com.brarofen.commonnet.CommonServiceFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcSearchAllFragmentViewModel(application: Application) : AndroidViewModel(application) {
    var searchInfoType = 0  //搜索页面类型
        private set
    /**
     * With no replay or buffer, events emitted while nothing collects are lost, so the UI must
     * collect before triggering a request.
     */
    private val _txcSearchResultMutableFlow = MutableSharedFlow<TxcSearchAllEven>()
    val txcSearchResult = _txcSearchResultMutableFlow.asSharedFlow()
    var page: Int = 1
    var pageSize: Int = 20
    /**
     * Cursor sent with each search request; it starts empty and is replaced only after a
     * successful response.
     */
    var searchAfter: String = ""
    var hasNext = true

    fun getTxcSearchRecList() {
        viewModelScope.launch {
            try {
                val txcSearchResultRecBean=CommonServiceFactory.getInstance().createCommonService(CommonListNetworkApi::class.java).getTxcSearchRecInfoList()
                val data = txcSearchResultRecBean.data
                // Success needs both code 0 and non-null data; otherwise the server msg, possibly
                // null, is forwarded as the failure text.
                if (txcSearchResultRecBean.code==0 && data != null){
                    _txcSearchResultMutableFlow.emit(TxcSearchAllEven.SearchResultRecSuccess(txcSearchResultData = data))
                }else{
                    _txcSearchResultMutableFlow.emit(TxcSearchAllEven.SearchResultFail(errorMsg = txcSearchResultRecBean.msg))

                }


            }catch (e: Exception){
                _txcSearchResultMutableFlow.emit(TxcSearchAllEven.SearchResultFail(errorMsg = "网络异常"))
            }
        }
    }


    fun getTxcSearchList(kw: String) {
        viewModelScope.launch {
            try {
                val txcSearchResultBean =
                    CommonServiceFactory.getInstance().createCommonService(CommonListNetworkApi::class.java)
                        .getTxcSearchResultList(searchInfoType, page, pageSize, kw, searchAfter)
                val data = txcSearchResultBean.data
                if (txcSearchResultBean.code == 0 && data != null) {
                    // A null cursor from the server becomes an empty string, so the next request
                    // is sent with no cursor.
                    searchAfter = data.searchAfter ?: ""
                    // hasNext is updated only on success, so a failed call leaves the previous
                    // value.
                    hasNext = data.hasNext
                    _txcSearchResultMutableFlow.emit(TxcSearchAllEven.SearchResultSuccess(txcSearchResultData = data))
                } else {
                    _txcSearchResultMutableFlow.emit(TxcSearchAllEven.SearchResultFail(errorMsg = txcSearchResultBean.msg))
                }

            } catch (e: Exception) {
                _txcSearchResultMutableFlow.emit(TxcSearchAllEven.SearchResultFail(errorMsg = "网络异常"))
            }


        }
    }


    sealed class TxcSearchAllEven {
        data class SearchResultFail(var errorMsg: String?) : TxcSearchAllEven()
        data class SearchResultSuccess(var txcSearchResultData: TxcSearchResultData) : TxcSearchAllEven()
        /**
         * Recommendation lists may be null, unlike search result data, which the success check
         * guarantees is non-null.
         */
        data class SearchResultRecSuccess(var txcSearchResultData: List<TxcSearchResult>?) : TxcSearchAllEven()

    }
}
