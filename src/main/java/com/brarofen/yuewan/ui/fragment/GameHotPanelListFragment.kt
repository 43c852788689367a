/*
 * Shows the hot game panels for one tab, whose HotTabBean arrives as a Parcelable argument that
 * getInstance sets. The tab's itemType is sent to the view model on start and again on
 * pull-to-refresh, and the GetHotPanelListEvent that comes back fills HotPanelAdapter. A tap on a
 * panel logs a report and asks the view model to match a game. A success event then enters the
 * game through the chat-room service, and a fail event opens HotMatchRoomListActivity. The uiState
 * flow only shows or hides the loading indicator.
 */
package com.brarofen.yuewan.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.hideLoading
import com.brarofen.common.utils.extensionfile.showLoading
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentGameHotPanelListBinding
import com.brarofen.yuewan.entity.HotTabBean
import com.brarofen.yuewan.ui.activity.HotMatchRoomListActivity

class GameHotPanelListFragment : BaseBindingFragment<FragmentGameHotPanelListBinding>() {
    private val viewModel: GameHotPanelListViewModel by viewModels()
    private var itemPanelAdapter = HotPanelAdapter()
    private var hotTabBean: HotTabBean? = null

    override fun setUpView() {
        // If the fragment is built without getInstance, hotTabBean stays null, so no list is
        // requested and pull-to-refresh does nothing.
        hotTabBean = arguments?.getParcelable("hotTabBean")
        hotTabBean?.let { viewModel.getHotPanelList(it.itemType) }
        binding.recyclerView.adapter = itemPanelAdapter
    }

    override fun setUpListener() {
        itemPanelAdapter.setOnItemChildClickListener { _, view, position ->
            val panelItem = itemPanelAdapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.panelItemRoot -> {
                    // The report sends the tab's des as "type" and the panel's roomType as
                    // "position", with 0 when roomType is null.
                    addReport(hotTabBean?.des, panelItem.roomType)
                    // Nothing comes back from this call. observeState handles the outcome as
                    // MatchTabSuccessEvent or MatchTabFailEvent.
                    viewModel.matchWolfGameTabByGameType(panelItem.gameType, 1, 0)
                }
                R.id.ivTip -> {
                    // The adapter hides ivTip when guideUrl is empty, and this check also blocks
                    // the web page for an empty URL.
                    if (!panelItem.guideUrl.isNullOrEmpty()) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(mapOf(Pair("url", panelItem.guideUrl), Pair("loadingModule", "true")))
                    }
                }
            }
        }
        // The refresh indicator is stopped only when GetHotPanelListEvent arrives, in
        // observeState.
        binding.srlRefresh.setOnRefreshListener {
            hotTabBean?.let { entity -> viewModel.getHotPanelList(entity.itemType) }
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is GameHotPanelListViewModel.Event.GetHotPanelListEvent -> {
                    // A null list leaves the items already shown, but the refresh indicator still
                    // stops.
                    it.list?.let { list -> itemPanelAdapter.setList(list) }
                    binding.srlRefresh.finishRefresh()
                }
                is GameHotPanelListViewModel.Event.MatchTabSuccessEvent -> {
                    // AppUtil.isNewJoinGame picks one of two entry paths. Both pass the event's
                    // roomId, cid and roomType, the value 1 and entrance type 79.
                    if (AppUtil.isNewJoinGame()) {
                        val params = JoinGameBean.configGameEntryParams(
                            it.roomId,
                            it.cid,
                            1,
                            it.roomType
                        ).entranceType(79)
                        // When the fragment is not attached, activity is null and the join is
                        // skipped without notice.
                        activity?.let { act -> ARouterUtil.navigationChatRoomService()?.joinGame(act, params) }
                    } else {
                        val joinCocosRoomBean = JoinCocosRoomBean(it.roomId, it.cid, 1, it.roomType, "")
                        joinCocosRoomBean.entrance_type = 79
                        // The older path hands the room data to onGameInfoCheck as a JSON string
                        // built from JoinCocosRoomBean.
                        activity?.let { act -> ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(act, GsonUtil.toJson(joinCocosRoomBean), null, -1, true) }
                    }
                }
                is GameHotPanelListViewModel.Event.MatchTabFailEvent -> {
                    // With no match, the room list screen opens for the event's itemType. It is
                    // not opened when the fragment is detached.
                    activity?.let { act ->
                        val intent = Intent(act, HotMatchRoomListActivity::class.java).apply {
                            putExtra("itemType", it.itemType)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        collectLastLifecycleFlow(viewModel.uiState) {
            if (it.isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Any exception while building or sending the report is caught and printed, so the match
     * request after it still runs.
     */
    private fun addReport(mode: String?, roomType: Int?) {
        try {
            val params = java.util.HashMap<String, String?>()
            params["action"] = "click"
            params["type"] = mode
            params["position"] = (roomType ?: 0).toString()
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Use this factory so that setUpView finds the "hotTabBean" argument.
         */
        fun getInstance(hotTabBean: HotTabBean): GameHotPanelListFragment {
            val fragment = GameHotPanelListFragment()
            val bundle = Bundle()
            bundle.putParcelable("hotTabBean", hotTabBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
