/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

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

    /** The signed-in account's recent contact of this session ("p2p|id" or "team|id"), or null. */
    public RecentContact toRecentContact() {
        String[] parts = sessionId.split("\\|", 2);
        if (parts.length < 2) {
            return null;
        }
        SessionTypeEnum type = "team".equals(parts[0]) ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        return NIMClient.getService(MsgService.class).queryRecentContact(parts[1], type);
    }
}
