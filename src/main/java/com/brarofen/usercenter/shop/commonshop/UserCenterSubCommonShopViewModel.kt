/*
 * Loads shop data from UserCenterShopRepository in viewModelScope coroutines and publishes each
 * result through its own channel: a SharedFlow of page states, a StateFlow of list state plus a
 * SharedFlow of one-shot list events, and LiveData for index data, recommend list and failures.
 * Every loader branches on Success or Failure, shows a toast when the failure message is
 * non-empty, and then signals the failure on that loader's channel. The two fragment-activity
 * getters read the index data last stored in LiveData, so they return empty lists until
 * getCommonShopIndexData has succeeded.
 */
package com.brarofen.usercenter.shop.commonshop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.FragmentActiveData
import com.brarofen.usercenter.shop.entity.RecommendListData
import com.brarofen.usercenter.shop.repository.UserCenterShopRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserCenterSubCommonShopViewModel : ViewModel() {

    private val userCenterShopResp = UserCenterShopRepository
    /**
     * Has no replay, so a collector that subscribes after an emit never sees that state.
     */
    private var _uiViewSubState = MutableSharedFlow<UserCenterShopSubUiViewState>()
    val uiViewSubState: SharedFlow<UserCenterShopSubUiViewState> =
        _uiViewSubState.asSharedFlow()

    /**
     * Starts at Init and keeps only the latest list state; a new collector gets the current value
     * at once.
     */
    private var _subShopListState = MutableStateFlow<SubShopListUiState>(SubShopListUiState.Init)
    val subShopListState: SharedFlow<SubShopListUiState> = _subShopListState.asSharedFlow()

    /**
     * Events are kept apart from state, so FinishLoad can be sent on both success and failure
     * without changing the list state.
     */
    private var _subShopListEvent = MutableSharedFlow<SubShopListEvent>()
    val subShopListEvent: SharedFlow<SubShopListEvent> = _subShopListEvent.asSharedFlow()


    private val _commonShopIndexData = MutableLiveData<CommonShopIndexData>()
    val commonShopIndexData: LiveData<CommonShopIndexData> = _commonShopIndexData

    private val _recommendListData = MutableLiveData<RecommendListData>()
    val recommendListData: LiveData<RecommendListData> = _recommendListData

    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveDataLiveData

    fun getShopInfoByType(type: String, navi: String) {
        viewModelScope.launch {
            userCenterShopResp.getShopInfoByType(type, navi).let {
                when (it) {
                    is Success -> {
                        val resp = it.get()
                        _uiViewSubState.emit(UserCenterShopSubUiViewState(resp))
                    }
                    is Failure -> {
                        // The cast requires the repository to report failures as NetAppException;
                        // any other exception type throws here, and no state is emitted.
                        val cause = it.exception as NetAppException
                        if (!cause.message.isNullOrEmpty()) BaseToastUtils.getInstance()
                            .showToast(cause.message)
                        // A null payload still reaches observers, so they can leave their loading
                        // state on failure.
                        _uiViewSubState.emit(UserCenterShopSubUiViewState(null))
                    }
                }
            }
        }

    }

    fun getShopInfoByTypeV2(type: String, navi: String) {
        viewModelScope.launch {
            userCenterShopResp.getShopInfoByTypeV2(type, navi).let {
                when (it) {
                    is Success -> {
                        val list = it.get()
                        // Setting the state before emitting FinishLoad lets the list update before
                        // the load indicator ends.
                        _subShopListState.value = SubShopListUiState.OnSuccess(list)
                        _subShopListEvent.emit(SubShopListEvent.FinishLoad)
                    }
                    is Failure -> {
                        val cause = it.exception as NetAppException
                        if (!cause.message.isNullOrEmpty()) BaseToastUtils.getInstance()
                            .showToast(cause.message)
                        // On failure only the event is sent, and the last successful list state
                        // stays in place.
                        _subShopListEvent.emit(SubShopListEvent.FinishLoad)
                    }
                }
            }
        }
    }

    fun getCommonShopIndexData(isFirstGetData: Boolean) {
        viewModelScope.launch {
            userCenterShopResp.getCommonShopIndex().let {
                when (it) {
                    is Success -> {
                        it.get().apply {
                            // The caller's flag is written onto the returned object before it is
                            // published, so observers get it together with the data.
                            this.isFirstGetData = isFirstGetData
                            _commonShopIndexData.value = this
                        }
                    }
                    is Failure -> {
                        val cause = it.exception as NetAppException
                        if (!cause.message.isNullOrEmpty()) BaseToastUtils.getInstance()
                            .showToast(cause.message)
                        // This failure LiveData is shared with getRecommendListData_2, so one
                        // observer receives failures from both loaders.
                        _failureLiveDataLiveData.value = cause
                    }
                }
            }
        }
    }

    fun getRecommendListData_2() {
        viewModelScope.launch {
            userCenterShopResp.getRecommendList().let {
                when (it) {
                    is Success -> {
                        it.get().run {
                            _recommendListData.value = this
                        }
                    }
                    is Failure -> {
                        val cause = it.exception as NetAppException
                        if (!cause.message.isNullOrEmpty()) BaseToastUtils.getInstance()
                            .showToast(cause.message)
                        _failureLiveDataLiveData.value = cause
                    }
                }
            }
        }
    }

    fun getCarFragmentActivitiesInfo(): List<FragmentActiveData> {
        // The safe call yields null when no index data has arrived yet, and isNullOrEmpty treats
        // that like an empty list. For example, before the first successful load this returns
        // emptyList().
        return if (_commonShopIndexData.value?.fragmentActive.isNullOrEmpty()) {
            emptyList()
        } else {
            _commonShopIndexData.value?.fragmentActive ?: emptyList()
        }
    }

    fun getRoleFragmentActivitiesInfo(): List<FragmentActiveData> {
        // Same rule as the car getter, applied to roleFagmentActive.
        return if (_commonShopIndexData.value?.roleFagmentActive.isNullOrEmpty()) {
            emptyList()
        } else {
            _commonShopIndexData.value?.roleFagmentActive ?: emptyList()
        }
    }

}
