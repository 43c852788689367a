/*
 * Pull-style callback where the caller asks the implementer for an int uid instead of being handed
 * one.
 */
package com.brarofen.chatroom.inter;

public interface JingPaiBossUidBack {
    int getBossUid();
}
