package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.TrumpetQueueManager

/**
 * Description: 喇叭特效管理页面
 * 思路：
 * 1、view的移动动画
 * 2、文字跑马灯
 */
class TrumpetAnimContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val trumpetFactory: TrumpetFactory
    private var screenWidth: Int

    init {
        // Clipping is turned off so the child can still be drawn while it slides past the
        // container's bounds.
        isClipChildren = false
        clipToPadding = false
        trumpetFactory = TrumpetFactory(context)
        screenWidth = DimensionUtil.screenWidth()
    }

    /**
     * 触发喇叭队列
     */
    fun triggerTrumpetQueue() {
        // No trumpet starts on a finishing or destroyed Activity, and this also ends the chain of
        // triggerTrumpetQueue calls.
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
            if ((context as Activity).isDestroyed) return
        }
        // Only one trumpet shows at a time. A new one starts only when the container is empty and
        // the queue has an item.
        if (childCount == 0
            && TrumpetQueueManager.peekTrumpet() != null
        ) {
            removeAllViews()
            TrumpetQueueManager.nextTrumpet()?.also { trumpet ->
                val view = trumpetFactory.get(trumpet.trumpet_type)
                addView(view as View)
                view.setTrumpet(trumpet) {
                    // The view slides in from x = screenWidth, stops at 0, then leaves to x =
                    // -screenWidth.
                    AnimationUtils.ChatRoomAnimation.startRightCenterLeftOvershootAnimation(
                        view as View,
                        screenWidth,
                        0,
                        -screenWidth,
                        object : AnimationUtils.NoticeAnimatorListener {
                            override fun startCenter() {
                                // The marquee starts only once the view has reached the centre.
                                view.runMarquee(trumpet)
                            }

                            override fun leaveCenter() {}
                            override fun overAnimation() {
                                // When the animation ends, the view is cleared and the next queued
                                // trumpet is pulled. This stops once the queue is empty.
                                removeAllViews()
                                triggerTrumpetQueue()
                            }
                        })
                }

            }
        }
    }
}
