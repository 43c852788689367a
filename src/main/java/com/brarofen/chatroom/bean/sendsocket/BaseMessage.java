package com.brarofen.chatroom.bean.sendsocket;

import com.brarofen.android.uitl.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A room socket message. Sent messages extend it and go out as their own JSON (toJsonObject); a
 * received message is read with parseToObject, which keeps its typeid and data (transient, so they
 * never go out with a sent message).
 */
public class BaseMessage {

    private transient int typeid;
    private transient Object data;

    /**
     * The typeid and data of a received JSON message; null when the text is no JSON object.
     */
    public static BaseMessage parseToObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            BaseMessage message = new BaseMessage();
            message.typeid = object.optInt("typeid");
            message.data = object.opt("data");
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getTypeid() {
        return typeid;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns null when the GsonUtil output fails to parse. The JSONException is only printed, not
     * rethrown.
     */
    public JSONObject toJsonObject() {
        String jsonStr = GsonUtil.toJson(this);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
