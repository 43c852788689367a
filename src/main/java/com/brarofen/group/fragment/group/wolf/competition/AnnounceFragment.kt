/*
 * Shows a paged list of competition announcements for the id passed in the arguments, and requests
 * the first page as soon as the views are set up. The pull-to-refresh and load-more gestures ask
 * the view model for the first page or the next page. The fragment collects the view model's state
 * flow only while its lifecycle is at least started. A list state either replaces or appends the
 * adapter data and shows or hides the empty view, and a separate finish state stops both loading
 * indicators. Tapping an item opens the post detail screen for that item.
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.content.Intent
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
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.group.R
import com.brarofen.group.activity.PostInfoDetailActivity
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * 赛事页面 - 比赛公告
 */
class AnnounceFragment : BaseAppFragment() {

    private val viewModel: AnnounceViewModel by viewModels()
    /**
     * The competition id read from the arguments is 0 when the key is absent, which is also what
     * getInstance stores for a null id.
     */
    private var requestId: Int = 0
    lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var rvList: RecyclerView
    internal lateinit var oneAdapterThree: AdapterThree
    lateinit var emptyStatusView: EmptyStatusView
    lateinit var pbLoading: ProgressBar

    override fun getContentViewId(): Int = R.layout.fragment_group_competition_list

    override fun initViews() {
        arguments?.let {
            requestId = it.getInt("id", 0)
        }
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout)
        rvList = rootView.findViewById(R.id.rvList)
        pbLoading = rootView.findViewById(R.id.pbLoading)
        emptyStatusView = rootView.findViewById(R.id.emptyStatusView)
        smartRefreshLayout.setEnableLoadMore(true)
        oneAdapterThree = AdapterThree()
        rvList.adapter = oneAdapterThree

        // Requests the first page right after the views exist, without waiting for a refresh
        // gesture.
        viewModel.getAnnouncementListRefresh(requestId)
    }

    override fun initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getAnnouncementListRefresh(requestId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getAnnouncementListLoadMore(requestId)
            }
        })

        oneAdapterThree.setOnItemClickListener {adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            // Ignores taps on positions that have no item or hold an item of another type.
            if (item !is CompetitionThreeItem) return@setOnItemClickListener
            val intent =
                Intent(activity, PostInfoDetailActivity::class.java).apply {
                    putExtra("postId", item.postCommentId)
                    putExtra("postType", 1)
                    putExtra("labelBizType", 2)
                    putExtra("labelName", "labelName")
                    // Comments are enabled only when canComment is exactly 1, so any other value
                    // hides them.
                    putExtra("isShowComment", item.canComment == 1)
                    // This cast throws at runtime unless userInfo is a non-null Serializable.
                    putExtra("userInfo", item.userInfo as Serializable)
                    putExtra("isCompetition", true)
                }
            startActivity(intent)
        }
        // Collection starts here, after initViews has assigned the lateinit views and the adapter
        // that the collector touches.
        observeState()
    }

    private fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle suspends collection while the lifecycle is below STARTED, so no
            // view updates happen while the fragment is stopped.
            viewModel.uiViewSate
                .flowWithLifecycle(lifecycle)
                .collect {
                    when (it) {
                        is AnnounceUiViewState.AnnounceList -> {
                            pbLoading.visibility = View.GONE
                            if (it.isLoadMore) {
                                oneAdapterThree.addData(it.data.toMutableList())
                                // An appended page always hides the empty view, even if that page
                                // has no items.
                                emptyStatusView.visibility = View.GONE
                            } else {
                                // A refresh replaces every row, and an empty first page shows the
                                // empty-data view.
                                oneAdapterThree.setNewInstance(it.data.toMutableList())
                                if (it.data.isNotEmpty()) {
                                    emptyStatusView.visibility = View.GONE
                                } else {
                                    emptyStatusView.visibility = View.VISIBLE
                                    emptyStatusView.showEmptyDataView()
                                }
                            }
                        }
                        // Both indicators are finished because this state does not say whether a
                        // refresh or a load-more request ended.
                        AnnounceUiViewState.RefreshLoadMoreFinish -> {
                            smartRefreshLayout.finishRefresh()
                            smartRefreshLayout.finishLoadMore()
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Stores the id in the arguments bundle so it survives recreation, and a null id becomes
         * 0.
         */
        fun getInstance(integer: Int?): Fragment {
            val announceFragment = AnnounceFragment()
            val bundle = Bundle()
            bundle.putInt("id", integer ?: 0)
            announceFragment.arguments = bundle
            return announceFragment
        }
    }
}
