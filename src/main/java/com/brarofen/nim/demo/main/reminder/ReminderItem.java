package com.brarofen.nim.demo.main.reminder;

/**
 * An unread count shown on a tab: all unread messages, and those from persons only.
 */
public class ReminderItem {

    private final int unread;

    private final int unreadOnlyPerson;

    public ReminderItem(int unread, int unreadOnlyPerson) {
        this.unread = unread;
        this.unreadOnlyPerson = unreadOnlyPerson;
    }

    public int getUnread() {
        return unread;
    }

    public int getUnreadOnlyPerson() {
        return unreadOnlyPerson;
    }
}
