package com.brarofen.socket.chatroom;

/**
 * Base of the room socket's EventBus events. type is the event kind (connection state, message,
 * ...); the per-type message subclasses are made by reflection with the no-arg constructor and get
 * obj1 = type id, obj2 = message data and obj3 = the raw json.
 */
public class RoomBaseEvent {
    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;

    public RoomBaseEvent() {
    }

    public RoomBaseEvent(int type) {
        this.type = type;
    }

    public RoomBaseEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }

    public RoomBaseEvent(int type, Object obj1, Object obj2) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    public RoomBaseEvent(int type, Object obj1, Object obj2, Object obj3) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }
}
