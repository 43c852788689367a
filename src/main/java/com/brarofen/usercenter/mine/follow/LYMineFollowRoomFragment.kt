/*
 * Shows the rooms the user follows as a paged list, driven by a ViewModel shared with the host
 * activity. initData asks for the first page. Pull-to-refresh and load-more both call the same
 * loader, each with a different action. Results come back through flows collected in observeState,
 * which switches between the list, the empty view and the network-error view and closes the
 * refresh indicators. Follow and unfollow clicks send the item and its position to the ViewModel,
 * and a separate flow later names the row to redraw.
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
import com.brarofen.usercenter.databinding.UcLyFragmentMineFollowBinding
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.userhome.SmartRefreshAction
import kotlinx.coroutines.flow.filterNotNull

class LYMineFollowRoomFragment : BaseBindFragment<UcLyFragmentMineFollowBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UcLyFragmentMineFollowBinding {
        return UcLyFragmentMineFollowBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Assigned in initViews and used in initListener, so initViews must run first or the lateinit
     * access throws.
     */
    private lateinit var curAdapter: MineFollowRoomAdapter

    /**
     * Scoped to the activity, so this fragment shares one instance with anything else in that
     * activity that asks for FollowManagerViewModel.
     */
    private val viewModel: FollowManagerViewModel by activityViewModels()

    override fun initViews() {
        curAdapter = MineFollowRoomAdapter()
        binding.rvFollowItems.adapter = curAdapter
        binding.emptyStatusView.setEmptyDataDesc("空空如也~")
    }

    override fun initData() {
        // The first load uses RefreshAction, so its result lands in the branch that replaces the
        // adapter contents.
        viewModel.loadFollowManagerData(FollowManagerType.RoomFollow, SmartRefreshAction.RefreshAction)
    }

    override fun initListener() {
        binding.smartRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(
                    FollowManagerType.RoomFollow,
                    SmartRefreshAction.LoadMoreAction
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(
                    FollowManagerType.RoomFollow,
                    SmartRefreshAction.RefreshAction
                )
            }
        })
        // The position is passed on so followRoomUiState can later report which row changed.
        curAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item is MineRoomFollowEntity) {
                when (view.id) {
                    R.id.btnFollowRoom -> {
                        // The current follow flag decides the direction, and the report is sent
                        // before the request, whatever its outcome.
                        if (item.isFollowRoom) {
                            addReport("unsubscribe")
                            viewModel.cancelFollowRoom(item, position)
                        } else {
                            addReport("subscribe")
                            viewModel.followRoom(item, position)
                        }
                    }
                    R.id.clickRoom -> {
                        val bean = JoinInRoomBean(item.typeid, item.channel_name, 0, true)
                        bean.entrance_type = 25
                        // If the chat room service lookup returns null, the safe call skips
                        // navigation and nothing is shown to the user.
                        ARouterUtil.navigationChatRoomService()
                            ?.jumpChatRoomActivity(attachActivity, null, GsonUtil.toJson(bean))
                    }
                }
            }
        }
        observeState()
    }

    private fun observeState() {
        // Each non-null error is shown as a toast; filterNotNull drops null emissions so they
        // produce no empty toast.
        lifecycleScope.launchWhenStarted {
            viewModel.error.filterNotNull().collect { error ->
                toastShort(error.message)
            }
        }
        // Collection is suspended while the fragment is below RESUMED, so UI updates wait until it
        // is resumed again.
        lifecycleScope.launchWhenResumed {
            viewModel.followRoomEntities.collect { uiState ->
                if (uiState is FollowManagerRoomUIState.NetWorkErrorState) {
                    // A network error hides the whole refresh layout, and return@collect skips the
                    // when block for this emission only.
                    binding.smartRefresh.visibility = View.GONE
                    binding.emptyStatusView.showNetErrorView()
                    return@collect
                }
                when (uiState) {
                    is FollowManagerRoomUIState.LoadSuccess -> {
                        binding.smartRefresh.visibility = View.VISIBLE
                        // An empty refresh hides the list but does not clear the adapter, and it
                        // re-enables load-more.
                        if (uiState.uiState == FollowManagerRoomUIState.RefreshDataEmptyState) {
                            binding.rvFollowItems.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()
                            binding.smartRefresh.setEnableLoadMore(true)
                        } else {
                            val isRefresh =
                                uiState.uiState == FollowManagerRoomUIState.RefreshState
                            if (isRefresh) {
                                binding.rvFollowItems.visibility = View.VISIBLE
                                binding.emptyStatusView.hideEmptyDataView()
                                binding.emptyStatusView.hideNetErrorView()
                                // toMutableList gives the adapter its own list, which later
                                // addData calls extend.
                                curAdapter.setNewInstance(uiState.data.toMutableList())
                                binding.smartRefresh.setEnableLoadMore(true)
                                binding.smartRefresh.finishRefresh()
                            } else if (uiState.uiState == FollowManagerRoomUIState.LoadMoreState) {
                                curAdapter.addData(uiState.data)
                                binding.smartRefresh.finishLoadMore()
                            } else if (uiState.uiState == FollowManagerRoomUIState.LoadNoMoreDataState) {
                                curAdapter.addData(uiState.data)
                                binding.smartRefresh.finishLoadMore()
                                binding.smartRefresh.setEnableLoadMore(false)
                            }
                        }
                    }
                    is FollowManagerRoomUIState.LoadError -> {
                        // Only a failed refresh swaps in the empty view; a failed load-more keeps
                        // the rows already shown.
                        if (uiState.uiState == FollowManagerRoomUIState.RefreshState) {
                            binding.rvFollowItems.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        // Both indicators are finished because the error does not say which
                        // gesture started the request.
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                    else -> {
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.followRoomUiState.collect {
                // A negative position means no row needs redrawing; the non-null payload asks for
                // a partial rebind of that row.
                if (it.itemPosition >= 0) {
                    curAdapter.notifyItemChanged(it.itemPosition, Any())
                }
            }
        }
    }

    /**
     *  上报
     * action
     *  subscribe 订阅
     *  unsubscribe 取消订阅
     *
     *  type
     *  room直播间
     */
    fun addReport(action: String) {
        // Any exception while reporting is caught and printed, so a follow click never fails
        // because of reporting, and nothing is sent unless isAppCanReport allows it.
        try {
            if (ReportUtils.isAppCanReport()) {
                val prams: MutableMap<String, String> = HashMap()
                prams["action"] = action
                prams["type"] = "room"
                ReportEvenUtils.reportEven(prams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
