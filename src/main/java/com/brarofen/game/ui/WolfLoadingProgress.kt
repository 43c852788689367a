/*
 * Builds and drives a game loading screen: a progress bar whose fill position moves a marker
 * frame, a percent label and an animated effect, plus back buttons, status, version and tips text.
 * progressView must run first because it inflates the lateinit binding that every other method
 * reads. Each asset path from WebGameCallNativeMethodUtils, when non-empty, replaces a bundled
 * default. initProgress fixes the bar's scale once until resetViewInit clears the guard.
 * updateProgress then animates the bar, and each animation frame repositions the marker and effect
 * and rewrites the label.
 */
package com.brarofen.game.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.GameLoadingProgressWolfBinding
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.game.utils.WebGameCallNativeMethodUtils

class WolfLoadingProgress : IGameLoadingProgress {
    private lateinit var binding: GameLoadingProgressWolfBinding
    /**
     * Guards initProgress so repeated calls keep the first scale; only resetViewInit clears it.
     */
    private var isInit = false
    /**
     * True means the bar runs on a 0..10000 scale and updateProgress receives percentages.
     */
    private var isZip = false
    /**
     * Set through setIGameLoadingInter; while null, back taps finish the host activity instead.
     */
    private var iGameLoadingInter: IGameLoadingInter? = null;

    override fun progressView(layoutInflater: LayoutInflater, enterSource: String): View {
        binding = GameLoadingProgressWolfBinding.inflate(layoutInflater)
        // The back icon is hidden only for this exact enterSource value.
        if("LeYaunHomeTab" == enterSource){
            binding.ivBackLy.visibility = View.GONE
        }

        // Any exception here is caught and ignored, including a failed cast when the inflater's
        // context is not an AppCompatActivity.
        binding.ivBackLy.setOnClickListener {
            try {
                if (iGameLoadingInter == null) {
                    (layoutInflater.context as AppCompatActivity).finish();
                } else {
                    iGameLoadingInter?.clickBackIcon()
                }
            } catch (ex: Exception) {
            }
        }
        // Same handling as the back icon, so both controls behave identically.
        binding.tvGameBack.setOnClickListener {
            try {
                if (iGameLoadingInter == null) {
                    (layoutInflater.context as AppCompatActivity).finish();
                } else {
                    iGameLoadingInter?.clickBackIcon()
                }
            } catch (ex: Exception) {
            }
        }

        // Swaps the fill layer's image for a bitmap decoded from the configured file. This needs
        // the progress drawable to be a LayerDrawable whose android.R.id.progress layer is a
        // ScaleDrawable, otherwise the casts throw.
        if (!TextUtils.isEmpty(WebGameCallNativeMethodUtils.getWolfLoadingProgressBar())) {
            val ld = binding.pbGameAssetLoad.progressDrawable as LayerDrawable
            val scaleDwable = ld.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
            scaleDwable.drawable = BitmapDrawable(
                layoutInflater.context.resources,
                BitmapFactory.decodeFile(WebGameCallNativeMethodUtils.getWolfLoadingProgressBar())
            )
        }

        if (!TextUtils.isEmpty(WebGameCallNativeMethodUtils.getWolfLoadingProgressBg())) {
            binding.ivProgressBg.loadImage(WebGameCallNativeMethodUtils.getWolfLoadingProgressBg())
        } else {
            binding.ivProgressBg.setBackgroundResource(R.drawable.room_game_loading_wolf_progress_bg)
        }

        // A configured animation is loaded over the network; otherwise the bundled looping asset
        // plays.
        if (!TextUtils.isEmpty(WebGameCallNativeMethodUtils.getWolfLoadingMiniAnim())) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(
                    SVGAParser.shareParser(),
                    binding.svgaSpine,
                    WebGameCallNativeMethodUtils.getWolfLoadingMiniAnim()
                )
        } else {
            SvgnImageUtils.getInstance().loadSvgnAssetsResLoops(
                "wolf_loading_ren.svga",
                SVGAParser.shareParser(),
                binding.svgaSpine
            )
        }

        // The effect that follows the fill edge uses the same configured-or-bundled choice.
        if (!TextUtils.isEmpty(WebGameCallNativeMethodUtils.getWolfLoadingProgressHot())) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(
                    SVGAParser.shareParser(),
                    binding.sivProgressHot,
                    WebGameCallNativeMethodUtils.getWolfLoadingProgressHot()
                )
        } else {
            SvgnImageUtils.getInstance().loadSvgnAssetsResLoops(
                "wolf_loading_hot.svga",
                SVGAParser.shareParser(),
                binding.sivProgressHot
            )
        }
        return binding.root
    }

    override fun setIGameLoadingInter(iGameLoadingInter: IGameLoadingInter) {
        super.setIGameLoadingInter(iGameLoadingInter)
        this.iGameLoadingInter = iGameLoadingInter
    }

    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        if (isInit) return
        isInit = true
        this.isZip = isZip
        // For zip loads, maxSizeProgress is ignored. A later updateProgress(40) animates to 4000
        // of 10000.
        if (isZip) {
            binding.pbGameAssetLoad.max = 10000
        } else {
            binding.pbGameAssetLoad.max = maxSizeProgress
        }
        // Resets the fill and shows the bar, marker and label that setProgressLoadingVisible may
        // later hide.
        binding.pbGameAssetLoad.progress = 0
        binding.rlOutProgress.visibility = View.VISIBLE
        binding.flSpine.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.VISIBLE

    }

    override fun getCurProgress(): Int {
        return binding.pbGameAssetLoad.progress
    }

    @SuppressLint("SetTextI18n")
    override fun updateProgress(progress: Int) {
        Log.i(
            "updateProgress", "progress:" + progress + "___maxprogress:" + binding.pbGameAssetLoad.max
        )
        var pro = progress;
        // Only zip loads are clamped. For example, 150 becomes 100, then 10000 after scaling.
        // Non-zip values pass through in raw units up to the max set in initProgress.
        if (progress > 100 && isZip) {
            pro = 100
        }
        setProgressAnimate(binding.pbGameAssetLoad, pro)
    }

    override fun getProgressMaxSize(): Int {
        return binding.pbGameAssetLoad.max
    }

    override fun getProgressWidth(): Int {
        return binding.pbGameAssetLoad.width
    }

    /**
     * Leaves the marker frame visible either way.
     */
    override fun setProgressLoadingVisible(isVisible: Boolean) {
        binding.rlOutProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing, so the passed config has no effect on this view.
     */
    override fun updateProgressConfig(config: IProgressConfig) {
    }

    override fun setStatusViewText(status: String) {
        binding.tvStatus.text = status
    }

    override fun setGameVersion(version: String) {
        binding.tvVersionCode.text = "当前版本：${version}"
    }

    /**
     * The next initProgress applies its max again and restarts from 0.
     */
    override fun resetViewInit() {
        isInit = false
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressAnimate(pb: ProgressBar, progressTo: Int) {
        // Zip loads use a 0..10000 scale, so percentages are scaled up by 100
        val animator = ObjectAnimator.ofInt(
            pb, "progress", pb.progress, if (isZip) progressTo * 100 else progressTo
        )
        animator.duration = 500
        // Starting a new animator cancels any still-running one on the same bar and property, so
        // rapid updates do not overlap.
        animator.setAutoCancel(true)
        animator.addUpdateListener {
            // For example, with max 10000, value 5000 and width 600 px, ratio is 0.5. The label
            // reads 50% and the fill edge is at 300 px.
            val animatedValue: Float = (it.animatedValue as Int) / 1f
            val ratio: Float = animatedValue / binding.pbGameAssetLoad.max
            var ivSpineMarginLeft = 0f
            // The marker stays at the left edge until the fill is wider than 17.5dp. After that it
            // sits 10dp behind the fill edge.
            if (binding.pbGameAssetLoad.width * ratio > DimensionUtil.dp2px(17.5F)) {
                ivSpineMarginLeft = binding.pbGameAssetLoad.width * ratio - DimensionUtil.dp2px(10F)
            }
            var layoutParams = binding.flSpine.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(ivSpineMarginLeft.toInt(), 0, 0, 0)
            binding.flSpine.layoutParams = layoutParams
            binding.tvProgress.text = "${(ratio * 100).toInt()}%"
            // The effect sits 41dp left of the fill edge, so its margin is negative while the fill
            // is narrower than that.
            val hotMarginLeft = binding.pbGameAssetLoad.width * ratio - DimensionUtil.dp2px(41F)
            val hotLayoutParams = binding.sivProgressHot.layoutParams as FrameLayout.LayoutParams
            hotLayoutParams.setMargins(hotMarginLeft.toInt(), 0, 0, 0)
            binding.sivProgressHot.layoutParams = hotLayoutParams
        }
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    override fun setGameTips(gameTips: String?, gameTipsDuration: String?) {
        binding.clTips.visibility = View.VISIBLE
        // Null or empty text shows as blank.
        binding.tvGameTips.text = if (TextUtils.isEmpty(gameTips)) "" else gameTips
        binding.tvTipsDuration.text = if (TextUtils.isEmpty(gameTipsDuration)) {
            ""
        } else gameTipsDuration
        // The tips panel replaces the normal panel, which stays hidden afterwards.
        binding.clNomal.visibility = View.GONE
    }

    /**
     * This overload only runs the interface's default behaviour.
     */
    override fun initProgress(progress: Int) {
        super.initProgress(progress)
    }

    override fun onLoadingComplate() {
        super.onLoadingComplate()
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
    }

    override fun pauseSpine() {
        super.pauseSpine()
    }
}
