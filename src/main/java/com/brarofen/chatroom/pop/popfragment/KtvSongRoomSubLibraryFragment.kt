/*
 * Shows a paged song library for one room, loaded through KtvSongRoomSubLibraryViewModel by cid,
 * page and subType. setUpView reads the arguments, builds the adapter and requests the first page.
 * observeState handles each result and uses the shared page counter to decide whether to replace
 * or append. It also gives every song the order users that KtvSongRoomOrderManager holds for its
 * song_code. Pull-to-refresh resets page to 1 and load-more increments it, and only type 1 enables
 * load-more. EventBus order events make the adapter refresh one song by code or change the current
 * song code.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.chatroom.adapter.KtvSongRoomSongsListAdapter
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.databinding.FragmentKtvSongRoomSubLibraryBinding
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvSongRoomSubLibraryFragment : BaseBindingFragment<FragmentKtvSongRoomSubLibraryBinding>(), OnRefreshLoadMoreListener {

    private var cid: Int = 0
    /**
     * Only type 1 enables load-more and appending. With any other value the list shows page 1
     * only.
     */
    private var type: Int = 1
    /**
     * The observer reads page when a result arrives, not when the request was sent, so page must
     * still match the request that produced the result.
     */
    private var page = 1
    private var subType: Int = 0
    private val viewModel by viewModels<KtvSongRoomSubLibraryViewModel>()
    private var songsListAdapter: KtvSongRoomSongsListAdapter? = null
    private var songCode: String = ""

    companion object {
        fun getInstance(cid: Int, type: Int, subType: Int,songCode: String): KtvSongRoomSubLibraryFragment {
            return KtvSongRoomSubLibraryFragment().apply {
                arguments = Bundle().apply {
                    putInt("cid", cid)
                    putInt("type", type)
                    putInt("subType", subType)
                    putString("songCode", songCode)
                }
            }
        }
    }

    override fun setUpView() {
        arguments?.let { it ->
            cid = it.getInt("cid")
            type = it.getInt("type")
            subType = it.getInt("subType")
            songCode = it.getString("songCode", "")
        }
        initRecycleView()
        // The first request always uses page 1, the field's starting value.
        viewModel.getSongList(cid, page, subType)
        binding.viewLine.visibility = View.VISIBLE
        if (!EventBus.getDefault().isRegistered(this@KtvSongRoomSubLibraryFragment)) {
            EventBus.getDefault().register(this@KtvSongRoomSubLibraryFragment)
        }
    }

    private fun initRecycleView() {
        // Both casts expect the layout's footer to be a NewClassicsFooter. Any other footer type
        // throws a ClassCastException here.
        val footer: NewClassicsFooter = binding.srlRefresh.refreshFooter as NewClassicsFooter
        footer.setSpinnerStyle(SpinnerStyle.Translate)
        binding.srlRefresh.setFooterHeight(48f)
        val refreshFooter: NewClassicsFooter = binding.srlRefresh.refreshFooter as NewClassicsFooter
        refreshFooter.setFinishDuration(0)
        binding.srlRefresh.setEnableAutoLoadMore(true)
        // With auto load-more on, reaching the end of the list calls onLoadMore, but only when
        // type is 1.
        binding.srlRefresh.setEnableLoadMore(type == 1)
        songsListAdapter = context?.run { KtvSongRoomSongsListAdapter(this,cid) }
        songsListAdapter?.setCurrSongCode(songCode)
        binding.recyclerView.apply {
            adapter = songsListAdapter
        }
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            // Retry reuses the current page, which is still 1 after a failed first load.
            viewModel.getSongList(cid, page, subType)
        }
        binding.srlRefresh.setOnRefreshLoadMoreListener(this)
    }

    override fun observeState() {
        // The value of page decides the outcome: 1 replaces the list, a higher page appends. A
        // null result means the request failed: page 1 shows the network error view, later pages
        // stop the footer and step page back. A toast shows in both cases.
        viewModel.songsListLiveData.observe(this) {
            binding.srlRefresh.finishRefresh()
            if (it == null) {
                if (1 == page) {
                    binding.emptyStatusView.showNetErrorView()
                } else if (type == 1) {
                    binding.srlRefresh.finishLoadMore()
                    // Stepping back makes the next load-more ask for the same page again. For
                    // example, if page 3 fails, page becomes 2 and the next scroll requests 3
                    // again.
                    page--
                }
                BaseToastUtils.show("曲库列表请求失败")
                return@observe
            }
            if (it.isEmpty()) {
                if (1 == page) {
                    binding.emptyStatusView.showEmptyDataView()
                } else if (type == 1) {
                    // An empty later page only stops the footer and keeps page as it is. For
                    // example, if page 4 comes back empty, the next load-more asks for page 5.
                    binding.srlRefresh.finishLoadMore()
                }
            } else {
                // Each row's orderList is filled from the manager's orders for that song_code when
                // the page arrives. Later changes reach a row only through updateOrderSong.
                it.forEach { songList ->
                    songList.orderList = KtvSongRoomOrderManager.instance.getCurrentOrderThreeUserList(songList.song_code)
                }
                binding.emptyStatusView.hideEmptyDataView()
                binding.emptyStatusView.hideNetErrorView()
                if (1 == page) {
                    songsListAdapter?.setNewData(it)
                } else if (type == 1) {
                    binding.srlRefresh.finishLoadMore()
                    songsListAdapter?.addDatas(it)
                }
            }
        }
        // This path shows the network error view on any page and leaves page and the refresh
        // footer untouched.
        viewModel.failureLiveData.observe(this) {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The adapter is not cleared here. The page 1 result replaces its data through setNewData
        // once it arrives.
        page = 1
        viewModel.getSongList(cid, page, subType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.getSongList(cid, page, subType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvSongsOrderEvent: KtvRoomSongsOrderEvent?) {
        if (ktvSongsOrderEvent == null) return
        // Types 0 and 2 both refresh only the row matching the song's song_code. Type 3 sets or
        // clears the current code and redraws every row. Other types are ignored.
        if (ktvSongsOrderEvent.type == 0) {
            ktvSongsOrderEvent.song?.run {
                songsListAdapter?.updateOrderSong(this.song_code)
            }
        } else if (2 == ktvSongsOrderEvent.type) {
            ktvSongsOrderEvent.song?.run {
                songsListAdapter?.updateOrderSong(this.song_code)
            }
        } else if (3 == ktvSongsOrderEvent.type) {
            // A type 3 event with no song clears the current code to "".
            if (ktvSongsOrderEvent.song == null) {
                songsListAdapter?.run {
                    setCurrSongCode("")
                }
            } else {
                songsListAdapter?.run {
                    setCurrSongCode(ktvSongsOrderEvent.song.song_code)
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
