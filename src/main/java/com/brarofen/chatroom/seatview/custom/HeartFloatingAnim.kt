/*
 * Moves a floating view up a wavy vertical path while fading it in and out and scaling it, then
 * resets and clears it. The path, opacity and scale animators share one duration and start
 * together in a set, delayed by the index. The path's sway direction and width are picked at
 * random when the object is built.
 */
package com.brarofen.chatroom.seatview.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import com.ufreedom.floatingview.transition.BaseFloatingPathTransition
import com.ufreedom.floatingview.transition.FloatingPath
import com.ufreedom.floatingview.transition.PathPosition
import com.ufreedom.floatingview.transition.YumFloating
import java.util.Random

class HeartFloatingAnim(private val index: Int = 0, private val isClick: Boolean) : BaseFloatingPathTransition() {

    /**
     * Sets which way the path sways and how wide: 1 or 2 times 50 px, to either side.
     */
    private val randomIndex: Int = listOf(-2, -1, 1, 2)[Random().nextInt(4)]

    override fun getFloatingPath(): FloatingPath {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(0f, -68f)
        // Each curve bends out by its control point and comes back to x 0, so the two curves sway
        // opposite ways. For example, randomIndex 2 gives control points at x -100 and then 100.
        path.quadTo(-50f * randomIndex, -201f, 0f, -344f)
        path.quadTo(50f * randomIndex, -487f, 0f, -640f)
        return FloatingPath.create(path, false)
    }

    private fun getDuration(): Long {
        if (isClick) {
            return 3000
        }
        // Non-click durations are 4000, 5000 or 6000 ms.
        return (Random().nextInt(3) + 4) * 1000L
    }

    /**
     * 位移动画
     */
    override fun applyFloating(yumFloating: YumFloating) {
        //path
        val pathDuration = ObjectAnimator.ofFloat(startPathPosition, endPathPosition)
        val duration = getDuration()
        pathDuration.duration = duration
        pathDuration.addUpdateListener { animation: ValueAnimator ->
            val percent = animation.animatedValue as Float
            // Maps the animated fraction onto a point on the path built above.
            val floatingPosition: PathPosition = getFloatingPosition(percent)
            yumFloating.translationX = floatingPosition.x
            yumFloating.translationY = floatingPosition.y
        }
        // Only the path animator has an end listener. All three animators share one duration and
        // start together, so this reset runs once they all finish.
        pathDuration.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                yumFloating.translationX = 0f
                yumFloating.translationY = 0f
                yumFloating.alpha = 0f
                yumFloating.clear()
            }
        })
        //alpha
        val alphaDuration = ObjectAnimator.ofFloat(0.2f, 1.0f, 0.2f)
        alphaDuration.duration = duration
        alphaDuration.addUpdateListener { animation: ValueAnimator ->
            yumFloating.alpha = animation.animatedValue as Float
        }
        //scale
        val scaleDuration = ObjectAnimator.ofFloat(0.0f, 0.9f, 0.9f, 0.9f, 0.0f)
        // Scale rises to 0.9, holds through the middle of the run and shrinks back to zero.
        scaleDuration.duration = duration
        scaleDuration.addUpdateListener { animation: ValueAnimator ->
            yumFloating.scaleX = animation.animatedValue as Float
            yumFloating.scaleY = animation.animatedValue as Float
        }

        val animatorSet = AnimatorSet()
        // Staggers the hearts, so index 3 starts 600 ms late.
        animatorSet.startDelay = (index * 200).toLong()
        animatorSet.playTogether(pathDuration, alphaDuration, scaleDuration)
        animatorSet.start()
    }
}
