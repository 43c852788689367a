package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * A system push with a link (type 9): title, text, picture and the page it opens.
 */
public class SystemPush99Attachment extends CustomAttachment {

    public String title;
    public String content;
    public String pic;
    public String url;

    public SystemPush99Attachment() {
        super(BaseCustomAttachmentType.Push99);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        content = data.getString("content");
        pic = data.getString("pic");
        url = data.getString("url");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("pic", pic);
        data.put("url", url);
        return data;
    }
}
