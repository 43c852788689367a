package com.brarofen.aliplayer.type.liveing.inter;

/**
 * A single tap on the live picture.
 */
public interface ClickSingleTapInter {
    void clickSingleTap();
}
