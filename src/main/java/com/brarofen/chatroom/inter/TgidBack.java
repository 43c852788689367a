/*
 * No-argument callback fired through tgidFinish.
 */
package com.brarofen.chatroom.inter;

public interface TgidBack {
    void tgidFinish();
}
