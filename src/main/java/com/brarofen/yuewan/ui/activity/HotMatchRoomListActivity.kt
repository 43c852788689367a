/*
 * Shows a pull-to-refresh, paged list of game rooms for the item type passed in the intent, and
 * sends a tapped room into the game. Setup loads the first page, and the refresh layout's
 * callbacks ask the view model for Refresh or LoadMore pages. The event flow returns each list
 * with the same action, so the adapter either replaces or appends and the matching spinner stops.
 * A separate state flow toggles the empty view.
 */
package com.brarofen.yuewan.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.LoadDataAction
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.databinding.ActivityHotMatchRoomListBinding
import com.brarofen.yuewan.entity.WolfTablesListBean
import java.util.HashMap

class HotMatchRoomListActivity : BaseBindingActivity<ActivityHotMatchRoomListBinding>() {

    private val viewModel by viewModels<HotMatchRoomListViewModel>()
    private val adapter = MatchRoomListAdapter()
    /**
     * Read once from the intent, defaulting to 0, and reused by every refresh and load-more
     * request so paging stays on one category.
     */
    private var itemType = 0

    override fun setUpView() {
        ImmersionBar.with(this).navigationBarColor(com.brarofen.common.R.color.color_f4f4e4).init()
        itemType = intent.getIntExtra("itemType", 0)
        binding.rvCommonList.adapter = adapter
        // Uses Refresh so the first result replaces the adapter contents instead of being
        // appended.
        viewModel.getHotPanelRoomList(itemType, LoadDataAction.Refresh)
        ReportEvenUtils.setPageNameAndReport("home_room")
    }

    override fun setUpListener() {
        binding.apply {
            ivBack.setOnClickListener { finish() }
            srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.getHotPanelRoomList(itemType, LoadDataAction.Refresh)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    //上拉加载更多
                    viewModel.getHotPanelRoomList(itemType, LoadDataAction.LoadMore)
                }
            })
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position) as? WolfTablesListBean.DataBean ?: return@setOnItemClickListener
            addReport("房间列表", item.roomType.toString())
            // Only an explicit canPlay of 0 blocks the join; a null playLimit or any other value
            // lets it proceed. The toast falls back to a default text when lockToast is null or
            // empty.
            if (item.playLimit != null && item.playLimit?.canPlay == 0) {
                BaseToastUtils.getInstance().showToast(
                    if (TextUtils.isEmpty(item?.playLimit?.lockToast))
                        "游戏桌已锁"
                    else
                        item?.playLimit?.lockToast
                )
                return@setOnItemClickListener
            }
            // Both branches pass the same room number, cid, 1, room type and entrance type 80. The
            // flag only decides whether the service gets a typed bean or a JSON string.
            if (AppUtil.isNewJoinGame()) {
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    this, JoinGameBean.configGameEntryParams(
                        item.roomNum.toInt(), item.cid, 1,
                        item.roomType
                    ).entranceType(80)
                )
            } else {
                val bean =
                    JoinCocosRoomBean(item.roomNum.toInt(), item.cid, 1, item.roomType, "")
                bean.entrance_type = 80
                // If the service lookup returns null, the safe call makes the tap do nothing after
                // the report.
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(this, GsonUtil.toJson(bean), null, -1, true)
            }
        }
    }

    private fun addReport(action: String, nums: String) {
        // Reporting errors are caught here, so a failed report never stops the click from reaching
        // the join logic.
        try {
            val map: HashMap<String, String> = HashMap()
            map["action"] = action
            map["nums"] = nums
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is HotMatchRoomListViewModel.Event.LoadRoomListEvent -> {
                    binding.apply {
                        when (it.loadAction) {
                            LoadDataAction.Refresh -> {
                                adapter.setList(it.list)
                                srlRefresh.finishRefresh()
                            }
                            LoadDataAction.LoadMore -> {
                                adapter.addData(it.list)
                                srlRefresh.finishLoadMore()
                            }
                            // Either request could have failed, so both indicators are stopped.
                            // Rooms already in the adapter stay as they were.
                            LoadDataAction.LoadError -> {
                                //网络异常
                                srlRefresh.finishRefresh()
                                srlRefresh.finishLoadMore()
                            }
                        }
                    }

                }
            }
        }
        collectLastLifecycleFlow(viewModel.uiState) {
            // Driven by view model state rather than the adapter's item count.
            if (it.isEmptyLayout) {
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.hideEmptyDataView()
            }
        }
    }
}
