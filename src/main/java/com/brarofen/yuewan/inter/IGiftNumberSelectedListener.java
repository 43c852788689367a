/*
 * Listener receiving the gift count that was selected.
 */
package com.brarofen.yuewan.inter;

public interface IGiftNumberSelectedListener {

    void onGiftNumberSelector(int giftNumber);
}
