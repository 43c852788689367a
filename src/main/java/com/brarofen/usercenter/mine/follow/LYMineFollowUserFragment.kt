/*
 * Shows a paged list of users loaded as FollowManagerType.UserFollow through the activity-scoped
 * FollowManagerViewModel, with pull-to-refresh, load-more, a follow/unfollow button per row and a
 * tap that opens a one-to-one chat. User actions go to the view model as requests. Results come
 * back through three flows (error, followUserUiState and followUserEntities), which observeState
 * collects and turns into changes to the recycler view, the empty-status view and the refresh
 * layout. onActivityResult applies follow changes made on another screen to the row at the
 * returned position. curAdapter must be assigned in setUpView before the listeners or observers
 * touch it.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyFragmentMineFollowBinding
import com.brarofen.usercenter.userhome.SmartRefreshAction
import kotlinx.coroutines.flow.filterNotNull

/**
 * 粉丝 Fragment
 */
class LYMineFollowUserFragment : BaseBindingFragment<UcLyFragmentMineFollowBinding>() {

    /**
     * Assigned in setUpView; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var curAdapter: MineFollowUserAdapter

    /**
     * Scoped to the host activity, so the same instance is shared with any other fragment of that
     * activity that asks for it.
     */
    private val viewModel: FollowManagerViewModel by activityViewModels()

    companion object {
        // onActivityResult only applies a result whose request code equals this and whose Intent
        // carries a FollowInfo under BUNDLE_KEY_FOLLOW.
        const val REQUEST_CODE_CHANGE_FOLLOW_STATUS = 100
        const val BUNDLE_KEY_FOLLOW = "BUNDLE_KEY_FOLLOW"
    }

    override fun setUpView() {
        curAdapter = MineFollowUserAdapter()
        binding.rvFollowItems.adapter = curAdapter
        binding.emptyStatusView.setEmptyDataDesc("还没有粉丝呢，多来看看哦~")
        // The first load is made as a refresh, the same call that onRefresh makes.
        viewModel.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.RefreshAction)
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The results of load-more are appended in the LoadMoreState and
                // LoadNoMoreDataState branches.
                viewModel.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.LoadMoreAction)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.RefreshAction)
            }

        })

        curAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position) as? MineUserFollowEntity ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btnFollowUser -> {
                    // The current follow flag picks the direction. The report is sent before the
                    // request, so it is counted even if the request later fails.
                    if (item.isFollowRoom) {
                        addReport("unsubscribe")
                        viewModel.cancelFollowUser(item, position)
                    } else {
                        addReport("subscribe")
                        // The position is passed along so followUserUiState can report it back and
                        // only that row is redrawn.
                        viewModel.followUser(item, position)
                    }
                }
                R.id.clickUser -> {
                    val curUid = item.uid
                    val imService = ARouterUtil.navigationImService()
                    // If navigationImService returns null, the tap does nothing.
                    imService?.startP2PMessageActivity(false, curUid.toString())
                }
            }
        }
    }

    override fun observeState() {

        // Errors are collected only while the fragment is at least started, and null values are
        // skipped.
        lifecycleScope.launchWhenStarted {
            viewModel.error
                .filterNotNull()
                .collect { errorInfo ->
                    toastShort(errorInfo.message)
                }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.followUserUiState.collect { state ->
                //关注、取消关注成功（关注按钮的UI更新）
                if (state.itemPosition >= 0) curAdapter.notifyItemChanged(state.itemPosition, Any())
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.followUserEntities.collect { followEntityUIEntity ->

                when (followEntityUIEntity) {

                    FollowManagerUserUIState.NetWorkErrorState -> {
                        binding.rvFollowItems.visibility = View.GONE
                        binding.emptyStatusView.showNetErrorView()
                        // Both are finished because either a refresh or a load-more may be
                        // pending.
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }

                    is FollowManagerUserUIState.LoadSuccess -> { // 加载成功
                        when (followEntityUIEntity.uiState) {

                            FollowManagerUserUIState.RefreshDataEmptyState -> {
                                binding.rvFollowItems.visibility = View.GONE
                                binding.emptyStatusView.showEmptyDataView()
                                binding.smartRefresh.finishRefresh()
                                binding.smartRefresh.finishLoadMore()
                                binding.smartRefresh.setEnableLoadMore(true)
                            }

                            FollowManagerUserUIState.RefreshState -> {

                                binding.rvFollowItems.visibility = View.VISIBLE
                                binding.emptyStatusView.hideEmptyDataView()
                                binding.emptyStatusView.hideNetErrorView()

                                //更新新的数据
                                curAdapter.setNewInstance(followEntityUIEntity.data.toMutableList())
                                // This re-enables load-more that LoadNoMoreDataState may have
                                // turned off.
                                binding.smartRefresh.setEnableLoadMore(true)
                                binding.smartRefresh.finishRefresh()
                            }

                            FollowManagerUserUIState.LoadMoreState -> {
                                //更新新的数据
                                curAdapter.addData(followEntityUIEntity.data)
                                binding.smartRefresh.finishLoadMore()
                            }

                            FollowManagerUserUIState.LoadNoMoreDataState -> {
                                //更新新的数据
                                curAdapter.addData(followEntityUIEntity.data)
                                binding.smartRefresh.finishLoadMore()

                                //禁用SmartRefreshLayout 加载更多
                                binding.smartRefresh.setEnableLoadMore(false)
                            }
                            else -> {}
                        }
                    }

                    is FollowManagerUserUIState.LoadError -> { // 数据加载失败
                        // Only a failed refresh hides the list; after a failed load-more the rows
                        // already shown stay visible.
                        if (followEntityUIEntity.uiState == FollowManagerUserUIState.RefreshState) {
                            binding.rvFollowItems.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }

                    else -> { }

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; only the request code and a non-null Intent matter.
        if (REQUEST_CODE_CHANGE_FOLLOW_STATUS == requestCode && data != null) {
            data.getParcelableExtra<FollowInfo>(BUNDLE_KEY_FOLLOW)?.let { followInfo ->
                curAdapter.getItemOrNull(followInfo.adapterPosition)?.let { mineUserFollowEntity ->
                    if (followInfo.isFollow) {
                        mineUserFollowEntity.followRoomAction()
                    } else {
                        mineUserFollowEntity.cancelFollowRoomAction()
                    }
                    // This is a full rebind with no payload, unlike the partial redraw in
                    // observeState.
                    curAdapter.notifyItemChanged(followInfo.adapterPosition)
                }
            }
        }
    }

    /**
     * 统计
     */
    fun addReport(action: String) {
        // Any exception from reporting is caught and printed, so it never breaks the follow click
        // that called this.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["action"] = action
                // The type is always "user"; only the action varies between "subscribe" and
                // "unsubscribe".
                map["type"] = "user"
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
