/*
 * Holds the screen state for a personal page as three state flows, each filled by its own
 * coroutine call to LYCenterRepository. getPersonalPageInfo sets the user info,
 * getUserWolfGameInfo sets the battle info, and getUserHomeInfo sets a home-info entity for a
 * given uid. A success writes into its flow. A failure only shows the exception message as a toast
 * when the message is non-empty, so earlier state is kept.
 */
package com.brarofen.usercenter.wolf.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.mine.leyuan.repository.LYCenterRepository
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WolfMinePageViewModel() : ViewModel() {
    private val lyPersonPageResp: LYCenterRepository = LYCenterRepository

    private val _uiViewState = MutableStateFlow(UiViewState())
    val uiViewState = _uiViewState.asStateFlow()

    private val _uiGameViewState = MutableStateFlow(UiViewState())
    val uiGameViewState = _uiGameViewState.asStateFlow()

    private var _userInfoEntity: MutableStateFlow<UserHomeInfoEntity?> = MutableStateFlow(null)
    /**
     * The backing flow starts as null, so collectors receive nothing until the first successful
     * getUserHomeInfo.
     */
    val userInfoEntity = _userInfoEntity.asStateFlow().filterNotNull()

    fun getPersonalPageInfo() {
        viewModelScope.launch {
            when (val result = lyPersonPageResp.getIndexUserInfo()) {
                is Success -> {
                    val indexUserInfoBean = result.get()
                    // copy changes only userInfo, so other fields already in the state are kept.
                    _uiViewState.update {
                        it.copy(userInfo = indexUserInfoBean)
                    }
                }

                is Failure -> {
                    // The failure's exception is cast to NetAppException before its message is
                    // read.
                    val exception = result.exception as NetAppException
                    if (!exception.message.isNullOrEmpty())
                        BaseToastUtils.getInstance().showToast(exception.message)
                }
            }
        }
    }

    fun getUserWolfGameInfo() {
        viewModelScope.launch {
            when (val result = lyPersonPageResp.getUserWolfGameInfo()) {
                is Success -> {
                    val userWolfGameInfo = result.get()
                    // Battle info lives in its own flow, so updating it does not emit a new
                    // uiViewState.
                    _uiGameViewState.update {
                        it.copy(battleInfo = userWolfGameInfo)
                    }
                }

                is Failure -> {
                    val exception = result.exception as NetAppException
                    if (!exception.message.isNullOrEmpty())
                        BaseToastUtils.getInstance().showToast(exception.message)
                }
            }
        }
    }

    fun getIsVisibleInviteItem(): Boolean {
        // Returns false while user info is still null, because a null invite_type never equals 2.
        return _uiViewState.value.userInfo?.invite_type == 2
    }

    fun getUserHomeInfo(uid: Int) {
        //联网获取
        viewModelScope.launch {
            when (val result = lyPersonPageResp.getUserHomeInfoServer(uid)) {
                is Success -> {
                    val homeInfoEntity = result.get()
                    // Each success replaces the previous entity, so the latest completed request
                    // for any uid is the one that gets emitted.
                    _userInfoEntity.value = homeInfoEntity
                }

                is Failure -> {
                    val exception = result.exception as NetAppException
                    if (!exception.message.isNullOrEmpty())
                        BaseToastUtils.getInstance().showToast(exception.message)
                }
            }
        }
    }
}
