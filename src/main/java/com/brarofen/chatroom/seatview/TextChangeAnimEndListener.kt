/*
 * Calls the given callback with the fixed endValue once the number-change animation ends, ignoring
 * start, repeat and cancel events.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator

/**
 * 数字变化动画结束监听
 */
class TextChangeAnimEndListener(private val onAnimEnd: (Int) -> Unit, private val endValue: Int) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // endValue is fixed at construction rather than read from the animator.
        onAnimEnd.invoke(endValue)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {

    }
}
