/*
 * Shows a progress bar whose own max and progress are the only stored progress state, next to a
 * percentage label, a status line and a version label. progressView must be called first to create
 * the binding. initProgress then sets the maximum once and shows the bar.
 */
package com.brarofen.game.ui

import android.view.LayoutInflater
import android.view.View

import com.brarofen.chatroom.databinding.GameLoadingProgressWhoUndercoverBinding

public class WhoUnderCoverLoadingProgress: IGameLoadingProgress {

    /**
     * Lets initProgress take effect only on its first call.
     */
    private var isInit = false

    private lateinit var binding: GameLoadingProgressWhoUndercoverBinding
    override fun progressView(
        layoutInflater: LayoutInflater,
        enterSource: String
    ): View {
        binding = GameLoadingProgressWhoUndercoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        if (isInit) {
            return
        }
        isInit = true
        binding.pbGameAssetLoad.max = maxSizeProgress
        binding.pbGameAssetLoad.progress = 0
        binding.rlOutProgress.visibility = View.VISIBLE
    }

    override fun getCurProgress(): Int {
        return  binding.pbGameAssetLoad.progress
    }

    override fun updateProgress(progress: Int) {

        binding.pbGameAssetLoad.setProgress(progress, true)
        // Reads back the bar's value, which ProgressBar keeps within its max. For example, max 200
        // and progress 50 give 0.25, which is shown as 25%.
        val percent: Float = binding.pbGameAssetLoad.progress.toFloat() / binding.pbGameAssetLoad.max
        binding.tvProgress.text = (percent * 100).toInt().toString() + "%"
    }

    override fun getProgressMaxSize(): Int {
        return binding.pbGameAssetLoad.max
    }

    override fun getProgressWidth(): Int {
        // This is 0 until the bar has been laid out.
        return binding.pbGameAssetLoad.width
    }

    override fun setProgressLoadingVisible(isVisible: Boolean) {
        binding.rlOutProgress.visibility = if (isVisible)  View.VISIBLE else View.GONE
    }

    override fun setStatusViewText(status: String) {
        binding.tvStatus.text = status
    }

    override fun setGameVersion(version: String) {
        binding.tvVersion.text = version
    }

    // This layout has no spine animation to pause
    override fun pauseSpine() {
    }

    override fun updateProgressConfig(config: IProgressConfig) {
    }

}
