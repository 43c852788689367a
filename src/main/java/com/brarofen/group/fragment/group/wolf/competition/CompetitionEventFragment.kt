/*
 * Shows a refreshable list of competition items for an id taken from the fragment arguments and
 * opens each tapped item according to its status. initViews reads the id, binds the views,
 * installs the adapter and asks the view model for the first load. initListener wires
 * pull-to-refresh to the same request, routes item clicks, and collects the view model's state to
 * fill the adapter and switch the empty view. It uses the views and adapter that initViews
 * assigns, so those must be set first.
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
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.group.R
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.utils.ARouterUtil

import kotlinx.coroutines.launch

class CompetitionEventFragment : BaseAppFragment() {

    private val viewModel: CompetitionEventViewModel by viewModels()

    /**
     * Stays 0 when no id is given; getInstance also stores 0 for a null id.
     */
    private var requestId = 0
    private lateinit var rvList: RecyclerView
    lateinit var smartRefreshLayout: SmartRefreshLayout
    lateinit var pbLoading: ProgressBar
    lateinit var emptyStatusView: EmptyStatusView
    internal lateinit var oneAdapterOne: AdapterOne

    override fun getContentViewId(): Int {
        return R.layout.fragment_group_competition_list
    }

    override fun initViews() {
        arguments?.run {
            // getInt yields 0 if the "id" key is absent.
            requestId = getInt("id")
        }

        rootView.run {
            smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
            rvList = findViewById(R.id.rvList)
            pbLoading = findViewById(R.id.pbLoading)
            emptyStatusView = findViewById(R.id.emptyStatusView)
        }
        // Only pull-to-refresh is enabled; each request replaces the whole list.
        smartRefreshLayout.setEnableLoadMore(false)

        oneAdapterOne = AdapterOne()
        rvList.adapter = oneAdapterOne
        // pbLoading is hidden only once an Items state arrives.
        viewModel.getCompetitionOne(requestId)
    }

    override fun initListener() {
        smartRefreshLayout.setOnRefreshListener {
            viewModel.getCompetitionOne(requestId)
        }

        oneAdapterOne.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            if (item is CompetitionItem) {
                // On platform "124" every item opens its activityUrl, whatever its status.
                if (PlatformUtil.getPlatform() == "124") {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(item.activityUrl, false)
                } else {
                    // Statuses 0, 1 and 3 open the web page, 2 joins a chat room and 4 shows a
                    // toast. Any other value does nothing.
                    when (item.activityStatus) {
                        1 -> ARouterUtil.navigationChatRoomService()?.startWebActivity(item.activityUrl, false)
                        2 -> {
                            // With no host activity the tap does nothing.
                            fragmentActivity?.run {
                                // The room is built from typeId and channel, with entrance_type
                                // set to 2, and is passed on as JSON.
                                val joinObj = JoinInRoomBean(
                                    item.typeId, item.channel, 0, true
                                ).apply {
                                    entrance_type = 2
                                }
                                ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(this, null, GsonUtil.toJson(joinObj))
                            }
                        }

                        4 -> BaseToastUtils.getInstance().showToast(item.toastForEmptyBannerUrl)
                        3 -> ARouterUtil.navigationChatRoomService()?.startWebActivity(item.activityUrl, false)
                        0 -> ARouterUtil.navigationChatRoomService()?.startWebActivity(item.activityUrl, false)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
            // collection when the fragment returns to that state.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                when (state) {
                    is CompetitionEventUiState.Items -> {
                        pbLoading.visibility = View.GONE
                        // Replaces the whole list; null data passes null to the adapter.
                        oneAdapterOne.setNewInstance(state.data?.toMutableList())
                        // Called for every Items state, including the first load that no pull
                        // started.
                        smartRefreshLayout.finishRefresh()

                        // A null or empty list shows the empty-data view.
                        if (!state.data.isNullOrEmpty()) {
                            emptyStatusView.visibility = View.GONE
                        } else {
                            emptyStatusView.visibility = View.VISIBLE
                            emptyStatusView.showEmptyDataView()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * A null id is stored as 0 under "id", the key initViews reads back.
         */
        fun getInstance(integer: Int?): Fragment {
            return CompetitionEventFragment().apply {
                val arg = Bundle()
                arg.putInt("id", integer?: 0)
                arguments = arg
            }
        }
    }
}
