/*
 * Shows a paged list of rank entries for one tab, filled by a view model, with a panel for the
 * current user's own rank. setUpView reads the tab info from the arguments and requests page 1,
 * then the refresh layout's pull and load-more handlers reset or advance the shared page counter
 * and request again. observeState collects the view model's state and events: LoadData replaces or
 * appends adapter items, or rolls the page counter back on error, and MineRank fills or hides the
 * own-rank panel. Tapping an item joins that item's room through the chat room service, by one of
 * two entry paths picked by AppUtil.
 */
package com.brarofen.yuewan.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.LoadDataAction
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.adapter.FollowRankItemAdapter
import com.brarofen.yuewan.databinding.FragmentFollowRankListBinding
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo

class FollowRankListFragment : BaseBindingFragment<FragmentFollowRankListBinding>() {
    companion object {
        @JvmStatic
        fun getInstance(tabIndexInfo: FindRoomTabIndexInfo): Fragment {
            return FollowRankListFragment().apply {
                // The "tabIndexInfo" key must match the key setUpView reads back.
                arguments = bundleOf(
                    "tabIndexInfo" to tabIndexInfo
                )
            }
        }
    }

    private var mTabIndexInfo: FindRoomTabIndexInfo? = null
    private lateinit var itemAdapter: FollowRankItemAdapter
    /**
     * Page last requested, starting at 1, shared by the refresh listeners and the LoadData error
     * handling.
     */
    private var page: Int = 1
    private val viewModel: FollowRankListViewModel by viewModels()

    override fun setUpView() {
        val tabIndexInfo = arguments?.getParcelable<FindRoomTabIndexInfo>("tabIndexInfo")
        if (tabIndexInfo == null) {
            // Without tab info the host activity is finished and setup returns before the adapter
            // is created.
            activity?.finish()
            return
        }
        mTabIndexInfo = tabIndexInfo
        itemAdapter = FollowRankItemAdapter()
        binding.rvCommonList.adapter = itemAdapter
        // The first load uses page 1 directly, matching the initial value of page, and falls back
        // to item type 0 when the tab info carries no type.
        viewModel.getRoomListData(mTabIndexInfo?.itemType ?: 0, 1)
    }

    override fun setUpListener() {
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 下拉刷新
                page = 1
                viewModel.getRoomListData(mTabIndexInfo?.itemType ?: 0, page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 加载更多
                page++
                viewModel.getRoomListData(mTabIndexInfo?.itemType ?: 0, page)
            }
        })
        itemAdapter.setOnItemClickListener { _, _, position ->
            val index = position
            // Ignores a click whose position no longer maps to an item.
            val bean = itemAdapter.getItemOrNull(index) ?: return@setOnItemClickListener
            val activity = getActivity() ?: return@setOnItemClickListener
            // Both branches join the same room with the same arguments and the u3d flag set to 1,
            // differing only in how the request is built and sent.
            if (AppUtil.isNewJoinGame()) {
                val service = ARouterUtil.navigationChatRoomService() ?: return@setOnItemClickListener
                service.joinGame(
                    activity,
                    JoinGameBean.configGameEntryParams(bean.roomId, -1, 1, 1).isU3d(1)
                )
            } else {
                val params = JoinCocosRoomBean(bean.roomId, -1, 1, 1, "")
                params.is_u3d = 1
                // This path sends the parameters to the service serialized as JSON.
                ARouterUtil.navigationChatRoomService()
                    ?.onGameInfoCheck(activity, GsonUtil.toJson(params), null, -1, true)
            }
        }
    }

    override fun observeState() {
        // The state flow only drives the empty-data view.
        collectLastLifecycleFlow(this, viewModel.uiState) {
            binding.flNoData.visibility = if (it.isViableNoDataView) View.VISIBLE else View.GONE
        }

        collectLastLifecycleFlow(this, viewModel.uiEvent) { uiEvent ->
            when(uiEvent) {
                is FollowRankListViewModel.Event.LoadData -> {
                    val list = uiEvent.list
                    when(uiEvent.loadDataAction) {
                        LoadDataAction.Refresh -> itemAdapter.setList(list)
                        LoadDataAction.LoadMore -> itemAdapter.addData(list)
                        // The page > 1 check keeps page at 1 or more when a refresh fails.
                        LoadDataAction.LoadError -> { if (page > 1) page-- }
                    }
                    // Both indicators are finished for every action, so whichever one is running
                    // stops, including after an error.
                    binding.srlRefresh.finishRefresh()
                    binding.srlRefresh.finishLoadMore()
                }
                is FollowRankListViewModel.Event.MineRank -> {
                    val myRank = uiEvent.curRank
                    if (myRank != null) {
                        binding.layoutCurRank.visibility = View.VISIBLE
                        // A positive rank is drawn with the adapter's shared rank helper; zero or
                        // below shows the unranked text instead.
                        if (myRank.rank > 0) {
                            binding.tvNoRank.visibility = View.GONE
                            binding.tvRank.visibility = View.VISIBLE
                            FollowRankItemAdapter.setItemRankNum(
                                myRank.rank,
                                binding.ivCrownRank,
                                binding.tvRank
                            )
                        } else {
                            binding.tvRank.visibility = View.GONE
                            binding.tvNoRank.visibility = View.VISIBLE
                            binding.tvNoRank.text = "未上榜"
                        }
                        binding.ivAvatar.loadCropRectImg(myRank.ownerAvatar)
                        binding.tvName.text = myRank.ownerUserName
                        binding.tvScore.text = myRank.score

                        if (myRank.roomLevel == 0) {
                            // INVISIBLE rather than GONE keeps the star view's space in the
                            // layout.
                            binding.viewStar.visibility = View.INVISIBLE
                        } else {
                            binding.viewStar.visibility = View.VISIBLE
                            binding.viewStar.setCountNum(0, myRank.roomLevel)
                        }
                    } else {
                        // A null rank hides the whole own-rank panel.
                        binding.layoutCurRank.visibility = View.GONE
                    }
                }
            }
        }
    }
}
