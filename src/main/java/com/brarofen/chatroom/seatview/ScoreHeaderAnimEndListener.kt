/*
 * Adapts an optional callback to Animator.AnimatorListener, running it only when the animation
 * ends.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator

class ScoreHeaderAnimEndListener(private val onAnimEnd: (() -> Unit)?) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so the callback runs then too.
        onAnimEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
