package com.brarofen.nim.uikit.common.badger;

/**
 * The unread count for the launcher badge. Stock Android draws the badge from the app's
 * notifications, so the count is only kept here for whoever shows it.
 */
public class Badger {

    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, unreadCount);
    }

    public static int getBadgerCount() {
        return count;
    }
}
