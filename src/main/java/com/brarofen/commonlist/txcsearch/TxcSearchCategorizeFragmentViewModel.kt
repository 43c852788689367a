/*
 * Loads paged search results from a network service and publishes each outcome as a success or
 * failure event on a shared flow. Each call to getTxcSearchList reads and updates the paging
 * fields (page, searchAfter, hasNext), so later calls continue from where earlier ones stopped. A
 * refresh resets those fields before the request.
 */
package com.brarofen.commonlist.txcsearch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.txcsearch.entity.TxcSearchResultData
import com.brarofen.commonnet.CommonServiceFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcSearchCategorizeFragmentViewModel(application: Application) :
    AndroidViewModel(application) {

    sealed class TxcSearchCategorizeEven {
        data class SearchResultSuccess(
            var txcSearchResultData: TxcSearchResultData?,
            var refresh: Boolean
        ) : TxcSearchCategorizeEven()

        data class SearchResultFail(var errorMsg: String?) : TxcSearchCategorizeEven()
    }

    var searchInfoType = 0
    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val _txcSearchResultMutableFlow: MutableSharedFlow<TxcSearchCategorizeEven> =
        MutableSharedFlow()
    val txcSearchResult: SharedFlow<TxcSearchCategorizeEven> =
        _txcSearchResultMutableFlow.asSharedFlow()
    var page: Int = 1
    var pageSize = 20
    var searchAfter: String = ""
    var hasNext: Boolean = true

    fun getTxcSearchList(kw: String, refresh: Boolean, searchType: Int) {
        // Stored before the coroutine starts, so the request uses this call's search type.
        searchInfoType = searchType
        viewModelScope.launch {
            try {
                if (refresh) {
                    // Refresh restarts from the first page with an empty cursor.
                    page = 1
                    searchAfter = ""
                }
                val txcSearchResultBean = CommonServiceFactory.getInstance().createCommonService(
                    CommonListNetworkApi::class.java
                ).getTxcSearchResultList(
                    searchInfoType,
                    page,
                    pageSize,
                    kw,
                    searchAfter
                )
                val txcSearchResultData = txcSearchResultBean.data
                // Success needs both code 0 and non-null data; anything else forwards the service
                // message, which may be null.
                if (txcSearchResultBean.code == 0 && txcSearchResultData != null) {
                    // For example, after page 1 loads, page becomes 2 for the next call.
                    page += 1
                    // A null cursor is stored as an empty string.
                    searchAfter = txcSearchResultData.searchAfter ?: ""
                    hasNext = txcSearchResultData.hasNext
                    _txcSearchResultMutableFlow.emit(
                        TxcSearchCategorizeEven.SearchResultSuccess(
                            txcSearchResultData,
                            refresh
                        )
                    )
                } else {
                    _txcSearchResultMutableFlow.emit(TxcSearchCategorizeEven.SearchResultFail(txcSearchResultBean.msg))
                }
            } catch (e: Exception) {
                // Any exception during the request becomes a failure event with this fixed
                // message.
                _txcSearchResultMutableFlow.emit(TxcSearchCategorizeEven.SearchResultFail("网络异常"))
            }
        }
    }
}
