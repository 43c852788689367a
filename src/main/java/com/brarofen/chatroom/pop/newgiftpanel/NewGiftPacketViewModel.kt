/*
 * Keeps the backpack (packet) gift list and loads it from the chat room API with mode 2.
 * getGiftPacketsData launches on viewModelScope, and getNewGiftListTabs calls getNewGiftPackets on
 * the IO dispatcher, wrapping the outcome in Success or Failure. A success is published through
 * giftPacketsLiveData. Callers then push the items into mList with updateGiftList.
 * getCurrentGiftData reads one item by position, and getCurrentPacketDataList cuts mList into
 * fixed-size pages.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 背包礼物
 */
class NewGiftPacketViewModel : ViewModel() {

    /**
     * Shared by all the list methods. It is only replaced through updateGiftList.
     */
    private val mList = mutableListOf<PacketGiftBean.DataBean>()

    private val _giftPacketsLiveData: MutableLiveData<PacketGiftBean> = MutableLiveData()
    val giftPacketsLiveData: LiveData<PacketGiftBean> = _giftPacketsLiveData

    /**
     * Exposes the same mutable list object, not a copy.
     */
    val giftPacketList get() = mList

    fun updateGiftList(data: MutableList<PacketGiftBean.DataBean>) {
        // Replaces the contents in place, so objects already holding giftPacketList see the new
        // items.
        mList.clear()
        mList.addAll(data)
    }

    fun getCurrentGiftData(previousSelectPos: Int): PacketGiftBean.DataBean? {
        // Returns null for negative positions or positions past the end.
        if (previousSelectPos >= 0 && mList.size > previousSelectPos) {
            return mList[previousSelectPos]
        }
        return null
    }

    /**
     * 获取当前背包礼物列表
     * @param pageTotalSize 总分页
     * @param pageCurrentIndex 当前页下标
     * @param giftPageSize 每页数量
     */
    fun getCurrentPacketDataList(
        pageTotalSize: Int,
        pageCurrentIndex: Int,
        giftPageSize: Int
    ): MutableList<PacketGiftBean.DataBean>? {
        // Returns null, not an empty list, when there are no items.
        if (mList.isNullOrEmpty()) return null
        // Pages before the last take exactly giftPageSize items. The last page takes whatever
        // remains. Example: 20 items, pageSize 8, pageTotalSize 3 gives index 0 → 0..8, index 1 →
        // 8..16, index 2 → 16..20. The result is a subList view backed by mList. It throws if
        // mList is shorter than the computed end.
        return if (pageTotalSize - 1 > pageCurrentIndex) {
            mList.subList(giftPageSize * pageCurrentIndex, giftPageSize * pageCurrentIndex + giftPageSize)
        } else {
            mList.subList(giftPageSize * pageCurrentIndex, mList.size)
        }
    }


    /**
     * 获取背包内礼物（mode 为 2）
     */
    fun getGiftPacketsData(platform: Int, tid: Int, cid: Int, navid: Int) {
        viewModelScope.launch {
            // The literal 2 is the mode that selects backpack gifts.
            when (val result = getNewGiftListTabs(2, platform, tid, cid, navid)) {
                is Success -> {
                    // Set on the main thread after withContext returns from IO.
                    _giftPacketsLiveData.value = result.get()
                }
                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                }
            }
        }
    }


    private suspend fun getNewGiftListTabs(
        mode: Int,
        platform: Int,
        cid: Int,
        tid: Int,
        navid: Int
    ): Result<PacketGiftBean> {
        return withContext(Dispatchers.IO) {
            try {
                val kcall = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                val result: PacketGiftBean? =
                    kcall.getNewGiftPackets(mode, platform, tid, cid, navid)
                if (result != null) {
                    if (result.error == 0) {
                        return@withContext Success(result)
                    } else {
                        // error_msg is not passed here, so the toast text is the exception's own
                        // message or the "数据异常" fallback.
                        return@withContext Failure(NetAppException(null, result.error, null))
                    }
                } else {
                    return@withContext Failure(NetAppException())
                }
            } catch (e: Exception) {
                // Catches any exception from the service creation or the call and reports it as a
                // plain NetAppException Failure.
                e.printStackTrace()
                return@withContext Failure(NetAppException())
            }
        }
    }
}
