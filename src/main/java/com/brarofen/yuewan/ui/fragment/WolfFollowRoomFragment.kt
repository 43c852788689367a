/*
 * Shows a paged, pull-to-refresh list of followed rooms for one tab, with an optional row of six
 * quick filter tags and a "more filters" popup. setUpView reads the tab info from the fragment
 * arguments and builds the adapter. It then either wires the tags and asks the view model for
 * their data, or starts a refresh straight away. Tag clicks and popup results both become one
 * comma-joined id string, curFilterIdsStr, and any change to it resets paging to 1 and reloads
 * through getFollowRoomList. Results return as LoadData events that replace or append adapter
 * rows, while FollowRoomUtil keeps the filter selection shared with the popup.
 */
package com.brarofen.yuewan.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.flyco.roundview.RoundTextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.common.R
import com.brarofen.common.utils.LoadDataAction
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.yuewan.adapter.findroom.FindRoomListAdapter
import com.brarofen.yuewan.databinding.FragmentWolfRoomCommonListBinding
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.entity.ViewSimpleFilterTag
import com.brarofen.yuewan.ui.dialog.FindRoomListMoreFilterPop
import com.brarofen.yuewan.utils.FilterTagType
import com.brarofen.yuewan.utils.FollowRoomUtil

class WolfFollowRoomFragment : BaseBindingFragment<FragmentWolfRoomCommonListBinding>(), OnRefreshLoadMoreListener {

    companion object {
        @JvmStatic
        fun getInstance(tabIndexInfo: FindRoomTabIndexInfo): WolfFollowRoomFragment {
            val fragment = WolfFollowRoomFragment()
            val bundle = Bundle()
            bundle.putParcelable("tabIndexInfo", tabIndexInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: WolfFollowRoomViewModel by viewModels()
    /**
     * Last index passed to onSelected, kept only to detect a switch to a different tab.
     */
    private var curTabIndex = 0

    private lateinit var itemAdapter: FindRoomListAdapter
    private var tabIndexInfo: FindRoomTabIndexInfo? = null
    private var tabIndexType = 0
    /**
     * 1-based page sent with each request: set to 1 on refresh, raised on load more and lowered
     * again when a load fails.
     */
    private var pager = 1
    private var tabName = ""

    /**
     * Comma-joined ids of the filters in effect, sent unchanged with every request; comparing a
     * new string against it decides whether a reload is needed.
     */
    private var curFilterIdsStr = ""
    /**
     * The first two tags are mate-type tags and the next four are player tags, and
     * tvSimpleFilterTags holds both in that order. Index i of a SetSimpleFilter list therefore
     * lands on the i-th tag. Each view's tag object holds its ViewSimpleFilterTag, which carries
     * the id and selection state.
     */
    private val tvSimpleMateTypeFilterTags: MutableList<RoundTextView> = mutableListOf()
    private val tvSimplePlayersFilterTags: MutableList<RoundTextView> = mutableListOf()
    private val tvSimpleFilterTags: MutableList<RoundTextView> = mutableListOf()

    override fun setUpView() {
        // Without the argument there is nothing to show, so the host activity is finished and
        // setup stops.
        val parcelable = arguments?.getParcelable<FindRoomTabIndexInfo>("tabIndexInfo") ?: run {
            activity?.finish()
            return
        }
        tabIndexInfo = parcelable

        tabName = parcelable.des ?: ""
        tabIndexType = parcelable.itemType

        binding.clContent.setPadding(0, 0, 0, 0)
        (binding.srlRefresh.refreshFooter as NewClassicsFooter?)?.setSpinnerStyle(SpinnerStyle.Translate)
        binding.srlRefresh.setFooterHeight(48f)

        itemAdapter = FindRoomListAdapter(tabIndexType, tabName)
        binding.rvCommonList.adapter = itemAdapter

        // With filter support, no load starts here; the first load comes from reinitializeFilter
        // once the view model delivers the tag data. Otherwise autoRefresh makes the layout fire
        // onRefresh, which loads page 1 with no filters.
        if (isSupportFilter()) {
            binding.gpSimpleFilter.visibility = View.VISIBLE
            viewModel.generateSimpleFilter(parcelable)

            tvSimpleMateTypeFilterTags.add(binding.tvFilterTag1)
            tvSimpleMateTypeFilterTags.add(binding.tvFilterTag2)

            tvSimplePlayersFilterTags.add(binding.tvFilterTag3)
            tvSimplePlayersFilterTags.add(binding.tvFilterTag4)
            tvSimplePlayersFilterTags.add(binding.tvFilterTag5)
            tvSimplePlayersFilterTags.add(binding.tvFilterTag6)

            tvSimpleFilterTags.addAll(tvSimpleMateTypeFilterTags)
            tvSimpleFilterTags.addAll(tvSimplePlayersFilterTags)
        } else {
            binding.gpSimpleFilter.visibility = View.GONE
            binding.srlRefresh.autoRefresh()
        }
    }

    override fun setUpListener() {
        binding.srlRefresh.setOnRefreshLoadMoreListener(this)

        // Before the popup opens, each mate-type tag's state is copied into the PARTNER set in
        // FollowRoomUtil. If any player tag is on, the stored GAME_WAY selection is cleared and
        // the view model is told so. The popup itself appears later, through a ShowFilterPop
        // event.
        binding.llMoreFilter.setOnClickListener {
            tvSimpleMateTypeFilterTags.forEach {
                if (getFilterIsSelected(it)) {
                    FollowRoomUtil.addFilterTagIds(FilterTagType.PARTNER, getFilterId(it))
                } else {
                    FollowRoomUtil.removeFilterTagIds(FilterTagType.PARTNER, getFilterId(it))
                }
            }
            val cleanGameWay = tvSimplePlayersFilterTags.any { getFilterIsSelected(it) }
            if (cleanGameWay) {
                FollowRoomUtil.cleaFilterTagId(FilterTagType.GAME_WAY)
            }
            viewModel.generateFilter(tabIndexInfo, cleanGameWay)
        }

        tvSimpleFilterTags.forEachIndexed { _, roundTextView ->
            roundTextView.setOnClickListener {
                // Toggles the clicked tag, sets the label from whether any tag is now on, and
                // reloads only when the resulting id string has changed.
                val isSelected = getFilterIsSelected(roundTextView)
                setFilterSelected(roundTextView, isSelected.not())
                val selectedStatus = tvSimpleFilterTags.any { getFilterIsSelected(it) }
                binding.tvMOre.text = if (selectedStatus) "筛选中" else "更多筛选"
                val newFilterIdsStr = getSimpleFilterStr()
                if (curFilterIdsStr != newFilterIdsStr) {
                    curFilterIdsStr = newFilterIdsStr
                    manualLoadRefresh()
                }
            }
        }
    }

    private fun getSimpleFilterStr(): String {
        // toSet drops duplicates but keeps first-seen order, so selected tags with ids 2012 and 3
        // give "2012,3".
        return tvSimpleFilterTags.filter { getFilterIsSelected(it) }.map { getFilterId(it) }.toSet().joinToString(",")
    }

    override fun observeState() {
        collectLastLifecycleFlow(this, Lifecycle.State.CREATED, viewModel.uiState) { state ->
            binding.flNodata.visibility = if (state.isViableNoDataView) View.VISIBLE else View.GONE
            binding.tvNoData.text = state.noDataText
            val params = binding.flNodata.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = state.noDataViewMarginTop
            binding.flNodata.layoutParams = params
        }
        collectLastLifecycleFlow(this, viewModel.uiEvent) { event ->
            when (event) {
                is WolfFollowRoomViewModel.Event.SetSimpleFilter -> {
                    // When the list has fewer than six entries, the remaining tags get a null tag,
                    // so they show no text and read as unselected with id 0.
                    tvSimpleFilterTags.forEachIndexed { index, roundTextView ->
                        roundTextView.tag = event.filterList.getOrNull(index)
                        roundTextView.text = (roundTextView.tag as? ViewSimpleFilterTag)?.filterName
                    }
                    // Applies the default filter and starts the first load.
                    reinitializeFilter()
                }
                is WolfFollowRoomViewModel.Event.ShowFilterPop -> {
                    activity?.let {
                        FindRoomListMoreFilterPop(
                            it,
                            event.meteFilterList,
                            event.gameWayFilterList,
                            event.isPlayersSelected
                        ) { isLoadGameWayFilter, reset ->
                            var selectedFilterIds = FollowRoomUtil.getFilterTagId()
                            // The label reflects everything stored in FollowRoomUtil, including
                            // popup-only choices.
                            binding.tvMOre.text = if(selectedFilterIds.isNotEmpty()) "筛选中" else "更多筛选"
                            val curSelectedMeteFilter = FollowRoomUtil.getFilterSelectedIds(FilterTagType.PARTNER)
                            val curSelectedGameWayFilter = FollowRoomUtil.getFilterSelectedIds(FilterTagType.GAME_WAY)
                            // Mate-type tags are set to match the popup's PARTNER picks.
                            tvSimpleMateTypeFilterTags.forEach { tvSimpleTagView ->
                                setFilterSelected(tvSimpleTagView, curSelectedMeteFilter.contains(getFilterId(tvSimpleTagView)))
                            }

                            // If the popup has game-way picks, the player tags are cleared and the
                            // ids remain the full stored list. Otherwise the ids come from the tag
                            // row. When there are also no mate picks, the player tags are kept if
                            // isLoadGameWayFilter is true and cleared if not, and reset clears
                            // them in either case.
                            if (curSelectedGameWayFilter.isEmpty()) {
                                selectedFilterIds = tvSimpleFilterTags.filter { getFilterIsSelected(it) }.map { getFilterId(it) }
                                if (curSelectedMeteFilter.isEmpty()) {
                                    if (isLoadGameWayFilter) {
                                        selectedFilterIds = tvSimplePlayersFilterTags.filter { getFilterIsSelected(it) }.map { getFilterId(it) }
                                    } else {
                                        tvSimplePlayersFilterTags.forEach { tvSimpleTagView ->
                                            setFilterSelected(tvSimpleTagView, false)
                                        }
                                        selectedFilterIds = emptyList()
                                    }
                                    if (reset) {
                                        tvSimplePlayersFilterTags.forEach { tvSimpleTagView ->
                                            setFilterSelected(tvSimpleTagView, false)
                                        }
                                        selectedFilterIds = emptyList()
                                    }
                                }
                            } else {
                                tvSimplePlayersFilterTags.forEach { tvSimpleTagView ->
                                    setFilterSelected(tvSimpleTagView, false)
                                }
                            }

                            // The popup triggers a reload only when its result changes the id
                            // string.
                            val newFilterIdsStr = selectedFilterIds.joinToString(",")
                            if (curFilterIdsStr != newFilterIdsStr) {
                                curFilterIdsStr = newFilterIdsStr
                                manualLoadRefresh()
                            }
                        }.showPopupWindow(binding.vFilterLine)
                    }
                }
                is WolfFollowRoomViewModel.Event.LoadData -> {
                    val list = event.list
                    when (event.loadDataAction) {
                        LoadDataAction.Refresh -> itemAdapter.setList(list)
                        LoadDataAction.LoadMore -> itemAdapter.addData(list)
                        // Undoes the increment made by onLoadMore, so the next load more asks for
                        // the same page again; the list is left untouched.
                        LoadDataAction.LoadError -> { if (pager > 1) pager-- }
                    }
                    // Both finish calls run because the event does not say which indicator started
                    // the load.
                    binding.srlRefresh.finishRefresh()
                    binding.srlRefresh.finishLoadMore()
                }
            }
        }
    }

    private fun manualLoadRefresh() {
        pager = 1
        // Shows the refresh animation only, without calling onRefresh, and then requests data
        // directly, so a single request is sent.
        binding.srlRefresh.autoRefreshAnimationOnly()
        getRoomListData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pager = 1
        getRoomListData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A negative page restarts at 1 instead of being incremented.
        if(pager < 0) {
            pager = 1
        } else {
            pager++
        }
        getRoomListData()
    }

    private fun getRoomListData() {
        viewModel.getFollowRoomList(tabIndexType, pager, curFilterIdsStr)
    }

    fun onSelected(tabIndex: Int) {
        // For tab types 17 and 13, switching to a different index restores the default filter and
        // reloads. The first call with any index other than 0 also counts as a switch, because
        // curTabIndex starts at 0.
        if ((tabIndexType == 17 || tabIndexType == 13) && curTabIndex != tabIndex) {
            reinitializeFilter()
        }
        curTabIndex = tabIndex
    }

    /**
     * Clears every stored selection, marks only tags whose id is 2012, records 2012 under PARTNER,
     * and reloads page 1 with "2012" as the filter string.
     */
    private fun reinitializeFilter() {
        FollowRoomUtil.cleaFilterAll()
        tvSimpleFilterTags.forEachIndexed { _, roundTextView ->
            setFilterSelected(roundTextView, getFilterId(roundTextView) == 2012)
        }
        FollowRoomUtil.addFilterTagIds(FilterTagType.PARTNER, 2012)
        curFilterIdsStr = "2012"
        binding.tvMOre.text = "筛选中"
        manualLoadRefresh()
    }

    /**
     * Selection is saved on the ViewSimpleFilterTag first; a view without one still changes colour
     * but keeps reading back as unselected.
     */
    private fun setFilterSelected(view: RoundTextView, isSelected: Boolean) {
        (view.tag as? ViewSimpleFilterTag)?.isSelected = isSelected

        if (isSelected) {
            view.delegate.backgroundColor = ResUtil.getColor(R.color.color_57443e)
            view.delegate.strokeColor = ResUtil.getColor(R.color.color_3f312c)
            view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        } else {
            view.delegate.backgroundColor = ResUtil.getColor(R.color.color_fffdf7)
            view.delegate.strokeColor = ResUtil.getColor(R.color.color_c1b5a1)
            view.setTextColor(ResUtil.getColor(R.color.color_867351))
        }
    }

    /**
     * A view without a ViewSimpleFilterTag counts as not selected.
     */
    private fun getFilterIsSelected(view: RoundTextView): Boolean {
        return (view.tag as? ViewSimpleFilterTag)?.isSelected == true
    }

    /**
     * A view without a ViewSimpleFilterTag yields id 0.
     */
    private fun getFilterId(view: RoundTextView) : Int {
        return (view.tag as? ViewSimpleFilterTag)?.filterId ?: 0
    }

    /**
     * Filtering needs the tab info plus non-null player, mate and game-type condition types.
     */
    private fun isSupportFilter(): Boolean {
        return tabIndexInfo != null
                && tabIndexInfo!!.playerConditionType != null
                && tabIndexInfo!!.mateConditionType != null
                && tabIndexInfo!!.gameTypeConditionType != null
    }
}
