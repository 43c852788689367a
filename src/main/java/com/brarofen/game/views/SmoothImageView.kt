/*
 * An image view that slides along the X axis to a requested offset. The offset is capped at a
 * maximum that defaults to the screen width and can be changed with setMaxTranslationX. Each
 * startAnim call cancels any running slide and starts a 460 ms decelerating animation from the
 * current translationX.
 */
package com.brarofen.game.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.brarofen.android.uitl.DimensionUtil

/**
 * 沿X轴平滑移动的图片块
 */
class SmoothImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Start position of the latest slide, read from translationX when startAnim is called.
     */
    private var mLastIndex: Float = 0f
    private var mLastProgressAnimator: ObjectAnimator? = null
    private var mMaxTransx: Int = DimensionUtil.screenWidth()
    fun setMaxTranslationX(maxTransx: Int){
        mMaxTransx = maxTransx
    }
    /**
     * The target is pivotX capped by the maximum. With a 500 px maximum, pivotX 700 goes to 500
     * and pivotX 300 goes to 300; there is no lower bound.
     */
    fun startAnim(pivotX: Float){
        // Cancelling fires the old animator's end callback, which clears the field before the new
        // animator is stored below. Starting from the current translationX lets an interrupted
        // slide continue from where it stopped.
        mLastProgressAnimator?.cancel()
        mLastIndex = translationX
        val animator = ObjectAnimator.ofFloat(this, "translationX", mLastIndex, mMaxTransx.toFloat().coerceAtMost(pivotX))
        animator.setAutoCancel(true)
        animator.duration = 460
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mLastProgressAnimator = null
            }
        })
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        mLastProgressAnimator = animator
    }
}
