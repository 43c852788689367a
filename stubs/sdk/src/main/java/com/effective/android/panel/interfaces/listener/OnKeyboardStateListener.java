// Stand-in for PanelSwitchHelper (com.effective.android.panel), used because no reachable registry serves it.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
