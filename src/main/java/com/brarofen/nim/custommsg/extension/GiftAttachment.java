package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * A gift sent in a chat (type 11): its name, count and picture.
 */
public class GiftAttachment extends CustomAttachment {

    public String title;
    public int number;
    public String pic;

    public GiftAttachment() {
        super(BaseCustomAttachmentType.GIFT);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        number = data.getIntValue("number");
        pic = data.getString("pic");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("number", number);
        data.put("pic", pic);
        return data;
    }
}
