/*
 * Carries a teacher tip attachment, type code 21 by default, with a typeid, text content and a
 * time.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 陪玩老师_操作提示：type = 21
 */
public class TeacherTipsAttachment extends CustomAttachment {

    /**
     * typeid is a key separate from the inherited type, so the message type and the tip kind
     * travel side by side in one payload.
     */
    private int typeid;//类型
    private String content;
    private long time;

    public TeacherTipsAttachment() {
        super(21);
    }

    /**
     * Keys missing from the payload keep their current values; a present type replaces the 21 set
     * by the constructor.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("typeid")) {
            this.typeid = data.getInteger("typeid");
        }
        if (data.containsKey("content")) {
            this.content = data.getString("content");
        }
        if (data.containsKey("time")) {
            this.time = data.getLong("time");
        }
    }

    /**
     * Writes all four keys parseData reads, so packing and then parsing gives back the same
     * values.
     */
    @Override
    protected JSONObject packData() {
        JSONObject member = new JSONObject();
        member.put("typeid", this.typeid);
        member.put("type", this.type);
        member.put("content", this.content);
        member.put("time", this.time);
        return member;
    }


    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
