package com.brarofen.nim.demo.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Parses the custom attachments of the chat kit: type 4 (follow back) as RTSAttachment, any other
 * type as DefaultCustomAttachment for the app's parser to refine. Unreadable JSON gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    static final int TYPE_EACH_BACK_FOLLOW = 4;

    private static final String KEY_TYPE = "type";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            attachment = type == TYPE_EACH_BACK_FOLLOW ? new RTSAttachment() : new DefaultCustomAttachment();
            attachment.fromJson(object);
        } catch (Exception e) {
            return null;
        }
        return attachment;
    }

    /**
     * The JSON text of an attachment: data with its "type" set.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = data == null ? new JSONObject() : data;
        object.put(KEY_TYPE, type);
        return object.toJSONString();
    }
}
