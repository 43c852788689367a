/*
 * Carries a game invitation (type 20). Its fields for the channel, title, game type, game name,
 * image and display texts are filled from a parsed JSON object by parseData and written back under
 * identical keys by packData. The two methods cover the same fifteen keys, including the inherited
 * type field, so an instance that is parsed and then packed yields the same key set. The remaining
 * methods are plain getters and setters over those fields.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

public class GameInviteAttachment extends CustomAttachment{
    /**
     * cid and typeid are boxed Integers, so a key absent from the JSON leaves them null and
     * packData then writes null for them. fid is a primitive int and defaults to 0.
     */
    private Integer cid;
    private Integer typeid;
    private String channel_name;
    private String title;
    private int fid;
    private String game_type;
    private String game_type_title;
    private String content;
    private String game_name;
    private String show_title;
    private String gameImg;
    private String game_area_title;
    private String order;
    private String show_desc;

    public String getGame_name() {
        return game_name;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getGame_area_title() {
        return game_area_title;
    }

    public String getOrder() {
        return order;
    }

    public String getShow_desc() {
        return show_desc;
    }

    /**
     * Passes GAME_INVITE (20) to the parent; parseData may later overwrite the inherited type from
     * the JSON.
     */
    public GameInviteAttachment() {
        super(BaseCustomAttachmentType.GAME_INVITE);
    }

    /**
     * Reads each key only when present, so absent keys keep their prior values. Keys are matched
     * exactly, and channel_name and gameImg use different naming styles, so a payload must spell
     * them that way.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        // Copies the message's own type into the inherited field, so a payload whose type key
        // differs from 20 changes what this instance reports and what packData writes.
        if (jsonObject.containsKey("type")) {
            this.type = jsonObject.getInteger("type");
        }
        if (jsonObject.containsKey("cid")) {
            this.cid = jsonObject.getInteger("cid");
        }
        if (jsonObject.containsKey("typeid")) {
            this.typeid = jsonObject.getInteger("typeid");
        }
        if (jsonObject.containsKey("title")) {
            this.title = jsonObject.getString("title");
        }
        // fid is an int, so a fid key holding JSON null makes getInteger return null, and the
        // unboxing throws NullPointerException.
        if (jsonObject.containsKey("fid")) {
            this.fid = jsonObject.getInteger("fid");
        }
        if (jsonObject.containsKey("game_type")) {
            this.game_type = jsonObject.getString("game_type");
        }
        if (jsonObject.containsKey("game_type_title")) {
            this.game_type_title = jsonObject.getString("game_type_title");
        }
        if (jsonObject.containsKey("content")) {
            this.content = jsonObject.getString("content");
        }
        if (jsonObject.containsKey("gameImg")) {
            this.gameImg = jsonObject.getString("gameImg");
        }
        if (jsonObject.containsKey("channel_name")) {
            this.channel_name = jsonObject.getString("channel_name");
        }
        if (jsonObject.containsKey("game_name")) {
            this.game_name = jsonObject.getString("game_name");
        }
        if (jsonObject.containsKey("show_title")) {
            this.show_title = jsonObject.getString("show_title");
        }
        if (jsonObject.containsKey("game_area_title")) {
            this.game_area_title = jsonObject.getString("game_area_title");
        }
        if (jsonObject.containsKey("order")) {
            this.order = jsonObject.getString("order");
        }
        if (jsonObject.containsKey("show_desc")) {
            this.show_desc = jsonObject.getString("show_desc");
        }
    }

    /**
     * Writes every field, null ones included, so the output always has all fifteen keys whether or
     * not parseData ever saw them.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("cid", this.cid);
        data.put("typeid", this.typeid);
        data.put("channel_name", this.channel_name);
        data.put("type", this.type);
        data.put("title", this.title);
        data.put("fid", this.fid);
        data.put("game_type", this.game_type);
        data.put("game_type_title", this.game_type_title);
        data.put("content", this.content);
        data.put("game_name", this.game_name);
        data.put("show_title", this.show_title);
        data.put("gameImg", this.gameImg);
        data.put("game_area_title", this.game_area_title);
        data.put("order", this.order);
        data.put("show_desc", this.show_desc);


        return data;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_type_title() {
        return game_type_title;
    }

    public void setGame_type_title(String game_type_title) {
        this.game_type_title = game_type_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGameImg() {
        return gameImg;
    }

    public void setGameImg(String gameImg) {
        this.gameImg = gameImg;
    }
}
