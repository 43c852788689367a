/*
 * Models a marketing notice (type 12) with public fields for id, title, picture, url, body and
 * publish date. parseData reads these fields and packData writes them back under the same keys.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

public class NoticeAttachment extends CustomAttachment {
    public NoticeAttachment() {
        super(BaseCustomAttachmentType.NOTICE);
    }

    public int id;
    public String title;
    public String litpic;
    public String url;
    public String body;
    public int pubdate;

    /**
     * Unlike the containsKey checks in the other attachments, every field is assigned on each
     * parse. getIntValue yields 0 and getString null for a missing key, so absent keys reset
     * earlier values.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        this.id = jsonObject.getIntValue("id");
        this.title = jsonObject.getString("title");
        this.litpic = jsonObject.getString("litpic");
        this.url = jsonObject.getString("url");
        this.body = jsonObject.getString("body");
        this.pubdate = jsonObject.getIntValue("pubdate");
    }

    /**
     * Always writes all six keys, null strings included.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("title", this.title);
        data.put("litpic", this.litpic);
        data.put("url", this.url);
        data.put("body", this.body);
        data.put("pubdate", this.pubdate);
        return data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPubdate(int pubdate) {
        this.pubdate = pubdate;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
