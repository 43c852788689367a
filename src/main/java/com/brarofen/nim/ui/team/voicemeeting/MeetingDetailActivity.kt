/*
 * Shows the details of one team voice meeting and lets the user join it. Setup reads the team id,
 * meeting id and avatar URL from the launching intent and shows the avatar. It asks
 * MeetingDetailViewModel for the detail only when both ids exist. observeState redraws the title,
 * user name, description and status button from each uiState emission. The button's click handler
 * checks viewModel.meetingStatus on its own to either join through VoiceMeetingUtils or show a
 * toast that the meeting has ended.
 */
package com.brarofen.nim.ui.team.voicemeeting

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.R
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.databinding.ActivityMeetingDetailBinding
import com.brarofen.nim.utils.VoiceMeetingUtils
import kotlinx.coroutines.launch

class MeetingDetailActivity : BaseBindingActivity<ActivityMeetingDetailBinding>() {

    private val viewModel: MeetingDetailViewModel by viewModels()
    private var teamId: String? = null
    private var meetingId: String? = null

    override fun setUpView() {
        ImmersionBar.with(this).statusBarColor(R.color.base_white)
            .navigationBarColor(R.color.base_white).statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        // These extra keys must match the ones the launcher puts; a missing extra leaves the id
        // null.
        teamId = intent.getStringExtra("TEAM_ID_EXT")
        meetingId = intent.getStringExtra("MEETING_ID_EXT")

        val avatarUrl = intent.getStringExtra("USER_AVATAR_URL_EXT")
        binding.ivAvatar.loadCropCircleImg(avatarUrl)
        binding.ivAvatar2.loadCropCircleImg(avatarUrl)
        if (teamId != null && meetingId != null) {
            viewModel.getMeetingDetail(teamId!!, meetingId!!)
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        //会议加入的人的列表
        binding.rlMeetingPeople.setOnClickListener {
            // The request code -1 is negative, so no result comes back to this activity and the
            // call acts like a plain start.
            startActivityForResult(
                Intent(this, JoinMeetingUsersActivity::class.java).apply {
                    putExtra("MEETING_ID_EXT", meetingId)
                },
                -1,
                null
            )
        }

        binding.btnStatus.setOnClickListener {
            // Reads the view model's own status field rather than the last rendered uiState;
            // status 0 or any other value does nothing on tap.
            if (viewModel.meetingStatus == 1) {
                VoiceMeetingUtils.joinVoiceMeeting(meetingId!!, teamId!!)
            } else if (viewModel.meetingStatus == 2/*已结束*/) {
                toastShort("会议已结束,无法加入~")
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and resumes afterwards, redrawing
            // from the latest state.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect {
                binding.tvTitle.text = it.meetingTitle
                // Replaces the circle-cropped intent avatar with a rect-cropped one taken from
                // state.
                binding.ivAvatar.loadCropRectImg(it.userAvatar)
                binding.tvUserName.text = it.useName
                binding.tvMeetingDesc.text = it.meetingDesc
                if (it.meetingStatus == 0) {
                    binding.btnStatus.isVisible = false
                } else {
                    binding.btnStatus.isVisible = true
                    if (it.meetingStatus == 1) {
                        binding.btnStatus.alpha = 1f
                        if (it.isJoin) {//是已加入的状态
                            binding.btnStatus.text = "已加入"
                        } else {
                            binding.btnStatus.text = "加入会议"
                        }
                    } else if (it.meetingStatus == 2) {//已结束
                        binding.btnStatus.alpha = 0.5f
                        binding.btnStatus.text = "已结束"
                    }
                }
            }
        }
    }


}
