/*
 * Shared constants for the room package: three string keys and two distinct int codes, 1000 and
 * 2000.
 */
package com.brarofen.chatroom.utils;

public class RoomConst {
    public static final String UID = "UID";
    public static final String CID = "CID";
    public static final String WEDDING_BLESSING_LIMIT = "BLESSING_LIMIT";
    public static final int VIP_ROOM_COUNT_DOWN_EVENT = 2000;
    public static final int HEART_TRIAL_MESSAGE = 1000;

}
