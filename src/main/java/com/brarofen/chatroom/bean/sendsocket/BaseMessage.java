package com.brarofen.chatroom.bean.sendsocket;

import com.brarofen.android.uitl.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessage {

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
