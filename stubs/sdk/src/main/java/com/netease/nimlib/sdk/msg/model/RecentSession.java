/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.msg.model;

public class RecentSession implements java.io.Serializable {
    private final String sessionId;
    private final long updateTime;
    private final String ext;

    public RecentSession(String sessionId, long updateTime, String ext) {
        this.sessionId = sessionId;
        this.updateTime = updateTime;
        this.ext = ext;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getExt() {
        return ext;
    }
}
