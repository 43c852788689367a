/*
 * Carries the question side of a quick-answer tip as a custom attachment, constructed by passing
 * 22 to CustomAttachment. parseData copies flat top-level keys into fields, packData writes them
 * back, and the getters expose them. setContent is the only setter.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 抢答提示(提)
 */
public class WhiteLieTipsQuestionAttachment extends CustomAttachment {

    private int suid; //发提示uid
    private String content;
    private int giftuserid; //接收礼物用户id
    private long deadline; //回答结束时间

    public WhiteLieTipsQuestionAttachment() {
        super(22);
    }


    @Override
    protected void parseData(JSONObject data) {
        // Keys are read only when present, so a payload lacking deadline leaves it at 0 on a new
        // object.
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("suid")) {
            this.suid = data.getInteger("suid");
        }
        if (data.containsKey("content")) {
            this.content = data.getString("content");
        }
        if (data.containsKey("giftuserid")) {
            this.giftuserid = data.getInteger("giftuserid");
        }
        if (data.containsKey("deadline")) {
            this.deadline = data.getLong("deadline");
        }
    }

    @Override
    protected JSONObject packData() {
        // suid is also written under "typeid". Parsing this output restores suid, content,
        // giftuserid and deadline.
        JSONObject data = new JSONObject();
        data.put("typeid", suid);
        data.put("suid", suid);
        data.put("type", type);
        data.put("content", content);
        data.put("giftuserid", giftuserid);
        data.put("deadline", deadline);
        return data;
    }

    /**
     * The getters return the last parsed or set values without conversion.
     */
    public int getSuid() {
        return suid;
    }

    public String getContent() {
        return content;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getGiftUserId() {
        return giftuserid;
    }

    public void setContent(String content){
        this.content = content;
    }

}
