/*
 * Logs a user path event to the APM insight log as a name and value pair. Nothing is logged while
 * ApmConfig.runApm is off or either part is null or empty, and exceptions from logging are
 * printed, not thrown.
 */
package com.brarofen.android.uitl.apm.dot

import com.apm.insight.log.VLog
import com.brarofen.commonnet.amp.ApmConfig

object ApmDotHelper {


    /**
     * 用户行为事件
     * @param dotName 事件key
     * @param dotValue 事件value
     */
    @JvmStatic
    fun dotUserPath(dotName: String?, dotValue: String?) {
        if (!ApmConfig.runApm) return

        if (dotName.isNullOrEmpty() || dotValue.isNullOrEmpty()) return
        try {
            VLog.i(dotName, dotValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
