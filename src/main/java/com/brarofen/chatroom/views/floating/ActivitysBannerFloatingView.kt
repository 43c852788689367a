/*
 * Floating activity banner pinned to the right edge of its RelativeLayout parent, wrapping a
 * CommonChatActivityBannerView that receives all data calls. The same RoomUtils flag picks both
 * the layout and the top offset. While attached, the view hides itself in landscape. Touch
 * interception is overridden so that only a clearly vertical drag is taken from the banner, while
 * taps and horizontal swipes pass through to the child.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatRoomActivitysBean
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.views.ClickBannerCallBack
import com.brarofen.chatroom.views.CommonChatActivityBannerView

/**
 * @Description: 活动 banner 悬浮图
 */
class ActivitysBannerFloatingView(context: Context, marginTop: Int) : TwFloatingMagnetView(context) {

    private lateinit var commonChatActBannerView: CommonChatActivityBannerView
    /**
     * Pixel distance the vertical movement must exceed before a drag is intercepted.
     */
    private val TOUCH_MAX = 50

    /**
     * Position of the last ACTION_DOWN in view coordinates, reset to 0 when a gesture ends.
     */
    private var mLastMotionX = 0
    private var mLastMotionY = 0

    init {
        inflate(context, if (RoomUtils.userRebuildRoomLayout())
            R.layout.chat_room_activitys_banner_floating_ly else
            R.layout.chat_room_activitys_banner_floating, this)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // Offset below the caller's marginTop: with marginTop 100 and the rebuilt layout this is
        // 100 plus 18dp converted to pixels, otherwise 100 plus 32dp.
        params.topMargin = marginTop + if (RoomUtils.userRebuildRoomLayout()) DimensionUtil.dp2px(18f) else DimensionUtil.dp2px(32f)
        layoutParams = params
        initView()
    }

    private fun initView() {
        commonChatActBannerView = findViewById(R.id.commonChatActBannerView)
    }

    fun initBannerAndSetData(lifecycleOwner: LifecycleOwner, mTypeid: Int, callBack: ClickBannerCallBack?, chatRoomActivitysBean: ChatRoomActivitysBean) {
        commonChatActBannerView.initBannerAndSetData(lifecycleOwner, mTypeid, callBack, chatRoomActivitysBean)
    }

    fun upDataActivityInfo(json: String) {
        commonChatActBannerView.upDataActivityInfo(json)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Visibility is only changed while the view is attached; landscape gives GONE and any
        // other orientation gives VISIBLE.
        if (parent != null) {
            this.visibility = if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE)
                GONE else VISIBLE
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        var intercepted = false
        when (event.action) {
            // On down, record the start point and let the base class take its touch start and size
            // before the running move animation is stopped.
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x
                mLastMotionY = y
                changeOriginalTouchParams(event)
                updateSize()
                // 停止之前的动画
                mMoveAnimator.stop()
            }

            MotionEvent.ACTION_MOVE -> {
                // Intercept only when vertical travel beats horizontal and exceeds TOUCH_MAX: from
                // a down at (0,0), a move to (10,60) intercepts, while a move to (40,45) does not.
                intercepted = Math.abs(mLastMotionX - x) < Math.abs(mLastMotionY - y) && Math.abs(mLastMotionY - y) > TOUCH_MAX
                Log.i("TwFloatingMagnetView", "ACTION_MOVE:${intercepted}__x:${Math.abs(mLastMotionX - x)}__y:${Math.abs(mLastMotionY - y)}")
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // On up or cancel, clear the start point, then call the base class's
                // clearPortraitY and moveToEdge.
                mLastMotionX = 0
                mLastMotionY = 0
                clearPortraitY()
                moveToEdge()
            }
        }
        // Passes the decision to the base class before returning it; down, up and cancel always
        // report false.
        setTnterceptedEvent(intercepted)
        return intercepted
    }

    /**
     * Also clears the down point here, so the next gesture never compares against stale
     * coordinates.
     */
    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
    }
}
