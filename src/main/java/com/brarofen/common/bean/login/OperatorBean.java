package com.brarofen.common.bean.login;

/**
 * A carrier's one-key login terms: their title and the page that shows them.
 */
public class OperatorBean {
    private final String name;
    private final String path;

    public OperatorBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
