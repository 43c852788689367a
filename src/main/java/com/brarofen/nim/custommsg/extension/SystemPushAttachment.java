/*
 * Carries a system push attachment, type code 2, with content text, a time and a jump type, mapped
 * one-to-one to JSON keys by parseData and packData.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 系统推送:type 2
 */
public class SystemPushAttachment extends CustomAttachment {


    public String content;
    public long time;
    public int jump_type;

    public SystemPushAttachment() {
        super(2);
    }

    /**
     * Reads all three keys without containsKey guards; content becomes null when its key is
     * absent.
     */
    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        time = data.getLong("time");
        jump_type = data.getInteger("jump_type");
    }

    @Override
    protected JSONObject packData() {
        JSONObject member = new JSONObject();
        member.put("content", content);
        member.put("time", time);
        member.put("jump_type", jump_type);
        return member;
    }

    /**
     * 跳转类型
     */
    public int getJump_type() {
        return jump_type;
    }
}
