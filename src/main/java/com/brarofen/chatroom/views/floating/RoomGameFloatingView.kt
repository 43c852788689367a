/*
 * Hosts a room game web page in a draggable floating panel and decides, gesture by gesture,
 * whether touches go to the page or move the panel. The constructor must find the web view before
 * setRoomGameData is called. A press stops any running animation, a long enough move claims the
 * gesture, and release snaps the panel to an edge.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.CustomRelativeLayout

class RoomGameFloatingView(context: Context) : TwFloatingMagnetView(context) {

    /**
     * Threshold in pixels on each axis; the panel claims the gesture only once the finger moves
     * further than this from the press point.
     */
    private val TOUCH_MAX = 50 // 拖动的最大值
    private var curr = 0
    private lateinit var comForPopWebView: ComForPopWebView

    private var mLastMotionX = 0
    private var mLastMotionY = 0


    init {
        inflate(context, R.layout.chat_room_webview_floating, this)
        curr = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        initView()
    }


    private fun initView() {
        comForPopWebView = findViewById(R.id.comForPopWebView)
        comForPopWebView.setBackgroundColor(Color.TRANSPARENT)

    }

    /**
     * A null payload is ignored and the page is left as it was.
     */
    fun setRoomGameData(data: String?) {
        data?.let {
            comForPopWebView.initViewData(it, ComForPopWebView.COMMON_TYPE, null, false, 0, 0)
        }
    }

    /**
     * 当滑动距离小于50时，界面响应点击事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // Stays false for down, up and cancel, so only a move past the threshold is taken away
        // from the web page.
        var isInterceptedEvent = false   // 拦截的事件
        val x = ev.x.toInt() // 触摸点的X坐标
        val y = ev.y.toInt() // 触摸点的Y坐标

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x
                mLastMotionY = y
                changeOriginalTouchParams(ev)
                updateSize()
                mMoveAnimator.stop()
                // Passing false makes the grandparent forbid its left-slide interception for the
                // rest of the gesture.
                updateParentLeftSlidingForbidIntercept(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: press at (100, 100). A move to (130, 140) stays with the page, while a
                // move to (160, 100) is 60 px off in x and is intercepted for dragging.
                if (Math.abs(mLastMotionX - x) <= TOUCH_MAX && Math.abs(mLastMotionY - y) <= TOUCH_MAX) { // 滑动距离小于50 界面响应点击事件
                    isInterceptedEvent = false  // 子位置响应的事件
                } else {
                    isInterceptedEvent = true // 该父view彻底拦截这个事件。
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastMotionX = 0
                mLastMotionY = 0
                clearPortraitY()
                moveToEdge()
                updateParentLeftSlidingForbidIntercept(true)
            }
        }

        // The decision is passed to the base class on every event, including false on down and up.
        setTnterceptedEvent(isInterceptedEvent)

        return isInterceptedEvent
    }

    override fun onUpEventCall() {
        super.onUpEventCall()
        // Reset here too, because once the panel has intercepted the gesture, the up event no
        // longer passes through onInterceptTouchEvent.
        mLastMotionX = 0
        mLastMotionY = 0
        updateParentLeftSlidingForbidIntercept(true)
    }

    private fun updateParentLeftSlidingForbidIntercept(isUpEvent: Boolean) {

        // Only a CustomRelativeLayout grandparent is affected; any other ancestor, or no
        // grandparent at all, makes this a no-op.
        parent?.parent?.let {
            if (it is CustomRelativeLayout) {
                it.setLeftSlidingForbidIntercept(!isUpEvent)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
