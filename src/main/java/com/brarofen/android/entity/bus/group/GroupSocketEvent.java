/*
 * Socket events with four negative codes, built directly or through factories that turn a payload
 * object into an org.json JSONObject. Each factory serializes the payload with GsonUtil and
 * reparses the text; on JSONException it prints the trace and returns null, so callers must check
 * for null.
 */
package com.brarofen.android.entity.bus.group;

import com.brarofen.android.uitl.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSocketEvent extends GroupBaseEvent {

    /**
     * socket服务器连接
     */
    public static final int CONNECT = -1;
    /**
     * socket服务器断开连接
     */
    public static final int DISCONNECT = -2;
    /**
     * socket接收到消息
     */
    public static final int MESSAGE = -3;
    /**
     * 登录成功
     */
    public static final int LOGIN_SUCESS = -4;

    public GroupSocketEvent(int code) {
        super(code);
    }

    public GroupSocketEvent(int code, Object leftObject) {
        super(code, leftObject);
    }

    public GroupSocketEvent(int code, Object leftObject, Object rightObject) {
        super(code, leftObject, rightObject);
    }

    public GroupSocketEvent(int code, Object leftObject, Object rightObject, Object extendObject) {
        super(code, leftObject, rightObject, extendObject);
    }


    /**
     * The payload goes in the right slot and the caller's left value stays on the left.
     */
    public static GroupSocketEvent createMessage(Object left, Object instance) {
        try {
            return new GroupSocketEvent(MESSAGE, left, new JSONObject(GsonUtil.toJson(instance)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other two factories, the payload becomes the left object and no right object is
     * passed.
     */
    public static GroupSocketEvent createConnectMessage(Object instance) {
        try {
            return new GroupSocketEvent(CONNECT, new JSONObject(GsonUtil.toJson(instance)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors createMessage with the DISCONNECT code; LOGIN_SUCESS has no factory and needs a
     * constructor.
     */
    public static GroupSocketEvent createDisconnectMessage(Object left, Object instance) {
        try {
            return new GroupSocketEvent(DISCONNECT, left, new JSONObject(GsonUtil.toJson(instance)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
