/*
 * Shows the room's current song order list, which it reads from KtvSongRoomOrderManager instead of
 * fetching itself. setUpView reads the arguments, builds the adapter and registers on EventBus,
 * and observeState then fills the list from the manager. Refresh and retry ask the manager to
 * reload by cid. EventBus events either update one order entry through the adapter or change which
 * song code the adapter treats as current. onDestroy releases the adapter and unregisters.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.chatroom.adapter.KtvSongRoomSongsOrderListAdapter
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.databinding.FragmentKtvSongRoomOrderBinding
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvSongRoomOrderFragment : BaseBindingFragment<FragmentKtvSongRoomOrderBinding>() {

    private var cid: Int = 0
    private var subType: Int = 0
    private var songCode: String = ""
    private var songsListAdapter: KtvSongRoomSongsOrderListAdapter? = null

    companion object {
        /**
         * The keys "cid", "subType" and "songCode" are read back under the same names in
         * setUpView, so the two places must change together.
         */
        fun getInstance(cid: Int, subType: Int, songCode: String): KtvSongRoomOrderFragment {
            return KtvSongRoomOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt("cid", cid)
                    putInt("subType", subType)
                    putString("songCode", songCode)
                }
            }
        }
    }

    override fun setUpView() {
        // With no arguments the fields keep their defaults of 0, 0 and "".
        arguments?.run {
            cid = getInt("cid")
            subType = getInt("subType")
            songCode = getString("songCode", "")
        }
        // This must come after the arguments are read, because the adapter is built with cid and
        // given songCode.
        initRecycleView()
        binding.viewLine.visibility = View.GONE
        // The isRegistered check stops a repeated setUpView from registering twice, which EventBus
        // does not allow.
        if (!EventBus.getDefault().isRegistered(this@KtvSongRoomOrderFragment)) {
            EventBus.getDefault().register(this@KtvSongRoomOrderFragment)
        }
    }

    private fun initRecycleView() {
        binding.srlRefresh.setEnableLoadMore(false)
        // context is null when the fragment is detached. The adapter then stays null, and every
        // later use goes through ?., so the list just stays empty.
        songsListAdapter = context?.run { KtvSongRoomSongsOrderListAdapter(this, this@KtvSongRoomOrderFragment,cid) }
        songsListAdapter?.setCurrSongCode(songCode)
        binding.recyclerView.apply {
            adapter = songsListAdapter
        }
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            // No callback is passed here, so this listener does not redraw the list itself.
            KtvSongRoomOrderManager.instance.getKtvSongRoomOrderData(cid)
        }
        binding.srlRefresh.setOnRefreshListener {
            // The list is re-read once the manager holds the new data; the manager has no failure
            // callback, so the spinner is stopped at once.
            KtvSongRoomOrderManager.instance.getKtvSongRoomOrderData(cid, object : KtvSongRoomOrderManager.Callback {
                override fun onGetDataSuccess() {
                    // The callback can arrive after the view is gone. The check keeps
                    // initDataState from touching binding then.
                    if (view != null) {
                        initDataState()
                    }
                }
            })
            binding.srlRefresh.finishRefresh()
        }
    }

    override fun observeState() {
        initDataState()
    }

    /**
     * An empty list shows the empty view and leaves the adapter's old rows in place. A non-empty
     * list hides both status views and replaces the adapter data.
     */
    private fun initDataState() {
        val currentOrderList = KtvSongRoomOrderManager.instance.getCurrentOrderList()
        if (currentOrderList.isEmpty()) {
            binding.emptyStatusView.showEmptyDataView()
        } else {
            binding.emptyStatusView.hideEmptyDataView()
            binding.emptyStatusView.hideNetErrorView()
            songsListAdapter?.setNewData(currentOrderList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvSongsOrderEvent: KtvRoomSongsOrderEvent?) {
        // Any type other than 0, 2 or 3 is ignored.
        if (ktvSongsOrderEvent == null) return
        // Types 0 and 2 both pass the song's order_id and the song to updateOrderSong. They differ
        // only in the flag, false for 0 and true for 2, and both then re-read the list.
        if (ktvSongsOrderEvent.type == 0) {
            ktvSongsOrderEvent.song?.run {
                songsListAdapter?.updateOrderSong(order_id,this,false)
            }
            initDataState()
        } else if (2 == ktvSongsOrderEvent.type) {
            ktvSongsOrderEvent.song?.run {
                songsListAdapter?.updateOrderSong(order_id,this,true)
            }
            initDataState()
        } else if (3 == ktvSongsOrderEvent.type) {
            // If the event has a song, its song_code becomes the current code. If it has none, the
            // code is cleared to "". Either way every row is redrawn, because no single position
            // is known here.
            ktvSongsOrderEvent.song?.apply {
                songsListAdapter?.run {
                    setCurrSongCode(song_code)
                }
            } ?: kotlin.run {
                songsListAdapter?.run {
                    setCurrSongCode("")
                }
            }

            songsListAdapter?.run {
                this.notifyDataSetChanged()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        songsListAdapter?.onDestory()
        // This pairs with the registration in setUpView, so no events reach the fragment after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
