/*
 * Shows a paged list of one type of system message, newest at the bottom, and reacts to taps on
 * those messages. setUpView reads the type from the arguments, builds the adapter and reversed
 * layout, and asks the view model for the first page. observeState collects the view model's
 * shared flow and applies each event to the adapter, the refresh control and the empty view. A tap
 * on a knight upgrade message goes through the view model, and it comes back as a
 * KnightUpgradeCheck event that opens the popup. setUpListener uses the adapter created in
 * setUpView, so it must run after it.
 */
package com.brarofen.nim.ui.sysmsg

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.databinding.FragmentSystemMsgListBinding
import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.MsgContent
import com.brarofen.nim.ui.sysmsg.pop.BaseKnightUpgradePop
import com.brarofen.nim.utils.ARouterUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

class SystemMsgContentFragment : BaseBindingFragment<FragmentSystemMsgListBinding>() {

    private val viewModel: SystemMsgListViewModel by viewModels()

    private lateinit var systemMsgContentAdapter: SystemMsgContentAdapter

    /**
     * Stays 0 until setUpView reads the argument, and is passed to every load call.
     */
    private var systemMsgType = 0

    /**
     * Makes the jump to the newest message happen only on the first Refresh, so later refreshes
     * keep the reader's position.
     */
    private var isPerformScrollToBottom = false

    /**
     * Holds the last popup shown, so a second one is not stacked while it is still showing.
     */
    private var knightUpgradePop: BaseKnightUpgradePop? = null

    private lateinit var layoutManager: LinearLayoutManager

    companion object {

        private const val SYSTEM_MSG_TYPE = "SYSTEM_MSG_TYPE"

        /**
         * The type goes into the fragment arguments so it is restored with the fragment instead of
         * living in a constructor.
         */
        fun getInstance(systemMsgType: Int): Fragment {
            return SystemMsgContentFragment().apply {
                val args = Bundle()
                args.putInt(SYSTEM_MSG_TYPE, systemMsgType)
                arguments = args
            }
        }
    }


    override fun setUpView() {
        // A missing argument gives type 0.
        systemMsgType = arguments?.getInt(SYSTEM_MSG_TYPE) ?: 0

        systemMsgContentAdapter = SystemMsgContentAdapter()
        binding.rvMsgList.adapter = systemMsgContentAdapter

        // Newest messages sit at the bottom; older ones are loaded by pulling down
        layoutManager = binding.rvMsgList.layoutManager as LinearLayoutManager
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true

        // Only this first request uses Refresh, and every later page is requested with LoadMore.
        viewModel.loadSystemMsgList(systemMsgType, LoadDataAction.Refresh)
    }

    override fun setUpListener() {
        // The list is reversed, so pulling down at the top fetches the next older page rather than
        // reloading.
        binding.smartRefresh.setOnRefreshListener {
            viewModel.loadSystemMsgList(systemMsgType, LoadDataAction.LoadMore)
        }

        systemMsgContentAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data.getOrNull(position)
            if (item !is MsgContent) {
                return@setOnItemClickListener
            }

            if ((item.s_type == SystemMsgType.MSG_TEXT_LINK.value) ||
                (item.s_type == SystemMsgType.MSG_TEXT_TITLE_LINK.value) ||
                (item.s_type == SystemMsgType.MSG_TEXT_TITLE_IMAGE_LINK.value)
            ) {
                val link = item.link
                // A customer service link opens the customer service page whatever jump_type is,
                // and nothing happens if the IM service lookup returns null.
                if (link != null && link.contains("customerservice=1")) {
                    ARouterUtil.navigationImService()?.launchQiYuKfPage(context, "我的客服")
                } else {
                    // Only jump_type 0 (web page) and 1 (H5 popup) act, and other values are
                    // ignored.
                    when (item.jump_type) {
                        0 -> ARouterUtil.navigationChatRoomService().startWebActivity(item.link, false)
                        1 -> ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, item.link, null)
                    }
                }
            } else if ((item.s_type == SystemMsgType.MSG_TEXT_TITLE_IMAGE_POP.value) && (item.jump_type == 2) && (item.ext != null)) {
                // ext is parsed twice, once as JSON to read its type and once into the model, and
                // any parse error is only logged, so a bad payload does nothing.
                try {
                    // Type 24 carries a knight upgrade payload
                    if (24 == JSONObject(item.ext).getInt("type")) {
                        val resp = GsonUtil.fromJson(item.ext, KnightUpgradeResp::class.java)
                        // A playvip of 0 is skipped, and the check result arrives later as a
                        // KnightUpgradeCheck event.
                        if (resp.playvip != 0) {
                            viewModel.checkKnighthoodTip(resp.playvip, resp)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiShareFlow.flowWithLifecycle(lifecycle).collect {
                // Events that arrive while the fragment is detached or the activity is finishing
                // are dropped.
                if (!isAdded || activity == null || activity?.isFinishing == true) return@collect

                when (it) {
                    is SystemMsgListShareFlow.Refresh -> {
                        systemMsgContentAdapter.setNewInstance(it.itemsData.toMutableList())
                        binding.smartRefresh.finishRefresh()
                        binding.rvMsgList.isVisible = true
                        if (!isPerformScrollToBottom) {
                            // With reverseLayout, position 0 is the newest message at the bottom.
                            binding.rvMsgList.scrollToPosition(0)
                            isPerformScrollToBottom = true
                        }
                        binding.emptyStatusView.isGone = true
                    }
                    is SystemMsgListShareFlow.LoadMore -> {
                        // Appended items are older, so they appear above the current ones.
                        systemMsgContentAdapter.addData(it.itemsData)
                        binding.smartRefresh.finishRefresh()
                        // After 800 ms the list scrolls up 400 px to reveal the older messages,
                        // and the fragment state is checked again because the delay can outlive
                        // it.
                        binding.rvMsgList.postDelayed({
                            if (!isDetached && activity != null && activity?.isFinishing == false) {
                                binding.rvMsgList.smoothScrollBy(0, -400)
                            }
                        }, 800)
                    }
                    is SystemMsgListShareFlow.LoadComplete -> {
                        toastShort("没有更多消息了~")
                        binding.smartRefresh.finishRefresh()
                    }
                    is SystemMsgListShareFlow.Empty -> {
                        binding.emptyStatusView.isVisible = true
                        binding.rvMsgList.isGone = true
                        binding.emptyStatusView.showEmptyDataView()
                    }
                    is SystemMsgListShareFlow.Toast -> toastShort(it.toast)
                    is SystemMsgListShareFlow.KnightUpgradeCheck -> {
                        // A tap while the popup is showing is ignored.
                        if ((knightUpgradePop != null) && (knightUpgradePop?.isShowing == true)) {
                            return@collect
                        }
                        // Needs a FragmentActivity host, because the cast throws otherwise.
                        knightUpgradePop = BaseKnightUpgradePop(
                            context as FragmentActivity,
                            it.json,
                            1
                        )
                        knightUpgradePop?.showPopupWindow()
                    }
                }
            }
        }
    }
}
