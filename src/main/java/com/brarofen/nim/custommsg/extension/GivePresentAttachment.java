package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * A present given in a chat (type 42): to whom, what, its icon, kind and the giver's words.
 */
public class GivePresentAttachment extends CustomAttachment {

    private int uid;
    private String title;
    private String icon;
    private String prop_type;
    private String msg;

    public GivePresentAttachment() {
        super(BaseCustomAttachmentType.APP_IM_GIVE_PRESENT);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getIntValue("uid");
        title = data.getString("title");
        icon = data.getString("icon");
        prop_type = data.getString("prop_type");
        msg = data.getString("msg");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("title", title);
        data.put("icon", icon);
        data.put("prop_type", prop_type);
        data.put("msg", msg);
        return data;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getProp_type() {
        return prop_type;
    }

    public String getMsg() {
        return msg;
    }
}
