/*
 * Loads the daily task list and claims a task's prize through LeyuanRepository, each call in its
 * own viewModelScope coroutine, and publishes the results on two shared flows. A failure with a
 * non-empty message shows a toast. A failed list load still emits an empty response, while a
 * failed claim emits nothing.
 */
package com.brarofen.game.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.game.bean.LYDailyTaskListResp
import com.brarofen.game.bean.LYReceiverPrizeResp
import com.brarofen.game.ui.repository.LeyuanRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LeyuanDailyTaskViewModel : ViewModel() {

    private val leyuanRepository = LeyuanRepository
    /**
     * With no replay or buffer, a value emitted while nothing is collecting is dropped, so
     * observers must start collecting before getDailyTask or getDailyTaskReceivePrize is called.
     */
    private val _uiViewState = MutableSharedFlow<LYDailyTaskListResp>()
    val uiViewState: SharedFlow<LYDailyTaskListResp> = _uiViewState.asSharedFlow()

    private val _uiViewReceiverState = MutableSharedFlow<LYReceiverPrizeResp>()
    val uiViewReceiverState: SharedFlow<LYReceiverPrizeResp> = _uiViewReceiverState.asSharedFlow()


    fun getDailyTask() {
        viewModelScope.launch {
            when (val result = leyuanRepository.getDailyTask()) {
                is Success -> _uiViewState.emit(result.get())
                is Failure -> {
                    val appException = (result.exception as NetAppException)
                    if (appException.message?.isNotEmpty() == true) {
                        BaseToastUtils.getInstance()
                            .showToast(appException.message)
                    }
                    // Emit an empty response so observers can leave the loading state
                    _uiViewState.emit(LYDailyTaskListResp(null, null, null))
                }
            }
        }
    }

    /**
     * Only a successful claim reaches uiViewReceiverState, so when a claim fails the screen gets
     * nothing beyond the toast.
     */
    fun getDailyTaskReceivePrize(type: Int, taskId: Int) {
        viewModelScope.launch {
            when (val result = leyuanRepository.getDailyTaskReceivePrize(type, taskId)) {
                is Failure -> {
                    val appException = (result.exception as NetAppException)
                    if (appException.message?.isNotEmpty() == true) {
                        BaseToastUtils.getInstance()
                            .showToast(appException.message)
                    }
                }
                is Success -> _uiViewReceiverState.emit(result.get())
            }
        }
    }
}
