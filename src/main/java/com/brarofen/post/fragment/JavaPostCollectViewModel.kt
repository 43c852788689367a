/*
 * Backs a screen listing collected lineups by fetching pages from the network service and
 * publishing each outcome as a one-shot success or failure event. It also exposes a refresh flag
 * and a day-label title as state. Callers collect javaLineupListFlow to receive each page
 * requested through getJavaPostList. updateItemTimeTitle turns a seconds timestamp into 今天, 昨天 or
 * a yyyy-MM-dd date held in itemTile.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.LineupData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class JavaPostCollectViewModel : ViewModel() {
    /**
     * Within this class the flag is only ever reset to false, through refreshComplete.
     */
    private val _isCallRefresh = MutableStateFlow(false)
    val isCallRefresh: StateFlow<Boolean> = _isCallRefresh.asStateFlow()

    private val _itemTile: MutableStateFlow<String?> = MutableStateFlow(null)
    val itemTile: StateFlow<String?> = _itemTile.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nobody is collecting are dropped, and a late
     * collector never sees earlier results.
     */
    private val javaLineupListMutableFlow = MutableSharedFlow<JavaLieupListEven>()

    val javaLineupListFlow: SharedFlow<JavaLieupListEven> = javaLineupListMutableFlow.asSharedFlow()

    fun refreshComplete() {
        _isCallRefresh.value = false
    }

    fun updateItemTimeTitle(timestamp:Long){
        // The timestamp arrives in seconds; multiplying by 1000 gives the milliseconds Date
        // expects, e.g. 1700000000 becomes 1700000000000.
        _itemTile.value = getDisplayTime(timestamp * 1000)
    }


    /**
     * 根据时间戳返回显示文本，今天/昨天/具体日期
     */
    private fun getDisplayTime(timestamp: Long): String {
        val date = Date(timestamp)
        val today = Date()
        val calendar = Calendar.getInstance()
        calendar.time = today
        val todayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val thisYear = calendar.get(Calendar.YEAR)
        // Stepping back one day also rolls the year, so yesterday's day of year and year stay a
        // matching pair, e.g. 365 or 366 and the previous year when today is January 1.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val yesterdayYear = calendar.get(Calendar.YEAR)

        // Reassigning time on the same calendar discards the earlier one-day adjustment.
        calendar.time = date
        val dateDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val dateYear = calendar.get(Calendar.YEAR)

        return when {
            // Only earlier years other than yesterday go here; later-year dates fall through to the day-of-year checks.
            dateYear < thisYear && !(dateYear == yesterdayYear && dateDayOfYear == yesterdayDayOfYear) -> {
                // 跨年日期，显示全年
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.format(date)
            }

            dateDayOfYear == todayDayOfYear -> {
                // 今天
                "今天"
            }

            // Yesterday is matched by its own year and day of year, so on January 1 the previous
            // day is shown as 昨天.
            dateYear == yesterdayYear && dateDayOfYear == yesterdayDayOfYear -> {
                // 昨天
                "昨天"
            }

            else -> {
                // 更早日期
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.format(date)
            }
        }
    }


    fun getJavaPostList(page: Int) {
        viewModelScope.launch {
            try {
                val service =
                    CommonServiceFactory.getInstance()
                        .createCommonService(GroupNetApiService::class.java)
                // Any exception from creating the service or making the request is caught below
                // and reported as 网络异常.
                val javaTxcLinupBean = service.getLineupCollectList(page)

                if (javaTxcLinupBean.code == 0) {
                    val list = javaTxcLinupBean.data.list
                    // A null list is replaced by an empty one, so success events always carry a
                    // non-null list.
                    javaLineupListMutableFlow.emit(JavaLieupListEven.LieupListSuccess(list?: mutableListOf()))
                } else {
                    // A non-zero code reports the server message, or a fixed text when that
                    // message is null.
                    javaLineupListMutableFlow.emit(JavaLieupListEven.LieupListFail(javaTxcLinupBean.msg ?: "收藏数据获取失败"))
                }
            } catch (e: Exception) {
                javaLineupListMutableFlow.emit(JavaLieupListEven.LieupListFail("网络异常"))
            }
        }
    }

    /**
     * Because the class is sealed, a when over these events only has to handle these two outcomes.
     */
    sealed class JavaLieupListEven {
        data class LieupListSuccess(var listData: List<LineupData>) : JavaLieupListEven()
        data class LieupListFail(var errorMsg: String) : JavaLieupListEven()
    }
}
