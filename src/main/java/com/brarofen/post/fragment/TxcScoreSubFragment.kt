/*
 * Shows a paged list of score posts for one tab, with a search box and four sort tabs above it.
 * Refresh, load-more, retry, typing and sort clicks each adjust the shared page, search and sort
 * state and then call getScoreListData. That call picks either the sorted list request or the
 * search request on the view model. Results come back on the view model's flow and are merged into
 * scoreListList, which the adapter displays directly. The add button first asks the view model for
 * permission, and the release screen opens only when that answer grants it.
 */
package com.brarofen.post.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.group.databinding.FragmentJavaScoreSubBinding
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.activity.JavaReleaseScoreActivity
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.multiItem.javapost.JavaPostScoreListMultiItem
import kotlinx.coroutines.launch

class TxcScoreSubFragment : BaseBindingLazyFragment<FragmentJavaScoreSubBinding>() {

    /**
     * Read from the arguments; it is sent with every list and search request and passed on to the
     * release screen.
     */
    private var tabId: Int = 0
    /**
     * 1-based page number. Refresh, retry, search and sort set it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private var page: Int = 1

    /**
     * Index 0 to 3 in the same order as the children of clSort (hot, newest, highest, lowest); the
     * request sends sortBy + 1, so 1 to 4.
     */
    private var sortBy: Int = 0

    /**
     * When non-empty, requests go to search instead of the sorted list, and it is also used to
     * drop responses whose keyWords no longer match.
     */
    private var searchStr: String = ""

    private var scoreListAdapter: MultiItemTypeAdapter<JavaPostBean>? = null
    private var defaultComment: String = ""
    private var canAdd: Boolean = false
    private val viewModel: JavaScoreListViewModel by viewModels()

    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val scoreListList: MutableList<JavaPostBean> = mutableListOf()

    companion object {
        // The bundle keys must match the ones read back in setUpView.
        fun getInstance(tabId: Int, defaultComment: String, canAdd: Boolean): TxcScoreSubFragment {
            val sendTxcScoreFragment = TxcScoreSubFragment()
            val bundle = Bundle()
            bundle.putInt("tabId", tabId)
            bundle.putString("defaultComment", defaultComment)
            bundle.putBoolean("canAdd", canAdd)
            sendTxcScoreFragment.arguments = bundle
            return sendTxcScoreFragment
        }
    }


    override fun setUpListener() {
        binding.pageStatusView.setRetryLoadListener {
            page = 1
            getScoreListData()
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getScoreListData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With an empty list the page is not raised, so the request asks for the current
                // page again instead of skipping one.
                if (scoreListList.isNotEmpty()) {
                    page++
                }
                //请求种草评分数据
                getScoreListData()
            }

        })

        binding.etInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A request is sent on every edit. Responses for older text are dropped in
                // observeState by comparing keyWords with searchStr.
                searchStr = binding.etInput.text.toString().trim()
                page = 1
                getScoreListData()
                //搜索文字栏没有内容时，才显示排序栏
                binding.clSort.visibility = if (TextUtils.isEmpty(searchStr)) View.VISIBLE else View.GONE
            }
        })
        //热门
        binding.tvHot.setOnClickListener {
            updateSortView(0)
        }
        //最新
        binding.tvNew.setOnClickListener {
            updateSortView(1)
        }
        //分数最高
        binding.tvHight.setOnClickListener {
            updateSortView(2)
        }
        //分数最低
        binding.tvLow.setOnClickListener {
            updateSortView(3)
        }
        //添加评分
        binding.llAddScore.setOnClickListener {
            viewModel.reqAuthority()
        }
        //点击空白区域，隐藏键盘
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.rootVIew)
    }

    override fun setUpView() {
        // Without arguments the defaults stay: tabId 0, an empty defaultComment and canAdd false,
        // which hides the add button.
        arguments?.let {
            tabId = it.getInt("tabId")
            defaultComment = it.getString("defaultComment", "")
            canAdd = it.getBoolean("canAdd", false)
        }

        binding.llAddScore.visibility = if (canAdd) View.VISIBLE else View.GONE

        initScoreListRecycleView()
    }

    /**
     * 初始化种草评分的adapter
     */
    private fun initScoreListRecycleView() {
        scoreListAdapter = MultiItemTypeAdapter(activity, scoreListList)
        scoreListAdapter?.addItemViewDelegate(JavaPostScoreListMultiItem(requireContext(),defaultComment))
        scoreListAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                context?.let { context ->

                    val intent = Intent(context, JavaPostDetailActivity::class.java).apply {
                        // The position indexes scoreListList directly, because the adapter renders
                        // that list with its single delegate.
                        putExtra("postId", scoreListList[position].postCommentId)
                        putExtra("postType", scoreListList[position].postType)
                    }

                    context.startActivity(intent, null)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = false
        })

        binding.rvScoreList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvScoreList.setHasFixedSize(true)
        binding.rvScoreList.adapter = scoreListAdapter
    }

    /**
     * The first request uses page 1 and sort index 0, so the server receives sort value 1.
     */
    override fun lazyLoadData() {
        getScoreListData()
    }

    override fun observeState() {

        lifecycleScope.launch {
            // The collector runs on the fragment's lifecycleScope, so it stops only when that
            // scope is cancelled.
            viewModel.javaScoreListFlow.collect { even ->
                if (even is JavaScoreListViewModel.JavaScoreListEven.ScoreListSuccess) {
                    // Example: the user types "ab" and then "abc". The response tagged "ab" does
                    // not equal "abc", so it is ignored and cannot overwrite the newer results.
                    // Note that page is read from current state, not from the request.
                    if (searchStr == even.keyWords) {
                        binding.pageStatusView.visibility = View.GONE
                        binding.pageStatusView.hideAllView()

                        // A first page replaces the list; any later page is appended.
                        if (page == 1){
                            scoreListList.clear()

                            if (!even.listData.isNullOrEmpty()){
                                scoreListList.addAll(even.listData)
                                scoreListAdapter?.notifyDataSetChanged()
                            } else {
                                binding.pageStatusView.visibility = View.VISIBLE
                                binding.pageStatusView.showEmptyDataView()
                                scoreListAdapter?.notifyDataSetChanged()
                            }

                            binding.refreshLayout.finishRefresh()
                            // The total label is only updated for the unfiltered list, so a search
                            // does not replace it with a match count.
                            if (TextUtils.isEmpty(even.keyWords)){
                                binding.tvAllScore.text = "全部评分/${even.scoreCount}"
                            }
                        } else {
                            if (!even.listData.isNullOrEmpty()){
                                scoreListList.addAll(even.listData)
                                scoreListAdapter?.notifyDataSetChanged()
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }

                        // Even after a refresh, a false isMore marks the footer as having no more
                        // data; true turns load-more back on.
                        if (even.isMore) {
                            binding.refreshLayout.setEnableLoadMore(true)
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                } else if (even is JavaScoreListViewModel.JavaScoreListEven.ScoreListFail) {

                    BaseToastUtils.getInstance().showToast(even.errorMsg)

                    // A failed first page keeps the items already shown and shows the network
                    // error view only when there is nothing to show.
                    if (page == 1){
                        if(scoreListList.isEmpty()) {
                            binding.pageStatusView.visibility = View.VISIBLE
                            binding.pageStatusView.showNetErrorView()
                        }
                    } else {
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again.
                        page--
                    }
                    // Both are called because either indicator may be running at this point.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()

                } else if (even is JavaScoreListViewModel.JavaScoreListEven.ScoreAuthoritySuccess){
                    // This is the reply to reqAuthority from the add button; without permission,
                    // the server's message is shown instead.
                    if (even.hasAuthority){
                        requireContext().let{ context ->
                            val intent = Intent(context, JavaReleaseScoreActivity::class.java).apply {
                                putExtra("tabId", tabId)
                            }
                            context.startActivity(intent, null)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(even.errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 获取种草评分列表
     */
    private fun getScoreListData() {
        // A search ignores sortBy; while searchStr is non-empty the sort bar is hidden.
        if (TextUtils.isEmpty(searchStr)){
            viewModel.getJavaScoreList(tabId,page, sortBy+1)
        } else{
            viewModel.searchScoreList(tabId,page, searchStr)
        }
    }

    /**
     * 点击排序后，修改排序字段
     */
    private fun updateSortView(clickIndex: Int) {
        // Clicking the tab that is already active does nothing, so no request is sent.
        if (sortBy != clickIndex){
            (binding.clSort.getChildAt(sortBy) as? TextView)?.apply {
                setTextColor(ResUtil.getColor(R.color.group_bg_8b8b8b))
                setBackgroundColor(Color.TRANSPARENT)
            }

            (binding.clSort.getChildAt(clickIndex) as? TextView)?.apply {
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.WHITE)
            }
            sortBy = clickIndex
            //排序切换后，清空搜索栏搜索信息和页码数据，并重新请求接口
            binding.etInput.setText("")
            searchStr = ""
            page = 1
            getScoreListData()
        }
    }
}
