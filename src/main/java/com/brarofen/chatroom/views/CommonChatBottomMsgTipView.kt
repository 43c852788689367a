/*
 * Shows a floating tip over the bottom of the chat message list: a label and an SVGA icon that
 * slide up and fade in while the list is away from the bottom, and slide back and fade out once it
 * reaches the bottom. flushMsgBottomStatu is the entry point: it runs the show/hide animation only
 * when the wanted state flips, then picks the label from uiStatu. textShow caches the last label
 * so repeated updates skip setText. release stops the animation and clears the icon when the
 * screen is destroyed.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.message.MessageListUtils

/**
 * @desc 聊天室消息列表底部提示按钮
 */
class CommonChatBottomMsgTipView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context!!, attrs, defStyleAttr) {
    /**
     * Animated, clickable container; clicks set on the whole view are forwarded to it.
     */
    private lateinit var rlMessageMoveToBottom: RelativeLayout
    private lateinit var ivMoveIcon: SVGAImageView
    private lateinit var tvMsgTip: RoomMsgTipTextSwitcher
    /**
     * Starts empty, so the first update sets a label whatever state it asks for.
     */
    private var textShow: String
    /**
     * Holds the inverse of the last newStatu: true while the tip should be visible.
     */
    private var currentShowState = false
    private var animatorSet: AnimatorSet? = null
    private var objectAnimatorY: ObjectAnimator? = null
    private var objectAnimaAlpha: ObjectAnimator? = null
    /**
     * 初始化控件
     */
    fun initView(context: Context?) {
        val view = inflate(context, R.layout.common_chat_bottom_msg_tip_layout, this)
        rlMessageMoveToBottom = view.findViewById(R.id.rl_message_move_bottom) as RelativeLayout
        ivMoveIcon = view.findViewById(R.id.iv_move_icon) as SVGAImageView
        tvMsgTip = view.findViewById(R.id.tv_msg_tip) as RoomMsgTipTextSwitcher
    }

    /**
     * Relies on initView having bound the container, which init does before any caller can reach
     * this.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        rlMessageMoveToBottom.setOnClickListener(listener)
    }

    /**
     * @desc 更新消息滑动状态
     * @desc uiStatu 1 -- 有消息， 2-- 有@消息， 其他 -- 无消息
     * @desc newStatu  true 滑动到底部，隐藏提示按钮
     * @desc dontCareAtStatus true 需要无视@ 消息的提示,展示新消息提示
     */
    fun flushMsgBottomStatu(newStatu: Boolean, uiStatu: Int, dontCareAtStatus: Boolean) {
        // Animates only on a change: with currentShowState false, newStatu false makes it true and
        // runs the show animation, and a second identical call skips this block.
        if (currentShowState != !newStatu) {
            currentShowState = !newStatu
            showHideMessageMoveTipAnimation(currentShowState)
        }
        if (newStatu) {
            if (textShow != "回到底部") {
                ivMoveIcon.visibility = View.GONE
                tvMsgTip.setText("回到底部")
                textShow = "回到底部"
            }
        } else {
            when (uiStatu) {
                // The new-message label applies only when getAtMsgIndex(-1) is at most 0 or the
                // caller ignores @ state; otherwise the current label, such as an @ label, stays.
                1 -> if ((MessageListUtils.getInstance().getAtMsgIndex(-1) <= 0 || dontCareAtStatus) && textShow != "有新消息") {
                    ivMoveIcon.visibility = View.VISIBLE
                    tvMsgTip.setText("有新消息")
                    textShow = "有新消息"
                }
                2 -> if (textShow != "有人@我") {
                    ivMoveIcon.visibility = View.VISIBLE
                    tvMsgTip.setText("有人@我")
                    textShow = "有人@我"
                }
                else -> if (textShow != "回到底部") {
                    ivMoveIcon.visibility = View.GONE
                    tvMsgTip.setText("回到底部")
                    textShow = "回到底部"
                }
            }
            // Makes the container visible at once, even while the show animation is still running.
            rlMessageMoveToBottom.visibility = View.VISIBLE
        }
    }

    /**
     * @desc 展示最新消息提示浮层动画
     */
    fun showHideMessageMoveTipAnimation(isShow: Boolean) {
        // Cancel also fires the old listener's onAnimationEnd, so the container's visibility
        // settles to the old target before the checks below.
        if (animatorSet != null) {
            animatorSet?.cancel()
        }
        // Skips the animation when the container is already in the requested state.
        if (rlMessageMoveToBottom.visibility == View.VISIBLE && isShow) {
            return
        }
        if (rlMessageMoveToBottom.visibility == INVISIBLE && !isShow) {
            return
        }
        animatorSet = AnimatorSet()
        var startAlpha = 1f
        var endAlpha = 0f
        var startY = 0f
        var endY = 0f
        // Show moves from translationY 0 up by dp2px(26f) with alpha 0 to 1; hide runs the same
        // path in reverse.
        if (isShow) {
            startAlpha = 0f
            endAlpha = 1f
            endY = -DimensionUtil.dp2px(26f).toFloat()
            startY = 0f
        } else {
            endAlpha = 0f
            startAlpha = 1f
            endY = 0f
            startY = -DimensionUtil.dp2px(26f).toFloat()
        }
        objectAnimatorY = ObjectAnimator.ofFloat(rlMessageMoveToBottom, "translationY", startY, endY)
        objectAnimatorY?.setDuration(200)
        objectAnimaAlpha = ObjectAnimator.ofFloat(rlMessageMoveToBottom, "alpha", startAlpha, endAlpha)
        objectAnimaAlpha?.setDuration(200)
        // Both animators run together for 200 ms.
        animatorSet?.play(objectAnimatorY)?.with(objectAnimaAlpha)
        animatorSet?.start()
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Final visibility is set only here, so a hidden tip stays INVISIBLE rather than
                // GONE.
                rlMessageMoveToBottom.visibility = if (isShow) VISIBLE else INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**@desc 界面销毁*/
    fun release() {
        // Stops the slide and fade, then stops the SVGA playback before clearing the icon.
        if (animatorSet != null) animatorSet?.cancel()
        ivMoveIcon.stopAnimation()
        ivMoveIcon.clear()
    }

    /**
     * Runs after the property initializers, binding the lateinit children; textShow must be
     * assigned here because it has no initializer.
     */
    init {
        initView(context)
        textShow = ""
    }
}
