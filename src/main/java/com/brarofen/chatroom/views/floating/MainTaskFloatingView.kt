/*
 * A draggable panel holding a MainTaskView, anchored at the right above the team status bar. Touch
 * interception separates taps from drags with a 50 px threshold, and it reports finger down and up
 * to an optional OnTouchUpDownListener. After the magnet base snaps the view to an edge, it tells
 * MainTaskView which side it settled on.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.imuxuan.floatingview.OnTouchUpDownListener
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.views.MainTaskView

/**
 * Describe： 主线任务悬浮窗
 *
 */
class MainTaskFloatingView(context: Context, marginBottom: Int) : TwFloatingMagnetView(context) {

    private var mLastMotionX = 0
    private var mLastMotionY = 0
    private val TOUCH_MAX = 50
    private lateinit var mainTaskView: MainTaskView

    /**
     * Optional, so down and up reports are skipped while it is null.
     */
    private var mOnTouchUpDownListener: OnTouchUpDownListener? = null

    interface OnClickFloatView {
        fun onEventDown()
        fun onEventUp()
    }

    init {
        inflate(context, R.layout.chat_room_main_task_floating, this)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.addRule(RelativeLayout.ABOVE, R.id.cl_status_team)
        params.setMargins(0, params.topMargin, params.rightMargin, 0)
        this.layoutParams = params
        initView()
    }

    private fun initView() {
        mainTaskView = findViewById(R.id.mainTaskView)
    }

    public fun setOnTouchUpDownListener(listener: OnTouchUpDownListener) {
        this.mOnTouchUpDownListener = listener
    }

    public fun setMainTaskData(mainTask: MainTaskInfo?) {
        mainTaskView.setData(mainTask)
    }

    /**
     * Intercepts only a move past TOUCH_MAX on either axis, so taps reach the child views.
     * Example: down at (0,0) and a move to (40,51) gives dy = 51 > 50, so the move is intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        var isIntercepted = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionX = x
                mLastMotionY = y
                changeOriginalTouchParams(event)
                updateSize()
                mMoveAnimator.stop()
                // Reports the press before any drag decision is made.
                mOnTouchUpDownListener?.onDown()
            }
            MotionEvent.ACTION_MOVE -> {
                isIntercepted = Math.abs(mLastMotionX - x.toInt()) > TOUCH_MAX ||
                        Math.abs(mLastMotionY - y.toInt()) > TOUCH_MAX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastMotionX = 0
                mLastMotionY = 0
                clearPortraitY()
                moveToEdge()
                mOnTouchUpDownListener?.onUp()
            }
            else -> {
            }
        }

        setTnterceptedEvent(isIntercepted)
        return isIntercepted
    }

    /**
     * Also reports up for up events handled by the base class.
     */
    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
        mOnTouchUpDownListener?.onUp()
    }

    /**
     * 贴边移动完成
     */
    override fun moveToEdgeFinish(isLeft: Boolean) {
        super.moveToEdgeFinish(isLeft)
        // Passes the inverse of isLeft, which is true when the view settled on the right edge.
        mainTaskView.updateViewPosition(!isLeft)
    }

}
