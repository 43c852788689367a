/*
 * Single no-argument callback asking the implementer to show a hint top bar.
 */
package com.brarofen.yuewan.inter;

public interface ShowHintTopBar {

    void showHintTopBar();
}
