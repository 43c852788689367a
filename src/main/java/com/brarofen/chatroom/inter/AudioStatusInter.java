/*
 * Callback contract that hands an int status to whoever implements audioStatusBack.
 */
package com.brarofen.chatroom.inter;

public interface AudioStatusInter {
    void audioStatusBack(int status);
}
