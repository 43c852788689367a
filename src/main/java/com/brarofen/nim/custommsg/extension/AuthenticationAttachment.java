/*
 * Holds an authentication notice (type 18) with four values: a typeid, an id, a message and a
 * time. parseData copies them in from a parsed JSON object, and packData writes them back out
 * under the same keys.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

public class AuthenticationAttachment extends CustomAttachment {

    private int typeid;
    private long id;
    private String message;
    private long time;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public AuthenticationAttachment(){
        super(BaseCustomAttachmentType.AUTHENTICATION);
    }

    /**
     * Each key is read only if present, so missing keys leave the current value, which is 0 or
     * null on a new instance. A key present with JSON null makes getInteger or getLong return
     * null, and assigning that to the primitive field throws NullPointerException.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        if (jsonObject.containsKey("typeid")){
            this.typeid = jsonObject.getInteger("typeid");
        }
        if (jsonObject.containsKey("id")){
            this.id = jsonObject.getLong("id");
        }
        if (jsonObject.containsKey("message")){
            this.message = jsonObject.getString("message");
        }
        if (jsonObject.containsKey("time")){
            this.time = jsonObject.getLong("time");
        }
    }

    /**
     * Always writes all four keys, so passing the result through parseData restores the same
     * values.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("typeid",this.typeid);
        data.put("id",this.id);
        data.put("message",this.message);
        data.put("time",this.time);

        return data;
    }
}
