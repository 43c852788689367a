package com.brarofen.aliplayer.type.liveing.inter;

/**
 * Tap on the live player's definition (stream quality) button.
 */
public interface ClickRoomDefinitionInter {
    void clickRoomDefinition();
}
