/*
 * Shows a game-asset download screen built from an inflated view binding, with a progress bar, a
 * status line and a version label. progressView must run first, because it assigns the lateinit
 * binding that every other method reads. initProgress then sets the bar's range once. After that,
 * each updateProgress moves the bar and rewrites the status text as current/max.
 */
package com.brarofen.game.ui

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.brarofen.chatroom.databinding.GameLoadingProgressCommonBinding

class CommonGameLoadingProgress : IGameLoadingProgress {
    private lateinit var binding: GameLoadingProgressCommonBinding
    private var isInit: Boolean = false
    override fun progressView(layoutInflater: LayoutInflater, enterSource: String): View {
        binding = GameLoadingProgressCommonBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        // Only the first call sets up the bar. Later calls, even with a different max, change
        // nothing, and isZip is never read.
        if (isInit) return
        isInit = true
        binding.pbGameAssetLoad.max = maxSizeProgress
        binding.pbGameAssetLoad.progress = 0
        binding.pbGameAssetLoad.isVisible = true
    }

    override fun getCurProgress(): Int {
        return binding.pbGameAssetLoad.progress
    }

    override fun updateProgress(progress: Int) {
        binding.pbGameAssetLoad.setProgressCompat(progress, true)
        // This reads back the bar's stored value rather than the argument, because a ProgressBar
        // clamps to its range. For example, 150 with a max of 100 shows 100/100.
        val progress = binding.pbGameAssetLoad.progress
        setStatusViewText("下载资源中，${progress}/${binding.pbGameAssetLoad.max}")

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
        binding.pbGameAssetLoad.isVisible = isVisible
    }

    override fun setStatusViewText(status: String) {
        binding.tvStatus.text = status
    }

    override fun updateProgressConfig(config: IProgressConfig) {

    }

    override fun setGameVersion(version: String) {
        binding.tvVersion.text = version
    }
}
