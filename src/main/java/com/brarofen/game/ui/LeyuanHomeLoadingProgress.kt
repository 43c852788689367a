/*
 * Shows a game-asset loading bar with a Spine animation that rides along the bar's filled edge and
 * a status text under it. progressView must run first, because it inflates the binding and creates
 * the Spine player that every other method uses. initProgress then sets the maximum once.
 * updateProgress animates forward moves, each update moving the bar, the Spine frame and the
 * status text together. Targets that arrive while an animation runs are parked in the bar's tag
 * and replayed when it ends.
 */
package com.brarofen.game.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.backends.android.SpineAnim
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.spine.BoyCrow
import com.brarofen.android.uitl.spine.BoyCrowBean
import com.brarofen.android.uitl.spine.SpineUtils
import com.brarofen.chatroom.databinding.LayoutLoadingProgressLeyuanHomeBinding

class LeyuanHomeLoadingProgress : IGameLoadingProgress {
    /**
     * Set on the first initProgress call, so later calls cannot reset max or progress while
     * loading is under way.
     */
    private  var isInit: Boolean = false
    private lateinit var binding: LayoutLoadingProgressLeyuanHomeBinding
    private lateinit var spineAnim: SpineAnim
    /**
     * True while a ValueAnimator is running, so at most one progress animation exists at a time.
     */
    private var isRunningChangeAnim = false
    override fun progressView(layoutInflater: LayoutInflater, enterSource: String): View {
        binding = LayoutLoadingProgressLeyuanHomeBinding.inflate(layoutInflater)
        val marginStart =  DimensionUtil.dp2px(15f).toFloat() //动画起始左边距
        val spineItem = BoyCrowBean("loading_ui", null, "", 2f, 0f, 0f, marginStart, 0f, "animation", false, false, false)
        // Both casts throw ClassCastException unless the inflater's context is an
        // AppCompatActivity.
        spineAnim = SpineAnim(layoutInflater.context as AppCompatActivity, false)
        val boyCrow = BoyCrow(spineItem)
        SpineUtils.playSpine(layoutInflater.context as AppCompatActivity, boyCrow, spineAnim, binding.flSpine, false, null, false)
        return binding.root
    }

    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        if(isInit){
            return
        }
        isInit = true
        binding.pbGameAssetLoad.max = maxSizeProgress
        binding.pbGameAssetLoad.progress = 0
        binding.rlOutProgress.visibility = View.VISIBLE
        binding.pbGameAssetLoad.visibility = View.VISIBLE
        binding.flSpine.visibility = View.VISIBLE
    }

    override fun getCurProgress(): Int {
        return binding.pbGameAssetLoad.progress
    }

    override fun updateProgress(progress: Int) {
        startProgressChangeAnim(progress)
    }

    private fun updateAnimPosition(progress: Int) {
        binding.pbGameAssetLoad.progress = progress
        // The Spine frame's left margin is the filled fraction of the bar's pixel width, e.g.
        // progress 30, max 100, width 600 gives 180 px; a bar not yet laid out has width 0, so the
        // margin stays 0.
        val marginLeft =
            binding.pbGameAssetLoad.progress.toFloat() / binding.pbGameAssetLoad.max.toFloat() * binding.pbGameAssetLoad.width
        val param = FrameLayout.LayoutParams(DimensionUtil.dp2px(25F), FrameLayout.LayoutParams.MATCH_PARENT)
        param.setMargins(marginLeft.toInt(), 0, 0, 0)
        binding.flSpine.layoutParams = param
        // A max of exactly 100 is shown as a percentage, e.g. "30%"; any other max is shown as a
        // count, e.g. "12/40".
        val tips = if (100 == binding.pbGameAssetLoad.max) "下载资源中，${binding.pbGameAssetLoad.progress}%" else "下载资源中，${binding.pbGameAssetLoad.progress}/${binding.pbGameAssetLoad.max}"
        setStatusViewText(tips)
    }

    private fun startProgressChangeAnim(newPosition: Int) {
        // Only a target above the current progress can start an animation, and only when none is
        // running; every other value goes to the tag instead.
        if (newPosition - binding.pbGameAssetLoad.progress > 0 && !isRunningChangeAnim) {
            isRunningChangeAnim = true
            val changeAnim: ValueAnimator = ValueAnimator.ofInt(binding.pbGameAssetLoad.progress, newPosition)
            // Each step takes 600 ms regardless of distance.
            changeAnim.duration = 3 * 200L
            changeAnim.addUpdateListener { animation ->
                updateAnimPosition(animation.animatedValue as Int)
            }
            changeAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    // On a finishing Activity this returns before clearing the flag, so no further
                    // animations start.
                    if (binding.pbGameAssetLoad.context is Activity && (binding.pbGameAssetLoad.context as Activity).isFinishing) {
                        return
                    }
                    isRunningChangeAnim = false
                    // The tag keeps the last target received during the animation, so intermediate
                    // targets are skipped. A tag at or below the reached progress is ignored, so a
                    // stale value never replays.
                    if (binding.pbGameAssetLoad.tag is Int) {
                        val nextValue = binding.pbGameAssetLoad.tag as Int
                        if (nextValue > binding.pbGameAssetLoad.progress) {
                            startProgressChangeAnim(nextValue)
                        }
                    }
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationRepeat(p0: Animator) {}
            })
            changeAnim.start()
        } else {
            // 记住最新目标进度，待当前动画结束后继续
            binding.pbGameAssetLoad.tag = newPosition
        }

    }

    override fun getProgressMaxSize(): Int {
        return binding.pbGameAssetLoad.max
    }

    override fun getProgressWidth(): Int {
        return binding.pbGameAssetLoad.width
    }

    override fun updateProgressConfig(config: IProgressConfig) {
        if (config is WerewolfLoadingConfig) {
        }
    }

    override fun setProgressLoadingVisible(isVisible: Boolean) {
        binding.pbGameAssetLoad.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setStatusViewText(status: String) {
        binding.tvStatus.text = status
    }

    override fun setGameVersion(version: String) {
    }

    /**
     * Exceptions are caught, including the one Kotlin throws when progressView has not yet
     * initialised spineAnim.
     */
    override fun pauseSpine() {
        try {
            spineAnim.onPauseSpine()
        } catch (e: Exception) {
        }
    }

    /**
     * Holds a bar-visibility flag and a track colour, whose default is parsed from an ARGB hex
     * string.
     */
    data class WerewolfLoadingConfig(
        val ivLoadProgressVisible: Boolean = false,
        @ColorInt val trackColor: Int = Color.parseColor("#cc041234")
    ) : IProgressConfig
}
