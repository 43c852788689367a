/*
 * Empty RoomBaseEvent subclass; it adds no fields, methods or overrides.
 */
package com.brarofen.socket.chatroom.message;

import com.brarofen.socket.chatroom.RoomBaseEvent;

public class Type18Message extends RoomBaseEvent {
}
