// Stand-in for PanelSwitchHelper (com.effective.android.panel), used because no reachable registry serves it.
package com.effective.android.panel.view.panel;

/** A panel that can take the keyboard's place. */
public interface IPanelView {
    boolean isShowing();
}
