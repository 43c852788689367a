/*
 * Fetches the search configuration over the network on the view model's coroutine scope and
 * publishes the outcome as a one-off event through a shared flow that the screen collects: either
 * success with the config data or failure with a message.
 */
package com.brarofen.commonlist.txcsearch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.txcsearch.entity.TxcSearchConfigData
import com.brarofen.commonnet.CommonServiceFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TxcSearchActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * No replay and no buffer, so an event emitted while nothing is collecting is lost; collection
     * must start before calling getTxcSearchConfigInfo.
     */
    private val _txcSearchConfigMutableFlow:MutableSharedFlow<TxcSearchEven> = MutableSharedFlow()
    val txcSearchConfig: SharedFlow<TxcSearchEven> = _txcSearchConfigMutableFlow.asSharedFlow()


    sealed class TxcSearchEven {

        data class SearchConfigSuccess(var txcSearchConfigData: TxcSearchConfigData) :TxcSearchEven()

        data class SearchConfigDetailFail(var errorMsg: String?) :TxcSearchEven()
    }

    /**
     * 获取搜索配置信息
     */
    fun getTxcSearchConfigInfo(){
        viewModelScope.launch {
            try {
                val networkApi = CommonServiceFactory.getInstance()
                    .createCommonService(CommonListNetworkApi::class.java)
                val searchCfg = networkApi.getTxcSearchSettingConfig()
                // Success needs code 0 and non-null data; otherwise the server's msg, possibly
                // null, is reported.
                if (searchCfg.code==0 && searchCfg.data!=null)
                    _txcSearchConfigMutableFlow.emit(TxcSearchEven.SearchConfigSuccess(searchCfg.data))
                else
                    _txcSearchConfigMutableFlow.emit(TxcSearchEven.SearchConfigDetailFail(searchCfg.msg))
            }catch (e:Exception){
                // Any exception, including one from creating the service, becomes a fixed
                // network-error message.
                _txcSearchConfigMutableFlow.emit(TxcSearchEven.SearchConfigDetailFail("网络异常"))
            }

        }
    }

}
