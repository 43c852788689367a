/*
 * Keeps a single shared in-memory copy of a KTV room's song order queue and its sound console
 * settings, both fetched from ChatRoomService through RxJava on the io scheduler and delivered on
 * the Android main thread. The queue is held twice: as a flat list in the order received, whose
 * first entry is read as the playing song and second as the next one, and as a map from song code
 * to the orders for that song. addNewSongInfo and deleteSongInfo change both structures in place,
 * post a KtvRoomSongsOrderEvent on EventBus, and then compare local order ids with a
 * caller-supplied id list, refetching the whole queue for the last loaded room when they disagree.
 * release empties the cached queue and console data.
 */
package com.brarofen.chatroom.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvRoomSongOrderBean
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class KtvSongRoomOrderManager private constructor() {

    /**
     * Set only by a successful sound console fetch with non-null data and cleared by release.
     */
    var ktvRoomSoundConsoleData: KtvRoomSoundConsoleBean? = null

    /**
     * Room id of the last order-list request; stays 0 until the first request, and refetches from
     * the id check only happen while it is above 0.
     */
    private var mCid = 0

    /**
     * Flat queue; position 0 is treated as the playing song and position 1 as the next one.
     */
    private val mCurrentOrderList: MutableList<KtvRoomSongOrderListBean> = mutableListOf()

    /**
     * Each list keeps the orders for one song code in arrival order, so a song ordered by three
     * users has three entries under its code.
     */
    private val mOrderListMap: HashMap<String, MutableList<KtvRoomSongOrderListBean>> = hashMapOf()

    private var mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

    companion object {
        // Kotlin's default lazy is synchronized, so only one instance is created even if first
        // accessed from several threads.
        @JvmStatic
        val instance: KtvSongRoomOrderManager by lazy { KtvSongRoomOrderManager() }
    }

    fun getKtvSongRoomOrderData(cid: Int, callback: Callback? = null) {
        // Stored before the request, so later refetches target this room even if this request
        // fails.
        mCid = cid
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getKtvRoomSongOrderList(cid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<KtvRoomSongOrderBean>>() {
                override fun onNext(ktvRoomSongOrderData: BaseResp<KtvRoomSongOrderBean>) {
                    super.onNext(ktvRoomSongOrderData)
                    // Both structures are cleared first, so a response replaces the cached queue
                    // instead of merging; a null or empty order_list leaves the queue empty and
                    // the callback still fires.
                    mCurrentOrderList.clear()
                    mOrderListMap.clear()
                    ktvRoomSongOrderData.data?.order_list?.let {
                        if (it.isNotEmpty()) {
                            mCurrentOrderList.addAll(ktvRoomSongOrderData.data!!.order_list)
                            // Group the orders by song code
                            mCurrentOrderList.forEach { ktv ->
                                if (mOrderListMap.containsKey(ktv.song_code)) {
                                    val list = mOrderListMap[ktv.song_code]
                                    // A key that exists with an empty list gets a fresh list
                                    // holding this order.
                                    if (list.isNullOrEmpty()) {
                                        mutableListOf<KtvRoomSongOrderListBean>().apply {
                                            add(ktv)
                                            mOrderListMap[ktv.song_code] = this
                                        }
                                    } else {
                                        list.add(ktv)
                                        mOrderListMap[ktv.song_code] = list
                                    }
                                } else {
                                    mutableListOf<KtvRoomSongOrderListBean>().apply {
                                        add(ktv)
                                        mOrderListMap[ktv.song_code] = this
                                    }
                                }
                            }
                        }
                    }
                    // Called only on a delivered response; on error only the base observer's
                    // handling runs and the callback is never invoked.
                    callback?.onGetDataSuccess()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun getKtvSongRoomSoundConsoleData(cid: Int, callback: SoundConsoleCallback? = null) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getKtvRoomSoundConsole(cid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<KtvRoomSoundConsoleBean>>() {
                // A response with null data keeps the previous console data and skips the
                // callback.
                override fun onNext(ktvRoomSoundConsoleBean: BaseResp<KtvRoomSoundConsoleBean>) {
                    super.onNext(ktvRoomSoundConsoleBean)
                    if (ktvRoomSoundConsoleBean.data != null) {
                        ktvRoomSoundConsoleData = ktvRoomSoundConsoleBean.data
                        callback?.onGetSoundConsoleDataSuccess(ktvRoomSoundConsoleData!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun getCurrentSoundConsoleData() = ktvRoomSoundConsoleData

    /**
     * Returns the live list itself, so the lock covers only handing out the reference and callers
     * see every later change.
     */
    @Synchronized
    fun getCurrentOrderList() = mCurrentOrderList

    fun getCurrentOrderNum() = mCurrentOrderList.size

    @Synchronized
    fun addNewSongInfo(ktvSong: KtvMusicSong, idList: List<Int>) {
        val bean = KtvRoomSongOrderListBean(
            ktvSong.order_id, ktvSong.song_code,
            ktvSong.name, ktvSong.singer, ktvSong.uid, ktvSong.nickname,
            ktvSong.avatar, ktvSong.status
        )
        mCurrentOrderList.add(bean)
        if (mOrderListMap.containsKey(bean.song_code)) {
            val list = mOrderListMap[bean.song_code]
            if (list.isNullOrEmpty()) {
                mutableListOf<KtvRoomSongOrderListBean>().apply {
                    add(bean)
                    mOrderListMap[bean.song_code] = this
                }
            } else {
                list.add(bean)
                mOrderListMap[bean.song_code] = list
            }
        } else {
            mutableListOf<KtvRoomSongOrderListBean>().apply {
                add(bean)
                mOrderListMap[bean.song_code] = this
            }
        }
        compareOrderIdAndNeedReqData(idList)
        // Event type 0 carries the new bean; the id check before it only starts an asynchronous
        // refetch, so the event still describes the local addition.
        EventBus.getDefault().post(KtvRoomSongsOrderEvent(0, bean))
    }

    @Synchronized
    fun deleteSongInfo(order_id: Int, idList: List<Int>) {
        // An id of 0 is treated as no order: nothing is removed and the id check is skipped.
        if (order_id == 0) {
            return
        }
        var songCode = ""
        var index = -1
        // index is set to 0 on the first element and incremented per mismatch; return@search
        // leaves it at the match. Example: queue ids [5, 8, 9] and order_id 8 gives index 1. If
        // the loop finishes without a match, or the queue is empty, index ends as -1.
        run search@{
            mCurrentOrderList.forEach {
                if (index == -1) {
                    index = 0
                }
                when (order_id) {
                    it.order_id -> {
                        songCode = it.song_code
                        return@search
                    }
                }
                index += 1
            }
            // Not found
            index = -1
        }
        if (index > -1) {
            mCurrentOrderList.removeAt(index)
        }
        // songCode stays empty when the order was not in the flat queue, so the map is not
        // searched.
        if (songCode.isNotEmpty() && mOrderListMap.containsKey(songCode)) {
            val list = mOrderListMap[songCode]
            if (!list.isNullOrEmpty()) {
                var subIndex = -1
                run search@{
                    list.forEach {
                        if (subIndex == -1) {
                            subIndex = 0
                        }
                        when (order_id) {
                            it.order_id -> {
                                return@search
                            }
                        }
                        subIndex += 1
                    }
                    // Not found
                    subIndex = -1
                }
                // Event type 2 is posted only when the order is also found in its song-code group.
                if (subIndex > -1) {
                    val remove = list.removeAt(subIndex)
                    mOrderListMap[songCode] = list
                    EventBus.getDefault().post(
                        KtvRoomSongsOrderEvent(
                            2,
                            remove
                        )
                    )
                }
            }
        }
        // Runs whether or not the order was found.
        compareOrderIdAndNeedReqData(idList)
    }

    // Reloads the order list when the local order ids differ from the given ones
    private fun compareOrderIdAndNeedReqData(idList: List<Int>) {
        // A non-empty idList of equal size is compared position by position and the first mismatch
        // triggers one refetch; a different size always refetches, for example local [5, 9]
        // against [5, 8, 9]. An empty idList refetches only when the local queue still has orders.
        // Refetches pass no callback.
        if (idList.isNotEmpty()) {
            if (idList.size == mCurrentOrderList.size) {
                var index = 0
                mCurrentOrderList.forEach {
                    if (it.order_id != idList[index]) {
                        if (mCid > 0) {
                            getKtvSongRoomOrderData(mCid)
                        }
                        return
                    }
                    index += 1
                }
            } else {
                if (mCid > 0) {
                    getKtvSongRoomOrderData(mCid)
                }
            }
        } else {
            if (mCurrentOrderList.size > 0) {
                if (mCid > 0) {
                    getKtvSongRoomOrderData(mCid)
                }
            }
        }
    }

    @Synchronized
    fun getCurrentOrderThreeUserList(songCode: String): List<KtvRoomSongOrderListBean>? {
        if (mOrderListMap.containsKey(songCode)) {
            val list: MutableList<KtvRoomSongOrderListBean> = mutableListOf()
            val list1 = mOrderListMap[songCode]
            if (list1.isNullOrEmpty()) {
                return null
            }
            if (list1.size <= 3) {
                list.addAll(list1)
            } else {
                list.addAll(list1.subList(0, 3))
            }
            return list
        } else {
            return null
        }
    }

    @Synchronized
    fun getCurrentOrderAllUserList(songCode: String): List<KtvRoomSongOrderListBean>? {
        return if (mOrderListMap.containsKey(songCode)) {
            mOrderListMap[songCode]
        } else {
            null
        }
    }

    /**
     * Returns the first order in queue order whose song code matches, or null when none does.
     */
    fun getCurrentPlayOrderSong(songCode: String): KtvRoomSongOrderListBean? {
        var playListBean: KtvRoomSongOrderListBean? = null
        mCurrentOrderList.forEach {
            if (it.song_code == songCode) {
                playListBean = it
                return it
            }
        }
        return playListBean
    }

    /**
     * Head of the queue, or null when it is empty.
     */
    fun getCurrentPlayingOrderSong(): KtvRoomSongOrderListBean? {
        var playListBean: KtvRoomSongOrderListBean? = null
        if (mCurrentOrderList.size > 0) {
            playListBean = mCurrentOrderList[0]
        }
        return playListBean
    }

    /**
     * Second queue entry, or null when fewer than two orders exist.
     */
    fun getNextKtvSong(): KtvRoomSongOrderListBean? {
        var playListBean: KtvRoomSongOrderListBean? = null
        if (mCurrentOrderList.size > 1) {
            playListBean = mCurrentOrderList[1]
        }
        return playListBean
    }

    /**
     * mCid is not reset, so a later add or delete can still refetch the last loaded room.
     */
    fun release() {
        mCurrentOrderList.clear()
        mOrderListMap.clear()
        ktvRoomSoundConsoleData = null
    }

    /**
     * Fired after each delivered order-list response, including empty ones.
     */
    interface Callback {
        fun onGetDataSuccess()
    }

    /**
     * Fired only when the console response carries non-null data.
     */
    interface SoundConsoleCallback {
        fun onGetSoundConsoleDataSuccess(ktvRoomSoundConsoleData: KtvRoomSoundConsoleBean)
    }
}
