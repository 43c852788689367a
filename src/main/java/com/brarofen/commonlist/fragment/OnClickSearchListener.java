/*
 * Callback with a single no-argument onClick, carrying no click details.
 */
package com.brarofen.commonlist.fragment;

public interface OnClickSearchListener {
    void onClick();
}
