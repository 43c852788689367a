/*
 * Shows combined search results in a two-column grid: either keyword results or a recommendation
 * list, depending on the source argument. Arguments are read into fields first; setup then
 * configures the refresh layout and RecyclerView and sends the first request through
 * TxcSearchAllFragmentViewModel. Results come back as events on txcSearchResult, and each success
 * event rebuilds mListData as a flat list of group headers followed by their entries, which both
 * the adapter and the span lookup read. Failures and missing network switch emptyStatusView to its
 * error view, and video playback is stopped whenever the page pauses or is hidden.
 */
package com.brarofen.commonlist.txcsearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonlist.R
import com.brarofen.commonlist.databinding.ClFragmentSearchAllTxcBinding
import com.brarofen.commonlist.txcsearch.adapter.TxcMultiItemTypeExtendAdapter
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchInformationItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchLineupItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchRoomItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchTitleItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchUserItem
import com.brarofen.mediaplayer.player.VideoViewManager
import kotlinx.coroutines.launch

class TxcSearchAllFragment : BaseBindingFragment<ClFragmentSearchAllTxcBinding>() {
    private val viewModel: TxcSearchAllFragmentViewModel by viewModels()
    /**
     * Handed to the adapter's constructor and indexed by the span lookup, so every rebuild clears
     * and refills this same list instead of replacing it.
     */
    private val mListData: MutableList<TxcSearchTypeItem> = arrayListOf()
    private var mAdapter: TxcMultiItemTypeExtendAdapter<TxcSearchTypeItem>? = null
    private var kw: String? = null
    private var searchType = 0
    private var source = 0

    /**
     * The keys read here must match the ones written by getInstance. Without arguments, source
     * stays 0, which selects the keyword search path everywhere else.
     */
    override fun setUpView() {
        val bundle = arguments
        if (bundle != null) {
            source = bundle.getInt("source")
            kw = bundle.getString("kw")
            searchType = bundle.getInt("searchType")
        }
    }

    override fun setUpListener() {
        initSmartRefreshLayout()
        initRecyclerView()
        // Retry uses the same branching as setOnRefresh. A source of 1 reloads the recommendation
        // list, and any other value searches again with the current keyword.
        binding.emptyStatusView.setRetryLoadListener {
            if (source == 1) {
                viewModel.getTxcSearchRecList()
            } else {
                binding.emptyStatusView.showLoadingView()
                viewModel.getTxcSearchList(kw.toString())
            }
        }
        // When offline, the error view is shown in place of the first request.
        if (!NetworkUtil.isAvailable(context)) {
            binding.emptyStatusView.showNetErrorView()
            return
        }
        // Only the keyword path shows the loading view before the request. The recommendation path
        // leaves emptyStatusView as it is until an event arrives.
        if (source == 1) {
            viewModel.getTxcSearchRecList()
        } else {
            binding.emptyStatusView.showLoadingView()
            viewModel.getTxcSearchList(kw.toString())
        }

    }

    override fun observeState() {
        // Collects for as long as lifecycleScope lives and routes each event to its handler. A
        // null error message becomes an empty toast text rather than being skipped.
        lifecycleScope.launch {
            viewModel.txcSearchResult.collect { even ->
                when (even) {
                    is TxcSearchAllFragmentViewModel.TxcSearchAllEven.SearchResultSuccess -> searchListSuccess(
                        even
                    )
                    is TxcSearchAllFragmentViewModel.TxcSearchAllEven.SearchResultFail -> searchListFail(
                        even.errorMsg ?: ""
                    )
                    is TxcSearchAllFragmentViewModel.TxcSearchAllEven.SearchResultRecSuccess -> searchListRecSuccess(
                        even
                    )
                }
            }
        }
    }

    private fun initSmartRefreshLayout() {
        // The cast requires the layout's footer to be a NewClassicsFooter; any other footer type
        // throws here.
        val refreshFooter: NewClassicsFooter = binding.srlDataDetail.refreshFooter as NewClassicsFooter
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate)
        binding.srlDataDetail.setFooterHeight(48f)
        (binding.srlDataDetail.refreshFooter as NewClassicsFooter).setFinishDuration(0)
        binding.srlDataDetail.setEnableRefresh(false) //关闭下拉刷新
        binding.srlDataDetail.setEnableLoadMore(false) //关闭上拉加载更多
    }


    /**
     * Needs source to be read from the arguments before it runs, because source is passed into the
     * information item. Five delegates are registered, and none are added when activity is null.
     */
    private fun initRecyclerView() {
        mAdapter = TxcMultiItemTypeExtendAdapter(activity, mListData)
        activity?.let {
            val itemRoom = TxcSearchRoomItem(it)
            val itemUser = TxcSearchUserItem(it)
            val titleItem = TxcSearchTitleItem(it)
            val lineupItem = TxcSearchLineupItem(it)
            val itemInfo = TxcSearchInformationItem(it, source)
            mAdapter?.addItemViewDelegate(itemRoom)
            mAdapter?.addItemViewDelegate(itemUser)
            mAdapter?.addItemViewDelegate(lineupItem)
            mAdapter?.addItemViewDelegate(titleItem)
            mAdapter?.addItemViewDelegate(itemInfo)
        }
        mAdapter?.setOnItemClickListener(object : TxcMultiItemTypeExtendAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int,
            ) {
            }

            // Tapping an extend control reloads the whole result set through setOnRefresh. When
            // offline, it only shows a toast and keeps the current list.
            override fun onExtendItemClick(view: View, status: Int) {
                if (!NetworkUtil.isAvailable(context)) {
                    BaseToastUtils.getInstance()
                        .showToast(resources.getString(R.string.cl_network_is_not_available))
                    return
                }
                setOnRefresh()
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int,
            ): Boolean {
                // Returning false leaves the long press unhandled by this listener.
                return false
            }
        })
        // Two spans per row, so a span size of 1 is half width and 2 is full width.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mAdapter
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                // Indexes mListData by adapter position, so the adapter's item count must match
                // this list's size. An empty list returns 1.
                return if (mListData.size > 0) {
                    val viewType: Int = mListData[position].viewType
                    // view type 2 takes half a row, every other type takes the full row
                    if (viewType == 2) {
                        1
                    } else {
                        2
                    }
                } else {
                    1
                }
            }

        }
    }

    /**
     * Stops the shared video player when the page stops being visible, for example when swiped
     * away inside a pager.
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

    @SuppressLint("NotifyDataSetChanged")
    private fun searchListSuccess(txcSearchAllEven: TxcSearchAllFragmentViewModel.TxcSearchAllEven.SearchResultSuccess) {
        // Clearing and notifying before the rebuild stops the adapter from holding positions that
        // the cleared list no longer has.
        binding.emptyStatusView.hideAllView()
        mListData.clear()
        mAdapter?.notifyDataSetChanged()
        val txcSearchResultData = txcSearchAllEven.txcSearchResultData
        if (txcSearchResultData.list != null) {
            for (info in txcSearchResultData.list!!) {
                // Only groups with infoType 1 to 4 and a non-empty infoList produce rows, and any
                // other group is dropped. For example, a group of type 3 with two entries adds
                // three rows: a header built with 0 as its first argument, then two entries built
                // with 3 as their first argument.
                if (info.infoType == 1 ||
                    info.infoType == 2 ||
                    info.infoType == 3 ||
                    info.infoType == 4
                ) {
                    if (info.infoList != null && info.infoList!!.isNotEmpty()) {
                        mListData.add(TxcSearchTypeItem(0, source == 1, info.infoType))
                        for (item in info.infoList!!) {
                            mListData.add(
                                TxcSearchTypeItem(
                                    info.infoType,
                                    source == 1,
                                    info.infoType,
                                    info.infoType,
                                    item,
                                )
                            )
                        }
                    }
                }
            }
        }

        // If the list stays empty, for instance when the list is null or no group qualifies, the
        // empty-data view is shown instead. A null adapter is rebuilt around the already filled
        // list.
        if (mAdapter != null) {
            if (mListData.size > 0) {
                mAdapter?.notifyDataSetChanged()
            } else {
                binding.emptyStatusView.showEmptyDataView()
            }
        } else {
            initRecyclerView()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun searchListRecSuccess(txcSearchAllEven: TxcSearchAllFragmentViewModel.TxcSearchAllEven.SearchResultRecSuccess) {
        // Reads a plain list of groups here, where searchListSuccess reads a result object with a
        // list field.
        binding.emptyStatusView.hideAllView()
        // 你可能感兴趣
        mListData.clear()
        mAdapter?.notifyDataSetChanged()
        val txcSearchRecResultData = txcSearchAllEven.txcSearchResultData
        if (txcSearchRecResultData != null) {
            for (info in txcSearchRecResultData) {
                if (info.infoType == 1 ||
                    info.infoType == 2 ||
                    info.infoType == 3 ||
                    info.infoType == 4
                ) {
                    if (info.infoList != null && info.infoList!!.isNotEmpty()) {
                        // This builds rows the same way as searchListSuccess, and mListData is
                        // cleared before adding.
                        mListData.add(TxcSearchTypeItem(0, source == 1, info.infoType))
                        for (item in info.infoList!!) {
                            mListData.add(
                                TxcSearchTypeItem(
                                    info.infoType,
                                    source == 1,
                                    info.infoType,
                                    info.infoType,
                                    item,
                                )
                            )
                        }
                    }
                }
            }
        }

        // The same three outcomes as the keyword handler: notify, show the empty view, or rebuild
        // the adapter.
        if (mAdapter != null) {
            if (mListData.size > 0) {
                mAdapter?.notifyDataSetChanged()
            } else {
                binding.emptyStatusView.showEmptyDataView()
            }
        } else {
            initRecyclerView()
        }

    }


    private fun searchListFail(errorMsg: String) {
        // Always shows the error view, even when earlier results are still in the list.
        BaseToastUtils.getInstance().showToast(errorMsg)
        binding.emptyStatusView.showNetErrorView()
    }


    /**
     * Public entry point for reloading with the stored source and keyword.
     */
    fun setOnRefresh() {
        if (source == 1) {
            viewModel.getTxcSearchRecList()
        } else {
            binding.emptyStatusView.showLoadingView()
            viewModel.getTxcSearchList(kw.toString())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearch(kw: String) {
        this.kw = kw
        mListData.clear()
        mAdapter?.notifyDataSetChanged()
        binding.emptyStatusView.showLoadingView()
        viewModel.getTxcSearchList(kw)
    }

    companion object {
        /**
         * @param source 数据来源类型
         */
        fun getInstance(
            source: Int,
            type: Int,
            kw: String,
        ): TxcSearchAllFragment {
            // Puts source, searchType and kw under the keys that setUpView reads back.
            val fragment = TxcSearchAllFragment()
            val bundle = Bundle()
            bundle.putInt("source", source)
            bundle.putInt("searchType", type)
            bundle.putString("kw", kw)
            fragment.arguments = bundle
            return fragment
        }
    }
}
