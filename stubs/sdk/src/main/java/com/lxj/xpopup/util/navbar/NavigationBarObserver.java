// Stand-in for XPopup (com.lxj.xpopup), used because no reachable registry serves it.
package com.lxj.xpopup.util.navbar;

import java.util.ArrayList;
import java.util.List;

/** Keeps the listeners that want to hear when the navigation bar is shown or hidden. */
public final class NavigationBarObserver {
    private static final NavigationBarObserver INSTANCE = new NavigationBarObserver();
    private final List<OnNavigationBarListener> listeners = new ArrayList<>();

    private NavigationBarObserver() {
    }

    public static NavigationBarObserver getInstance() {
        return INSTANCE;
    }

    public void addOnNavigationBarListener(OnNavigationBarListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnNavigationBarListener(OnNavigationBarListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener about a change of the navigation bar. */
    public void notifyNavigationBarChange(boolean show) {
        for (OnNavigationBarListener listener : new ArrayList<>(listeners)) {
            listener.onNavigationBarChange(show);
        }
    }
}
