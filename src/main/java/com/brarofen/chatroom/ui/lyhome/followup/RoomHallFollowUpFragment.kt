/*
 * Shows followed rooms as a tabbed pager with one list page per tab type, or a network error view
 * with retry when loading fails. Tabs are requested at setup and on retry, and each UI state is
 * collected only while the lifecycle is at least started. The pager is built once, on the first
 * state with tabs while the tab layout is still empty.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.chatroom.databinding.FragmentRoomHallFollowUpBinding
import kotlinx.coroutines.launch

class RoomHallFollowUpFragment : BaseBindingFragment<FragmentRoomHallFollowUpBinding>() {
    private val viewModel: FollowUpRoomViewModel by viewModels()

    override fun setUpView() {
        viewModel.getFollowUpRoomListTab()
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getFollowUpRoomListTab()
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            launch {
                viewModel.uiState
                    .flowWithLifecycle(lifecycle)
                    .collect {
                        if (!viewModel.isTabLayoutEmpty()) {
                            // Later emissions skip this, so new tabs in a later state do not
                            // rebuild the pager.
                            if (binding.tabLayout.tabCount == 0) {
                                setUpViewPagerContent(it)
                            }
                        }
                        // A failed state hides the tabs and pager even if they were already built.
                        if (!it.isLoadSuccess) {
                            binding.tabLayout.visibility = View.GONE
                            binding.vpContent.visibility = View.GONE
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showNetErrorView()
                        }
                    }
            }
        }
    }

    private fun setUpViewPagerContent(uiState: FollowUpRoomUiState) {
        binding.tabLayout.visibility = View.VISIBLE
        binding.vpContent.visibility = View.VISIBLE
        binding.emptyStatusView.visibility = View.GONE
        // Pages and titles map the same tab list in order, so page i matches title i.
        val fragments = uiState.tabs.map { RoomHallFollowUpListFragment.getInstance(it.typeId) }
        val tabs = uiState.tabs.map { it.typeName }.toTypedArray()
        binding.vpContent.adapter = AdapterViewPager(childFragmentManager, fragments)
        binding.tabLayout.setViewPager(binding.vpContent, tabs)
        // A limit equal to the tab count keeps every tab page loaded, so switching tabs does not
        // recreate the lists.
        binding.vpContent.offscreenPageLimit = tabs.size
    }
}
