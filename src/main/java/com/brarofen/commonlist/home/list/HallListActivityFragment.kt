/*
 * Shows a pull-to-refresh list of hall activities and opens the right destination when an item is
 * tapped. The arguments set by one of the two factories decide the data source: a lab id, or a nav
 * and sub-nav pair. setUpView reads those arguments, starts the first fetch and builds the
 * adapter. setUpListener wires refresh and item taps. observeState draws each UI state from the
 * view model and ends the refresh spinner when a load-complete event arrives.
 */
package com.brarofen.commonlist.home.list

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.commonlist.data.model.HallListActivityItem
import com.brarofen.commonlist.databinding.ClFragmentConListBinding
import com.brarofen.commonlist.home.adapter.HostListActivityAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.ClickUtil
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import kotlinx.coroutines.launch

class HallListActivityFragment : BaseBindingFragment<ClFragmentConListBinding>() {
    private val viewModel by viewModels<HallListViewModel>()
    private var navId = 0

    private var subNavId = 0

    private var tagType = 0
    /**
     * -1 means no lab id was given, so fetches use navId and subNavId instead.
     */
    private var labId = -1
    override fun setUpView() {
        arguments?.run {
            navId = getInt(NAVID_EXT)
            subNavId = getInt(SUB_NAVID_EXT)
            tagType = getInt(TAG_TYPE_EXT)
            // A bundle from the three-argument factory has no such key, so labId keeps the default
            // -1 and the nav-based fetch runs.
            labId = getInt("ACTIVITY_LAB_ID", -1)
        }
        if (labId!=-1){
            viewModel.getHallListActivitiesData(labId)
        }else{
            viewModel.getHallListActivitiesData(navId, subNavId)
        }
        binding.apply {
            smartRefresh.setEnableLoadMore(false)
            // adapter is lateinit and is first assigned here, so setUpListener and observeState
            // touch it only after this line has run; earlier access throws
            // UninitializedPropertyAccessException.
            adapter = HostListActivityAdapter(tagType)
            rvList.adapter = adapter

        }
    }
    lateinit var adapter: HostListActivityAdapter

    override fun setUpListener() {
        binding.apply {
            // Refresh repeats the same source choice as setUpView; the spinner is stopped only by
            // the LoadComplete event handled below.
            smartRefresh.setOnRefreshListener {
                if (labId != -1) {
                    viewModel.getHallListActivitiesData(labId)
                } else {
                    viewModel.getHallListActivitiesData(navId, subNavId)
                }
            }

            adapter.setOnItemClickListener { adapter1, _, position ->
                (adapter1.getItemOrNull(position) as HallListActivityItem?)?.run {
                    // Types 1 and 12 are handled in exactly the same way; any other typeid does
                    // nothing.
                    when (typeid) {
                        1 -> {//h5活动
                            if (h5_type == 3) {
                                // The sign dialog needs an Activity, so a non-Activity context
                                // makes this tap do nothing.
                                if (context is Activity) {
                                    ARouterUtil.navigationChatRoomService()
                                        ?.showGameSignDialog(context as Activity, 0, false)
                                }
                            } else if (h5_type == 2) {
                                val bean = H5OtherOperateBean()
                                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(
                                    context,
                                    value,
                                    bean
                                )
                            } else {
                                // Any h5_type other than 2 or 3 opens value as a web page.
                                ARouterUtil.navigationChatRoomService()?.startWebActivity(value, false, "room_home")
                            }
                        }
                        2 -> {//applink活动
                            context?.let {
                                val intent = Intent(Intent.ACTION_VIEW)
                                // A null value returns from let before an Intent is started.
                                intent.data = Uri.parse(value ?: return@let)
                                try {
                                    it.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // No installed app handles the link; the tap does nothing.
                                }
                            }
                        }
                        6 -> {//房间活动
                            // value must parse as an Int: "123" jumps to room 123, while "abc" or
                            // null does nothing.
                            value?.toIntOrNull()?.let { roomId ->
                                ClickUtil.onClickBannerJumpRoom(context, roomId)
                            }
                        }
                        12 -> {
                            if (h5_type == 3) {
                                if (context is Activity) {
                                    ARouterUtil.navigationChatRoomService()?.showGameSignDialog(context as Activity, 0, false)
                                }
                            } else if (h5_type == 2) {
                                val bean = H5OtherOperateBean()
                                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, value, bean)
                            } else {
                                ARouterUtil.navigationChatRoomService()?.startWebActivity(value, false, "room_home")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun observeState() {
        // Two child coroutines collect the state flow and the event flow at the same time;
        // flowWithLifecycle pauses each one while the lifecycle is below STARTED.
        lifecycleScope.launch {
            launch {
                viewModel.hallListActivitiesUiState
                    .flowWithLifecycle(lifecycle)
                    .collect { uiState ->
                        when (uiState) {
                            is HallListActivitiesUiState.Success -> {
                                binding.emptyStatusView.visibility = View.GONE
                                binding.pbLoading.visibility = View.GONE
                                // An empty Success hides the list and shows the empty view instead
                                // of passing an empty list to the adapter.
                                if (uiState.data.isNotEmpty()) {
                                    binding.rvList.visibility = View.VISIBLE
                                    adapter.setNewInstance(uiState.data.toMutableList())
                                } else {
                                    binding.rvList.visibility = View.GONE
                                    binding.emptyStatusView.visibility = View.VISIBLE
                                }
                            }
                            // Error shows the empty-data view but leaves the list's visibility as
                            // it was.
                            HallListActivitiesUiState.Error -> {
                                binding.emptyStatusView.visibility = View.VISIBLE
                                binding.emptyStatusView.showEmptyDataView()
                                binding.pbLoading.visibility = View.GONE
                            }
                            HallListActivitiesUiState.Loading -> {
                                // Loading only shows the spinner; Success and Error hide it again.
                                binding.pbLoading.visibility = View.VISIBLE
                            }
                        }
                    }
            }

            launch {
                viewModel.hallListActivitiesEvent
                    .flowWithLifecycle(lifecycle)
                    .collect { event ->
                        if (event == HallListEvent.LoadComplete) {
                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()
                        }
                    }

            }
        }
    }

    companion object {
        /**
         * Unlike the other keys, this one is internal, so other code in the module can read or set
         * the nav id argument.
         */
        internal const val NAVID_EXT = "NAVID_EXT"

        private const val SUB_NAVID_EXT = "SUB_NAVID_EXT"

        private const val TAG_TYPE_EXT = "TAG_TYPE_EXT"

        @JvmStatic
        fun getInstance(navId: Int, subNavId: Int, tagType: Int): Fragment {
            return HallListActivityFragment().apply {
                arguments = Bundle().apply {
                    putInt(NAVID_EXT, navId)
                    putInt(SUB_NAVID_EXT, subNavId)
                    putInt(TAG_TYPE_EXT, tagType)
                }
            }
        }

        @JvmStatic
        fun getInstance(labId: Int): Fragment {
            return HallListActivityFragment().apply {
                arguments = Bundle().apply {
                    // This literal must stay equal to the key read in setUpView, or labId would
                    // always be -1.
                    putInt("ACTIVITY_LAB_ID", labId)
                }
            }
        }
    }
}
