/*
 * Receives a tab's position when it is selected or reselected.
 */
package com.brarofen.common.view.tablayout.inter;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
