/*
 * Loads a paged lineup list for a category and season tag and publishes each outcome as an event
 * on a shared flow. getHomeLineupData sets the page counter and searchAfter cursor, then
 * reqHomeLineupList reads both fields to build the network request. On success, the response's
 * cursor replaces searchAfter and a success event carries the list and hasNext; otherwise a fail
 * event is emitted.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaTxcSearchTagLineUpBean
import com.brarofen.post.bean.LineupData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcNewLineUpFragmentViewModel : ViewModel() {
    /**
     * No replay is configured, so an event emitted while nothing collects is lost.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    // 对外提供只读的 SharedFlow 对象
    val javaNewHomeFlow: SharedFlow<JavaTxcNewLineUpEven> = javaNewHomeMutableFlow.asSharedFlow()

    var page = 1
    val pageSize = 10

    /**
     * Sent with every request; cleared to empty on refresh so the first page starts without a
     * cursor.
     */
    var searchAfter = ""//分页所需数据

    fun getHomeLineupData(refresh: Boolean,categoryId:String,seasonTag:String) {
        viewModelScope.launch {
            if (refresh) {
                page = 1
                searchAfter = ""
            } else {
                // Load-more advances from the current page, e.g. 2 becomes 3 before the request.
                page++
            }
            val result = reqHomeLineupList(categoryId,seasonTag)
            if (result != null && result.code == 0) {
                // A null cursor in the response is stored as empty, so the next request sends no
                // cursor.
                searchAfter = result.data.searchAfter ?: ""
                javaNewHomeMutableFlow.emit(
                    JavaTxcNewLineUpEven.HomeLineupDataSuccess(
                        refresh, result.data.list, result.data.hasNext
                    )
                )
            } else {
                // Rolls back the increment so the next load-more asks for the same page again,
                // never below 1. The fail event's refresh flag is the one this request was made with.
                page--
                if (page <= 0) {
                    page = 1
                }
                javaNewHomeMutableFlow.emit(
                    JavaTxcNewLineUpEven.HomeLineupDataFail(
                        refresh,
                        "请求数据失败"
                    )
                )
            }
        }
    }
    private suspend fun reqHomeLineupList(categoryId:String,seasonTag:String): JavaTxcSearchTagLineUpBean? {
        return try {
            val service =
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            val data = service.getTagLineupData(
                page,
                pageSize,
                categoryId,
                searchAfter,
                seasonTag
            )
            data
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Both events carry the refresh flag of the request that produced them.
     */
    sealed class JavaTxcNewLineUpEven {
        data class HomeLineupDataSuccess(
            val refresh: Boolean, val dataLineUp: List<LineupData>?, val hasNext: Boolean
        ) : JavaTxcNewLineUpEven()

        data class HomeLineupDataFail(
            val refresh: Boolean, var errorMsg: String
        ) : JavaTxcNewLineUpEven()
    }
}
