/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because its service cloud cannot be
 * reached here. Only the members the app calls; there is no agent behind it, so no session opens.
 */
package com.qiyukf.unicorn.api.evaluation;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;

import java.util.List;

public class EvaluationApi {
    private static final EvaluationApi INSTANCE = new EvaluationApi();

    public static EvaluationApi getInstance() {
        return INSTANCE;
    }

    /** Sends a rating; with no service session here it answers 408 (no session). */
    public void evaluate(String exchange, long sessionId, int score, String remark, List<?> tagList, String name,
                         int resolvedStatus, RequestCallbackWrapper<String> callback) {
        if (callback != null) {
            callback.onResult(408, null, null);
        }
    }
}
