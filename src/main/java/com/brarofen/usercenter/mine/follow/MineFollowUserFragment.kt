/*
 * Shows a paged list of users for the follow-manager type UserFollow and lets each row be
 * followed, unfollowed or opened as a home page. Pull-to-refresh, load-more and the first load all
 * call the activity-scoped view model. observeState collects the view model's flows and turns them
 * into adapter updates, empty or network-error views and refresh-layout state. A row tap checks
 * the user's home page on the server first, then starts a home page screen for result with request
 * code 100. onActivityResult reads the returned FollowInfo back into the matching row.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentMineFollowBinding
import com.brarofen.usercenter.mine.entity.CheckHomePageBean
import com.brarofen.usercenter.userhome.SmartRefreshAction
import com.brarofen.usercenter.userhome.UserHomePageActivity
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton
import kotlinx.coroutines.flow.filterNotNull

class MineFollowUserFragment : BaseBindFragment<UcFragmentMineFollowBinding>() {
    /**
     * Scoped to the host activity, so this fragment shares one FollowManagerViewModel and its
     * flows with anything else in the same activity that asks for it.
     */
    private val viewModel: FollowManagerViewModel by activityViewModels()
    /**
     * Assigned only in initViews; reading it earlier throws, which is why onActivityResult tests
     * isInitialized.
     */
    lateinit var curAdapter: MineFollowUserAdapter

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): UcFragmentMineFollowBinding {
        // Inflates with the fragment's own layoutInflater rather than the parameter, and does not
        // attach to the container.
        return UcFragmentMineFollowBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        curAdapter = MineFollowUserAdapter()
        binding.rvFollowItems.apply {
            adapter = curAdapter
        }
        // Text shown later when showEmptyDataView is called for an empty refresh or a failed
        // refresh.
        binding.emptyStatusView.setEmptyDataDesc("还没有粉丝呢，多来看看哦~")
    }

    override fun initData() {
        // The first load is a refresh, so its result comes back through the RefreshState or
        // RefreshDataEmptyState branches below.
        viewModel.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.RefreshAction)
    }

    override fun initListener() {
        binding.smartRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.RefreshAction)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more results come back as LoadMoreState or LoadNoMoreDataState and are
                // appended to the existing rows.
                viewModel.loadFollowManagerData(FollowManagerType.UserFollow, SmartRefreshAction.LoadMoreAction)
            }
        })
        curAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItemOrNull(position)
            // getItemOrNull gives null for a position outside the list, so stale or non-entity
            // rows are ignored here.
            if (entity !is MineUserFollowEntity) return@setOnItemChildClickListener
            when (view.id) {
                R.id.btnFollowUser -> {
                    // The current isFollowRoom flag picks the direction. The position is passed
                    // along so the view model can report the changed row through
                    // followUserUiState.
                    if (entity.isFollowRoom) {
                        addReport("unsubscribe")
                        viewModel.cancelFollowUser(entity, position)
                    } else {
                        addReport("subscribe")
                        viewModel.followUser(entity,position)
                    }
                }
                // Navigation happens only when the check returns error 0, non-null data and
                // home_view equal to 1. Any other response does nothing.
                R.id.clickUser -> {
                    // 检查用户的homePage
                    CommonServiceFactory.getInstance()
                        .createService(ApiUserCenterService::class.java)
                        .checkHomePage(entity.uid)
                        .compose(RxUtil.io_main())
                        .subscribe(object : CommonObserver<CheckHomePageBean>() {
                            override fun onNext(checkHomePageBean: CheckHomePageBean) {
                                super.onNext(checkHomePageBean)
                                if (checkHomePageBean.error == 0) {
                                    val data = checkHomePageBean.data
                                    data ?: return
                                    if (data.home_view == 1) {
                                        // The platform string picks between the flavor service's
                                        // home page and UserHomePageActivity. Both receive
                                        // FollowInfo holding the row position and its follow state
                                        // at tap time.
                                        if ("164" == PlatformUtil.getPlatform()) {
                                            FlavorServiceSingleton.getInstance()
                                                .jumpTxcHomePageActivityForResult(
                                                    attachActivity,
                                                    entity.uid,
                                                    FollowInfo(position, entity.isFollowRoom)
                                                )
                                        } else {
                                            val intent = Intent(attachActivity, UserHomePageActivity::class.java).apply {
                                                putExtra(
                                                    "BUNDLE_KEY_FOLLOW",
                                                    FollowInfo(position, entity.isFollowRoom)
                                                )
                                                putExtra("BUNDLE_KEY_UID", entity.uid)
                                                putExtra("BUNDLE_KEY_FROM_TYPE", 0)
                                            }
                                            // Request code 100 is the value onActivityResult looks
                                            // for.
                                            attachActivity.startActivityForResult(intent, 100, null)
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        }
        observeState()
    }

    private fun observeState() {
        // launchWhenStarted suspends collection while the fragment is below STARTED, so toasts are
        // not shown in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.error.filterNotNull().collect {
                toastShort(it.message)
            }
        }
        // 这部分是关注状态变化
        lifecycleScope.launchWhenResumed {
            viewModel.followUserUiState.collect {uiState->
                if (uiState.itemPosition >= 0) {
                    curAdapter.notifyItemChanged(
                        uiState.itemPosition,// position
                        Any() // payload
                    )
                }
            }
        }
        // 这部分是列表数据
        lifecycleScope.launchWhenResumed {
            viewModel.followUserEntities.collect {
                when (it) {
                    // A network error hides the list and stops both the refresh and load-more
                    // indicators, whichever one was running.
                    FollowManagerUserUIState.NetWorkErrorState -> {
                        binding.rvFollowItems.visibility = View.GONE
                        binding.emptyStatusView.showNetErrorView()
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                    is FollowManagerUserUIState.LoadSuccess -> {
                        if (it.uiState == FollowManagerUserUIState.RefreshDataEmptyState) {
                            binding.rvFollowItems.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()

                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()
                            // Load-more is re-enabled here and in the refresh branch because the
                            // no-more-data branch switches it off.
                            binding.smartRefresh.setEnableLoadMore(true)
                        } else if (it.uiState == FollowManagerUserUIState.RefreshState) {
                            binding.rvFollowItems.visibility = View.VISIBLE
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.emptyStatusView.hideNetErrorView()
                            // A refresh replaces the adapter's list with a mutable copy of the new
                            // data rather than appending.
                            curAdapter.setNewInstance(it.data.toMutableList())
                            binding.smartRefresh.setEnableLoadMore(true)
                            binding.smartRefresh.finishRefresh()
                        } else if (it.uiState == FollowManagerUserUIState.LoadMoreState) {
                            curAdapter.addData(it.data)
                            binding.smartRefresh.finishLoadMore()
                        } else if (it.uiState == FollowManagerUserUIState.LoadNoMoreDataState) {
                            curAdapter.addData(it.data)
                            binding.smartRefresh.finishLoadMore()
                            // With no more data, the new rows are still appended before load-more
                            // is disabled. For example, a final page of 3 items is shown and then
                            // the footer stops triggering.
                            binding.smartRefresh.setEnableLoadMore(false)
                        }
                    }
                    is FollowManagerUserUIState.LoadError -> {
                        // Only a failed refresh swaps the list for the empty view. A failed
                        // load-more keeps the rows already shown and just stops the indicators.
                        if (it.uiState == FollowManagerUserUIState.RefreshState) {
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
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, a missing result intent, and calls made before initViews
        // has created the adapter.
        if (100 == requestCode && ::curAdapter.isInitialized && data != null) {
            val followInfo =
                data.getParcelableExtra<FollowInfo>("BUNDLE_KEY_FOLLOW")
            if (followInfo != null) {
                // The position is the one recorded when the home page was opened. If it is no
                // longer in range, getItemOrNull returns null and nothing changes.
                val userInfoEntity = curAdapter.getItemOrNull(followInfo.adapterPosition)
                if (userInfoEntity != null) {
                    // The returned follow state is written into the entity. notifyItemChanged
                    // without a payload then rebinds the whole row.
                    if (followInfo.isFollow) {
                        userInfoEntity.followRoomAction()
                    } else {
                        userInfoEntity.cancelFollowRoomAction()
                    }
                    curAdapter.notifyItemChanged(followInfo.adapterPosition)
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    fun addReport(action: String) {
        // Any exception from the reporting calls is caught and printed, so a reporting failure
        // never stops the follow or unfollow call that follows.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["action"] = action
                // The type is fixed to "user"; only the action differs, "subscribe" or
                // "unsubscribe".
                map["type"] = "user"
                ReportEvenUtils.reportEven(map)
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }
}
