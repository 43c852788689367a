package com.brarofen.nim.uikit.cache;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Robot accounts known to this client. The IM service here keeps no robots, so none is known.
 */
public class RobotInfoCache {

    private static final RobotInfoCache INSTANCE = new RobotInfoCache();

    private final Map<String, NimRobotInfo> robots = new HashMap<>();

    public static RobotInfoCache getInstance() {
        return INSTANCE;
    }

    public NimRobotInfo getRobotByAccount(String account) {
        return account == null ? null : robots.get(account);
    }
}
