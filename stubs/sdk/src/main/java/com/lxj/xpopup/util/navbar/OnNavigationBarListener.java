// Stand-in for XPopup (com.lxj.xpopup), used because no reachable registry serves it.
package com.lxj.xpopup.util.navbar;

public interface OnNavigationBarListener {
    void onNavigationBarChange(boolean show);
}
