/*
 * Keeps the ordered listener list that TimeManager reads on every tick. Adding a listener starts
 * the timer if it is idle, and the timer stops itself once the list is empty.
 */
package com.qiyukf.videomodule.timer;

import java.util.ArrayList;

/**
 * 计时管理类
 */
final class TimeListenerRegistry {

    private ArrayList<OneSecondListener> listeners = new ArrayList<>();

    static final class Holder2 {
        public static final TimeListenerRegistry instance = new TimeListenerRegistry();
    }

    public final ArrayList<OneSecondListener> getListeners() {
        return listeners;
    }

    public final void addListener(OneSecondListener listener) {
        // Duplicate adds are ignored, so each listener is notified at most once per tick.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
            if(!TimeManager.getInstance().isRunning()) {
                TimeManager.getInstance().start();
            }
        }
    }

    public final void removeListener(OneSecondListener listener) {
        if(listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final void removeOldestListener() {
        // Equivalent to a non-empty check; it removes the earliest-added listener still
        // registered.
        if(0 + 1 <= listeners.size()) {
            listeners.remove(0);
        }
    }

}
