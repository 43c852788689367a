// Stand-in for PanelSwitchHelper (com.effective.android.panel), used because no reachable registry serves it.
package com.effective.android.panel.interfaces;

/** How far the view with getScrollViewId() moves up when the keyboard (of the given height) opens. */
public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
