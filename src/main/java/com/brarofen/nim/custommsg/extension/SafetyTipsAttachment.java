/*
 * Carries a safety reminder attachment, type code 29 by default, with a single text field.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * type 29  安全提醒
 */
public class SafetyTipsAttachment extends CustomAttachment {
    private String content;

    public SafetyTipsAttachment() {
        super(29);
    }

    /**
     * Keys are copied only when present, so a payload without content leaves the field unchanged.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("content")) {
            this.content = data.getString("content");
        }
    }

    /**
     * Writes type beside content, so a type that parseData read is kept in the packed payload.
     */
    @Override
    protected JSONObject packData() {
        JSONObject member = new JSONObject();
        member.put("type", this.type);
        member.put("content", this.content);
        return member;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
