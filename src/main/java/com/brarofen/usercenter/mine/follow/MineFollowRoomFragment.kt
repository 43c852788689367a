/*
 * Shows the rooms the user follows in a pull-to-refresh list backed by a view model shared with
 * the host activity. The first load and each pull-down request room-follow data with a refresh
 * action, and each pull-up requests more with a load-more action. The view model's list-state
 * stream then decides the adapter contents, the empty and network-error views, and when the
 * refresh layout stops its indicators. Tapping the follow button toggles the follow state through
 * the view model and sends a report, while tapping the room opens the chat room through a routed
 * service. A second stream redraws only the one row whose follow state changed.
 */
package com.brarofen.usercenter.mine.follow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentMineFollowBinding
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.userhome.SmartRefreshAction
import kotlinx.coroutines.flow.filterNotNull

class MineFollowRoomFragment : BaseBindFragment<UcFragmentMineFollowBinding>() {

    /**
     * The adapter is created in initViews and read in initListener, so initViews must run first or
     * the lateinit access throws.
     */
    lateinit var curAdapter: MineFollowRoomAdapter

    /**
     * The view model is scoped to the host activity, so its state outlives this fragment's view
     * and is shared with any fragment that requests it the same way.
     */
    private val viewModel: FollowManagerViewModel by activityViewModels()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UcFragmentMineFollowBinding {
        // This inflates with the fragment's own layoutInflater, not the passed inflater, and does
        // not attach to the container because the fragment manager adds the view.
        return UcFragmentMineFollowBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        curAdapter = MineFollowRoomAdapter()
        binding.rvFollowItems.adapter = curAdapter
        binding.emptyStatusView.setEmptyDataDesc("空空如也~")
    }

    override fun initData() {
        // The first load uses the refresh action, so its result replaces the adapter list rather
        // than appending to it.
        viewModel.loadFollowManagerData(FollowManagerType.RoomFollow, SmartRefreshAction.RefreshAction)
    }

    override fun initListener() {
        binding.smartRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(FollowManagerType.RoomFollow, SmartRefreshAction.LoadMoreAction)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(FollowManagerType.RoomFollow, SmartRefreshAction.RefreshAction)
            }
        })

        curAdapter.setOnItemChildClickListener { adapter, view, position ->
            adapter.getItemOrNull(position)?.let {
                when (it) {
                    is MineRoomFollowEntity -> {
                        when (view.id) {
                            R.id.btnFollowRoom -> {
                                // The button acts on the current flag: a followed room is
                                // unfollowed, and any other room is followed. The report is sent
                                // before the view model call.
                                if (it.isFollowRoom) {
                                    addReport("unsubscribe")
                                    viewModel.cancelFollowRoom(it, position)
                                } else {
                                    addReport("subscribe")
                                    viewModel.followRoom(it, position)
                                }
                            }
                            R.id.clickRoom -> {
                                // The join payload is built from typeid and channel_name and
                                // passed on as JSON. If navigationChatRoomService returns null,
                                // the tap does nothing.
                                val item=JoinInRoomBean(it.typeid, it.channel_name, 0, true)
                                item.entrance_type=25
                                ARouterUtil.navigationChatRoomService()
                                    ?.jumpChatRoomActivity(
                                        attachActivity,
                                        null,
                                        GsonUtil.toJson(item)
                                    )
                            }
                        }
                    }
                }
            }
        }
        // This runs after the adapter exists because the collectors below write to curAdapter.
        observeState()
    }

    private fun observeState() {
        lifecycleScope.launchWhenStarted {
            // Errors are collected only while the fragment is started, and null values are
            // skipped.
            viewModel.error.filterNotNull().collect {
                toastShort(it.message)
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.followRoomEntities.collect {
                when (it) {
                    // A network error hides the whole refresh layout. Both finish calls stop
                    // whichever indicator was running.
                    FollowManagerRoomUIState.NetWorkErrorState -> {
                        binding.smartRefresh.visibility = View.GONE
                        binding.emptyStatusView.showNetErrorView()
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                    is FollowManagerRoomUIState.LoadSuccess -> {
                        // On an empty refresh the layout stays visible so the user can pull again,
                        // but the list is hidden behind the empty view.
                        if (it.uiState == FollowManagerRoomUIState.RefreshDataEmptyState) {
                            binding.smartRefresh.visibility = View.VISIBLE
                            binding.rvFollowItems.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()
                            binding.smartRefresh.setEnableLoadMore(true)
                        } else {
                            if (it.uiState == FollowManagerRoomUIState.RefreshState) {
                                binding.smartRefresh.visibility = View.VISIBLE
                                binding.rvFollowItems.visibility = View.VISIBLE
                                binding.emptyStatusView.hideEmptyDataView()
                                binding.emptyStatusView.hideNetErrorView()
                                // On a refresh the list is replaced with a mutable copy, and
                                // load-more is re-enabled, which undoes an earlier last-page
                                // disable.
                                curAdapter.setNewInstance(it.data.toMutableList())
                                binding.smartRefresh.setEnableLoadMore(true)
                                binding.smartRefresh.finishRefresh()
                            } else if (it.uiState == FollowManagerRoomUIState.LoadMoreState) {
                                curAdapter.addData(it.data)
                                binding.smartRefresh.finishLoadMore()
                            } else if (it.uiState == FollowManagerRoomUIState.LoadNoMoreDataState) {
                                // On the last page the rows are appended and load-more is turned
                                // off, so further pull-ups send no requests.
                                curAdapter.addData(it.data)
                                binding.smartRefresh.finishLoadMore()
                                binding.smartRefresh.setEnableLoadMore(false)
                            }
                        }
                    }

                    is FollowManagerRoomUIState.LoadError -> {
                        // Only a failed refresh hides the list. A failed load-more keeps the rows
                        // already shown.
                        if (it.uiState == FollowManagerRoomUIState.RefreshState) {
                            binding.rvFollowItems.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                    else -> {}
                }

            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.followRoomUiState.collect {
                // A negative position means no row changed. Any other position gets a notify with
                // a non-null payload, which marks it as a partial update of that row only.
                if (it.itemPosition >= 0) {
                    curAdapter.notifyItemChanged(it.itemPosition, Any())
                }
            }
        }

    }

    fun addReport(action:String){
        // Reporting happens only when ReportUtils allows it. Any exception is printed and
        // swallowed, so a reporting failure cannot stop the follow or unfollow call that runs
        // after it.
        try {
            if(ReportUtils.isAppCanReport()) {
                val params = HashMap<String, String>()
                params["action"] = action
                params["type"] = "room"
                ReportEvenUtils.reportEven(params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
