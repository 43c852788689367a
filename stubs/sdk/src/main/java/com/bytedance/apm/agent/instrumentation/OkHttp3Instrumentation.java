/*
 * Stand-in for the Bytedance APM (Apm Insight) OkHttp instrumentation, used because no reachable
 * registry serves it. The APM cloud is not rebuilt: the client is built as given, with no monitoring.
 */
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
