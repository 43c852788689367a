/*
 * Abstract base whose getPreviousFid returns 0 unless overridden; WolfBlockHeadEventItemTeam
 * compares it with each row's fid.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

public abstract class PreviousFidInter {
    public int getPreviousFid() {
        return 0;
    }
}
