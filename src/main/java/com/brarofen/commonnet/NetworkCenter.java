/*
 * Tracks which activities are alive by name, so CommonInterceptor can cancel requests tagged with
 * HEADER_ACT_NAME from a page that is gone.
 */
package com.brarofen.commonnet;

import java.util.concurrent.ConcurrentHashMap;

public class NetworkCenter {

    public final static String HEADER_ACT_NAME = "Activity-Name";
    private static ConcurrentHashMap<String, Boolean> actLiveMap = new ConcurrentHashMap<>();

    public static void markPageAlive(String activityName) {
        if (actLiveMap != null) {
            actLiveMap.put(activityName, true);
        }
    }

    public static void markPageDestroy(String activityName) {
        if (actLiveMap != null) {
            actLiveMap.remove(activityName);
        }
    }

    public static boolean isPageActive(String activityName) {
        if (actLiveMap != null) {
            // A name never marked, or already removed, counts as inactive.
            return Boolean.TRUE.equals(actLiveMap.get(activityName));
        }
        return true;
    }



}
