/*
 * Stand-in for the Bytedance APM Insight agent, used because no reachable registry serves it.
 * The APM cloud is not rebuilt: custom events are written to the device log (tag "ApmInsight").
 */
package com.bytedance.apm.insight;

import android.util.Log;

import java.util.Map;

public final class ApmInsightAgent {
    private ApmInsightAgent() {
    }

    public static void monitorEvent(String serviceName, Map<String, String> dimension, Map<String, Double> metric) {
        Log.i("ApmInsight", "event " + serviceName + " dimension=" + dimension + " metric=" + metric);
    }
}
