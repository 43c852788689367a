/*
 * Shows a paged list of followed rooms for one tab and opens a room's game when an item is tapped.
 * setUpView reads the tab id, starts the first load through FollowUpListViewModel and wires
 * pull-to-refresh and load-more to it. observeState collects the view model's uiState and turns
 * each loadAction into list, empty-view and spinner changes. The adapter is created in setUpView,
 * so that must run before setUpListener and before any state arrives.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp
import com.brarofen.chatroom.databinding.FragmentRoomHallFollowUpListBinding
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.GameEnterUtils
import com.brarofen.game.utils.JoinGameUtils
import kotlinx.coroutines.launch

class RoomHallFollowUpListFragment :
    BaseBindingFragment<FragmentRoomHallFollowUpListBinding>() {

    companion object {
        private const val TAB_ID = "TAB_ID"
        /**
         * The tab id goes into the arguments bundle, so it is kept when the fragment is recreated;
         * setUpView reads it back.
         */
        fun getInstance(tabId: Int): Fragment = RoomHallFollowUpListFragment().apply {
            arguments = bundleOf(TAB_ID to tabId)
        }
    }

    val viewModel: FollowUpListViewModel by viewModels()

    /**
     * Assigned in setUpView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FollowUpRoomItemAdapter

    override fun setUpView() {
        // Missing arguments and a missing key both fall back to tab 0.
        val tabId = arguments?.getInt(TAB_ID, 0) ?: 0
        viewModel.getFollowUpRoomListData(tabId)
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.actionRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.actionLoadMore()
            }
        })
        adapter = FollowUpRoomItemAdapter()
        binding.rvRoomList.adapter = adapter
    }

    override fun setUpListener() {
        adapter.setOnItemClickListener { _adapter, _, position ->
            val item = _adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (item !is FollowUpRoomListItemDataResp) {
                return@setOnItemClickListener
            }
            // Both branches pass roomId, cid, the fixed value 2 and the is_u3d flag; only the
            // entry utility differs.
            if (AppUtil.isNewJoinGame()) {
                JoinGameUtils.joinGame(
                    activity, JoinGameBean.configGameEntryParams(
                        item.roomId, item.cid, 2
                    ).isU3d(item.is_u3d)
                )
            } else {
                val join = JoinGameBean(
                    item.roomId,
                    item.cid,
                    2
                ).also {
                    it.is_u3d = item.is_u3d
                }
                GameEnterUtils.onGameInfoCheck(
                    activity,
                    join,
                    null,
                    -1,
                    true
                )
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            launch {
                // flowWithLifecycle pauses collection while the lifecycle is below STARTED, so
                // binding views are not updated in the background.
                val flow = viewModel.uiState.flowWithLifecycle(lifecycle)
                flow.collect {
                    // On an error, both spinners are stopped and the list already shown is left
                    // unchanged.
                    if (it.loadAction == LoadDataAction.RefreshError || it.loadAction == LoadDataAction.LoadMoreError) {
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    } else if (it.loadAction == LoadDataAction.Empty) {
                        // The list is hidden here and shown again by the final branch once any
                        // other action arrives.
                        binding.rvRoomList.visibility = View.GONE
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    } else if (it.loadAction == LoadDataAction.Completed) {
                        // Completed only stops the spinners and leaves the list contents as they
                        // are.
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    } else {
                        binding.rvRoomList.visibility = View.VISIBLE
                        binding.emptyStatusView.visibility = View.GONE
                        // Refresh replaces the adapter data and LoadMore appends to it, and each
                        // stops only its own spinner; any other action just toggles visibility.
                        if (it.loadAction == LoadDataAction.Refresh) {
                            adapter.setNewInstance(it.itemsData)
                            binding.smartRefresh.finishRefresh()
                        } else if (it.loadAction == LoadDataAction.LoadMore) {
                            adapter.addData(it.itemsData)
                            binding.smartRefresh.finishLoadMore()
                        }
                    }
                }
            }
        }
    }
}
