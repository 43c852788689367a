/*
 * Screen for booking a team-wide voice meeting. It reads the team id, avatar URL and user name
 * from the launching intent, then shows a default start time and a 30-minute duration. Tapping a
 * row opens a popup picker that writes its choice back into the label. The commit button checks
 * the topic, builds the server time string from the latest start-time picker, and calls
 * MeetingViewModel.handleMeeting with BOOK_MEETING. The button stays disabled until a Failure
 * event re-enables it, and a SuccessEvent closes the screen.
 */
package com.brarofen.nim.ui.team.voicemeeting

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.databinding.ActivityBookMeetingBinding
import com.brarofen.nim.ui.team.voicemeeting.pop.MeetingStartWheelTimeUtil
import com.brarofen.nim.ui.team.voicemeeting.pop.SelectorDurationMeetingTime
import com.brarofen.nim.ui.team.voicemeeting.pop.SelectorMeetingStartTime
import kotlinx.coroutines.launch

/**
 * 预约会议
 */

const val MEETING_ID_EXT = "MEETING_ID_EXT"
/**
 * setUpView reads TEAM_ID_EXT, USER_AVATAR_URL_EXT and USER_NAME_NAME_EXT from the launching
 * intent.
 */
const val TEAM_ID_EXT = "TEAM_ID_EXT"
const val USER_AVATAR_URL_EXT = "USER_AVATAR_URL_EXT"
const val USER_NAME_NAME_EXT = "USER_NAME_NAME_EXT"

class BookMeetingActivity : BaseBindingActivity<ActivityBookMeetingBinding>() {
    private var teamId: String? = null
    /**
     * Stays null until the start-time row is tapped, and commit depends on that. Each tap builds a
     * new picker, so only the latest one's selection is submitted.
     */
    private var selectorMeetingStartTime: SelectorMeetingStartTime? = null
    private var selectorDurationMeetingTime: SelectorDurationMeetingTime? = null

    private val viewModel by viewModels<MeetingViewModel>()

    override fun setUpView() {
        setToolbar("预约全员会议")
        // 注册点击空白处隐藏软键盘
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        teamId = intent.getStringExtra(TEAM_ID_EXT)
        // Inside apply, this is the nullable avatar URL string, which is passed straight to
        // loadCropCircleImg.
        intent.getStringExtra(USER_AVATAR_URL_EXT).apply {
            binding.ivAvatar.loadCropCircleImg(this)
        }
        // The hint also serves as the topic when the name field is left empty at commit.
        binding.etMeetingName.hint = "${intent.getStringExtra(USER_NAME_NAME_EXT)}发起了语音会议"

        // The label takes the second space-separated part of the first day entry, plus the first
        // default hour and minute. Commit with no picker opened calls submitServerTimeStr() with
        // no arguments instead.
        binding.tvMeetingStartTime.text =
            "${MeetingStartWheelTimeUtil.days()[0].split(" ")[1]} ${MeetingStartWheelTimeUtil.defaultHours()[0]}时 ${MeetingStartWheelTimeUtil.defaultMinutes()[0]}分"
        // The duration label's text is sent to the server as typed here or as picked.
        binding.tvMeetingDuration.text = "30分钟"
    }

    /**
     * Counts characters after trimming, so "  ab  " counts as 2.
     */
    private fun textCount(s: Editable) = s.toString().trim().toString().length

    override fun setUpListener() {
        binding.etMeetingProfile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter updates only while the trimmed length is 100 or less. Above that, it
                // keeps showing the last value.
                if (s != null && textCount(s) <= 100) {
                    binding.tvTextCount.text = "${textCount(s)}/100"
                }
            }
        })
        // 选择会议时间
        binding.rlStartTime.setOnClickListener {
            selectorMeetingStartTime = SelectorMeetingStartTime(this)
            selectorMeetingStartTime?.apply {
                onSelect = { showTimeStr ->
                    binding.tvMeetingStartTime.text = showTimeStr
                }
                showPopupWindow()
            }
        }
        // 选择会议时长
        binding.rlDuration.setOnClickListener {
            selectorDurationMeetingTime = SelectorDurationMeetingTime(this)
            selectorDurationMeetingTime?.apply {
                onSelect = { selectStr ->
                    binding.tvMeetingDuration.text = selectStr
                }
                showPopupWindow()
            }
        }
        // 提交
        binding.btnCommit.setOnClickListener {
            val meetingName = binding.etMeetingName.getContent().trim()
            // A trimmed length of 21 is rejected and 20 is accepted.
            if (meetingName.length > 20) {
                toastShort("会议主题不能超出20字~")
                return@setOnClickListener
            }
            val meetingTime = selectorMeetingStartTime?.getCurSelected()

            // meetingTime is null when the start-time picker was never opened. Otherwise its first
            // three entries go to submitServerTimeStr.
            val strTime = when (meetingTime == null) {
                true -> MeetingStartWheelTimeUtil.submitServerTimeStr()
                false -> MeetingStartWheelTimeUtil.submitServerTimeStr(
                    meetingTime[0],
                    meetingTime[1],
                    meetingTime[2]
                )
            }

            val meetingProfile = binding.etMeetingProfile.getContent()

            // The topic is not trimmed here, so a whitespace-only name is sent as it is rather
            // than replaced by the hint.
            val meetingThemeName =
                binding.etMeetingName.getContent().let {
                    if (it.isEmpty()) binding.etMeetingName.hint else it
                }.toString()

            // Disabling the button blocks duplicate submissions while the request is pending.
            binding.btnCommit.isEnabled = false

            // 预约会议 开始时间 会议时长 会议简介
            viewModel.handleMeeting(
                teamId!!,
                meetingThemeName,
                strTime,
                binding.tvMeetingDuration.getContent(),
                meetingProfile,
                MeetingType.BOOK_MEETING
            )
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting while the activity is below STARTED and resumes
            // when it returns.
            viewModel.event.flowWithLifecycle(lifecycle).collect { event ->
                if (event is MeetingViewModel.Event.SuccessEvent) {
                    // On success the button is left disabled, because the screen closes.
                    finish()
                }

                if (event is MeetingViewModel.Event.Failure) {
                    binding.btnCommit.isEnabled = true
                }
            }
        }
    }
}
