/*
 * Keeps the captain service list's UI state and changes it when a CloseCaptainQualificationUpdate
 * arrives on EventBus. The success flag works as a one-shot event: the view reacts to it, then
 * calls closeCaptainQualificationSuccessEvent to clear it while the button stays hidden.
 */
package com.brarofen.usercenter.mine.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.usercenter.EventBus
import com.brarofen.usercenter.setting.event.CloseCaptainQualificationUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CaptainServiceListViewModel : ViewModel() {

    private val _uiViewState =
        MutableStateFlow(CaptainServiceListUiViewState())
    val uiViewState = _uiViewState.asStateFlow()

    init {
        // Collects for the ViewModel's whole life. An update emitted before this collector
        // subscribes is missed, because EventBus replays nothing.
        viewModelScope.launch {
            EventBus.events.filterIsInstance<CloseCaptainQualificationUpdate>()
                .collect {
                    handleCloseCaptainQualificationSuccess()
                }
        }
    }

    private fun handleCloseCaptainQualificationSuccess() {
        _uiViewState.update {
            it.copy(isShowCloseCaptainQualificationButton = false, isCloseCaptainQualificationSuccessEvent = true)
        }
    }

    /**
     * Clears only the flag. StateFlow drops a value equal to the current one, so without this
     * reset a second success would not reach the view again.
     */
    fun closeCaptainQualificationSuccessEvent() {
        _uiViewState.update {
            it.copy(isCloseCaptainQualificationSuccessEvent = false)
        }
    }
}
