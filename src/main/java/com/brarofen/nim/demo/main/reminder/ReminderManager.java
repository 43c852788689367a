package com.brarofen.nim.demo.main.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the messages tab's unread count from the recent contacts list to the screens that show it.
 */
public class ReminderManager {

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager INSTANCE = new ReminderManager();

    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateContactUnreadNum(int unread, int unreadOnlyPerson) {
        ReminderItem item = new ReminderItem(unread, unreadOnlyPerson);
        for (UnreadNumChangedCallback cb : new ArrayList<>(callbacks)) {
            cb.onUnreadNumChanged(item);
        }
    }

    /**
     * A callback hears the counts from the next change on (its registrar reads the current count itself).
     */
    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        callbacks.remove(cb);
    }
}
