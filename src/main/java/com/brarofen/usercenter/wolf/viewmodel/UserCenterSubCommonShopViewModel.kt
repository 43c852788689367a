/*
 * Fetches user-center shop data from UserCenterShopRepository inside viewModelScope coroutines and
 * publishes each result to the UI through shared flows, a state flow or LiveData. Every request
 * handles failure the same way: it casts the exception to NetAppException, shows its message as a
 * toast when the message is non-empty, and then reports the failure through the matching channel.
 * The two activity getters read only the last value cached in commonShopIndexData, so they return
 * null until getCommonShopIndexData has succeeded.
 */
package com.brarofen.usercenter.wolf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.FragmentActiveData
import com.brarofen.usercenter.shop.entity.RecommendListData
import com.brarofen.usercenter.shop.entity.SubShoppingServiceDataResp
import com.brarofen.usercenter.shop.repository.UserCenterShopRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class UserCenterSubCommonShopViewModel : ViewModel() {

    private val userCenterShopResp=UserCenterShopRepository

    /**
     * No replay is configured, so an emission made while nothing is collecting is lost rather than
     * delivered later.
     */
    private val _uiViewSubState= MutableSharedFlow<UserCenterShopSubUiViewState>()
    val uiViewSubState: SharedFlow<UserCenterShopSubUiViewState>
        get() = _uiViewSubState

    /**
     * Collectors start from Init and then always receive the latest list state, even if they
     * subscribe after the request has finished.
     */
    private val _subShopListState = MutableStateFlow<SubShopListUiState>(SubShopListUiState.Init)
    val subShopListState : SharedFlow<SubShopListUiState>
        get() = _subShopListState

    /**
     * Carries one-off signals, kept apart from the list state so they are not replayed to new
     * collectors.
     */
    private val _subShopListEvent= MutableSharedFlow<SubShopListEvent>()
    val subShopListEvent : SharedFlow<SubShopListEvent>
        get() = _subShopListEvent

    private val _commonShopIndexData= MutableLiveData<CommonShopIndexData>()
    val commonShopIndexData :LiveData<CommonShopIndexData>
        get() = _commonShopIndexData

    private val _recommendListData = MutableLiveData<RecommendListData>()
    val recommendListData :LiveData<RecommendListData>
        get() = _recommendListData

    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData :LiveData<Throwable>
        get() = _failureLiveDataLiveData

    fun getShopInfoByType(type:String,navi:String){
        viewModelScope.launch {
            when(val data = userCenterShopResp.getShopInfoByType(type, navi)){
                is Success<SubShoppingServiceDataResp> ->{
                    _uiViewSubState.emit(UserCenterShopSubUiViewState(data.get()))
                }is Failure ->{
                    val exception = (data.exception as NetAppException)
                    if (!exception.message.isNullOrEmpty()){
                        BaseToastUtils.getInstance().showToast(exception.message)
                    }
                    // A failure still emits a state, holding null, so collectors can end their
                    // loading display; they must handle a null payload.
                    _uiViewSubState.emit(UserCenterShopSubUiViewState(null))
                }

            }
        }
    }


    /**
     * 获取商城二级界面的商品信息
     */
    fun getShopInfoByTypeV2(type:String,navi:String){
        viewModelScope.launch {
            when(val data = userCenterShopResp.getShopInfoByTypeV2(type, navi)){
                is Success ->{
                    // The state is set before FinishLoad is emitted, so a collector reacting to
                    // FinishLoad already sees the new list.
                    _subShopListState.value = SubShopListUiState.OnSuccess(data.get())
                    _subShopListEvent.emit(SubShopListEvent.FinishLoad)
                }is Failure ->{
                    val exception = (data.exception as NetAppException)
                    if (!exception.message.isNullOrEmpty()){
                        BaseToastUtils.getInstance().showToast(exception.message)
                    }
                    // On failure only FinishLoad is emitted, so the list state keeps whatever it
                    // held before, which is Init or the last successful result.
                    _subShopListEvent.emit(SubShopListEvent.FinishLoad)
                }

            }
        }
    }

    /**
     * 狼首页初始化数据
     */
    fun getCommonShopIndexData(isFirstGetData:Boolean){
        viewModelScope.launch {
            when(val data=userCenterShopResp.getCommonShopIndex()){
                is Success<CommonShopIndexData> ->{
                    // The flag is written onto the response object before it is published, so
                    // observers can tell a first load from a refresh.
                    data.get().isFirstGetData = isFirstGetData
                    _commonShopIndexData.value=data.get()
                }
                is Failure ->{
                    val exception = (data.exception as NetAppException)
                    if (!exception.message.isNullOrEmpty()){
                        BaseToastUtils.getInstance().showToast(exception.message)
                    }
                    // Index and recommend-list failures share this single LiveData, so an observer
                    // cannot tell which request failed.
                    _failureLiveDataLiveData.value=exception
                }
            }
        }
    }

    /**
     * get recommend list data
     */
    fun getRecommendListData_2(){
        viewModelScope.launch {
            when(val data=userCenterShopResp.getRecommendList()){
                is Success<RecommendListData> ->{
                    _recommendListData.value=data.get()
                }
                is Failure->{
                    val exception = (data.exception as NetAppException)
                    if (!exception.message.isNullOrEmpty()){
                        BaseToastUtils.getInstance().showToast(exception.message)
                    }
                    _failureLiveDataLiveData.value=exception
                }
            }
        }
    }



    /**
     * 狼界面获取车活动图
     */
    fun getCarFragmentActivitiesInfo(): List<FragmentActiveData>? {
        // Both a missing list and an empty list give null, so callers only ever receive a
        // non-empty list. For example, an empty fragmentActive yields null.
        if(_commonShopIndexData.value?.fragmentActive?.isNotEmpty() == true){
           return _commonShopIndexData.value?.fragmentActive
        }
        return null
    }

    /**
     * 狼界面获取角色活动图
     */
    fun getRoleFragmentActivitiesInfo(): List<FragmentActiveData>? {
        // Follows the same rule as the car getter, but reads roleFagmentActive.
        if(_commonShopIndexData.value?.roleFagmentActive?.isNotEmpty() == true){
            return _commonShopIndexData.value?.roleFagmentActive
        }
        return null
    }


}
