/*
 * Shows a paged list of chorus songs for one cid, type and subType, fetched through
 * ChorusSongsCommonViewModel and drawn by ChorusSongListAdapter. setUpView reads the arguments
 * written by getInstance, builds the list and asks for the first page; observeState then turns
 * each result into a replace, append, empty or error state depending on page. Pull-to-refresh
 * resets page to 1, while load-more, enabled only for type 1, raises it before fetching. For types
 * above 1 the fragment also listens on EventBus to reload or to move the highlighted song, and it
 * unregisters in onDestroy.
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
import com.brarofen.chatroom.adapter.ChorusSongListAdapter
import com.brarofen.chatroom.bean.KtvSongsOrderEvent
import com.brarofen.chatroom.databinding.FragmentChorusCommonListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvChorusSongsComFragment : BaseBindingFragment<FragmentChorusCommonListBinding>(),
    OnRefreshLoadMoreListener {
    private var songsListAdapter: ChorusSongListAdapter? = null
    private val viewModel: ChorusSongsCommonViewModel by viewModels()
    /**
     * page is the single shared cursor: onRefresh resets it, onLoadMore raises it, and
     * observeState reads it to choose between replacing and appending.
     */
    private var page = 1 //第几页
    private var cid = 0
    private var type = 1
    private var subType = 0
    private var songCode = ""
    override fun setUpView() {
        // With no arguments bundle every field falls back to the same defaults as its initializer.
        arguments.run {
            cid = this?.getInt("cid") ?: 0
            type = this?.getInt("type") ?: 1
            subType = this?.getInt("subType") ?: 0
            songCode = this?.getString("songCode", "") ?: ""
        }
        initRecycleView()
        viewModel.getSongList(cid, page, type, subType)
        // Type 1 or lower keeps the divider; higher types hide it and subscribe to events,
        // checking isRegistered first because EventBus throws on a second registration.
        if (type > 1) {
            binding.viewLine.visibility = View.GONE
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
        if (type > 1) {
            if (!EventBus.getDefault().isRegistered(this@KtvChorusSongsComFragment)) {
                EventBus.getDefault().register(this@KtvChorusSongsComFragment)
            }
        }
    }

    private fun initRecycleView() {
        // Only type 1 pages; the casts require the layout's footer to be a NewClassicsFooter.
        if (1 == type) {
            (binding.srlRefresh.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
            binding.srlRefresh.setFooterHeight(48f)
            (binding.srlRefresh.refreshFooter as NewClassicsFooter).setFinishDuration(0)
            binding.srlRefresh.setEnableAutoLoadMore(true)
        } else {
            binding.srlRefresh.setEnableLoadMore(false)
        }

        // The adapter is told which song code is current so it can mark that row from the start.
        songsListAdapter = ChorusSongListAdapter(type, cid).apply {
            setCurrSongCode(songCode)
        }
        binding.recyclerView.adapter = songsListAdapter
    }


    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener { viewModel.getSongList(cid, page, type, subType) }
        binding.srlRefresh.setOnRefreshLoadMoreListener(this)
    }

    companion object {
        fun getInstance(cid: Int, type: Int, subType: Int, songCode: String): KtvChorusSongsComFragment {
            val hotFragment = KtvChorusSongsComFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("type", type)
            bundle.putInt("subType", subType)
            bundle.putString("songCode", songCode)
            hotFragment.arguments = bundle
            return hotFragment
        }
    }

    override fun observeState() {
        // A null list means the request failed: on page 1 the error view shows; on a later type 1
        // page, page steps back so the next load-more asks again, e.g. a failed page 3 returns
        // page to 2 and the retry requests 3. An empty list shows the empty view only on page 1.
        // Later pages for other types are ignored.
        viewModel.songsListLiveData.observe(this) {
            binding.srlRefresh.finishRefresh()
            if (it != null) it.apply {
                if (this.isNotEmpty()) {
                    binding.emptyStatusView.hideEmptyDataView()
                    binding.emptyStatusView.hideNetErrorView()
                    if (page == 1) {
                        songsListAdapter?.setNewData(this)
                    } else {
                        if (type == 1) {
                            binding.srlRefresh.finishLoadMore()
                            songsListAdapter?.addDatas(this)
                        }
                    }
                } else {
                    if (page == 1) {
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        if (type == 1) {
                            binding.srlRefresh.finishLoadMore()
                        }
                    }
                }
            } else run {
                if (page == 1) {
                    binding.emptyStatusView.showNetErrorView()
                } else {
                    if (type == 1) {
                        page--
                        binding.srlRefresh.finishLoadMore()
                    }
                }
                BaseToastUtils.show("曲库列表请求失败")
            }
        }
        // This error path shows the error view whatever page was requested.
        viewModel.failureLiveData.observe(this) {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        viewModel.getSongList(cid, page, type, subType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.getSongList(cid, page, type, subType)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvSongsOrderEvent: KtvSongsOrderEvent?) {
        ktvSongsOrderEvent?.run {
            // The qualified this is needed because the event has its own type field. Type 0
            // reloads the current page; type 3 sets the current song code, empty when the event
            // has no song, then redraws the whole list.
            if (this.type == 0) {
                viewModel.getSongList(
                    this@KtvChorusSongsComFragment.cid,
                    this@KtvChorusSongsComFragment.page,
                    this@KtvChorusSongsComFragment.type,
                    this@KtvChorusSongsComFragment.subType
                )
                return
            } else if (3 == this.type) {
                song?.run {
                    songsListAdapter?.setCurrSongCode(song_code)
                } ?: run {
                    songsListAdapter?.setCurrSongCode("")
                }
                songsListAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released first, then the fragment leaves EventBus so no event reaches it
        // after destruction.
        songsListAdapter?.onDestory()
        if (EventBus.getDefault().isRegistered(this@KtvChorusSongsComFragment)) {
            EventBus.getDefault().unregister(this@KtvChorusSongsComFragment)
        }
    }

}
