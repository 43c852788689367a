package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * A red-packet notice from the system (type 7): title, text and the page it opens.
 */
public class RedAttachment extends CustomAttachment {

    public String title;
    public String content;
    public String url;

    public RedAttachment() {
        super(BaseCustomAttachmentType.Red);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        content = data.getString("content");
        url = data.getString("url");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("url", url);
        return data;
    }
}
