/*
 * Shows a paged list of lineups for one category and season tag and opens a detail page or a video
 * screen when a row is tapped. setUpView reads the arguments, builds the list and asks the view
 * model for the first page. observeState collects the view model's events and writes each page
 * into lineupListData, the same list the adapter displays. Load-more, retry, onRefreshData and
 * onSwitchSeason all go back through getHomeLineupData, where true means "replace the list" and
 * false means "append". Two helper methods build parameter maps for ReportEvenUtils.
 */
package com.brarofen.post.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.databinding.FragmentGroupTxcNewLineUpBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.activity.LineupVideoActivity
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TxcLineupVideoBean
import com.brarofen.post.fragment.TxcNewLineUpFragmentViewModel.JavaTxcNewLineUpEven
import com.brarofen.post.multiItem.javapost.JavaPostLineupListNewMultiItem
import com.brarofen.post.multiItem.javapost.OnItemChildClickListener
import java.util.HashMap
import kotlinx.coroutines.launch

class TxcNewLineUpFragment : BaseBindingFragment<FragmentGroupTxcNewLineUpBinding>() {

    private val viewModel by viewModels<TxcNewLineUpFragmentViewModel>()

    /**
     * 阵容列表的adapter
     */
    private var lineupAdapter: MultiItemTypeAdapter<LineupData>? = null
    /**
     * Backing list handed to the adapter in initRecycleView; it is changed in place, so the
     * adapter only redraws after an explicit notify call.
     */
    private val lineupListData: MutableList<LineupData> = ArrayList()

    /**
     * 游戏种类
     */
    var categoryId: String = ""

    /**
     * 赛季标示
     */
    var seasonTag: String = ""


    companion object {
        /**
         * The keys "id" and "seasonTag" must match the ones read back in setUpView.
         */
        fun getInstance(id: String, seasonTag: String): TxcNewLineUpFragment {
            val fragment = TxcNewLineUpFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("seasonTag", seasonTag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 视图初始化
     */
    override fun setUpView() {
        arguments?.also {
            // If a key is missing, getString returns null and toString() turns it into the text
            // "null", which is then sent with each request.
            categoryId = it.getString("id").toString()
            seasonTag = it.getString("seasonTag").toString()
        }
        // The adapter and its list must exist before any result arrives, because observeState
        // writes straight into them.
        initRecycleView()
        // When offline, no request is made; the loading cover is hidden and the network error view
        // is shown, and its retry listener sends the request later.
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getHomeLineupData(true, categoryId, seasonTag)
        } else {
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            binding.flLoading.visibility = View.VISIBLE
            // Retry always asks for the first page, so a successful result replaces whatever is
            // listed.
            viewModel.getHomeLineupData(true, categoryId, seasonTag)
        }
        binding.refreshLoadMore.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh does nothing here; full reloads go through onRefreshData.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新，只有刷新时使用
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载
                if (NetworkUtil.isAvailable(context)) {
                    // Passing false makes a successful result append to the list instead of
                    // clearing it.
                    viewModel.getHomeLineupData(false, categoryId, seasonTag)
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(resources.getString(R.string.network_is_not_available))
                    // No event will come back for this attempt, so the footer must be finished
                    // here or it keeps spinning.
                    binding.refreshLoadMore.finishLoadMore()
                }
            }
        })
    }

    /**
     * 刷新
     */
    fun onRefreshData() {
        //重置v状态
        binding.refreshLoadMore.setEnableLoadMore(true)
        // A result with hasNext false disables load-more and marks no more data in observeState,
        // so both are reset before reloading from the first page.
        binding.refreshLoadMore.resetNoMoreData()
        viewModel.getHomeLineupData(true, categoryId, seasonTag)
    }

    /**
     * 如果需要切换赛季
     *
     * @param seasonId String
     */
    fun onSwitchSeason(seasonId: String) {
        // Runs only while the fragment is attached; otherwise the new season tag is dropped and
        // nothing is reloaded.
        if (isAdded && !isDetached) {
            seasonTag = seasonId
            // Old season rows are cleared at once so they do not stay visible while the new season
            // loads.
            lineupListData.clear()
            lineupAdapter?.notifyDataSetChanged()
            onRefreshData()
        }
    }

    private fun initRecycleView() {
        binding.refreshLoadMore.setFooterHeight(50F)
        // The adapter is given lineupListData itself, so later clear and addAll calls change what
        // it shows.
        lineupAdapter = MultiItemTypeAdapter<LineupData>(activity, lineupListData)
        // Without a context the delegate is null, and that null is still passed to
        // addItemViewDelegate.
        val lineupDelegate = getContext()?.let { JavaPostLineupListNewMultiItem(context = it) }

        lineupDelegate?.setOnItemClickListener(object : OnItemChildClickListener {
            override fun onItemClick(lineupData: LineupData) {
                // Each video is copied into a TxcLineupVideoBean that also carries the parent
                // lineup's code and name, so the video screen can show them.
                val videoInfoList = ArrayList<TxcLineupVideoBean>()
                lineupData.videoInfoList?.forEach {
                    videoInfoList.add(
                        TxcLineupVideoBean(
                            it.id,
                            it.videoTitle,
                            it.videoPreview,
                            it.videoUrl,
                            it.lineupId,
                            it.authorNickName,
                            it.authorPic,
                            it.videoDesc,
                            lineupData.lineupCode,
                            lineupData.name
                        )
                    )
                }
                activity?.also {
                    val toLineupVideoIntent = Intent(it, LineupVideoActivity::class.java)
                    toLineupVideoIntent.putExtra("videoInfoList", videoInfoList)
                    toLineupVideoIntent.putExtra("lineupId", lineupData.lineupId)
                    it.startActivity(toLineupVideoIntent)
                }

            }
        })
        lineupAdapter?.addItemViewDelegate(lineupDelegate)
        lineupAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Guards against a stale position after the list has been cleared, for example by
                // a refresh or a season switch.
                if (lineupListData.size > position) {
                    // The detail page address is the domain fetched for this key plus a fixed path
                    // and the row's lineupId as a query value.
                    var url: String =
                        DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + lineupListData[position].lineupId
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(url,false)
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unhandled.
                return false
            }
        })
        binding.rvLineUpList.layoutManager = (LinearLayoutManager(context))
        binding.rvLineUpList.itemAnimator = (DefaultItemAnimator())
        binding.rvLineUpList.adapter = lineupAdapter
    }

    /**
     * Flow 事件响应
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect {
                when (it) {
                    is JavaTxcNewLineUpEven.HomeLineupDataSuccess -> {
                        if (it.refresh) {
                            // A refresh empties the list at once and notifies the adapter. The new
                            // page is added and the adapter notified in the posted block.
                            lineupListData.clear()
                            lineupAdapter?.notifyDataSetChanged()
                            // The new page is added in a posted block, one message after the clear
                            // above; if dataLineUp is null the list stays empty and the empty view
                            // is left as it was.
                            binding.rvLineUpList.post {
                                val lineList = it.dataLineUp
                                if (lineList != null) {
                                    lineupListData.addAll(lineList)
                                    lineupAdapter?.notifyDataSetChanged()
                                    // The empty check runs after addAll, so a refresh that returns
                                    // zero rows shows the empty-data view.
                                    if (lineupListData.isNullOrEmpty()) {
                                        binding.emptyStatusView.visibility = View.VISIBLE
                                        binding.emptyStatusView.showEmptyDataView()
                                    } else {
                                        binding.emptyStatusView.visibility = View.GONE
                                        binding.emptyStatusView.hideAllView()
                                    }
                                }
                            }
                        } else {
                            // The start index is taken before the post; with 20 rows listed and a
                            // page of 10, the adapter is told that 10 rows were inserted from
                            // index 20.
                            val startIndex = lineupListData.size
                            binding.rvLineUpList.post {
                                val lineList = it.dataLineUp
                                if (lineList != null) {
                                    lineupListData.addAll(lineList)
                                    lineupAdapter?.notifyItemRangeInserted(startIndex, lineList.size)
                                }
                            }
                        }
                        // This runs straight away, before the posted block has added the rows.
                        binding.refreshLoadMore.finishLoadMore()
                        // When hasNext is false, load-more is turned off and the footer shows its
                        // no-more-data state until onRefreshData resets it.
                        if (!it.hasNext) {
                            binding.refreshLoadMore.setEnableLoadMore(false)
                            binding.refreshLoadMore.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLoadMore.setEnableLoadMore(true)
                        }
                        binding.flLoading.visibility = View.GONE
                    }
                    is JavaTxcNewLineUpEven.HomeLineupDataFail -> {
                        // A failed load-more only stops the footer; a failed refresh also shows
                        // the empty-data view over whatever rows are still listed.
                        binding.refreshLoadMore.finishLoadMore()
                        if (it.refresh) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        binding.flLoading.visibility = RelativeLayout.GONE
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * 分类标签上报
     */
    fun addReport(action: String, label_id: String, label_name: String) {
        // An empty action is left out of the map, while label_id and label_name are always sent;
        // any exception while reporting is printed and swallowed.
        try {
            val params = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                params["action"] = action
            }
            params["label_id"] = label_id
            params["label_name"] = label_name
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 阵容视频上报
     */
    fun addVideoReport(action: String,lineup_code: String?,lineup_id: String ,lineup_name: String?,videoId: String,videoTitle: String) {
        try {
            val params = HashMap<String, String>()
            // page_name is always lineup_video, and null lineup code or name values are sent as
            // empty strings.
            params["page_name"] = "lineup_video"
            if (!TextUtils.isEmpty(action)) {
                params["action"] = action
            }
            params["lineup_code"] = lineup_code ?: ""
            params["lineup_id"] = lineup_id
            params["lineup_name"] = lineup_name ?: ""
            params["video_id"] = videoId
            params["video_name"] = videoTitle

            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
