/*
 * Shows a loading screen with an animated image and one status line, which gives progress either
 * as a percentage or as a count against a maximum. progressView must run first, because it creates
 * the binding that every other method uses. onLoadFailed shows a retry button that stops further
 * progress text. setProgressLoadingVisible hides that button again.
 */
package com.brarofen.game.ui

import android.view.LayoutInflater
import android.view.View

import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ImageUtil
import com.brarofen.chatroom.databinding.LayoutLoadingLeyuanHomeShopBinding
import com.brarofen.game.utils.WebViewManager

class LeyuanHomeShopLoadingProgress:IGameLoadingProgress {

    /**
     * Set in progressView, and any earlier call to another method throws because the property is
     * lateinit.
     */
    private lateinit var binding: LayoutLoadingLeyuanHomeShopBinding
    private var currPosition = 0
    /**
     * Makes the first initProgress call fix the maximum and causes later calls to be ignored.
     */
    private var isInit = false
    private var maxSizeProgress = 0
    override fun progressView(
        layoutInflater: LayoutInflater,
        enterSource: String
    ): View {
        binding = LayoutLoadingLeyuanHomeShopBinding.inflate(layoutInflater)
        // An id of zero or below counts as not found, so the bundled drawable is used instead.
        var resId = ImageUtil.getImageIdentifierId(AppContext.mAppContext, "gif_leyuan_running")
        binding.ivLoadingGiftIcon.setImageResource(
           if (resId <= 0)
               R.drawable.gif_diandian_running else resId
        )

        return binding.root
    }

    override fun initProgress(maxSizeProgress: Int, isZip: Boolean) {
        if (isInit) return
        isInit = true
        this.maxSizeProgress = maxSizeProgress
    }

    override fun getCurProgress(): Int {
        return currPosition
    }

    override fun updateProgress(progress: Int) {
        currPosition = progress
        // The text changes only while retry is hidden, so the failure message stays until
        // setProgressLoadingVisible resets the view.
        val isUpdateText = binding.tvRetry.visibility == View.GONE
        // With max 100 and progress 37 the text ends in 37%, and with max 20 and progress 5 it
        // shows 5/20. A max of 0 takes the count branch, so no division by zero happens.
        if (isUpdateText) {
            // A maximum of 100 is shown as a percentage, anything else as a count
            val statusTxt: String = if (100 == maxSizeProgress) {
                "加载中  " + (currPosition.toFloat() / maxSizeProgress * 100).toInt() + "%"
            } else {
                "加载中，$currPosition/$maxSizeProgress"
            }
            setStatusViewText(statusTxt)
        }


    }

    override fun getProgressWidth(): Int {
        // This is a fixed value and does not depend on any view measurement.
        return 100
    }

    override fun setProgressLoadingVisible(isVisible: Boolean) {

        setStatusViewText(if (isVisible) "加载中  0%" else "加载中...")
        binding.tvRetry.visibility = View.GONE
        binding.ivLoadingGiftIcon.visibility = View.VISIBLE
        binding.ivEnpty.visibility = View.GONE
    }

    override fun getProgressMaxSize(): Int {
        return maxSizeProgress
    }

    override fun setStatusViewText(status: String) {
        binding.tvStatus.text = status
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        setStatusViewText("加载失败，再次刷新试试")
        binding.tvRetry.visibility = View.VISIBLE
        binding.ivLoadingGiftIcon.visibility = View.GONE
        binding.ivEnpty.visibility = View.VISIBLE
        binding.tvRetry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                WebViewManager.getInstance()
                    .retryLoad(103)
            }
        })
    }

    override fun updateProgressConfig(config: IProgressConfig) {
    }

}
