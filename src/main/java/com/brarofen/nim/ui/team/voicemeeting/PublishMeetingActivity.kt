/*
 * Screen for starting a team-wide voice meeting. It reads the team id, user name and avatar from
 * the launching intent, lets the user type a topic and description, and toggles the microphone. On
 * commit it asks MeetingViewModel to create the meeting and disables the button until the view
 * model's event flow answers. A success event saves the mic choice, joins the returned meeting and
 * closes the screen; any other event re-enables the button.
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
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.nim.R
import com.brarofen.nim.databinding.ActivityPublishMeetingBinding
import com.brarofen.nim.utils.VoiceMeetingUtils
import kotlinx.coroutines.launch

class PublishMeetingActivity : BaseBindingActivity<ActivityPublishMeetingBinding>() {

    companion object {
        const val TEAM_ID_EXT = "TEAM_ID_EXT"
        const val USER_NAME_NAME_EXT = "USER_NAME_NAME_EXT"
        const val USER_AVATAR_URL_EXT = "USER_AVATAR_URL_EXT"
        /**
         * Cap for the description counter, measured on trimmed text; the "/100" suffix in the
         * counter's format string is written separately.
         */
        private const val INPUT_MAX_TEXT_COUNT = 100
    }

    private val viewModel : MeetingViewModel by viewModels()
    /**
     * Starts open; the mic row's click listener flips it, and the success handler saves it, so the
     * saved value is whatever was shown at that moment.
     */
    private var ivMikeStateOpen : Boolean = true
    /**
     * Stays null if the intent lacks the extra; the commit and success handlers both dereference
     * it with !!.
     */
    private var teamId : String? = null

    override fun setUpView() {
        setToolbar(this, "发起全员会议")
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        teamId = intent.getStringExtra(TEAM_ID_EXT)
        binding.ivAvatar.loadCropCircleImg(intent.getStringExtra(USER_AVATAR_URL_EXT))
        // The hint also serves as the default topic when the name field is left empty on commit.
        binding.etMeetingName.hint = intent.getStringExtra(USER_NAME_NAME_EXT) + "发起了语音会议"
        if (ivMikeStateOpen){
            binding.ivMikeState.setImageResource(R.drawable.nim_ic_mike_open)
        }else{
            binding.ivMikeState.setImageResource(R.drawable.nim_ic_mike_close)
        }
    }

   private fun textCount(s:Editable) : Int{
        // Leading and trailing whitespace is not counted, e.g. "  hi " counts as 2.
        return s.toString().trim().length
    }

    override fun setUpListener() {
        binding.etMeetingProfile.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            override fun afterTextChanged(s: Editable?) {
                // Past the cap the counter is not updated, so 101 characters leaves it showing the
                // last value written.
                if (s == null || textCount(s) > INPUT_MAX_TEXT_COUNT){
                    return
                }
                binding.tvTextCount.text = String.format("%s/100",textCount(s))
            }

        })

        binding.llMikeState.setOnClickListener {
            if (ivMikeStateOpen){
                binding.ivMikeState.setImageResource(R.drawable.nim_ic_mike_close)
                ivMikeStateOpen = false
            }else{
                binding.ivMikeState.setImageResource(R.drawable.nim_ic_mike_open)
                ivMikeStateOpen = true
            }
        }

        binding.btnCommit.setOnClickListener {
            // A topic longer than 20 characters is rejected with a toast before anything is sent
            // or the button is disabled.
            if (binding.etMeetingName.getContent().length > 20){
                toastShort("会议主题不能超出20字~")
                return@setOnClickListener
            }
            val pfMeetingDesc = binding.etMeetingProfile.getContent()
            val edMeetingName : String = binding.etMeetingName.getContent()
            // an empty name falls back to the hint text
            val pfMeetingName = if (edMeetingName.isEmpty()){
                binding.etMeetingName.hint.toString()
            }else{
                edMeetingName.toString()
            }
            // Blocks repeat taps while the request is pending; only a non-success event turns it
            // back on.
            binding.btnCommit.isEnabled = false
            viewModel.handleMeeting(teamId!!, pfMeetingName , "","",pfMeetingDesc , MeetingType.PUBLISH_MEETING )
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started, so events
            // are not handled while it is stopped.
            viewModel.event.flowWithLifecycle(lifecycle).collect{
                when(it) {
                    is MeetingViewModel.Event.SuccessEvent -> {
                        // Written before joining and finishing, under this key, so the choice is
                        // stored by the time the meeting is joined.
                        MmkvDataUtils.getInstance()
                            .writeBoolean("meeting_organizer_open_voice", ivMikeStateOpen)
                        VoiceMeetingUtils.joinVoiceMeeting(it.meetingId, teamId!!)
                        finish()
                    }
                    else -> {
                        binding.btnCommit.isEnabled = true
                    }
                }
            }
        }
    }
}
