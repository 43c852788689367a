/*
 * Shows a timed broadcast banner. setTrumpet() adds the view to a given RelativeLayout as a
 * full-width strip 50dp high, sets the text, fades it in, and schedules exitRunnable for after the
 * trumpet's life duration. The exit fade removes the view from its parent when it ends. Detaching
 * the view cancels an exit that has not run yet.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.Trumpet

class BroadcastTrumpetView : FrameLayout {

    private lateinit var tvContent: TextView

    /**
     * Kept as a single field so onDetachedFromWindow can remove this exact runnable from the
     * message queue.
     */
    private val exitRunnable = Runnable { startAnim(false) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super (context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_room_broadcast_trumpet, this, true)
        // Starts fully transparent so that the enter fade goes from 0 to 1 with no flash.
        alpha = 0f

        initView()
    }

    // 初始化控件
    private fun initView() {
        tvContent = findViewById(R.id.tvContent)
    }

    // 设置喇叭数据
    fun setTrumpet(trumpet: Trumpet, parentView: RelativeLayout) {
        // A life duration of 1 second or less shows nothing, and the view is never added to the
        // parent.
        if (trumpet.life_duration <= 1) {
            return
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DimensionUtil.dp2px(50f)
        )
        layoutParams.topMargin = DimensionUtil.dp2px(12.5f)
        // Each instance can be shown only once, because addView rejects a child that already has a
        // parent.
        parentView.addView(this, layoutParams)

        tvContent.text = trumpet.content
        startAnim(true)
        // The duration is in seconds. For example, a life_duration of 5 removes the banner 5000 ms
        // later, and the 500 ms fade-out starts at that point.
        postDelayed(exitRunnable, trumpet.life_duration * 1000L )
    }

    // 喇叭出场或退出动画
    fun startAnim(isEnter: Boolean) {
        // The enter animation fades alpha from 0 to 1 and the exit animation from 1 to 0, each
        // over 500 ms.
        val pvh = PropertyValuesHolder.ofFloat("alpha", if (isEnter) 0f else 1f, if (isEnter) 1f else 0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(this, pvh)

        animator.apply {
            duration = 500
            addListener(object: Animator.AnimatorListener{
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Here `parent` is the banner's own parent. It is removed only after the exit
                    // fade, so the enter fade never detaches the view.
                    val parent = parent
                    if (!isEnter && parent is ViewGroup) {
                        parent.removeView(this@BroadcastTrumpetView)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(exitRunnable)
    }
}
