/*
 * Pairs a flag with a query string; the no-argument constructor leaves the flag false and the
 * string empty rather than null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class QueryStatusBean implements Serializable {
    private boolean ifNeedQuery = false;
    private String queryString = "";

    public QueryStatusBean() {
    }

    /**
     * Stores both values as passed, so a null queryString is kept as null.
     */
    public QueryStatusBean(boolean ifNeedQuery, String queryString) {
        this.ifNeedQuery = ifNeedQuery;
        this.queryString = queryString;
    }

    public boolean isIfNeedQuery() {
        return ifNeedQuery;
    }

    public void setIfNeedQuery(boolean ifNeedQuery) {
        this.ifNeedQuery = ifNeedQuery;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
