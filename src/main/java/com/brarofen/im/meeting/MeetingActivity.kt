/*
 * Runs a group voice-meeting screen. It takes the group and meeting ids from the intent, saves
 * them, and then either loads the meeting through MeetingViewModel or rebuilds it from the cached
 * current meeting. buildMeeting fills the views and registers the audio handler. When asked, it
 * also starts the meeting socket and joins the audio channel. Updates arrive from
 * viewModel.meetingFlow and from EventBus socket messages, and both feed the same helpers:
 * flushUserCount, clickMuteBtn and outMeeting. organizerUid stays 0 until buildMeeting runs, and
 * the close and mute buttons refuse to act until then.
 */
package com.brarofen.im.meeting

import com.alibaba.android.arouter.facade.annotation.Route
import com.brarofen.hub.ChatRoomHub
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.meetingsocket.MeetingSocketReceiveEvent
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.widget.windowfloat.FloatWindowManager
import com.brarofen.android.widget.windowfloat.FloatWindowType
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.ActivityMeetingBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.common.DoubleConfirmPop
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.im.meeting.bean.MeetingInfoBean
import com.brarofen.im.meeting.helper.getCurMeetingMuteSelf
import com.brarofen.im.meeting.helper.setCurMeetingMuteSelf
import com.brarofen.im.meeting.helper.curentMeetingInfo
import com.brarofen.im.meeting.helper.currentGroupId
import com.brarofen.im.meeting.helper.currentMeetingId
import com.brarofen.im.meeting.helper.currentUid
import com.brarofen.im.meeting.pop.MeetingAttendeeListPop
import com.brarofen.im.utils.MeetingTimeUtils
import com.brarofen.socket.meeting.MeetingSocketService
import com.brarofen.socket.meeting.bean.MeetingSocketBean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The route path registers this activity for ARouter navigation; the extras group_id, meeting_id
 * and join_first read in setUpView are its inputs.
 */
@Route(path = ChatRoomHub.CHATROOM_MEETING_ACTIVITY)
class MeetingActivity : BaseBindingActivity<ActivityMeetingBinding>() {

    /**
     * Zero means the meeting info has not loaded yet; only buildMeeting sets it, and the button
     * guards below test for it.
     */
    private var organizerUid = 0
    /**
     * Read once when the activity is built; every organizer check compares this value with
     * organizerUid.
     */
    private var currentUid: Int = currentUid()
    private var groupId = ""
    private var meetingId = ""
    /**
     * This field and the private method firstJoinMeeting() share a name; setUpView overwrites the
     * field from the intent and then calls the method when the field is true.
     */
    private var firstJoinMeeting = true

    val viewModel: MeetingViewModel by viewModels()

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // setUpView calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The click lambda calls currentMeetingId() and currentGroupId() when the window is
        // tapped, not when it is set up.
        FloatWindowManager.instant.initFLoatView(FloatWindowType.IM_VOICE_CHAT, onClickFloatView = {
            ARouterUtil.navigationChatRoomService()
                .meetingJoin(currentMeetingId(), currentGroupId())
        })

        setToolbar("") {
            // Leaving by the toolbar shows the floating window and finishes without outMeeting, so
            // the socket and audio channel keep running.
            overrideOnNavClickListener {
                FloatWindowManager.instant.showFloatView()
                finish()
            }
        }
        groupId = intent.getStringExtra("group_id") ?: ""
        meetingId = intent.getStringExtra("meeting_id") ?: ""
        // If either id is missing, the screen closes through initError before anything is saved or
        // connected.
        if (groupId.isEmpty() || meetingId.isEmpty()) {
            initError("\u4f1a\u8bae\u6570\u636e\u5f02\u5e38")
            return
        }
        // The ids are saved before any join starts, so they outlive this activity.
        MmkvDataUtils.getInstance()
            .writeString(MmkvRoomConfigKey.MMKV_MEETING_GROUP_ID, groupId)
        MmkvDataUtils.getInstance()
            .writeString(MmkvRoomConfigKey.MMKV_MEETING_MEETING_ID, meetingId)

        // The extra defaults to true, so an intent without join_first always goes through a full
        // join.
        firstJoinMeeting = intent.getBooleanExtra("join_first", true)

        SvgnImageUtils.getInstance().loadSvgnAssetsHost(SVGAParser.shareParser(), binding.sivOwnerVoice)

        // Three cases: join_first true gives a full join; false with a cached meeting of the same
        // id only rebuilds the views; false with no cached meeting, or a different one, falls back
        // to a full join.
        if (firstJoinMeeting) {
            firstJoinMeeting()
        } else {
            val curMeeting = curentMeetingInfo()
            if (curMeeting != null && TextUtils.equals(curMeeting.id, meetingId)) {
                // Returning to the meeting already running: rebuild the views without reconnecting
                buildMeeting(curMeeting, false)
            } else {
                firstJoinMeeting()
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key only adds the floating window; returning super keeps the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FloatWindowManager.instant.showFloatView()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setUpListener() {
        binding.ivBottomClose.setOnClickListener {
            // With organizerUid still 0 the organizer check cannot be made, so the click shows a
            // loading toast and stops.
            if (organizerUid == 0) {
                BaseToastUtils.getInstance().showToast("\u4f1a\u8bae\u4fe1\u606f\u52a0\u8f7d\u4e2d")
                return@setOnClickListener
            }
            // The prompt text depends on whether the current user is the organizer.
            val tip = if (organizerUid == currentUid) {
                "\u5168\u5458\u7ed3\u675f\u4f1a\u8bae"
            } else {
                "\u79bb\u5f00\u4f1a\u8bae"
            }
            DoubleConfirmPop(
                this@MeetingActivity, tip, object : DoubleConfirmPop.DoubleConfirmBack {

                    // The left button only dismisses the popup.
                    override fun clickLeft() {

                    }

                    override fun clickRight() {
                        // The view model gets the organizer flag; when it emits OutMeeting,
                        // observeState calls outMeeting(true) and the screen closes.
                        viewModel.outMeeting(organizerUid == currentUid, meetingId, groupId)
                    }

                }).showPopupWindow()
        }
        binding.ivBottomPerson.setOnClickListener {
            // organizerUid is captured when the button is clicked, so the list sees 0 if it is
            // opened before the info loads.
            XPopup.Builder(this@MeetingActivity)
                .hasShadowBg(true)
                .hasStatusBarShadow(false).asCustom(
                    MeetingAttendeeListPop(
                        this@MeetingActivity,
                        supportFragmentManager,
                        meetingId,
                        groupId,
                        organizerUid
                    )
                )
                .show()
        }
        binding.ivBottomMute.setOnClickListener {
            if (organizerUid == 0) {
                BaseToastUtils.getInstance().showToast("\u4f1a\u8bae\u4fe1\u606f\u52a0\u8f7d\u4e2d")
                return@setOnClickListener
            }
            // If the microphone permission is already granted, the view model is asked directly;
            // its ClickMuteBtn event then reaches clickMuteBtn.
            if (XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
                viewModel.clickMuteBtn(groupId, meetingId, organizerUid == currentUid)
                return@setOnClickListener
            }
            // Otherwise the permission is requested first; if it is denied, nothing happens and
            // the mute icon stays as it was.
            XXPermissions.with(this@MeetingActivity)
                .permission("android.permission.RECORD_AUDIO")
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { _, allGranted ->
                    if (allGranted) {
                        viewModel.clickMuteBtn(groupId, meetingId, organizerUid == currentUid)
                    }
                }
        }
        // Each tick's formatted text goes straight into the time label.
        MeetingTimeUtils.getInstance().addMeetingTimeBack {
            binding.tvMeetingTime.text = it
        }
    }

    override fun observeState() {
        // On destroy, the collecting coroutine is cancelled and the EventBus registration from
        // setUpView is undone.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                lifecycleScope.cancel()
                if (EventBus.getDefault().isRegistered(this@MeetingActivity)) {
                    EventBus.getDefault().unregister(this@MeetingActivity)
                }
            }
        })
        lifecycleScope.launch {
            // Each MeetingEven subtype maps to one helper; collection lasts until lifecycleScope
            // is cancelled in onDestroy.
            viewModel.meetingFlow.collect {
                when (it) {
                    is MeetingViewModel.MeetingEven.FlushUserCount -> {
                        flushUserCount(it.count)
                    }

                    is MeetingViewModel.MeetingEven.ClickMuteBtn -> {
                        clickMuteBtn(it.muteSelf)
                    }

                    is MeetingViewModel.MeetingEven.BuildMeeting -> {
                        // A build that comes from the view model always connects the socket and
                        // audio, unlike the cached rebuild in setUpView.
                        buildMeeting(it.meetingInfoBean, true)
                    }

                    is MeetingViewModel.MeetingEven.InitError -> {
                        initError(it.message)
                    }

                    is MeetingViewModel.MeetingEven.Toast -> {
                        toastShort(it.message)
                    }

                    is MeetingViewModel.MeetingEven.OutMeeting -> {
                        outMeeting(true)
                    }
                }
            }
        }
    }

    private fun flushUserCount(count: Int) {
        // For example, 3 shows "3", while 0 or a negative count hides the badge.
        binding.tvBottomPersonNum.text = count.toString()
        binding.tvBottomPersonNum.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Leaves any previous meeting and loads this meeting's info.
     */
    private fun firstJoinMeeting() {
        // With the default false, this tears down any earlier float window, socket and audio
        // session without closing the screen; the load then ends in a BuildMeeting or InitError
        // event.
        outMeeting()
        viewModel.getMeetingInfo(groupId, meetingId)
    }

    /**
     * Fills the meeting views.
     *
     * @param initSocket whether to connect the meeting socket and join the audio channel
     */
    private fun buildMeeting(meetingInfoBean: MeetingInfoBean, initSocket: Boolean) {
        updateToolbar {
            title = meetingInfoBean.subject
        }
        // Setting this unlocks the close and mute buttons; it is also saved to MMKV under the
        // organizer key.
        organizerUid = meetingInfoBean.organizer
        MmkvDataUtils.getInstance()
            .writeInt(MmkvRoomConfigKey.MMKV_MEETING_ORGANIZER_UID, organizerUid)
        binding.tvOwnerName.text = meetingInfoBean.nickname
        GlideTools.loadImageCenterCrop(
            this,
            meetingInfoBean.avatar,
            binding.ivOwnerHeader,
            1,
            com.brarofen.chatroom.R.drawable.anim_header_loading,
            com.brarofen.chatroom.R.drawable.ic_wheat_placeholer,
            com.brarofen.chatroom.R.drawable.ic_wheat_placeholer
        )
        // The organizer uid is kept as the avatar view's tag.
        binding.ivOwnerHeader.tag = meetingInfoBean.organizer
        binding.tvMeetingDec.text = meetingInfoBean.detail

        // The handler is registered on every build, cached or fresh, so the volume and join
        // callbacks below apply in both cases.
        AudioHandlerHelper.getInstance()
            .setAudioHandler(meetingInfoBean.channel, 6, agoraHandler)
        // When the connection is kept, only the mute icon is restored from getCurMeetingMuteSelf() and
        // the attendee count is refreshed.
        if (initSocket) {
            val socketIp = "https://" + meetingInfoBean.socket_domain + ":" + meetingInfoBean.socket_port
            MeetingSocketService.getInstance()
                .startMeetingSocketService(
                    MeetingSocketBean(
                        socketIp,
                        meetingInfoBean.uid,
                        meetingInfoBean.time,
                        meetingInfoBean.token,
                        groupId,
                        meetingInfoBean.real_start_time
                    )
                )
            // The audio join uses currentUid, while the socket bean above takes
            // meetingInfoBean.uid.
            AudioHelper.getInstance()
                .joinRoomFromMeeting(
                    meetingInfoBean.channelKey,
                    meetingInfoBean.channel,
                    currentUid
                )

            // The speaking flag is stored only on a fresh connect; a cached rebuild reads the
            // value stored by an earlier build.
            MmkvDataUtils.getInstance()
                .writeInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING, meetingInfoBean.speaking)
        } else {
            binding.ivBottomMute.setImageResource(if (getCurMeetingMuteSelf()) com.brarofen.chatroom.R.drawable.icon_meet_muteself_close else com.brarofen.chatroom.R.drawable.icon_meet_muteself_open)
            viewModel.flushMeetingUserCount(groupId)
        }

        // This runs in both branches: if the stored speaking flag is 0 and the user is not the
        // organizer, they are muted; the organizer is never forced.
        if (MmkvDataUtils.getInstance()
                .readInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING) == 0 && currentUid != organizerUid
        ) {
            // Speaking is disabled for attendees: mute ourselves
            clickMuteBtn(true)
        }

    }

    private fun clickMuteBtn(muteSelf: Boolean) {
        // Audio, icon and stored state are updated together, so a cached rebuild shows the icon
        // from getCurMeetingMuteSelf().
        AudioHelper.getInstance().muteLocalMeeting(muteSelf)
        binding.ivBottomMute.setImageResource(if (muteSelf) com.brarofen.chatroom.R.drawable.icon_meet_muteself_close else com.brarofen.chatroom.R.drawable.icon_meet_muteself_open)
        setCurMeetingMuteSelf(muteSelf)
        // For the organizer, the voice animation is hidden 1000 ms later whether muting or
        // unmuting; the volume callback can show it again.
        if (currentUid == organizerUid) {
            binding.sivOwnerVoice.postDelayed({
                binding.sivOwnerVoice.visibility = View.GONE
            }, 1000)
        }
    }

    private fun outMeeting(finishActivity: Boolean = false) {
        FloatWindowManager.instant.closeFloatView()
        // The stored mute state goes back to true before leaving, so the next cached rebuild
        // starts with the muted icon.
        setCurMeetingMuteSelf(true)

        MeetingSocketService.getInstance().stopMeetingSocketService()

        AudioHelper.getInstance().leaveRoomFromMeeting()

        // Only the OutMeeting event and socket type 112 pass true; firstJoinMeeting uses the
        // default and keeps the screen open.
        if (finishActivity) {
            finish()
        }
    }

    private fun initError(toastStr: String?) {
        // A null or empty message skips the toast, but the screen still closes.
        if (!toastStr.isNullOrEmpty()) {
            toastShort(toastStr)
        }
        finish()
    }

    /**
     * Delivered on the main thread, so views are updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: MeetingSocketReceiveEvent) {
        // Only messages with typeId 33 are parsed, and other type values inside them are ignored.
        if (event.typeId == 33) {
            val jsonObject = JSONObject(event.message)
            when (jsonObject.getInt("type")) {
                110 -> {
                    val jsonObjectData = jsonObject.optJSONObject("data")
                    if (jsonObjectData != null) {
                        // optInt returns 0 when "speaking" is absent, so a data object without it
                        // also mutes non-organizers.
                        if (jsonObjectData.optInt("speaking") == 0 && currentUid != organizerUid) {
                            // Speaking was disabled for attendees
                            clickMuteBtn(true)
                        }
                    }
                }
                111 -> {
                    val jsonObjectData = jsonObject.optJSONObject("data")
                    jsonObjectData?.apply {
                        // A missing join_count reads as 0 and hides the badge.
                        flushUserCount(this.optInt("join_count"))
                    }
                }
                112 -> {
                    // The meeting is torn down and the screen closes, the same as the view model's
                    // OutMeeting event.
                    outMeeting(true)
                }
            }
        }
    }

    var agoraHandler: AudioHandlerAbstract = object : AudioHandlerAbstract() {

        override fun onAudioVolumeIndication(
            type: Int,
            volumeList: MutableList<AudioVolumeBean>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(type, volumeList, totalVolume)
            // The work is posted with runOnUiThread because the callback touches views.
            runOnUiThread {
                // With no volume entries, non-organizers hide the organizer's animation; the
                // organizer's own view is left as it is.
                if (volumeList.isNullOrEmpty()) {
                    if (currentUid != organizerUid)
                        binding.sivOwnerVoice.visibility = View.GONE
                    return@runOnUiThread
                }
                // Only the first entry is checked for uid 0; for a non-organizer whose first entry
                // is uid 0, nothing changes.
                if (volumeList[0].uid == 0) {
                    // uid 0 is the local user
                    if (currentUid == organizerUid) {
                        if (volumeList[0].volume > 0) {
                            binding.sivOwnerVoice.visibility = View.VISIBLE
                        } else {
                            binding.sivOwnerVoice.visibility = View.GONE
                        }
                    }
                    return@runOnUiThread
                }
                // Non-organizers scan every entry for organizerUid, and the last match wins. For
                // example, entries (5, 0) and (7, 30) with organizer 7 show the animation; with no
                // entry for 7 it is hidden.
                if (volumeList[0].uid != 0 && currentUid != organizerUid) {
                    var organizerAudioVolumeBean: AudioVolumeBean? = null
                    volumeList.forEach {
                        if (it.uid == organizerUid) {
                            organizerAudioVolumeBean = it
                        }
                    }
                    if (organizerAudioVolumeBean != null) {
                        if (organizerAudioVolumeBean!!.volume > 0)
                            binding.sivOwnerVoice.visibility = View.VISIBLE
                        else
                            binding.sivOwnerVoice.visibility = View.GONE
                    } else {
                        binding.sivOwnerVoice.visibility = View.GONE
                    }
                }
            }
        }

        override fun onJoinSuccess() {
            super.onJoinSuccess()
            // The attendee count is refreshed as soon as the audio join succeeds.
            viewModel.flushMeetingUserCount(groupId)
            // The organizer opens the microphone automatically when configured to
            if (organizerUid == currentUid && MmkvDataUtils.getInstance()
                    .readBoolean("meeting_organizer_open_voice")
            ) {
                runOnUiThread {
                    // performClick goes through the mute button's listener, including the
                    // organizer guard, the permission check and the view model, rather than
                    // calling clickMuteBtn directly.
                    binding.ivBottomMute.performClick()
                }
            }
        }
    }
}
