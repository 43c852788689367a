/*
 * Callback telling the listener that another gift was selected, with a boolean isStrawberry.
 */
package com.brarofen.chatroom.inter;

public interface SelectGiftInter {
    void selectOtherGiftInter(boolean isStrawberry);
}
