/*
 * Shows a paged list of competition items for one id taken from the arguments, with
 * pull-to-refresh and load-more. initViews reads the id, sets up the adapter and requests the
 * first page; initListener then wires item clicks and the refresh and load-more callbacks, and
 * starts collecting the view model's state. Each HistoryListData either appends a page or replaces
 * the list and toggles the empty view, while RefreshLoadMoreFinish stops both indicators.
 * initViews must run before initListener, because the listener setup reads the lateinit adapter
 * and refresh layout.
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.group.R
import com.brarofen.group.utils.ARouterUtil
import kotlinx.coroutines.launch

class HistoryAnnounceFragment : BaseAppFragment() {

    /**
     * Id sent with every list request; stays 0 when the arguments lack it or getInstance was given
     * null.
     */
    private var requestId = 0
    private lateinit var oneAdapterTwo: AdapterTwo
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var rvList: RecyclerView
    private lateinit var pbLoading: ProgressBar
    private lateinit var emptyStatusView: EmptyStatusView

    private val viewModel: HistoryAnnounceViewModel by viewModels()

    companion object {
        // A null id is stored as 0, so the fragment then requests with id 0.
        fun getInstance(integer: Int?): Fragment {
            val fragment = HistoryAnnounceFragment()
            val bundle = Bundle()
            bundle.putInt("id", integer ?: 0)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_group_competition_list
    }

    override fun initViews() {
        arguments?.let {
            requestId = it.getInt("id")
        }
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout)
        rvList = rootView.findViewById(R.id.rvList)
        pbLoading = rootView.findViewById(R.id.pbLoading)
        emptyStatusView = rootView.findViewById(R.id.emptyStatusView)
        smartRefreshLayout.setEnableLoadMore(true)
        oneAdapterTwo = AdapterTwo()
        rvList.adapter = oneAdapterTwo
        // The first page is requested right away and rendered by the collector that initListener
        // starts.
        viewModel.getHistoryCompetitionListRefresh(requestId)
    }

    override fun initListener() {
        oneAdapterTwo.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position) as? CompetitionItem ?: return@setOnItemClickListener
            // When the platform string equals "124", every item opens its activityUrl whatever its
            // status; otherwise the status picks the action.
            if ("124" == PlatformUtil.getPlatform()) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(item.activityUrl, false)
            } else {
                // Statuses 0, 1 and 3 open the web page, 2 tries to enter the item's chat room, 4
                // shows a toast, and any other value does nothing.
                when (item.activityStatus) {
                    0 -> {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(
                            item.activityUrl,
                            false
                        )
                    }

                    1 -> {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(
                            item.activityUrl,
                            false
                        )
                    }

                    2 -> {
                        // Skipped when no activity is attached, since canEnterChatRoom is handed
                        // that activity.
                        getFragmentActivity()?.let {
                            ARouterUtil.navigationChatRoomService()
                                ?.canEnterChatRoom(it, item.channel, item.typeId)
                        }

                    }

                    3 -> {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(
                            item.activityUrl,
                            false
                        )
                    }

                    4 -> {
                        BaseToastUtils.getInstance().showToast(item.toastForEmptyBannerUrl)
                    }
                }
            }
        }
        // Both callbacks send the same id; the view model handles paging, and
        // RefreshLoadMoreFinish closes the indicator.
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getHistoryCompetitionListRefresh(requestId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getHistoryCompetitionListLoadMore(requestId)
            }
        })
        observeState()
    }

    private fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the lifecycle is below STARTED, so views
            // are not updated while the fragment is stopped.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                when(state) {
                    is HistoryAnnounceUiState.HistoryListData -> {
                        pbLoading.visibility = View.GONE
                        // An appended page always hides the empty view, even when the page itself
                        // is empty.
                        if (state.isLoadMore) {
                            oneAdapterTwo.addData(state.data.toMutableList())
                            emptyStatusView.visibility = View.GONE
                        } else {
                            if (state.data.isNotEmpty()) {
                                emptyStatusView.visibility = View.GONE
                            } else {
                                emptyStatusView.visibility = View.VISIBLE
                                emptyStatusView.showEmptyDataView()
                            }
                            // A refresh replaces the whole list with a new mutable copy of the
                            // data.
                            oneAdapterTwo.setNewInstance(state.data.toMutableList())
                        }
                    }
                    HistoryAnnounceUiState.RefreshLoadMoreFinish -> {
                        // Both are finished because the state does not say which gesture started
                        // the request.
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }
}
