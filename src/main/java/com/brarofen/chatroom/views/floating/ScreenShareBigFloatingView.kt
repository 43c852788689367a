/*
 * Shows a remote screen share as a large video panel above the room's bottom bar, with controls to
 * shrink it, go full screen, toggle its audio and slide it off screen and back. showVideoLive
 * attaches the engine's video view on the UI thread and fetches the sharer's name for the caption.
 * Horizontal swipes reported by the base class run a type 1 animation that slides the video out
 * and reveals an extend handle on that side. Tapping the handle runs a type 2 animation that
 * slides the video back and hides both handles. The moveLeft field carries the swipe direction
 * from the start of that sequence to its end.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper

class ScreenShareBigFloatingView(context: Context, channel: String) :
    ScreenShareFloatingView(context, channel) {

    private lateinit var flVideoLive: FrameLayout
    private lateinit var ivShowSmall: View
    private lateinit var ivShowFullScreen: View
    private lateinit var ivVideoVolumn: View
    private lateinit var ivExtendLeft: View
    private lateinit var ivExtendRight: View
    private lateinit var tvScreenShareName: TextView

    init {
        inflate(context, R.layout.chat_room_screen_share_big_floating, this)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // These rules take effect only when the parent is a RelativeLayout that contains a view
        // with id rl_room_bottom.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ABOVE, R.id.rl_room_bottom)
        layoutParams = params
        initView()
    }

    /**
     * Time of the previous tap on the video, used to detect double taps.
     */
    private var lastClickTime: Long = 0

    private fun initView() {
        flVideoLive = findViewById(R.id.flVideoLive)
        // Two taps less than 200 ms apart, for example at 1000 and 1150 ms, switch to the small
        // view. The time is recorded on every tap, so each tap is measured against the one just
        // before it.
        flVideoLive.setOnClickListener {
            // 双击切换悬浮窗
            if (TimeUtil.currentTimeMillis() - lastClickTime < 200) {
                switchFloatView(1)
            }
            lastClickTime = TimeUtil.currentTimeMillis()
        }
        ivShowSmall = findViewById(R.id.ivShowSmall)
        ivShowSmall.setOnClickListener {
            switchFloatView(1)
        }
        ivShowFullScreen = findViewById(R.id.ivShowFullScreen)
        ivShowFullScreen.setOnClickListener {
            // Full screen is entered before switching to view mode 3.
            fullScreen()
            switchFloatView(3)
        }
        ivVideoVolumn = findViewById(R.id.ivVideoVolumn)
        ivVideoVolumn.setOnClickListener {
            updateScreenShareVoice()
        }
        ivExtendLeft = findViewById(R.id.ivExtendLeft)
        ivExtendLeft.setOnClickListener {
            // Slides the video in from one screen width beyond the left edge to its resting
            // position, as animation type 2.
            startTransMove(
                flVideoLive, -DimensionUtil.screenWidth().toFloat(),
                0f, 0.1f, 1f, 2
            )
        }
        ivExtendRight = findViewById(R.id.ivExtendRight)
        ivExtendRight.setOnClickListener {
            // Mirror of the left handle, bringing the video back in from the right.
            startTransMove(
                flVideoLive, DimensionUtil.screenWidth().toFloat(),
                0f, 0.1f, 1f, 2
            )
        }
        tvScreenShareName = findViewById(R.id.tvScreenShareName)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the children here frees the video view to be added to another container later,
        // since a view can have only one parent.
        flVideoLive.removeAllViews()
    }

    override fun showVideoLive(remoteUid: Int, remoteVideoDecoded: Boolean, muteAudio: Boolean) {
        // Captured before posting, because remoteUerId is set to remoteUid at the end of this
        // method, before the posted block runs.
        val previousUid = remoteUerId
        flVideoLive.post {
            // The shared video view may still sit in another container. It must be removed first,
            // because addView throws for a view that already has a parent.
            if (rtcVideo?.parent != null && rtcVideo?.parent is ViewGroup) {
                (rtcVideo?.parent as ViewGroup).removeView(rtcVideo)
            }
            screenShareVoiceOpen = muteAudio
            // A new video view is prepared only for a different sharer or when none exists;
            // otherwise the existing one is reused.
            if (previousUid != remoteUid || rtcVideo == null) {
                rtcVideo = AudioHelper.getInstance().prepareRtcVideo(
                    channel, remoteUid, false, context)
            }
            rtcVideo?.let {
                // Index 0 places the video beneath any other children of the frame.
                flVideoLive.addView(it, 0)
            }
            AudioHelper.getInstance().setRemoteRenderMode(
                channel,
                remoteUid,
                2,
                0
            )
            getVoiceView().isSelected = screenShareVoiceOpen
            // By now remoteUerId already holds remoteUid, so the mute state is applied to the new
            // sharer.
            AudioHelper.getInstance().muteAudioFromRoom(
                channel,
                currUid,
                remoteUerId,
                screenShareVoiceOpen
            )
        }
        // The caption is filled asynchronously from the user lookup, keyed by the real user id
        // derived from the screen share uid.
        RoomUtils.getUsersInfo(
            ChatUtil.getRealScreenShareUid(remoteUid).toString(),
            true,
            object : GetUsersInter() {
                override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo)
                    tvScreenShareName.text = "${chatUserInfo.name}的屏幕共享"
                }
            })
        remoteUerId = remoteUid
    }

    private var moveLeft = false
    override fun onHorizontalMove(moveLeft: Boolean): Boolean {
        this.moveLeft = moveLeft
        if (moveLeft) {
            startTransMove(
                flVideoLive, 0f, -DimensionUtil.screenWidth().toFloat(),
                1f, 0.1f, 1
            )
        } else {
            startTransMove(
                flVideoLive, 0f, DimensionUtil.screenWidth().toFloat(),
                1f, 0.1f, 1
            )
        }
        return false
    }

    override fun onAnimationStart(type: Int) {
        // Type 2 is the slide back in. The video is shown before it moves, both handles are
        // hidden, and edge snapping is allowed again.
        if (2 == type) {
            flVideoLive.visibility = VISIBLE
            ivExtendLeft.visibility = INVISIBLE
            ivExtendRight.visibility = INVISIBLE
            updateAllowMoveToEdge(true)
        }
    }

    override fun onAnimationEnd(type: Int) {
        // Type 1 is the slide out. Once it finishes, the handle on the side the video left through
        // is shown and the video is hidden.
        if (1 == type) {
            if (moveLeft) {
                ivExtendLeft.visibility = VISIBLE
                ivExtendRight.visibility = INVISIBLE
            } else {
                ivExtendRight.visibility = VISIBLE
                ivExtendLeft.visibility = INVISIBLE
            }
            flVideoLive.visibility = INVISIBLE
        }
    }

    /**
     * showVideoLive uses this view's selected flag to show the current audio state.
     */
    override fun getVoiceView(): View {
        return ivVideoVolumn
    }

}
