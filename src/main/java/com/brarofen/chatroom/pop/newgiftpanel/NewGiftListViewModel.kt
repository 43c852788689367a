/*
 * Keeps the gift tab list for the new gift panel and loads gift tab data from the chat room API.
 * getGiftListData starts a coroutine on viewModelScope. getNewGiftListTabs makes the network call
 * on the IO dispatcher and turns every outcome, including thrown exceptions, into Success or
 * Failure. Only a success is published through giftTabsBeanLiveData. Separately, callers replace
 * mList through updateGiftList and read items back by position with getCurrentGiftData.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.GiftTabsBean
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewGiftListViewModel : ViewModel() {
    /**
     * The list behind giftList, updateGiftList and getCurrentGiftData. Nothing in this class
     * changes it except updateGiftList.
     */
    private val mList = mutableListOf<GiftTabsBean.DataBean>()


    /**
     * Returns the same mutable list object, so callers see later updateGiftList changes and can
     * also change it directly.
     */
    val giftList get() = mList

    /**
     *  更新数据
     */
    fun updateGiftList(data: MutableList<GiftTabsBean.DataBean>) {
        // Clearing first makes this a replace rather than an append. Passing an empty list leaves
        // the list empty.
        mList.clear()
        mList.addAll(data)
    }

    fun getCurrentGiftData(previousSelectPos: Int): GiftTabsBean.DataBean? {
        // An out-of-range position returns null instead of throwing. For example, -1 for no
        // selection, or 5 on a 5-item list.
        if (previousSelectPos >= 0 && mList.size > previousSelectPos) {
            return mList[previousSelectPos]
        }
        return null
    }


    private val _giftTabsBeanLiveData: MutableLiveData<GiftTabsBean> = MutableLiveData()
    val giftTabsBeanLiveData: LiveData<GiftTabsBean> = _giftTabsBeanLiveData


    /**
     * 获取礼物数据
     */
    fun getGiftListData(navid: Int, platform: Int, cid: Int, tid: Int, apiver: Int) {
        viewModelScope.launch {
            when (val result = getNewGiftListTabs(navid, platform, cid, tid, apiver)) {
                is Success -> {
                    // This runs on the main thread, because viewModelScope dispatches on Main and
                    // withContext switches back after the IO work. Setting value needs the main
                    // thread.
                    _giftTabsBeanLiveData.value = result.get()
                }
                is Failure -> {
                    // A failure only shows a toast. The LiveData keeps its previous value, so
                    // observers get no update.
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                }
            }

        }
    }


    /**
     * 获取礼物列表数据
     */
    private suspend fun getNewGiftListTabs(
        navid: Int,
        platform: Int,
        cid: Int,
        tid: Int,
        apiver: Int
    ): Result<GiftTabsBean> {
        return withContext(Dispatchers.IO) {
            try {
                val kcall = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                val result: GiftTabsBean? =
                    kcall.getNewGiftListTabs(navid, platform, cid, tid, apiver)
                if (result != null) {
                    // A non-null body with an error other than 0 becomes a Failure carrying the
                    // server code and error_msg.
                    if (result.error == 0) {
                        return@withContext Success(result)
                    } else {
                        return@withContext Failure(NetAppException(null, result.error, result.error_msg))
                    }
                } else {
                    return@withContext Failure(NetAppException())
                }
            } catch (e: Exception) {
                // Every exception, network errors included, is caught here, so getGiftListData
                // always receives a Result.
                e.printStackTrace()
                return@withContext Failure(NetAppException())
            }
        }

    }
}
