/*
 * Carries the answer side of a quick-answer tip as a custom attachment, constructed by passing 23
 * to CustomAttachment. Its payload fields sit inside a nested "content" object. parseData reads
 * that object and packData rebuilds it, while getQuestionStr and getAnswerStr expose the sent and
 * written text.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 抢答提示(答)
 */
public class WhiteLieTipsAnswerAttachment extends CustomAttachment {

    private String mSendContent;
    private String mWriteContent;
    private String mDiamond;
    /**
     * The gift user id and the open value are boxed Longs. They stay null when their keys are
     * absent, and packData then writes null for them.
     */
    private Long mGiftUserId;
    private Long mOpen;

    public WhiteLieTipsAnswerAttachment() {
        super(23);
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        // The nested keys are read only when "content" exists; without it, every field except type
        // keeps its prior value.
        if (data.containsKey("content")) {
            JSONObject contentObject = data.getJSONObject("content");
            if (contentObject.containsKey("sendcontent")) {
                this.mSendContent = contentObject.getString("sendcontent");
            }
            if (contentObject.containsKey("writecontent")) {
                this.mWriteContent = contentObject.getString("writecontent");
            }
            if (contentObject.containsKey("diamond")) {
                this.mDiamond = contentObject.getString("diamond");
            }
            if (contentObject.containsKey("giftuserid")) {
                this.mGiftUserId = contentObject.getLong("giftuserid");
            }
            if (contentObject.containsKey("open")) {
                this.mOpen = contentObject.getLong("open");
            }
        }
    }

    @Override
    protected JSONObject packData() {
        // The fields are written under "content", with the same keys that parseData reads.
        JSONObject data = new JSONObject();
        data.put("type", type);
        JSONObject content = new JSONObject();
        content.put("sendcontent", mSendContent);
        content.put("writecontent", mWriteContent);
        content.put("diamond", mDiamond);
        content.put("giftuserid", mGiftUserId);
        content.put("open", mOpen);
        data.put("content", content);
        return data;
    }

    public String getQuestionStr() {
        return mSendContent;
    }

    public String getAnswerStr() {
        return mWriteContent;
    }


}
