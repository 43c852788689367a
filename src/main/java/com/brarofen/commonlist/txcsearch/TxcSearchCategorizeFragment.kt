/*
 * Shows one category of search results for a keyword as a paged list with pull-to-refresh and
 * load-more. The type and keyword travel in the arguments bundle and are read in setUpView.
 * setUpListener then builds the footer, adapter and layout manager and starts the first request.
 * observeState collects the view model's result flow and sends each event to searchListSuccess or
 * searchListFail, which update the shared mListData, the adapter and the refresh and empty-state
 * views. A refresh event replaces the list and a load-more event appends to it; video playback is
 * stopped whenever the page is hidden or paused.
 */
package com.brarofen.commonlist.txcsearch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonlist.R
import com.brarofen.commonlist.databinding.ClFragmentSearchCategorizeTxcBinding
import com.brarofen.commonlist.txcsearch.adapter.TxcMultiItemTypeExtendAdapter
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchInformationItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchLineupItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchRoomItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchUserItem
import com.brarofen.mediaplayer.player.VideoViewManager
import kotlinx.coroutines.launch

class TxcSearchCategorizeFragment :
    BaseBindingFragment<ClFragmentSearchCategorizeTxcBinding>() {

    companion object {
        /**
         * The bundle keys "searchType" and "kw" must match the ones read back in setUpView, or the
         * fragment falls back to type 0 and a null keyword.
         */
        fun getInstance(type: Int, kw: String): TxcSearchCategorizeFragment {
            return TxcSearchCategorizeFragment().apply {
                arguments = Bundle().apply {
                    putInt("searchType", type)
                    putString("kw", kw)
                }
            }
        }
    }

    private val viewModel: TxcSearchCategorizeFragmentViewModel by viewModels()

    /**
     * The adapter is built on this same list instance, so every change here has to be followed by
     * notifyDataSetChanged for the RecyclerView to show it.
     */
    private val mListData: MutableList<TxcSearchTypeItem> = ArrayList()
    private var searchType: Int = 0
    private var kw: String? = null
    private var mAdapter: TxcMultiItemTypeExtendAdapter<TxcSearchTypeItem>? = null

    /**
     * If arguments is null, searchType stays 0 and kw stays null; both must be set before
     * initRecyclerView picks the layout manager from searchType.
     */
    override fun setUpView() {
        arguments?.run {
            kw = this.getString("kw")
            searchType = this.getInt("searchType")
        }
    }

    override fun setUpListener() {
        initSmartRefreshLayout()
        initRecyclerView()
        // The boolean argument selects the mode: true asks for the first page and makes the
        // success handler clear the list, while false asks for the next page and appends to it.
        binding.srlDataDetail.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getTxcSearchList(kw.toString(), false, searchType)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getTxcSearchList(kw.toString(), true, searchType)
            }
        })
        // Retry on the empty or error view always restarts from the first page.
        binding.emptyStatusView.setRetryLoadListener {
            binding.emptyStatusView.showLoadingView()
            viewModel.getTxcSearchList(kw.toString(), true, searchType)
        }

        // With no network, no request is made and no loading view is shown; data only arrives
        // later through pull-to-refresh or retry.
        if (!NetworkUtil.isAvailable(context)) {
            return
        }
        binding.emptyStatusView.showLoadingView()
        viewModel.getTxcSearchList(kw.toString(), true, searchType)
    }

    override fun observeState() {
        // The collector is tied to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed; every emitted event is handled in order.
        lifecycleScope.launch {
            viewModel.txcSearchResult.collect {
                when (it) {
                    is TxcSearchCategorizeFragmentViewModel.TxcSearchCategorizeEven.SearchResultFail -> searchListFail(
                        it.errorMsg
                    )
                    is TxcSearchCategorizeFragmentViewModel.TxcSearchCategorizeEven.SearchResultSuccess -> searchListSuccess(
                        it
                    )
                }
            }
        }
    }


    /**
     * Both casts require the layout's footer to be a NewClassicsFooter; any other footer type
     * throws ClassCastException here.
     */
    private fun initSmartRefreshLayout() {
        (binding.srlDataDetail.refreshFooter as NewClassicsFooter).setSpinnerStyle(
            SpinnerStyle.Translate
        )
        binding.srlDataDetail.setFooterHeight(48f)
        (binding.srlDataDetail.refreshFooter as NewClassicsFooter).setFinishDuration(0)
    }

    private fun initRecyclerView() {
        // The adapter is created before the delegates are added, and the delegates are only
        // registered when the fragment has an activity.
        mAdapter = TxcMultiItemTypeExtendAdapter(activity, mListData)
        activity?.run {
            val txcSearchRoomItem = TxcSearchRoomItem(this)
            val txcSearchUserItem = TxcSearchUserItem(this)
            val txcSearchLineupItem = TxcSearchLineupItem(this)
            val txcSearchInformationItem = TxcSearchInformationItem(this, 0)
            mAdapter?.addItemViewDelegate(txcSearchRoomItem)
            mAdapter?.addItemViewDelegate(txcSearchUserItem)
            mAdapter?.addItemViewDelegate(txcSearchLineupItem)
            mAdapter?.addItemViewDelegate(txcSearchInformationItem)
        }
        mAdapter?.setOnItemClickListener(object :
            TxcMultiItemTypeExtendAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            }

            // An expand click reloads the whole category from the first page, but only after the
            // network check passes.
            override fun onExtendItemClick(view: View, status: Int) {
                if (!NetworkUtil.isAvailable(context)) {
                    BaseToastUtils.getInstance()
                        .showToast(resources.getString(R.string.cl_network_is_not_available));
                    return
                }
                setOnRefresh()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        // Type 2 uses a two-column staggered grid, and every other type uses a single vertical
        // list.
        if (searchType == 2) {
            binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Stops any playing video as soon as this page stops being the visible one.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            VideoViewManager.instance().stopPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        VideoViewManager.instance().stopPlayback()
    }

    /**
     * 搜索成功-更新ui
     */
    fun searchListSuccess(txcSearchAllEven: TxcSearchCategorizeFragmentViewModel.TxcSearchCategorizeEven.SearchResultSuccess) {
        // On success the empty-state overlay is hidden first; the refresh branch shows it again
        // only when the result is empty.
        binding.emptyStatusView.hideAllView()
        if (txcSearchAllEven.refresh) {
            binding.srlDataDetail.finishRefresh()
            mListData.clear()
            // Each result group's infoList is flattened into one item per entry, all tagged with
            // the group's infoType. For example, groups with 3 and 2 entries give 5 items.
            txcSearchAllEven.txcSearchResultData?.list?.forEach {
                it.infoList?.forEach { txcSearchInfo ->
                    mListData.add(
                        TxcSearchTypeItem(
                            it.infoType, false, it.infoType, it.infoType, txcSearchInfo
                        )
                    )
                }
            }
            if (mListData.isEmpty()) {
                binding.emptyStatusView.showEmptyDataView()
            }
            mAdapter?.notifyDataSetChanged()
            // A null payload counts the same as hasNext false and locks the footer into its
            // no-more-data state after a refresh.
            if (txcSearchAllEven.txcSearchResultData == null || !txcSearchAllEven.txcSearchResultData!!.hasNext) {
                binding.srlDataDetail.finishLoadMoreWithNoMoreData()
            }
        } else {
            // Load-more keeps the existing items and appends the new page after them.
            txcSearchAllEven.txcSearchResultData?.list?.forEach {
                it.infoList?.forEach { txcSearchInfo ->
                    mListData.add(
                        TxcSearchTypeItem(
                            it.infoType, false, it.infoType, it.infoType, txcSearchInfo
                        )
                    )
                }
            }
            mAdapter?.notifyDataSetChanged()
            // Only a payload with hasNext true leaves load-more open; otherwise the footer is
            // closed for good.
            if (txcSearchAllEven.txcSearchResultData != null && txcSearchAllEven.txcSearchResultData!!.hasNext) {
                binding.srlDataDetail.finishLoadMore()
            } else {
                binding.srlDataDetail.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 搜索失败-更新ui
     */
    fun searchListFail(txcSearchAllEven: String?) {
        // Both the refresh and load-more animations are finished as failed, because the event does
        // not say which kind of request failed.
        BaseToastUtils.getInstance().showToast(txcSearchAllEven)
        binding.srlDataDetail.finishRefresh(false)
        binding.srlDataDetail.finishLoadMore(false)
        // The network-error view is only shown when nothing is on screen, so a failed load-more
        // keeps the items already loaded.
        if (mListData.isEmpty()) {
            binding.emptyStatusView.showNetErrorView()
        } else {
            binding.emptyStatusView.hideAllView()
        }
    }

    /**
     * 重新加载数据
     */
    fun setOnRefresh() {
        // Touching binding or the view model is skipped when the fragment is not attached.
        if (!this.isAdded || this.isDetached) {
            return
        }
        binding.emptyStatusView.showLoadingView()
        viewModel.getTxcSearchList(kw.toString(), true, searchType)
    }

    /**
     * 设置搜索关键字，更新数据
     */
    fun setSearch(kw: String) {
        // The keyword and the cleared list are updated even when the fragment is not attached, so
        // a later load uses the new keyword and starts from an empty list.
        this.kw = kw
        mListData.clear()
        mAdapter?.notifyDataSetChanged()
        if (!this.isAdded || this.isDetached) {
            return
        }
        binding.emptyStatusView.showLoadingView()
        viewModel.getTxcSearchList(kw, true, searchType)
    }
}
