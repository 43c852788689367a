/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public interface Team extends java.io.Serializable {
    String getId();

    String getName();

    String getIcon();

    String getCreator();

    String getAnnouncement();

    String getIntroduce();

    String getExtension();

    int getMemberCount();

    long getCreateTime();

    boolean isMyTeam();

    boolean isAllMute();

    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
