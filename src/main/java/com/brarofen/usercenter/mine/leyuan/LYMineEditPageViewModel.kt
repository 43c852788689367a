/*
 * Runs the profile edit page's network calls through LYCenterRepository and publishes each outcome
 * into one EditUiViewState held in a MutableStateFlow, which the page reads through
 * getUiViewState. Each request method launches a coroutine in viewModelScope and branches on the
 * Success or Failure result. On success it copies the returned data or the caller's input into
 * state. On failure it shows a toast, records a false flag, or both. Every write goes through
 * update with copy, so each request changes only its own fields and leaves the others as they
 * were. clearUiViewState puts those fields back to their empty values once the page has consumed
 * them.
 */
package com.brarofen.usercenter.mine.leyuan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity
import com.brarofen.usercenter.mine.leyuan.repository.LYCenterRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import okhttp3.RequestBody

class LYMineEditPageViewModel : ViewModel() {

    /**
     * The repository is a Kotlin object, so every instance of this ViewModel shares the same one.
     */
    private val lyPersonPageResp: LYCenterRepository = LYCenterRepository

    private val _uiViewState: MutableStateFlow<EditUiViewState> = MutableStateFlow(EditUiViewState())
    /**
     * This is the read-only view of _uiViewState, so the page can collect the state but cannot
     * write to it.
     */
    private val uiViewState: StateFlow<EditUiViewState> = this._uiViewState.asStateFlow()

    fun getUiViewState(): StateFlow<EditUiViewState> = uiViewState

    /**
     * On success, userProfileEntity is replaced with the fetched profile. On failure, nothing in
     * the state changes, and a toast appears only when the exception carries a non-empty message.
     */
    fun getAppInfoForViewModel(){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.getAppInfoForViewModel()){
                is Success<*> -> _uiViewState.update { it.copy(userProfileEntity = result.get()) }
                is Failure<*> -> {
                    val exception = (result.exception as NetAppException)
                    if(!exception.message.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(exception.message)
                }
            }
        }
    }

    /**
     * On failure, this method always shows a toast. It uses the server message when there is one
     * and a fixed fallback text otherwise, and it leaves newCardBean untouched.
     */
    fun getCardsInfoForViewModel(){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.getCardsInfoForViewModel()){
                is Success<*> ->_uiViewState.update { it.copy(newCardBean = result.get()) }
                is Failure<*> -> {
                    val exception = (result.exception as NetAppException)
                    if(!exception.message.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(exception.message)
                    else BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营")
                }
            }
        }
    }

    /**
     * isSuccessReq is shared with uploadUserProfilePhotoForViewModel. The observer therefore has
     * to check which of uploadUserAvatarEntity or uploadUserPhotoEntity changed to tell which
     * upload finished. This method shows no toast on failure. It stores an empty
     * UploadUserAvatarEntity instead.
     */
    fun uploadUserAvatarForViewModel(body: RequestBody){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.uploadUserAvatarForViewModel(body)){
                is Success<*> -> _uiViewState.update { it.copy(isSuccessReq = true, uploadUserAvatarEntity = result.get()) }
                is Failure<*> -> {
                    result.exception as NetAppException
                    _uiViewState.update { it.copy(isSuccessReq = false, uploadUserAvatarEntity = UploadUserAvatarEntity()) }
                }
            }
        }
    }

    /**
     * Failure shows the server message when it is present. It then resets uploadUserPhotoEntity to
     * an empty entity alongside isSuccessReq = false.
     */
    fun uploadUserProfilePhotoForViewModel(body: RequestBody){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.uploadUserProfilePhotoForViewModel(body)){
                is Success<*> -> _uiViewState.update { it.copy(isSuccessReq = true, uploadUserPhotoEntity = result.get()) }
                is Failure<*> -> {
                    val exception = (result.exception as NetAppException)
                    if(!exception.message.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(exception.message)
                    _uiViewState.update { it.copy(isSuccessReq = false, uploadUserPhotoEntity = UploadUserPhotoEntity()) }
                }
            }
        }
    }

    /**
     * The caller's position is passed through unchanged into deletePhotoPosition only on success,
     * so the page knows which item to remove. Failure shows a fixed toast and leaves deletePhoto
     * and deletePhotoPosition as they were.
     */
    fun deleteUserProfilePhotoForViewModel(requestBoyMap: HashMap<String, Any>, position: Int){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.deleteUserProfilePhotoForViewModel(requestBoyMap)){
                is Success<*> -> _uiViewState.update { it.copy(deletePhoto = true, deletePhotoPosition = position) }
                is Failure<*> -> {
                    result.exception as NetAppException
                    BaseToastUtils.getInstance().showToast("删除形象照失败")
                }
            }
        }
    }

    /**
     * On success, the caller's name is stored, not anything from the response.
     */
    fun editUserProfileDataForViewModel(requestBoyMap: HashMap<String, Any>, name: String) {
        viewModelScope.launch {
            when (val result = lyPersonPageResp.editUserProfileDataForViewModel(requestBoyMap)) {
                is Success<*> -> _uiViewState.update { it.copy(updateAllInfoName = name, updateAllInfo = true) }
                is Failure<*> -> {
                    val exception = (result.exception as NetAppException)
                    if(!exception.message.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(exception.message)
                    else BaseToastUtils.getInstance().showToast("保存失败，请重试")
                    // nickName is set on failure too, so the observer still sees which name was
                    // tried alongside updateAllInfo = false.
                    _uiViewState.update { it.copy(updateAllInfoName = name, updateAllInfo = false) }
                }
            }
        }
    }

    /**
     * The whole params object is stored on both outcomes, so the observer can match paramsSuccess
     * to the field that was edited. The repository receives only type, value and add.
     */
    fun updateUserInfoForViewModel(params: ModifyUserInfoParams){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.updateUserInfoForViewModel(params.type, params.value, params.add)){
                is Success<*> -> _uiViewState.update { it.copy(params = params, paramsSuccess = true) }
                is Failure<*> -> {
                    val exception = (result.exception as NetAppException)
                    _uiViewState.update { it.copy(params = params, paramsSuccess = false) }
                    // The fallback text is used only when message is null.
                    BaseToastUtils.getInstance().showToast(exception.message?:"保存失败,请稍后重试")
                }
            }
        }
    }

    /**
     * resultStr is stored as sampleProfile whether the save succeeds or fails.
     * sampleProfileSuccess tells the two cases apart.
     */
    fun saveUserSampleProfileForViewModel(uid: Int, resultStr: String){
        viewModelScope.launch {
            when(val result = lyPersonPageResp.saveUserSampleProfileForViewModel(uid, resultStr)){
                is Success<*> -> _uiViewState.update { it.copy(sampleProfile = resultStr, sampleProfileSuccess = true) }
                is Failure<*> -> {
                    result.exception as NetAppException
                    _uiViewState.update { it.copy(sampleProfile = resultStr, sampleProfileSuccess = false) }
                    BaseToastUtils.getInstance().showToast("保存失败,请稍后重试")
                }
            }
        }
    }

    /**
     * This runs synchronously rather than in a coroutine. A request still in flight can therefore
     * write its result back after the reset. deletePhotoPosition returns to -1, and
     * updateAllInfoName and sampleProfile return to empty strings.
     */
    fun clearUiViewState(){
        _uiViewState.update {
            it.copy(
                userProfileEntity = null,
                newCardBean = null,
                isSuccessReq = false,
                uploadUserAvatarEntity = null,
                uploadUserPhotoEntity = null,
                deletePhoto = null,
                deletePhotoPosition = -1,
                updateAllInfo = null,
                updateAllInfoName = "",
                params = null,
                paramsSuccess = false,
                sampleProfileSuccess = null,
                sampleProfile = ""
            )
        }
    }
}
