/*
 * Holds the account screen's UI state as a StateFlow that starts from a default
 * AccountUiViewState. The mutable flow is private, so only this class can emit and observers get
 * read-only access.
 */
package com.brarofen.usercenter.mine.leyuan

import androidx.lifecycle.ViewModel
import com.brarofen.usercenter.mine.leyuan.repository.LYCenterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LYMineAccountSettingViewModel : ViewModel() {
    private val lyPersonPageResp = LYCenterRepository

    private val _uiViewState: MutableStateFlow<AccountUiViewState> =
        MutableStateFlow(AccountUiViewState())
    val uiViewState: StateFlow<AccountUiViewState> = _uiViewState.asStateFlow()

}
