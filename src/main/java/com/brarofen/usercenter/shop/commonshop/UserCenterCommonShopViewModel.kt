/*
 * Loads shop data through the repository in viewModelScope coroutines and publishes it to the UI
 * through three flows. The product list goes into a StateFlow that always holds the latest
 * combined state, including a success flag. Per-type details and balance refreshes go out as
 * one-shot SharedFlow events. Each failure shows any non-empty error message as a toast and then
 * publishes an empty result, so collectors still get an outcome.
 */
package com.brarofen.usercenter.shop.commonshop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.shop.repository.UserCenterShopRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserCenterCommonShopViewModel : ViewModel() {

    private val userCenterShopResp = UserCenterShopRepository

    /**
     * Starts from the default state, with success at -1 and no data, so collectors see a value
     * before any request finishes.
     */
    private val _uiViewState = MutableStateFlow(UserCenterShopUiViewState())
    val uiViewState = _uiViewState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current collectors take the value. Values
     * emitted while nothing collects are dropped, so a late collector never sees past results.
     */
    private val _uiSubViewState = MutableSharedFlow<UserCenterShopTypeUiViewState>()
    val uiSubViewState = _uiSubViewState.asSharedFlow()

    /**
     * Kept apart from _uiSubViewState even though both carry per-type results, so a balance
     * refresh never reaches collectors of the detail stream.
     */
    private val _balanceViewState = MutableSharedFlow<UserCenterShopTypeUiViewState>()
    val balanceViewState = _balanceViewState.asSharedFlow()

    /**
     * 获取商品信息
     */
    fun getShopInfo(basicInfo: Boolean) {
        // The request runs in viewModelScope, so clearing the ViewModel cancels it and no state
        // update follows.
        viewModelScope.launch {
            when (val result = userCenterShopResp.getShopInfo()) {
                is Success -> {
                    _uiViewState.update {
                        // basicInfo is written only here on success; a failure leaves its previous
                        // value in place.
                        it.copy(shoppingServiceDataResp = result.get(), success = 1, basicInfo = basicInfo)
                    }
                }
                is Failure -> {
                    val exc = result.exception as NetAppException
                    // The toast appears only for a non-null, non-empty message; the state below is
                    // updated either way.
                    if (exc.message.isNullOrEmpty().not()) {
                        BaseToastUtils.getInstance().showToast(exc.message)
                    }
                    _uiViewState.update {
                        // Failure sets success to 0 and drops any earlier list, so the UI can tell
                        // a failed load from the untouched -1 state.
                        it.copy(shoppingServiceDataResp = null, success = 0)
                    }
                }
            }
        }
    }


    fun clearUiState() {
        // Returns the flag to -1 and clears the data, while basicInfo keeps its last value.
        _uiViewState.update {
            it.copy(shoppingServiceDataResp = null, success = -1)
        }
    }

    /**
     * 根据类型获取商品详情
     */
    fun getShopInfoByType(type: String, navi: String) {
        viewModelScope.launch {
            // This and refresBanlance call the same repository method with the same arguments;
            // only the flow that receives the result differs.
            when (val result = userCenterShopResp.getShopInfoByType(type, navi)) {
                is Success -> _uiSubViewState.emit(UserCenterShopTypeUiViewState(result.get()))
                is Failure -> {
                    val exc = result.exception as NetAppException
                    if (exc.message.isNullOrEmpty().not()) {
                        BaseToastUtils.getInstance().showToast(exc.message)
                    }
                    // A failure still emits, with null data, so each finished request produces
                    // exactly one value on this flow.
                    _uiSubViewState.emit(UserCenterShopTypeUiViewState(null))
                }
            }
        }
    }


    fun refresBanlance(type: String, navi: String) {
        viewModelScope.launch {
            when (val result = userCenterShopResp.getShopInfoByType(type, navi)) {
                is Success -> _balanceViewState.emit(UserCenterShopTypeUiViewState(result.get()))
                is Failure -> {
                    val exc = result.exception as NetAppException
                    if (exc.message.isNullOrEmpty().not()) {
                        BaseToastUtils.getInstance().showToast(exc.message)
                    }
                    // As in the detail request, null data marks a failed balance refresh.
                    _balanceViewState.emit(UserCenterShopTypeUiViewState(null))
                }
            }
        }
    }
}
