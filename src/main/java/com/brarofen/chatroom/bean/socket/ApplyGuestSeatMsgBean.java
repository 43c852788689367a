package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Room socket message (lyGuestSeatMsg): the fields the room's handlers read.
 */
public class ApplyGuestSeatMsgBean implements Serializable {
}
