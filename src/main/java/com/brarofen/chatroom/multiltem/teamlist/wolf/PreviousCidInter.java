/*
 * Abstract base whose getPreviousCid returns 0 unless a subclass overrides it.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

public abstract class PreviousCidInter {
    public int getPreviousCid() {
        return 0;
    }
}
