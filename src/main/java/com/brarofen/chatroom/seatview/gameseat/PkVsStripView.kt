/*
 * Horizontal two-colour strip in which the width of flRed shows red's share of the combined score.
 * updateScore stores both totals, converts them to a pixel target and animates flRed toward it,
 * clamped between minWidth and maxWidth. Every intermediate width is sent to onLeftWidthListener.
 * The tag on flRed and isRunningAnim3 make sure only one move runs at a time. When a move ends it
 * calls tugWarMoveAnim again, so the latest target is always reached. clearValue returns the strip
 * to half the screen without animation.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.StrokeTextView

/*****
 * 获胜方胜利条控件
 */
class PkVsStripView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var redTotalScore = 0 // 红方总得分
    private var blueTotalScore = 0 // 蓝方总得分
    private var blueMyAddScore = 0 // 蓝方增加得分
    private var redMyAddScore = 0 // 红方增加得分
    /**
     * Unclamped target in pixels: red's share of the total score times maxDistanceWidth, or half
     * the screen when both scores are 0.
     */
    private var curPKTargetDistance = 0 // PK条目标距离(最终获胜条距离)
    private lateinit var flRed // 红方PK条背景
            : FrameLayout
    private lateinit var flBlue // 蓝方PK条背景
            : FrameLayout
    private lateinit var tvRedScore // 红方总分
            : StrokeTextView
    private lateinit var tvBlueScore // 蓝方总分
            : StrokeTextView
    private var isRunningAnim3 = false // 双方拼杀动画开始标志
    /**
     * Set in init to the screen width minus minWidth, so the right-hand side always keeps at least
     * minWidth.
     */
    var maxWidth // 最大宽度
            = 0
    var minWidth // 最小宽度
            = 0
    /**
     * Screen width, read once when the view is constructed.
     */
    val maxDistanceWidth // 最大显示宽度
            = DimensionUtil.screenWidth()
    var onLeftWidthListener: OnLeftWidthListener? = null
    /**
     * Starting state: both labels show "0" and flRed takes half the screen.
     */
    private fun initState() {
        tvRedScore.text = "0"
        tvBlueScore.text = "0"
        val layoutParams = flRed.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = DimensionUtil.screenWidth() / 2
        flRed.layoutParams = layoutParams
    }

    /**
     * Totals must be stored before the target is computed, and the target must be ready before the
     * animation reads it.
     */
    fun updateScore(redScore: Int, blueScore: Int) {
        redTotalScore = redScore
        blueTotalScore = blueScore
        updateTugWarTargetDistance()
        tugWarMoveAnim()
        tvRedScore.setStrokeText(redTotalScore.toString())
        tvBlueScore.setStrokeText(blueTotalScore.toString())
    }

    /**
     * 数字变化动画
     */
    private fun textChangeAnim(targetTextView: TextView, targetStringFormat: String, startValue: Int, endValue: Int, onAnimEnd: (Int) -> Unit) {
        val anim = ValueAnimator.ofInt(startValue, endValue)
        anim.duration = 1500
        anim.addUpdateListener { valueAnimator ->
            targetTextView.text = String.format(targetStringFormat, valueAnimator.animatedValue as Int)
        }
        targetTextView.tag = endValue
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onAnimEnd.invoke(endValue)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    private fun updateTugWarTargetDistance() {
        // Example: red 30 and blue 10 on a 1080px screen gives 30/40f × 1080 = 810. When both are
        // 0, 0/0f is NaN and toInt() gives 0, which the check below replaces with half the screen.
        curPKTargetDistance = (redTotalScore / (blueTotalScore + redTotalScore).toFloat() * maxDistanceWidth).toInt()
        if (blueTotalScore + redTotalScore == 0) {
            curPKTargetDistance = DimensionUtil.screenWidth() / 2
        }
    }

    /**
     * 双方拼杀动画
     */
    private fun tugWarMoveAnim() {
        // The tag holds the unclamped target of the last animation started, or is null when unset. A
        // matching target means that move is already shown or running.
        if (flRed.tag != null && getTagValue(flRed) == curPKTargetDistance) { //判断是否有重复动画
            return
        }
        // A running move is never interrupted. Its end handler calls this method again, which
        // picks up any target that changed in the meantime.
        if (isRunningAnim3) {
            return
        }
        isRunningAnim3 = true
        val layoutParams = flRed.layoutParams as ConstraintLayout.LayoutParams
        // Each move starts from the current width, so a chain of moves stays continuous.
        val start = layoutParams.width
        // 红方目标宽度
        var end = curPKTargetDistance
        // 限制在最小与最大宽度之间
        if (end <= minWidth) {
            end = minWidth
        } else if (end >= maxWidth) {
            end = maxWidth
        }
        // Example at density 3 on a 1080px screen: minWidth is 300 and maxWidth is 780, so a
        // target of 810 animates to 780 and a target of 120 animates to 300.
        val anim = ValueAnimator.ofInt(start, end)
        anim.duration = 500
        // The tag is set before the move starts, so an updateScore call during the move with the
        // same target stops at the tag check.
        flRed.tag = curPKTargetDistance
        anim.addUpdateListener { valueAnimator ->
            layoutParams.width = Math.abs(valueAnimator.animatedValue as Int)
            flRed.layoutParams = layoutParams

            // 通知左侧宽度变化
            onLeftWidthListener?.onLeftWidth(Math.abs(valueAnimator.animatedValue as Int))
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The flag is cleared before the retry so the call below is not blocked. If the
                // target has not changed, the tag check makes it return at once.
                isRunningAnim3 = false
                tugWarMoveAnim()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    /**
     * 清数值
     */
    fun clearValue() {
        // The score totals are kept. Clearing the tag means the next updateScore always animates,
        // even toward an equal target.
        blueMyAddScore = 0
        redMyAddScore = 0
        curPKTargetDistance = 0
        flRed.tag = null
        tugWarRecovery()
    }

    /**
     * 拼杀条恢复
     */
    private fun tugWarRecovery() {
        // Jumps straight to half the screen with no animation and tells the listener the new
        // width.
        val layoutParams = flRed.layoutParams as ConstraintLayout.LayoutParams
        val end = DimensionUtil.screenWidth() / 2
        layoutParams.width = end
        flRed.layoutParams = layoutParams
        onLeftWidthListener?.onLeftWidth(end)
    }

    private fun getTagValue(view: View): Int {
        // A null tag counts as 0. A tag that is not an Int would throw ClassCastException.
        val tagValue = view.tag as Int?
        return tagValue ?: 0
    }

    fun setLeftWidthListener(onLeftWidthListener: OnLeftWidthListener) {
        this.onLeftWidthListener = onLeftWidthListener
    }

    /**
     * Declared as a fun interface so a Kotlin lambda can be passed to setLeftWidthListener.
     */
    fun interface OnLeftWidthListener {
        fun onLeftWidth(width: Int)
    }

    /**
     * The layout must be inflated before findViewById, and initState needs the bound views. Both
     * score labels get the same changeOutColor settings: 2dp and #ffffff.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_vs_strip_item, this)
        minWidth = DimensionUtil.dp2px(100f)
        maxWidth = DimensionUtil.screenWidth() - minWidth
        flRed = findViewById(R.id.flRed)
        flBlue = findViewById(R.id.flBlue)
        tvRedScore = findViewById(R.id.tvRedScore)
        tvBlueScore = findViewById(R.id.tvBlueScore)
        tvRedScore.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#ffffff"))
        tvBlueScore.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#ffffff"))
        initState()
    }
}
