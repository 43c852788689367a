/*
 * Sends custom events, each with string dimensions and numeric metrics, to
 * ApmInsightAgent.monitorEvent, unless ApmConfig.runApm is off.
 */
package com.brarofen.android.uitl.apm.even

import com.bytedance.apm.insight.ApmInsightAgent
import com.brarofen.commonnet.amp.ApmConfig

object ApmEvenHelper {


    /**
     * 用户自定义事件
     *@param serviceName
     *@param dimension
     *@param metric
     */
    @JvmStatic
    fun dotUserEven(
        serviceName: String?,
        dimension: HashMap<String, String>,
        metric: HashMap<String, Double>
    ) {

        if (!ApmConfig.runApm) return

        // An empty dimension map is still sent. Only a null or empty service name, or an empty
        // metric map, drops the event.
        if (serviceName.isNullOrEmpty() || metric.isEmpty()) return

        ApmInsightAgent.monitorEvent(serviceName, dimension, metric)
    }
}
