/*
 * Shows a meeting's participants in two tabs, accepted and not accepted, each backed by a
 * JoinMeetingUsersFragment that shares this activity's JoinMeetingUsersViewModel. setUpView reads
 * the meeting id from the intent, starts the load through the view model and builds both
 * fragments. observeState then rewrites the two tab titles with counts from each uiState emission.
 */
package com.brarofen.nim.ui.team.voicemeeting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.nim.databinding.ActivityJoinMeetingUsersBinding
import kotlinx.coroutines.launch

class JoinMeetingUsersActivity : BaseBindingActivity<ActivityJoinMeetingUsersBinding>() {

    private val viewModel by viewModels<JoinMeetingUsersViewModel>()


    private var meetingId: String? = null
    override fun setUpView() {
        setToolbar(this, "参会人")
        meetingId = intent.getStringExtra("MEETING_ID_EXT")
        // With no meeting id there is nothing to load, so the screen closes before any fragment or
        // tab is built.
        if (meetingId == null) {
            finish()
            return
        }
        // The load is started only here; both fragments get this same view model through
        // activityViewModels and just observe it.
        viewModel.getJoinMeetingUsers(meetingId!!)
        val fragmentList = ArrayList<Fragment>()
        val joinUserFragment = JoinMeetingUsersFragment()
        val bundleJoin = Bundle()
        bundleJoin.putString("MEETING_ID_EXT", meetingId)
        // JOIN_TYPE 1 makes this fragment show the accepted list, and 2 below selects the
        // not-accepted list.
        bundleJoin.putInt(JoinMeetingUsersFragment.JOIN_TYPE, 1)
        joinUserFragment.arguments = bundleJoin
        fragmentList.add(joinUserFragment)
        val unJoinUserFragment = JoinMeetingUsersFragment()
        val bundleUnJoin = Bundle()
        bundleUnJoin.putString("MEETING_ID_EXT", meetingId)
        bundleUnJoin.putInt(JoinMeetingUsersFragment.JOIN_TYPE, 2)
        unJoinUserFragment.arguments = bundleUnJoin
        fragmentList.add(unJoinUserFragment)

        // Titles start at zero, and their order must match fragmentList because observeState
        // writes counts to tab indexes 0 and 1.
        binding.tabLayout.setViewPager(
            binding.vpContent,
            arrayOf("已接受（0）", "未接受（0）"),
            this,
            fragmentList
        )


    }


    override fun setUpListener() {

    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect {
                    // For example, a joinCount of 3 gives the title 已接受（3）.
                    binding.tabLayout.getTitleView(0).text = String.format("已接受（%s）",it.joinCount)
                    binding.tabLayout.getTitleView(1).text = String.format("未接受（%s）",it.unJoinCount)
                }
        }
    }
}
