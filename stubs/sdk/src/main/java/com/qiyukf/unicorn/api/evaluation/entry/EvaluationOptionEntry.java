/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because its service cloud cannot be
 * reached here. Only the members the app calls; there is no agent behind it, so no session opens.
 */
package com.qiyukf.unicorn.api.evaluation.entry;

import java.util.List;

public class EvaluationOptionEntry {
    private String name;
    private int value;
    private List<String> tagList;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
