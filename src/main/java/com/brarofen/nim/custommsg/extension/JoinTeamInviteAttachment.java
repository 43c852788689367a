package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * An invitation to join a game team in a room (type 15), shown as a floating card for a while.
 */
public class JoinTeamInviteAttachment extends CustomAttachment {

    private int uid;
    private long time;
    private String voice;
    private String avator;
    private String title;
    private String userName;
    private int sex;
    private int age;
    private String serviceTitle;
    private String area;
    private String level;
    private String content;
    private int inviteId;
    private int fleetNum;
    private String token;
    private int typeId;
    private String channelName;
    private int cid;
    private long closeTime;
    private long spaceTime;

    public JoinTeamInviteAttachment() {
        super(BaseCustomAttachmentType.JOIN_TIME_INVITE);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getIntValue("uid");
        time = data.getLongValue("time");
        voice = data.getString("voice");
        avator = data.getString("avator");
        title = data.getString("title");
        userName = data.getString("user_name");
        sex = data.getIntValue("sex");
        age = data.getIntValue("age");
        serviceTitle = data.getString("service_title");
        area = data.getString("area");
        level = data.getString("level");
        content = data.getString("content");
        inviteId = data.getIntValue("invite_id");
        fleetNum = data.getIntValue("fleet_num");
        token = data.getString("token");
        typeId = data.getIntValue("typeid");
        channelName = data.getString("channel_name");
        cid = data.getIntValue("cid");
        closeTime = data.getLongValue("close_time");
        spaceTime = data.getLongValue("space_time");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("time", time);
        data.put("voice", voice);
        data.put("avator", avator);
        data.put("title", title);
        data.put("user_name", userName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("service_title", serviceTitle);
        data.put("area", area);
        data.put("level", level);
        data.put("content", content);
        data.put("invite_id", inviteId);
        data.put("fleet_num", fleetNum);
        data.put("token", token);
        data.put("typeid", typeId);
        data.put("channel_name", channelName);
        data.put("cid", cid);
        data.put("close_time", closeTime);
        data.put("space_time", spaceTime);
        return data;
    }

    public int getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }

    public String getVoice() {
        return voice;
    }

    public String getAvator() {
        return avator;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getArea() {
        return area;
    }

    public String getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public int getInviteId() {
        return inviteId;
    }

    public int getFleetNum() {
        return fleetNum;
    }

    public String getToken() {
        return token;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getCid() {
        return cid;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public long getSpaceTime() {
        return spaceTime;
    }
}
