/*
 * Loads shop data through UserCenterShopRepository and exposes the results to the UI through three
 * flows. A full shop load goes into a StateFlow that holds the latest state. Requests by type and
 * navi emit one-off events on one of two SharedFlows. Every request runs in viewModelScope, and on
 * failure a non-empty error message is shown as a toast. After a failure, the flow still receives
 * null data, so collectors always get a result.
 */
package com.brarofen.usercenter.wolf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.shop.repository.UserCenterShopRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserCenterWolfShopViewModel: ViewModel() {

    private val userCenterShopResp = UserCenterShopRepository

    /**
     * Starts from a default state. Every later change copies the current value, so fields that a
     * call does not pass keep their previous values.
     */
    private val _uiViewState = MutableStateFlow<UserCenterShopUiViewState>(
        UserCenterShopUiViewState()
    )

    val uiViewState: StateFlow<UserCenterShopUiViewState>
        get() = _uiViewState.asStateFlow()

    /**
     * With no replay, emit suspends until current collectors take the value. A value emitted while
     * nothing is collecting is dropped rather than stored.
     */
    private val _uiSubViewState = MutableSharedFlow<UserCenterShopTypeUiViewState>()
    val uiSubViewState: SharedFlow<UserCenterShopTypeUiViewState>
        get() = _uiSubViewState.asSharedFlow()


    /**
     * Kept apart from uiSubViewState so that balance refreshes reach only their own collectors,
     * even though both use the same repository call.
     */
    private val _balanceViewState = MutableSharedFlow<UserCenterShopTypeUiViewState>()
    val balanceViewState: SharedFlow<UserCenterShopTypeUiViewState>
        get() = _balanceViewState.asSharedFlow()


    /**
     * 获取商店商品信息
     */
    fun getShopInfo(basicInfo: Boolean) {
        viewModelScope.launch {
            when (val result = userCenterShopResp.getShopInfo()) {
                is Success -> {
                    _uiViewState.update {
                        // The positional copy sets the shop data, the marker 1 and basicInfo.
                        // Failure sets the marker to 0 and clearUiState sets it to -1.
                        it.copy(result.get(), 1, basicInfo)
                    }
                }
                is Failure -> {
                    val netAppException = result.exception as NetAppException
                    // The toast needs a non-empty message, but the state update below runs either
                    // way.
                    if (netAppException.message.isNullOrEmpty().not()) {
                        BaseToastUtils.getInstance().showToast(netAppException.message)
                    }
                    _uiViewState.update {
                        // With only two arguments, the third field keeps the basicInfo of the
                        // earlier state.
                        it.copy(null, 0)
                    }
                }
            }
        }
    }

    /**
     * 清除绑定的UI数据
     */
    fun clearUiState() = _uiViewState.update {
        it.copy(null, -1)
    }

    /**
     * 获取商店商品 by type
     */
    fun getShopInfoByType(type: String, navi: String) {
        viewModelScope.launch {
            when(val result = userCenterShopResp.getShopInfoByType(type, navi)) {
                is Success -> _uiSubViewState.emit(UserCenterShopTypeUiViewState(result.get()))
                is Failure -> {
                    val netAppException = result.exception as NetAppException
                    if (netAppException.message.isNullOrEmpty().not()) {
                        BaseToastUtils.getInstance().showToast(netAppException.message)
                    }
                    // The null payload tells collectors that the request ended without data.
                    _uiSubViewState.emit(UserCenterShopTypeUiViewState(null))
                }
            }
        }
    }


    fun getShopInfoByTypeV2(type: String, navid: String) {

    }

    /**
     * 重新获取商品数据以更新页面金额
     */
    fun refresBanlance(type: String, navi: String) {
        viewModelScope.launch {
            // Same request as getShopInfoByType, but the result goes to _balanceViewState instead.
            when (val result = userCenterShopResp.getShopInfoByType(type, navi)) {
                is Success -> _balanceViewState.emit(UserCenterShopTypeUiViewState(result.get()))
                is Failure -> {
                    val netAppException = result.exception as NetAppException
                    if (netAppException.message.isNullOrEmpty().not()) {
                        BaseToastUtils.getInstance().showToast(netAppException.message)
                    }
                    _balanceViewState.emit(UserCenterShopTypeUiViewState(null))
                }
            }
        }
    }
}
