/*
 * Shows one song chart list for a single rank type and cid, and asks
 * HiSingingChartTableListViewModel for the data when the view is set up and on each
 * pull-to-refresh. observeState collects the view model's uiViewState while the view lifecycle is
 * at least started. It fills the adapter or shows the empty view, ends the refresh and clears the
 * consumed state. Tapping an entry that has song info opens a BasePopSingleSingingChart popup for
 * that song.
 */
package com.brarofen.chatroom.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.adapter.HiSingingChartAdapter
import com.brarofen.chatroom.bean.HiSingingChartSongRank
import com.brarofen.chatroom.databinding.FragmentHiSingingChartTableListBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BasePopSingleSingingChart

import kotlinx.coroutines.launch

class HiSingingChartTableListFragment :
    BaseBindingFragment<FragmentHiSingingChartTableListBinding>() {

    private var typeRank = 0
    private var cid: Int = 0
    private lateinit var mAdapter: HiSingingChartAdapter
    private val viewModel by viewModels<HiSingingChartTableListViewModel>()
    private var curentRoomChannel = ""


    //伴生对象
    companion object {
        /**
         * Both values go into the arguments under the keys that setUpView reads back. typeRank
         * picks which chart this page requests and which states it accepts.
         */
        fun instance(typeRank: Int, cid: Int): HiSingingChartTableListFragment {
            val ntcFragment = HiSingingChartTableListFragment()
            ntcFragment.arguments = Bundle().apply {
                putInt("typeRank", typeRank)
                putInt("cid", cid)
            }
            return ntcFragment
        }
    }

    override fun setUpView() {
        if (arguments != null) {
            typeRank = requireArguments().getInt("typeRank")
            cid = requireArguments().getInt("cid")
        }
        curentRoomChannel =
            MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        //列表数据
        initRecyclerView()
        binding.emptyStatusView.setEmptyDataDesc("空空如也~")
        viewModel.getHiSingingChartRankData(typeRank, cid)
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            viewModel.getHiSingingChartRankData(typeRank, cid)
        }
        //item点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItemOrNull(position)
            if (data is HiSingingChartSongRank) {
                val curSongData = data.song_info
                if (curSongData == null) {
                    BaseToastUtils.getInstance().showToast("暂无歌曲信息")
                } else {
                    context?.let { context ->
                        BasePopSingleSingingChart(
                            context,
                            this@HiSingingChartTableListFragment,
                            cid,
                            curSongData.song_code,
                            "《${curSongData.name}》-${curSongData.singer}"
                        ).showPopupWindow()
                    }
                }
            }
        }
    }

    /**
     * mAdapter is lateinit, so the click listener registration in setUpListener depends on this
     * having run first.
     */
    private fun initRecyclerView() {
        mAdapter = HiSingingChartAdapter(typeRank)

        binding.recyclerView.apply {
            // Item animations are off, so replacing the whole list through setNewInstance redraws
            // without animating each row.
            itemAnimator = null
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
    }


    override fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    val curTypeRank = state.type
                    val curUiStateData = state.hiSingingChartList
                    // Each state carries the rank type it was loaded for. A state whose type
                    // differs from this page's typeRank is neither rendered nor cleared here. A
                    // matching state is rendered, then finishes the refresh and is cleared.
                    if (typeRank == curTypeRank) {
                        // A null or an empty list both show the empty view and hide the
                        // RecyclerView. In either branch the refresh indicator is stopped
                        // afterwards.
                        if (curUiStateData.isNullOrEmpty()) {
                            binding.emptyStatusView.showEmptyDataView()
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.emptyStatusView.hideEmptyDataView()
                            mAdapter.setNewInstance(curUiStateData.toMutableList())
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                        binding.smartRefresh.finishRefresh()
                        viewModel.clearUiState()
                    }
                }
        }
    }
}
