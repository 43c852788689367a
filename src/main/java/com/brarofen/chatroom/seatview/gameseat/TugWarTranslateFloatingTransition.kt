package com.brarofen.chatroom.seatview.gameseat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.ufreedom.floatingview.transition.FloatingTransition
import com.ufreedom.floatingview.transition.YumFloating

/**
 * The "+N" energy label of the tug-of-war game: rises 120 px while fading out over 1 s, then leaves
 * the screen.
 */
class TugWarTranslateFloatingTransition : FloatingTransition {
    override fun applyFloating(yumFloating: YumFloating) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1000
        animator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            yumFloating.translationY = -RISE * fraction
            yumFloating.alpha = 1f - fraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                yumFloating.clear()
            }
        })
        animator.start()
    }

    private companion object {
        const val RISE = 120f
    }
}
