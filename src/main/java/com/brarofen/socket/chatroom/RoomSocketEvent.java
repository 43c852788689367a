/*
 * Defines a room socket event that carries an integer type for connection state or messages, plus
 * up to three payload slots inherited from RoomBaseEvent.
 */
package com.brarofen.socket.chatroom;

import com.brarofen.android.uitl.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomSocketEvent extends RoomBaseEvent {

    /**
     * RoomSocketMessageManger posts LOGIN_SUCESS when a message has typeid 0.
     */
    public static final int INIT = 0;
    public static final int CONNECT = 1;
    public static final int DISCONNECT = 2;
    public static final int MESSAGE = 3;
    public static final int LOGIN_SUCESS = 4;

    public RoomSocketEvent(int type){
        super(type);
    }

    public RoomSocketEvent(int type, Object obj1) {
        super(type, obj1);
    }

    public RoomSocketEvent(int type, Object obj1, Object obj2) {
        super(type, obj1, obj2);
    }

    public RoomSocketEvent(int type, Object obj1, Object obj2, Object obj3) {
        super(type, obj1, obj2, obj3);
    }

    /**
     * Converts obj2 to JSON text with GsonUtil and reparses it as a JSONObject for the second
     * slot; returns null if that text does not parse, so callers must null-check before posting.
     */
    public static RoomSocketEvent createMessage(Object obj1, Object obj2) {
        RoomSocketEvent event = null;
        try {
            event = new RoomSocketEvent(MESSAGE, obj1, new JSONObject(GsonUtil.toJson(obj2)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return event;
    }

    /**
     * Uses the same conversion as createMessage, tagged DISCONNECT.
     */
    public static RoomSocketEvent createDisconnectMessage(Object obj1, Object obj2) {
        RoomSocketEvent event = null;
        try {
            event = new RoomSocketEvent(DISCONNECT, obj1, new JSONObject(GsonUtil.toJson(obj2)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return event;
    }
}
