/*
 * Describes a loading-progress view that a caller inflates through progressView, sets up with a
 * maximum size and an IProgressConfig, then drives with progress values, status text and
 * visibility. The members with empty bodies are optional hooks, such as completion, failure,
 * version and tips, which an implementer may leave as they are.
 */
package com.brarofen.game.ui

import android.view.LayoutInflater
import android.view.View

interface IGameLoadingProgress {

    fun getProgressMaxSize(): Int

    fun getProgressWidth(): Int

    fun getCurProgress(): Int

    fun setIGameLoadingInter(iGameLoadingInter: IGameLoadingInter){}

    fun resetViewInit(){}

    fun progressView(layoutInflater: LayoutInflater, enterSource: String): View

    /**
     * 进度条数据显示接口刷新数据
     */
    fun updateProgress(progress: Int)

    /**
     * 进度条数据显示底部文案修改
     */
    fun setStatusViewText(status: String)

    /**
     * 设置进度条状态
     */
    fun setProgressLoadingVisible(isVisible: Boolean)

    fun onLoadingComplate(){

    }

    fun onLoadFailed(){

    }

    fun pauseSpine(){

    }

    fun setGameVersion(version: String){

    }

    fun initProgress(maxSizeProgress: Int) {}

    /**
     * A call that passes only the Int resolves to the one-argument overload above, because Kotlin
     * prefers an overload that needs no default values, so this one runs only when isZip is
     * passed.
     */
    fun initProgress(maxSizeProgress: Int, isZip: Boolean = false) {}

    /**
     * 通过接口提供加载显示控件的配置数据
     */
    fun updateProgressConfig(config: IProgressConfig)

    fun setGameTips(gameTips: String?, gameTipsDuration: String?){

    }
}
