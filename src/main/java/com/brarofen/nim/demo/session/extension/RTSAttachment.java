package com.brarofen.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A follow-back notice (custom type 4, EACH_BACK_FOLLOW); the chat refreshes the follow state when
 * one arrives.
 */
public class RTSAttachment extends CustomAttachment {

    private String content;

    public RTSAttachment() {
        super(CustomAttachParser.TYPE_EACH_BACK_FOLLOW);
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("type")) {
            type = data.getInteger("type");
        }
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }

    public String getContent() {
        return content;
    }
}
