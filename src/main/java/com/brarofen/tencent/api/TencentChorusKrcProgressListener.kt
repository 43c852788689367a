/*
 * Callback contract for chorus playback. Start and stop must be implemented, while KRC progress,
 * pitch and score updates have empty defaults that implementers may leave as they are.
 */
package com.brarofen.tencent.api

interface TencentChorusKrcProgressListener {
    /**
     * 合唱开始
     */
    fun onChorusStarted()

    /**
     * 合唱结束
     */
    fun onChorusStopped()

    /**
     * 合唱更新 KRC 进度
     */
    fun onUpdateKrcProgress(progress: Long, durationMs: Long) {

    }

    /**
     * 合唱更新音调
     */
    fun onVoicePitchUpdated(pitch: Int, hasVoice: Boolean, progressMs: Long) {

    }

    /**
     * 合唱更新评分
     */
    fun onVoiceScoreUpdated(currentScore: Int, averageScore: Int, sentId: Int) {

    }
}
