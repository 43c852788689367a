/*
 * Shows a loading screen for the draw-guess game, with the bar wrapped in the rlOutProgress
 * container plus percentage, status and version labels. progressView must be called before
 * anything else, since it assigns the lateinit binding. initProgress runs once and reveals the
 * container rather than the bar itself. updateProgress moves the bar and turns its clamped value
 * into a whole-number percentage.
 */
package com.brarofen.game.ui

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.brarofen.chatroom.databinding.GameLoadingProgressDrawGuessBinding

class DrawGuessLoadingProgress : IGameLoadingProgress {
    private lateinit var binding: GameLoadingProgressDrawGuessBinding
    private var isInit: Boolean = false
    override fun progressView(layoutInflater: LayoutInflater, enterSource: String): View {
        binding = GameLoadingProgressDrawGuessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        // Repeat calls are ignored, so the first max stays in force. isZip is unused.
        if (isInit) return
        isInit = true
        binding.pbGameAssetLoad.max = maxSizeProgress
        binding.pbGameAssetLoad.progress = 0
        binding.rlOutProgress.isVisible = true
    }

    override fun getCurProgress(): Int {
        return binding.pbGameAssetLoad.progress
    }

    override fun updateProgress(progress: Int) {
        binding.pbGameAssetLoad.setProgress(progress, true)
        // Converting to float before dividing keeps the fraction, for example 37 of 200 gives
        // 18.5, truncated to 18%. A max of 0 gives 0/0, which is NaN, and toInt turns that into
        // 0%.
        val v =
            (binding.pbGameAssetLoad.progress.toFloat() / binding.pbGameAssetLoad.max * 100).toInt()
        binding.tvProgress.text = "${v}%"
    }

    override fun getProgressMaxSize(): Int {
        return binding.pbGameAssetLoad.max
    }

    override fun getProgressWidth(): Int {
        return binding.pbGameAssetLoad.width
    }

    override fun pauseSpine() {

    }

    override fun setProgressLoadingVisible(isVisible: Boolean) {
        // This toggles the whole outer container, not just the bar.
        binding.rlOutProgress.isVisible = isVisible
    }

    override fun setStatusViewText(status: String) {
        binding.tvStatus.text = status
    }

    override fun setGameVersion(version: String) {
        binding.tvVersion.text = version
    }

    override fun updateProgressConfig(config: IProgressConfig) {

    }
}
