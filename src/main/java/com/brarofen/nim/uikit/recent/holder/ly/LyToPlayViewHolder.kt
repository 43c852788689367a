/*
 * Renders a recommendation row inside the recent-contact list by binding a FriendsAdapter to the
 * item's RecyclerView and filling it from a network request for recommended friends, framed by
 * marker items. currentSize holds the outer list's item count. It decides whether recommendations
 * are requested or hidden and whether a leading header item is added. refresh and refreshInterData
 * update it from outside. Child clicks either reload the list behind a loading dialog or enter the
 * game room of the tapped friend.
 */
package com.brarofen.nim.uikit.recent.holder.ly

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.adapter.FriendUiType
import com.brarofen.nim.ui.adapter.FriendsAdapter
import com.brarofen.nim.ui.data.model.ConversationInfo
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LyToPlayViewHolder(adapter: BaseQuickAdapter<*, *>) :
    RecyclerViewHolder<BaseQuickAdapter<*, *>, BaseViewHolder, ConversationInfo>(adapter) {
    private var outerAdapter: RecentContactAdapter? = null
    private var rvList: RecyclerView? = null
    /**
     * Item count of the outer list, last set by inflate, refresh or refreshInterData.
     */
    private var currentSize: Int = 0
    /**
     * One adapter per holder, kept across binds so fetched data survives rebinding.
     */
    private val adapter: FriendsAdapter = FriendsAdapter(FriendUiType.Recommend)

    override fun convert(
        holder: BaseViewHolder?,
        data: ConversationInfo?,
        position: Int,
        isScrolling: Boolean,
    ) {
        // Each bind reruns the whole setup, and holder must not be null.
        inflate(holder!!)
    }

    fun inflate(holder: BaseViewHolder) {
        rvList = holder.getView(R.id.rvList)
        rvList!!.isNestedScrollingEnabled = false
        adapter.isImTab = true
        rvList!!.adapter = adapter
        // Stays null when the binding adapter is not a RecentContactAdapter.
        outerAdapter = holder.bindingAdapter as? RecentContactAdapter
        currentSize = holder.bindingAdapter?.itemCount ?: 0
        // With ten or more outer items, inflate returns before requesting data or setting the
        // click listener.
        if (currentSize > 9) {
            return
        }
        requestLyToPlayList()
        adapter.setOnItemChildClickListener { adapter_, view_, position_ ->
            if (view_.id == R.id.tvChange) {
                // The dialog is cancelled in onNext or onError of the request.
                rvList?.context?.let { CommonDialog.show(it, "", true) }
                requestLyToPlayList()
            } else if (view_.id == R.id.tvEntry) {
                (rvList?.context as Activity?)?.let {
                    val target = adapter_.getItemOrNull(position_) as? FriendUser?
                    if (target != null) {
                        // fId stays -1 when roomId is empty or not a number; the parse exception
                        // is only printed.
                        var fId: Int = -1
                        try {
                            if (!target.roomId.isNullOrEmpty()) {
                                target.roomId.toInt().apply { fId = this }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Both paths open the room with entrance type 4; the new flow passes entry
                        // params, and the old flow passes a CocosRoomBean as JSON.
                        if (AppUtil.isNewJoinGame()){
                            ARouterUtil.navigationChatRoomService()?.joinGame(it, JoinGameBean.configGameEntryParamsByFid(fId).entranceType(4))
                        }else{
                            val cocosRoomBean = CocosRoomBean(
                                fId,
                                0,
                                0,
                                -1,
                                ""
                            )
                            cocosRoomBean.entrance_type = 4
                            ARouterUtil.navigationChatRoomService()
                                ?.onGameInfoCheck(
                                    it,
                                    GsonUtil.toJson(cocosRoomBean),
                                    null,
                                    -1,
                                    true
                                )
                        }
                    }
                }
            }
        }
    }


    private fun requestLyToPlayList() {
        // A fresh list per request, so each response replaces the adapter's data rather than
        // appending.
        val dataList: MutableList<FriendUser> = mutableListOf()
        CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .lyJavaFriendRecommendList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<List<FriendUser>>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }

                override fun onNext(response: BaseResp<List<FriendUser>>) {
                    super.onNext(response)
                    // Null or empty data leaves the current items and visibility unchanged, though
                    // the dialog is still cancelled.
                    if (response.data.isNullOrEmpty().not()) {
                        rvList?.visibility = View.VISIBLE
                        response.data.map {
                            // Every fetched friend is tagged as item type 4.
                            it.itemType = 4
                            it
                        }.toMutableList().also {
                            // A FriendUser(2) header goes first only when the outer list has 0 or
                            // 1 items.
                            if (currentSize == 0 || currentSize == 1) {
                                if (currentSize == 1) {
                                    val contactId = outerAdapter?.getItemOrNull(0)?.contactId
                                    if ("wolftoplay" == contactId) {
                                        dataList.add(0, FriendUser(2))
                                        return@also
                                    }
                                }
                                dataList.add(0, FriendUser(2))
                            }
                        }.also {
                            // The final order is the optional 2, then 1, the fetched friends and
                            // 3; for example, currentSize 0 with 3 friends gives 6 items.
                            dataList.add(FriendUser(1))
                            dataList.addAll(it)
                            dataList.add(FriendUser(3))
                            adapter.setNewInstance(dataList)
                        }
                    }
                    CommonDialog.cancelDialog()
                }

            })
    }

    fun refresh(size: Int) {
        currentSize = size
        // The threshold of ten matches the check in inflate, which returns when the count is above
        // nine.
        if (currentSize < 10) {
            rvList?.visibility = View.VISIBLE
            // Fetches only when the list is empty, so repeated refreshes below ten don't
            // re-request.
            if (adapter.data.isEmpty()) {
                requestLyToPlayList()
            }
        } else {
            rvList?.visibility = View.GONE
            // Clearing the data lets a later refresh below ten fetch again.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
    }

    fun refreshInterData(size: Int, conversationInfo: ConversationInfo?) {
        currentSize = size
        // Requests new data whatever the size, unlike refresh.
        requestLyToPlayList()
    }
}
