/*
 * Holds a group red-packet message as a custom attachment, built by passing 32 to
 * CustomAttachment. parseData fills fields from a JSON object key by key and overwrites the
 * inherited type when "type" is present. packData builds the outgoing JSON from the same fields,
 * and the getters and setters sit in between. parseData reads the two background fields but
 * packData does not write them, so after a pack and parse they keep their defaults (null on a new
 * object).
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 群红包
 */

public class TeamRedPackageAttachment extends CustomAttachment {

    /**
     * msg_type is a separate field from the inherited type. Each is read and written under its own
     * key.
     */
    private int msg_type;
    private String trade_no;
    private String avatar;
    private String nickname;
    private String desc;
    /**
     * group_id is a long read with getLong, so ids beyond the int range survive parsing. The other
     * ids, uid and give_uid, are ints.
     */
    private long group_id;
    /**
     * is_luck is stored as a plain int exactly as received; parseData applies no range check.
     */
    private int is_luck;

    private String give_nickname;
    private int uid;
    private int give_uid;

    /**
     * Both background fields are set only through parseData or their setters; packData leaves them
     * out.
     */
    private String background_icon;
    private String background_image;

    public TeamRedPackageAttachment() {
        super(32);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each assignment is guarded by containsKey, so a missing key keeps the current field
        // value. A payload with only trade_no and desc, for example, changes just those two
        // fields.
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("msg_type")) {
            this.msg_type = data.getInteger("msg_type");
        }
        if (data.containsKey("trade_no")) {
            this.trade_no = data.getString("trade_no");
        }
        if (data.containsKey("avatar")) {
            this.avatar = data.getString("avatar");
        }
        if (data.containsKey("nickname")) {
            this.nickname = data.getString("nickname");
        }
        if (data.containsKey("desc")) {
            this.desc = data.getString("desc");
        }
        if (data.containsKey("group_id")) {
            this.group_id = data.getLong("group_id");
        }
        if (data.containsKey("is_luck")) {
            this.is_luck = data.getInteger("is_luck");
        }
        if (data.containsKey("give_nickname")) {
            this.give_nickname = data.getString("give_nickname");
        }
        if (data.containsKey("uid")) {
            this.uid = data.getInteger("uid");
        }
        if (data.containsKey("give_uid")) {
            this.give_uid = data.getInteger("give_uid");
        }
        if (data.containsKey("background_icon")) {
            this.background_icon = data.getString("background_icon");
        }
        if (data.containsKey("background_image")) {
            this.background_image = data.getString("background_image");
        }
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public int getIs_luck() {
        return is_luck;
    }

    public void setIs_luck(int is_luck) {
        this.is_luck = is_luck;
    }

    @Override
    protected JSONObject packData() {
        // Keys follow parseData's order without the two background keys. Each written key uses the
        // same name parseData looks for.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("msg_type", msg_type);
        jsonObject.put("trade_no", trade_no);
        jsonObject.put("avatar", avatar);
        jsonObject.put("nickname", nickname);
        jsonObject.put("desc", desc);
        jsonObject.put("group_id", group_id);
        jsonObject.put("is_luck", is_luck);
        jsonObject.put("give_nickname", give_nickname);
        jsonObject.put("uid", uid);
        jsonObject.put("give_uid", give_uid);
        return jsonObject;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGive_uid() {
        return give_uid;
    }

    public void setGive_uid(int give_uid) {
        this.give_uid = give_uid;
    }

    public String getGive_nickname() {
        return give_nickname;
    }

    public void setGive_nickname(String give_nickname) {
        this.give_nickname = give_nickname;
    }

    public String getBackground_icon() {
        return background_icon;
    }

    public void setBackground_icon(String background_icon) {
        this.background_icon = background_icon;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }
}
