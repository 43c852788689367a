package com.brarofen.commonlist.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.commonlist.databinding.ClWolfTableFragmentListBinding
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

/**
 * Game-table list of one sub tag (tag type 5) under a parent tab other than werewolf. Pages come
 * from SubListViewModel; a refresh replaces the rows, a further page is appended.
 */
class SubWolfTableListFragment : BaseBindingFragment<ClWolfTableFragmentListBinding>(),
	OnRefreshLoadMoreListener {

	private val viewModel by viewModels<SubListViewModel>()

	private lateinit var itemAdapter: SubWolfTableItemAdapter
	private var navId = 0
	private var tagId = 0

	// The view model hands each page on its own, so the fragment tells refresh and load-more
	// apart; the last shown page is kept so a re-collected state is not added twice.
	private var isLoadMore = false
	private var shownItems: List<WolfTableItemUiState>? = null

	override fun setUpView() {
		arguments?.let {
			navId = it.getInt(NAVID_EXT)
			tagId = it.getInt(TAG_ID_EXT)
		}
		itemAdapter = SubWolfTableItemAdapter()
		binding.conRvList.adapter = itemAdapter
		viewModel.flushSubWolfTableList(true, navId, tagId)
	}

	override fun setUpListener() {
		binding.smartRefresh.setOnRefreshLoadMoreListener(this)
		itemAdapter.setOnItemClickListener { _, _, position ->
			val item = itemAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
			if (item.isShowLockRoom) {
				toastShort(item.lockToast)
				return@setOnItemClickListener
			}
			joinTable(item)
		}
	}

	override fun observeState() {
		collectLastLifecycleFlow(this, viewModel.wolfTablePage) { state ->
			binding.pbLoading.isVisible = state.isRefresh
			binding.emptyStatusView.isVisible = state.isEmpty
			if (state.isEmpty) {
				binding.emptyStatusView.showEmptyDataView()
			}
			if (state.wolfTableItems !== shownItems) {
				shownItems = state.wolfTableItems
				if (isLoadMore) {
					itemAdapter.addData(state.wolfTableItems)
				} else {
					itemAdapter.setList(state.wolfTableItems)
				}
			}
		}

		collectLastLifecycleFlow(this, viewModel.refreshed) {
			binding.smartRefresh.finishRefresh()
			if (viewModel.dataLoadComplete) {
				binding.smartRefresh.finishLoadMoreWithNoMoreData()
			} else {
				binding.smartRefresh.finishLoadMore()
			}
		}
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
		isLoadMore = false
		viewModel.dataLoadComplete = false
		binding.smartRefresh.resetNoMoreData()
		viewModel.flushSubWolfTableList(true, navId, tagId)
	}

	override fun onLoadMore(refreshLayout: RefreshLayout) {
		isLoadMore = true
		viewModel.flushSubWolfTableList(false, navId, tagId)
	}

	private fun joinTable(item: WolfTableItemUiState) {
		// Same switch between joinGame and the older JSON bean as the hall list's game entry.
		if (AppUtil.isNewJoinGame()) {
			ARouterUtil.navigationChatRoomService()
				?.joinGame(
					activity,
					JoinGameBean.configGameEntryParams(item.roomNum, item.roomCid, 0).isU3d(item.is_u3d)
				)
		} else {
			val bean = JoinCocosRoomBean(item.roomNum, item.roomCid, 0, -1, "")
			bean.is_u3d = item.is_u3d
			ARouterUtil.navigationChatRoomService()
				?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
		}
	}

	companion object {

		private const val NAVID_EXT = "NAVID_EXT"
		private const val TAG_ID_EXT = "TAG_ID_EXT"

		/**
		 * @param navId 一级 标签
		 * @param tagId 二级 标签
		 */
		@JvmStatic
		fun getInstance(navId: Int, tagId: Int): Fragment {
			return SubWolfTableListFragment().apply {
				arguments = Bundle().apply {
					putInt(NAVID_EXT, navId)
					putInt(TAG_ID_EXT, tagId)
				}
			}
		}
	}
}
