/*
 * Fetches one lineup's details over the network on the view model's scope and publishes the
 * outcome as a success or failure event on a shared flow the screen collects.
 */
package com.brarofen.post.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LineupDetailViewModel(application: Application): AndroidViewModel(application) {

    sealed class LineupDetailEven {
        data class LineupDetailSuccess(var lineupDetailBean: LineupDetailBean): LineupDetailEven()
        data class LineupDetailFail(var errorMsg: String?): LineupDetailEven()
    }

    /**
     * Default settings mean no replay or buffer, so an event emitted while nothing collects is
     * lost.
     */
    private val lineupDetailMutableFlow = MutableSharedFlow<LineupDetailEven>()
    val lineupDetailFlow: SharedFlow<LineupDetailEven> = lineupDetailMutableFlow.asSharedFlow()

    /**
     * Each call starts its own request, so overlapping calls emit one event each in completion
     * order.
     */
    fun getLineupDetailInfo(lineupId: String) {
        viewModelScope.launch {
            try {
                val groupNetApiService: GroupNetApiService =
                    CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                val detailBean = groupNetApiService.getLineupDetail(lineupId)
                // Success needs code 0 and non-null data; code 0 with null data is reported as a
                // failure carrying msg.
                if (detailBean.code == 0 && detailBean.data != null) {
                    lineupDetailMutableFlow.emit(LineupDetailEven.LineupDetailSuccess(detailBean))
                } else {
                    lineupDetailMutableFlow.emit(LineupDetailEven.LineupDetailFail(detailBean.msg))
                }
            }catch (e: Exception){
                // Any thrown exception becomes a failure with this fixed message.
                lineupDetailMutableFlow.emit(LineupDetailEven.LineupDetailFail("网络异常"))
            }
        }
    }
}
