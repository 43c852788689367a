/*
 * Shows a paged room list with six quick filter tags and a popup of extra filters, and sends the
 * chosen filter ids to WolfFollowRoomViewModel. setUpView builds the adapter and the tag groups
 * and asks the view model for filter conditions. The answers come back as events in observeState,
 * which fill the tags, open the popup or fill the list. Each tag view's tag object is a
 * ViewSimpleFilterTag that holds its id and selection. FollowRoomUtil holds the popup's selection.
 * Every request goes through getRoomListData with pager and curFilterIdsStr.
 */
package com.brarofen.commonlist.fragment

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ResUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonlist.R
import com.brarofen.commonlist.adapter.findroom.FindRoomListAdapter
import com.brarofen.commonlist.databinding.ClFragmentSubWolfRoomBinding
import com.brarofen.commonlist.entity.TabFilterData
import com.brarofen.commonlist.entity.ViewSimpleFilterTag
import com.brarofen.commonlist.fragment.WolfFollowRoomViewModel.Event
import com.brarofen.commonlist.utils.FilterTagType
import com.brarofen.commonlist.utils.FollowRoomUtil
import com.brarofen.commonlist.wiget.pop.FindRoomListMoreFilterPop
import com.brarofen.android.uitl.loaddata.LoadDataAction

class SubTabWolfRoomFragment : BaseBindingFragment<ClFragmentSubWolfRoomBinding>(),
	OnRefreshLoadMoreListener {

	private val viewModel by viewModels<WolfFollowRoomViewModel>()

	private lateinit var itemAdapter: FindRoomListAdapter
	/**
	 * Page sent with each request: reset to 1 on refresh and on filter changes, and incremented on
	 * load more.
	 */
	private var pager = 1

	private var curTabIndex = 0
	private var tabFilterData: TabFilterData? = null
	/**
	 * Replaced by itemType from the loaded filter data, or 0 when that data is null; onSelected
	 * only resets filters when this is 17 or 13.
	 */
	private var tabIndexType = 17
	private var tabName = ""
	/**
	 * Comma-joined ids of the last requested filter; a freshly built string reloads the list only
	 * when it differs from this one.
	 */
	private var curFilterIdsStr = ""
	/**
	 * Two partner-type views, then four player-count views follow; tvSimpleFilterTags joins them
	 * in that order, which SetSimpleFilter relies on when it assigns list entries by index.
	 */
	private val tvSimpleMateTypeFilterTags = mutableListOf<TextView>()
	private val tvSimplePlayersFilterTags = mutableListOf<TextView>()
	private val tvSimpleFilterTags = mutableListOf<TextView>()

	override fun setUpView() {
		(binding.srlRefresh.refreshFooter as? NewClassicsFooter)?.apply {
			setSpinnerStyle(SpinnerStyle.Translate)
		}
		binding.srlRefresh.setFooterHeight(48f)

		itemAdapter = FindRoomListAdapter(17, "房间")
		binding.rvCommonList.adapter = itemAdapter

		// The conditions arrive later as LoadFilterTagData and SetSimpleFilter events.
		viewModel.getFollowRoomConditional()

		tvSimpleMateTypeFilterTags.add(binding.tvFilterTag1)
		tvSimpleMateTypeFilterTags.add(binding.tvFilterTag2)

		tvSimplePlayersFilterTags.add(binding.tvFilterTag3)
		tvSimplePlayersFilterTags.add(binding.tvFilterTag4)
		tvSimplePlayersFilterTags.add(binding.tvFilterTag5)
		tvSimplePlayersFilterTags.add(binding.tvFilterTag6)

		tvSimpleFilterTags.addAll(tvSimpleMateTypeFilterTags)
		tvSimpleFilterTags.addAll(tvSimplePlayersFilterTags)
	}

	override fun setUpListener() {
		binding.srlRefresh.setOnRefreshLoadMoreListener(this)
		// Before the popup opens, the quick partner tags are copied into FollowRoomUtil's PARTNER
		// ids, and game-way ids are cleared when any player-count tag is on.
		binding.llMoreFilter.setOnClickListener {
			for (v in tvSimpleMateTypeFilterTags) {
				if (getFilterIsSelected(v)) {
					FollowRoomUtil.addFilterTagIds(
						FilterTagType.PARTNER,
						getFilterId(v)
					)
				} else {
					FollowRoomUtil.removeFilterTagIds(
						FilterTagType.PARTNER,
						getFilterId(v)
					)
				}
			}

			val hasSelectedPlayersType =
				tvSimplePlayersFilterTags.any { getFilterIsSelected(it) }
			if (hasSelectedPlayersType) {
				FollowRoomUtil.cleaFilterTagId(
					FilterTagType.GAME_WAY
				)
			}

			viewModel.generateFilter(tabFilterData, hasSelectedPlayersType)
		}

		for (v in tvSimpleFilterTags) {
			v.setOnClickListener {
				// Selection lives in the tag object, so a view with a null tag is restyled but
				// still reads as unselected.
				setFilterSelected(v, !getFilterIsSelected(v))

				val hasSelected = tvSimpleFilterTags.any { getFilterIsSelected(it) }
				if (hasSelected) {
					binding.tvMOre.text = "筛选中"
				} else {
					binding.tvMOre.text = "更多筛选"
				}

				val str = getSimpleFilterStr()
				if (curFilterIdsStr != str) {
					curFilterIdsStr = str
					manualLoadRefresh()
				}
			}
		}
	}

	/**
	 * Only selected views with a tag object count, and toSet drops repeated ids; for example,
	 * selected ids 2012 and 5 give "2012,5".
	 */
	private fun getSimpleFilterStr(): String {
		return tvSimpleFilterTags.filter {
			getFilterIsSelected(it)
		}.map {
			getFilterId(it)
		}.toSet().joinToString(",")
	}

	override fun observeState() {
		collectLastLifecycleFlow(this, Lifecycle.State.CREATED, viewModel.uiState) { state ->
			binding.emptyStatusView.isVisible = state.isViableNoDataView
			binding.emptyStatusView.setEmptyDataDesc(state.noDataText)
		}

		collectLastLifecycleFlow(this, viewModel.uiEvent) { event ->
			when (event) {
				is Event.LoadFilterTagData -> {
					tabFilterData = event.tabFilterData
					tabIndexType = tabFilterData?.itemType ?: 0
					tabName = tabFilterData?.des ?: ""
					binding.gpSimpleFilter.isVisible = tabFilterData != null
					if (tabFilterData == null) {
						// With no filter data the quick row is hidden, and autoRefresh triggers
						// onRefresh, which loads the first page at once.
						binding.srlRefresh.autoRefresh()
					}
				}

				is Event.SetSimpleFilter -> {
					val list = event.filterList

					// If the list is shorter than the six views, the remaining views get a null
					// tag and no text.
					tvSimpleFilterTags.forEachIndexed { index, textView ->
						val simpleTag = list.getOrNull(index)
						textView.tag = simpleTag
						textView.text = simpleTag?.filterName
					}
					reinitializeFilter()
				}

				is Event.ShowFilterPop -> {
					activity?.let {
						FindRoomListMoreFilterPop(
							it,
							event.meteFilterList,
							event.gameWayFilterList,
							event.isPlayersSelected,
							onDismiss = { isHide, isReset ->

								val filterTagStr = FollowRoomUtil.getFilterTagId()
								binding.tvMOre.text = if (filterTagStr.isEmpty()) "更多筛选" else "筛选中"
								val meteList =
									FollowRoomUtil.getFilterSelectedIds(FilterTagType.PARTNER)
								val gameWayList =
									FollowRoomUtil.getFilterSelectedIds(FilterTagType.GAME_WAY)
								// 刷新选中状态
								for (v in tvSimpleMateTypeFilterTags) {
									setFilterSelected(v, meteList.contains(
										getFilterId(
											v
										)
									))
								}

								val joinedIds: List<Int> = when {
									gameWayList.isNotEmpty() -> {
										tvSimplePlayersFilterTags.forEach { setFilterSelected(it, false) }
										filterTagStr
									}

									else -> {
										val meteFilterSelectedList = tvSimpleFilterTags.filter {
											getFilterIsSelected(it)
										}.map { filterView -> getFilterId(filterView) }
										when {
											meteList.isNotEmpty() -> meteFilterSelectedList
											!isHide -> {
												tvSimplePlayersFilterTags.forEach { setFilterSelected(it, false) }
												emptyList()
											}

											isReset -> {
												tvSimplePlayersFilterTags.forEach { setFilterSelected(it, false) }
												emptyList()
											}

											else -> tvSimplePlayersFilterTags.filter {
												getFilterIsSelected(it)
											}.map { getFilterId(it) }
										}
									}
								}
								val str = joinedIds.joinToString(",")
								if (curFilterIdsStr != str) {
									curFilterIdsStr = str
									manualLoadRefresh()
								}
							}
						).showPopupWindow(binding.vFilterLine)
					}
				}

				is Event.LoadData -> {
					val items = event.list
					when (event.loadDataAction) {
						// Refresh replaces the items and LoadMore appends them; any other action
						// leaves the adapter unchanged.
						LoadDataAction.Refresh -> {
							itemAdapter.setList(items)
						}
						LoadDataAction.LoadMore -> {
							itemAdapter.addData(items)
						}
						else -> {}
					}
					// Both finish calls always run, so whichever spinner is showing stops.
					binding.srlRefresh.finishRefresh()
					binding.srlRefresh.finishLoadMore()
				}
			}
		}
	}

	private fun manualLoadRefresh() {
		pager = 1
		// This only plays the header animation without calling onRefresh, so the request below is
		// the only one sent.
		binding.srlRefresh.autoRefreshAnimationOnly()
		getRoomListData()
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
		pager = 1
		getRoomListData()
	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		// A negative page restarts at 1 instead of incrementing.
		if (pager < 0) {
			pager = 1
		} else {
			pager++
		}
		getRoomListData()
	}

	private fun getRoomListData() {
		// The type sent is always 17, whatever tabIndexType holds.
		viewModel.getFollowRoomList(17, pager, curFilterIdsStr)
	}

	fun onSelected(tabIndex: Int) {
		//根据当前的tab条件， 然后进行接口请求操作。
		if ((tabIndexType == 17 || tabIndexType == 13) && curTabIndex != tabIndex) {
			reinitializeFilter()
		}
		curTabIndex = tabIndex
	}

	private fun reinitializeFilter() {
		// Clears all of FollowRoomUtil's filters and selects only tags whose id is 2012. The
		// string is set directly rather than compared, so the list reloads even when it was
		// already "2012".
		FollowRoomUtil.cleaFilterAll()
		//重置标签。
		tvSimpleFilterTags.forEach {
			if (getFilterId(it) == 2012) {
				setFilterSelected(it, true)
			} else {
				setFilterSelected(it, false)
			}
		}
		FollowRoomUtil.addFilterTagIds(FilterTagType.PARTNER, 2012)
		curFilterIdsStr = "2012"
		binding.tvMOre.text = "筛选中"

		manualLoadRefresh()
	}

	private fun setFilterSelected(tv: TextView, isSelected: Boolean) {
		(tv.tag as? ViewSimpleFilterTag)?.let {
			it.isSelected = isSelected
		}
		if (isSelected) {
			tv.setBackgroundResource(R.drawable.cl_dd_bg_tab_wolf_room_selected)
			tv.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
		} else {
			tv.setBackgroundResource(R.drawable.cl_dd_bg_tab_wolf_room_unselected)
			tv.setTextColor(ResUtil.getColor(R.color.cl_color_3b3b3b))
		}
	}

	private fun getFilterIsSelected(tv: TextView): Boolean {
		return (tv.tag as? ViewSimpleFilterTag)?.isSelected ?: false
	}

	private fun getFilterId(tv: TextView): Int {
		// A view without a tag object yields id 0.
		return (tv.tag as? ViewSimpleFilterTag)?.filterId ?: 0
	}

	companion object {

		@JvmStatic
		fun getInstance(): SubTabWolfRoomFragment {
			return SubTabWolfRoomFragment()
		}
	}
}
