/*
 * Carries a share attachment, type code 30 by default, describing a shared background through a
 * message kind, two user ids, a background id, a group flag and a reply text. parseData copies
 * each key only when it is present. packData writes all seven keys, type included, so a packed
 * object parses back to the same values. msg has no setter, so it is filled only through
 * parseData.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 分享到私聊会话_ID30
 */
public class ShareImBgAttachment extends CustomAttachment {

    private int msg_type;//1原创 2热点 3实习生
    /**
     * Held as a long and read with getLong, while the other ids are ints read with getInteger.
     */
    private long cp_uid;//被模仿的人

    private int background_id;//被分享的背景ID

    private int is_group;
    private String msg; //回复消息
    private int share_uid;//0妙聊分享 其他uid为圈子分享

    public ShareImBgAttachment() {
        super(30);
    }

    /**
     * Each containsKey guard keeps the current value when a key is missing. For example, parsing
     * only {"msg":"hi"} into a fresh object sets msg, leaves type at 30 and leaves every number at
     * 0.
     */
    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("msg_type")) {
            this.msg_type = data.getInteger("msg_type");
        }
        if (data.containsKey("cp_uid")) {
            this.cp_uid = data.getLong("cp_uid");
        }
        if (data.containsKey("background_id")) {
            this.background_id = data.getInteger("background_id");
        }
        if (data.containsKey("is_group")) {
            this.is_group = data.getInteger("is_group");
        }
        if (data.containsKey("share_uid")) {
            this.share_uid = data.getInteger("share_uid");
        }
        if (data.containsKey("msg")) {
            this.msg = data.getString("msg");
        }
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getCp_uid() {
        return cp_uid;
    }

    public void setCp_uid(long cp_uid) {
        this.cp_uid = cp_uid;
    }

    public int getBackground_id() {
        return background_id;
    }

    public void setBackground_id(int background_id) {
        this.background_id = background_id;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public String getMsg() {
        return msg;
    }



    public int getShare_uid() {
        return share_uid;
    }

    public void setShare_uid(int share_uid) {
        this.share_uid = share_uid;
    }

    /**
     * The key names match the ones parseData reads exactly; renaming a key on one side only breaks
     * the round trip.
     */
    @Override
    protected JSONObject packData() {
        JSONObject member = new JSONObject();
        member.put("type", this.type);
        member.put("msg_type", this.msg_type);
        member.put("cp_uid", this.cp_uid);
        member.put("background_id", this.background_id);
        member.put("is_group", this.is_group);
        member.put("msg", this.msg );
        member.put("share_uid", this.share_uid);
        return member;
    }
}
