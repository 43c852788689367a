/*
 * Fetches the season tag list from the network and publishes the outcome as a success or failure
 * event on a shared flow for the screen to collect. getFirstHomeData resets the shared selected
 * tag id, starts the request in viewModelScope and returns at once, so results arrive only through
 * the flow.
 */
package com.brarofen.post.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaTxcLineUpTagBean
import com.brarofen.post.bean.JavaTxcLineUpTagListBean
import com.brarofen.post.utils.TxcHomeDataUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcLineUpPageFragmentViewModel : ViewModel() {

    /**
     * No replay is set, so an event emitted while nothing collects is not redelivered to later
     * collectors.
     */
    private val javaNewHomeMutableFlow = MutableSharedFlow<JavaTxcNewLineUpEven>()
    val javaNewHomeFlow: SharedFlow<JavaTxcNewLineUpEven> = javaNewHomeMutableFlow.asSharedFlow()


    /**
     * Returns null on both paths; callers must collect javaNewHomeFlow for the data.
     */
    fun getFirstHomeData(): JavaTxcNewLineUpEven.TagDataSuccess? {
        return try {
            TxcHomeDataUtils.selectLineUpTagId = 0
            viewModelScope.launch {
                val bean = reqLineupSearchTagList()
                // A null bean, which includes any request exception, is reported as a failure.
                if (bean != null && bean.code == 0) {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataSuccess(bean.data))
                } else {
                    javaNewHomeMutableFlow.emit(JavaTxcNewLineUpEven.TagDataFail("请求数据失败"))
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any exception from creating the service or making the call becomes null.
     */
    private suspend fun reqLineupSearchTagList(): JavaTxcLineUpTagListBean? {
        return try {
            CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                .getLineupSearchTagList("season")
        } catch (e: Exception) {
            null
        }
    }

    sealed class JavaTxcNewLineUpEven {
        data class TagDataSuccess(val dataTagList: List<JavaTxcLineUpTagBean>?) :
            JavaTxcNewLineUpEven()//赛季标签数据

        data class TagDataFail(var errorMsg: String) : JavaTxcNewLineUpEven()
    }
}
