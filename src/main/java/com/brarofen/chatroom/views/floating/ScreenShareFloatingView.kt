/*
 * A floating screen-share window that can be dragged and snapped to the screen edges. Its touch
 * handling sorts each move into one of three cases: a vertical drag is intercepted, a long
 * horizontal swipe goes to the onHorizontalMove hook, and anything else is left to child views.
 * The state and isAnimating fields gate startTransMove, which slides and fades a view, then posts
 * an EventBus event. switchFloatView asks the hosting BaseActivity to show another variant and
 * removes this one. fullScreen toggles landscape, and updateScreenShareVoice toggles the shared
 * audio through AudioHelper.
 */
package com.brarofen.chatroom.views.floating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.mediaplayer.util.WindowUtil
import org.greenrobot.eventbus.EventBus

open class ScreenShareFloatingView(context: Context, val channel: String) : TwFloatingMagnetView(context) {

    var remoteUerId: Int = 0

    //本地用户id
    var currUid: Int = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

    //屏幕分享的音频状态（true：关闭，false：开启（默认））
    var screenShareVoiceOpen = !MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)
    var isViewGone = false
    var rtcVideo: View? = null
    /**
     * Holds the type of the last finished slide animation; startTransMove ignores a request for
     * the type already held, so with the starting value a request for type 2 is skipped.
     */
    private var state: Int = 2
    private var mLastMotionX = 0
    private var mLastMotionY = 0
    /**
     * Pixel limit for vertical drift: a vertical move beyond it counts as a drag, and a horizontal
     * swipe must stay under it.
     */
    private val TOUCH_MAX_Y = 50
    var TOUCH_MAX_X = DimensionUtil.dp2px(100F)
    private var allowMoveToEdge = true
    private var isAnimating = false
    private var isHorizontalScreen = false

    /**
     * Keeps the local flag in step with the base class setter; the local copy is what
     * onInterceptTouchEvent checks first.
     */
    fun updateAllowMoveToEdge(allowMoveToEdge: Boolean) {
        this.allowMoveToEdge = allowMoveToEdge
        setAllowMoveToEdge(allowMoveToEdge)
    }

    /**
     * Maps the concrete subclass to a show type: 2 for the big view, 3 for the full live view and
     * 1 for anything else.
     */
    open fun getVideoShowType(): Int {
        return when (this) {
            is ScreenShareBigFloatingView -> {
                2
            }
            is ScreenShareFullLiveFloatingView -> {
                3
            }
            else -> {
                1
            }
        }
    }

    /**
     * Example at density 2, where TOUCH_MAX_X is 200 px, with DOWN at (100,300): a move to
     * (110,360) gives dx 10 and dy 60, so the event is intercepted. A move to (-110,310) gives dx
     * 210 and dy 10, so onHorizontalMove(true) decides.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!allowMoveToEdge) {
            return false
        }
        var intercept = false
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x
                mLastMotionY = y
                changeOriginalTouchParams(event)
                updateSize()
                // Stops any running snap animation so the drag starts from where the view is now.
                mMoveAnimator.stop()
            }
            MotionEvent.ACTION_MOVE -> {
                intercept = if (Math.abs(mLastMotionX - x) < Math.abs(mLastMotionY - y) && Math.abs(mLastMotionY - y) > TOUCH_MAX_Y) {
                    true
                } else if (mLastMotionX - x > TOUCH_MAX_X && Math.abs(mLastMotionY - y) < TOUCH_MAX_Y) {
                    onHorizontalMove(true)
                } else if (x - mLastMotionX > TOUCH_MAX_X && Math.abs(mLastMotionY - y) < TOUCH_MAX_Y) {
                    onHorizontalMove(false)
                } else {
                    false
                }
            }
            // Resets the start point and snaps to the nearest edge; the intercept result stays
            // false for these actions.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mLastMotionX = 0
                mLastMotionY = 0
                clearPortraitY()
                moveToEdge()
            }
        }
        // The base class is told whether this gesture was taken over.
        setTnterceptedEvent(intercept)
        return intercept
    }

    /**
     * Hook for subclasses; returning true makes the swipe intercepted.
     */
    open fun onHorizontalMove(moveLeft: Boolean): Boolean {
        return false
    }

    /**
     * Animates translationX and alpha together for 500 ms. When it ends, the subclass hook runs
     * and type becomes the new state, and type 1 also turns off edge snapping.
     */
    open fun startTransMove(animView: View, fromXDelta: Float, toXDelta: Float, alphaFrom: Float, alphaTo: Float, type: Int) {
        if (isAnimating || state == type) {
            return
        }
        val animator = ObjectAnimator.ofPropertyValuesHolder(
                animView,
                PropertyValuesHolder.ofFloat("translationX", fromXDelta, toXDelta),
                PropertyValuesHolder.ofFloat("alpha", alphaFrom, alphaTo))
        animator.duration = 500L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@ScreenShareFloatingView.onAnimationEnd(type)
                if (1 == type) {
                    updateAllowMoveToEdge(false)
                }
                state = type
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                this@ScreenShareFloatingView.onAnimationStart(type)
            }
        })
        // Set before start so that calls made while the animation runs return early.
        isAnimating = true
        animator.start()
        //通知悬浮窗切换动画事件
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "screenShareFloatViewClick"
        // Tag 10 marks type 1 and tag 11 any other type; the event is posted as soon as the
        // animation starts, not when it ends.
        baseEvenTagBean.tag = (if (1 == type) 10 else 11)
        EventBus.getDefault().post(baseEvenTagBean)
    }

    open fun onAnimationStart(type: Int) {}

    open fun onAnimationEnd(type: Int) {}

    /**
     * Clears the recorded start point after the base class handles the up event.
     */
    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
    }

    /**
     * 切换悬浮窗
     */
    open fun switchFloatView(type: Int) {
        // The new variant gets the same channel, remote user and audio flag, so the audio state
        // carries over; then this view removes itself and posts the requested type as the tag.
        if (context is BaseActivity) {
            (context as BaseActivity).showScreenShareFloatView(channel, remoteUerId, type, false, screenShareVoiceOpen)
        }
        val parent = parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "screenShareFloatViewClick"
        baseEvenTagBean.tag = type
        EventBus.getDefault().post(baseEvenTagBean)
    }

    /**
     * 全屏幕
     */
    open fun fullScreen() {
        // From portrait, unless isHorizontalScreen is set, the status bar is made transparent and
        // drawn over, and the activity turns to landscape with system bars hidden. From landscape
        // it goes back to portrait and resets the status bar.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !isHorizontalScreen) {
            val window = (context as? Activity)?.window
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
                // 刘海屏适配
                val attr: WindowManager.LayoutParams = it.attributes
                // Display cutout mode only exists from API 28, so older devices keep the default
                // layout around the notch.
                if (Build.VERSION.SDK_INT >= 28) {
                    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    it.attributes = attr
                }
            }
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (context is BaseActivity) {
                WindowUtil.hideSystemBar(context as BaseActivity)
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //全屏切换回竖屏
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (context is BaseActivity) {
                (context as BaseActivity).setStatusBar()
            }
        }
    }

    /**
     * 切换屏幕分享的音频状态
     */
    fun updateScreenShareVoice(fromRoom: Boolean=false) {
        // A call from the room only acts when the flag is false, and then sets it to true. Any
        // other call flips the flag, passes it to AudioHelper and shows it as the selected state
        // of the voice view.
        if (fromRoom && screenShareVoiceOpen){
            return
        }
        screenShareVoiceOpen = !screenShareVoiceOpen
        AudioHelper.getInstance().muteAudioFromRoom(channel, currUid, remoteUerId, screenShareVoiceOpen)
        getVoiceView()?.isSelected = screenShareVoiceOpen
    }

    /**
     * Hook for subclasses that have a voice toggle button; with null, only the audio state
     * changes.
     */
    open fun getVoiceView(): View? {
        return null
    }

    /**
     * 显示视频
     */
    open fun showVideoLive(remoteUid: Int, remoteVideoDecoded: Boolean, muteAudio: Boolean) {}

    /**
     * Hooks for bullet-screen text and gift messages; they do nothing here.
     */
    open fun updateBulletScreen(textMsgBean: TextMsgBean?) {}

    open fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean?) {}
}
