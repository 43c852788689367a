/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because its service cloud cannot be
 * reached here. Only the members the app calls; there is no agent behind it, so no session opens.
 */
package com.qiyukf.unicorn.api.evaluation.entry;

import java.util.List;

public class EvaluationOpenEntry {
    private long sessionId;
    private String exchange;
    private List<EvaluationOptionEntry> evaluationEntryList;

    public long getSessionId() {
        return sessionId;
    }

    public String getExchange() {
        return exchange;
    }

    public List<EvaluationOptionEntry> getEvaluationEntryList() {
        return evaluationEntryList;
    }
}
