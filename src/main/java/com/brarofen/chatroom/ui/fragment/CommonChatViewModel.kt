/*
 * Loads the wolf game match categories through MatchWolfGameRepo in viewModelScope and exposes
 * them as LiveData. A successful, non-empty result replaces the held list. An empty result or a
 * failure shows a toast instead.
 */
package com.brarofen.chatroom.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.WolfGameTypeBean
import com.brarofen.chatroom.data.MatchWolfGameRepo
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success

import kotlinx.coroutines.launch

class CommonChatViewModel : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = _loading

    /**
     * 狼人杀匹配游戏分类
     */
    private val _matchGameLiveData = MutableLiveData<List<WolfGameTypeBean.DataBean>>()
    val matchGameLiveData: LiveData<List<WolfGameTypeBean.DataBean>> = _matchGameLiveData
    fun getCurMatchGameData() = _matchGameLiveData.value
    /**
     * True only when a list has been posted and it has at least one entry. A null value before the
     * first successful load counts as no data.
     */
    fun isHaveMatchGameData(): Boolean {
        return _matchGameLiveData.value.let {
            !(it.isNullOrEmpty())
        }
    }

    /**
     * Each call starts a new coroutine. Only a non-empty success writes the LiveData, so after an
     * empty success or a failure the previously loaded list stays in place.
     */
    fun getWolfMatchGameCategory() {
        viewModelScope.launch {
            val defaultErrorMsg = "匹配数据异常"
            val result = MatchWolfGameRepo.getWolfMatchGameCategory()
            when (result) {
                is Success -> {
                    val successData = result.get()
                    if (successData.isNullOrEmpty()) {
                        BaseToastUtils.show(defaultErrorMsg)
                    } else {
                        _matchGameLiveData.value = successData
                    }
                }

                is Failure -> {
                    // The failure's own message is shown when it has one. The default text is used
                    // only when that message is null.
                    BaseToastUtils.show((result.exception as NetAppException).message ?: defaultErrorMsg)
                }
            }
        }
    }

}
