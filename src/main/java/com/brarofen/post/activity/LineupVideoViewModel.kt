/*
 * Fetches pages of lineup videos from a group network service and publishes each outcome as an
 * event on a shared flow. Each call to getLineupVideoInfo runs in the view model's coroutine scope
 * and asks for ten items after the current searchAfter cursor. On success it stores the next
 * cursor, so the following call continues where the last one stopped. A non-zero code, missing
 * data, a missing list or a thrown exception all become a failure event instead.
 */
package com.brarofen.post.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaTxcLineupVideoBean
import com.brarofen.post.bean.TxcLineupVideoBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LineupVideoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created with no replay or buffer, so an event emitted while nobody collects is lost, and a
     * late collector sees only later events.
     */
    private val lineupVideoMutableFlow = MutableSharedFlow<LineupVideoEven>()
    val lineupVideoFlow: SharedFlow<LineupVideoEven> = lineupVideoMutableFlow.asSharedFlow()

    //搜索标志
    var searchAfter: String = ""

    fun getLineupVideoInfo(lineupId: String) {
        viewModelScope.launch {
            try {
                val service = CommonServiceFactory.getInstance()
                        .createCommonService(GroupNetApiService::class.java)
                //每次取十条
                val lineupVideo = service.getLineupVideoData(
                        lineupId.toString(), 10, searchAfter
                ) as JavaTxcLineupVideoBean
                val data = lineupVideo.data
                val txcLineupVideoBeans = data?.list
                // All three checks must pass; for example, code 0 with a null list still goes to
                // the failure branch with the server's message.
                if (lineupVideo.code == 0 && data != null && txcLineupVideoBeans != null) {
                    //记录搜索标志
                    searchAfter = data.searchAfter ?: ""
                    lineupVideoMutableFlow.emit(
                            LineupVideoEven.LineupDetailSuccess(
                                    txcLineupVideoBeans,
                                    data.hasNext
                            )
                    )
                } else {
                    lineupVideoMutableFlow.emit(LineupVideoEven.LineupDetailFail(lineupVideo.msg))
                }
            } catch (e: Exception) {
                lineupVideoMutableFlow.emit(LineupVideoEven.LineupDetailFail("网络异常"))
            }

        }

    }

    /**
     * Events observed through lineupVideoFlow; success carries the page items and whether more
     * pages exist.
     */
    sealed class LineupVideoEven {
        data class LineupDetailSuccess(
                var lineupDetailBean: List<TxcLineupVideoBean>, val hasNext: Boolean
        ) : LineupVideoEven()

        data class LineupDetailFail(
                var errorMsg: String?
        ) : LineupVideoEven()
    }

}
